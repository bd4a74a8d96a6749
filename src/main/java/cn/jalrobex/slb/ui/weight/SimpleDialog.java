/*
 * Builds a general alert dialog with a title, message, content text, icon, close image and two
 * buttons, set up through chained setters before create. Each button dismisses and then calls its
 * listener, but only when one has been set; otherwise a tap does nothing. The close image always
 * dismisses. create applies full width and the outside-touch choice made with
 * setCancelOnTouchOutside.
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

public class SimpleDialog extends Dialog {

    private SimpleDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private SimpleDialog mDialog;
        private View mLayout;
        private TextView txtTitle, txtMessage, txtContent;
        private ImageView imageViewInfo, imageViewClose;
        private TextView txtRight, txtLeft;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;
        /**
         * Read only in create, so changing it after create has no effect. It defaults to not
         * cancelling on outside touch.
         */
        boolean isCancelOnTouchOutside = false;

        public Builder setIcon(Bitmap icon) {
            return this;
        }

        public Builder(Context context) {
            this.mContext = context;
            mDialog = new SimpleDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.simple_dialog, null, false);
            txtTitle = (TextView) mLayout.findViewById(R.id.txt_info);

            txtMessage = (TextView) mLayout.findViewById(R.id.txt_message);
            txtContent = (TextView) mLayout.findViewById(R.id.txt_content);
            imageViewInfo = (ImageView) mLayout.findViewById(R.id.image_info);
            txtLeft = (TextView) mLayout.findViewById(R.id.txt_left);
            txtRight = (TextView) mLayout.findViewById(R.id.txt_right);
            imageViewClose = (ImageView) mLayout.findViewById(R.id.image_close);
            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            txtLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the tap is ignored and the dialog stays open. With one,
                    // the dialog is dismissed before the listener runs.
                    if (leftBtnListener != null) {
                        mDialog.dismiss();
                        leftBtnListener.onClick(view);
                    }
                }
            });
            txtRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same rule as the left button: no listener means the tap does nothing.
                    if (rightBtnListener != null) {
                        mDialog.dismiss();
                        rightBtnListener.onClick(v);
                    }
                }
            });
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Takes a drawable resource id for the info image.
         */
        public Builder setIcon(int resIcon) {
            imageViewInfo.setImageResource(resIcon);
            return this;
        }

        public Builder setTitle(String title) {
            txtTitle.setText(title);
            return this;
        }

        /**
         * TextView.setTextSize(float) reads the value in scaled pixels (sp).
         */
        public Builder setTitleSize(float size) {
            txtTitle.setTextSize(size);
            return this;
        }

        /**
         * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
         */
        public Builder setTitleVisibility(int visibility) {
            txtTitle.setVisibility(visibility);
            return this;
        }

        public Builder setMessage(String message) {
            txtMessage.setText(message);
            return this;
        }

        public Builder setMessageVisibility(int visibility) {
            txtMessage.setVisibility(visibility);
            return this;
        }

        public Builder setContent(String message) {
            txtContent.setText(message);
            return this;
        }

        /**
         * Takes a CharSequence so styled text such as a Spanned keeps its spans. It writes to the
         * same view as setContent, so the last call wins.
         */
        public Builder setContentHtml(CharSequence message) {
            txtContent.setText(message);
            return this;
        }

        public Builder setContentSize(float size) {
            txtContent.setTextSize(size);
            return this;
        }

        public Builder setContentVisibility(int visibility) {
            txtContent.setVisibility(visibility);
            return this;
        }

        public Builder setCloseViewVisibility(int visibility){
            imageViewClose.setVisibility(visibility);
            return this;
        }

        public Builder setLeftButton(String text,
                                     final View.OnClickListener listener) {
            // Null or empty text hides the left button; any other text shows it again.
            if (text == null || text.equals("")) {
                txtLeft.setVisibility(View.GONE);
            } else {
                txtLeft.setVisibility(View.VISIBLE);
            }
            txtLeft.setText(text);
            this.leftBtnListener = listener;
            return this;
        }

        public Builder setRightButton(String text,
                                      final View.OnClickListener listener) {
            // Unlike the left button, the right one stays visible whatever text is given.
            txtRight.setText(text);
            this.rightBtnListener = listener;
            return this;
        }

        /**
         * 设置是否点击外部消失
         */
        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            isCancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * setContentView replaces the content added in the constructor with the same layout. The
         * width is set to full screen, and back always cancels.
         */
        public SimpleDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow()
                    .getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(isCancelOnTouchOutside);
            return mDialog;
        }

    }
}
