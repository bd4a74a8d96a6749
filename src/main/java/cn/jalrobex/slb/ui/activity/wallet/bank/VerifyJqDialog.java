/*
 * Collects a verification amount and an SMS code in a dialog, then hands both strings to a
 * caller-supplied listener. The Builder constructor inflates the layout, writes the masked phone
 * prompt and wires both buttons. create() then installs that layout, widens the window to full
 * width and turns off cancelling. The listener is read only when the button is tapped, so
 * setClickListener works before or after create().
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.BindBankCardInfo;

import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

public class VerifyJqDialog extends Dialog {
    public VerifyJqDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * All view setup happens in the constructor, so create() can be called right away and returns
     * the same dialog instance each time.
     */
    public static class Builder {
        private Context mContext;
        private VerifyJqDialog mDialog;
        private EditText editAmount;
        private EditText editCode;
        private Button btnNext;
        private TextView txtPhone;
        private View mLayout;
        /**
         * Stays null unless setClickListener is called. When null, a tap still checks both fields
         * and shows the prompts, but nothing is passed on.
         */
        private onClickListener setNextListener;

        public Builder(Context context, BindBankCardInfo info) {
            mContext = context;
            mDialog = new VerifyJqDialog(mContext, R.style.Theme_AppCompat_Dialog);
            mLayout = ((LayoutInflater) this.mContext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_verify_jq, null, false);

            editAmount = mLayout.findViewById(R.id.edit_amount);
            editCode = mLayout.findViewById(R.id.edit_code);
            btnNext = mLayout.findViewById(R.id.btn_next);
            txtPhone = mLayout.findViewById(R.id.tv_phone);
            // info is dereferenced here, so the constructor needs a non-null BindBankCardInfo. The
            // phone text is set once and does not follow later changes to info.
            txtPhone.setText("已向" + StringUtils.maskString(info.getPhone(), 3, 4) + "发送验证码");
            //关闭
            mLayout.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //金额
                    String amount = editAmount.getText().toString().trim();
                    // Input is trimmed first, so a field holding only spaces counts as empty. The
                    // amount is checked before the code, so only one prompt shows per tap.
                    if (TextUtils.isEmpty(amount)) {
                        ToastUitl.showLong("请输入账户鉴权收款金额");
                        return;
                    }
                    String code = editCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUitl.showLong("请输入短信鉴权验证码");
                        return;
                    }
                    if (null != setNextListener) {
                        setNextListener.onNextClick(amount, code);
                    }
                }
            });
        }

        /**
         * With back-press and outside-touch cancelling both off, the close image is the only
         * dismiss path set up in this class.
         */
        public VerifyJqDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(attributes);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        public Builder setClickListener(onClickListener listener) {
            this.setNextListener = listener;
            return this;
        }

        /**
         * Both arguments are trimmed and never empty, because the click handler returns early
         * otherwise.
         */
        public interface onClickListener {
            void onNextClick(String amount, String code);
        }
    }
}
