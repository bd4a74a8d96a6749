/*
 * Builds a payment SMS-verification dialog through a nested Builder. The Builder constructor
 * inflates the layout, finds its views, adjusts them from the PayDialogInfo "act" value and wires
 * the click handlers. Each handler reads onSMSCodeListener only when the click happens, so the
 * usual order is constructor, then setOnClickListener, then create(). create() sets the window to
 * full width and returns the dialog. Getters let the caller fill in the amount, rate and
 * pay-channel views after construction.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PayDialogInfo;

import com.jalrobex.common.weight.TimerButton;

public class PaySMSCodeDialog extends Dialog {


    /**
     * Private, so instances come only from Builder, which always passes the Theme_AppCompat_Dialog
     * style.
     */
    private PaySMSCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 接口
     */
    public interface OnSMSCodeListener {
        //提交
        void onSubmit(String code);
        //点击关闭
        void onDismiss();
        //点击重新获取短信
        void onClickTimeBtn();
    }

    /**
     * 构建
     */
    public static class Builder {

        private Context mContext;
        private PaySMSCodeDialog mDialog;
        private View mLayout;

        /**
         * Looked up once from mLayout in the Builder constructor; several are handed out through
         * the getters below so callers can fill them in.
         */
        private ImageView imageClose;
        private TextView txtTop;
        private TextView txtTitle;
        private TextView txtMessage;
        private TimerButton timerButton;
        private EditText editCode;
        private Button btnSubmit;
        private TextView txtError;
        private TextView txtFeilv;
        private View viewLinePay;
        private TextView txtMoney;
        private ImageView imagePay;
        private ImageView imageMore;
        private RelativeLayout layoutPay;
        private TextView txtPayChanel;
        private TextView tvKeyAccount;

        /**
         * Read at click time, so setting it after the constructor still takes effect; while it is
         * null, submit and resend taps do nothing and close only stops the timer.
         */
        OnSMSCodeListener onSMSCodeListener;

        /**
         * isLoginPhone only picks which phone number the help dialog mentions; a null info skips
         * every act-specific change and keeps the layout defaults.
         */
        public Builder(Context context,boolean isLoginPhone, PayDialogInfo info) {

            mContext = context;

            mDialog = new PaySMSCodeDialog(mContext, R.style.Theme_AppCompat_Dialog);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mLayout = inflater.inflate(R.layout.layout_dialog_pay_smscode, null, false);

            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            imageClose = mLayout.findViewById(R.id.image_close);
            txtTop = mLayout.findViewById(R.id.txtTop);
            txtMessage = mLayout.findViewById(R.id.txt_message);
            timerButton = mLayout.findViewById(R.id.btn_req_code);
            editCode = mLayout.findViewById(R.id.edit_code);
            btnSubmit = mLayout.findViewById(R.id.btn_submit);
            txtError = mLayout.findViewById(R.id.txt_error);
            txtFeilv = mLayout.findViewById(R.id.txt_feilv);
            viewLinePay = mLayout.findViewById(R.id.view_line_pay);
            txtMoney = mLayout.findViewById(R.id.txt_money);
            imagePay = mLayout.findViewById(R.id.image_pay);
            layoutPay = mLayout.findViewById(R.id.layout_pay);
            txtPayChanel = mLayout.findViewById(R.id.txt_pay);
            imageMore = mLayout.findViewById(R.id.image_more);
            txtTitle = mLayout.findViewById(R.id.txt_title);
            tvKeyAccount = mLayout.findViewById(R.id.tv_key_account);

            if (info != null) {
                String keyAccountMoney = info.getKeyAccountMoney();
                String act = info.getAct();
                boolean is_need_repay = info.isIs_need_repay();
                // "podetail" may show the credit line, "ponodetail" hides the whole pay-channel
                // row and retitles the dialog, and any other act leaves the layout untouched.
                if ("podetail".equals(act)) {
                    // For example, keyAccountMoney "20.00" with is_need_repay false shows "额度支付：
                    // ¥20.00"; an empty amount or a needed repay keeps the view's layout
                    // visibility.
                    if (!TextUtils.isEmpty(keyAccountMoney) && !is_need_repay) {
                        tvKeyAccount.setVisibility(View.VISIBLE);
                        tvKeyAccount.setText("额度支付： ¥" + keyAccountMoney);
                    }
                } else if ("ponodetail".equals(act)) {
                    viewLinePay.setVisibility(View.GONE);
                    layoutPay.setVisibility(View.GONE);
                    tvKeyAccount.setVisibility(View.GONE);
                    txtTitle.setText("支付额度");
                }
            }

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSMSCodeListener == null) {
                        return;
                    }
                    // The raw text is forwarded unchecked, possibly empty, so the listener must
                    // validate it.
                    String code = editCode.getText().toString();
                    onSMSCodeListener.onSubmit(code);
                }
            });

            // Fixed once here and captured by the help-tap handler below.
            String meaaage = isLoginPhone ? "当前登录的手机号" : "开户时预留给银行的手机号码";

            txtError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new AlertDialog is built on every tap and kept in deleteDialog so its
                    // button handler can dismiss it.
                    deleteDialog = new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("1.短信验证码发送至您" + meaaage + "，请确认当前手机号无误。"
                                    + "如确认当前使用手机号码无误仍收不到短信，请检查手机通信状态是否正常。\n" +
                                    "2.如需变更预留手机号，请联系银行客服进行处理。")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteDialog.dismiss();
                                }
                            }).create();
                    deleteDialog.show();
                }
            });


            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the countdown before notifying; this handler never dismisses mDialog
                    // itself, so closing is left to onDismiss.
                    timerButton.onDestroy();
                    if (onSMSCodeListener != null) {
                        onSMSCodeListener.onDismiss();
                    }
                }
            });

            timerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSMSCodeListener == null) {
                        return;
                    }
                    // Only forwards the tap; no SMS request is made here.
                    onSMSCodeListener.onClickTimeBtn();
                }
            });

        }

        /**
         * Holds the most recently shown help dialog, and is replaced on each tap of txtError.
         */
        Dialog deleteDialog;

        public PaySMSCodeDialog create() {

            // The same mLayout was already added in the constructor; setContentView replaces the
            // content with it, so the view is not shown twice.
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // Stretches the dialog window to the full width, which the layout's MATCH_PARENT width
            // relies on.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCancelable(true);
            // The back key cancels the dialog, but touches outside it do not.
            mDialog.setCanceledOnTouchOutside(false);

            return mDialog;

        }


        /**
         * Returns this so that create() can be chained.
         */
        public Builder setOnClickListener(OnSMSCodeListener listener) {
            onSMSCodeListener = listener;
            return this;
        }

        public Button getBtnSubmit() {
            return btnSubmit;
        }

        public ImageView getImageMore() {
            return imageMore;
        }

        public RelativeLayout getLayoutPay() {
            return layoutPay;
        }

        public TextView getTxtPayChanel() {
            return txtPayChanel;
        }

        public ImageView getImagePay() {
            return imagePay;
        }

        public TextView getTxtMoney() {
            return txtMoney;
        }

        public TextView getTxtTitle() {
            return txtTitle;
        }

        /**
         * Replaces only the stored reference; the view inside the dialog layout is not changed.
         */
        public void setTxtMoney(TextView txtMoney) {
            this.txtMoney = txtMoney;
        }

        public TextView getTxtMessage() {
            return txtMessage;
        }

        public TextView getTxtFeilv() {
            return txtFeilv;
        }

        /**
         * Exposes the countdown button to the caller; the close handler calls onDestroy on this
         * same instance.
         */
        public TimerButton getTimerButton() {
            return timerButton;
        }

    }
}
