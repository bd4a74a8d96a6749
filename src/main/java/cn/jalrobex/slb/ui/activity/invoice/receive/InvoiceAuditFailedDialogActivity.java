/*
 * Dialog-style screen that collects a reason of up to 50 characters and sends it to the server to
 * reject an invoice. The intent's isFailed flag picks one of two title and hint wordings. The
 * invoiceId extra, when present, is sent as id. A TextWatcher trims over-long input and keeps an
 * n/50 counter current. The next button hides the keyboard and sends the request. The activity
 * registers with EventBus in initView and unregisters in onDestroy, so a token-change event naming
 * this class re-sends the same request. A successful reply closes the screen.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InvoiceAuditFailedDialogActivity extends FragmentActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_reason_num)
    TextView tvReasonNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Used both to cut the text and as the counter's denominator; for example, 12 typed characters
     * show as "12/50".
     */
    private static final int MAX_NUM = 50;
    /**
     * True selects the audit-failure wording, false the cannot-invoice wording. The same flag also
     * picks the toast text when the reason is left empty.
     */
    private boolean isFailed;
    private String invoiceId;
    private String failReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_audit_failed_dialog);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // An exception from registering is caught and not rethrown, so the dialog still opens even
        // without the token-retry subscription.
        try {
            // 注册广播
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // The default is true, so an intent without this extra gets the audit-failure wording.
        isFailed = getIntent().getBooleanExtra("isFailed", true);
        invoiceId = getIntent().getStringExtra("invoiceId");
        if (isFailed) {
            tvTitle.setText("填写审核失败原因");
            etReason.setHint("请填写审核失败原因");
        } else {
            tvTitle.setText("填写无法开票原因");
            etReason.setHint("请填写无法开票原因");
        }

        etReason.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires whenever the trimmed text is empty. That includes deleting the
                // field back to nothing, not only typing spaces.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUitl.showLong("不能仅输入空格");
                }
                // Deleting from the Editable fires afterTextChanged again. The nested pass finds
                // the length at 50, skips the cut and sets the counter. For example, pasting 60
                // characters keeps the first 50 and shows "50/50".
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }

                // The counter uses the raw length, spaces included, not the trimmed length that
                // gets sent.
                int msgLen = s.length();
                tvReasonNum.setText(msgLen + "/" + MAX_NUM);
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
            case R.id.btn_next:
                KeyBordUtil.hideSoftKeyboard(etReason);
                requesExamineInvoce();
                break;
        }
    }

    private void requesExamineInvoce() {
        // The trimmed text is kept in a field so that a retry from onMessageEvent re-reads
        // whatever the box holds at that moment.
        failReason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(failReason)) {
            if (isFailed) {
                ToastUitl.showLong("请填写审核失败原因");
            } else {
                ToastUitl.showLong("请填写无法开票原因");
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("operate", "1");
        params.put("fail_reason", failReason);
        // When invoiceId is null or empty, the id parameter is left out of the request entirely.
        if (!TextUtils.isEmpty(invoiceId)) {
            params.put("id", invoiceId);
        }
        Call<BaseRespose> response = Api.getDefault(5).requesExamineInvoce(params);
        response.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                // The checks run in order. A null body shows a generic retry toast. A non-success
                // reply shows the server message and keeps the dialog open. errid 402 returns
                // silently and also keeps it open. Anything else shows an optional message and
                // finishes.
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    return;
                }
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The request is re-sent only when the event's message contains this activity's fully
        // qualified class name. Other instances or screens receiving the same token event ignore
        // it.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            requesExamineInvoce();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the guarded register in initView; any exception is caught and not
        // rethrown.
        try {
            // 解注册广播
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
