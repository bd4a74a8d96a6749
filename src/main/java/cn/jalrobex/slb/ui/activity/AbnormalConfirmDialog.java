/*
 * Builds a confirmation dialog whose title, content and two button labels come from an
 * AbnormalConfirmBean, and reports the user's choice through OnClickListener. The listener may be
 * set after construction, because the click handlers read the field only when tapped. The dialog
 * can also be closed by the back key or an outside touch, which dismisses it without calling
 * either listener method.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AbnormalConfirmBean;

public class AbnormalConfirmDialog extends Dialog {
    public AbnormalConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private OnClickListener onClickListener;
        private View mLayout;
        private AbnormalConfirmDialog mDialog;
        private TextView txt_title;
        private TextView txt_content;
        private TextView txt_cancel;
        private TextView txt_confirm;

        public Builder(Context context, AbnormalConfirmBean abnormalConfirmBean) {
            mContext = context;
            //这里传入自定义的style
            mDialog = new AbnormalConfirmDialog(mContext, R.style.Theme_AppCompat_Dialog);
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_abnormal_confirm, null, false);
            txt_title = mLayout.findViewById(R.id.txt_title);
            txt_content = mLayout.findViewById(R.id.txt_content);
            txt_cancel = mLayout.findViewById(R.id.txt_cancel);
            txt_confirm = mLayout.findViewById(R.id.txt_confirm);

            // A null bean leaves the layout's own texts in place.
            if (abnormalConfirmBean != null) {
                txt_title.setText(abnormalConfirmBean.getTitle());
                txt_content.setText(abnormalConfirmBean.getContent());
                txt_cancel.setText(abnormalConfirmBean.getCancel());
                txt_confirm.setText(abnormalConfirmBean.getConfirm());
            }
            // 设置按钮监听
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel dismisses first, so the dialog closes even when no listener is set.
                    mDialog.dismiss();
                    if (onClickListener == null) {
                        return;
                    }
                    onClickListener.cancel();
                }
            });

            txt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm does nothing without a listener: the dialog stays open and is not
                    // dismissed.
                    if (onClickListener != null) {
                        mDialog.dismiss();
                        onClickListener.confirm();
                    }
                }
            });

        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        /**
         * Attaches the layout and stretches the window to full width; it must run before the
         * dialog is shown.
         */
        public AbnormalConfirmDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            return mDialog;
        }
    }

    /**
     * Callbacks for the two buttons; each runs after the dialog has been dismissed.
     */
    public interface OnClickListener {
        void cancel();// 取消

        void confirm();// 去处理
    }

}
