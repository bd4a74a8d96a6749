/*
 * Identity-verification menu: the user's cached phone number is shown masked, the bank-card option
 * is hidden for enterprise users, and a tap opens either the bank-card or the phone verification
 * screen.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;

import com.jalrobex.common.base.BaseActivity;

/**
 * 账号安全检测
 */
public class SafetyDetectionActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_verification)
    TextView tvPhoneVerification;

    @BindView(R.id.relay_verification_bankcard)
    RelativeLayout relayVerificationBankcard;

    @Override
    public void initView() {
        setToolBarInfo(true, "身份验证", "", null);
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo != null) {
            String phone = userInfo.getPhone();
            if(!TextUtils.isEmpty(phone)){
                // The phone must have at least 7 characters, or substring throws. The first 3
                // characters and everything from index 7 on are kept, so 12345678901 becomes
                // 123****8901.
                String phone_start= phone.substring(0,3);
                String phone_end= phone.substring(7,phone.length());
                tvPhone.setText("当前手机号："+phone_start+"****"+phone_end);
                tvPhoneVerification.setText("通过"+phone_start+"****"+phone_end+"接收短信验证码");
            }

        }
        // Enterprise accounts get no bank-card route, so only phone verification can be chosen.
        if (SLBAppCache.getInstance().isEnterpriseUsers()) {
            relayVerificationBankcard.setVisibility(View.GONE);
        } else {
            relayVerificationBankcard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Both rows share one handler, which uses the clicked view's id to pick the screen to start.
     */
    @OnClick({R.id.relay_verification_bankcard, R.id.relay_verification_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relay_verification_bankcard:
                //验证银行卡
                startActivity(VerifyBankCardActivity.class);
                break;
            case R.id.relay_verification_phone:
                //验证手机号
                startActivity(VerifyMobileActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safety_detection;
    }
}
