/*
 * Builds a contact dialog that shows a nickname and a phone number with a call image and a close
 * image. The Builder inflates the layout, finds the views and wires both images in its
 * constructor. Close only dismisses the dialog. Call dismisses it and then hands the click to an
 * optional listener set through setCallListener. setNickName and setPhone write labelled text into
 * the two text views, and create() stretches the window to full width and returns the dialog.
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

public class SimpledPhoneDialog extends Dialog {
    private SimpledPhoneDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context mContext;
        private SimpledPhoneDialog mDialog;
        private View mLayout;

        private TextView txtNickName;
        private TextView txtTelephone;
        private ImageView imageCallPhone;
        private ImageView imageViewClose;

        private View.OnClickListener onClickListener;

        public Builder(Context context) {
            this.mContext = context;

            mDialog = new SimpledPhoneDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mLayout = inflater.inflate(R.layout.simple_phone_dialog, null, false);

            txtNickName=(TextView)mLayout.findViewById(R.id.txt_nickname);
            txtTelephone=(TextView)mLayout.findViewById(R.id.txt_telephone);
            imageCallPhone=(ImageView)mLayout.findViewById(R.id.image_callphone);
            imageViewClose=(ImageView)mLayout.findViewById(R.id.image_close);

            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

            imageCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the callback runs, and the listener receives
                    // the call image view as its argument. If no listener is set, the tap only
                    // closes the dialog.
                    mDialog.dismiss();

                    if(onClickListener!=null)
                        onClickListener.onClick(view);
                }
            });

            // The layout is attached here after its listeners are wired. create() later sets the
            // same view as the content again.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Replaces any earlier listener. Passing null turns a tap on the call image into a plain
         * close.
         */
        public Builder setCallListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;

            return this;
        }

        public Builder setNickName(String nikeName) {
            // The text is built by string concatenation, so "A" becomes "联系人:A" and null becomes
            // "联系人:null".
            txtNickName.setText("联系人:" + nikeName);

            return this;
        }

        public Builder setPhone(String phone) {
            // Built the same way as the nickname, for example "123" becomes "联系电话:123".
            txtTelephone.setText("联系电话:" + phone);

            return this;
        }

        public Builder setIcon(Bitmap icon){
            return this;
        }

        public Builder setIcon(int resId){
            return this;
        }

        public SimpledPhoneDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams lp = mDialog.getWindow()
                    .getAttributes();
            // MATCH_PARENT on the window's width lets the dialog span the screen instead of taking
            // the theme's default width.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
