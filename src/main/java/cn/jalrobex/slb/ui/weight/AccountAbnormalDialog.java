/*
 * Builds a full-width message dialog with one button. The Builder inflates the layout and wires
 * the button in its constructor, setMessage and setNextButton fill in the content, and create
 * installs the layout and applies the window settings. The builder holds a single dialog instance
 * from the start, so every call to create returns that same object.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalrobex.slb.R;

/**
 * Dialog telling the user the account is abnormal, with the server's message and a single
 * button. It can't be cancelled: the only way out is the button, which dismisses and runs the
 * listener given to setNextButton.
 */
public class AccountAbnormalDialog extends Dialog {

    public AccountAbnormalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Made in the constructor, not in create, so the button handler can always reach it;
         * create only finishes setting it up and hands it out.
         */
        private AccountAbnormalDialog mDialog;
        private View mLayout;
        private TextView txtMessage;
        private TextView txtNext;
        private View.OnClickListener nextListener;

        public Builder(Context context) {
            mDialog = new AccountAbnormalDialog(context, R.style.Theme_AppCompat_Dialog);
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_account_abnormal, null, false);
            txtMessage = (TextView) mLayout.findViewById(R.id.txt_message);
            txtNext = (TextView) mLayout.findViewById(R.id.txt_next);
            // nextListener is read at tap time, not when the handler is wired, so setNextButton
            // may be called in any order, even after create. The dialog is dismissed before the
            // listener runs.
            txtNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (nextListener != null) {
                        nextListener.onClick(v);
                    }
                }
            });
        }

        public Builder setMessage(String message) {
            // Writes straight into the inflated view, so the text shown is whatever was set last
            // before or after create.
            txtMessage.setText(message);
            return this;
        }

        public Builder setNextButton(View.OnClickListener listener) {
            this.nextListener = listener;
            return this;
        }

        public AccountAbnormalDialog create() {
            // The content must be set before the window attributes are adjusted; the width is then
            // forced to MATCH_PARENT so the dialog spans the screen width instead of the theme's
            // default width.
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            // Both the back key and taps outside are blocked, which leaves the button as the only
            // way to dismiss it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
