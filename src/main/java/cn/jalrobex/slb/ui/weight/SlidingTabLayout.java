/*
 * Builds one TextView tab per page of the pager's adapter and keeps the selected index in
 * currentTab. Every change recolours all tabs and invalidates, so onDraw moves the underline under
 * the current tab. setViewPager must come first: until then there are no tabs, so setCurrentTab
 * ignores every index and onDraw draws nothing. A tap runs setCurrentTab before the listener, so
 * the listener already sees the new getCurrentTab.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Scrollable row of tabs titled from a ViewPager's page titles, with an underline under the
 * current tab. A tap selects the tab (onTabSelect), a tap on the current tab is onTabReselect.
 * The pager is not driven from here: the listener or setCurrentTab keeps the two in step.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * This is the scroll view's only child, and all tabs live in it.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * The selected colour is also the underline colour, copied into indicatorPaint once in the
     * constructor.
     */
    private int selectedColor = Color.parseColor("#E61515");
    private int unselectedColor = Color.parseColor("#666666");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the row to the view's width when the tabs together are narrower;
        // setWillNotDraw(false) makes sure onDraw runs for the underline.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The old tabs are removed so that calling this again rebuilds the row instead of
        // appending to it.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gives zero tabs; onDraw then skips the underline, since
        // currentTab 0 is not below 0 children.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = dp(12);
        for (int i = 0; i < count; i++) {
            // This final copy is what each tab's click handler compares and reports.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the current tab changes nothing and only reports a reselect.
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The pager's item is clamped to the last tab, for example item 5 with 3 tabs gives min(5,
        // 2) = 2. This sets the tab directly, without scrolling it into view.
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        // Out-of-range indices are ignored, which covers every call made before setViewPager.
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
        View tab = tabsContainer.getChildAt(currentTab);
        // This centres the tab: with a view width of 400, tab left 500 and tab width 100, it
        // scrolls to 500 - 150 = 350. smoothScrollTo keeps values for the first and last tabs
        // within the scroll range.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? selectedColor : unselectedColor);
            // The selected state is set alongside the explicit colour, for any state-based
            // drawables on the tab.
            tab.setSelected(i == currentTab);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This guards an empty tab row, where getChildAt would return null.
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int height = dp(2);
        int inset = dp(12);
        // Tab edges are in the container's coordinates, which match this view's scrolled content,
        // so the underline moves with the tabs. It is 2dp tall at the bottom and inset 12dp, like
        // the tab padding.
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        // The value is rounded to the nearest pixel, for example 2dp at density 2.75 gives 5.5 +
        // 0.5 = 6.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
