/*
 * A WebView that reports each scroll position change to a single optional listener, passing both
 * the new and the previous scroll offsets.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 自定义webview 监听webview滚动
 */

public class ScrollWebView extends WebView {

    /**
     * 创建一个滚动变化的监听器接口
     * 
     */
    public interface OnScrollListener {
        /**
         * 监听webview当前滚动到的位置
         *
         */
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    };
    
    // 当前WebView的滚动监听
    private OnScrollListener mOnScrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The superclass runs first, so the WebView's own scroll handling is done before the listener
     * sees the position; nothing is reported while no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * 获取当前WebView滚动的监听
     */
    public OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    /**
     * 设置当前WebView的滚动监听
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // This replaces any earlier listener, and passing null stops the callbacks.
        mOnScrollListener = onScrollListener;
    }
}
