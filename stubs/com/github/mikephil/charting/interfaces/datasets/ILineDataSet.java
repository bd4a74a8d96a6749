// Stand-in for the MPAndroidChart library: what the chart reads from a line data set, written from this project's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    int getColor();

    /** In dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    /** In dp. */
    float getCircleRadius();

    int getCircleColor();

    boolean isDrawValuesEnabled();

    /** In sp. */
    float getValueTextSize();

    boolean isDrawFilledEnabled();

    int getFillColor();
}
