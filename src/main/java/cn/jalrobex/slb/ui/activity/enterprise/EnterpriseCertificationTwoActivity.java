/*
 * Reuses the update screen's ID-card form for first-time certification by catching the start of
 * that screen's third step. startActivity pulls the checked form out of that intent, and
 * getIdcardVerify sends it instead of opening the screen. The form is kept in a field so the
 * change-token event can resend it after a 402 answer. Only a successful send opens this flow's
 * own third step. Failures keep the user on the filled form with a toast.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.enterprise.update.UpdateEnterpriseCertificationThreeActivity;
import cn.jalrobex.slb.ui.activity.enterprise.update.UpdateEnterpriseCertificationTwoActivity;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Second step of enterprise certification: the update screen's form (ID card both sides, name,
 * ID number, phone), with the name prefilled from the first step's "legalName". Instead of moving
 * the form on to the update screen's third step, it sends it with idcardVerify; on success the
 * third step shows the submitted record.
 */
public class EnterpriseCertificationTwoActivity extends UpdateEnterpriseCertificationTwoActivity {

    /**
     * Set by a 402 answer and cleared by any other non-null answer; onMessageEvent resends only
     * while it is true.
     */
    private boolean idcardVerifyChangeToken = false;
    /** The form as the update screen collected it, kept for the code-30 resend. */
    private CompanyVerifyInfo submitted;

    @Override
    public void initView() {
        // The parent builds the form first. The name field is then overwritten only when the first
        // step passed a non-empty name.
        super.initView();
        String legalName = getIntent().getStringExtra("legalName");
        if (!TextUtils.isEmpty(legalName)) {
            ((EditText) findViewById(R.id.et_legalName)).setText(legalName);
        }
    }

    /**
     * The update screen ends its checked form by opening its third step with the form as
     * "companyInfo"; here that form is sent instead. Other starts pass through.
     */
    @Override
    public void startActivity(Intent intent) {
        // Matched by class name. An intent without a component, such as an implicit one, always
        // passes through to the parent.
        if (intent.getComponent() != null && UpdateEnterpriseCertificationThreeActivity.class.getName()
                .equals(intent.getComponent().getClassName())) {
            submitted = (CompanyVerifyInfo) intent.getSerializableExtra("companyInfo");
            // The intercepted screen never opens; the next screen is opened only from the send's
            // success path.
            getIdcardVerify();
            return;
        }
        super.startActivity(intent);
    }

    /**
     * Sends the legal person's data with the card images and the details the server read from
     * them; success opens the third step.
     */
    private void getIdcardVerify() {
        String userId = SLBAppCache.getInstance().getUserId();
        // Without a user id nothing is sent and no loading dialog appears.
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        // These five values are put as they are, null included; only the card-read details below
        // go through putIfSet.
        params.put("idcard_src", submitted.getIdcard_src());
        params.put("idcardback_src", submitted.getIdcardback_src());
        params.put("legalName", submitted.getLegalName());
        params.put("legalIds", submitted.getLegalIds());
        params.put("legalPhone", submitted.getLegalPhone());
        // The details read from the card go along where known.
        putIfSet(params, "address", submitted.getAddress());
        putIfSet(params, "nationality", submitted.getNationality());
        putIfSet(params, "birth", submitted.getBirth());
        putIfSet(params, "num", submitted.getNum());
        putIfSet(params, "sex", submitted.getSex());
        putIfSet(params, "issue", submitted.getIssue());
        putIfSet(params, "start_date", submitted.getStart_date());
        putIfSet(params, "is_fake", submitted.getIs_fake());
        Api.getDefault(5).idcardVerify(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure only closes the dialog, leaving the user on the form to try
                // again.
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                // 402: the token is being renewed; the code-30 event sends this again.
                if (respose.errid == 402) {
                    idcardVerifyChangeToken = true;
                    return;
                }
                idcardVerifyChangeToken = false;
                // A server refusal shows the server's message and leaves the form filled.
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                // This is a different class from the intercepted
                // UpdateEnterpriseCertificationThreeActivity, so the check in startActivity lets
                // it through.
                startActivity(EnterpriseCertificationThreeActivity.class);
            }
        });
    }

    /**
     * Skips only null. An empty string is still sent, as an empty value.
     */
    private static void putIfSet(HashMap<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The parent's handler runs first so its own pending requests are resent as well.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && idcardVerifyChangeToken) {
            getIdcardVerify();
        }
    }
}
