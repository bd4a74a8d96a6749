// Stand-in for the MPAndroidChart library: turns an axis value into its label, written from this project's calls.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
