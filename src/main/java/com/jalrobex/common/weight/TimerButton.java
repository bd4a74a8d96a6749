/*
 * A countdown button for verification codes: startTime disables it, shows the seconds left and
 * posts a Runnable on the main looper that takes 1000 ms off each second and posts itself again.
 * When the count reaches zero, clearTimer removes the Runnable, enables the button and restores
 * textBefore. The running flag decides whether setTextBefore shows its text at once. onDestroy
 * runs the same clearing so no tick is left posted after the screen is gone.
 */
package com.jalrobex.common.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 验证码倒计时按钮：startTime() 后不可点击并每秒刷新剩余秒数，计时结束恢复 textBefore。
 * 点击不会自动开始计时，由调用方在验证码发送成功后调用 startTime()。
 */
public class TimerButton extends Button {

    /**
     * 计时文字格式：false 时为 "N" + textAfter（如 "59秒后重新获取"），
     * true（支付验证码对话框）时为 textAfter + "(Ns)"（如 "重新发送(59s)"）
     */
    public boolean isSMSCodeDialog = false;

    private String textBefore = "获取验证码";
    private String textAfter = "秒后重新获取";
    private long length = 60 * 1000;
    private long remaining;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= 1000;
            // With the default 60000 ms, startTime shows 60, each tick then shows 59 down to 1,
            // and the sixtieth tick reaches 0 and clears instead of showing 0.
            if (remaining <= 0) {
                clearTimer();
                return;
            }
            showRemaining();
            handler.postDelayed(this, 1000);
        }
    };

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始计时前（及计时结束后）显示的文字，立即显示（计时中除外）
     */
    public TimerButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (!running) setText(textBefore);
        return this;
    }

    public TimerButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    /**
     * 计时总长，毫秒
     */
    public TimerButton setLength(long length) {
        this.length = length;
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 开始倒计时；计时中再次调用重新开始
     */
    public void startTime() {
        // Removing a tick that is already posted before posting a new one keeps a restart from
        // running two ticks, which would count down twice as fast.
        handler.removeCallbacks(tick);
        running = true;
        remaining = length;
        setEnabled(false);
        showRemaining();
        handler.postDelayed(tick, 1000);
    }

    private void showRemaining() {
        // Integer division truncates, so a length of 1500 ms shows 1 and then 0 before the next
        // tick ends the count.
        long seconds = remaining / 1000;
        if (isSMSCodeDialog) {
            setText(textAfter + "(" + seconds + "s)");
        } else {
            setText(seconds + textAfter);
        }
    }

    private void clearTimer() {
        handler.removeCallbacks(tick);
        running = false;
        setEnabled(true);
        setText(textBefore);
    }

    /**
     * 页面销毁时调用，停止计时
     */
    public void onDestroy() {
        clearTimer();
    }
}
