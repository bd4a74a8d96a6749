// Stand-in for the MPAndroidChart library: settings shared by the x and y axes, written from this project's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected float[] gridDash;
    protected float granularity = 1f;
    protected boolean granularityEnabled;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected ValueFormatter valueFormatter;
    protected Float axisMinimum;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Dashed grid lines: dash length and gap in px, and the phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** Fixes the lowest value of the axis. */
    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return axisMinimum != null;
    }

    public float getAxisMinimum() {
        // Without setAxisMinimum this stub gives 0, where MPAndroidChart gives the minimum it
        // computed from the data.
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        if (value == (long) value) return String.valueOf((long) value);
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    /** The label values between min and max. */
    public float[] computeLabels(float min, float max) {
        // An empty or inverted range gives the single label min here, where MPAndroidChart's
        // renderer computes no labels.
        if (max <= min) return new float[]{min};
        if (forceLabels) {
            float[] values = new float[labelCount];
            float step = (max - min) / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) values[i] = min + step * i;
            return values;
        }
        double raw = (max - min) / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        if (granularityEnabled && step < granularity) step = granularity;
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = (float) (first + i * step);
        return values;
    }
}
