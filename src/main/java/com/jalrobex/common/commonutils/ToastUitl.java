/*
 * Shows toasts from any code through the application context. One plain Toast is kept in a static
 * field, and each text call updates it and shows it again; a second Toast is kept for the image
 * variant. Empty text is dropped before any Toast is touched. Toasts are UI objects, so callers
 * need to be on the main thread.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrobex.common.baseapp.BaseApplication;

/**
 * Toast统一管理类：复用同一个Toast，新消息替换旧消息
 */
public class ToastUitl {

    /**
     * Created on first use with the first message and duration. Later calls only change its text
     * and duration, so no second plain Toast is ever made.
     */
    private static Toast toast;
    private static Toast toast2;

    private static Toast initToast(CharSequence message, int duration) {
        Context context = BaseApplication.getBaseAppContext();
        if (toast == null) {
            toast = Toast.makeText(context, message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        return toast;
    }

    /**
     * 短时间显示Toast；空文本不显示
     */
    public static void showShort(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        initToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int strResId) {
        showShort(BaseApplication.getAppResources().getText(strResId));
    }

    /**
     * 长时间显示Toast；空文本不显示
     */
    public static void showLong(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        initToast(message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int strResId) {
        showLong(BaseApplication.getAppResources().getText(strResId));
    }

    /**
     * 自定义显示Toast时间（毫秒；超过2000按长时间显示）
     */
    public static void show(CharSequence message, int duration) {
        if (TextUtils.isEmpty(message)) return;
        // Only two lengths exist, so the milliseconds just pick one: 3500 gives LENGTH_LONG, while
        // 2000 or 1500 gives LENGTH_SHORT.
        initToast(message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int strResId, int duration) {
        // The given context is used only to resolve the string; the toast itself still uses the
        // application context.
        show(context.getResources().getText(strResId), duration);
    }

    /**
     * 居中显示带图片的Toast
     */
    public static Toast showToastWithImg(String tvStr, int imageResource) {
        Context context = BaseApplication.getBaseAppContext();
        if (toast2 == null) {
            // Only the Toast object is reused; a fresh layout is built and set on it on every
            // call.
            toast2 = new Toast(context);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DisplayUtil.dip2px(16);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        ImageView iv = new ImageView(context);
        // A resource id of 0 or below leaves the image empty, but the ImageView is still added
        // above the text.
        if (imageResource > 0) {
            iv.setImageResource(imageResource);
        }
        layout.addView(iv);
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(TextUtils.isEmpty(tvStr) ? "" : tvStr);
        layout.addView(tv);
        toast2.setView(layout);
        toast2.setGravity(Gravity.CENTER, 0, 0);
        toast2.setDuration(Toast.LENGTH_SHORT);
        toast2.show();
        return toast2;
    }
}
