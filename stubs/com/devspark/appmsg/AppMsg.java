// Stand-in for the AppMsg library (in-layout message banner): written from this project's calls.
package com.devspark.appmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner laid over the top of the activity's content for a set time, then removed.
 */
public class AppMsg {
    public static final int LENGTH_SHORT = 3000;
    public static final int LENGTH_LONG = 5000;

    public static final Style STYLE_ALERT = new Style(LENGTH_LONG, android.R.color.holo_red_light);
    public static final Style STYLE_CONFIRM = new Style(LENGTH_SHORT, android.R.color.holo_green_light);
    public static final Style STYLE_INFO = new Style(LENGTH_SHORT, android.R.color.holo_blue_light);

    private final Activity mActivity;
    private final TextView mView;
    private int mDuration;
    private ViewGroup.LayoutParams mLayoutParams;

    private AppMsg(Activity activity, CharSequence text, Style style) {
        mActivity = activity;
        mView = new TextView(activity);
        mView.setText(text);
        mView.setGravity(Gravity.CENTER);
        mView.setTextColor(0xFFFFFFFF);
        Style s = style != null ? style : STYLE_INFO;
        mView.setBackgroundResource(s.background);
        mDuration = s.duration;
    }

    public static AppMsg makeText(Activity context, CharSequence text, Style style) {
        return new AppMsg(context, text, style);
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public View getView() {
        return mView;
    }

    public boolean isShowing() {
        return mView.getParent() != null;
    }

    public void show() {
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content == null || isShowing()) return;
        ViewGroup.LayoutParams lp = mLayoutParams != null ? mLayoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(lp.width, lp.height, Gravity.TOP);
        content.addView(mView, flp);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, mDuration);
    }

    public void cancel() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) parent.removeView(mView);
    }

    public static class Style {
        private final int duration;
        private final int background;

        /**
         * @param duration   time shown, in ms
         * @param resId      colour resource of the banner background
         */
        public Style(int duration, int resId) {
            this.duration = duration;
            this.background = resId;
        }

        public int getDuration() {
            return duration;
        }

        public int getBackground() {
            return background;
        }
    }
}
