// Stand-in for the NewbieGuide library: one highlighted view of a guide page, written from this project's calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;

    public HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    /** The view's bounds, grown by the padding, in the coordinates of the given overlay. */
    public RectF getRectF(View overlay) {
        int[] v = new int[2];
        int[] o = new int[2];
        view.getLocationInWindow(v);
        overlay.getLocationInWindow(o);
        float left = v[0] - o[0];
        float top = v[1] - o[1];
        return new RectF(left - padding, top - padding,
                left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    /** Radius for the circle shape: half the longer side plus the padding. */
    public float getRadius() {
        return Math.max(view.getWidth(), view.getHeight()) / 2f + padding;
    }
}
