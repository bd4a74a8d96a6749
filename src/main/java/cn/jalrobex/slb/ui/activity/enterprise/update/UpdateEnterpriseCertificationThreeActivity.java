/*
 * Shows the confirm-and-submit step of a company verification update. A CompanyVerifyInfo from the
 * launching Intent extra "companyInfo" is put into read-only views: several identifier and bank
 * fields go through StringUtils.maskString, and up to three stored images are loaded with Glide.
 * Tapping an image opens a one-item full-screen pager. Tapping next runs a legal-name check, asks
 * for confirmation, then posts the unmasked record as a string map through Api.updateCompanyInfo.
 * A successful reply opens the success screen, and a token-change EventBus event naming this class
 * resubmits the same record.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 企业主体资格认证-第3步-核对信息
 */
public class UpdateEnterpriseCertificationThreeActivity extends BaseActivity {

    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_uniCredit)
    TextView tvUniCredit;
    @BindView(R.id.tv_account_no)
    TextView tvAccountNo;
    @BindView(R.id.tv_parent_bank_name)
    TextView tvParentBankName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_union_bank)
    TextView tvUnionBank;
    @BindView(R.id.image_compay_src)
    ImageView imageCompaySrc;
    @BindView(R.id.image_idcard_src)
    ImageView imageIdcardSrc;
    @BindView(R.id.image_idcardback_src)
    ImageView imageIdcardbackSrc;
    @BindView(R.id.tv_legalName)
    TextView tvLegalName;
    @BindView(R.id.tv_legalIds)
    TextView tvLegalIds;
    @BindView(R.id.tv_legalPhone)
    TextView tvLegalPhone;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Reused for every image tap; it is cleared before each add, so the pager always receives
     * exactly one entry and is opened at index 0.
     */
    private List<String> companyList = new ArrayList<>();

    /**
     * Source for both the display and the submitted map; it stays null when the Intent lacks the
     * "companyInfo" extra, and then no view is filled.
     */
    private CompanyVerifyInfo companyInfo;

    /**
     * These three fields hold the raw image paths from companyInfo, not the URLs built by
     * ApiConstants.getImageUrl; the pager is handed the raw values.
     */
    private String compay_src;  // 营业执照
    private String idcard_src;  // 身份证正面照
    private String idcardback_src;  // 身份证反面照

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_three_update;
    }


    /**
     * Fills the bound views, so it needs the view fields already bound; calling it earlier would
     * hit null TextView and ImageView fields.
     */
    @Override
    public void initPresenter() {
        try {
            // Registration must succeed for onMessageEvent to fire; any exception is caught and
            // only has its stack trace refilled, so a failed register is silent.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        companyInfo = (CompanyVerifyInfo) getIntent().getSerializableExtra("companyInfo");
        if (null != companyInfo) {

            tvCompanyName.setText(companyInfo.getCompanyName());
            // Only the display is masked, each field with its own pair of numbers;
            // updateCompanyInfo sends the unmasked getter values, so masking never alters what is
            // submitted.
            tvUniCredit.setText(StringUtils.maskString(companyInfo.getUniCredit(), 3, 4));
            tvAccountNo.setText(StringUtils.maskString(companyInfo.getAccountNo(), 3, 3));
            tvParentBankName.setText(StringUtils.maskString(companyInfo.getParentBankName(), 2, 2));
            tvBankName.setText(StringUtils.maskString(companyInfo.getBankName(), 2, 2));
            tvUnionBank.setText(StringUtils.maskString(companyInfo.getUnionBank(), 0, 2));

            // Legal name, ID number and phone are shown as stored, without masking.
            tvLegalName.setText(companyInfo.getLegalName());
            tvLegalIds.setText(companyInfo.getLegalIds());
            tvLegalPhone.setText(companyInfo.getLegalPhone());

            compay_src = companyInfo.getCompay_src();
            // An empty or null path skips the Glide load, leaving the ImageView with whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(compay_src)) {
                Glide.with(this)
                        .load(ApiConstants.getImageUrl(companyInfo.getCompay_src()))
                        .into(imageCompaySrc);
            }

            idcard_src = companyInfo.getIdcard_src();
            if (!TextUtils.isEmpty(idcard_src)) {
                Glide.with(this)
                        .load(ApiConstants.getImageUrl(idcard_src))
                        .into(imageIdcardSrc);
            }

            idcardback_src = companyInfo.getIdcardback_src();
            if (!TextUtils.isEmpty(idcardback_src)) {
                Glide.with(this)
                        .load(ApiConstants.getImageUrl(idcardback_src))
                        .into(imageIdcardbackSrc);
            }
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);
    }

    /**
     * Four views share this handler; the three image cases differ only in which stored path they
     * put into companyList.
     */
    @OnClick({R.id.image_compay_src, R.id.image_idcard_src, R.id.image_idcardback_src, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_compay_src:
                companyList.clear();
                companyList.add(compay_src);
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, companyList, 0);
                break;
            case R.id.image_idcard_src:
                companyList.clear();
                companyList.add(idcard_src);
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, companyList, 0);
                break;
            case R.id.image_idcardback_src:
                companyList.clear();
                companyList.add(idcardback_src);
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, companyList, 0);
                break;
            case R.id.btn_next:
                // A failed check returns before the dialog, so nothing is sent; validateForm shows
                // its own toast.
                if (!validateForm()) {
                    return;
                }
                showAlertDialog();
                break;
        }
    }

    /**
     * Cancel only dismisses; submission happens only through the confirm button, so a request is
     * never sent without this dialog being accepted.
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("请确认您的信息是真实有效的，一旦提交成功不能修改")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        updateCompanyInfo();
                    }
                }).create()
                .show();
    }

    /**
     * 检查用户输入数据的合法性
     */
    private boolean validateForm() {
        // Fails only when a legal name is present and differs from getPerson(): legalName "A" with
        // person "B" shows the toast and returns false, while an empty or null legal name always
        // passes whatever person holds.
        String legalName = companyInfo.getLegalName();  // 法定人姓名
        if (!TextUtils.isEmpty(legalName) && !legalName.equals(companyInfo.getPerson())) {
            showLongToast("法人姓名不一致,请重新修改");
            return false;
        }

        return true;
    }

    /**
     * 提交企业认证资料
     */
    private void updateCompanyInfo() {
        // An empty user id stops here with a toast, before the loading dialog is shown, so there
        // is no dialog left to dismiss.
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }

        // Both callbacks below dismiss this dialog first, so it closes on every reply or failure.
        showLoadingDialog();

        // 用户信息
        HashMap<String, String> map = new HashMap<>();
        // Every value is a String taken directly from companyInfo; a null getter result is put
        // into the map as null.
        map.put("userid", userId);  // 用户id
        map.put("companyName", companyInfo.getCompanyName());  // 公司名称
        map.put("companyAddress", companyInfo.getCompanyAddress());  // 公司地址
        map.put("person", companyInfo.getPerson());  // 法人姓名
        map.put("uniCredit", companyInfo.getUniCredit());  // 统一社会信用代码
        map.put("accountNo", companyInfo.getAccountNo());  // 公司银行帐号
        map.put("parentBankName", companyInfo.getParentBankName());  // 总行名称
        map.put("bankName", companyInfo.getBankName());  // 支行名称
        map.put("unionBank", companyInfo.getUnionBank());  // 联行号

        map.put("compay_src", companyInfo.getCompay_src());  // 公司营业执照

        map.put("business", companyInfo.getBusiness());  // 营业范围
        map.put("capital", companyInfo.getCapital());  // 注册资本
        map.put("establish_date", companyInfo.getEstablish_date());  // 成立日期
        map.put("bus_type", companyInfo.getBus_type());  // 公司类型
        map.put("valid_period", companyInfo.getValid_period());  // 营业期限

        map.put("idcard_src", companyInfo.getIdcard_src());  // 身份证正面照
        map.put("idcardback_src", companyInfo.getIdcardback_src());  // 身份证反面照

        map.put("legalName", companyInfo.getLegalName());  // 法定人姓名
        map.put("legalIds", companyInfo.getLegalIds());  // 法定人身份证号码
        map.put("identityEndDate", companyInfo.getIdentityEndDate());  // 法定人身份证有效期
        map.put("legalPhone", companyInfo.getLegalPhone());  // 法定人手机号码
        map.put("address", companyInfo.getAddress());  // 法人身份证地址
        map.put("nationality", companyInfo.getNationality());  // 法人身份证民族
        map.put("birth", companyInfo.getBirth());  // 法人身份证出生日期
        map.put("sex", companyInfo.getSex());  // 法人身份证性别
        map.put("issue", companyInfo.getIssue());  // 法人身份证签发机关
        map.put("start_date", companyInfo.getStart_date());  // 法人身份证有效期限

        map.put("is_fake", companyInfo.getIs_fake());  // 是否为造假

        // The map is sent asynchronously; the callbacks run after this method has returned.
        Api.getDefault(5)
                .updateCompanyInfo(map)
                .enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable e) {
                        super.onFailure(call, e);
                        // The failure branch shows no message of its own here; anything beyond
                        // closing the dialog comes from the super call.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();

                        // Replies are checked in order: a null reply shows a retry toast, a
                        // non-success reply shows its message, and errid 402 returns with no toast
                        // and no navigation.
                        if (respose == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }

                        if (!respose.success()) {
                            showLongToast(respose.message);
                            return;
                        }

                        if (respose.errid == 402) {
                            return;
                        }

                        // Reached only by a successful reply with errid other than 402; a null
                        // data payload still opens the success screen, just without "record_id".
                        Intent intent = new Intent(UpdateEnterpriseCertificationThreeActivity.this, UpdateEnterpriseCertificationSuccessActivity.class);
                        if (null != respose.data) {
                            intent.putExtra("record_id", respose.data.getId());
                        }
                        startActivity(intent);
                    }
                });
    }


    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Resubmission needs both the token-change code and this class's fully qualified name
        // inside the event message; any other event is ignored. It rebuilds the map from
        // companyInfo, so the same data is sent again.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            updateCompanyInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the register in initPresenter; exceptions are swallowed the same way.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
