package cn.jalrobex.slb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * Flips through tip rows one after another (every 3 s) with the given in/out animations. The
 * rows come from a MineTipItem.
 */
public class MyMarqueeView extends ViewFlipper {

    public MyMarqueeView(Context context) {
        this(context, null);
    }

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips. Flipping itself begins only once the flipper is started.
        setFlipInterval(3000);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    public void setMarqueeFactory(MineTipItem factory) {
        // Replaces every row, so calling this again with a refilled factory shows only the new
        // tips.
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            addView(view);
        }
    }
}
