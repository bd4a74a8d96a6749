/*
 * Shows one enterprise-certification change record fetched by id: its status, submission time,
 * masked company and bank fields, legal-person data, verification channel, and three document
 * images that open full-screen when tapped. initPresenter registers with EventBus and reads the
 * record id from the intent. initView sets the toolbar and starts the request, whose async
 * callback fills the views on success. A token-change event naming this class repeats the request,
 * and onDestroy unregisters from EventBus.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.enterprise.EnterpriseCertificationOneActivity;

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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UpdateEnterpriseCertificationRecordDetailActivity extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;


    /**
     * Full image URLs taken from the last successful response; they stay null until one arrives.
     */
    private String compay_src;
    private String idcard_src;
    private String idcardback_src;
    /**
     * Shared by every image tap. It is cleared and refilled with a single URL, so the pager always
     * opens at index 0.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Set to 0 when the intent carries no record_id extra. It is sent as the request's id
     * parameter.
     */
    private int record_id;
    @BindView(R.id.tv_legalName)
    TextView tvLegalName;
    @BindView(R.id.tv_legalIds)
    TextView tvLegalIds;
    @BindView(R.id.tv_legalPhone)
    TextView tvLegalPhone;
    @BindView(R.id.tv_inst_type)
    TextView tvInstType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_record;
    }

    @Override
    public void initPresenter() {
        try {
            // Paired with unregister in onDestroy. Any exception, such as registering twice, is
            // swallowed.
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

    @Override
    public void onClick(View view) {
        // Two cases start other screens. Each of the other three opens the full-screen pager with
        // only the tapped image.
        switch (view.getId()) {
            case R.id.btn_update_info:
                startActivity(EnterpriseCertificationOneActivity.class);
                break;
            case R.id.btn_update_record:
                startActivity(UpdateEnterpriseCertificationRecordListActivity.class);
                break;
            case R.id.image_compay_src: //公司营业执照
                imageList.clear();
                imageList.add(compay_src);
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, 0);
                break;
            case R.id.image_idcard_src: //身份证正面
                imageList.clear();
                imageList.add(idcard_src);
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, 0);
                break;
            case R.id.image_idcardback_src: //身份证背面
                imageList.clear();
                imageList.add(idcardback_src);
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, 0);
                break;
        }
    }

    /**
     * 获取修改详情
     */
    private void requesCompanyUpdateDetail() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The id goes out as its decimal string; for example, 42 becomes "42".
        params.put("id",record_id + "");
        Call<BaseRespose<CompanyVerifyInfo>> call = Api.getDefault(5).requesCompanyUpdateDetail(params);
        call.enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                // The dialog is dismissed on the failure path as well, so a failed request does
                // not leave it showing.
                dismissLoadingDialog();

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // The answer can arrive after the user left; Glide.with on a destroyed activity throws.
                if (isDestroyed()) {
                    return;
                }
                // A null body only produces a retry toast; the views keep their current contents.
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                // On a failed response the server's message is shown as a toast. On success, null
                // data leaves the screen unchanged.
                if (response.success()) {//如果成功
                    CompanyVerifyInfo verify_info = response.data;
                    if (verify_info != null) {
                        int verify_status = verify_info.getVerify_status();
                        // Uses the same 1/2/3 status mapping as the record list. Any other code
                        // leaves tvStatus untouched.
                        if (1 == verify_status) {
                            tvStatus.setText("修改成功");
                        } else if (2 == verify_status) {
                            tvStatus.setText("修改失败");
                        } else if (3 == verify_status) {
                            tvStatus.setText("处理中");
                        }

                        tvAddTime.setText("提交时间：" + verify_info.getAdd_time());

                        tvCompanyName.setText(verify_info.getCompanyName());
                        // Each company and bank field is masked with its own pair of counts. The
                        // legal person's name, id number and phone are shown unmasked below.
                        tvUniCredit.setText(StringUtils.maskString(verify_info.getUniCredit(), 3, 4));
                        tvAccountNo.setText(StringUtils.maskString(verify_info.getAccountNo(), 3, 4));
                        tvParentBankName.setText(StringUtils.maskString(verify_info.getParentBankName(), 2, 2));
                        tvBankName.setText(StringUtils.maskString(verify_info.getBankName(), 2, 2));
                        tvUnionBank.setText(StringUtils.maskString(verify_info.getUnionBank(), 0, 2));

                        tvLegalName.setText(verify_info.getLegalName());
                        tvLegalIds.setText(verify_info.getLegalIds());
                        tvLegalPhone.setText(verify_info.getLegalPhone());

                        int inst_type = verify_info.getInst_type();
                        // Values 0, 1 and 2 select one of three channel labels; other values leave
                        // tvInstType unchanged.
                        if (inst_type == 0) {
                            tvInstType.setText("通联");
                        } else if (1 == inst_type) {
                            tvInstType.setText("平安");
                        } else if (2 == inst_type) {
                            tvInstType.setText("通联、平安");
                        }

                        // The URL fields are overwritten even when they are empty. An image is
                        // loaded only for a non-empty URL, so an empty one leaves that ImageView
                        // as it was.
                        compay_src = verify_info.getCompay_src_ful();
                        if (!TextUtils.isEmpty(compay_src)) {
                            Glide.with(UpdateEnterpriseCertificationRecordDetailActivity.this).load(compay_src).into(imageCompaySrc);
                        }
                        idcard_src = verify_info.getIdcard_src_ful();
                        if (!TextUtils.isEmpty(idcard_src)) {
                            Glide.with(UpdateEnterpriseCertificationRecordDetailActivity.this).load(idcard_src).into(imageIdcardSrc);
                        }
                        idcardback_src = verify_info.getIdcardback_src_ful();
                        if (!TextUtils.isEmpty(idcardback_src)) {
                            Glide.with(UpdateEnterpriseCertificationRecordDetailActivity.this).load(idcardback_src).into(imageIdcardbackSrc);
                        }
                    }
                } else {
                    showLongToast(response.message);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Refetches only when the event's message contains this class's fully qualified name, so
        // token changes aimed at other screens are ignored. The message must be non-null for
        // contains to work.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            requesCompanyUpdateDetail();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initPresenter; any exception here is swallowed.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
