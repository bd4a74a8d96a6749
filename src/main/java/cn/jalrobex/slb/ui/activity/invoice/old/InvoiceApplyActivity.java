/*
 * Collects an invoice application for one order and hands the server's reply to the confirmation
 * screen. Order context arrives in intent extras, and an existing InvoiceInfo, when given,
 * pre-fills the form. initView loads the selectable invoice categories into the list. On submit
 * the form is validated and posted as invoice_info, and a non-null reply opens
 * InvoiceApplyConfirmActivity with the collected field state. EventBus messages switch the
 * paper-delivery receiver section on or off, and a token-change message re-sends whichever of the
 * three requests last came back with errid 402.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cn.jalrobex.slb.bean.InvoiceApplyListInfo;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.bean.TaxidInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Form state lives in the fields below and is filled by the intent, the radio buttons, EventBus
 * messages and the city picker. invoiceInfo() reads all of it when it builds the request.
 */
public class InvoiceApplyActivity extends BaseActivity {

    @BindView(R.id.btn_get_tax_id)
    TextView btnGetTaxId;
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
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edt_personal_name)
    EditText edtPersonalName;
    @BindView(R.id.et_receiver_name)
    EditText etReceiverName;
    @BindView(R.id.et_receiver_phone)
    EditText etReceiverPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.et_receiver_address)
    EditText etReceiverAddress;
    @BindView(R.id.et_marks)
    EditText etMarks;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.radio_rise1)
    RadioButton radioRise1;
    @BindView(R.id.radio_rise2)
    RadioButton radioRise2;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.ll_isopen)
    LinearLayout llIsopen;
    @BindView(R.id.tv_isopen)
    TextView tvIsopen;
    @BindView(R.id.img_arrow_isopen)
    ImageView imgArrowIsopen;
    @BindView(R.id.ll_unit_open)
    LinearLayout llUnitOpen;

    /**
     * Sent as the "type" parameter. It also decides which name field submit validates and whether
     * the unit-only fields are sent. It is forced to "1" for enterprise users or when a pre-filled
     * invoice has type "单位".
     */
    private String type = "0";          //0 个人  1 单位
    /**
     * Set only by an EVENT_DATA_DELIVER_TYPE message, so it stays null until one arrives. While it
     * is not "1", the receiver fields are neither checked nor sent.
     */
    private String deliverType;   //0 电子   1 纸质
    private String orderno;             //订单号
    private String name;                //名称
    private String category;            //发票类型
    /**
     * Falls back to "1" when the extra is empty. Only "2" or "3" causes invoiceId to be sent with
     * invoice_info.
     */
    private String style;               //申请类型 style=1或空为零售申请  style=2为轮对预开  style=3为轮对售后开票
    /**
     * Taken from the pre-filled invoice. apply_list sends it whenever it is non-empty, and
     * invoice_info sends it only for style "2" or "3".
     */
    private String invoiceId;           //发票id
    private InvoiceApplyListAdapter adapter;
    /**
     * Replaced by each successful apply_list reply. getCategory reads the selection flags of its
     * detail beans.
     */
    private List<InvoiceApplyListInfo> datas = new ArrayList<>();
    /**
     * Each of the three flags records that its request last received errid 402, so the
     * token-change message repeats only those requests. A successful reply without 402 resets the
     * flag.
     */
    private boolean applyListChangeToken = false;  //判断token是不是过期 true过期 false不过期
    private boolean taxidChangeToken = false;
    private boolean invoiceInfoChangeToken = false;

    private String orderState;                  //订单状态
    private String act;                         //发票管理

    private String orderType;

    private InvoiceInfo invoiceInfo;

    /**
     * Filled from the picker's ids after a selection. They stay null until then, and invoiceInfo()
     * omits them while they are empty.
     */
    private String provno;              //省code
    private String cityno;              //市code
    private String areano;              //区code
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;
    private DistrictInfo mDistrictInfo;
    private CityPicker cityPicker;

    @Override
    public void initPresenter() {
        try {
            // EventBus throws if this object is already registered. The catch keeps that from
            // ending the activity, and onDestroy unregisters.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        orderType = getIntent().getStringExtra("orderType");
        act = getIntent().getStringExtra("ACT");
        orderState = getIntent().getStringExtra("ORDER_STATE");
        style = getIntent().getStringExtra("style");
        orderno = getIntent().getStringExtra("orderno");

        // The same stored name goes into both the personal and the unit name fields, so it shows
        // whichever title mode ends up active.
        invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra("invoiceInfo");
        if (invoiceInfo != null) {
            invoiceId = invoiceInfo.getId();
            invoiceInfo.setType(invoiceInfo.getType());

            edtPersonalName.setText(invoiceInfo.getName());

            edtUnitName.setText(invoiceInfo.getName());
            edtTaxId.setText(invoiceInfo.getTax_id());
            edtAddress.setText(invoiceInfo.getAddress());
            edtPhone.setText(invoiceInfo.getPhone());
            edtBank.setText(invoiceInfo.getBank());
            edtAccountNum.setText(invoiceInfo.getAccount_num());

            etMarks.setText(invoiceInfo.getMarks());

            // Only the exact type "单位" switches to unit mode. Any other or empty type leaves the
            // personal defaults in place.
            if (!TextUtils.isEmpty(invoiceInfo.getType())) {
                if ("单位".equals(invoiceInfo.getType())) {
                    radioRise2.setChecked(true);

                    llPersonal.setVisibility(View.GONE);
                    llUnit.setVisibility(View.VISIBLE);
                    type = "1";
                }
            }
        }
        if (TextUtils.isEmpty(style)) {
            style = "1";
        }

        // Applied after the pre-fill, so for enterprise users unit mode wins regardless of the
        // stored type, and the personal radio is hidden so it can't be chosen.
        if (SLBAppCache.getInstance().isEnterpriseUsers()) {
            llPersonal.setVisibility(View.GONE);
            llUnit.setVisibility(View.VISIBLE);

            radioRise1.setVisibility(View.GONE);
            radioRise2.setChecked(true);

            type = "1";
        }
    }

    @Override
    public void initView() {
        txtTitle.setText("申请发票");

        // Nested scrolling is turned off so the list does not take scroll gestures for itself.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1, 0, 0));
        recyclerView.setNestedScrollingEnabled(false);

        // Fetches the invoice categories so the user has something to select before submitting.
        requestApplyList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the exact message "1" shows the receiver block. Any other message hides it but
        // still becomes the deliverType that gets sent.
        if (event.code == MessageEvent.EVENT_DATA_DELIVER_TYPE) {
            deliverType = event.message;
            if ("1".equals(deliverType)) {
                layoutReceiverInfo.setVisibility(View.VISIBLE);
            } else {
                layoutReceiverInfo.setVisibility(View.GONE);
            }
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // The message is matched against this class's full name. The three flags are checked
            // independently, so one message can re-send several requests.
            if (event.message.contains(this.getClass().getName())) {   //如果是当前页面走这个接口请求
                if (applyListChangeToken) {         //如果过期，重新请求接口，此时token已更新
                    requestApplyList();
                }
                if (taxidChangeToken) {
                    getTaxid();
                }
                if (invoiceInfoChangeToken) {
                    invoiceInfo();
                }
            }
        }
    }

    /**
     * Flips type and swaps the personal and unit blocks. Clicks from views with any other id
     * change nothing.
     */
    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_rise1:
                type = "0";
                llPersonal.setVisibility(View.VISIBLE);
                llUnit.setVisibility(View.GONE);
                break;
            case R.id.radio_rise2:
                type = "1";
                llPersonal.setVisibility(View.GONE);
                llUnit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.btn_get_tax_id, R.id.btn_submit, R.id.iv_back, R.id.layout_address_sel, R.id.ll_isopen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_tax_id:
                getTaxid();
                break;
            case R.id.btn_submit:
                // Checks run in order: category, then the name for the current type, then the tax
                // id for units, then the receiver fields for paper delivery. The first missing
                // value shows a toast and stops the submit.
                if (TextUtils.isEmpty(getCategory())) {
                    ToastUitl.showLong("请选择发票类型");
                    return;
                }
                if ("0".equals(type)) {
                    if (TextUtils.isEmpty(edtPersonalName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写“个人”或您的姓名");
                        return;
                    }
                    // Stored in a field because invoiceInfo() reads name later, including when the
                    // token-change message re-sends the request.
                    name = edtPersonalName.getText().toString().trim();
                }
                if ("1".equals(type)) {
                    if (TextUtils.isEmpty(edtUnitName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写单位名称");
                        return;
                    }
                    name = edtUnitName.getText().toString().trim();
                    if (TextUtils.isEmpty(edtTaxId.getText().toString().trim())) {
                        ToastUitl.showLong("请填写纳税人识别号");
                        return;
                    }
                }

                // Receiver details are required only when deliverType is "1". Otherwise they are
                // skipped here and left out of the request.
                if ("1".equals(deliverType)) {
                    if (TextUtils.isEmpty(etReceiverName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写收件人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(etReceiverPhone.getText().toString().trim())) {
                        ToastUitl.showLong("请填写收件人手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(tvAddressInfo.getText().toString().trim())) {
                        ToastUitl.showLong("请选择收件人所在地");
                        return;
                    }
                    if (TextUtils.isEmpty(etReceiverAddress.getText().toString().trim())) {
                        ToastUitl.showLong("请填写收件人详细地址");
                        return;
                    }
                }

                // All values checked above are read again from the views and fields inside
                // invoiceInfo().
                invoiceInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_address_sel:
                // Hides the soft keyboard so it doesn't cover the picker dialog.
                KeyBordUtil.hideSoftKeyboard(etReceiverPhone);
                showCityPicker();
                break;
            case R.id.ll_isopen:

                // Compares the arrow's current drawable state with the down-arrow resource. A
                // match means the optional unit fields are collapsed, so they expand; any other
                // state collapses them.
                Drawable.ConstantState drawable1 = imgArrowIsopen.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState drawable2 = ContextCompat.getDrawable(this, R.mipmap.img_xiala_g).getConstantState();
                if (drawable1.equals(drawable2)) {
                    imgArrowIsopen.setImageResource(R.mipmap.img_shangla_g);
                    tvIsopen.setText("收起");
                    llUnitOpen.setVisibility(View.VISIBLE);
                } else {
                    imgArrowIsopen.setImageResource(R.mipmap.img_xiala_g);
                    tvIsopen.setText("更多选填项");
                    llUnitOpen.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 选择城市
     */
    private void showCityPicker() {

        // Re-opens the picker on the previous selection. Before the first selection, empty names
        // are passed.
        String provinceName = mProvinceInfo != null ? mProvinceInfo.provinceName : "";
        String cityName = mCityInfo != null ? mCityInfo.cityName : "";
        String districtName = mDistrictInfo != null ? mDistrictInfo.districtName : "";
        // 三级联动效果
        cityPicker = new CityPicker.Builder(this)
                .onlyShowProvinceAndCity(false)
                .isAddDefaultProvince(false)
                .province(provinceName)
                .city(cityName)
                .district(districtName)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();

        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {

                //省份
                mProvinceInfo = province;
                mCityInfo = city;
                mDistrictInfo = district;

                // Joined with "·", for example province A, city B and district C show as "A·B·C".
                // Submit only checks that this text is non-empty.
                tvAddressInfo.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName + "·" + district.districtName);

                // The numeric ids become strings so invoiceInfo() can send them as provno, cityno
                // and areano and pass them to the confirmation screen.
                provno = String.valueOf(mProvinceInfo.id);
                cityno = String.valueOf(mCityInfo.id);
                areano = String.valueOf(mDistrictInfo.id);

            }

            // Cancelling leaves the earlier selection and codes untouched.
            @Override
            public void onCancel() {
            }
        });

        //显示
        cityPicker.show();

    }


    /**
     * Gathers getInvoice_type() of every selected detail across all groups, in list order, joined
     * by commas. If the details with types "1" and "3" are selected, the result is "1,3". An empty
     * string means nothing is selected, and submit rejects that.
     */
    private String getCategory() {
        List<String> c = new ArrayList<>();

        // datas becomes null if a successful reply carried no data, so this guards both that case
        // and an empty list.
        if (datas == null || datas.size() == 0) {
            return "";
        }
        for (InvoiceApplyListInfo dataBean : datas) {
            for (InvoiceApplyListInfo.DetailBean detailBean : dataBean.getDetail()) {
                if (detailBean.isSelect()) {
                    c.add(detailBean.getInvoice_type());
                }
            }
        }

        if (c.size() == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (String s : c) {
            if (buffer.length() > 0)
                buffer.append(",");
            buffer.append(s);
        }
        return buffer.toString();
    }

    /**
     * Posts mod=invoice and act=apply_list. On success it replaces datas and sets a new adapter.
     * On errid 402 it only sets the flag and leaves the list unchanged until the token-change
     * message re-sends it.
     */
    private void requestApplyList() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "invoice");
        map.put("act", "apply_list");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        if (!TextUtils.isEmpty(invoiceId)) {
            map.put("id", invoiceId);
        }
        Api.getDefaultHost().getApplyList(map).enqueue(new BaseCallBack<BaseRespose<List<InvoiceApplyListInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InvoiceApplyListInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InvoiceApplyListInfo>>> call, BaseRespose<List<InvoiceApplyListInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (response.success()) {
                    // A reply can report success yet carry errid 402, so this check comes before
                    // any data is used.
                    if (response.errid == 402) {       //Token过期，更新Token
                        applyListChangeToken = true;
                        return;
                    } else {
                        applyListChangeToken = false;
                    }

                    // A new adapter is built on every successful reply, so a repeated request
                    // replaces the whole list and any earlier selections.
                    datas = response.data;
                    adapter = new InvoiceApplyListAdapter(InvoiceApplyActivity.this, datas);
                    recyclerView.setAdapter(adapter);
                } else {
                    showLongToast(response.message);
                }
            }
        });

    }

    /**
     * Looks up the tax id by the unit name. It requires a non-empty name and writes the returned
     * credit code into the tax id field. When the reply has no data, the field is left as it was.
     */
    private void getTaxid() {
        String name = edtUnitName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showLong("请填写单位名称");
            return;
        }
        showLoadingDialog();
        Api.getDefault(5).getTaxid(name).enqueue(new BaseCallBack<BaseRespose<TaxidInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<TaxidInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Unlike the other two requests, a network failure here also shows a toast.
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
                if (response.success()) {
                    if (response.errid == 402) {       //Token过期，更新Token
                        taxidChangeToken = true;
                        return;
                    } else {
                        taxidChangeToken = false;
                    }

                    if (response.data != null) {
                        edtTaxId.setText(response.data.getCreditcode());
                    }
                } else {
                    showLongToast(response.message);
                }
            }
        });

    }

    /**
     * Builds the invoice_info request from the current form state and, on a non-null reply, starts
     * the confirmation screen. The token-change message calls it with whatever state is present at
     * that moment.
     */
    private void invoiceInfo() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "invoice");
        map.put("act", "invoice_info");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("style", style);
        // The existing invoice id is attached only for style "2" or "3", even if one was
        // pre-filled for a retail application.
        if (!TextUtils.isEmpty(invoiceId) && ("2".equals(style) || "3".equals(style))) {
            map.put("id", invoiceId);
        }
        map.put("category", getCategory());
        map.put("type", type);
        // name holds the value captured at the last passed submit validation, not a fresh read
        // from the views.
        map.put("name", name);

        // The unit-only fields are sent only in unit mode, and empty optional fields are left out
        // of the map.
        if ("1".equals(type)) {
            if (!TextUtils.isEmpty(edtTaxId.getText().toString().trim())) {
                map.put("tax_id", edtTaxId.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                map.put("address", edtAddress.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                map.put("phone", edtPhone.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(edtBank.getText().toString().trim())) {
                map.put("bank", edtBank.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(edtAccountNum.getText().toString().trim())) {
                map.put("account_num", edtAccountNum.getText().toString().trim());
            }
        }
        // For paper delivery, the receiver name, phone and address are always sent. The region
        // codes are sent only after a picker selection.
        if ("1".equals(deliverType)) {
            map.put("receiver_name", etReceiverName.getText().toString().trim());
            map.put("receiver_phone", etReceiverPhone.getText().toString().trim());
            if (!TextUtils.isEmpty(provno)) {
                map.put("provno",  provno);
            }
            if (!TextUtils.isEmpty(cityno)) {
                map.put("cityno", cityno);
            }
            if (!TextUtils.isEmpty(areano)) {
                map.put("areano", areano);
            }
            map.put("receiver_address", etReceiverAddress.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etMarks.getText().toString().trim())) {
            map.put("marks", etMarks.getText().toString().trim());
        }

        Api.getDefaultHost().invoiceInfo(map).enqueue(new BaseCallBack<BaseRespose<InvoiceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<InvoiceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceInfo>> call, BaseRespose<InvoiceInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (response.success()) {
                    if (response.errid == 402) {       //Token过期，更新Token
                        invoiceInfoChangeToken = true;
                        return;
                    } else {
                        invoiceInfoChangeToken = false;
                    }

                    // On a non-null reply the confirmation screen receives the server's
                    // InvoiceInfo together with the form state and the order context. This
                    // activity is not finished, so back returns here.
                    if (response.data != null) {
                        Intent intent = new Intent(InvoiceApplyActivity.this, InvoiceApplyConfirmActivity.class);
                        intent.putExtra("invoiceInfo", response.data);
                        intent.putExtra("category", getCategory());
                        intent.putExtra("orderno", orderno);
                        intent.putExtra("style", style);
                        intent.putExtra("type", type);
                        intent.putExtra("deliverType", deliverType);
                        intent.putExtra("invoiceId", invoiceId);
                        intent.putExtra("provno", provno);
                        intent.putExtra("cityno", cityno);
                        intent.putExtra("areano", areano);

                        intent.putExtra("ACT", act);
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("ORDER_STATE", orderState);
                        startActivity(intent);
                    }
                } else {
                    showLongToast(response.message);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initPresenter so that destroyed instances stop receiving
        // EventBus messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that the bound views above come from.
        return R.layout.activity_invoice_apply;
    }
}
