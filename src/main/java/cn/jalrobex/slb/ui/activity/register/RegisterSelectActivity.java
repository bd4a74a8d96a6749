/*
 * Lets the user pick one of four identity cards and sends the Next button to the next registration
 * or phone-binding screen. initPresenter reads the isRegister flag and the optional UserInfo from
 * the launching intent. The card listeners store the chosen type in userType and repaint the cards
 * so that only one looks selected. onViewClicked then reads userType: two types go to
 * RegisterDistributorSelectActivity, and the rest go through getActivity, which picks registration
 * or phone binding from isRegister. Every route passes the chosen type under the key "usertype".
 */
package cn.jalrobex.slb.ui.activity.register;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.ui.activity.BindTelePhoneActivity;
import cn.jalrobex.slb.ui.activity.LoginActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.commonutils.ToastUitl;

public class RegisterSelectActivity extends BaseActivity
{
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.text_title_sel)
    TextView textTitleSel;
    @BindView(R.id.rl_bigbus)
    LinearLayout rlBigbus;
    @BindView(R.id.rl_driver)
    LinearLayout rlDriver;
    @BindView(R.id.rl_miner)
    LinearLayout rlMiner;
    @BindView(R.id.rl_business)
    LinearLayout rlBusiness;
    @BindView(R.id.tv_bigbus1)
    TextView tvBigbus1;
    @BindView(R.id.tv_bigbus2)
    TextView tvBigbus2;
    @BindView(R.id.img_bigbus)
    ImageView imgBigbus;
    @BindView(R.id.tv_driver1)
    TextView tvDriver1;
    @BindView(R.id.tv_driver2)
    TextView tvDriver2;
    @BindView(R.id.img_driver)
    ImageView imgDriver;
    @BindView(R.id.tv_miner1)
    TextView tvMiner1;
    @BindView(R.id.tv_miner2)
    TextView tvMiner2;
    @BindView(R.id.img_miner)
    ImageView imgMiner;
    @BindView(R.id.tv_business1)
    TextView tvBusiness1;
    @BindView(R.id.tv_business2)
    TextView tvBusiness2;
    @BindView(R.id.img_business)
    ImageView imgBusiness;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Decides, for types that skip the distributor step, whether Next opens account registration
     * or phone binding.
     */
    private boolean isRegister;
    /**
     * Null when the intent has no userInfo extra; it is forwarded to the distributor and
     * phone-binding screens but not to registration.
     */
    private UserInfo userInfo;
    /**
     * Null until a card is tapped, which the empty check on Next relies on; after a tap it holds
     * one of the AppConstant USERTYPE values.
     */
    private String userType;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_register_select;
    }

    @Override
    public void initPresenter()
    {
        // A missing extra defaults to true, so a launch without the flag behaves as a new
        // registration.
        isRegister = getIntent().getBooleanExtra("isRegister", true);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
    }

    @Override
    public void initView()
    {
        // Html.fromHtml turns the markup into styled text, so only the phrase inside the font tag
        // gets the highlight color.
        btnRight.setText(Html.fromHtml("有账号？" + "<font color='#FFAA05'>" + "直接登录" + "</font>"));
        textTitleSel.setText(Html.fromHtml("选择身份" + "<font color='#000000'>" + "获取专属服务" + "</font>"));
        // The four card click listeners are set only in this call; until it runs, tapping a card
        // does not change userType.
        getCheckBoxState();
    }

    @OnClick({R.id.iv_back, R.id.btn_right, R.id.btn_next})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_right:
                // Login is started first, and finishAllActivity is called on the shared AppManager
                // only afterwards, while this activity still exists to issue the start.
                startActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.btn_next:
                // No card chosen yet: show a toast and stay on this screen.
                if (TextUtils.isEmpty(userType))
                {
                    ToastUitl.showLong("请选择需要注册的身份");
                    return;
                }
                // Example: tapping the bigbus card sets USERTYPE_BIG, so Next opens distributor
                // selection with isRegister, userInfo and the type. Tapping the miner card sets
                // USERTYPE_MINER, which falls through to the else branch.
                if (AppConstant.USERTYPE_BIG.equals(userType) || AppConstant.USERTYPE_VISIT.equals(userType))
                {
                    Intent intent = new Intent(this, RegisterDistributorSelectActivity.class);
                    intent.putExtra("isRegister", isRegister);
                    intent.putExtra("userInfo", userInfo);
                    intent.putExtra("usertype", userType);
                    startActivity(intent);
                }
                else
                {
                    // The same AppConstant.IS_USER_ENTERPRISE value is sent as the is_user extra
                    // on both the registration path and the binding path.
                    getActivity(AppConstant.IS_USER_ENTERPRISE);
                }
                break;
        }
    }

    /**
     * Installs one click listener per card. Each listener sets userType, gives its own card the
     * selected background, highlight color and checked icon, and resets the other three through
     * the getUnSelBy helpers, so exactly one card appears selected after any tap.
     */
    private void getCheckBoxState()
    {
        rlBigbus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                userType = AppConstant.USERTYPE_BIG;
                rlBigbus.setBackgroundResource(R.drawable.bg_register_select);
                tvBigbus1.setTextColor(getResources().getColor(R.color.colors_ffae05));
                tvBigbus2.setTextColor(getResources().getColor(R.color.colors_ffae05));
                imgBigbus.setBackgroundResource(R.mipmap.icon_checkbox_c_select);
                getUnSelByDriver();
                getUnSelByMiner();
                getUnSelByBusiness();
            }
        });

        rlDriver.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                userType = AppConstant.USERTYPE_VISIT;
                rlDriver.setBackgroundResource(R.drawable.bg_register_select);
                tvDriver1.setTextColor(getResources().getColor(R.color.colors_ffae05));

                tvDriver2.setTextColor(getResources().getColor(R.color.colors_ffae05));

                imgDriver.setBackgroundResource(R.mipmap.icon_checkbox_c_select);
                getUnSelByBigbus();
                getUnSelByMiner();
                getUnSelByBusiness();
            }
        });

        rlMiner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                userType = AppConstant.USERTYPE_MINER;
                rlMiner.setBackgroundResource(R.drawable.bg_register_select);
                tvMiner1.setTextColor(getResources().getColor(R.color.colors_ffae05));
                tvMiner2.setTextColor(getResources().getColor(R.color.colors_ffae05));
                imgMiner.setBackgroundResource(R.mipmap.icon_checkbox_c_select);
                getUnSelByBigbus();
                getUnSelByDriver();
                getUnSelByBusiness();
            }
        });

        rlBusiness.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                userType = AppConstant.USERTYPE_BUSINESS;
                rlBusiness.setBackgroundResource(R.drawable.bg_register_select);
                tvBusiness1.setTextColor(getResources().getColor(R.color.colors_ffae05));
                tvBusiness2.setTextColor(getResources().getColor(R.color.colors_ffae05));
                imgBusiness.setBackgroundResource(R.mipmap.icon_checkbox_c_select);
                getUnSelByBigbus();
                getUnSelByDriver();
                getUnSelByMiner();
            }
        });
    }

    /**
     * Restores a card's unselected look: the unselect background, a black first line, a
     * title_color second line and the normal checkbox icon. The three helpers below do the same
     * for their own cards.
     */
    private void getUnSelByBigbus()
    {
        rlBigbus.setBackgroundResource(R.drawable.bg_register_unselect);
        tvBigbus1.setTextColor(getResources().getColor(R.color.black));
        tvBigbus2.setTextColor(getResources().getColor(R.color.title_color));
        imgBigbus.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
    }

    private void getUnSelByDriver()
    {
        rlDriver.setBackgroundResource(R.drawable.bg_register_unselect);
        tvDriver1.setTextColor(getResources().getColor(R.color.black));
        tvDriver2.setTextColor(getResources().getColor(R.color.title_color));
        imgDriver.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
    }

    private void getUnSelByMiner()
    {
        rlMiner.setBackgroundResource(R.drawable.bg_register_unselect);
        tvMiner1.setTextColor(getResources().getColor(R.color.black));
        tvMiner2.setTextColor(getResources().getColor(R.color.title_color));
        imgMiner.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
    }

    private void getUnSelByBusiness()
    {
        rlBusiness.setBackgroundResource(R.drawable.bg_register_unselect);
        tvBusiness1.setTextColor(getResources().getColor(R.color.black));
        tvBusiness2.setTextColor(getResources().getColor(R.color.title_color));
        imgBusiness.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
    }

    /**
     * 跳转到哪个界面
     */
    private void getActivity(String is_user)
    {
        // Example: with userType USERTYPE_MINER and isRegister true, this opens
        // RegisterAcountActivity with usertype set to USERTYPE_MINER and is_user set to the value
        // passed in.
        if (isRegister)
        {
            startRegisterActivity(is_user);
        }
        else
        {
            startBindPhoneActivity(is_user);
        }
    }

    /**
     * 开始注册
     */
    private void startRegisterActivity(String is_user)
    {
        // Unlike the binding path, this intent does not carry userInfo.
        Intent intent = new Intent(this, RegisterAcountActivity.class);
        intent.putExtra("usertype", userType);
        intent.putExtra("is_user", is_user);
        startActivity(intent);
    }

    private void startBindPhoneActivity(String is_user)
    {
        Intent intent = new Intent(this, BindTelePhoneActivity.class);
        intent.putExtra("usertype", userType);
        intent.putExtra("is_user", is_user);
        // Carries the UserInfo received at launch, which may be null.
        intent.putExtra("userInfo", userInfo);
        startActivity(intent);
    }
}
