/*
 * Verifies that the current user owns their phone number before it can be changed, and then moves
 * on to binding a new one. On start it reads the cached user's phone, shows it masked and sends an
 * SMS code request. When the user enters the code and taps next, the same endpoint is called again
 * with the verify type, and a success opens BindPhoneActivity. The `type` field chooses both what
 * the request asks for and how its response is handled. A token-change event on the EventBus that
 * names this class re-sends the last request.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SplitEditTextView;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @describe:修改手机号-验证手机号
 */
public class VerifyMobileActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.splitTextViewTest)
    SplitEditTextView splitTextViewTest;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Sent with every request, including send requests. It stays empty until the user first
     * presses next, and then keeps the last entered code.
     */
    private String code = "";//用户输入的验证码
    private String phone;
    //发送倒计时总时间
    private static final long TOTAL_TIME = 60000;
    private CountDownTimer countDownTimer;
    /**
     * Passed as the request type to ask the server to send a code.
     */
    private static String sendType1 = "1";//发送类型:发送验证码码
    /**
     * Passed as the request type to ask the server to check the entered code.
     */
    private static String sendType2 = "2";//发送类型:校验验证码
    /**
     * Read again inside the response callback, so the branch taken depends on its value when the
     * response arrives.
     */
    private String type = sendType1;//默认发送验证码码

    @Override
    public void initPresenter() {
        try {
            // Registering is what lets onMessageEvent receive events. Any exception is swallowed
            // so the screen still opens.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "验证手机号", "", null);
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo != null) {
            String mobile = curUserInfo.getPhone();
            // With no phone on record, no code is requested and the masked label is left unset.
            if (TextUtils.isEmpty(mobile)) return;
            phone = mobile;
            type = sendType1;//发送验证码
            requestSendCode();
            // For an 11-digit number the label keeps the first three and last four digits. For
            // example, 13800001234 shows as 138****1234.
            String before = phone.substring(0, 3);
            String after = phone.substring(7, phone.length());
            tvPhone.setText("验证码已发送至" + before + "****" + after);
        }
    }


    @OnClick({R.id.btn_next, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code://重新发送验证码码
                type = sendType1;
                requestSendCode();
                break;
            case R.id.btn_next:
                // The entered code is trimmed and stored in the field, so the verify request reads
                // it from there.
                code = splitTextViewTest.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUitl.showLong("请输入验证码");
                } else {
                    KeyBordUtil.hideSoftKeyboard(splitTextViewTest);
                    type = sendType2;//校验验证码
                    requestSendCode();
                }
                break;
        }
    }

    private void getCountDownTimer() {
        // Counts down 60 seconds, ticking once per second. It is only started after a successful
        // send.
        countDownTimer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setVisibility(View.VISIBLE);
                // Integer division drops the fraction, so 59500 ms remaining shows "59s".
                tvCountDown.setText(millisUntilFinished / 1000 + "s");
                tvSendCode.setTextColor(Color.parseColor("#ff999999"));
                // Resending stays disabled and grey while the countdown runs. onFinish restores
                // the orange colour and makes it clickable again.
                tvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvCountDown.setVisibility(View.GONE);
                tvSendCode.setTextColor(Color.parseColor("#ffff803f"));
                tvSendCode.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    private void requestSendCode() {
        // Both the send and verify paths pass through here, so an empty phone blocks either one
        // with a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showLong("手机号不能为空");
            return;
        }
        // The dialog is dismissed in both the failure and response callbacks.
        showLoadingDialog();
        // Sends the user id, phone, current type and current code in one call.
        Api.getDefault(5)
                .reqUnbindPhone(SLBAppCache.getInstance().getUserId(), phone, type, code)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("请求失败,请重试");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (sendType1.equals(type)) {
                            if (respose == null) {
                                ToastUitl.showLong("验证码发送失败,请稍后重试");
                                return;
                            }
                            if (respose.success()) {
                                // A new timer is created on each successful send and replaces the
                                // previous reference.
                                getCountDownTimer();
                                ToastUitl.showLong("验证码发送成功,请注意查收!");
                            } else {
                                ToastUitl.showLong("验证码发送失败,请稍后重试!");
                            }
                        } else if (sendType2.equals(type)) {
                            if (respose == null) {
                                ToastUitl.showLong("请求失败,请稍后重试");
                                return;
                            }
                            if (respose.success()) {
                                // BindPhoneActivity opens only on success. The server's message is
                                // toasted in both cases.
                                startActivity(BindPhoneActivity.class);
                            }
                            ToastUitl.showLong(respose.message);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only when the event's message contains this class's full name.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName()))
            requestSendCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from updating views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_verify_mobile;
    }
}
