// Stand-in for the picker framework library: a single-wheel dialog over a list of options, written from this project's calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class OptionPicker {
    private final Activity mActivity;
    private final String[] mItems;
    private final NumberPicker mWheel;
    private final View mShadow;
    private final Dialog mDialog;

    public OptionPicker(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
        int pad = dp(12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton("取消", pad);
        TextView submit = barButton("确定", pad);
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout wheelFrame = new FrameLayout(activity);
        // The band behind the selected (middle) row.
        mShadow = new View(activity);
        wheelFrame.addView(mShadow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.CENTER_VERTICAL));
        mWheel = new NumberPicker(activity);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, items.length - 1));
        if (items.length > 0) {
            mWheel.setDisplayedValues(items);
        }
        wheelFrame.addView(mWheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        };
        cancel.setOnClickListener(close);
        // Both buttons only close the dialog in this stub; in the picker library the confirm
        // button also hands the selected option to the pick listener.
        submit.setOnClickListener(close);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    /** Length of the selection lines as a share of the width; 0 hides them. */
    public void setDividerRatio(float ratio) {
        // A positive ratio is ignored in this stub, which only hides the lines at zero or below;
        // the library shortens the selection lines to that share of the width.
        if (ratio <= 0f) {
            mWheel.setSelectionDividerHeight(0);
        }
    }

    /** Colour and alpha (0-255) of the band behind the selected option. */
    public void setShadowColor(int color, int alpha) {
        mShadow.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.length) {
            mWheel.setValue(index);
        }
    }

    public void setCycleDisable(boolean disable) {
        mWheel.setWrapSelectorWheel(!disable);
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mActivity.getResources().getDisplayMetrics()));
    }

    public void show() {
        mDialog.show();
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }

    private TextView barButton(String text, int pad) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#FF803F"));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
