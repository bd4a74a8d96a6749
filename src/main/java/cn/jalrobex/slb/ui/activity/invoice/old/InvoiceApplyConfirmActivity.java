/*
 * Shows an invoice the earlier screen prepared and submits it as a form to the server.
 * initPresenter reads every value from the launching Intent, initView fills the read-only rows
 * from invoiceInfo, and submitInvoice rebuilds the request from both the Intent values and
 * invoiceInfo, so the two must describe the same invoice. type and deliverType decide both which
 * blocks are visible and which keys are sent. A submit answered with errid 402 sets
 * submitChangeToken, and a later EVENT_CHANGE_TOKEN event naming this class repeats the same
 * submit.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Confirms an invoice application: shows the invoice the server assembled ("invoiceInfo") with
 * the choices made on InvoiceApplyActivity, and submits them. After a successful submit both
 * screens close and the order's invoice list opens.
 */
public class InvoiceApplyConfirmActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_invoice_amount)
    LinearLayout llInvoiceAmount;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tax_id)
    TextView tvTaxId;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Null when the Intent carried no "invoiceInfo"; initView then leaves the rows empty and
     * submitInvoice refuses to send.
     */
    private InvoiceInfo invoiceInfo;
    private String category;
    private String orderno;
    private String style;
    private String type;
    private String deliverType;
    private String invoiceId;
    private String provno;
    private String cityno;
    private String areano;
    private String act;
    private String orderType;
    private String orderState;
    private boolean submitChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_apply_confirm_old;
    }

    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        invoiceInfo = (InvoiceInfo) intent.getSerializableExtra("invoiceInfo");
        category = intent.getStringExtra("category");
        orderno = intent.getStringExtra("orderno");
        style = intent.getStringExtra("style");
        type = intent.getStringExtra("type");
        deliverType = intent.getStringExtra("deliverType");
        invoiceId = intent.getStringExtra("invoiceId");
        // provno, cityno and areano are only sent, never shown; the receiver row shows
        // invoiceInfo's region names instead, so the codes and the names come from different
        // sources.
        provno = intent.getStringExtra("provno");
        cityno = intent.getStringExtra("cityno");
        areano = intent.getStringExtra("areano");
        // The keys "ACT" and "ORDER_STATE" are upper case, unlike the rest; act, orderType and
        // orderState are used here only to be handed on to InvoiceListActivity after a successful
        // submit.
        act = intent.getStringExtra("ACT");
        orderType = intent.getStringExtra("orderType");
        orderState = intent.getStringExtra("ORDER_STATE");
    }

    @Override
    public void initView() {
        txtTitle.setText("确认发票信息");
        // Without invoiceInfo only the title is set and every row keeps its layout default.
        if (invoiceInfo == null) {
            return;
        }
        tvCategory.setText(invoiceInfo.getInvoice_detail());
        tvInvoiceType.setText(invoiceInfo.getInvoice_type_name());
        // Title type "1" is a unit, whose tax and bank rows show; "0" is a person.
        tvType.setText("1".equals(type) ? "单位" : "个人");
        // Any type other than "1", null included, hides the unit block and labels the title as a
        // person.
        llUnit.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        tvName.setText(invoiceInfo.getName());
        tvTaxId.setText(invoiceInfo.getTax_id());
        tvAddress.setText(invoiceInfo.getAddress());
        tvPhone.setText(invoiceInfo.getPhone());
        tvBank.setText(invoiceInfo.getBank());
        tvAccountNum.setText(invoiceInfo.getAccount_num());
        // Deliver type "1" is a paper invoice sent by post.
        layoutReceiverInfo.setVisibility("1".equals(deliverType) ? View.VISIBLE : View.GONE);
        tvReceiverName.setText(invoiceInfo.getReceiver_name());
        tvReceiverPhone.setText(invoiceInfo.getReceiver_phone());
        tvReceiverAddress.setText(invoiceInfo.getProv() + invoiceInfo.getCity() + invoiceInfo.getArea() + invoiceInfo.getReceiver_address());
        tvMarks.setText(invoiceInfo.getMarks());
        tvAmount.setText(invoiceInfo.getAmount());
        // The breakdown starts hidden each time the view is built; only a tap on
        // textView_invoice_amount toggles it.
        llInvoiceAmount.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.btn_back, R.id.btn_submit, R.id.textView_invoice_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                submitInvoice();
                break;
            case R.id.textView_invoice_amount:
                // Shows or hides the amount breakdown.
                llInvoiceAmount.setVisibility(llInvoiceAmount.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the form from scratch on every call, so a repeat from onMessageEvent sends the values
     * held now.
     */
    private void submitInvoice() {
        if (invoiceInfo == null) {
            ToastUitl.showLong("发票信息为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // mod and act pick the server action; the field act is a different value and is not sent.
        map.put("mod", "invoice");
        map.put("act", "invoice_apply");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("style", style);
        // An existing invoice id goes only with style "2" or "3" and only when non-empty; for
        // example style "1" with invoiceId "9" sends no id.
        if (!TextUtils.isEmpty(invoiceId) && ("2".equals(style) || "3".equals(style))) {
            map.put("id", invoiceId);
        }
        map.put("category", category);
        map.put("type", type);
        map.put("deliver_type", deliverType);
        map.put("name", invoiceInfo.getName());
        // Unit details go only for type "1", and empty ones are left out rather than sent blank.
        if ("1".equals(type)) {
            putIfNotEmpty(map, "tax_id", invoiceInfo.getTax_id());
            putIfNotEmpty(map, "address", invoiceInfo.getAddress());
            putIfNotEmpty(map, "phone", invoiceInfo.getPhone());
            putIfNotEmpty(map, "bank", invoiceInfo.getBank());
            putIfNotEmpty(map, "account_num", invoiceInfo.getAccount_num());
        }
        // For posted invoices the region codes come from the Intent while the receiver name, phone
        // and address come from invoiceInfo; each code is dropped on its own if empty.
        if ("1".equals(deliverType)) {
            map.put("receiver_name", invoiceInfo.getReceiver_name());
            map.put("receiver_phone", invoiceInfo.getReceiver_phone());
            putIfNotEmpty(map, "provno", provno);
            putIfNotEmpty(map, "cityno", cityno);
            putIfNotEmpty(map, "areano", areano);
            map.put("receiver_address", invoiceInfo.getReceiver_address());
        }
        putIfNotEmpty(map, "marks", invoiceInfo.getMarks());

        // Both callbacks dismiss the dialog, so it closes on network failure and on any answer.
        showLoadingDialog();
        Api.getDefaultHost().submitInvoice(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("提交失败,请重试!");
                    return;
                }
                // success() is tested before errid, so the 402 branch is reached only by a
                // response success() accepts; a rejected response just shows its message and
                // leaves submitChangeToken as it was.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if (response.errid == 402) {
                    submitChangeToken = true;
                    return;
                }
                // Clearing the flag stops a later token event from submitting the same application
                // again.
                submitChangeToken = false;
                ToastUitl.showLong("发票申请已提交");
                Intent intent = new Intent(InvoiceApplyConfirmActivity.this, InvoiceListActivity.class);
                intent.putExtra("orderno", orderno);
                intent.putExtra("ACT", act);
                intent.putExtra("orderType", orderType);
                intent.putExtra("ORDER_STATE", orderState);
                startActivity(intent);
                // InvoiceApplyActivity is closed through AppManager before this screen finishes,
                // so going back from the invoice list skips both form screens.
                AppManager.getAppManager().finishActivity(InvoiceApplyActivity.class);
                finish();
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so in both cases the key is absent from the
     * map.
     */
    private static void putIfNotEmpty(HashMap<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // All three conditions are needed: the event code, this class name inside the message, and
        // a submit whose last answer carried 402.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && submitChangeToken) {
            submitInvoice();
        }
    }
}
