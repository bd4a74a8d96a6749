/*
 * Lets a signed-in user bind a corporate bank account: it shows the company's verified details
 * loaded from the server, takes account number, opening bank, branch and bank name as input, can
 * look up the branch for a typed bank name, and submits the binding with a card-type code taken
 * from the two company checkboxes. Inputs are copied into the accountNo, parentBankName, unionBank
 * and bankName fields, which the requests send. When a lookup or submit response carries errid
 * 402, a flag is set, and a later EventBus token-change event naming this class re-sends that
 * request. The activity registers with EventBus in initPresenter and unregisters in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BankCodeInfo;
import cn.jalrobex.slb.bean.BindBankCardInfo;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.utils.PhoneUtil;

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

/**
 * 企业绑定银行卡
 */
public class AddBankCardByEnterpriseActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.edit_accountNo)
    EditText editAccountNo;
    @BindView(R.id.edit_parentBankName)
    EditText editParentBankName;
    @BindView(R.id.et_union_bank)
    EditText etUnionBank;
    @BindView(R.id.tv_get_union_bank)
    TextView tvGetUnionBank;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.checkbox_company_pa)
    CheckBox checkboxCompanyPa;
    @BindView(R.id.checkbox_company_tl)
    CheckBox checkboxCompanyTl;
    @BindView(R.id.et_cardnum)
    EditText etBankCard;
    @BindView(R.id.et_mobile)
    EditText editMobile;
    @BindView(R.id.txt_mobile)
    TextView txtMobileTips;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.txt_services)
    TextView txtServices;

    //公司信息布局
    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_uniCredit)
    TextView tvUniCredit;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_bus_type)
    TextView tvBusType;

    @BindView(R.id.radio_button_category1)
    RadioButton radioButtonCategory1;
    @BindView(R.id.radio_button_category2)
    RadioButton radioButtonCategory2;

    @BindView(R.id.radio_button_personal_pa)
    RadioButton radioButtonPersonalPa;
    @BindView(R.id.radio_button_personal_tl)
    RadioButton radioButtonPersonalTl;

    @BindView(R.id.ll_category1)
    LinearLayout llCategory1;
    @BindView(R.id.ll_category2)
    LinearLayout llCategory2;

    String cardID;

    public static final long TIME = 60 * 1000;
    String mobile;

    @BindView(R.id.radio_group_personal)
    RadioGroup radioGroupPersonal;

    @BindView(R.id.radio_group_category)
    RadioGroup radioGroupCategory;

    private String accountNo;//对公银行卡号
    private String parentBankName;//对公银行卡开户行名称
    private String unionBank;//对公银行支行名称
    private String bankName;//对公银行名称

    String bankCardNumber;

    /**
     * Optional card passed in the intent under "bankCardInfo". When present, its values prefill
     * the form and its statuses preset the company checkboxes.
     */
    private BindBankCardInfo bankCardDetail;

    /**
     * EventBus throws if this subscriber is already registered. The catch swallows that so the
     * intent data below is still applied.
     */
    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        bankCardDetail = (BindBankCardInfo) getIntent().getSerializableExtra("bankCardInfo");
        if(bankCardDetail != null){
            editAccountNo.setText(bankCardDetail.getAccountNo());
            editParentBankName.setText(bankCardDetail.getParentBankName());
            etBankName.setText(bankCardDetail.getBankName());
            etUnionBank.setText(bankCardDetail.getUnionBank());
            // Runs only when a card was passed, because isCheckedRadio reads bankCardDetail
            // without a null check.
            isCheckedRadio();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_bind_enterprise;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "绑定账户", null, null);
        hideSoftInput();
        // With no cached user the screen closes at once, and the return skips wiring the listeners
        // and the company info request.
        if(SLBAppCache.getInstance().getCurUserInfo() == null){
            finish();
            return;
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestBindCompanyAccount();
            }
        });

        // Opens the payment service agreement in the in-app web view, passing the page address and
        // a title as extras.
        txtServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddBankCardByEnterpriseActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://policy.example//admin99/payment_policy.html");
                intent.putExtra("title", "支付服务协议");
                startActivity(intent);
            }
        });

        findViewById(R.id.txt_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.callServicePhone(mContext);
            }
        });

        // Attaches the account-type and checkbox listeners. getCompanyVerifyInfo then loads the
        // company details asynchronously.
        checkedChanage();
        tvGetUnionBank.setOnClickListener(this);
        getCompanyVerifyInfo();
    }

    /**
     * 判断是否选中当前操作
     */
    private void isCheckedRadio() {
        // A status of -1 for one type checks that box, unchecks and disables the other box and
        // greys its text. If both are -1, the Tl block runs last: Tl ends checked, Pa unchecked,
        // and both boxes disabled.
        int pa_status = bankCardDetail.getPa_status();
        int tl_status = bankCardDetail.getTl_status();
        if (pa_status == -1) {
            checkboxCompanyPa.setChecked(true);
            checkboxCompanyTl.setChecked(false);
            checkboxCompanyTl.setEnabled(false);
            checkboxCompanyTl.setTextColor(getResources().getColor(R.color.txt_color));
        }
        if (tl_status == -1) {
            checkboxCompanyTl.setChecked(true);
            checkboxCompanyPa.setChecked(false);
            checkboxCompanyPa.setEnabled(false);
            checkboxCompanyPa.setTextColor(getResources().getColor(R.color.txt_color));
        }
    }

    private void updateBankCardInfo() {
        etBankCard.setText(bankCardNumber);
        editMobile.setText(mobile);
    }

    /**
     * 企业账户、个人账户切换
     */
    private void checkedChanage(){

        // Shows llCategory1 for the company account button and llCategory2 for the personal one.
        // Any other checked id leaves visibility as it is.
        radioGroupCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                switch (group.getCheckedRadioButtonId()){
                    case R.id.radio_button_category1 ://企业账户
                        llCategory1.setVisibility(View.VISIBLE);
                        llCategory2.setVisibility(View.GONE);
                        break;
                    case R.id.radio_button_category2 ://个人账户
                        llCategory1.setVisibility(View.GONE);
                        llCategory2.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // If Tl is unchecked when Pa changes, Pa is forced back on with a toast, so at least one
        // company box stays checked. The re-check fires this listener once more, but
        // setChecked(true) on a box that is already checked causes no further change, so it stops
        // there.
        checkboxCompanyPa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!checkboxCompanyTl.isChecked()){
                    ToastUitl.showLong("至少选择一个");
                    checkboxCompanyPa.setChecked(true);
                }
            }
        });

        // Mirrors the Pa listener: Tl is re-checked whenever Pa is off.
        checkboxCompanyTl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!checkboxCompanyPa.isChecked()){
                    ToastUitl.showLong("至少选择一个");
                    checkboxCompanyTl.setChecked(true);
                }
            }
        });

        // Records the personal account type, 0 for the personal Pa button and 1 for personal Tl.
        // It stays 0 until a choice is made, since int fields start at zero.
        radioGroupPersonal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                switch (group.getCheckedRadioButtonId()){
                    case R.id.radio_button_personal_pa:
                        bindTypePersonal = 0;
                        break;
                    case R.id.radio_button_personal_tl:
                        bindTypePersonal = 1;
                        break;
                }
            }
        });
    }

    private int bindTypePublic; //银行卡类型(0:通联卡  1:浦发卡 2:全部)
    private int bindTypePersonal; //个人账户银行卡类型
    private int paBindBankcardType;


    /**
     * 获取银行卡类型
     * @return
     */
    private int getBindTypePublic() {
        // Both boxes checked gives 2, Pa alone gives 1 and Tl alone gives 0. With neither checked
        // it also returns 2.
        if (checkboxCompanyPa.isChecked() && checkboxCompanyTl.isChecked()) {
            return 2;
        } else if(checkboxCompanyPa.isChecked()){
            return 1;
        } else if(checkboxCompanyTl.isChecked()){
            return 0;
        }

        return 2;
    }

    private boolean validateInfo() {

        // All four inputs are read and trimmed into the fields before any check. The fields
        // therefore hold the typed values, replacing any from the company info response, even when
        // validation fails.
        accountNo = editAccountNo.getText().toString().trim();
        parentBankName = editParentBankName.getText().toString().trim();
        unionBank = etUnionBank.getText().toString().trim();
        bankName = etBankName.getText().toString().trim();

        // Checks run in form order and stop at the first failure, so only one toast shows. The
        // agreement checkbox is tested last.
        if (StringUtils.isEmpty(accountNo)) {
            showLongToast("请输入对公账户");
            return false;
        }

        if (StringUtils.isEmpty(parentBankName)) {
            showLongToast("请输入开户银行名称");
            return false;
        }

        if (StringUtils.isEmpty(unionBank)) {
            showLongToast("请输入开户行支行名称");
            return false;
        }

        if (StringUtils.isEmpty(bankName)) {
            showLongToast("请输入支付行号");
            return false;
        }

        if (!checkBox.isChecked()) {
            showLongToast("请先阅读支付服务协议并同意");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        // tv_get_union_bank is the only view given this activity as its click listener in
        // initView, so other ids do nothing.
        int id = view.getId();
        if(id == R.id.tv_get_union_bank){
            requestBankCode();
        }
    }

    /**
     * 获取企业银行信息
     */
    private void getCompanyVerifyInfo(){
        // Without a user id no request is sent and the company detail labels stay unfilled.
        String userid = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userid)) {
            showLongToast("用户id不能为空");
            return;
        }
        // The request is enqueued and its callbacks run later. Both callbacks dismiss the dialog
        // shown here.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        Api.getDefault(5).getCompanyVerifyInfo(params).enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                // Fills the company labels and stores the account values in the fields only, not
                // in the edit texts. validateInfo will therefore replace these values with
                // whatever the inputs hold at submit time.
                CompanyVerifyInfo info = response.data;
                if(info != null){
                    tvCompanyName.setText(info.getCompanyName());
                    tvUniCredit.setText(info.getUniCredit());
                    tvPerson.setText(info.getLegalName());
                    tvBusType.setText("公司");
                    accountNo = info.getAccountNo();
                    parentBankName = info.getParentBankName();
                    unionBank = info.getUnionBank();
                    bankName = info.getBankName();
                }
            }
        });
    }

    /**
     * request bankcode
     */
    private boolean bankCodeChangeToken = false;
    private void requestBankCode(){
        // The text of etBankName is sent as bankName, and the current accountNo field as cardNo.
        // That field holds the company info value or the last validated input, and is null if
        // neither has been stored yet.
        String bankBranch= etBankName.getText().toString().trim();//开户行支行名称
        if(TextUtils.isEmpty(bankBranch)){
            showLongToast("请输入开户行支行名称");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("bankName", bankBranch);
        params.put("cardNo", accountNo);
        Api.getDefault(5).getBankCode(params).enqueue(new BaseCallBack<BaseRespose<BankCodeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BankCodeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BankCodeInfo>> call, BaseRespose<BankCodeInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                // 402: token expired, retried after refresh event
                if (response.errid == 402) {
                    bankCodeChangeToken = true;
                    return;
                }
                // Clearing the flag here means a later token event will not repeat a lookup that
                // has already succeeded.
                bankCodeChangeToken = false;
                BankCodeInfo info = response.data;
                if(info != null){
                    //支行名称
                    etUnionBank.setText(info.getUnionBank());
                }
            }
        });
    }

    /**
     * 绑定信息
     */
    private boolean bindCompanyAccountToken = false;
    private void requestBindCompanyAccount(){
        // Validation also refreshes the four account fields, so the request sends the current
        // inputs.
        if(!validateInfo()){
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("userid", SLBAppCache.getInstance().getUserId());
        param.put("accountNo", accountNo);//对公银行卡号
        param.put("parentBankName", parentBankName);//对公银行卡开户行名称
        param.put("unionBank", unionBank);//对公银行支行名称
        param.put("bankName", bankName);//对公银行名称
        // Sends the code from getBindTypePublic as text. For example, only Pa checked sends "1"
        // and both checked send "2".
        param.put("type", getBindTypePublic() + "");//银行卡类型(0:通联卡  1:浦发卡 2:全部)

        Api.getDefault(5).requestBindCompanyAccount(param).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }

                // 402: token expired, retried after refresh event
                if (response.errid == 402) {
                    bindCompanyAccountToken = true;
                    return;
                }

                // Reached for both success and failure responses, so the flag is cleared either
                // way and only a 402 answer is retried.
                bindCompanyAccountToken = false;
                // On success, opens the result screen with the company flag and the card number,
                // then finishes this one. The server message below is still toasted in either
                // case.
                if (response.success()) {
                    Intent intent = new Intent(AddBankCardByEnterpriseActivity.this, BindSucceaaBankcardinfo.class);
                    intent.putExtra("isCompany",true);//公司银行卡
                    intent.putExtra("cardNum",accountNo);//银行卡账号
                    startActivity(intent);
                    finish();
                }

                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }


    /**
     * 监听消息
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int code = messageEvent.code;
        // Only token-change events whose message contains this class's full name trigger retries.
        // Each flagged request is re-sent, and both run if both were flagged.
        if (code == MessageEvent.EVENT_CHANGE_TOKEN) {
            String message = messageEvent.message;
            if (message.contains(getClass().getName())) {
                if(bankCodeChangeToken){
                    requestBankCode();
                }
                if(bindCompanyAccountToken){
                    requestBindCompanyAccount();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter, so the bus keeps no reference to the
            // destroyed activity. The catch lets teardown continue if unregistering throws.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
