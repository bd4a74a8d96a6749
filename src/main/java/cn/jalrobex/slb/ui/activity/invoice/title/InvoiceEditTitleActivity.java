/*
 * Lets the user add a new invoice title, or edit and delete an existing one, depending on whether
 * an "invoiceId" intent extra is present. Two pairs of radio buttons set invoiceType (1 or 2) and
 * titleSort (1 personal, 2 unit). initInvoiceType and initInvoiceTitle turn those values into
 * field visibility, hints and checked states. On submit, onViewClicked validates the inputs and
 * copies them into fields, then requestInvoiceTitleAdd sends them through the shared paramMap. Any
 * request that gets errid 402 sets its own flag, and onMessageEvent, driven by an EventBus
 * token-change event, resends every flagged request.
 */
package cn.jalrobex.slb.ui.activity.invoice.title;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.bean.TaxidInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InvoiceEditTitleActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.radio_invoice_type1)
    RadioButton radioInvoiceType1;
    @BindView(R.id.radio_invoice_type2)
    RadioButton radioInvoiceType2;

    @BindView(R.id.radio_rise1)
    RadioButton radioRise1;
    @BindView(R.id.radio_rise2)
    RadioButton radioRise2;

    @BindView(R.id.edt_unit_name)
    EditText edtUnitName;
    @BindView(R.id.edt_tax_id)
    EditText edtTaxId;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_bank)
    EditText edtBank;
    @BindView(R.id.edt_account_num)
    EditText edtAccountNum;
    @BindView(R.id.edt_personal_name)
    EditText edtPersonalName;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_isopen)
    TextView tvIsopen;
    @BindView(R.id.img_arrow_isopen)
    ImageView imgArrowIsopen;
    @BindView(R.id.layout_button_edit)
    LinearLayout layoutButtonEdit;
    @BindView(R.id.ll_unit_open)
    LinearLayout llUnitOpen;
    @BindView(R.id.ll_isopen)
    LinearLayout llIsopen;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;

    /**
     * Id from the intent extra. Empty or null means add mode; otherwise the record is loaded and
     * can be saved or deleted.
     */
    private String invoiceId;
    /**
     * 1 is the ordinary VAT invoice and 2 the special invoice. It stays 0 until the user picks one
     * or a detail response sets it, and submit rejects 0.
     */
    private int invoiceType;
    /**
     * 1 means a personal title and 2 a unit title. 0 means unset and blocks submit. Choosing
     * invoice type 2 forces this to 2.
     */
    private int titleSort;

    /**
     * True only while invoice type 2 is applied. It makes address, phone, bank and account number
     * required for unit titles on submit.
     */
    private boolean isInputNotNull = false;
    /**
     * Remembers whether the optional unit section was expanded, so switching back to type 1
     * restores that state instead of always collapsing it.
     */
    private boolean isUnitOpen = false;
    /**
     * These fields are filled from the inputs at submit time. requestInvoiceTitleAdd reads them
     * rather than the views, so a replay after a token change resends the same values.
     */
    private String name;
    private String tax_id;//税号
    private String address;//地址
    private String phone;//电话
    private String bankname;//开户银行
    private String accountNo;//银行账号

    /**
     * Set when the detail request returns errid 402 and cleared on a normal response.
     * onMessageEvent reads it to decide whether to repeat the request.
     */
    private boolean invoiceDetailChangeToken = false;
    //查询发票抬头详情
    private InvoiceOrderList invoiceDetail;
    /**
     * Shared by the detail, add and delete requests. Each of them clears it first, so keys from an
     * earlier call, such as id or the tax fields, are not sent again.
     */
    private HashMap<String, String> paramMap = new HashMap<>();

    //添加或编辑发票
    private boolean addTitleChangeToken = false;
    //删除发票
    private boolean delTitleChangeToken = false;
    //获取税号
    private boolean taxidChangeToken = false;

    @Override
    public void initPresenter() {
        try {
            // Registration lets onMessageEvent receive token-change events. An exception here is
            // caught so the screen still opens.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Read here because initView branches on it.
        invoiceId = getIntent().getStringExtra("invoiceId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_add_title;
    }

    @Override
    public void initView() {
        // With no id, the screen is in add mode and shows the single submit button. With an id, it
        // is in edit mode: it shows the save/delete button row and fetches the stored record.
        if (TextUtils.isEmpty(invoiceId)) {
            txtTitle.setText("添加发票抬头");
            btnSubmit.setVisibility(View.VISIBLE);
            layoutButtonEdit.setVisibility(View.GONE);
        } else {
            txtTitle.setText("编辑发票信息");
            btnSubmit.setVisibility(View.GONE);
            layoutButtonEdit.setVisibility(View.VISIBLE);
            //查询发票详情
            requestInvoiceTitleDetail();
        }
        // Each radio button recolors its own text whenever its checked state changes.
        checkedChanage(radioInvoiceType1);
        checkedChanage(radioInvoiceType2);
        checkedChanage(radioRise1);
        checkedChanage(radioRise2);
    }

    private void initInvoiceDetail() {
        if (invoiceDetail == null) return;
        // The type is applied before the stored titleSort. initInvoiceType forces titleSort to 2
        // for type 2, and the next line overwrites it with the server value, so the record's own
        // title sort wins.
        invoiceType = invoiceDetail.getInvoce_type();
        initInvoiceType();
        titleSort = invoiceDetail.getTitle_sort();
        initInvoiceTitle();
        // The same title text fills both name inputs, so whichever section titleSort shows already
        // holds it.
        edtPersonalName.setText(invoiceDetail.getTitle());
        edtUnitName.setText(invoiceDetail.getTitle());
        edtTaxId.setText(invoiceDetail.getTax_id());
        edtAddress.setText(invoiceDetail.getAddress());
        edtPhone.setText(invoiceDetail.getPhone());
        edtBank.setText(invoiceDetail.getBankname());
        edtAccountNum.setText(invoiceDetail.getAccountNo());
    }

    /**
     * Shows the controls for the current invoiceType; any other value leaves the views as they
     * are. Type 1 makes the extra unit fields optional and offers both personal and unit titles.
     * Type 2 makes those fields required, hides the personal option and switches to the unit
     * section.
     */
    private void initInvoiceType() {
        if (1 == invoiceType) {
            //增值税普通发票
            radioInvoiceType1.setChecked(true);
            isInputNotNull = false;
            edtAddress.setHint("选填");
            edtPhone.setHint("选填");
            edtBank.setHint("选填");
            edtAccountNum.setHint("选填");
            llIsopen.setVisibility(View.VISIBLE);
            // The collapsible section keeps the expanded state it had before.
            if (isUnitOpen) {
                llUnitOpen.setVisibility(View.VISIBLE);
            } else {
                llUnitOpen.setVisibility(View.GONE);
            }
            radioRise1.setVisibility(View.VISIBLE);
            radioRise2.setVisibility(View.VISIBLE);
        } else if (2 == invoiceType) {
            //专用发票
            radioInvoiceType2.setChecked(true);
            isInputNotNull = true;
            edtAddress.setHint("必填");
            edtPhone.setHint("必填");
            edtBank.setHint("必填");
            edtAccountNum.setHint("必填");
            llIsopen.setVisibility(View.GONE);
            llUnitOpen.setVisibility(View.VISIBLE);
            radioRise1.setVisibility(View.GONE);
            radioRise2.setVisibility(View.VISIBLE);
            // The special invoice allows only a unit title. titleSort is therefore set to 2 along
            // with the checked radio, which keeps submit validation in step with what is shown.
            radioRise2.setChecked(true);
            titleSort = 2;
            llPersonal.setVisibility(View.GONE);
            llUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the title radio and shows the matching input section for titleSort. Values other than
     * 1 or 2 change nothing.
     */
    private void initInvoiceTitle() {
        if (1 == titleSort) {
            radioRise1.setChecked(true);
            llPersonal.setVisibility(View.VISIBLE);
            llUnit.setVisibility(View.GONE);
        } else if (2 == titleSort) {
            radioRise2.setChecked(true);
            llPersonal.setVisibility(View.GONE);
            llUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches a listener that uses the highlight color while the button is checked and the normal
     * text color otherwise. The color also follows later setChecked calls, including those made
     * from initInvoiceType and initInvoiceTitle.
     */
    private void checkedChanage(RadioButton radioButton) {
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButton.setTextColor(getResources().getColor(R.color.colors_ffff803f));
                } else {
                    radioButton.setTextColor(getResources().getColor(R.color.txt_color));
                }
            }
        });
    }


    /**
     * Handles taps on the four radio buttons by view id, updating invoiceType or titleSort and the
     * visible sections. The title cases set visibility directly instead of calling
     * initInvoiceTitle.
     */
    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_invoice_type1:
                invoiceType = 1;
                initInvoiceType();
                break;
            case R.id.radio_invoice_type2:
                invoiceType = 2;
                initInvoiceType();
                break;
            case R.id.radio_rise1:
                titleSort = 1;
                llPersonal.setVisibility(View.VISIBLE);
                llUnit.setVisibility(View.GONE);
                break;
            case R.id.radio_rise2:
                titleSort = 2;
                llPersonal.setVisibility(View.GONE);
                llUnit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.btn_submit, R.id.ll_isopen, R.id.btn_delete, R.id.btn_get_tax_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_isopen:
                // Compares the arrow's current drawable state with the down-arrow resource. If it
                // is the down arrow, the unit section expands; otherwise it collapses. The image
                // is then swapped, so the next tap goes the other way.
                if (imgArrowIsopen.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(InvoiceEditTitleActivity.this, R.mipmap.img_xiala_g).getConstantState())) {
                    isUnitOpen = true;
                    imgArrowIsopen.setImageResource(R.mipmap.img_shangla_g);
                    tvIsopen.setText("收起");
                    llUnitOpen.setVisibility(View.VISIBLE);
                } else {
                    isUnitOpen = false;
                    imgArrowIsopen.setImageResource(R.mipmap.img_xiala_g);
                    tvIsopen.setText("更多选填项");
                    llUnitOpen.setVisibility(View.GONE);
                }
                break;
            // Save in edit mode and submit in add mode share one path. The only difference is
            // whether requestInvoiceTitleAdd includes the id.
            case R.id.btn_save:
            case R.id.btn_submit:
                //保存和添加发票抬头
                hideSoftInput();
                // The optional fields are read first, so the checks below and the request use the
                // trimmed values.
                address = edtAddress.getText().toString().trim();
                tax_id = edtTaxId.getText().toString().trim();
                bankname = edtBank.getText().toString().trim();
                accountNo = edtAccountNum.getText().toString().trim();
                phone = edtPhone.getText().toString().trim();
                // Each failed check shows one message and returns, so only the first missing item
                // is reported.
                if (invoiceType == 0) {
                    ToastUitl.showLong("请选择开票类型");
                    return;
                }
                if (titleSort == 0) {
                    ToastUitl.showLong("请选择抬头类型");
                    return;
                }
                // A personal title needs only a name. The tax and bank fields are neither checked
                // here nor sent by requestInvoiceTitleAdd.
                if (1 == titleSort) {
                    if (TextUtils.isEmpty(edtPersonalName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写“个人”或您的姓名");
                        return;
                    }
                    name = edtPersonalName.getText().toString().trim();
                } else if (2 == titleSort) {
                    if (TextUtils.isEmpty(edtUnitName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写单位名称");
                        return;
                    }
                    name = edtUnitName.getText().toString().trim();
                    // The tax id is required for every unit title, whatever the invoice type.
                    if (TextUtils.isEmpty(tax_id)) {
                        ToastUitl.showLong("请填写纳税人识别号");
                        return;
                    }
                    //非空
                    if (isInputNotNull) {
                        // This block is reached only for invoice type 2. For example, type 2 with
                        // an address filled but the phone empty stops at the phone message.
                        if (TextUtils.isEmpty(address)) {
                            ToastUitl.showLong("请填写注册地址");
                            return;
                        }
                        if (TextUtils.isEmpty(phone)) {
                            ToastUitl.showLong("请填写注册电话");
                            return;
                        }
                        if (TextUtils.isEmpty(bankname)) {
                            ToastUitl.showLong("请填写开户银行");
                            return;
                        }
                        if (TextUtils.isEmpty(accountNo)) {
                            ToastUitl.showLong("请填写开户银行账号");
                            return;
                        }
                    }

                }
                requestInvoiceTitleAdd();
                break;
            case R.id.btn_delete:
                //删除发票抬头
                hideSoftInput();
                // Deletion waits for the user to confirm in the dialog.
                showDetailDialog();
                break;
            case R.id.btn_get_tax_id:
                //获取纳税人识别号
                getTaxid();
                break;
        }
    }

    private void showDetailDialog() {
        // The cancel button's listener does nothing; only the confirm button starts the delete
        // request.
        new SimpleDialog.Builder(this).setMessage("是否确认删除").setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvoiceTitleDel();
            }
        }).create().show();
    }

    /**
     * 查询发票抬头详情
     */
    private void requestInvoiceTitleDetail() {
        // The id is added only when present. This method is called only from edit mode in initView
        // and from a replay.
        paramMap.clear();
        if (!TextUtils.isEmpty(invoiceId)) {
            paramMap.put("id", invoiceId);
        }
        showLoadingDialog();
        Api.getDefault(5).requestInvoiceTitleDetail(paramMap).enqueue(new BaseCallBack<BaseRespose<InvoiceOrderList>>() {
            @Override
            public void onFailure(Call<BaseRespose<InvoiceOrderList>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceOrderList>> call, BaseRespose<InvoiceOrderList> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // The loading dialog is dismissed before any return, so every outcome clears it. A
                // failed response shows its message. errid 402 is checked only after success() and
                // leaves the form untouched until a replay.
                if (response == null) return;
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {//账号变化
                    invoiceDetailChangeToken = true;
                    return;
                }
                invoiceDetailChangeToken = false;
                invoiceDetail = response.data;
                initInvoiceDetail();
            }
        });

    }

    /**
     * 添加或编辑发票抬头
     */
    private void requestInvoiceTitleAdd() {
        paramMap.clear();
        // userid is read from the app cache at send time, so a replay after a token change picks
        // up the value held then.
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(invoiceId)) {
            paramMap.put("id", invoiceId);
        }
        paramMap.put("title", name);
        // Numbers are sent as strings; for example, invoiceType 2 becomes "2".
        paramMap.put("invoce_type", "" + invoiceType);
        paramMap.put("title_sort", "" + titleSort);
        // Only unit titles send the extra fields, and only the non-empty ones. For example, a type
        // 1 unit title with just a tax id sends userid, title, invoce_type, title_sort and tax_id,
        // plus id when editing.
        if (2 == titleSort) {
            if (!TextUtils.isEmpty(address)) {
                paramMap.put("address", address);
            }
            if (!TextUtils.isEmpty(tax_id)) {
                paramMap.put("tax_id", tax_id);
            }
            if (!TextUtils.isEmpty(bankname)) {
                paramMap.put("bankname", bankname);
            }
            if (!TextUtils.isEmpty(accountNo)) {
                paramMap.put("accountNo", accountNo);
            }
            if (!TextUtils.isEmpty(phone)) {
                paramMap.put("phone", phone);
            }
        }
        showLoadingDialog();
        Api.getDefault(5).requestInvoiceTitleAdd(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) return;
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {//账号变化
                    addTitleChangeToken = true;
                    return;
                }
                addTitleChangeToken = false;
                // The server message, if any, is shown before the screen closes.
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }
                finish();
            }
        });

    }

    /**
     * 根据发票抬头id删除发票抬头
     */
    private void requestInvoiceTitleDel() {
        // Checked here because a replay from onMessageEvent reaches this method as well as the
        // confirm dialog.
        if (TextUtils.isEmpty(invoiceId)) {
            ToastUitl.showLong("发票id不能为空");
            return;
        }
        paramMap.clear();
        paramMap.put("id", invoiceId);
        showLoadingDialog();
        Api.getDefault(5).requestInvoiceTitleDel(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) return;
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {//账号变化
                    delTitleChangeToken = true;
                    return;
                }
                delTitleChangeToken = false;
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }
                finish();
            }
        });

    }

    /**
     * 获取纳税人识别号
     */
    private void getTaxid() {
        // The lookup uses the unit name input; an empty name stops before any request.
        final String title = edtUnitName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUitl.showLong("请填写单位名称");
            return;
        }
        showLoadingDialog();
        Api.getDefault(5).getTaxid(title).enqueue(new BaseCallBack<BaseRespose<TaxidInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<TaxidInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                // Unlike the other requests, this one tells the user about a network failure.
                showLongToast("获取数据失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<TaxidInfo>> call, BaseRespose<TaxidInfo> response) {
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
                if (response.errid == 402) {//账号变化
                    taxidChangeToken = true;
                    return;
                }
                taxidChangeToken = false;
                if (response.data != null) {
                    // The returned credit code replaces whatever tax id was typed. Null data
                    // leaves the field as it was.
                    edtTaxId.setText(response.data.getCreditcode());
                }
            }
        });
    }

    /**
     * Runs on the main thread because the replayed requests touch views and dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only a token-change event whose message contains this class's full name triggers
        // replays. Each flagged request is resent, and its flag is set or cleared again from the
        // new response.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            //查询发票抬头详情
            if (invoiceDetailChangeToken) {
                requestInvoiceTitleDetail();
            }
            //添加或编辑发票
            if (addTitleChangeToken) {
                requestInvoiceTitleAdd();
            }
            //删除发票
            if (delTitleChangeToken) {
                requestInvoiceTitleDel();
            }
            //获取税号
            if (taxidChangeToken) {
                getTaxid();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters so events stop reaching a destroyed screen. A failure is caught, as in
            // initPresenter.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
