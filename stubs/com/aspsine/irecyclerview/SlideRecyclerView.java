// Stand-in for the IRecyclerView library: an IRecyclerView whose rows slide left to show a menu at their end, written from this project's calls.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row slides when its view is a ViewGroup with at least two children: the last child is the
 * menu, shown by scrolling the row left by that child's width.
 */
public class SlideRecyclerView extends IRecyclerView {
    private static final int SNAP_VELOCITY = 600;

    private boolean mSlide = true;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private View mOpenRow;
    private View mTouchRow;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** false stops rows from sliding (an open row stays as it is until closeMenu). */
    public void setSlide(boolean slide) {
        mSlide = slide;
    }

    /** Scrolls the row that is open back to its start. */
    public void closeMenu() {
        if (mOpenRow != null && mOpenRow.getScrollX() != 0) {
            mOpenRow.scrollTo(0, 0);
        }
        mOpenRow = null;
    }

    public void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void track(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private static int menuWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() >= 2) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!mSlide) {
            return super.onInterceptTouchEvent(e);
        }
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                track(e);
                mDownX = mLastX = x;
                mDownY = y;
                mSliding = false;
                mTouchRow = findChildViewUnder(x, y);
                mMenuWidth = mTouchRow == null ? 0 : menuWidth(mTouchRow);
                // A touch on another row first closes the open one.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                track(e);
                float dx = Math.abs(x - mDownX);
                float dy = Math.abs(y - mDownY);
                if (mTouchRow != null && mMenuWidth > 0 && dx > mTouchSlop && dx > dy) {
                    mSliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSliding) {
            return super.onTouchEvent(e);
        }
        track(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int scroll = (int) (mTouchRow.getScrollX() + (mLastX - x));
                mTouchRow.scrollTo(Math.max(0, Math.min(mMenuWidth, scroll)), 0);
                mLastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                boolean open;
                if (velocity < -SNAP_VELOCITY) {
                    open = true;
                } else if (velocity > SNAP_VELOCITY) {
                    open = false;
                } else {
                    open = mTouchRow.getScrollX() >= mMenuWidth / 2;
                }
                mTouchRow.scrollTo(open ? mMenuWidth : 0, 0);
                mOpenRow = open ? mTouchRow : null;
                mSliding = false;
                releaseVelocity();
                return true;
            }
        }
        return true;
    }
}
