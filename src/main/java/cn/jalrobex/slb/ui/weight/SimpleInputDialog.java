/*
 * Builds a payment-password dialog from a layout holding a PayPsdInputView, error text and a close
 * image. These are exposed as public fields so the caller wires input and closing; the builder
 * itself attaches no listeners.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;

public class SimpleInputDialog extends Dialog {

    private SimpleInputDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private SimpleInputDialog mDialog;
        private View mLayout;

        /**
         * Public so callers can read input, show errors and handle closing. They are assigned in
         * the constructor, so they are ready before create.
         */
        public PayPsdInputView payPsdInputView;
        public ImageView imageClose;
        public TextView txtError;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        public Builder setIcon(Bitmap icon) {
            return this;
        }

        public Builder(Context context) {
            this.mContext = context;
            mDialog = new SimpleInputDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.simple_paypwd_dialog, null,
                    false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            txtError = (TextView) mLayout.findViewById(R.id.txt_error);

            payPsdInputView = (PayPsdInputView) mLayout
                    .findViewById(R.id.password);

            imageClose=(ImageView)mLayout.findViewById(R.id.image_close);

        }


        /**
         * Replaces the constructor's content with the same layout and uses full width. Back
         * cancels the dialog; a touch outside does not.
         */
        public SimpleInputDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow()
                    .getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }
}
