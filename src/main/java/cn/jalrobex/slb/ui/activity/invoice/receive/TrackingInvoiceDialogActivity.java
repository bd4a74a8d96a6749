/*
 * Dialog-style screen that collects a courier company and a tracking number for one invoice and
 * submits them. onCreate inflates the layout, binds the views, registers for events and reads the
 * invoice id from the launching intent. The next button validates both fields and sends the
 * request, and the close button finishes the screen. A successful reply without errid 402 shows
 * any server message and closes the screen. A 402 reply leaves it open until a token-change event
 * naming this class resubmits whatever the fields then contain.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class TrackingInvoiceDialogActivity extends FragmentActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.ed_mailing_company)
    EditText edMailingCompany;
    @BindView(R.id.ed_tracking_no)
    EditText edTrackingNo;

    //数据
    private String invoiceId;
    private String mailingCompany;
    private String trackingNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_upload_dialog);
        // Binding must happen before initView and before any click, because the handlers read the
        // bound EditTexts.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // This is null when the intent has no "invoiceId" extra, and the request then leaves out
        // the id key.
        invoiceId = getIntent().getStringExtra("invoiceId");
    }


    @OnClick({R.id.btn_next, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                requesTrackingInvoice();
                break;
            case R.id.image_close:
                finish();
                break;
        }
    }

    private void requesTrackingInvoice() {
        // Both fields are trimmed, so input of only spaces counts as empty and blocks the request
        // with a prompt.
        mailingCompany = edMailingCompany.getText().toString().trim();
        if (TextUtils.isEmpty(mailingCompany)) {
            ToastUitl.showLong("请输入物流公司");
            return;
        }
        trackingNo = edTrackingNo.getText().toString().trim();
        if (TextUtils.isEmpty(trackingNo)) {
            ToastUitl.showLong("请输入物流单号");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("mailing_company", mailingCompany);
        map.put("tracking_no", trackingNo);
        if (!TextUtils.isEmpty(invoiceId)) map.put("id", invoiceId);

        // No loading dialog is shown, and onFailure adds nothing beyond BaseCallBack. A null reply
        // asks the user to retry, and a failed reply shows the server message.
        Api.getDefault(5).requesTrackingInvoice(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // Reached only with a successful reply. The screen stays open so that a
                // token-change event can resubmit.
                if(respose.errid == 402) {
                    return;
                }
                if (!TextUtils.isEmpty(respose.message)) ToastUitl.showLong(respose.message);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // No flag is checked here, so any matching token-change event resubmits the current
            // field values, whether or not a 402 reply came before it.
            if (!event.message.contains(this.getClass().getName())) return;
            requesTrackingInvoice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Pairs with the registration in initView, so events stop reaching a destroyed screen.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
