/*
 * Lets the user raise or lower an account's quota and sends the change to the server. The account
 * id and current amount arrive as intent extras in initPresenter. onClick records the chosen
 * direction in operateType and captures the entered amount, showDialog previews the resulting
 * quota, and only its confirm button calls requestAuthChange. A token-change EventBus event naming
 * this class makes requestAuthChange run again with the same stored values, which is why the
 * activity registers in initPresenter and unregisters in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 调整额度
 *
 */
public class AdjustQuotaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.btn_limit_subtract)
    Button btnLimitSubtract;
    @BindView(R.id.btn_limit_add)
    TextView btnLimitAdd;
    @BindView(R.id.edit_auth_num)
    EditText editAuthNum;

    /**
     * Starts at 0, so subtract applies until the add button is tapped; the value picks the formula
     * in showDialog and is sent as operate_type.
     */
    private int operateType = 0;//1增加  0扣减
    /**
     * Captured when the next button is tapped and reused unchanged by requestAuthChange, including
     * the resend after a token-change event.
     */
    private String setAuthNum;
    /**
     * Never reassigned in this class, so it is always sent as "1" and operate_type is always
     * included.
     */
    private int type = 1;
    private String accountId;
    private String authNum;//拥有金额

    @Override
    public void initPresenter() {
        accountId = getIntent().getStringExtra("accountId");
        // The raw extra is shown with a "¥" prefix and used as the base of the preview; a missing
        // extra is concatenated as the text "null".
        authNum = getIntent().getStringExtra("authNum");
        tvAuthNum.setText("¥" + authNum);
        // Paired with the unregister in onDestroy; a failure is swallowed so the screen still
        // opens.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    @Override
    public void initView() {
        setToolBarInfo(true, "调整额度", null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cm_adjust_auota;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_limit_subtract:        //减
                operateType = 0;
                btnLimitSubtract.setBackgroundResource(R.drawable.bg_white_radius);
                btnLimitAdd.setBackgroundResource(R.drawable.bg_gray_radius10);
                break;
            case R.id.btn_limit_add:              //加
                operateType = 1;
                btnLimitSubtract.setBackgroundResource(R.drawable.bg_gray_radius10);
                btnLimitAdd.setBackgroundResource(R.drawable.bg_white_radius);
                break;
            case R.id.btn_next:
                // Only an empty or whitespace-only entry is rejected; any other text goes straight
                // to the preview dialog.
                setAuthNum = editAuthNum.getText().toString().trim();
                if (TextUtils.isEmpty(setAuthNum)) {
                    ToastUitl.showLong("请输入额度");
                    return;
                }
                showDialog();
                break;
        }
    }


    /**
     * 显示调额确认框
     */
    private void showDialog() {
        String operateName = "";
        String message = "";
        String newMoney = "";
        // Only 0 and 1 are handled; any other value would leave newMoney empty in the message.
        if (operateType == 0) {  //扣减额度
            newMoney = "" + ArithUtil.bgSub(authNum, setAuthNum);
            operateName = "扣减额度";
        } else if (operateType == 1) {
            newMoney = ArithUtil.addStr(authNum, setAuthNum);
            operateName = "增加额度";
        }

        // For example, adding 50 builds "设置增加额度¥50后的最新额度为¥" followed by the ArithUtil result and
        // the confirm question.
        message = "设置" + operateName + "¥" + setAuthNum + "后的最新额度为¥" + newMoney + "，是否确认调额";
        new SimpleDialog.Builder(this)
                .setMessage("温馨提示")
                .setContent(message)
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("确认调额", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAuthChange();
                    }
                })
                .create()
                .show();
    }

    private void requestAuthChange() {
        // account_id is sent only when the intent supplied a non-empty id; userid always comes
        // from the app cache.
        Map<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(accountId)) {
            map.put("account_id", accountId);
        }
        map.put("type", String.valueOf(type));
        map.put("auth_num", setAuthNum);
        if (type == 1) {
            map.put("operate_type", operateType + "");
        }

        // Each callback below dismisses this loading dialog, so it closes on both network failure
        // and response.
        showLoadingDialog();
        Api.getDefault(5).getAuthChange(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A failed response only shows the server message; the navigation check below
                // still runs.
                if (!response.success()) {
                    showLongToast(response.message);
                }
                // Except for errid 402, every response, successful or not, closes this screen by
                // returning to MineCustomerManageDetailActivity.
                if (response.errid != 402) {
                    AppManager.getAppManager().returnToActivity(MineCustomerManageDetailActivity.class);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // Resends only when the event message contains this class's full name, repeating the
            // last confirmed request.
            if (event.message.contains(getClass().getName())) {
                requestAuthChange();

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
