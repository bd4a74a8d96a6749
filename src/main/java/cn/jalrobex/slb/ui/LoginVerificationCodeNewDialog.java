/*
 * Shows a non-cancelable dialog that asks for a login verification code and manages sending it.
 * The Builder inflates the layout and fills in the message and a masked phone number. It then at
 * once requests a code, either by phone or by device according to the given type. A successful
 * send starts a 60-second countdown. A failed send, or the end of the countdown, turns the resend
 * link orange and gives it a click handler that sends again. The Next button hands the entered
 * code to the listener set with setClickListener, and create() must be called to attach the layout
 * before the dialog is shown.
 */
package cn.jalrobex.slb.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.LoginPhoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.OnInputListener;
import cn.jalrobex.slb.ui.weight.SplitEditTextView;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import retrofit2.Call;

public class LoginVerificationCodeNewDialog extends Dialog {
    /**
     * Countdown length in milliseconds; with the 1000 ms tick used below it runs for 60 seconds.
     */
    private final static long TOTAL_TIME = 60000;
    /**
     * Set true whenever a Builder is constructed and set false only by the close icon's handler;
     * being static, it is shared by every dialog instance.
     */
    public static boolean isShowDialog;
    /**
     * Static result of the last non-null send-code response: true when its errid was 402, false
     * for any other errid.
     */
    public static boolean sendCodeChangeToken;

    public LoginVerificationCodeNewDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private onClickListener setNextListener;
        private View mLayout;
        private LoginVerificationCodeNewDialog mDialog;
        private TextView tv_message;
        private TextView tv_phone;
        private TextView tv_count_down;
        private Button btnNext;
        private SplitEditTextView splitTextViewTest;
        private TextView tvSendCode;
        /**
         * The running countdown, or null before the first successful send; it is replaced on each
         * successful send.
         */
        private CountDownTimer countDownTimer;

        /*    0.根据手机号获取验证码
         *    1.根据设备号获取验证码*/
        private int type;
        /**
         * Phone number from LoginPhoneInfo; it is used both for the masked text and as the phone
         * parameter of the by-phone request.
         */
        private String phone;

        public Builder(Context context, LoginPhoneInfo loginPhoneInfo) {
            isShowDialog = true;
            mContext = context;
            //这里传入自定义的style
            mDialog = new LoginVerificationCodeNewDialog(mContext, R.style.Theme_AppCompat_Dialog);
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_login_verification, null, false);
            tv_message = mLayout.findViewById(R.id.tv_message);
            tv_phone = mLayout.findViewById(R.id.tv_phone);
            tv_count_down = mLayout.findViewById(R.id.tv_count_down);
            tvSendCode = mLayout.findViewById(R.id.tv_send_code);
            btnNext = mLayout.findViewById(R.id.btn_next);
            splitTextViewTest = mLayout.findViewById(R.id.splitTextViewTest);
            // With a null LoginPhoneInfo, type stays 0, phone stays null, the message is not set
            // and no code is requested.
            if (loginPhoneInfo != null) {
                tv_message.setText(loginPhoneInfo.getMessage());
                type = loginPhoneInfo.getType();
                phone = loginPhoneInfo.getPhone();
                // The request is enqueued here, before create(), and its callback fires later.
                // Masking keeps characters 0 to 2 and from 7 onward, so the phone needs at least 7
                // characters or substring throws; for an 11-character number the first 3 and last
                // 4 characters show around four asterisks.
                if (!TextUtils.isEmpty(phone)){
                    requestSendCode();
                    String before = phone.substring(0, 3);
                    String after = phone.substring(7, phone.length());
                    tv_phone.setText("验证码已发送至"+before+"****"+after);
                }
            }
            splitTextViewTest.setOnInputListener(new OnInputListener() {
                @Override
                public void onInputChanged(String s) {
                    super.onInputChanged(s);
                }

                @Override
                public void onInputFinished(String s) {
                }
            });
            mLayout.findViewById(R.id.image_close).setVisibility(View.GONE);
            // 设置按钮监听
            mLayout.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The timer is cancelled and dropped before dismissing so its ticks stop
                    // updating the dialog's views.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    mDialog.dismiss();
                    isShowDialog = false;
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entered code is trimmed and only checked for emptiness here, not for
                    // length or digits.
                    String verifyCode = splitTextViewTest.getText().toString().trim();// 验证码
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUitl.showLong("请输入验证码");
                        return;
                    }
                    // Without a listener a non-empty code does nothing: the keyboard stays open
                    // and no callback runs.
                    if (setNextListener != null) {
                        //隐藏输入键盘
                        KeyBordUtil.hideSoftKeyboard(splitTextViewTest);
                        setNextListener.onVerifyCode(verifyCode);
                    }

                }
            });

        }

        public Builder setClickListener(onClickListener listener) {
            this.setNextListener = listener;
            return this;
        }

        /**
         * The dialog cannot be closed by the back key or an outside touch, so it stays open until
         * code dismisses it.
         */
        public LoginVerificationCodeNewDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        public interface onClickListener {
            void onVerifyCode(String s);
        }

        /* 倒计时实现*/
        private void getCountDownTimer() {
            // A prior timer is cancelled so two countdowns never tick at once after repeated
            // successful sends.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Clearing the listener blocks resends for the whole countdown; enableResend attaches
            // one again.
            tvSendCode.setOnClickListener(null);
            countDownTimer = new CountDownTimer(TOTAL_TIME, 1000) {

                public void onTick(long millisUntilFinished) {
                    tv_count_down.setVisibility(View.VISIBLE);
                    // Shows whole seconds left, truncated by integer division: 59999 ms shows as
                    // 59s.
                    tv_count_down.setText((millisUntilFinished / 1000) + "s");
                    // The resend link is greyed during the countdown and has no click listener
                    // until the countdown ends.
                    tvSendCode.setTextColor(Color.parseColor("#ff999999"));
                }

                public void onFinish() {
                    // The resend click is attached when the countdown ends or a send fails.
                    enableResend();
                }
            }.start();
        }

        /**
         * Hides the countdown, colours the link orange and attaches a handler that resends with
         * the same type; it runs when the countdown ends and on every failed or null send result.
         */
        private void enableResend() {
            tv_count_down.setVisibility(View.GONE);
            tvSendCode.setTextColor(Color.parseColor("#ffff803f"));
            tvSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestSendCode();
                }
            });
        }

        /* 获取验证码 */
        private void requestSendCode() {
            // Type 0 sends by phone and type 1 by device; any other value sends nothing and leaves
            // the resend link without a handler.
            if (0 == type) {
                requestSendCodeByPhone();
            } else if (1 == type) {
                requestSendCodeByDevice();
            }

        }

        /* 根据手机号获取验证码 */
        private void requestSendCodeByPhone() {
            // An empty phone stops before any request, so no countdown starts and resend is not
            // enabled.
            if (TextUtils.isEmpty(phone)) {
                ToastUitl.showLong("手机号不能为空");
                return;
            }
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("mod", "login");
            paramMap.put("act", "send_code");
            paramMap.put("userid", SLBAppCache.getInstance().getUserId());
            paramMap.put("phone", phone);
            // Each failure path calls enableResend so the user can try again; only a response
            // whose success() is true starts the countdown.
            Api.getDefaultHost().sendCode(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
                @Override
                public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                    enableResend();
                    ToastUitl.showLong("发送失败,请重试");
                }

                @Override
                public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                    super.onBaseResponse(call, respose);
                    if (respose == null) {
                        enableResend();
                        ToastUitl.showLong("验证码发送失败,请稍后重试");
                        return;
                    }
                    // An errid of 402 sets the flag and returns before either the countdown starts
                    // or resend is enabled, so the link keeps whatever click state it had.
                    if (respose.errid == 402) {
                        sendCodeChangeToken = true;
                        return;
                    }else {
                        sendCodeChangeToken = false;
                    }
                    if (respose.success()) {
                        getCountDownTimer();
                        ToastUitl.showLong("验证码发送成功,请注意查收!");
                    } else {
                        enableResend();
                        ToastUitl.showLong("验证码发送失败,请稍后重试!");
                    }
                }
            });
        }

        /* 根据设备号获取验证码 */
        private void requestSendCodeByDevice() {
            // Handled the same way as the by-phone request, but this request carries only the user
            // id and needs no phone.
            Api.getDefault(5).requestSendCode(SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose>() {
                @Override
                public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                    enableResend();
                    ToastUitl.showLong("发送失败,请重试");
                }

                @Override
                public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                    super.onBaseResponse(call, respose);
                    if (respose == null) {
                        enableResend();
                        ToastUitl.showLong("验证码发送失败,请稍后重试");
                        return;
                    }
                    if (respose.errid == 402) {
                        sendCodeChangeToken = true;
                        return;
                    }else {
                        sendCodeChangeToken = false;
                    }
                    if (respose.success()) {
                        getCountDownTimer();
                        ToastUitl.showLong("验证码发送成功,请注意查收!");
                    } else {
                        enableResend();
                        ToastUitl.showLong("验证码发送失败,请稍后重试!");
                    }
                }
            });
        }
    }
}
