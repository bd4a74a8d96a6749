// Stand-in for the IRecyclerView library: the load-more footer and its states, written from this project's calls.
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadMoreFooterView extends LinearLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView view);
    }

    private final ProgressBar mProgress;
    private final TextView mText;
    private Status mStatus = Status.GONE;
    private OnRetryListener mOnRetryListener;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    /**
     * This stub builds its progress bar and text in code, with texts of its own, where the library
     * inflates a footer layout of its own.
     */
    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        int size = pad * 2;
        addView(mProgress, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setPadding(pad, 0, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed page is loaded again by tapping the footer.
                if (mStatus == Status.ERROR && mOnRetryListener != null) {
                    mOnRetryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });
        setStatus(Status.GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        switch (status) {
            case LOADING:
                setVisibility(VISIBLE);
                mProgress.setVisibility(VISIBLE);
                mText.setText("正在加载...");
                break;
            case ERROR:
                setVisibility(VISIBLE);
                mProgress.setVisibility(View.GONE);
                mText.setText("加载失败，点击重试");
                break;
            case THE_END:
                setVisibility(VISIBLE);
                mProgress.setVisibility(View.GONE);
                mText.setText("没有更多了");
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    /** Loading may start when nothing is loading and the end has not been reached. */
    public boolean canLoadMore() {
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }
}
