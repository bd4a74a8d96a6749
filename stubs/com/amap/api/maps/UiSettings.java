// Stand-in for the AMap maps SDK: the map's on-screen controls, recorded only.
package com.amap.api.maps;

/**
 * Setters here only record values, while AMap's UiSettings shows or hides these controls on the
 * map.
 */
public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean compassEnabled;
    private int zoomPosition;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }
}
