/*
 * Reuses the parent form and replaces only its load step with two independent server calls, one
 * for the default address and one for invoice types. Each call has its own flag set on errid 402,
 * and onMessageEvent re-runs just the calls whose flag is set, after letting the parent handle the
 * event. receiveInfo follows the address the form holds, whether it came from the default lookup
 * or from address management, since both go through onActivityResult.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Intent;
import android.view.View;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.address.AddressManagementActivity;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我要下单 (fixed-price order): the form of AgainPriceOrderActivity without an earlier order. The
 * receiving address starts as the user's default one and the invoice choice comes from the
 * server's invoice types for fixed-price orders. Submitting goes through validateForm and then
 * opens CreatePriceOrderConfirmActivity; this screen finishes when that one returns RESULT_OK.
 */
public class CreatePriceOrderActivity extends AgainPriceOrderActivity {
    /**
     * Invoice-type set the server keeps for fixed-price orders.
     */
    private static final int INVOICE_TYPE_PRICE_ORDER = 2;
    /**
     * The receiving address shown: the default one, then the one the user picks.
     */
    private AddressReceiveInfo receiveInfo;
    /**
     * 收货地址需要刷新的标识
     */
    private boolean receiveinfoChangeToken = false;
    /**
     * 发票类型需要刷新的标识
     */
    private boolean invoiceTypeChangeToken = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // The parent's handler runs first, then the two flags are checked one by one, so a token
        // event can re-run one call, both or none.
        super.onMessageEvent(event);
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                if (receiveinfoChangeToken) {
                    requestAddressReceiveInfo();
                }
                if (invoiceTypeChangeToken) {
                    requestInvoiceType();
                }
            }
        }
    }

    /**
     * There is no earlier order: initView's load step fetches the default address and the invoice
     * types instead.
     */
    @Override
    protected void requestOrderdetail() {
        // Shows "no address" until the default one arrives; tapping the row opens address
        // management either way.
        layoutNoReceiverInfo.setVisibility(View.VISIBLE);
        layoutReceiverInfo.setVisibility(View.GONE);
        layoutAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent selectIntent = new Intent(CreatePriceOrderActivity.this, AddressManagementActivity.class);
                // The current address, which may still be null, goes to address management under
                // "BMixInfo".
                selectIntent.putExtra("BMixInfo", receiveInfo);
                startActivityForResult(selectIntent, REQUEST_UNLOADINFO);
            }
        });
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any address is set the map button only shows a prompt.
                if (null == receiveInfo) {
                    ToastUitl.showLong("请选择卸货地址单位");
                    return;
                }
                Intent intent = new Intent(CreatePriceOrderActivity.this, MapViewActivity.class);
                intent.putExtra("lat", receiveInfo.getLatitude());
                intent.putExtra("lon", receiveInfo.getLongitude());
                intent.putExtra("address", receiveInfo.getAddress());
                startActivity(intent);
            }
        });
        // 默认收货地址
        requestAddressReceiveInfo();
        // 发票类型
        requestInvoiceType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent receives the result first with the same arguments; this override only records
        // the address for the map button and the next address management launch.
        super.onActivityResult(requestCode, resultCode, data);
        // The address the form now holds, for the row's listeners.
        if (requestCode == REQUEST_UNLOADINFO && resultCode == RESULT_OK && null != data.getSerializableExtra("BMixInfo")) {
            receiveInfo = (AddressReceiveInfo) data.getSerializableExtra("BMixInfo");
        }
    }

    /**
     * 默认收货地址: the user's default address is put in the form as if picked in address
     * management. An address the user already picked is kept.
     */
    private void requestAddressReceiveInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // The full address list is fetched and the default is picked from it here.
        Api.getDefault(5).requestOrderInfoList(map).enqueue(new BaseCallBack<BaseRespose<List<AddressReceiveInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AddressReceiveInfo>>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AddressReceiveInfo>>> call, BaseRespose<List<AddressReceiveInfo>> respose) {
                super.onBaseResponse(call, respose);
                // A response success() rejects returns before errid is read, so 402 sets the flag
                // only on a response success() accepts; failures here stay silent.
                if (null == respose || !respose.success()) {
                    return;
                }
                if (respose.errid == 402) {
                    receiveinfoChangeToken = true;
                    return;
                }
                receiveinfoChangeToken = false;
                // An address the user already picked wins over the default, which matters when
                // this answer arrives after a pick or on a repeated call.
                if (receiveInfo != null || respose.data == null) {
                    return;
                }
                // The first entry with is_default 1 is used and the rest ignored; for defaults 0,
                // 1, 1 the second entry is taken. With none the form keeps showing no address.
                for (AddressReceiveInfo info : respose.data) {
                    if (1 == info.getIs_default()) {
                        // Feeding the default through onActivityResult makes it take the same path
                        // as a user pick, through the parent and into receiveInfo.
                        onActivityResult(REQUEST_UNLOADINFO, RESULT_OK, new Intent().putExtra("BMixInfo", info));
                        break;
                    }
                }
            }
        });
    }

    /**
     * 获取发票类型
     */
    private void requestInvoiceType() {
        // On success the types go to the parent's initInvoiceType; null data leaves the invoice
        // choice as it was.
        Api.getDefault(5).getInvoiceType(INVOICE_TYPE_PRICE_ORDER).enqueue(new BaseCallBack<BaseRespose<InvoiceTypeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<InvoiceTypeInfo>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceTypeInfo>> call, BaseRespose<InvoiceTypeInfo> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                }
                // Unlike the address call, errid 402 is checked before success(), and the flag
                // clears on any other non-null answer.
                if (respose.errid == 402) {
                    invoiceTypeChangeToken = true;
                    return;
                }
                invoiceTypeChangeToken = false;
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                if (respose.data != null) {
                    initInvoiceType(respose.data);
                }
            }
        });
    }
}
