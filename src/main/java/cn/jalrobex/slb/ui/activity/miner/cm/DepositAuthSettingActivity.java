/*
 * Shows a credit amount taken from the launching Intent and holds the next step behind an
 * agreement checkbox. initPresenter reads the extras first; when a KeyAccountInfo extra is
 * present, its auth_num, mineid and account_id fill the plain fields. initView then shows the
 * amount and wires the toolbar's bill action with mineid and accountId. The next button passes the
 * whole KeyAccountInfo on to QuotaChongZhiActivity, but only after validateForm accepts the
 * checkbox. initAgreement builds the agreement sentence with a tappable title that opens an
 * explanation page in a web view.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;

import com.jalrobex.common.base.BaseActivity;

/**
 * 授信额度充值
 */

public class DepositAuthSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    private int type = 2;
    private String accountId;
    private String mineid;
    private String authNum;
    private KeyAccountInfo keyAccountInfo;//授信情况

    @Override
    public void initPresenter() {
        // authNum starts from the plain "authNum" extra, and a non-null keyAccountInfo then
        // replaces it, so the serializable extra wins when both are sent.
        authNum = getIntent().getStringExtra("authNum");
        keyAccountInfo = (KeyAccountInfo) getIntent().getSerializableExtra("keyAccountInfo");
        if (keyAccountInfo != null) {
            authNum = keyAccountInfo.getAuth_num();
            mineid = keyAccountInfo.getMineid();
            accountId = keyAccountInfo.getAccount_id();
        }
    }

    @Override
    public void initView() {
        // The toolbar's right-hand action opens the bill list. mineid and accountId are still null
        // here unless keyAccountInfo was supplied, because initPresenter sets them only from that
        // object.
        setToolBarInfo(true, "当前额度", "账单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DepositAuthSettingActivity.this, CmBillListActivity.class);
                intent.putExtra("mineid", mineid);
                intent.putExtra("accountId", accountId);
                startActivity(intent);
            }
        });

        // A null authNum shows as "¥null", because string concatenation turns null into the text
        // null.
        tvAuthNum.setText("¥" + authNum);
        initAgreement();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_auth;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // validateForm has already shown its toast on failure, so returning just leaves
                // the screen unchanged.
                if (!validateForm()) {
                    return;
                }
                Intent intent = new Intent(this, QuotaChongZhiActivity.class);
                // The object is forwarded as received, which includes null when the extra was
                // absent.
                intent.putExtra("keyAccountInfo", keyAccountInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initAgreement() {
        String key = "《额度充值说明》";
        String legalMoney = "您已详细阅读并同意" + key;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(legalMoney);
        // The span runs from start to start + 8. That covers 《, the six title characters and 》. If
        // key changes length, the 6 + 2 must change with it.
        int start = legalMoney.indexOf(key);
        // The span opens the in-app web view on the explanation page. updateDrawState recolors the
        // link and removes the default underline, so the title reads as highlighted text.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                Intent intent = new Intent(DepositAuthSettingActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://bs.portal.example//admin99/slb_auth_deposit_user.html");
                intent.putExtra("title", "额度充值说明");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int mYellow = getResources().getColor(R.color.colors_ffc107);
                ds.setColor(mYellow);
                ds.setUnderlineText(false);
            }
        }, start, start + 6 + 2, 0);
        // LinkMovementMethod is what passes taps on to the ClickableSpan; without it the link
        // would be drawn but would not respond.
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    private boolean validateForm() {

        // An unchecked box blocks navigation; the return value is the only thing onClick checks.
        if (!checkBox.isChecked()) {
            showLongToast("请先阅读协议并同意");
            return false;
        }
        return true;
    }
}
