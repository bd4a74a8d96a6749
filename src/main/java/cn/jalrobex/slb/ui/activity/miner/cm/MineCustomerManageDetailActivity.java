/*
 * Loads one key customer's detail and lets the user change the account's status directly, while
 * other edits happen on screens opened from here. requestDetail runs from onResume, so it fires on
 * first show and again each time a child screen closes; showDetail stores the result in
 * accountInfo and rebuilds the mineral rows. The state switch talks to the server only for user
 * moves: showState raises settingSwitch around every change made by code so the change listener
 * ignores it. A 402 on the detail request sets detailChangeToken, and a matching
 * EVENT_CHANGE_TOKEN reloads.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One key customer of a stockyard ("mineid", "accountId"): name, verification, state (switched
 * on or off here), credit limits and the minerals with the customer's prices. From here the name,
 * the limits, the prices and the mineral list are edited; the detail reloads whenever the screen
 * comes back to the front.
 */
public class MineCustomerManageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_verify_info)
    TextView tvVerifyInfo;
    @BindView(R.id.img_verify)
    ImageView imgVerify;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.tv_auth_min_num)
    TextView tvAuthMinNum;
    @BindView(R.id.switch_state)
    SwitchCompat switchState;
    @BindView(R.id.action_second)
    Button actionSecond;
    @BindView(R.id.layout_stones)
    LinearLayout layoutStones;

    private String mineid;
    private String accountId;
    /**
     * Null until the first detail answer arrives; the limit rows do nothing while it is null.
     */
    private KeyAccountInfo accountInfo;
    private boolean detailChangeToken = false;
    /**
     * Set while the switch is moved by code, so only the user's own changes reach the server.
     */
    private boolean settingSwitch = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_customer_manage_detail;
    }

    @Override
    public void initPresenter() {
        mineid = getIntent().getStringExtra("mineid");
        accountId = getIntent().getStringExtra("accountId");
    }

    @Override
    public void initView() {
        // The toolbar action opens MineAddStoneActivity; startWithAccount sends only mineid and
        // accountId.
        setToolBarInfo(true, "客户详情", "添加石料", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWithAccount(MineAddStoneActivity.class);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWithAccount(EditAccountNameActivity.class);
            }
        });
        // One listener serves both limit rows and hands over the values last loaded, so
        // LimitSettingActivity opens with what the screen shows.
        View.OnClickListener limitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountInfo == null) {
                    return;
                }
                Intent intent = new Intent(MineCustomerManageDetailActivity.this, LimitSettingActivity.class);
                intent.putExtra("accountId", accountId);
                intent.putExtra("authNum", accountInfo.getAuth_num());
                intent.putExtra("authMinNum", accountInfo.getAuth_min_num());
                startActivity(intent);
            }
        };
        tvAuthNum.setOnClickListener(limitListener);
        tvAuthMinNum.setOnClickListener(limitListener);
        switchState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // User moves pass through; moves made by showState arrive while settingSwitch is
                // true and are dropped.
                if (!settingSwitch) {
                    changeAccountStatus(isChecked);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here is what makes changes saved on child screens appear on return.
        requestDetail();
    }

    private void startWithAccount(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("mineid", mineid);
        intent.putExtra("accountId", accountId);
        startActivity(intent);
    }

    private HashMap<String, String> accountParams() {
        // A new map on each call lets changeAccountStatus add "status" without touching any other
        // request.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("mineid", mineid);
        params.put("account_id", accountId);
        return params;
    }

    private void requestDetail() {
        showLoadingDialog();
        Api.getDefault(5).getKeyAccountDetail(accountParams()).enqueue(new BaseCallBack<BaseRespose<KeyAccountInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<KeyAccountInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<KeyAccountInfo>> call, BaseRespose<KeyAccountInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // errid 402 is tested before success(), so it is caught whether or not success()
                // accepts the response, and the flag clears on any other non-null answer.
                if (response.errid == 402) {
                    detailChangeToken = true;
                    return;
                }
                detailChangeToken = false;
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // A successful answer with no data leaves the previous detail on screen.
                if (response.data != null) {
                    showDetail(response.data);
                }
            }
        });
    }

    private void showDetail(KeyAccountInfo info) {
        accountInfo = info;
        tvName.setText(info.getAccount_name());
        tvMineName.setText(info.getMine_name());
        tvVerifyInfo.setText(info.getVerify_info());
        // The verify icon shows only when the verify text is non-empty.
        imgVerify.setVisibility(TextUtils.isEmpty(info.getVerify_info()) ? View.GONE : View.VISIBLE);
        // Status 0 counts as enabled and anything else as disabled; for example status 1 leaves
        // the switch off.
        showState(info.getStatus() == 0);
        tvAuthNum.setText(info.getAuth_num());
        tvAuthMinNum.setText(info.getAuth_min_num());

        // Rows are cleared before rebuilding so each onResume reload does not stack duplicates; a
        // null list leaves the block empty.
        layoutStones.removeAllViews();
        if (info.getMineral_list() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // The loop variable is final so both row listeners keep their own stone.
        for (final StoneInfo stone : info.getMineral_list()) {
            // Inflated against the container without attaching, so the row gets the container's
            // layout params and is added once by addView below.
            View row = inflater.inflate(R.layout.item_customer_stone, layoutStones, false);
            ((TextView) row.findViewById(R.id.tv_stone_name)).setText(stone.getName());
            ((TextView) row.findViewById(R.id.tv_stone_price)).setText(stone.getPrice());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MineCustomerManageDetailActivity.this, UpdateStonePriceByMineCmActivity.class);
                    intent.putExtra("mineid", mineid);
                    intent.putExtra("accountId", accountId);
                    intent.putExtra("stoneInfo", stone);
                    startActivity(intent);
                }
            });
            // The record button has its own listener, so a tap on it opens the price record and
            // not the row's price edit.
            row.findViewById(R.id.btn_price_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MineCustomerManageDetailActivity.this, PriceRecordActivity.class);
                    intent.putExtra("mineid", mineid);
                    intent.putExtra("accountId", accountId);
                    intent.putExtra("mineralId", stone.getId());
                    startActivity(intent);
                }
            });
            layoutStones.addView(row);
        }
    }

    private void showState(boolean enabled) {
        // setChecked calls the change listener at once when the state differs, so the flag must be
        // raised before it and lowered after; the label follows the same value.
        settingSwitch = true;
        switchState.setChecked(enabled);
        settingSwitch = false;
        tvState.setText(enabled ? "已启用" : "已停用");
    }

    private void changeAccountStatus(final boolean enabled) {
        HashMap<String, String> params = accountParams();
        // The wire value is the reverse of the boolean: enabled sends "0", disabled sends "1",
        // matching showDetail reading 0 as enabled.
        params.put("status", enabled ? "0" : "1");
        Api.getDefault(5).requestChangeAccountStatus(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                // The switch already shows the user's move, so a network failure puts it back;
                // showState keeps that from sending another request.
                showState(!enabled);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                if (response == null || !response.success()) {
                    // The switch goes back to what the server still holds.
                    showState(!enabled);
                    if (response != null) {
                        ToastUitl.showLong(response.message);
                    }
                    return;
                }
                // On success the switch stays where the user put it and the label catches up;
                // until then the label shows the old state.
                showState(enabled);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads only when the last detail request ended with 402.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && detailChangeToken) {
            requestDetail();
        }
    }
}
