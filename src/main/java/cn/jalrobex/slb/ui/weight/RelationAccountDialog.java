/*
 * A non-cancelable, full-width dialog that shows a name, a phone number and a message, with two
 * action buttons. The nested Builder creates the dialog and inflates its layout in its
 * constructor, fills the text views through chained setters and stores the button click handlers.
 * create() then attaches the layout and window settings and returns that same dialog instance.
 * Each button dismisses the dialog and then runs its stored handler.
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
 * 关联账户Dialog
 */
public class RelationAccountDialog extends Dialog {

    public RelationAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each Builder owns exactly one dialog, so calling create() again sets the content again and
     * returns the same instance.
     */
    public static class Builder {

        private RelationAccountDialog mDialog;
        private Context mContext;
        private View mLayout;

        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_content;
        private TextView tv_cancel;
        private TextView tv_confirm;

        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        public Builder(Context context) {
            mContext = context;
            mDialog = new RelationAccountDialog(context, R.style.Theme_AppCompat_Dialog);
            // The layout is inflated with no parent, so the root's own layout params are dropped;
            // create() supplies match-parent width and wrap-content height instead.
            mLayout = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.msg_relation_account_dialog, null, false);
            tv_name = (TextView) mLayout.findViewById(R.id.tv_name);
            tv_phone = (TextView) mLayout.findViewById(R.id.tv_phone);
            tv_content = (TextView) mLayout.findViewById(R.id.tv_content);
            tv_cancel = (TextView) mLayout.findViewById(R.id.tv_cancel);
            tv_confirm = (TextView) mLayout.findViewById(R.id.tv_confirm);
            // A click dismisses the dialog and forwards only when a left handler has been stored;
            // with none, the tap has no effect.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so setLeftButton may be called
                    // before or after create().
                    if (leftBtnListener != null) {
                        mDialog.dismiss();
                        leftBtnListener.onClick(view);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightBtnListener != null) {
                        mDialog.dismiss();
                        rightBtnListener.onClick(view);
                    }
                }
            });
        }

        public Builder setTitle(String name) {
            tv_name.setText(name);
            return this;
        }

        public Builder setPhone(String phone) {
            tv_phone.setText(phone);
            return this;
        }

        public Builder setContent(String content) {
            tv_content.setText(content);
            return this;
        }


        public Builder setLeftButton(String text, View.OnClickListener listener) {
            leftBtnListener = listener;
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener listener) {
            rightBtnListener = listener;
            return this;
        }

        /**
         * Setting the window attributes to MATCH_PARENT lets the dialog span the screen width,
         * which the content params alone do not do under a dialog theme. Back-press and
         * outside-touch cancelling are turned off, so the dialog's own views close it only through
         * the two buttons.
         */
        public RelationAccountDialog create() {
            mDialog.setContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams lp= mDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }
}
