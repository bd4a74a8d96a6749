package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can't be swiped: pages change only through setCurrentItem (the tab bar).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets child views receive all touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager ignores its own drags, so no swipe changes the page.
        return false;
    }

    /**
     * Only this overload is changed; setCurrentItem(item, true) still animates.
     */
    @Override
    public void setCurrentItem(int item) {
        // No sliding animation across the pages in between.
        super.setCurrentItem(item, false);
    }
}
