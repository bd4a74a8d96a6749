// Stand-in for the AMap maps SDK: builds camera changes, written from this project's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(from -> new CameraPosition(from.target, clampZoom(zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(from -> new CameraPosition(from.target, clampZoom(from.zoom + amount), from.tilt, from.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(from -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(from -> new CameraPosition(latLng, clampZoom(zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(from -> new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing));
    }

    /** Centres the box and picks the largest zoom at which its wider side still fits (padding ignored). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(from -> {
            double lonSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double span = Math.max(Math.max(lonSpan, latSpan * 2), 1e-6);
            // The zoom comes from the degree span alone, with no view size: a 10° span gives
            // floor(log2 36) = 5. AMap fits the box to the map view's size in pixels.
            float zoom = (float) Math.floor(Math.log(360.0 / span) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), clampZoom(zoom), from.tilt, from.bearing);
        });
    }
}
