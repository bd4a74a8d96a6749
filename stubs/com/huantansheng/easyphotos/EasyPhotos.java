// Stand-in for the EasyPhotos library: entry point that opens its camera screen and the result key, written from this project's calls.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;

public class EasyPhotos {

    /** The taken pictures, as an ArrayList of {@link com.huantansheng.easyphotos.models.album.entity.Photo}. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * Opens the camera; the result arrives in activity.onActivityResult under the request code
     * given to {@link AlbumBuilder#start(int)}.
     */
    public static AlbumBuilder createCamera(Activity activity, boolean isUseSystemCamera) {
        return new AlbumBuilder(activity, isUseSystemCamera);
    }
}
