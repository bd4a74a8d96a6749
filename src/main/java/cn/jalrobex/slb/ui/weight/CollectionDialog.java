/*
 * Builds a full-width popup from a single inflated layout with a title, a tip, a message, content
 * text, an icon, a close image and two text buttons. The Builder creates the dialog and wires
 * every click in its constructor, and its setters write straight into the child views. create()
 * then applies the window width and the cancel rules and returns the dialog. Each Builder owns
 * exactly one dialog instance, so calling create() again returns the same object.
 */
package cn.jalrobex.slb.ui.weight;

import android.annotation.SuppressLint;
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

/**
 * dip自定义dialog
 */
public class CollectionDialog extends Dialog {

    private CollectionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private CollectionDialog mDialog;
        private View mLayout;
        private TextView txtTitle;
        private TextView txtMessage;
        private TextView txtTip;
        private TextView txtContent;
        private ImageView imageViewInfo;
        private ImageView imageViewClose;
        private TextView txtLeft;
        private TextView txtRight;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;
        /**
         * Read only in create(), so changing it after create() has no effect.
         */
        boolean isCancelOnTouchOutside = false;

        @SuppressLint("InflateParams")
        public Builder(Context context) {
            this.mContext = context;
            // The dialog is created and the layout is added up front so the setters can change
            // views before create() is called.
            mDialog = new CollectionDialog(mContext, R.style.Theme_AppCompat_Dialog);
            LayoutInflater layoutInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            mLayout = layoutInflater.inflate(R.layout.collection_dialog, null, false);
            txtTitle = mLayout.findViewById(R.id.txt_info);
            txtMessage = mLayout.findViewById(R.id.txt_message);
            txtContent = mLayout.findViewById(R.id.txt_content);
            txtTip = mLayout.findViewById(R.id.title);
            imageViewInfo = mLayout.findViewById(R.id.image_info);
            txtLeft = mLayout.findViewById(R.id.txt_left);
            txtRight = mLayout.findViewById(R.id.txt_right);
            imageViewClose = mLayout.findViewById(R.id.image_close);

            // The close image always dismisses and calls no listener.
            imageViewClose.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            txtLeft.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap on the left button does nothing and the dialog
                    // stays open. Dismissing before the callback lets the callback open another
                    // dialog.
                    if (leftBtnListener != null) {
                        mDialog.dismiss();
                        leftBtnListener.onClick(v);
                    }
                }
            });

            txtRight.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (rightBtnListener != null) {
                        mDialog.dismiss();
                        rightBtnListener.onClick(v);
                    }
                }
            });

            // create() later sets this same layout as the content view again and replaces whatever
            // this call added.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setIcon(int resId) {
            imageViewInfo.setImageResource(resId);
            return this;
        }

        public Builder setIcon(Bitmap bitmap){
            return this;
        }

        public Builder setTitle(String title) {
            txtTitle.setText(title);
            return this;
        }

        public Builder setTip(String tip) {
            txtTip.setText(tip);
            return this;
        }

        public Builder setTitleSize(float size) {
            txtTitle.setTextSize(size);
            return this;
        }

        public Builder setTitleVisibility(int arg) {
            txtTitle.setVisibility(arg);
            return this;
        }

        public Builder setMessage(String message) {
            txtMessage.setText(message);
            return this;
        }

        public Builder setMessageVisibility(int arg) {
            txtMessage.setVisibility(arg);
            return this;
        }

        public Builder setContent(String message) {
            txtContent.setText(message);
            return this;
        }

        public Builder setContentHtml(CharSequence message){
            txtContent.setText(message);
            return this;
        }

        public Builder setContentSize(float size) {
            txtContent.setTextSize(size);
            return this;
        }

        public Builder setContentVisibility(int arg) {
            txtContent.setVisibility(arg);
            return this;
        }

        public Builder setCloseViewVisibility(int arg) {
            imageViewClose.setVisibility(arg);
            return this;
        }

        public Builder setLeftButton(String text,
                                     View.OnClickListener listener) {
            // Hides the left button for a null or empty label, so setLeftButton("", l) keeps the
            // listener but leaves nothing to tap.
            if (text == null || text.equals("")) {
                txtLeft.setVisibility(View.GONE);
            } else {
                txtLeft.setVisibility(View.VISIBLE);
            }
            txtLeft.setText(text);
            this.leftBtnListener = listener;
            return this;
        }

        /**
         * Unlike the left button, this never changes visibility, so an empty label still leaves a
         * visible button.
         */
        public Builder setRightButton(String text,
                                      View.OnClickListener listener) {
            txtRight.setText(text);
            this.rightBtnListener = listener;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean isCancelOnTouchOutside) {
            this.isCancelOnTouchOutside = isCancelOnTouchOutside;
            return this;
        }

        /**
         * Can only be called after the constructor has run, because it reuses the dialog and
         * layout built there. Setting the width through the window attributes stretches the dialog
         * across the screen. Back press can cancel it, and an outside touch cancels only if
         * setCancelOnTouchOutside(true) was called.
         */
        public CollectionDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(p);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(isCancelOnTouchOutside);
            return mDialog;
        }

    }

}
