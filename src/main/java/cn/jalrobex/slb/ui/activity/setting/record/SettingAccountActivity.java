/*
 * Drives the account and security settings screen. It loads the user's profile to show the
 * nickname and a masked phone number, and routes row taps to phone verification, password change,
 * device list, login log and account cancellation. Two requests, user info and the cancellation
 * message, can succeed while carrying errid 402. Each records this in its own flag and is re-sent
 * when a token-change event addressed to this class arrives. initPresenter registers with EventBus
 * and onDestroy unregisters, so events arrive only while the screen exists. Phone access is
 * checked first against the identity-verification state in SLBAppCache and then against
 * phone_checked.
 */
package cn.jalrobex.slb.ui.activity.setting.record;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.LogoffMsgBean;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.setting.LoginDeviceActivity;
import cn.jalrobex.slb.ui.activity.setting.SafetyDetectionActivity;
import cn.jalrobex.slb.ui.activity.setting.UpdatePasswordModeActivity;
import cn.jalrobex.slb.ui.activity.setting.logoff.LogoffAccountActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SettingAccountActivity extends BaseActivity {
    @BindView(R.id.txt_myaccount)
    TextView txtAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * True after a user-info response with errid 402, so onMessageEvent knows to repeat that
     * request; cleared by the next normal success. logoutChangeToken does the same for the
     * cancellation request.
     */
    private boolean userInfoChangeToken = false;
    private boolean logoutChangeToken = false;

    /**
     * Phone-bound flag from the loaded profile; stays null until the profile arrives, and in that
     * case the phone row continues to SafetyDetectionActivity.
     */
    private String phone_checked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_account;
    }

    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "账号与安全", "", null);
        loadUserInfo();
    }

    /**
     * A null user shows the login prompt instead of account details.
     */
    private void initData(UserInfo userInfo) {
        if (userInfo != null) {
            phone_checked = userInfo.getPhone_checked();
            String nickName = userInfo.getNickname();
            txtAccount.setText("登录账号:" + nickName);
            String phone = userInfo.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                // Masks the number by keeping the first three characters and everything from index
                // 7 on; for an 11-digit number that is digits 1–3, then four asterisks, then
                // digits 8–11.
                String begin = phone.substring(0, 3);
                String end = phone.substring(7, phone.length());
                tvPhone.setText(begin + "****" + end);
            }
        } else {
            txtAccount.setText("请先登录");
        }
    }

    @OnClick({R.id.relay_phone, R.id.relay_modify_password, R.id.relay_login_device, R.id.relay_login_log, R.id.relay_cancel_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relay_phone:
                if (!isValidateDialog()) {
                    return;
                }
                // Only an explicit "0" blocks access; in that case the user is sent to
                // HomeActivity and this screen finishes.
                if (!TextUtils.isEmpty(phone_checked)) {
                    if ("0".equals(phone_checked)) {
                        ToastUitl.showLong("用户未绑定手机");
                        startActivity(HomeActivity.class);
                        finish();
                        return;
                    }
                }
                startActivity(new Intent(SettingAccountActivity.this, SafetyDetectionActivity.class));
                break;
            case R.id.relay_modify_password:
                startActivity(new Intent(this, UpdatePasswordModeActivity.class));
                break;
            case R.id.relay_login_device:
                startActivity(new Intent(this, LoginDeviceActivity.class));
                break;
            case R.id.relay_login_log:
                startActivity(new Intent(this, LoginRecordActivity.class));
                break;
            case R.id.relay_cancel_account:
                // Cancellation first fetches a message from the server; LogoffAccountActivity
                // opens only after that request succeeds.
                getLogoutMsg();
                break;

        }
    }

    /**
     * Returns true when the user is verified. For an unverified or in-progress state it opens the
     * certification dialog with the matching title and returns false. Any other state returns true
     * without a dialog.
     */
    private boolean isValidateDialog() {

        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        }
        Intent intent = new Intent(this, CertificationIDCardDialogActivity.class);
        if (SLBAppCache.getInstance().checkNoValidate()) {
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        } else if (SLBAppCache.getInstance().checkVerifying()) {
            intent.putExtra("title", "认证中");
            startActivity(intent);
            return false;
        }
        return true;
    }

    private void loadUserInfo() {
        // Guests skip the request, so the account and phone fields keep their layout defaults.
        if (TGJApplication.getInstance().isGuest()) {
            return;
        }
        HashMap<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("mod", "login");
        userInfoMap.put("act", "user_info");
        userInfoMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getUserInfo(userInfoMap).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);
                // A non-success response is treated as a lost session: the message is shown, the
                // login screen is started and AppManager finishes all activities.
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    startActivity(LoginCodeActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                    return;
                } else {
                    // A success that carries errid 402 stops here without updating the UI; the
                    // flag lets onMessageEvent repeat this request.
                    if (response.errid == 402) {
                        userInfoChangeToken = true;
                        return;
                    }
                    userInfoChangeToken = false;
                }

                UserInfo user = null;
                // Only non-null data is stored in the cache; null data still reaches initData,
                // which shows the login prompt.
                if (response.data != null) {
                    user = response.data;
                    SLBAppCache.getInstance().setCurUserInfo(user);
                }
                initData(user);

            }

            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void getLogoutMsg() {
        String uid = SLBAppCache.getInstance().getUserId();
        // Without a user id no request is sent.
        if (TextUtils.isEmpty(uid)) {
            ToastUitl.showLong("用户ID不能为空！");
            return;
        }
        Api.getDefault(5).getLogoutMsg(uid).enqueue(new BaseCallBack<BaseRespose<LogoffMsgBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<LogoffMsgBean>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("获取数据失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<LogoffMsgBean>> call, BaseRespose<LogoffMsgBean> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                } else {
                    if (response.errid == 402) {
                        logoutChangeToken = true;
                        return;
                    }
                    logoutChangeToken = false;
                }
                // The server's cancellation message is passed to LogoffAccountActivity under the
                // extra key logoffMsgInfo.
                Intent intent = new Intent(SettingAccountActivity.this, LogoffAccountActivity.class);
                intent.putExtra("logoffMsgInfo", response.data);
                startActivity(intent);
            }
        });
    }

    /**
     * 重新发起因令牌变更(402)而中断的请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The flags are checked separately, so one event can repeat both requests. The flags are
        // not reset here; each repeated request's own response sets or clears them.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (messageEvent.message.contains(this.getClass().getName())) {
                if (userInfoChangeToken) {
                    loadUserInfo();
                }
                if (logoutChangeToken) {
                    getLogoutMsg();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
