// Stand-in for the EasyPhotos library: the camera screen, which has the system camera write a new file and returns it as a Photo, written from this project's calls.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_AUTHORITY = "keyOfFileProviderAuthority";
    public static final String EXTRA_SYSTEM_CAMERA = "keyOfUseSystemCamera";
    private static final String STATE_FILE = "cameraFile";
    private static final int REQUEST_CAMERA = 11;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_FILE);
            if (saved != null) photoFile = new File(saved);
            return;
        }
        // EXTRA_SYSTEM_CAMERA is never read, so the system camera always opens; EasyPhotos opens
        // its own camera screen when that flag is false.
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        if (authority == null) authority = getPackageName() + ".fileProvider";
        try {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
            photoFile = new File(dir, "IMG" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, authority, photoFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(camera, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) outState.putString(STATE_FILE, photoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode != RESULT_OK || photoFile == null || !photoFile.isFile() || photoFile.length() == 0) {
            if (photoFile != null) photoFile.delete();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), bounds);
        Photo photo = new Photo(photoFile.getName(), photoFile.getAbsolutePath(), photoFile.lastModified(),
                bounds.outWidth, bounds.outHeight, photoFile.length(), "image/jpeg");
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        setResult(RESULT_OK, result);
        finish();
    }
}
