// Stand-in for the PhotoPicker library: builds the camera intent that writes into a new file and remembers that file, written from this project's calls.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File image = new File(dir, name);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /** The camera writes the picture to getCurrentPhotoPath(); the app's FileProvider (authority "<package>.fileProvider") shares it. */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = createImageFile();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Tells the media scanner about the new picture. */
    public void galleryAddPic() {
        if (currentPhotoPath == null) return;
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(new File(currentPhotoPath)));
        context.sendBroadcast(scan);
    }

    /** Keeps the picture's path across a recreated activity. */
    public void onSaveInstanceState(android.os.Bundle outState) {
        if (currentPhotoPath != null) outState.putString("mCurrentPhotoPath", currentPhotoPath);
    }

    public void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentPhotoPath")) {
            currentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
