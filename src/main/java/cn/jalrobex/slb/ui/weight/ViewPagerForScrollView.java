/*
 * A ViewPager that takes its height from the view of the current page's fragment, so it gets a
 * real height when placed inside a vertical scroll container.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * 支持在ScrollView里面正确使用ViewPager
 *
 */

public class ViewPagerForScrollView extends ViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no pages attached yet, the default measuring is used.
        if (getChildCount() == 0)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else {
            int currentItem = getCurrentItem();
            // Assumes the adapter's items are Fragments; the cast fails for any other kind of
            // page.
            View view = ((Fragment) getAdapter().instantiateItem(this, currentItem)).getView();
            int height = 0;
            if (view != null) {
                // Measuring with an UNSPECIFIED height lets the page report its full content
                // height. A fragment without a view yet yields height 0.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
