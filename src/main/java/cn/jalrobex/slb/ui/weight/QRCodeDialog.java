/*
 * Shows a dialog with a QR code for a given text, with the app icon as its centre logo and the
 * same text shown below it. The Builder constructor inflates the layout, generates the code bitmap
 * and wires the close and "paid" views. Both views dismiss the dialog and then notify the optional
 * listener. create() sizes the window to wrap its content and returns the dialog.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.QRCodeUtil;

public class QRCodeDialog extends Dialog {
    /**
     * Public, unlike PaySMSCodeDialog's constructor, so it can be built with any theme outside the
     * Builder.
     */
    public QRCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 接口
     */
    public interface OnQRCodeListener {
        //点击关闭
        void onDismiss();
    }

    /**
     * 构建
     */
    public static class Builder {

        private Context mContext;
        private QRCodeDialog mDialog;
        private View mLayout;

        private ImageView codeImage;
        private TextView tv_paid;
        private TextView tv_order_no;
        private ImageView image_close;
        /**
         * The logo bitmap is decoded once per Builder and passed to QRCodeUtil.
         */
        private Bitmap bitmap;

        OnQRCodeListener onQRCodeListener;

        /**
         * message is both the encoded QR content and the text shown in tv_order_no.
         */
        public Builder(Context context, String message) {

            mContext = context;

            mDialog = new QRCodeDialog(mContext, R.style.Theme_AppCompat_Dialog);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mLayout = inflater.inflate(R.layout.dialog_qr_code, null, false);

            codeImage = mLayout.findViewById(R.id.code_image);
            tv_paid = mLayout.findViewById(R.id.tv_paid);
            tv_order_no = mLayout.findViewById(R.id.tv_order_no);
            image_close = mLayout.findViewById(R.id.image_close);

            tv_order_no.setText(message);

            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.slb_icon);
            // 500 is passed as the size argument; the QR image is generated right away on the
            // calling thread.
            Bitmap qrCodeWithLogo = QRCodeUtil.createQRCodeWithLogo(message, 500, bitmap);
            codeImage.setImageBitmap(qrCodeWithLogo);

            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before checking the listener, so the dialog closes even if no
                    // listener is set.
                    mDialog.dismiss();
                    if (onQRCodeListener == null) {
                        return;
                    }
                    onQRCodeListener.onDismiss();
                }
            });
            // Does the same as close, so a listener cannot tell a "paid" tap from a close tap.
            tv_paid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (onQRCodeListener == null) {
                        return;
                    }
                    onQRCodeListener.onDismiss();
                }
            });
        }

        public QRCodeDialog create() {

            // Content and window both wrap the layout, so the dialog is only as wide as the QR
            // image and text need.
            mDialog.setContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCancelable(true);
            // The back key cancels the dialog without calling onQRCodeListener; outside touches
            // are ignored.
            mDialog.setCanceledOnTouchOutside(false);

            return mDialog;

        }


        /**
         * Returns this for chaining; it can be set before or after create() because handlers read
         * the field at click time.
         */
        public Builder setOnClickListener(OnQRCodeListener listener) {
            onQRCodeListener = listener;
            return this;
        }

    }
}
