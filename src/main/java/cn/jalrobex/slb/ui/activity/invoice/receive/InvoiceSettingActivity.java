/*
 * Screen that loads and saves a user's invoicing settings: an on/off switch plus two checkboxes
 * that combine into one invoice type code. initView wires the switch and then fetches the current
 * settings, and a successful reply fills the controls through initDataView. The save case of
 * onClick builds a request from the controls' current state in setUpTransInvoice. Both requests
 * share paramMap, and each clears it before filling. A reply with errid 402 sets a flag for that
 * request, so a later token-change event naming this class runs the flagged requests again.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InvoiceSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.switch_btn)
    SwitchCompat switchBtn;
    @BindView(R.id.checkbox_type1)
    CheckBox checkboxType1;
    @BindView(R.id.checkbox_type2)
    CheckBox checkboxType2;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;

    // 操作修改 0 开启，1 关闭
    private String status = "1";
    /**
     * Invoice type code: "0" for neither box, "1" for the first only, "2" for the second only, "3"
     * for both. It is filled from the fetched settings and recomputed from the checkboxes on each
     * save.
     */
    private String invoiceType;
    /**
     * Sent with every save request as its decimal string, so 0 goes out as "0".
     */
    private int invoiceDeliver;

    /**
     * Parameters shared by the fetch and the save. Each call clears the map first so that keys
     * from the other request, such as operate, are not carried over.
     */
    HashMap<String, String> paramMap = new HashMap<>();

    /**
     * Set when the settings fetch got errid 402 and cleared by its next normal reply.
     * onMessageEvent reads it to decide whether to repeat the fetch.
     */
    private boolean setInterfaceChangeToken = false;
    /**
     * Same rule as the fetch flag, but it decides whether onMessageEvent repeats the save.
     */
    private boolean setUpTransInvoiceChangeToken = false;

    @Override
    public void initPresenter() {
        try {
            // Registration lets onMessageEvent receive token-change events. Any exception is
            // caught, so the screen still opens without events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    @Override
    public void initView() {
        txtTitle.setText("开票设置");
        // The switch drives status directly. Checked gives "0" and shows the type checkboxes.
        // Unchecked gives "1" and hides them with INVISIBLE, which keeps their space in the
        // layout.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                status = "0";
                layoutType.setVisibility(View.VISIBLE);
            } else {
                status = "1";
                layoutType.setVisibility(View.INVISIBLE);
            }
        });
        // The fetch starts after the listener is attached. When initDataView changes the switch's
        // checked state, status and the checkbox area are then updated through the listener.
        setUpTransInvoiceInterface();//获取开票配置接口
    }


    /**
     * Copies server settings into the controls. A status other than "0" or "1" leaves the switch
     * as it was while status keeps the server value. Both labels are reset to the normal colour
     * first, so only checked boxes end up highlighted. An unknown type leaves the boxes unchanged.
     */
    private void initDataView(InvoiceInfo info) {
        if (info == null) return;
        status = info.getStatus();
        if ("0".equals(status)) {
            switchBtn.setChecked(true);
        } else if ("1".equals(status)) {
            switchBtn.setChecked(false);
        }
        checkboxType1.setTextColor(getResources().getColor(R.color.txt_color));
        checkboxType2.setTextColor(getResources().getColor(R.color.txt_color));
        invoiceType = info.getInvoice_type();
        if ("0".equals(invoiceType)) {//0 不勾选
            checkboxType1.setChecked(false);
            checkboxType2.setChecked(false);
        } else if ("1".equals(invoiceType)) {
            checkboxType1.setChecked(true);
            checkboxType1.setTextColor(getResources().getColor(R.color.colors_3f84ff));
            checkboxType2.setChecked(false);
        } else if ("2".equals(invoiceType)) {
            checkboxType1.setChecked(false);
            checkboxType2.setChecked(true);
            checkboxType2.setTextColor(getResources().getColor(R.color.colors_3f84ff));
        } else if ("3".equals(invoiceType)) {//3同时勾选
            checkboxType1.setChecked(true);
            checkboxType1.setTextColor(getResources().getColor(R.color.colors_3f84ff));
            checkboxType2.setChecked(true);
            checkboxType2.setTextColor(getResources().getColor(R.color.colors_3f84ff));
        }
    }


    @Override
    public void onClick(View view) {
        // Checkbox clicks only recolour that box's label to match its new checked state. The save
        // case sends whatever the controls show at that moment.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.checkbox_type1:
                if (checkboxType1.isChecked()) {
                    checkboxType1.setTextColor(getResources().getColor(R.color.colors_3f84ff));
                } else {
                    checkboxType1.setTextColor(getResources().getColor(R.color.txt_color));
                }
                break;
            case R.id.checkbox_type2:
                if (checkboxType2.isChecked()) {
                    checkboxType2.setTextColor(getResources().getColor(R.color.colors_3f84ff));
                } else {
                    checkboxType2.setTextColor(getResources().getColor(R.color.txt_color));
                }
                break;
            case R.id.btn_save:
                setUpTransInvoice();//设置开票接口
                break;
        }
    }

    private void setUpTransInvoiceInterface() {
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        showLoadingDialog();
        // The loading dialog is dismissed on every path. A null reply is ignored and a failed
        // reply shows the server message. Only a successful reply without errid 402 clears the
        // flag and fills the screen.
        Api.getDefault(5).setUpTransInvoiceInterface(paramMap).enqueue(new BaseCallBack<BaseRespose<InvoiceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<InvoiceInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceInfo>> call, BaseRespose<InvoiceInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) return;
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // This runs only after success(), so a 402 here comes with a successful reply.
                // Nothing is shown, and the fetch waits for a token-change event.
                if (respose.errid == 402) {
                    setInterfaceChangeToken = true;
                    return;
                }
                setInterfaceChangeToken = false;

                initDataView(respose.data);
            }
        });

    }

    private void setUpTransInvoice() {
        // Maps checkbox states to the type code; for example, first unchecked and second checked
        // gives "2". With neither box checked, the save stops with a prompt before any request.
        if (!checkboxType1.isChecked() && !checkboxType2.isChecked()) {
            ToastUitl.showLong("请选择开票类型");
            return;
        } else if (checkboxType1.isChecked() && !checkboxType2.isChecked()) {
            invoiceType = "1";
        } else if (!checkboxType1.isChecked() && checkboxType2.isChecked()) {
            invoiceType = "2";
        } else if (checkboxType1.isChecked() && checkboxType2.isChecked()) {
            invoiceType = "3";
        }

        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        // status comes from the switch listener or from the last fetch, so a switch turned on
        // sends operate "0".
        paramMap.put("operate", status + "");//是否开启状态 0，开启 1，关闭
        if (!TextUtils.isEmpty(invoiceType)) {
            paramMap.put("invoice_type", invoiceType);
        }
        paramMap.put("invoice_deliver", invoiceDeliver + "");

        showLoadingDialog();
        Api.getDefault(5).setUpTransInvoice(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) return;
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // As in the fetch, a 402 sets the flag. The replay calls this method again, so it
                // resends the controls' state at replay time, not the state first sent.
                if (respose.errid == 402) {
                    setUpTransInvoiceChangeToken = true;
                    return;
                }
                setUpTransInvoiceChangeToken = false;

                ToastUitl.showLong("设置成功");
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this class's fully qualified name are
        // handled. Each flagged request then runs again, the fetch before the save.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (!event.message.contains(this.getClass().getName())) return;

            if (setInterfaceChangeToken) {
                setUpTransInvoiceInterface();
            }

            if (setUpTransInvoiceChangeToken) {
                setUpTransInvoice();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Pairs with the registration in initPresenter, so the bus stops delivering events to
            // a destroyed screen.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_setting;
    }
}
