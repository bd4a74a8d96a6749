/*
 * Shows the details of a company verification that did not pass, and lets the user start it again.
 * When the view is set up, the most recent verification record for the cached user id is
 * requested, and its six text values are copied into the labels. Tapping the recertify line opens
 * EnterpriseCertificationOneActivity. The activity stays registered with the default EventBus from
 * initPresenter until onDestroy, so a token-change event that names this class repeats the same
 * request.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class EnterpriseCertificationFailureActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_failure;
    }

    @Override
    public void initPresenter() {

        // Registration is wrapped so that an exception, such as EventBus rejecting a second
        // registration of the same object, does not stop the activity from starting; the matching
        // unregister is in onDestroy.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * EnterpriseCertificationFailureActivity_ViewBinding assigns these fields directly, so they
     * must stay non-private, and their ids must exist in the layout or binding fails.
     */
    @BindView(R.id.tv_recertification)
    TextView tvRecertification;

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


        // The prompt is built from HTML so that only the recertify phrase is drawn in the accent
        // colour, but the whole TextView is the click target handled in onViewClicked.
        tvRecertification.setText(Html.fromHtml("请检查您填写的信息是否有误，请<font color='#FF803F'>重新认证</font>"));

        // The labels are filled later, in the network callback; until then they show whatever the
        // layout defines.
        getCompanyVerifyInfo();
    }


    @OnClick({R.id.tv_recertification})
    public void onViewClicked(View view) {
        // Only tv_recertification is wired to this method, so any other id falls through and
        // nothing happens.
        switch (view.getId()) {
            case R.id.tv_recertification:
                startActivity(EnterpriseCertificationOneActivity.class);
                break;
        }
    }

    /**
     * @decribe 查询最新一条企业验证信息
     */
    private void getCompanyVerifyInfo() {
        // Without a user id no request is sent and no loading dialog is shown, so this path has
        // nothing to dismiss.
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap();
        params.put("userid", userId);
        // The request carries a single map entry keyed userid, and the result arrives
        // asynchronously in the callback below.
        Call<BaseRespose<CompanyVerifyInfo>> companyVerifyInfoCall = Api.getDefault(5).getCompanyVerifyInfoLastest(params);
        companyVerifyInfoCall.enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> response) {
                super.onBaseResponse(call, response);
                // The dialog is dismissed before any checks, so none of the early returns below
                // leave it open.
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
                // A successful response with no data leaves the labels unchanged and shows no
                // message.
                if (companyVerifyInfo != null) {
                    tvCompanyName.setText(companyVerifyInfo.getCompanyName());
                    tvUniCredit.setText(companyVerifyInfo.getUniCredit());
                    tvAccountNo.setText(companyVerifyInfo.getAccountNo());
                    tvParentBankName.setText(companyVerifyInfo.getParentBankName());
                    tvLegalName.setText(companyVerifyInfo.getLegalName());
                    tvLegalIds.setText(companyVerifyInfo.getLegalIds());

                }
            }

            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                // On a transport failure only the dialog is closed here; no message is shown
                // beyond whatever BaseCallBack.onFailure does.
                dismissLoadingDialog();

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events whose message contains this class's fully qualified name repeat
        // the query, so events aimed at other screens are ignored; ThreadMode.MAIN lets the
        // request and its dialog start on the UI thread.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            getCompanyVerifyInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops token-change events from reaching a destroyed activity; exceptions,
        // for example when the object was never registered, are caught here.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
