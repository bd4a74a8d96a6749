// Stand-in for the AMap maps SDK: a marker/location icon (a bitmap, a resource, a view or a hue).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    final View view;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, View view, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
        this.hue = hue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public float getHue() {
        return hue;
    }
}
