/*
 * Shows the details of a bank card that has just been bound, in either a personal or a company
 * layout. initPresenter reads the flags and the card number from the launching intent, and
 * initView uses them to pick the layout and start a network request. The reply is rendered by
 * setBankCardData, which masks the personal data before showing it. A button opens
 * BindBankcardDetail for the same card number.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BindBankCardInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.DesensitizeUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import retrofit2.Call;

public class BindSucceaaBankcardinfo extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identityNo)
    TextView tvIdentityNo;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.txt_category_public)
    TextView txtCategoryPublic;
    @BindView(R.id.txt_card_num)
    TextView txtCardNum;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_inst_type)
    TextView txtInstType;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.layout_enterprise)
    LinearLayout layoutEnterprise;
    @BindView(R.id.btn_info)
    Button btnInfo;
    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_uniCredit)
    TextView tvUniCredit;
    @BindView(R.id.tv_bus_type)
    TextView tvBusType;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_parentBankName)
    TextView tvParentBankName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_get_union_bank)
    TextView tvGetUnionBank;

    /**
     * Card number from the intent; it is sent with the request and passed on to the detail screen,
     * and is null when the extra is absent.
     */
    private String cardNum;
    /**
     * Chooses the company layout when true; defaults to false, giving the personal layout.
     */
    private boolean isCompany;
    /**
     * Only read for personal cards: 0 picks the first institution label and any other value the
     * second.
     */
    private int bindType;

    /**
     * Must run before initView, which reads all three fields set here.
     */
    @Override
    public void initPresenter() {
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        cardNum = getIntent().getStringExtra("cardNum");
        bindType = getIntent().getIntExtra("bindType", 0);
    }

    @Override
    public void initView() {

        // Exactly one of the two layouts is visible; the other is set to GONE.
        if (isCompany) {
            layoutPerson.setVisibility(View.GONE);
            layoutEnterprise.setVisibility(View.VISIBLE);
        } else {
            layoutPerson.setVisibility(View.VISIBLE);
            layoutEnterprise.setVisibility(View.GONE);
            if (bindType == 0) {
                txtInstType.setText("平安");
            } else {
                txtInstType.setText("通联");
            }
        }

        // The request is sent every time initView runs.
        requestBankcardInfo();

    }


    /**
     * iv_back closes the screen; btn_info opens BindBankcardDetail with only the card number as an
     * extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_info:
                Intent identity = new Intent(this, BindBankcardDetail.class);
                identity.putExtra("cardNum", cardNum);
                startActivity(identity);
                break;
        }
    }

    /**
     * Sends the user id and the card number, and a loading dialog stays up until either callback
     * dismisses it.
     */
    private void requestBankcardInfo() {
        showLoadingDialog();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("userid", SLBAppCache.getInstance().getUserId());
        stringHashMap.put("card_num", cardNum);
        Call<BaseRespose<BindBankCardInfo>> call = Api.getDefault(5).requestBankcardInfo(stringHashMap);
        call.enqueue(new BaseCallBack<BaseRespose<BindBankCardInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BindBankCardInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BindBankCardInfo>> call, BaseRespose<BindBankCardInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Data is rendered on success and also whenever the message is empty, e.g. success
                // false with message "" still calls setBankCardData, which returns at once if data
                // is null; only a failed reply with a message shows a toast.
                if (response.success() || TextUtils.isEmpty(response.message)) {
                    setBankCardData(response.data);
                } else {
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }

    /**
     * Fills the views from the reply; a null argument leaves every view unchanged.
     */
    private void setBankCardData(BindBankCardInfo bindBankCardInfo) {
        if (bindBankCardInfo == null) {
            return;
        }
        tvName.setText(DesensitizeUtil.desensitizeName(bindBankCardInfo.getName()));
        tvIdentityNo.setText(DesensitizeUtil.desensitizeId(bindBankCardInfo.getIdentityNo(), 3, 13));
        // Category 1 means a personal bank card and 2 a corporate account; any other value leaves
        // both category texts as they were.
        int category = bindBankCardInfo.getCategory();
        if (1 == category) {
            txtCategory.setText("个人银行卡");
            txtCategoryPublic.setText("个人银行卡");
        } else if (2 == category) {
            txtCategory.setText("对公账户");
            txtCategoryPublic.setText("对公账户");
        }
        txtCardNum.setText(DesensitizeUtil.desensitizeId(bindBankCardInfo.getCard_num(), 3, 9));
        txtPhone.setText(DesensitizeUtil.desensitizeId(bindBankCardInfo.getPhone(), 3, 4));
        // Company-only fields are filled only in company mode, so in personal mode they keep their
        // layout text.
        if (isCompany) {
            tvCompanyName.setText(bindBankCardInfo.getCompanyName());
            tvUniCredit.setText(StringUtils.maskString(bindBankCardInfo.getUniCredit(), 3,4));
            tvPerson.setText(DesensitizeUtil.desensitizeName(bindBankCardInfo.getLegalName()));
            tvCardNum.setText(StringUtils.maskString(bindBankCardInfo.getAccountNo(),4,4));
            tvParentBankName.setText(bindBankCardInfo.getParentBankName());
            tvBankName.setText(bindBankCardInfo.getBankName());
            tvGetUnionBank.setText(StringUtils.maskString(bindBankCardInfo.getUnionBank(), 3, 4));
            // 0 and 1 map to the two single labels and 2 to both together; other values keep the
            // layout text, because initView does not set this label for companies.
            int inst_type = bindBankCardInfo.getInst_type();
            if (inst_type == 0) {
                txtInstType.setText("平安");
            } else if (inst_type == 1) {
                txtInstType.setText("通联");
            } else if (inst_type == 2) {
                txtInstType.setText("平安、通联");
            }
            // Only company_type 1 sets a label; for any other value the field keeps its layout
            // text.
            if (1 == bindBankCardInfo.getCompany_type())
                tvBusType.setText("公司");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bandcard_bind_success;
    }


}
