/*
 * Builds a full-width dialog with a title, a message, an image, a close icon and two optional
 * action buttons. The Builder inflates the layout and wires the clicks in its constructor. Setters
 * write straight into the views or store listeners, and create() sets the window width and cancel
 * rules and returns the dialog. An action button dismisses and then calls its listener, while the
 * close icon only dismisses.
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

public class PayInfoDialog extends Dialog {

    private PayInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private PayInfoDialog mDialog;
        private View mLayout;
        private TextView txtTitle;
        private TextView txtMessage;
        private ImageView imageViewInfo;
        private TextView txtLeft;
        private TextView txtRight;

        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        private ImageView imageViewClose;

        public Builder(Context context) {
            mDialog = new PayInfoDialog(context, R.style.Theme_AppCompat_Dialog);
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pay_dialog, null, false);
            txtTitle = (TextView) mLayout.findViewById(R.id.txt_info);
            // setMessage() writes into this view, whose id is txt_price.
            txtMessage = (TextView) mLayout.findViewById(R.id.txt_price);
            imageViewInfo = (ImageView) mLayout.findViewById(R.id.image_info);
            txtLeft = (TextView) mLayout.findViewById(R.id.txt_left);
            txtRight = (TextView) mLayout.findViewById(R.id.txt_right);
            imageViewClose = (ImageView) mLayout.findViewById(R.id.image_close);


            // Closes without notifying either button listener.
            imageViewClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            txtLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If setLeftButton() set no listener, the click is ignored and the dialog
                    // stays open. Otherwise the dialog closes before the listener runs.
                    if (leftBtnListener != null) {
                        mDialog.dismiss();
                        leftBtnListener.onClick(v);
                    }
                }
            });

            txtRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same rule as the left button, driven by setRightButton().
                    if (rightBtnListener != null) {
                        mDialog.dismiss();
                        rightBtnListener.onClick(v);
                    }
                }
            });
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

        public Builder setMessage(String text) {

            txtMessage.setText(text);
            return this;
        }

        /**
         * Takes a drawable resource id and shows it in the info image.
         */
        public Builder setIcon(int iconId) {

            imageViewInfo.setImageResource(iconId);
            return this;
        }

        public Builder setIcon(Bitmap bitmap) {


            return this;
        }

        public Builder setTitle(String title) {
            txtTitle.setText(title);
            return this;
        }

        public Builder setLeftButton(String text, View.OnClickListener listener) {
            txtLeft.setText(text);
            leftBtnListener = listener;
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener listener) {
            txtRight.setText(text);
            rightBtnListener = listener;
            return this;
        }

        public PayInfoDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(layoutParams);
            // The back key closes the dialog, but taps outside it do not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }

}
