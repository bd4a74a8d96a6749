/*
 * The chosen identity is kept in userType by click handlers set up in initView. The personal or
 * enterprise choice lives in two radio buttons that uncheck each other in code, with the first
 * checked at start. Next requires a tapped card. It then either opens the enterprise step without
 * passing userType, or passes userType and is_user "0" to CertificationIDCardActivity, and in both
 * cases closes this screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.enterprise.EnterpriseCertificationOneActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ToastUitl;

/**
 * Certification start: the user picks an identity card (大户/司机/料场/商户, user types "0"/"3"/"1"/"2"
 * as in registration) and personal or enterprise certification, then goes on to the ID-card
 * screen (personal) or the first enterprise step.
 */
public class CertificationIDCardSelectActivity extends BaseActivity {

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
    @BindView(R.id.tv_driver1)
    TextView tvDriver1;
    @BindView(R.id.tv_driver2)
    TextView tvDriver2;
    @BindView(R.id.tv_miner1)
    TextView tvMiner1;
    @BindView(R.id.tv_miner2)
    TextView tvMiner2;
    @BindView(R.id.tv_business1)
    TextView tvBusiness1;
    @BindView(R.id.tv_business2)
    TextView tvBusiness2;
    @BindView(R.id.radio_rise1)
    RadioButton radioRise1;
    @BindView(R.id.radio_rise2)
    RadioButton radioRise2;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * "0", "1", "2" or "3" for the tapped card; null until one is tapped.
     */
    private String userType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_idcard_select;
    }

    /**
     * Left empty: this screen makes no requests.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Only the second half is wrapped in a black font tag; the first half keeps the TextView's
        // own color.
        textTitleSel.setText(Html.fromHtml("选择身份" + "<font color='#000000'>" + "完成认证" + "</font>"));
        // Personal certification is the default. Each radio's listener clears the other, so
        // exactly one stays checked.
        radioRise1.setChecked(true);
        radioRise1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioRise2.setChecked(false);
            }
        });
        radioRise2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioRise1.setChecked(false);
            }
        });
        // Each card's type string is fixed here. Changing a pairing changes what
        // CertificationIDCardActivity receives as userType.
        setCard(rlBigbus, tvBigbus1, tvBigbus2, "0");
        setCard(rlDriver, tvDriver1, tvDriver2, "3");
        setCard(rlMiner, tvMiner1, tvMiner2, "1");
        setCard(rlBusiness, tvBusiness1, tvBusiness2, "2");
    }

    /**
     * Makes the four cards one single-choice group: the tapped card is highlighted, the others reset.
     */
    private void setCard(LinearLayout card, final TextView line1, final TextView line2, final String type) {
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userType is stored first. Then all four cards are reset and only the tapped view
                // v is highlighted, so at most one card ever looks selected.
                userType = type;
                unSelect(rlBigbus, tvBigbus1, tvBigbus2);
                unSelect(rlDriver, tvDriver1, tvDriver2);
                unSelect(rlMiner, tvMiner1, tvMiner2);
                unSelect(rlBusiness, tvBusiness1, tvBusiness2);
                v.setBackgroundResource(R.drawable.bg_register_select);
                line1.setTextColor(getResources().getColor(R.color.colors_ffae05));
                line2.setTextColor(getResources().getColor(R.color.colors_ffae05));
            }
        });
    }

    private void unSelect(LinearLayout card, TextView line1, TextView line2) {
        card.setBackgroundResource(R.drawable.bg_register_unselect);
        line1.setTextColor(getResources().getColor(R.color.black));
        // In the unselected style, the first line is black and the second uses title_color.
        line2.setTextColor(getResources().getColor(R.color.title_color));
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // isEmpty also covers null, which is the state before any card is tapped.
                if (TextUtils.isEmpty(userType)) {
                    ToastUitl.showLong("请选择需要认证的身份");
                    return;
                }
                // The enterprise path does not pass userType on to the next screen.
                if (radioRise2.isChecked()) {
                    startActivity(EnterpriseCertificationOneActivity.class);
                } else {
                    Intent intent = new Intent(this, CertificationIDCardActivity.class);
                    intent.putExtra("userType", userType);
                    // is_user is always "0" from this screen.
                    intent.putExtra("is_user", "0");
                    startActivity(intent);
                }
                // Finishing means Back from the next screen does not return here.
                finish();
                break;
        }
    }
}
