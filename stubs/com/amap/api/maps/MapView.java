// Stand-in for the AMap maps SDK: a plain FrameLayout holding one AMap; draws no map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final String STATE_KEY = "com.amap.api.maps.MapView.camera";

    private AMap map;
    private boolean created;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null && !destroyed) {
            map = new AMap(this);
        }
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState, when a bundle is given. */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (savedInstanceState != null) {
            double[] saved = savedInstanceState.getDoubleArray(STATE_KEY);
            if (saved != null && saved.length == 5) {
                getMap().restoreCamera(saved);
            }
        }
    }

    /**
     * Only records the flag; nothing is drawn here, whereas the SDK's MapView resumes drawing the
     * map.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && map != null) {
            outState.putDoubleArray(STATE_KEY, map.saveCamera());
        }
    }

    /** Releases the map: its markers, lines and location source are dropped. */
    public void onDestroy() {
        resumed = false;
        destroyed = true;
        if (map != null) {
            map.release();
            map = null;
        }
        removeAllViews();
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isResumed() {
        return resumed;
    }
}
