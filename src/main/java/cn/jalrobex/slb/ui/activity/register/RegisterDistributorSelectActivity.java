/*
 * Lets the user pick one of two identity cards, highlights the chosen one, and on the next button
 * opens either the account registration screen or the phone binding screen. initPresenter reads
 * the launch extras: isRegister (default true), userInfo and usertype. Tapping a card sets is_user
 * to "0" or "1" and restyles both cards. Tapping next checks that is_user is set, then getActivity
 * branches on isRegister. usertype is passed on unchanged, and userInfo is passed on only on the
 * binding path.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.ui.activity.BindTelePhoneActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ToastUitl;

public class RegisterDistributorSelectActivity extends BaseActivity {


    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;

    @BindView(R.id.rl_enterprise)
    RelativeLayout rlEnterprise;

    @BindView(R.id.img_personal)
    ImageView imgPersonal;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;

    @BindView(R.id.img_enterprise)
    ImageView imgEnterprise;
    @BindView(R.id.tv_enterprise)
    TextView tvEnterprise;

    @BindView(R.id.text_title_sel)
    TextView textTitleSel;

    /**
     * Null until a card is tapped; then "0" for the personal card or "1" for the enterprise card.
     * It gates the next button and is passed on as the is_user extra.
     */
    private String is_user;
    private String usertype;
    private boolean isRegister;
    private UserInfo userInfo;

    @Override
    public void initPresenter() {
        // A missing extra means the registration flow, so only an explicit false leads to phone
        // binding.
        isRegister = getIntent().getBooleanExtra("isRegister", true);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        // Not checked here; if the extra is absent, null is passed on as usertype.
        usertype = getIntent().getStringExtra("usertype");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, null, " ", null);
        // Html.fromHtml renders the font tag, so the wrapped part of the title shows in #FFAA05
        // while the rest keeps the view's default colour.
        String s = "选择<font color='#FFAA05'>身份标签</font>";
        textTitleSel.setText(Html.fromHtml(s));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_distributor;
    }

    @OnClick({R.id.rl_personal, R.id.rl_enterprise, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_personal:
                // Tapping again overwrites the choice, so the card tapped last is the one passed
                // on.
                is_user = "0";
                getPersonal();

                break;
            case R.id.rl_enterprise:
                is_user = "1";
                getEnterprise();
                break;
            case R.id.btn_next:
                // isEmpty also covers the null state before any card is tapped, so next only shows
                // a long toast until a choice exists.
                if (TextUtils.isEmpty(is_user)) {
                    ToastUitl.showLong("请选择身边标签");
                } else {
                    getActivity();
                }
                break;
            default:
        }
    }


    /**
     * Sets both cards on every call, not just the tapped one. Switching from enterprise to
     * personal therefore clears the enterprise highlight, and exactly one card looks selected.
     */
    private void getPersonal() {
        rlPersonal.setBackgroundResource(R.mipmap.icon_personal_sel);
        imgPersonal.setBackgroundResource(R.mipmap.icon_checkbox_c_select);
        tvPersonal.setTextColor(getResources().getColor(R.color.colors_ffae05));
        rlEnterprise.setBackgroundResource(R.mipmap.icon_enterprise);
        imgEnterprise.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
        tvEnterprise.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Mirror of getPersonal with the roles swapped: enterprise gets the selected background,
     * checkbox and #ffae05-style colour, and personal is reset to black.
     */
    private void getEnterprise() {
        rlPersonal.setBackgroundResource(R.mipmap.icon_personal);
        imgPersonal.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
        tvPersonal.setTextColor(getResources().getColor(R.color.black));
        rlEnterprise.setBackgroundResource(R.mipmap.icon_enterprise_sel);
        imgEnterprise.setBackgroundResource(R.mipmap.icon_checkbox_c_select);
        tvEnterprise.setTextColor(getResources().getColor(R.color.colors_ffae05));
    }

    private void getActivity() {
        if (isRegister) {
            startRegisterActivity();
        } else {
            startBindPhoneActivity();
        }
    }

    private void startRegisterActivity() {
        Intent intent = new Intent(this, RegisterAcountActivity.class);
        intent.putExtra("usertype", usertype);
        intent.putExtra("is_user", is_user);
        startActivity(intent);
    }

    private void startBindPhoneActivity() {
        Intent intent = new Intent(this, BindTelePhoneActivity.class);
        intent.putExtra("usertype", usertype);
        intent.putExtra("is_user", is_user);
        // Only this path passes on userInfo; it is null when the launching intent carried no
        // userInfo extra.
        intent.putExtra("userInfo", userInfo);
        startActivity(intent);
    }

}
