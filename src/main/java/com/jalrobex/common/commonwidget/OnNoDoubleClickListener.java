/*
 * Click listener that forwards a click to onNoDoubleClick only if more than MIN_CLICK_DELAY_TIME
 * ms have passed since the last forwarded click, which drops rapid repeat taps.
 */
package com.jalrobex.common.commonwidget;

import android.view.View;

import java.util.Calendar;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime advances only on accepted clicks. For example, clicks at 0, 600 and 1200
        // ms forward the first and the third, because 1200 minus 0 is more than 1000.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
