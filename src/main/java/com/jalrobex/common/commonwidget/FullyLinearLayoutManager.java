package com.jalrobex.common.commonwidget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在 ScrollView 中时把全部条目量出来的 LinearLayoutManager：
 * 在非 EXACTLY 的方向上，RecyclerView 的尺寸为所有条目尺寸之和
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * While RecyclerView measures itself along an UNSPECIFIED spec (as in a ScrollView), its own
     * layout pass lays out every row, the wrapper's header and footer rows too, and RecyclerView
     * takes its size from them.
     */
    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        int mode = getOrientation() == HORIZONTAL ? getWidthMode() : getHeightMode();
        // Applies only while measuring along an unspecified spec; normal layout and scrolling
        // still recycle off-screen rows.
        if (state.isMeasuring() && mode == View.MeasureSpec.UNSPECIFIED) {
            // A quarter of the int range per side, so both extras and the visible space can be
            // summed without overflowing int.
            extraLayoutSpace[0] = Integer.MAX_VALUE / 4;
            extraLayoutSpace[1] = Integer.MAX_VALUE / 4;
        }
    }
}
