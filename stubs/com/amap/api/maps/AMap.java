// Stand-in for the AMap maps SDK: a plain map model (markers, lines, camera, own-location dot), no renderer.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
    /** Locate once and move the camera to the fix. */
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** Move the camera to every fix. */
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // Beijing at country scale until something moves the camera.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;
    private boolean located;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null || !myLocationEnabled) return;
            myLocation = location;
            boolean follow = myLocationType == LOCATION_TYPE_MAP_FOLLOW
                    || (myLocationType == LOCATION_TYPE_LOCATE && !located);
            located = true;
            if (follow) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        polylines.add(line);
        return line;
    }

    /** Markers on the map now, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Gives every added marker, wherever it lies, as this stub has no screen; the AMap SDK
        // gives only the markers inside the visible map area.
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Removes every marker and line; the own-location dot stays. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : new ArrayList<>(polylines)) p.remove();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once in this stub, with both camera callbacks done before it returns; the AMap
        // SDK animates the move over time.
        moveCamera(update);
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (source != null && myLocationEnabled) source.activate(locationListener);
    }

    /** Turning it on activates the location source, which then feeds fixes to the map. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(locationListener);
        } else {
            locationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** A tap on the map at this point (this stand-in has no touch projection). */
    public void simulateMapClick(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** A tap on a marker: the listener may consume it, otherwise its info window opens. */
    public void simulateMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) marker.showInfoWindow();
    }

    /** The info window shown now, or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    // Called by Marker.showInfoWindow: builds the window from the adapter, or a plain title/snippet window.
    public boolean showInfoWindow(final Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            if (marker.getTitle() == null || marker.getTitle().isEmpty()) return false;
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (infoWindowMarker != null && infoWindowMarker != marker) infoWindowMarker.hideInfoWindow();
        removeInfoView();
        infoWindowMarker = marker;
        infoWindowView = view;
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        // The window becomes a plain child of the MapView with no placement at the marker, unlike
        // the AMap SDK, which draws it above the marker.
        if (view.getParent() == null) mapView.addView(view);
        return true;
    }

    // Called by Marker.hideInfoWindow.
    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            removeInfoView();
            infoWindowMarker = null;
        }
    }

    // Called by Marker.remove.
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    // Called by Polyline.remove.
    public void removePolyline(Polyline line) {
        polylines.remove(line);
    }

    private void removeInfoView() {
        if (infoWindowView != null && infoWindowView.getParent() == mapView) mapView.removeView(infoWindowView);
        infoWindowView = null;
    }

    double[] saveCamera() {
        return new double[]{camera.target.latitude, camera.target.longitude, camera.zoom, camera.tilt, camera.bearing};
    }

    void restoreCamera(double[] s) {
        camera = new CameraPosition(new LatLng(s[0], s[1]), (float) s[2], (float) s[3], (float) s[4]);
    }

    void release() {
        setMyLocationEnabled(false);
        clear();
        locationSource = null;
    }
}
