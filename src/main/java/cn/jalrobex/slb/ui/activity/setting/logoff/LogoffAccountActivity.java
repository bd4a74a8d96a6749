/*
 * Shows the account-closure notice that was passed in through the intent. It fills in an
 * explanation text and a list of detail items, and adds a tappable link to the notice page.
 * initPresenter reads the extra before initView builds the list adapter and loads the data into
 * it. Pressing next opens phone verification, but only while the agreement checkbox is ticked.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.LogoffMsgBean;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LogoffAccountActivity extends BaseActivity {

    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_illustration)
    TextView tvIllustration;
    @BindView(R.id.irc)
    IRecyclerView mIrc;

    private List<LogoffMsgBean.LogoffMsgDetail> logoffMsgDetails = new ArrayList<>();

    private LogoffMsgAdapter adapter;
    private LogoffMsgBean logoffMsgInfo;
    private String url;

    @Override
    public void initPresenter() {
        // May be null if the extra is missing. loadData then leaves the screen empty.
        logoffMsgInfo = (LogoffMsgBean) getIntent().getSerializableExtra("logoffMsgInfo");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "账号与安全", "", null);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter is given the initially empty list. Items are added later by loadData.
        adapter = new LogoffMsgAdapter(this, logoffMsgDetails);
        mIrc.setAdapter(adapter);
        loadData();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("申请注销表示你自愿放弃账号内所有虚拟资产并同意《账号注销须知》");
        ClickableSpan colorSpan = new ClickableSpan() {
            public void onClick(View v) {
                // With no URL from the notice data, tapping the link does nothing.
                if (TextUtils.isEmpty(url)) return;
                Intent intent = new Intent(LogoffAccountActivity.this, WebViewActiviy.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "账号注销须知");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                //设置文字颜色
                super.updateDrawState(ds);
                // Colours the link text and removes its underline, so it looks like highlighted
                // text rather than a default link.
                ds.setColor(getResources().getColor(R.color.colors_ffae05));
                // 去除下划线
                ds.setUnderlineText(false);
            }
        };
        // The 31-character sentence has 《 at index 23. The span from 23 up to 31 therefore covers
        // 《账号注销须知》, ending at the last character.
        spannableString.setSpan(colorSpan, 23, 31, 0);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(spannableString, TextView.BufferType.NORMAL);
    }

    private void loadData() {
        if (logoffMsgInfo == null) return;
        final String url = logoffMsgInfo.getUrl();
        // Keeps the field null rather than empty when no URL is supplied.
        if (!TextUtils.isEmpty(url)) this.url = url;
        final String illustration = logoffMsgInfo.getIllustration();
        tvIllustration.setText(illustration);
        // Reassigns the field only. The adapter receives the items through addAll.
        logoffMsgDetails = logoffMsgInfo.getDetail();
        if (logoffMsgDetails != null && logoffMsgDetails.size() > 0) adapter.addAll(logoffMsgDetails);
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            // The checkbox must be ticked before moving on to verification.
            if (!checkBox.isChecked()) {
                ToastUitl.showLong("请先阅读协议并同意");
                return;
            }
            startActivity(LogoffVerifyMobileNumberActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_logoff_account;
    }
}
