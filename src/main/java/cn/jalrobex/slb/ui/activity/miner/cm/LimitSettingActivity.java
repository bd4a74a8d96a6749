/*
 * Shows a customer's credit amount and minimum amount, and lets the user either change the minimum
 * through a dialog activity or open the quota adjustment screen. initPresenter reads the account
 * id and both amounts from the launching intent and registers with EventBus; onDestroy
 * unregisters. A confirmed minimum comes back in onActivityResult, is shown at once and is sent by
 * requestAuthChange. That request finishes the screen unless the response carries errid 402. A
 * token-change event that names this class re-sends the same request.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 客户管理-授信列表-更改额度界面
 */

public class LimitSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.tv_auth_min_num)
    TextView tvAuthMinNum;

    private final static int REQUEST_AUTHMINNUM = 100;

    private String accountId;
    private String authNum;
    private String authMinNum;

    /**
     * Holds the minimum returned by the dialog; requestAuthChange sends it as auth_num, so a
     * resend after a token change reuses the last value entered.
     */
    private String AuthNumChange;

    private int operateType;

    /**
     * Sent as the type parameter; onClick sets it to 0 before opening the minimum dialog, and a
     * value of 1 would add operate_type to the request.
     */
    private int type;


    @Override
    public void initPresenter() {
        accountId = getIntent().getStringExtra("accountId");
        authNum = getIntent().getStringExtra("authNum");
        authMinNum = getIntent().getStringExtra("authMinNum");

        // EventBus throws if this instance is already registered; the catch keeps that from
        // aborting setup.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_limit_setting;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "额度设置", null, null);

        // Prefixes the raw extra strings with the ¥ sign; no number formatting is applied.
        tvAuthNum.setText("¥" + authNum);
        tvAuthMinNum.setText("¥" + authMinNum);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting1: {
                type = 0;
                //弹框更改最低限额
                Intent intent = new Intent(this, LimitSettingMinimumDialogActivity.class);
                intent.putExtra("authMinNum", authMinNum);
                // The chosen value comes back in onActivityResult under REQUEST_AUTHMINNUM.
                startActivityForResult(intent, REQUEST_AUTHMINNUM);
                break;
            }
            case R.id.tv_setting2: {
                //跳转至调整配额界面
                Intent intent = new Intent(this, AdjustQuotaActivity.class);
                intent.putExtra("accountId", accountId);
                intent.putExtra("authNum", authNum);
                startActivity(intent);
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled dialog leaves the label and server untouched.
        if (requestCode == REQUEST_AUTHMINNUM && resultCode == RESULT_OK) {
            // Reads the minimum the dialog returned; the authMinNum field itself is left
            // unchanged.
            AuthNumChange = data.getStringExtra("authMinNum");

            tvAuthMinNum.setText("¥" + AuthNumChange);
            requestAuthChange();
        }
    }

    /**
     * 设置授信调整信息
     */
    private void requestAuthChange() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());

        // account_id is left out of the request when the launching intent gave none or an empty
        // one.
        if (!TextUtils.isEmpty(accountId)) {
            params.put("account_id", accountId);
        }
        params.put("type", String.valueOf(type));
        params.put("auth_num", AuthNumChange);
        if (type == 1) {
            params.put("operate_type", operateType + "");
        }

        // The loading dialog is dismissed in both the failure callback and the response callback.
        showLoadingDialog();
        Api.getDefault(5).getAuthChange(params)
                .enqueue(new BaseCallBack<BaseRespose>() {


                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        // A failed response still finishes the screen after its message is shown,
                        // unless errid is 402, in which case the screen stays open.
                        if (!response.success()) {
                            showLongToast(response.message);
                        }

                        if (response.errid == 402) {
                            return;
                        }

                        finish();
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN: {
                // Only a token-change event whose message contains this class's full name re-sends
                // the pending change; events for other screens are ignored.
                if (event.message.contains(this.getClass().getName())) {
                    requestAuthChange();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
