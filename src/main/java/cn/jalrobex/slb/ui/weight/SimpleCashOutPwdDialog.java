/*
 * Builds a cash-out password dialog showing the amount, a service fee of 0.3% of it, and a grid
 * password input that is given focus by reflection shortly after construction. The input, close
 * image and error text are public fields, so the caller wires their behaviour; reSet clears the
 * digits typed so far.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import java.text.DecimalFormat;

public class SimpleCashOutPwdDialog extends Dialog {


    private SimpleCashOutPwdDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private TextView txtCashServiceNumber;

        private SimpleCashOutPwdDialog mDialog;
        private View mLayout;


        public GridPasswordView payPsdInputView;
        public ImageView imageClose;
        public TextView txtError;
        private TextView txtCashNumber;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        public Builder setIcon(Bitmap icon) {
            return this;
        }

        public Builder(Context context, double amount) {
            mDialog = new SimpleCashOutPwdDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.simple_cashout_dialog, null,
                    false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            txtError = (TextView) mLayout.findViewById(R.id.txt_error);
            txtCashNumber = (TextView) mLayout.findViewById(R.id.txt_money);
            txtCashServiceNumber = (TextView) mLayout.findViewById(R.id.txt_cost_service);
            // The double is concatenated as is, so 100 shows as "¥100.0".
            txtCashNumber.setText("¥" + amount);
            // The fee is amount × 0.003, formatted with "#.00". For example, 100 gives 0.3, shown
            // as "¥.30" because # adds no leading zero; 1000 gives "¥3.00".
            txtCashServiceNumber.setText("¥" + new DecimalFormat("#.00").format(amount * 0.003));

            payPsdInputView = (GridPasswordView) mLayout
                    .findViewById(R.id.password);

            payPsdInputView.setBackgroundColor(Color.RED);
            // Force focus onto the password input once the view is laid out
            payPsdInputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the reflective call fails, the trace is printed and swallowed, so the
                    // dialog still works, only without forced focus.
                    try {
                        setObjectFunction(payPsdInputView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
            imageClose = (ImageView) mLayout.findViewById(R.id.image_close);
        }

        /**
         * getDeclaredMethod searches only the runtime class itself, not its superclasses. It
         * throws NoSuchMethodException if that class declares no no-argument
         * forceInputViewGetFocus. setAccessible lets a private method be invoked.
         */
        public static void setObjectFunction(Object object) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InvocationTargetException, IllegalAccessException {
            Method method = object.getClass().getDeclaredMethod("forceInputViewGetFocus");
            method.setAccessible(true);
            method.invoke(object);
        }

        /**
         * 重新设置
         */
        public void reSet() {
            payPsdInputView.clearPassword();
        }


        /**
         * Full width. Back cancels the dialog; a touch outside does not.
         */
        public SimpleCashOutPwdDialog create() {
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
