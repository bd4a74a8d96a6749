package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Fragment pager inside a ScrollView: as tall as its current page (ViewPagerForScrollView) and not
 * swipeable, so the page changes only through setCurrentItem.
 */
public class NoScrollViewPagerHeight extends ViewPagerForScrollView {

    public NoScrollViewPagerHeight(Context context) {
        super(context);
    }

    public NoScrollViewPagerHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep their touches; the pager never starts a drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Calling the two-argument overload directly skips the relayout below.
        super.setCurrentItem(item, false);
        // The new page may have another height.
        requestLayout();
    }
}
