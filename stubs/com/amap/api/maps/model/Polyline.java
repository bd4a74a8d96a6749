// Stand-in for the AMap maps SDK: a line on an AMap (route overlays), removable.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private float width;
    private int color;
    private boolean visible;
    private boolean removed;

    /** Made by AMap.addPolyline. */
    public Polyline(AMap map, PolylineOptions options) {
        // Only points, width, colour and visibility are copied, so the options' colorValues list
        // and useGradient flag are dropped. AMap draws per-point gradient colours from them.
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.visible = options.visible;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        map.removePolyline(this);
    }
}
