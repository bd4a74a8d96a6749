/*
 * Turns a DrivePath into map overlays. addToMap walks the steps in order, converting each step's
 * points and appending them to routePoints, which starts with the start point and ends with the
 * end point. Depending on the two flags, it adds a marker per step and either one coloured
 * polyline per step or a single line over all points, then the through, start and end markers.
 * Every overlay added is recorded so removeFromMap can take it off, and zoomToSpan fits the camera
 * to the points from the last addToMap.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: start and end markers, the route line built from every step's
 * points, optional markers at each turn (step start) and at the pass-through points.
 */
public class DrivingRouteOverLay {

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Rebuilt by each addToMap and read by zoomToSpan, so zoomToSpan does nothing until addToMap
     * has gathered at least one point.
     */
    private final List<LatLng> routePoints = new ArrayList<>();

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = path;
        // A null start or end stays null; addToMap then leaves out that point and its marker.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    /** Whether a marker is put at the start of every step (the turns). */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /** Coloured per step (true) or one colour for the whole line (false). */
    public void setIsColorfulline(boolean colorful) {
        this.isColorfulline = colorful;
    }

    public void addToMap() {
        // Only routePoints is reset here; the marker and polyline lists keep growing across calls
        // until removeFromMap empties them.
        routePoints.clear();
        if (startPoint != null) {
            routePoints.add(startPoint);
        }
        List<DriveStep> steps = drivePath == null ? null : drivePath.getSteps();
        if (steps != null) {
            // Colours are picked by step index in a cycle: step 0 blue, 1 green, 2 amber, 3 blue
            // again. Steps skipped for having no points still advance the index.
            int[] colors = {Color.parseColor("#0091FF"), Color.parseColor("#00B853"), Color.parseColor("#FFB400")};
            for (int i = 0; i < steps.size(); i++) {
                DriveStep step = steps.get(i);
                List<LatLng> stepPoints = new ArrayList<>();
                if (step.getPolyline() != null) {
                    for (LatLonPoint p : step.getPolyline()) {
                        stepPoints.add(toLatLng(p));
                    }
                }
                // A step with no points adds no marker and no line, and contributes nothing to
                // routePoints.
                if (stepPoints.isEmpty()) {
                    continue;
                }
                if (nodeIconVisible) {
                    markers.add(mAMap.addMarker(new MarkerOptions().position(stepPoints.get(0))
                            .title(step.getInstruction())
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))));
                }
                if (isColorfulline) {
                    List<LatLng> line = new ArrayList<>();
                    // Each segment begins at the last point gathered so far (the start point or
                    // the previous step's last point), so consecutive coloured segments join
                    // without gaps.
                    line.add(routePoints.get(routePoints.size() - 1));
                    line.addAll(stepPoints);
                    polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line)
                            .width(18f).color(colors[i % colors.length])));
                }
                // Appended only after the segment is drawn, so the next step begins from this
                // step's last point.
                routePoints.addAll(stepPoints);
            }
        }
        if (endPoint != null) {
            routePoints.add(endPoint);
        }
        // One-colour mode draws the whole collected path, including the start and end points, and
        // needs at least two points to make a line.
        if (!isColorfulline && routePoints.size() > 1) {
            polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(routePoints)
                    .width(18f).color(Color.parseColor("#0091FF"))));
        }
        if (throughPointList != null) {
            for (LatLonPoint p : throughPointList) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(p)).title("途经点")));
            }
        }
        if (startPoint != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        }
        if (endPoint != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        }
    }

    /**
     * Removes each overlay this object added and empties both lists; routePoints is kept, so
     * zoomToSpan still works afterwards.
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    /** Moves the camera so the whole route fits the map. */
    public void zoomToSpan() {
        if (routePoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng p : routePoints) {
            builder.include(p);
        }
        // 100 is the padding in pixels kept between the route bounds and the map edges.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        // Null in gives null out, which is how a missing start or end propagates.
        return p == null ? null : new LatLng(p.getLatitude(), p.getLongitude());
    }
}
