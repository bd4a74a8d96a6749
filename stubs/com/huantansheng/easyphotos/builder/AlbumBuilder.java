// Stand-in for the EasyPhotos library: the builder behind EasyPhotos.createCamera, written from this project's calls.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean useSystemCamera;
    private String fileProviderAuthority;

    public AlbumBuilder(Activity activity, boolean useSystemCamera) {
        this.activity = activity;
        this.useSystemCamera = useSystemCamera;
    }

    /** The authority of the app's FileProvider the camera writes through. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority);
        intent.putExtra(EasyPhotosActivity.EXTRA_SYSTEM_CAMERA, useSystemCamera);
        activity.startActivityForResult(intent, requestCode);
    }
}
