// Stand-in for the AMap maps SDK: a marker placed on an AMap, written from this project's calls.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private Object object;
    private float anchorU;
    private float anchorV;
    private float rotateAngle;
    private boolean visible;
    private boolean removed;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        setMarkerOptions(options);
    }

    /**
     * The draggable option is not copied, so no marker here can be dragged, unlike SDK markers
     * made draggable.
     */
    public void setMarkerOptions(MarkerOptions options) {
        if (options.position != null) position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Asks the map's InfoWindowAdapter for the window and shows it on the map view. */
    public void showInfoWindow() {
        if (removed) return;
        infoWindowShown = map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) map.hideInfoWindow(this);
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        hideInfoWindow();
        removed = true;
        map.removeMarker(this);
    }

    public void destroy() {
        remove();
        object = null;
        icon = null;
    }
}
