/*
 * Click listener that calls onDoubleClick when two clicks arrive within one second. It counts
 * clicks in pairs and resets its state after every second click, whether or not the pair was fast
 * enough.
 */
package com.jalrobex.common.commonwidget;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {

    private int count = 0;//点击次数
    private long firClick = 0;//第一次点击时间
    private long secClick = 0;//第二次点击时间

    @Override
    public void onClick(View v) {
        count++;
        if (count == 1) {
            firClick = System.currentTimeMillis();
        } else if (count == 2) {
            secClick = System.currentTimeMillis();
            // For example, clicks at 0 ms and 700 ms fire the callback. Clicks at 0 ms and 1500 ms
            // do not fire it, but they still reset the count, so the next click starts a new pair.
            if (secClick - firClick < 1000) {//双击事件
                onDoubleClick(v);
            }
            count = 0;
            firClick = 0;
            secClick = 0;
        }
    }

    /**
     * 双击事件
     */
    protected abstract void onDoubleClick(View v);
}
