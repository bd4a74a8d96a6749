/*
 * Edits the minimum deposit amount for an account and submits it. accountId and the current value
 * come from intent extras, and the value pre-fills the field. The next button needs non-empty
 * text; it then hides the keyboard and posts userid, the optional account_id, type and auth_num.
 * Success shows a toast and closes the screen, and a failure shows the server message. The
 * activity is on EventBus from initPresenter until onDestroy, and a token-change event naming this
 * class re-sends the request.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MiniDepositAuthSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_mini_deposit_auth)
    EditText edMiniDepositAuth;

    private String miniDepositAuth;
    private String accountId;
    private String setAuthNum;
    /**
     * Fixed at 2 and sent as the "type" parameter.
     */
    private int type = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_mini_deposit_auth;
    }

    @Override
    public void initPresenter() {
        accountId = getIntent().getStringExtra("accountId");
        miniDepositAuth = getIntent().getStringExtra("miniDepositAuth");
        // Registration errors are caught so that setup continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "充值额度设置", null, null);
        edMiniDepositAuth.setText(miniDepositAuth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auth_deposit_mine:
                // Opens an in-app web page titled as the explanation of the amount setting.
                Intent intent = new Intent(this, WebViewActiviy.class);
                intent.putExtra("url", "https://docs.example//admin99/slb_auth_deposit_mine.html");
                intent.putExtra("title", "额度设置说明");
                startActivity(intent);
                break;
            case R.id.btn_next:
                // Only emptiness is checked here; the amount is sent as typed, trimmed, with no
                // numeric check.
                if (TextUtils.isEmpty(edMiniDepositAuth.getText().toString().trim())) {
                    ToastUitl.showLong("请输入最低充值金额");
                    return;
                }
                hideSoftInput();
                requestAuthChange();
                break;
        }
    }

    private void requestAuthChange() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        // account_id is left out when the extra was missing or empty.
        if (!TextUtils.isEmpty(accountId))
            params.put("account_id", accountId);
        params.put("type", String.valueOf(type));
        params.put("auth_num", edMiniDepositAuth.getText().toString().trim());
        showLoadingDialog();
        Api.getDefault(5).getAuthChange(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A non-success reply shows its message and keeps the screen open for another try.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // A successful reply with errid 402 ends here with no toast, and the screen stays
                // open.
                if (response.errid == 402) {
                    return;
                }
                showLongToast("操作成功！");
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Only token-change events whose message contains this activity's fully qualified class
        // name trigger a retry, which uses the field's current text.
        if (msg.code == MessageEvent.EVENT_CHANGE_TOKEN
                && msg.message.contains(this.getClass().getName())) {
            requestAuthChange();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering means the bus no longer delivers events to the destroyed activity.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
