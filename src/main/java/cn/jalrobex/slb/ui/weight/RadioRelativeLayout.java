/*
 * A RelativeLayout that makes itself square whenever its parent gives it an exact width, by
 * rewriting the height spec before normal measuring.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RadioRelativeLayout extends RelativeLayout {

    public RadioRelativeLayout(Context context) {
        super(context);
    }

    public RadioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RadioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only the height spec is replaced, and RelativeLayout still measures and places the children
     * against that square size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Square layout: with an exact width, the height is forced to match it
        if (widthMode == View.MeasureSpec.EXACTLY) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
        }
        // With an AT_MOST or UNSPECIFIED width the original height spec passes through unchanged,
        // so the view is not forced square in that case.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
