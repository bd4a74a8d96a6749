/*
 * Shows the signed-in user's company verification details, most of them masked, and lets the user
 * go on to editing them. initView starts getCompanyVerifyInfo, whose callback stores the response
 * in companyInfo and calls updateView. updateView fills the base rows, the optional pa rows and
 * the two status labels, and caches canJump, which onClick checks before opening the edit flow.
 * The activity registers with EventBus in initPresenter and unregisters in onDestroy. In between,
 * a token-change event that names this class repeats the fetch.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class EnterpriseCertificationInfoActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.layout_verify_status)
    RelativeLayout layoutVerifyStatus;
    @BindView(R.id.tv_pa_verify_status)
    TextView tvPaVerifyStatus;
    @BindView(R.id.tv_tl_verify_status)
    TextView tvTlVerifyStatus;

    /**
     * Each optional pa row has a divider and a layout; updateView makes them visible only when the
     * matching pa value is non-empty.
     */
    @BindView(R.id.view_line_companyName_pa)
    View viewLineCompanyNamePa;
    @BindView(R.id.layout_companyName_pa)
    RelativeLayout layoutCompanyNamePa;
    @BindView(R.id.view_line_uniCredit_pa)
    View viewLineUniCreditPa;
    @BindView(R.id.layout_uniCredit_pa)
    RelativeLayout layoutUniCreditPa;
    @BindView(R.id.view_line_legalName_pa)
    View viewLineLegalNamePa;
    @BindView(R.id.layout_legalName_pa)
    RelativeLayout layoutLegalNamePa;
    @BindView(R.id.view_line_legalIds_pa)
    View viewLineLegalIdsPa;
    @BindView(R.id.layout_legalIds_pa)
    RelativeLayout layoutLegalIdsPa;
    @BindView(R.id.view_line_legalPhone_pa)
    View viewLineLegalPhonePa;
    @BindView(R.id.layout_legalPhone_pa)
    RelativeLayout layoutLegalPhonePa;

    @BindView(R.id.tv_companyName_pa)
    TextView tvCompanyNamePa;
    @BindView(R.id.tv_uniCredit_pa)
    TextView tvUniCreditPa;
    @BindView(R.id.tv_legalName_pa)
    TextView tvLegalNamePa;
    @BindView(R.id.tv_legalIds_pa)
    TextView tvLegalIdsPa;
    @BindView(R.id.tv_legalPhone_pa)
    TextView tvLegalPhonePa;
    @BindView(R.id.img_count_unread)
    ImageView imgCountUnread;
    /**
     * Titles of the base rows. updateView sets each one to a plain label or to a label with a
     * bracketed suffix, depending on whether the matching pa value exists.
     */
    @BindView(R.id.text_title_companyName)
    TextView textTitleCompanyName;
    @BindView(R.id.text_title_uniCredit)
    TextView textTitleUniCredit;
    @BindView(R.id.text_title_legalName)
    TextView textTitleLegalName;
    @BindView(R.id.text_title_legalIds)
    TextView textTitleLegalIds;
    @BindView(R.id.text_title_legalPhone)
    TextView textTitleLegalPhone;

    /**
     * Result of the last successful fetch. It stays null until data arrives, and while null,
     * onClick passes a null companyInfo extra.
     */
    private CompanyVerifyInfo companyInfo;
    /**
     * Non-empty text from the server that blocks editing; onClick shows it as a toast instead of
     * opening the edit screen.
     */
    private String canJump;

    /**
     * Only 1 counts as passed for either status; any other value, including the default 0 before a
     * fetch, shows the not-passed label.
     */
    private int paStatus;
    private int tlStatus;
    private String paCompanyName;
    private String paUniCredit;
    private String paLegalName;
    private String paLegalIds;
    private String paLegalPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_info;
    }

    @Override
    public void initPresenter() {
        // A failed registration, such as registering twice, is caught so that view setup still
        // runs.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);
        layoutVerifyStatus.setOnClickListener(this);
        // The rows start empty; values appear only once the request in getCompanyVerifyInfo
        // answers.
        getCompanyVerifyInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on the status block and on the update-info button share one path into the edit
            // flow.
            case R.id.layout_verify_status:
            case R.id.btn_update_info:
                // A non-empty canJump stops navigation and shows its text. An empty or null value,
                // as before the first response, lets the user through.
                if (!TextUtils.isEmpty(canJump)) {
                    ToastUitl.showLong(canJump);
                    return;
                }
                Intent intent = new Intent(this, UpdateEnterpriseCertificationOneActivity.class);
                intent.putExtra("companyInfo", companyInfo);
                startActivity(intent);
                break;
            case R.id.btn_update_record:
                startActivity(UpdateEnterpriseCertificationRecordListActivity.class);
                break;
            default:
                break;
        }
    }

    private void updateView() {
        // A success response without data leaves companyInfo null, and then every view keeps its
        // current content.
        if (companyInfo != null) {
            // Mask arguments differ by field: 3 and 2 for company names, 1 and 1 for person names,
            // and 3 and 4 for credit codes, account numbers, ids and phones. The bank name is
            // shown unmasked.
            tvCompanyName.setText(StringUtils.maskString(companyInfo.getCompanyName(), 3, 2));
            tvUniCredit.setText(StringUtils.maskString(companyInfo.getUniCredit(), 3, 4));
            tvAccountNo.setText(StringUtils.maskString(companyInfo.getAccountNo(), 3, 4));
            tvParentBankName.setText(companyInfo.getParentBankName());

            tvLegalName.setText(StringUtils.maskString(companyInfo.getLegalName(), 1, 1));
            tvLegalIds.setText(StringUtils.maskString(companyInfo.getLegalIds(), 3, 4));
            tvLegalPhone.setText(StringUtils.maskString(companyInfo.getLegalPhone(), 3, 4));
            // Cached for onClick, so whether editing is blocked follows the latest response.
            canJump = companyInfo.getCan_jump();
            if (companyInfo.isCount_unread()) {
                imgCountUnread.setVisibility(View.VISIBLE);
            } else {
                imgCountUnread.setVisibility(View.GONE);
            }
            // Both statuses are kept in fields as well as shown, though only the labels below read
            // them here.
            paStatus = companyInfo.getPa_status();
            tlStatus = companyInfo.getTl_status();
            if (1 == paStatus) {
                tvPaVerifyStatus.setText("通过");
            } else {
                tvPaVerifyStatus.setText("未通过");
            }
            if (1 == tlStatus) {
                tvTlVerifyStatus.setText("通过");
            } else {
                tvTlVerifyStatus.setText("未通过");
            }
            // The pa values go into fields so that the visibility check after the rows can reuse
            // them.
            paCompanyName = companyInfo.getPa_companyName();
            paUniCredit = companyInfo.getPa_uniCredit();
            paLegalName = companyInfo.getPa_legalName();
            paLegalIds = companyInfo.getPa_legalIds();
            paLegalPhone = companyInfo.getPa_legalPhone();

            // Example: if only pa_companyName is set, only the extra company-name row appears and
            // only its base title gets the suffix. The status block is then shown because one pa
            // value exists.
            if (!TextUtils.isEmpty(paCompanyName)) {
                tvCompanyNamePa.setText(StringUtils.maskString(paCompanyName, 3, 2));
                viewLineCompanyNamePa.setVisibility(View.VISIBLE);
                layoutCompanyNamePa.setVisibility(View.VISIBLE);
                textTitleCompanyName.setText("企业名称（通联）");
            } else {
                textTitleCompanyName.setText("企业名称");
            }
            // The same show-and-retitle rule repeats for the credit code, legal name, legal id and
            // legal phone, each with its own mask arguments.
            if (!TextUtils.isEmpty(paUniCredit)) {
                tvUniCreditPa.setText(StringUtils.maskString(paUniCredit, 3, 4));
                viewLineUniCreditPa.setVisibility(View.VISIBLE);
                layoutUniCreditPa.setVisibility(View.VISIBLE);
                textTitleUniCredit.setText("纳税识别号（通联）");
            } else {
                textTitleUniCredit.setText("纳税识别号");
            }
            if (!TextUtils.isEmpty(paLegalName)) {
                tvLegalNamePa.setText(StringUtils.maskString(paLegalName, 1, 1));
                viewLineLegalNamePa.setVisibility(View.VISIBLE);
                layoutLegalNamePa.setVisibility(View.VISIBLE);
                textTitleLegalName.setText("法人姓名（通联）");
            } else {
                textTitleLegalName.setText("法人姓名");
            }
            if (!TextUtils.isEmpty(paLegalIds)) {
                tvLegalIdsPa.setText(StringUtils.maskString(paLegalIds, 3, 4));
                viewLineLegalIdsPa.setVisibility(View.VISIBLE);
                layoutLegalIdsPa.setVisibility(View.VISIBLE);
                textTitleLegalIds.setText("法人身份证号码（通联）");
            } else {
                textTitleLegalIds.setText("法人身份证号码");
            }
            if (!TextUtils.isEmpty(paLegalPhone)) {
                tvLegalPhonePa.setText(StringUtils.maskString(paLegalPhone, 3, 4));
                viewLineLegalPhonePa.setVisibility(View.VISIBLE);
                layoutLegalPhonePa.setVisibility(View.VISIBLE);
                textTitleLegalPhone.setText("法人手机号（通联）");
            } else {
                textTitleLegalPhone.setText("法人手机号");
            }

            // The status block, which also opens the edit flow, is shown when at least one pa
            // value is non-empty and hidden when all five are empty.
            if (TextUtils.isEmpty(paCompanyName)
                    && TextUtils.isEmpty(paUniCredit)
                    && TextUtils.isEmpty(paLegalName)
                    && TextUtils.isEmpty(paLegalIds)
                    && TextUtils.isEmpty(paLegalPhone)) {
                layoutVerifyStatus.setVisibility(View.GONE);
            } else {
                layoutVerifyStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getCompanyVerifyInfo() {
        // Without a cached user id, no request is sent and no loading dialog appears.
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        // The user id is sent as the single request parameter under the userid key.
        map.put("userid", userId);
        Api.getDefault(5).getCompanyVerifyInfo(map).enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable e) {
                // The base callback handles the failure first; the loading dialog shown before the
                // request must also be closed on this path.
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null body gets a retry toast. A non-success body shows the server message and
                // keeps the previous companyInfo and views.
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (respose.success()) {
                    // Replaces the previous result, so a refetch after a token change redraws with
                    // fresh values.
                    companyInfo = respose.data;
                    updateView();
                } else {
                    showLongToast(respose.message);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the refetch can show its loading dialog and update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events whose message contains this class's full name trigger a
        // refetch; events for other screens are ignored.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            getCompanyVerifyInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter, so the bus stops delivering to a
            // destroyed activity. Any exception is caught in the same way.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
