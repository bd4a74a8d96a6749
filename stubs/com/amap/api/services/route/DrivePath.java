// Stand-in for the AMap search SDK: one driving route made of steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private List<DriveStep> steps = new ArrayList<>();
    private float distance;
    private long duration;
    private String strategy = "";

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** Also sets the path's distance and duration as the sums of its steps. */
    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
        float d = 0;
        long t = 0;
        for (DriveStep s : steps) {
            d += s.getDistance();
            t += (long) s.getDuration();
        }
        this.distance = d;
        this.duration = t;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }
}
