/*
 * Builds a payment-password dialog that holds a grid password input, an error text and a close
 * image. The Builder inflates the layout and creates the dialog in its constructor, then exposes
 * those three views as public fields for the caller to wire up. About 100 ms after construction it
 * calls a non-public focus method on the password view by reflection. create() stretches the
 * window to full width and returns the dialog, which the back key can cancel but an outside touch
 * cannot.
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

import com.jungly.gridpasswordview.GridPasswordView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SimplePayPwdDialog extends Dialog {
    private SimplePayPwdDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context mContext;
        private SimplePayPwdDialog mDialog;
        private View mLayout;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;
        public GridPasswordView payPsdInputView;
        public ImageView imageClose;
        public TextView txtError;
        public Builder(Context context) {
            this.mContext = context;

            // The dialog is created up front, so the views below exist and can be configured
            // before create() is called.
            mDialog = new SimplePayPwdDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mLayout = inflater.inflate(R.layout.simple_paypwd_dialog, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            txtError=(TextView)mLayout.findViewById(R.id.txt_error);

            payPsdInputView = (GridPasswordView)mLayout.findViewById(R.id.password);
            // The call runs later on the view's message queue, not inside the constructor. Any
            // failure in the reflective lookup or call is printed and swallowed, so the dialog
            // still opens, only without forced focus.
            payPsdInputView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        setObjectFunction(payPsdInputView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);

            imageClose = (ImageView)mLayout.findViewById(R.id.image_close);
        }

        // Invokes the view's non-public forceInputViewGetFocus method via reflection.
        public static void setObjectFunction(Object obj) throws SecurityException,
                NoSuchMethodException, IllegalArgumentException, InvocationTargetException,
                IllegalAccessException {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses, so a
            // subclass of the view throws NoSuchMethodException here.
            Method fun = obj.getClass().getDeclaredMethod("forceInputViewGetFocus");

            // Without this, invoke on a non-public method throws IllegalAccessException.
            fun.setAccessible(true);
            fun.invoke(obj);
        }


        public Builder setIcon(Bitmap icon){
            return this;
        }

        /**
         * Empties the digits typed so far, for example after a wrong password so the user can
         * retry in the same dialog.
         */
        public void reSet(){
            payPsdInputView.clearPassword();
        }
        
        public SimplePayPwdDialog create() {
            // Each call sets the same inflated layout on the same dialog instance and returns that
            // one instance.
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams lp = mDialog.getWindow()
                    .getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
