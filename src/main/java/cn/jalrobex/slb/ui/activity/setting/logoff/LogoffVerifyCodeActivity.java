/*
 * Runs the account-deletion verification step. On open it requests an SMS code for the cached user
 * id and shows the masked phone number. After the user types a code and accepts a confirmation
 * dialog, it submits that code to the server. Both requests go through Api.getDefault(5); an errid
 * of 402 only sets a flag, and a later EventBus token-change event that names this class repeats
 * whichever request is flagged. A countdown started by each successful send locks the resend link,
 * and onDestroy cancels it and undoes the EventBus registration made in initPresenter.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.LogoffMsgBean;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.weight.SplitEditTextView;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.SimpleDialog;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 账号注销：
 * 发送验证码的注销验证码
 * <p>
 * 更换注销页面显示界面：
 * 手机验证码用户输入
 * <p>
 * 注销确认界面：
 * 注销账号，逻辑走服务器验证
 */

public class LogoffVerifyCodeActivity extends BaseActivity {

    /**
     * Lockout after a send, in milliseconds: 60 * 1000 = 60000, so with the 1000 ms tick the shown
     * value starts near 60s.
     */
    private static final long TOTAL_TIME = 60 * 1000;
    private String phone;
    /**
     * Stays empty until initPresenter reads the cache; every request checks it before going out.
     */
    private String userId = "";
    /**
     * Holds the trimmed input read on the btn_next tap, so the dialog's confirm and any retry from
     * onMessageEvent submit the same value.
     */
    private String code = "";

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.splitTextViewTest)
    SplitEditTextView splitTextViewTest;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Mark which request last got errid 402 so onMessageEvent knows what to repeat; each flag is
     * cleared when its own request gets any other successful answer.
     */
    private boolean sendChangeToken = false;
    private boolean confirmChangeToken = false;

    @Override
    public void initPresenter() {
        // requestSendCode runs from initView and rejects an empty userId, so this must be set
        // before initView.
        userId = SLBAppCache.getInstance().getUserId();

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // fillInStackTrace only refreshes the trace; a failed registration is otherwise
            // ignored.
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "验证手机号", "", null);
        btnNext.setText("验证并注销");
        // The first code goes out as soon as the screen opens, and the sent-to text below is shown
        // whether or not that send succeeds.
        requestSendCode();
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (null != curUserInfo) {
            phone = curUserInfo.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                // Keeps the first three characters and everything from index 7 on: "13812345678"
                // becomes "138****5678"; a phone shorter than 7 characters makes substring throw.
                String before = phone.substring(0, 3);
                int length = phone.length();
                String after = phone.substring(7, length);
                tvPhone.setText("验证码已发送至" + before + "****" + after);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_verify_mobile;
    }

    @OnClick({R.id.tv_send_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                requestSendCode();
                break;
            case R.id.btn_next:
                code = splitTextViewTest.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                // The keyboard is hidden before the dialog opens; deletion only starts from the
                // dialog's right button.
                KeyBordUtil.hideSoftKeyboard(splitTextViewTest);
                showConfirmDialog();
                break;
        }
    }

    private SimpleDialog infoDialog;

    private void showConfirmDialog() {
        // Kept in a field so both button listeners can dismiss the same dialog.
        infoDialog = new SimpleDialog.Builder(mContext)
                .setTitle("确认注销？")
                .setMessage("注销成功后，支持石料帮登录的多项产品/服务将无法使用此账号（如石料帮APP、料场后台、商混站后台等）")
                .setMessageColor(getResources().getColor(R.color.title_color))
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                    }
                }).setRightButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                        requestConfirmCode();
                    }
                }).create();
        infoDialog.show();
    }

    private CountDownTimer countDownTimer;

    private void getCountDownTimer() {
        // A fresh timer per successful send; ticks grey out and disable the resend link, and
        // finishing restores the orange colour and clickability.
        countDownTimer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setVisibility(View.VISIBLE);
                // Integer division drops the remainder: 59999 ms shows as "59s".
                tvCountDown.setText(millisUntilFinished / 1000 + "s");
                tvSendCode.setTextColor(Color.parseColor("#ff999999"));
                tvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvCountDown.setVisibility(View.GONE);
                tvSendCode.setTextColor(Color.parseColor("#ffff803f"));
                tvSendCode.setClickable(true);
            }
        }.start();
    }


    private void requestSendCode() {
        // An empty id stops here, before any loading dialog is shown.
        if (TextUtils.isEmpty(userId)) {
            ToastUitl.showLong("用户id不能为空");
            return;
        }
        // Every callback branch below dismisses this dialog.
        showLoadingDialog();
        Api.getDefault(5)
                .requestLogoutSendCode(userId)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onBaseResponse(Call<BaseRespose> call1, BaseRespose respose) {
                        super.onBaseResponse(call1, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            ToastUitl.showLong("请求失败,请重试");
                            return;
                        }
                        if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                            return;
                        }
                        // 自动续期
                        if (respose.errid == 402) {
                            sendChangeToken = true;
                            return;
                        }
                        sendChangeToken = false;
                        getCountDownTimer();
                        ToastUitl.showLong("验证码发送成功,请注意查收!");
                    }

                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("请求失败,请重试");
                    }
                });
    }

    private void requestConfirmCode() {
        if (TextUtils.isEmpty(userId)) {
            ToastUitl.showLong("用户id不能为空");
            return;
        }
        showLoadingDialog();
        Api.getDefault(5)
                .requestConfirmCode(userId, code)
                .enqueue(new BaseCallBack<BaseRespose<LogoffMsgBean>>() {
                    @Override
                    public void onBaseResponse(Call<BaseRespose<LogoffMsgBean>> call1, BaseRespose<LogoffMsgBean> respose) {
                        super.onBaseResponse(call1, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            ToastUitl.showLong("请求失败,请重试");
                            return;
                        }
                        // Unlike the send path there is no return here, so a failed response still
                        // goes on to the 402 check and the data handling.
                        if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                        }
                        // 自动续期
                        if (respose.errid == 402) {
                            confirmChangeToken = true;
                            return;
                        }
                        confirmChangeToken = false;
                        // Null data does nothing. A non-empty type other than "0", "1" or "2" also
                        // does nothing.
                        LogoffMsgBean data = respose.data;
                        if (null != data) {
                            String type = data.getType();
                            if (TextUtils.isEmpty(type)) {
                                ToastUitl.showLong("注销失败");
                                return;
                            }
                            //注销成功
                            if ("0".equals(type)) {
                                ToastUitl.showLong("注销成功");
                                // The login screen is started before all activities are finished,
                                // so the app is left with only that screen.
                                startActivity(LoginCodeActivity.class);
                                AppManager.getAppManager().finishAllActivity();
                            }
                            if ("1".equals(type)) {
                                ToastUitl.showLong(respose.message);
                            }
                            //注销失败
                            if ("2".equals(type)) {
                                Intent intent = new Intent(LogoffVerifyCodeActivity.this, LogoffFailActivity.class);
                                // The detail is cast to Serializable and passed under the key
                                // "failDetail".
                                intent.putExtra("failDetail", (Serializable) data.getDetail());//批量数据
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespose<LogoffMsgBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("请求失败,请重试");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this class's full name are acted on; if
        // both flags are set, the send is repeated before the confirm.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                if (sendChangeToken) {
                    requestSendCode();
                }

                if (confirmChangeToken) {
                    requestConfirmCode();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Unregistering here pairs with initPresenter; an exception is ignored as there.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
