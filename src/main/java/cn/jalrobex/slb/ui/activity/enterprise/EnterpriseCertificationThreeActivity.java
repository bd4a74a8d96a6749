/*
 * Shows a read-only summary of a company's verification details, fetched for the cached user id,
 * and sends the user to the home screen from either the next button or the back icon. initView
 * sets the toolbar and then starts the request; a loading dialog is shown first and both callbacks
 * dismiss it, and a successful reply fills six text views. The activity registers with the default
 * EventBus in initPresenter and unregisters in onDestroy, and in between it reloads the data when
 * a token-change event names this class.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * The bound views are filled by the ViewBinding class, so they are only usable after binding and
 * before unbinding.
 */
public class EnterpriseCertificationThreeActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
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
    public void initPresenter() {
        try {
            // Any exception from registering is caught and not rethrown, so the screen still
            // opens, though it may then miss token-change events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_three;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);
        // Runs after the toolbar is set, so the loading dialog appears over a fully set-up screen.
        getCompanyVerifyInfo();
    }

    @OnClick({R.id.btn_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same branch, so Next and Back both open HomeActivity
            // rather than returning to the previous step.
            case R.id.btn_next:
            case R.id.iv_back:
                startActivity(HomeActivity.class);
                break;
        }
    }


    private void getCompanyVerifyInfo() {
        String userId = SLBAppCache.getInstance().getUserId();
        // Returns before showing the dialog, so an empty id leaves no dialog to dismiss.
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);

        Api.getDefault(5).getCompanyVerifyInfoLastest(params).enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable e) {
                super.onFailure(call, e);
                // Dismissed after the base handling, so the dialog closes even when the request
                // fails.
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Three outcomes: a null body gives a generic retry toast, a failed status shows
                // the server's message, and success fills the views.
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                CompanyVerifyInfo companyVerifyInfo = response.data;
                // Null data is ignored silently and the text views keep their layout defaults.
                if (companyVerifyInfo != null) {
                    tvCompanyName.setText(companyVerifyInfo.getCompanyName());
                    tvUniCredit.setText(companyVerifyInfo.getUniCredit());
                    tvAccountNo.setText(companyVerifyInfo.getAccountNo());
                    tvParentBankName.setText(companyVerifyInfo.getParentBankName());
                    tvLegalName.setText(companyVerifyInfo.getLegalName());
                    tvLegalIds.setText(companyVerifyInfo.getLegalIds());

                }
            }
        });
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                // Only an event whose message contains this class's fully qualified name triggers
                // a reload, so token changes aimed at other screens are skipped.
                if (event.message.contains(this.getClass().getName()))
                    getCompanyVerifyInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Paired with the register call in initPresenter; unregistering stops events from
            // reaching a destroyed activity.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
