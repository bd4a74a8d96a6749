/*
 * Builds a two-layer drawable and installs it on the bar: a rounded background shape, and a
 * rounded progress shape wrapped in a ClipDrawable that reveals it horizontally from the start
 * edge in proportion to the bar's level.
 */
package cn.jalrobex.slb.ui.weight;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Colours a horizontal progress bar in code: rounded track and progress in the given colours.
 */
public class GradientDrawableView {

    /**
     * Far larger than any bar height, so each end is rounded fully into a pill shape.
     */
    private static final float RADIUS = 100f;

    public static void setProgressDrawable(ProgressBar progressBar, int progressColor, int backgroundColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(RADIUS);

        GradientDrawable progress = new GradientDrawable();
        progress.setColor(progressColor);
        progress.setCornerRadius(RADIUS);
        ClipDrawable clip = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, clip});
        // The layers must carry the platform's background and progress ids for the ProgressBar to
        // find the progress layer and drive its clip level; a value of 30 out of 100 then shows
        // 30% of the coloured shape.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        // Keep the current value when the drawable is swapped.
        int value = progressBar.getProgress();
        progressBar.setProgressDrawable(layers);
        progressBar.setProgress(value);
    }
}
