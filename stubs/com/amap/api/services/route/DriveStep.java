// Stand-in for the AMap search SDK: one step of a driving route (road, instruction, line).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private String instruction = "";
    private String road = "";
    private float distance;
    private float duration;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Also sets the step's distance from the line's length. */
    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
        float d = 0;
        for (int i = 1; i < polyline.size(); i++) d += (float) LatLonPoint.distance(polyline.get(i - 1), polyline.get(i));
        this.distance = d;
    }
}
