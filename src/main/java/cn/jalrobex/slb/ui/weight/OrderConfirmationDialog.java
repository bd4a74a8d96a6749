/*
 * Builds a full-width message dialog with a single button that always closes it. The Builder
 * inflates the layout and wires the button in its constructor. Setters put text into the message
 * and button views and store an optional listener, and create() applies the width and cancel
 * rules. A click runs the listener first, if there is one, and then dismisses, so the listener
 * sees the dialog still showing.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalrobex.slb.R;

/**
 * 只有一个 继续/确认 按钮 点击后关闭
 */

public class OrderConfirmationDialog extends Dialog {
    public OrderConfirmationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private OrderConfirmationDialog mDialog;
        private View mLayout;

        private TextView txt_next;
        private TextView txt_message;
        private View.OnClickListener setNextListener;

        /**
         * Defaults to false, so outside touches do not close the dialog unless
         * setCanceledTouchOutside(true) is called before create().
         */
        private boolean isOutsideAllowClose = false;


        public Builder(Context context) {
            mContext = context;
            mDialog = new OrderConfirmationDialog(context, R.style.Theme_AppCompat_Dialog);
            mLayout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_order_confirmation, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            txt_message = (TextView) mLayout.findViewById(R.id.txt_message);
            txt_next = (TextView) mLayout.findViewById(R.id.txt_next);
            txt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismissal, and the dialog closes even when no
                    // listener was set.
                    if (setNextListener != null)
                        setNextListener.onClick(v);

                    mDialog.dismiss();
                }
            });

        }

        public Builder setMessage(String text) {
            txt_message.setText(text);
            return this;
        }

        public Builder setNextButtonText(String text) {
            txt_next.setText(text);
            return this;
        }

        public Builder setNextButton(View.OnClickListener listener) {
            setNextListener = listener;
            return this;
        }

        /**
         * Only create() reads this flag, so calling this after create() has no effect on the
         * dialog.
         */
        public Builder setCanceledTouchOutside(boolean isOutsideAllowClose) {
            this.isOutsideAllowClose = isOutsideAllowClose;
            return this;
        }

        public OrderConfirmationDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(layoutParams);
            // The back key closes the dialog whatever the outside-touch flag says.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(isOutsideAllowClose);
            return mDialog;
        }
    }
}
