/*
 * Lets the user choose how to change the password. It shows the cached user's phone number with
 * its middle digits masked in two labels. A tap on either verification row opens a different
 * activity, chosen by the row's id. The toolbar, layout and click wiring come from the base-class
 * hooks and the bound fields.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.ForgetPwdActivity;
import cn.jalrobex.slb.ui.activity.UpdatePwdActivity;

import com.jalrobex.common.base.BaseActivity;

public class UpdatePasswordModeActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_verification)
    TextView tvPhoneVerification;

    @Override
    public void initView() {
        setToolBarInfo(true, "修改密码", "", null);
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        // With no cached user or an empty phone, both labels keep whatever text the layout gives
        // them.
        if (userInfo != null) {
            String phone = userInfo.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                // Keeps the first three and everything from index 7 on, so the phone needs at
                // least seven characters. For example, 13812345678 yields 138 and 5678, shown as
                // 138****5678.
                String before = phone.substring(0, 3);
                String after = phone.substring(7, phone.length());
                tvPhone.setText(
                        "当前手机号：" + before + "****" + after);
                tvPhoneVerification.setText(
                        "通过" + before + "****" + after + "接收短信验证码");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_update_password_mode;
    }

    @Override
    public void initPresenter() {
    }

    @OnClick({R.id.relay_verification_bankcard, R.id.relay_verification_phone})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The bank-card row opens UpdatePwdActivity, and the phone row opens ForgetPwdActivity.
        // Any other id does nothing.
        if (id == R.id.relay_verification_bankcard) {
            startActivity(UpdatePwdActivity.class);
        } else if (id == R.id.relay_verification_phone) {
            startActivity(ForgetPwdActivity.class);
        }
    }
}
