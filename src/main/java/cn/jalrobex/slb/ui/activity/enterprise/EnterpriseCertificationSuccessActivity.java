/*
 * Shows the verified company's details with most fields masked. When the view is set up, the
 * verification record for the cached user id is requested; on success, five of the six values pass
 * through StringUtils.maskString before display, while the parent bank name is shown as received.
 * Like the failure screen, it registers with the default EventBus in initPresenter and unregisters
 * in onDestroy, so a token-change event naming this class repeats the request.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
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

public class EnterpriseCertificationSuccessActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_success;
    }

    @Override
    public void initPresenter() {

        // Any exception from registering, such as a duplicate registration, is caught so that
        // setup continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * EnterpriseCertificationSuccessActivity_ViewBinding fills these fields directly, so they must
     * remain non-private.
     */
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


    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);
        // The labels stay at their layout defaults until the asynchronous response arrives.
        getCompanyVerifyInfo();
    }



    /**
     * @decribe 查询企业验证信息，敏感字段脱敏显示
     */
    private void getCompanyVerifyInfo() {
        // An empty user id stops here, before the loading dialog is shown.
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap();
        params.put("userid", userId);
        // This calls getCompanyVerifyInfo, not the getCompanyVerifyInfoLastest used by the failure
        // screen; the map carries only userid.
        Call<BaseRespose<CompanyVerifyInfo>> companyVerifyInfoCall = Api.getDefault(5).getCompanyVerifyInfo(params);
        companyVerifyInfoCall.enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> response) {
                super.onBaseResponse(call, response);
                // The dialog is closed first so that every branch below leaves it dismissed.
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                CompanyVerifyInfo companyVerifyInfo = response.data;
                if (companyVerifyInfo != null) {
                    // Each maskString call passes its own pair of numbers: 3,2 for the company
                    // name, 3,4 for the credit code, account number and ID numbers, and 0,1 for
                    // the legal name. Changing a pair affects only that field's display.
                    tvCompanyName.setText(StringUtils.maskString(companyVerifyInfo.getCompanyName(), 3,2));
                    tvUniCredit.setText(StringUtils.maskString(companyVerifyInfo.getUniCredit(), 3,4));
                    tvAccountNo.setText(StringUtils.maskString(companyVerifyInfo.getAccountNo(), 3,4));
                    // The parent bank name is the only value shown without masking.
                    tvParentBankName.setText(companyVerifyInfo.getParentBankName());
                    tvLegalName.setText(StringUtils.maskString(companyVerifyInfo.getLegalName(), 0,1));
                    tvLegalIds.setText(StringUtils.maskString(companyVerifyInfo.getLegalIds(), 3,4));

                }
            }

            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                // A transport failure only closes the dialog here and leaves the labels unchanged.
                dismissLoadingDialog();

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The query repeats only for token-change events whose message contains this class's fully
        // qualified name.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            getCompanyVerifyInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops token-change events from reaching a destroyed activity; any
        // exception from it is caught.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
