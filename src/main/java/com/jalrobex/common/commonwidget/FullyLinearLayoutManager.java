package com.jalrobex.common.commonwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在 ScrollView 中时把全部条目量出来的 LinearLayoutManager：
 * 在非 EXACTLY 的方向上，RecyclerView 的尺寸为所有条目尺寸之和
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Off, so RecyclerView hands measuring to onMeasure below.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = state.getItemCount();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        boolean horizontal = getOrientation() == HORIZONTAL;
        for (int i = 0; i < count; i++) {
            // The cross axis keeps the parent's spec, so match_parent rows fill the width.
            if (!measureScrapChild(recycler, i,
                    horizontal ? unspecified : widthSpec,
                    horizontal ? heightSpec : unspecified,
                    mMeasuredDimension)) {
                continue;
            }
            if (horizontal) {
                width += mMeasuredDimension[0];
                height = Math.max(height, mMeasuredDimension[1]);
            } else {
                height += mMeasuredDimension[1];
                width = Math.max(width, mMeasuredDimension[0]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private boolean measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                      int heightSpec, int[] measuredDimension) {
        // A row already on screen is measured as it is: asking the recycler for it again would
        // build a second holder (IRecyclerView's header rows reuse one container view).
        View view = findViewByPosition(position);
        boolean attached = view != null;
        if (!attached) {
            try {
                view = recycler.getViewForPosition(position);
            } catch (IndexOutOfBoundsException e) {
                return false;
            }
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom(), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
        if (!attached) {
            recycler.recycleView(view);
        }
        return true;
    }
}
