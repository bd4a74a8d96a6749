/*
 * A CoordinatorLayout behavior for a floating action button that hides the button when nested
 * content scrolls one way and shows it when the content scrolls back. It posts a MENU_SHOW_HIDE
 * event on the RxBus, with false on hide and true on show, so that other parts of the app can
 * follow the same state.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import cn.jalrobex.slb.config.EventConstant;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrobex.common.baserx.RxBus;
import com.jalrobex.common.baserx.RxManager;

/**
 * 监听滚动的behavior
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    RxManager rxManager;

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        if (rxManager == null) {
            rxManager = new RxManager();
        }
    }


    /**
     * Accepting vertical scrolls is what makes onNestedScroll below get called when a list or
     * scrolling view moves.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive consumed dy hides the button only while it is still VISIBLE, and a negative
        // dy shows it only when it is not visible, so repeated scroll steps do not repost the same
        // event.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            });

            RxBus.getInstance().post(EventConstant.MENU_SHOW_HIDE, false);

        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            RxBus.getInstance().post(EventConstant.MENU_SHOW_HIDE, true);
            child.show();
        }
    }
}
