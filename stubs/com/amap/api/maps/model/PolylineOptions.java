// Stand-in for the AMap maps SDK: settings for a line drawn on the map (route overlays).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    final List<Integer> colors = new ArrayList<>();
    float width = 10f;
    int color = 0xFF000000;
    boolean visible = true;
    boolean useGradient;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions add(LatLng... pts) {
        for (LatLng p : pts) points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> pts) {
        for (LatLng p : pts) points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Polyline copies no colors or gradient flag; the SDK colours line segments by these.
     */
    public PolylineOptions colorValues(List<Integer> values) {
        colors.clear();
        colors.addAll(values);
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
