/*
 * Collects optional scale and fade settings on a fresh builder, then turns them into one
 * AnimationSet for showing or dismissing a popup. Each with-call replaces the earlier setting of
 * its kind, and an unset kind is left out, so a builder with neither gives an empty set. build
 * reads the fields without changing them, so one builder can make both the show and the dismiss
 * animation.
 */
package cn.jalrobex.slb.utils.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Builds the show/dismiss animations of popups, e.g.
 * AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow().
 */
public class AnimationHelper {

    private static final long DURATION = 300;

    private ScaleConfig scaleConfig;
    private AlphaConfig alphaConfig;

    private AnimationHelper() {
    }

    public static AnimationHelper asAnimation() {
        return new AnimationHelper();
    }

    public AnimationHelper withScale(ScaleConfig config) {
        this.scaleConfig = config;
        return this;
    }

    public AnimationHelper withAlpha(AlphaConfig config) {
        this.alphaConfig = config;
        return this;
    }

    /** Animation for showing: the scale grows from the hidden state to full size. */
    public Animation toShow() {
        return build(true);
    }

    /** Animation for dismissing: the scale shrinks from full size to the hidden state. */
    public Animation toDismiss() {
        return build(false);
    }

    private Animation build(boolean show) {
        // true makes every part share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        if (scaleConfig != null) {
            ScaleConfig c = scaleConfig;
            // Showing runs from the hidden scale to full size around the from-pivot; dismissing
            // runs back around the to-pivot. With BOTTOM_TO_TOP, showing scales Y from 0 to 1
            // pivoting on the bottom edge (1), and dismissing scales Y from 1 to 0 pivoting on the
            // top edge (0).
            ScaleAnimation scale = show
                    ? new ScaleAnimation(c.hiddenScaleX, 1f, c.hiddenScaleY, 1f,
                    Animation.RELATIVE_TO_SELF, c.fromPivotX, Animation.RELATIVE_TO_SELF, c.fromPivotY)
                    : new ScaleAnimation(1f, c.hiddenScaleX, 1f, c.hiddenScaleY,
                    Animation.RELATIVE_TO_SELF, c.toPivotX, Animation.RELATIVE_TO_SELF, c.toPivotY);
            set.addAnimation(scale);
        }
        if (alphaConfig != null) {
            set.addAnimation(new AlphaAnimation(alphaConfig.fromAlpha, alphaConfig.toAlpha));
        }
        // The set pushes this 300 ms duration down to each child animation.
        set.setDuration(DURATION);
        // Only the dismiss animation keeps its end state, so the view stays hidden instead of
        // jumping back to full size when it ends.
        set.setFillAfter(!show);
        return set;
    }
}
