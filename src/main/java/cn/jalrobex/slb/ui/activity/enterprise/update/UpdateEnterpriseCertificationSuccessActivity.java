/*
 * Shows one certification update record with each field masked, and both back controls return the
 * user to EnterpriseCertificationInfoActivity. record_id is read from the starting intent in
 * initPresenter and sent by the request started from initView, so the request depends on
 * initPresenter having run first. The response callback fills nine text views, and a matching
 * token-change event repeats the request.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UpdateEnterpriseCertificationSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_uniCredit)
    TextView tvUniCredit;
    @BindView(R.id.tv_account_no)
    TextView tvAccountNo;
    @BindView(R.id.tv_parent_bank_name)
    TextView tvParentBankName;
    @BindView(R.id.tv_legalName)
    TextView tvLegalName;
    @BindView(R.id.tv_legalIds)
    TextView tvLegalIds;
    @BindView(R.id.tv_legalPhone)
    TextView tvLegalPhone;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_union_bank)
    TextView tvUnionBank;

    /**
     * Id of the record to show, taken from the "record_id" extra; it is 0 when the extra is absent
     * and is sent as is.
     */
    private int record_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_success_uptate;
    }

    @Override
    public void initPresenter() {
        try {
            // Any exception from registering is caught so the screen still opens; onDestroy
            // unregisters the same way.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        record_id = getIntent().getIntExtra("record_id", 0);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);
        requesCompanyUpdateDetail();
    }

    @OnClick({R.id.btn_back, R.id.iv_back})
    public void onViewClicked(View view) {
        // Both ids take the same path, so either control leads to the same screen.
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.iv_back:
                // Navigation is handed to AppManager's returnToActivity with the target class
                // instead of only finishing this screen.
                AppManager.getAppManager().returnToActivity(EnterpriseCertificationInfoActivity.class);
                break;
        }
    }

    private void requesCompanyUpdateDetail() {
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        // The id is sent as its decimal string, for example 42 becomes "42".
        map.put("id", "" + record_id);
        Api.getDefault(5).requesCompanyUpdateDetail(map).enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                // A null response shows a toast and leaves every field as it was.
                if (baseRespose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (baseRespose.success()) {
                    CompanyVerifyInfo companyDetailBean = baseRespose.data;
                    // A null data object leaves the views unchanged.
                    if (companyDetailBean != null) {
                        // Each value goes through StringUtils.maskString with its own pair of
                        // counts, such as 3 and 2 for the company name and 3 and 4 for the phone,
                        // so changing one pair affects only that field's display.
                        tvCompanyName.setText(StringUtils.maskString(companyDetailBean.getCompanyName(), 3, 2));
                        tvUniCredit.setText(StringUtils.maskString(companyDetailBean.getUniCredit(), 3, 4));
                        tvAccountNo.setText(StringUtils.maskString(companyDetailBean.getAccountNo(), 3, 4));
                        tvParentBankName.setText(StringUtils.maskString(companyDetailBean.getParentBankName(), 2, 2));
                        tvBankName.setText(StringUtils.maskString(companyDetailBean.getBankName(), 2, 2));
                        tvUnionBank.setText(StringUtils.maskString(companyDetailBean.getUnionBank(), 0, 2));
                        tvLegalName.setText(StringUtils.maskString(companyDetailBean.getLegalName(), 0, 1));
                        tvLegalIds.setText(StringUtils.maskString(companyDetailBean.getLegalIds(), 3, 2));
                        tvLegalPhone.setText(StringUtils.maskString(companyDetailBean.getLegalPhone(), 3, 4));
                    }
                } else {
                    // On a failed result only the server message is shown and the views are left
                    // as they were.
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reacts only to token-change events whose message contains this class's name, and then
        // repeats the detail request.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(this.getClass().getName())) {
            requesCompanyUpdateDetail();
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
