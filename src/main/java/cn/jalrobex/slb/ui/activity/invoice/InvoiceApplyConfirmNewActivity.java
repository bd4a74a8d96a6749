/*
 * Shows a read-only summary of an invoice request passed in by intent and sends it to one of four
 * invoice endpoints when the user confirms. Intent extras are read once into fields, the
 * InvoiceInfo values are copied into the bound views, and a submit method picked by activityType
 * builds a form map from those fields and the receiver-address text view. Each submit runs
 * asynchronously behind a loading dialog. A clean success moves on to InvoiceSuccessActivity and
 * closes this screen. An EventBus token-change event naming this class replays the same submit.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Holds no request state beyond the intent snapshot, so every submit rebuilds its parameter map
 * from scratch; pressing submit twice sends two independent requests.
 */
public class InvoiceApplyConfirmNewActivity extends BaseActivity {

    /**
     * Butter Knife binds these views, so every id must exist in activity_invoice_apply_confirm_new
     * or binding fails.
     */
    @BindView(R.id.tv_invoice_detail)
    TextView tvInvoiceDetail;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tax_id)
    TextView tvTaxId;
    /**
     * Shown only for unit invoices (type "1"); initPresenter hides it for any other type,
     * including a null type.
     */
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.tv_invoice_deliver)
    TextView tvInvoiceDeliver;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    /**
     * Visible only for deliverType 1, matching the condition under which the submit methods send
     * receiver fields.
     */
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    /**
     * tvIsopen, imgArrowIsopen and llIsopen form the expand/collapse control for llUnitOpen; the
     * arrow image itself is the only record of whether it is open.
     */
    @BindView(R.id.tv_isopen)
    TextView tvIsopen;
    @BindView(R.id.img_arrow_isopen)
    ImageView imgArrowIsopen;
    @BindView(R.id.ll_isopen)
    LinearLayout llIsopen;
    @BindView(R.id.ll_unit_open)
    LinearLayout llUnitOpen;

    /**
     * Chooses the submit endpoint (1, 2, 3 or 5) and is forwarded to InvoiceSuccessActivity; the
     * default 0 makes submit do nothing.
     */
    private int activityType;
    private String orderno;
    /**
     * Read from the intent and never replaced, so the screen and every request reflect the values
     * it held when the activity started.
     */
    private InvoiceInfo invoiceInfo;
    /**
     * Copied from InvoiceInfo in initView; receiver name, phone, region codes and address are sent
     * only when it equals 1.
     */
    private int deliverType;//1:纸质 2:电子
    private String invoiceId;
    private String provno;
    private String cityno;
    private String areano;
    /**
     * Sent as operate_type, e.g. 1 becomes "1"; it also decides whether invoice_id is included
     * (only when it is 1).
     */
    private int interfaceType;
    /**
     * Overwritten in initPresenter with InvoiceInfo's type and read by initView and all four
     * submit methods, so the "0" default never reaches them unless the intent's value is "0".
     */
    private String type = "0";//0个人，1单位

    /**
     * Registers for EventBus and snapshots the intent extras into fields; the intent must carry
     * invoiceInfo because its type is read here directly.
     */
    @Override
    public void initPresenter() {
        try {
            // EventBus throws if this object is already registered; the catch keeps that from
            // stopping setup.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        activityType = getIntent().getIntExtra("activityType", 0);
        orderno = this.getIntent().getStringExtra("orderno");
        // Arrives through Serializable, so this is a deserialized object owned by this activity;
        // changes to it do not reach the caller.
        invoiceInfo = (InvoiceInfo) this.getIntent().getSerializableExtra("invoiceInfo");
        invoiceId = getIntent().getStringExtra("invoiceId");
        interfaceType = getIntent().getIntExtra("interfaceType", 0);

        //判断是单位还是个人发票
        type = invoiceInfo.getType();
        // Only the exact string "1" counts as a unit invoice; "0", null or any other value hides
        // the unit block.
        if ("1".equals(type)) {
            llUnit.setVisibility(View.VISIBLE);
        } else {
            llUnit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_apply_confirm_new;
    }

    /**
     * Fills the views once from invoiceInfo; nothing is editable here, so what the user sees is
     * what the submit methods send.
     */
    @Override
    public void initView() {
        txtTitle.setText("申请发票");

        // With no invoiceInfo the views keep their layout defaults and provno, cityno, areano and
        // deliverType stay null or 0, so no receiver fields are sent.
        if (null != invoiceInfo) {
            provno = invoiceInfo.getProvno();
            cityno = invoiceInfo.getCityno();
            areano = invoiceInfo.getAreano();

            // Any value other than 1, including 0 from a missing field, takes the else branch,
            // hides the receiver block and labels delivery as electronic.
            deliverType = invoiceInfo.getInvoice_deliver();
            if (1 == deliverType) {//1:纸质 2:电子
                layoutReceiverInfo.setVisibility(View.VISIBLE);
                tvInvoiceDeliver.setText("纸质");
            } else {
                layoutReceiverInfo.setVisibility(View.GONE);
                tvInvoiceDeliver.setText("电子");
            }
            // For invoice_type "2" the optional unit fields are always shown and the toggle row is
            // hidden, so they cannot be collapsed; other types keep the toggle with whatever state
            // the layout starts in.
            if ("2".equals(invoiceInfo.getInvoice_type())) {
                llUnitOpen.setVisibility(View.VISIBLE);
                llIsopen.setVisibility(View.GONE);
            }
            tvInvoiceDetail.setText(invoiceInfo.getInvoice_detail());
            tvCategory.setText(invoiceInfo.getCategory());
            if (!TextUtils.isEmpty(invoiceInfo.getInvoice_type_name())) {
                tvInvoiceType.setText(invoiceInfo.getInvoice_type_name());
            }
            if ("1".equals(type)) {
                tvType.setText("单位");
            } else {
                tvType.setText("个人");
            }
            tvName.setText(invoiceInfo.getName());
            tvTaxId.setText(invoiceInfo.getTax_id());
            tvAddress.setText(invoiceInfo.getAddress());
            tvPhone.setText(invoiceInfo.getPhone());
            tvBank.setText(invoiceInfo.getBank());
            tvAccountNum.setText(invoiceInfo.getAccount_num());
            tvMarks.setText(invoiceInfo.getMarks());
            tvReceiverName.setText(invoiceInfo.getReceiver_name());
            tvReceiverPhone.setText(invoiceInfo.getReceiver_phone());
            tvAddressInfo.setText(invoiceInfo.getAddressInfo());
            // Builds the full address shown, and later sent, from province, city and area names
            // plus the street part, e.g. prov "A", city "B", area "C", address "D" gives "ABCD";
            // with no province name only the street part is shown.
            if (!TextUtils.isEmpty(invoiceInfo.getProv())) {
                tvReceiverAddress.setText(invoiceInfo.getProv() + invoiceInfo.getCity() + invoiceInfo.getArea() + invoiceInfo.getReceiver_address());
            } else {
                tvReceiverAddress.setText(invoiceInfo.getReceiver_address());
            }
            // The amount is shown with a yuan sign prefix only when present; otherwise the
            // layout's text stays.
            if (!TextUtils.isEmpty(invoiceInfo.getAmount())) {
                tvAmount.setText("¥" + invoiceInfo.getAmount());
            }
        }
    }

    /**
     * Handles both back controls, the expand toggle and submit; a click on any other view id falls
     * through the switch with no effect.
     */
    @OnClick({R.id.btn_back, R.id.ll_isopen, R.id.btn_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitInvoice();
                break;
            case R.id.iv_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_isopen:
                // Compares constant states because Drawable instances differ each time; equal
                // constant states mean the arrow currently shows img_xiala_g, i.e. the section is
                // collapsed.
                Drawable.ConstantState triangle_close = imgArrowIsopen.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState triangle_open = ContextCompat.getDrawable(this, R.mipmap.img_xiala_g).getConstantState();
                // Collapsed state (down arrow) switches to the up arrow, the collapse label and a
                // visible llUnitOpen; any other image, including the up arrow, switches back to
                // the collapsed state.
                if (triangle_close.equals(triangle_open)) {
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
     * Maps activityType to an endpoint: 1 mine, 2 fees, 3 trans, 5 fixed. Any other value, such as
     * 0 or 4, returns without showing a dialog or sending anything.
     */
    private void submitInvoice() {
        // Also re-run by onMessageEvent, so it must stay free of side effects besides starting the
        // request.
        if (1 == activityType) {
            submitMineInvoice();
        } else if (3 == activityType) {
            submitTransInvoice();
        } else if (5 == activityType) {
            submitFixedInvoice();
        } else if (2 == activityType) {
            submitFeesInvoice();
        }
    }

    /**
     * Builds the form map for the submitMineInvoice endpoint; unlike trans and fixed it sends no
     * "data" entry.
     */
    private void submitMineInvoice() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // Optional keys are added only when non-empty, so empty strings and nulls are left out
        // rather than sent as blank values.
        if (!TextUtils.isEmpty(orderno)) {
            map.put("orderno", orderno);
        }
        // Sent on every request, even when interfaceType defaulted to 0, giving "0".
        map.put("operate_type", "" + interfaceType);
        // invoice_id needs both a non-empty invoiceId and interfaceType 1; e.g. interfaceType 0
        // with invoiceId "x" sends operate_type "0" and no invoice_id.
        if (!TextUtils.isEmpty(invoiceId)) {
            if (1 == interfaceType) {
                map.put("invoice_id", invoiceId);
            }
        }

        if (null != invoiceInfo) {
            // Sent whenever invoiceInfo exists, as the int turned to text, so a missing delivery
            // value goes out as "0".
            map.put("invoice_deliver", "" + invoiceInfo.getInvoice_deliver());
            if (!TextUtils.isEmpty(invoiceInfo.getInvoice_type())) {
                map.put("invoice_type", invoiceInfo.getInvoice_type());
            }

            if (!TextUtils.isEmpty(invoiceInfo.getName())) {
                map.put("name", invoiceInfo.getName());
            }

            // Uses the field set in initPresenter rather than re-reading invoiceInfo; a null type
            // is skipped.
            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }

            if (!TextUtils.isEmpty(invoiceInfo.getPhone())) {
                map.put("phone", invoiceInfo.getPhone());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getTax_id())) {
                map.put("tax_id", invoiceInfo.getTax_id());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAddress())) {
                map.put("address", invoiceInfo.getAddress());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getBank())) {
                map.put("bank", invoiceInfo.getBank());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAccount_num())) {
                map.put("account_num", invoiceInfo.getAccount_num());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getMarks())) {
                map.put("marks", invoiceInfo.getMarks());
            }

            // Receiver data is attached only for paper delivery; provno, cityno and areano are the
            // codes copied in initView, not the display names.
            if (1 == deliverType) {
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_name())) {
                    map.put("receiver_name", invoiceInfo.getReceiver_name());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_phone())) {
                    map.put("receiver_phone", invoiceInfo.getReceiver_phone());
                }
                if (!TextUtils.isEmpty(provno)) {
                    map.put("provno", provno);
                }
                if (!TextUtils.isEmpty(cityno)) {
                    map.put("cityno", cityno);
                }
                if (!TextUtils.isEmpty(areano)) {
                    map.put("areano", areano);
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_address())) {
                    // The guard tests the raw street address, but the value sent is the trimmed
                    // text of tvReceiverAddress, which initView may have prefixed with province,
                    // city and area names.
                    map.put("receiver_address", tvReceiverAddress.getText().toString().trim());
                }
            }
        }

        // Logs the complete parameter map as JSON before the request is queued.
        Logger.d("JSON=" + JsonUtils.toJson(map));

        // enqueue returns at once; the dialog shown above stays up until one of the two callbacks
        // below dismisses it.
        Api.getDefault(5).submitMineInvoice(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // Null body gives a generic retry toast; a non-success body shows the server
                // message and keeps the user on this screen to retry.
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                } else if (!respose.success()) {
                    showLongToast(respose.message);
                } else {
                    // A successful body with errid 402 shows nothing and stays here; any other
                    // success shows the server message and moves on.
                    if (respose.errid == 402) {

                    } else {
                        showLongToast(respose.message);
                        startInvoiceSuccessActivity();
                    }
                }
            }
        });
    }

    /**
     * Same map as submitMineInvoice plus the "data" entry, sent to submitTransInvoice; invoice_id
     * is added before orderno here, which has no effect on a HashMap.
     */
    private void submitTransInvoice() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("operate_type", "" + interfaceType);
        if (!TextUtils.isEmpty(invoiceId)) {
            if (1 == interfaceType) {
                map.put("invoice_id", invoiceId);
            }
        }

        if (!TextUtils.isEmpty(orderno)) {
            map.put("orderno", orderno);
        }
        if (null != invoiceInfo) {
            map.put("invoice_deliver", "" + invoiceInfo.getInvoice_deliver());
            if (!TextUtils.isEmpty(invoiceInfo.getInvoice_type())) {
                map.put("invoice_type", invoiceInfo.getInvoice_type());
            }

            if (!TextUtils.isEmpty(invoiceInfo.getName())) {
                map.put("name", invoiceInfo.getName());
            }

            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }

            if (!TextUtils.isEmpty(invoiceInfo.getPhone())) {
                map.put("phone", invoiceInfo.getPhone());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getTax_id())) {
                map.put("tax_id", invoiceInfo.getTax_id());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAddress())) {
                map.put("address", invoiceInfo.getAddress());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getBank())) {
                map.put("bank", invoiceInfo.getBank());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAccount_num())) {
                map.put("account_num", invoiceInfo.getAccount_num());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getMarks())) {
                map.put("marks", invoiceInfo.getMarks());
            }

            // The selection JSON is passed through unchanged as one string under "data"; an empty
            // or null value omits the key.
            if (!TextUtils.isEmpty(invoiceInfo.getSelJsonData())) {
                map.put("data", invoiceInfo.getSelJsonData());
            }

            if (1 == deliverType) {
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_name())) {
                    map.put("receiver_name", invoiceInfo.getReceiver_name());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_phone())) {
                    map.put("receiver_phone", invoiceInfo.getReceiver_phone());
                }
                if (!TextUtils.isEmpty(provno)) {
                    map.put("provno", provno);
                }
                if (!TextUtils.isEmpty(cityno)) {
                    map.put("cityno", cityno);
                }
                if (!TextUtils.isEmpty(areano)) {
                    map.put("areano", areano);
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_address())) {
                    map.put("receiver_address", tvReceiverAddress.getText().toString().trim());
                }
            }
        }

        Logger.d("JSON=" + JsonUtils.toJson(map));

        // Response handling matches the other submits: dialog dismissed in both callbacks, success
        // screen only on success without errid 402.
        Api.getDefault(5).submitTransInvoice(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                } else if (!respose.success()) {
                    showLongToast(respose.message);
                } else {
                    if (respose.errid == 402) {

                    } else {
                        showLongToast(respose.message);
                        startInvoiceSuccessActivity();
                    }
                }
            }
        });
    }

    /**
     * Builds the same fields as submitTransInvoice, including "data", but posts them to
     * submitFixedInvoice for activityType 5.
     */
    private void submitFixedInvoice() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("operate_type", "" + interfaceType);
        if (!TextUtils.isEmpty(invoiceId)) {
            if (1 == interfaceType) {
                map.put("invoice_id", invoiceId);
            }
        }

        if (!TextUtils.isEmpty(orderno)) {
            map.put("orderno", orderno);
        }
        if (null != invoiceInfo) {
            map.put("invoice_deliver", "" + invoiceInfo.getInvoice_deliver());
            if (!TextUtils.isEmpty(invoiceInfo.getInvoice_type())) {
                map.put("invoice_type", invoiceInfo.getInvoice_type());
            }

            if (!TextUtils.isEmpty(invoiceInfo.getName())) {
                map.put("name", invoiceInfo.getName());
            }

            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }

            if (!TextUtils.isEmpty(invoiceInfo.getPhone())) {
                map.put("phone", invoiceInfo.getPhone());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getTax_id())) {
                map.put("tax_id", invoiceInfo.getTax_id());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAddress())) {
                map.put("address", invoiceInfo.getAddress());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getBank())) {
                map.put("bank", invoiceInfo.getBank());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAccount_num())) {
                map.put("account_num", invoiceInfo.getAccount_num());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getMarks())) {
                map.put("marks", invoiceInfo.getMarks());
            }

            // As in the trans submit, "data" comes from getSelJsonData and is left out when empty.
            if (!TextUtils.isEmpty(invoiceInfo.getSelJsonData())) {
                map.put("data", invoiceInfo.getSelJsonData());
            }

            if (1 == deliverType) {
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_name())) {
                    map.put("receiver_name", invoiceInfo.getReceiver_name());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_phone())) {
                    map.put("receiver_phone", invoiceInfo.getReceiver_phone());
                }
                if (!TextUtils.isEmpty(provno)) {
                    map.put("provno", provno);
                }
                if (!TextUtils.isEmpty(cityno)) {
                    map.put("cityno", cityno);
                }
                if (!TextUtils.isEmpty(areano)) {
                    map.put("areano", areano);
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_address())) {
                    map.put("receiver_address", tvReceiverAddress.getText().toString().trim());
                }
            }
        }

        Logger.d("JSON=" + JsonUtils.toJson(map));

        // On failure the dialog is dismissed after the base callback runs; no toast is shown here.
        Api.getDefault(5).submitFixedInvoice(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                } else if (!respose.success()) {
                    showLongToast(respose.message);
                } else {
                    if (respose.errid == 402) {

                    } else {
                        showLongToast(respose.message);
                        startInvoiceSuccessActivity();
                    }
                }
            }
        });
    }

    /**
     * Builds the same field set as submitMineInvoice, with no "data" entry, and posts to
     * submitFeesInvoice for activityType 2.
     */
    private void submitFeesInvoice() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(orderno)) {
            map.put("orderno", orderno);
        }
        map.put("operate_type", "" + interfaceType);
        if (!TextUtils.isEmpty(invoiceId)) {
            if (1 == interfaceType) {
                map.put("invoice_id", invoiceId);
            }
        }
        if (null != invoiceInfo) {
            map.put("invoice_deliver", "" + invoiceInfo.getInvoice_deliver());
            if (!TextUtils.isEmpty(invoiceInfo.getInvoice_type())) {
                map.put("invoice_type", invoiceInfo.getInvoice_type());
            }

            if (!TextUtils.isEmpty(invoiceInfo.getName())) {
                map.put("name", invoiceInfo.getName());
            }

            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }

            if (!TextUtils.isEmpty(invoiceInfo.getPhone())) {
                map.put("phone", invoiceInfo.getPhone());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getTax_id())) {
                map.put("tax_id", invoiceInfo.getTax_id());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAddress())) {
                map.put("address", invoiceInfo.getAddress());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getBank())) {
                map.put("bank", invoiceInfo.getBank());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAccount_num())) {
                map.put("account_num", invoiceInfo.getAccount_num());
            }
            if (!TextUtils.isEmpty(invoiceInfo.getMarks())) {
                map.put("marks", invoiceInfo.getMarks());
            }

            if (1 == deliverType) {
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_name())) {
                    map.put("receiver_name", invoiceInfo.getReceiver_name());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_phone())) {
                    map.put("receiver_phone", invoiceInfo.getReceiver_phone());
                }
                if (!TextUtils.isEmpty(provno)) {
                    map.put("provno", provno);
                }
                if (!TextUtils.isEmpty(cityno)) {
                    map.put("cityno", cityno);
                }
                if (!TextUtils.isEmpty(areano)) {
                    map.put("areano", areano);
                }
                if (!TextUtils.isEmpty(invoiceInfo.getReceiver_address())) {
                    map.put("receiver_address", tvReceiverAddress.getText().toString().trim());
                }
            }
        }

        Logger.d("JSON=" + JsonUtils.toJson(map));

        // Same outcome rules as the other submits; only a success without errid 402 leaves this
        // screen.
        Api.getDefault(5).submitFeesInvoice(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                } else if (!respose.success()) {
                    showLongToast(respose.message);
                } else {
                    if (respose.errid == 402) {

                    } else {
                        showLongToast(respose.message);
                        startInvoiceSuccessActivity();
                    }
                }
            }
        });
    }

    /**
     * Passes activityType on so the success screen knows which flow finished.
     */
    private void startInvoiceSuccessActivity() {
        Intent intent = new Intent(this, InvoiceSuccessActivity.class);
        intent.putExtra("activityType", activityType);
        startActivity(intent);
        // Closing this screen after starting the next one means back from the success screen does
        // not return to this confirmation.
        finish();
    }

    /**
     * Runs on the main thread, so it may touch views and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                // Only a token-change event whose message contains this class's fully qualified
                // name triggers a resubmit; the rebuilt map reads userid from SLBAppCache again,
                // picking up any change.
                if (event.message.contains(getClass().getName())) {
                    submitInvoice();
                }
                break;
            default:
        }
    }

    /**
     * Pairs with the registration in initPresenter so the bus no longer delivers events to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failed unregister is caught so the rest of teardown is not interrupted.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
