/*
 * Shows a full-width, non-cancelable dialog that requests an SMS verification code and passes the
 * code the user types to a listener supplied by the caller. The nested Builder inflates the
 * layout, wires the close, next and resend controls, and, when LoginPhoneInfo carries a non-empty
 * phone, sends the first code request immediately from its constructor. The verification type
 * picks the endpoint: 0 goes through the phone-based login request and 1 through the device
 * request. After a successful send, a 60-second countdown keeps resend taps from doing anything
 * until it ends. Two public static flags hold state outside any one dialog: whether a dialog is
 * showing, and whether the last send answered errid 402. The caller builds, sets listeners, calls
 * create() and shows the returned dialog.
 */
package cn.jalrobex.slb.ui.activity;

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
import cn.jalrobex.slb.utils.LoginOut;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import retrofit2.Call;

public class LoginVerificationCodeDialog extends Dialog {
    public LoginVerificationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Set true as soon as a Builder is constructed, before create or show; within this class only
     * the close button sets it back to false.
     */
    public static boolean isShowDialog = false;//弹窗是否正在显示
    /**
     * Both send paths set it false on any other non-null response; a network failure or a null
     * response leaves it unchanged.
     */
    public static boolean sendCodeChangeToken = false;//发送验证码返回errid==402时置为true
    public static class Builder {
        /**
         * Only consulted when type is 0; for type 1 closing never logs out.
         */
        private boolean isCloseToLogin = true;// 点击关闭弹窗时，是否退出登录
        private LoginVerificationCodeDialog mDialog;
        private Context mContext;
        private View mLayout;
        private Button btnNext;
        private TextView tvSendCode, tv_phone, tv_message, tv_count_down;
        private CountDownTimer countDownTimer;
        private SplitEditTextView splitTextViewTest;
        private onClickListener setNextListener;
        private String phone;
        /**
         * Stays 0 when loginPhoneInfo is null, so closing can then log out and requestSendCode
         * takes the phone path.
         */
        private int type;//验证类型（0：登录验证；1：开机验证）
        /**
         * With the 1000 ms interval in getCountDownTimer, the label shows whole seconds by integer
         * division, e.g. 59999 ms left shows "59s".
         */
        private static final long TOTAL_TIME = 60000;//总时间

        public Builder(Context context, LoginPhoneInfo loginPhoneInfo) {
            isShowDialog = true;
            mContext = context;
            mDialog = new LoginVerificationCodeDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_login_verification, null, false);
            tv_message = mLayout.findViewById(R.id.tv_message);
            tv_phone = mLayout.findViewById(R.id.tv_phone);
            tv_count_down = mLayout.findViewById(R.id.tv_count_down);
            tvSendCode = mLayout.findViewById(R.id.tv_send_code);
            btnNext = mLayout.findViewById(R.id.btn_next);
            splitTextViewTest = mLayout.findViewById(R.id.splitTextViewTest);
            // With null info, no message or phone is shown and no code is sent automatically.
            if (loginPhoneInfo != null) {
                tv_message.setText(loginPhoneInfo.getMessage());
                type = loginPhoneInfo.getType();//验证类型（0：登录验证；1：开机验证）
                phone = loginPhoneInfo.getPhone();
                // The resend listener and the initial send are set up only when the phone is
                // non-empty.
                if (!TextUtils.isEmpty(phone)) {
                    tvSendCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestSendCode();//重新获取验证码
                        }
                    });
                    // The request goes out while the Builder is being built, not when the dialog
                    // is shown; its callback may start the countdown later, which then replaces
                    // the resend listener.
                    requestSendCode();
                    // Keeps the first three characters and everything from index 7 onward, e.g.
                    // 12345678901 is shown as 123****8901.
                    String showPhone = "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    tv_phone.setText(showPhone);
                }
            }

            // The listener adds no behavior of its own; the entered code is read from the view
            // only when next is pressed.
            splitTextViewTest.setOnInputListener(new OnInputListener() {
                @Override
                public void onInputChanged(String text) {
                    super.onInputChanged(text);
                }

                @Override
                public void onInputFinished(String text) {
                }
            });
            // Cancels any running countdown first so its ticks stop touching the views after
            // dismissal, then dismisses and clears the showing flag.
            mLayout.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    mDialog.dismiss();
                    isShowDialog = false;
                    // Logs out only for login verification and only if setIsCloseToLogin did not
                    // turn it off.
                    if (type == 0 && isCloseToLogin) {//验证类型（0：登录验证；1：开机验证）
                        LoginOut.loginOut(mContext);
                    }
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank or whitespace-only input is rejected with a toast. Otherwise the
                    // keyboard is hidden and the code is passed on, but only if a listener is set;
                    // this handler does not dismiss the dialog.
                    String insertCode = splitTextViewTest.getText().toString().trim();
                    if (TextUtils.isEmpty(insertCode)) {
                        ToastUitl.showLong("请输入验证码");
                        return;
                    }
                    if (setNextListener != null) {
                        KeyBordUtil.hideSoftKeyboard(splitTextViewTest);
                        setNextListener.onVerifyCode(insertCode);
                    }
                }
            });

        }

        /**
         * Returns the builder so calls can be chained, as setClickListener does.
         */
        public Builder setIsCloseToLogin(boolean isCloseToLogin) {
            this.isCloseToLogin = isCloseToLogin;
            return this;
        }

        public Builder setClickListener(onClickListener listener) {
            this.setNextListener = listener;
            return this;
        }

        /**
         * Sets the content, widens the window to the parent's width and turns off back-press and
         * outside-touch cancellation, so within this class the close button is the only way the
         * dialog is dismissed.
         */
        public LoginVerificationCodeDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        /**
         * Receives the trimmed, non-empty code entered by the user.
         */
        public interface onClickListener {
            void onVerifyCode(String verifyCode);
        }

        /**
         * Called only from the success branches of the two send callbacks. It removes the resend
         * listener first so taps do nothing while the timer runs, and stores the timer so the
         * close button can cancel it.
         */
        private void getCountDownTimer() {
            tvSendCode.setOnClickListener(null);
            countDownTimer = new CountDownTimer(TOTAL_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {//   millisUntilFinished 剩余时间
                    tv_count_down.setVisibility(View.VISIBLE);
                    // Integer division drops the remainder, e.g. 45500 ms left shows "45s".
                    tv_count_down.setText(millisUntilFinished / 1000 + "s");
                    tvSendCode.setTextColor(Color.parseColor("#ff999999"));
                }

                @Override
                public void onFinish() {
                    tv_count_down.setVisibility(View.GONE);
                    tvSendCode.setTextColor(Color.parseColor("#ffff803f"));
                    // The resend click listener is removed while the countdown runs and attached
                    // again when it finishes.
                    tvSendCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestSendCode();//重新获取验证码
                        }
                    });
                }
            }.start();
        }

        /**
         * Types other than 0 and 1 send nothing.
         */
        private void requestSendCode() {
            if (type == 0) {// 验证类型（0：登录验证；1：开机验证）
                requestSendCodeByPhone();
            } else if (1 == type) {
                requestSendCodeByDevice();
            }
        }

        /**
         * Only this path needs the phone; the device path sends just the cached user id.
         */
        private void requestSendCodeByPhone() {
            if (TextUtils.isEmpty(phone)) {
                ToastUitl.showLong("手机号不能为空");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("mod", "login");
            map.put("act", "send_code");
            map.put("userid", SLBAppCache.getInstance().getUserId());
            map.put("phone", phone);
            // The callback has three outcomes: a failure shows a toast; errid 402 only sets the
            // shared flag, with no toast and no countdown; any other response clears the flag, and
            // only a success starts the countdown.
            Api.getDefaultHost().sendCode(map).enqueue(new BaseCallBack<BaseRespose>() {
                @Override
                public void onFailure(Call<BaseRespose> call, Throwable t) {
                    super.onFailure(call, t);
                    ToastUitl.showLong("发送失败,请重试");
                }

                @Override
                public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                    super.onBaseResponse(call, response);
                    if (response != null) {
                        if (response.errid == 402) {//errid == 402
                            LoginVerificationCodeDialog.sendCodeChangeToken = true;
                        } else {
                            LoginVerificationCodeDialog.sendCodeChangeToken = false;
                            if (response.success()) {
                                getCountDownTimer();
                                ToastUitl.showLong("验证码发送成功,请注意查收!");
                            } else {
                                ToastUitl.showLong("验证码发送失败,请稍后重试!");
                            }
                        }
                    } else {
                        ToastUitl.showLong("验证码发送失败,请稍后重试");
                    }
                }
            });
        }

        private void requestSendCodeByDevice() {
            // Requests the code with the cached user id alone; the response is handled the same
            // way as on the phone path.
            Api.getDefault(5).requestSendCode(SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose>() {
                @Override
                public void onFailure(Call<BaseRespose> call, Throwable t) {
                    super.onFailure(call, t);
                    ToastUitl.showLong("发送失败,请重试");
                }

                @Override
                public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                    super.onBaseResponse(call, response);
                    if (response != null) {
                        if (response.errid == 402) {//errid == 402
                            LoginVerificationCodeDialog.sendCodeChangeToken = true;
                        } else {
                            LoginVerificationCodeDialog.sendCodeChangeToken = false;
                            if (response.success()) {
                                getCountDownTimer();
                                ToastUitl.showLong("验证码发送成功,请注意查收!");
                            } else {
                                ToastUitl.showLong("验证码发送失败,请稍后重试!");
                            }
                        }
                    } else {
                        ToastUitl.showLong("验证码发送失败,请稍后重试");
                    }
                }
            });
        }
    }
}
