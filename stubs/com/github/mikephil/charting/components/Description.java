// Stand-in for the MPAndroidChart library: the text drawn in the chart's lower right corner, written from this project's calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
