/*
 * Keeps at most one loading dialog in a static field. Each show first cancels and drops the
 * previous dialog, then inflates the message layout into a new dialog and shows it.
 * cancelDialogForLoading closes whichever dialog is current.
 */
package com.jalrobex.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrobex.common.R;

/**
 * 全局唯一的加载对话框：再次显示时先关掉上一个
 */
public class LoadingDialog {
    /**
     * 加载数据对话框
     */
    private static Dialog mLoadingDialog;

    /**
     * 显示加载对话框
     *
     * @param msg        对话框显示内容
     * @param cancelable 对话框是否可以取消
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        // Cancelling first keeps a single dialog on screen and drops the reference to any earlier
        // one.
        cancelDialogForLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_loading, null);
        TextView loadingText = (TextView) view.findViewById(R.id.common_loading_text);
        loadingText.setText(msg);

        mLoadingDialog = new Dialog(context, R.style.CommonLoadingDialog);
        mLoadingDialog.setCancelable(cancelable);
        // Touches outside the dialog never close it; the cancelable flag only governs whether the
        // back key can.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 显示"加载中..."，可按返回键取消
     */
    public static Dialog showDialogForLoading(Activity context) {
        // The default message comes from a string resource, and the back key may cancel the
        // dialog.
        return showDialogForLoading(context, context.getString(R.string.common_loading), true);
    }

    /**
     * 关闭加载对话框
     */
    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            try {
                mLoadingDialog.cancel();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // The field is cleared even when cancel throws, so the next show starts fresh.
            mLoadingDialog = null;
        }
    }
}
