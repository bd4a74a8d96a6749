/*
 * Shows a countdown as hours, minutes and seconds in an inflated item_time layout. setCountDown()
 * records an absolute deadline on the elapsed-realtime clock and starts a one-second
 * CountDownTimer through the inner MyCount, and each tick calls formatLongToTimeStr() with whole
 * seconds left. Detaching from the window stops the timer but keeps the deadline, and reattaching
 * starts a new timer for the time remaining, so the display survives recycling. cancelTimer()
 * clears both the timer and the deadline.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalrobex.slb.R;

import java.lang.ref.WeakReference;

public class CountDownView extends LinearLayout {


    /**
     * At most one timer runs, because RunTimer() only starts one when this is null.
     */
    private CountDownTimer timer;
    /**
     * The deadline, taken from SystemClock.elapsedRealtime(). 0 means no countdown, which makes
     * the remaining time negative in onAttachedToWindow().
     */
    private long endTime;
    private Context mContext;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView textview1;
    private TextView textview2;

    public CountDownView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        layoutInflater.inflate(R.layout.item_time, this, true);

        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);
        tvSecond = findViewById(R.id.tv_second);

        textview1 = findViewById(R.id.textview1);
        textview2 = findViewById(R.id.textview2);
    }

    /**
     * 传入的前倒计时毫秒数
     * @param textViewWr
     * @param millisInFuture
     */
    public void setCountDown(WeakReference<CountDownView> textViewWr, long millisInFuture) {
        // Zero or negative durations are ignored and leave any running countdown untouched.
        if (millisInFuture <= 0) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        new MyCount(textViewWr, millisInFuture).RunTimer();
    }

    public void cancelTimer() {
        endTime = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With endTime 0 after cancelTimer() or onFinish(), remaining is negative and no timer
        // restarts.
        long remaining = endTime - SystemClock.elapsedRealtime();
        if (timer == null && remaining > 0) {
            new MyCount(new WeakReference<>(this), remaining).RunTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class MyCount {

        private WeakReference<CountDownView> tvCodeWr;
        private long millisInFuture;
        private long countDownInterval = 1000L;

        public MyCount(WeakReference<CountDownView> tvCodeWr, long millisInFuture) {
            this.tvCodeWr = tvCodeWr;
            this.millisInFuture = millisInFuture;
        }

        public void RunTimer() {
            // If a timer already exists, this call is a no-op and the new duration is dropped.
            if (timer == null) {
                timer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // When the view behind the weak reference is gone, the tick stops the
                        // countdown instead of updating.
                        if (tvCodeWr.get() == null) {
                            cancelTimer();
                        } else {
                            // Integer division truncates, so 59 999 ms left shows as 59 seconds.
                            tvCodeWr.get().formatLongToTimeStr(millisUntilFinished / 1000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clears the deadline so a later reattach does not restart. The digits
                        // keep their last tick value unless setTextZero() is called.
                        cancelTimer();
                    }
                }.start();
            }

        }
    }

    /**
     * Splits total seconds into parts and zero-pads each below 10. For example, 3725 gives 62
     * minutes and 5 seconds, then 1 hour and 2 minutes, shown as "01", "02", "05". Hours are not
     * capped, so 100 hours shows as "100".
     */
    public void formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         // 取整
            second = second % 60;         // 取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        tvHour.setText(String.valueOf(((hour) < 10 ? "0" + (hour) : (hour))));
        tvMinute.setText(String.valueOf((minute < 10 ? "0" + minute : minute)));
        tvSecond.setText(String.valueOf((second < 10 ? "0" + second : second)));
    }

    /**
     * 界面置零
     */
    public void setTextZero() {
        tvHour.setText("00");
        tvMinute.setText("00");
        tvSecond.setText("00");
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int sp) {
        tvHour.setTextSize(sp);
        tvMinute.setTextSize(sp);
        tvSecond.setTextSize(sp);
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unrecognized string, before any
        // view is updated.
        tvHour.setTextColor(Color.parseColor(color));
        tvMinute.setTextColor(Color.parseColor(color));
        tvSecond.setTextColor(Color.parseColor(color));

        textview1.setTextColor(Color.parseColor(color));
        textview2.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置字体背景
     *
     * @param background
     */
    public void setBackground(int background) {
        tvHour.setBackgroundResource(background);
        tvMinute.setBackgroundResource(background);
        tvSecond.setBackgroundResource(background);
    }

    private OnCountDownListener listener;

    public void setCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public interface OnCountDownListener {
        void onFinish();
    }

}
