/*
 * Offers two cards for the driver user type. Tapping either one at once opens account registration
 * or phone binding, depending on the isRegister extra. The personal card sends is_user "0" and the
 * enterprise card sends "1". Every forward carries usertype "3", and userInfo is passed on only
 * when binding a phone.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.ui.activity.BindTelePhoneActivity;

import com.jalrobex.common.base.BaseActivity;

public class RegisterDriverSelectActivity extends BaseActivity {

    private boolean isRegister;
    private UserInfo userInfo;
    /**
     * Fixed user type sent as the usertype extra on both paths.
     */
    private static String USER_TYPE3 = "3";
    private String is_user;

    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;

    @BindView(R.id.rl_enterprise)
    RelativeLayout rlEnterprise;

    @Override
    public void initPresenter() {
        // Defaults to true when the extra is missing, so only an explicit false leads to phone
        // binding.
        isRegister = getIntent().getBooleanExtra("isRegister", true);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        // Read from the launch intent, but the value passed on always comes from the tapped card
        // instead.
        is_user = getIntent().getStringExtra("is_user");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, null, " ", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_driver;
    }

    /**
     * There is no next button here: a single tap both chooses the identity and navigates.
     */
    @OnClick({R.id.rl_personal, R.id.rl_enterprise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_personal:
                getActivity("0");
                break;
            case R.id.rl_enterprise:
                getActivity("1");
                break;
            default:
                break;
        }

    }

    private void getActivity(String isUser) {
        if (isRegister) {
            startRegisterActivity(isUser);
        } else {
            startBindPhoneActivity(isUser);
        }
    }

    private void startRegisterActivity(String isUser) {
        Intent intent = new Intent(this, RegisterAcountActivity.class);
        intent.putExtra("usertype", USER_TYPE3);
        intent.putExtra("is_user", isUser);
        startActivity(intent);
    }

    private void startBindPhoneActivity(String isUser) {
        Intent intent = new Intent(this, BindTelePhoneActivity.class);
        intent.putExtra("usertype", USER_TYPE3);
        intent.putExtra("is_user", isUser);
        // userInfo is null if the launching intent carried no userInfo extra.
        intent.putExtra("userInfo", userInfo);
        startActivity(intent);
    }

}
