/*
 * Shows the signed-in user's wallet balance and links to the recharge, withdrawal, transfer, bill,
 * bank-card and payment-limit screens. Each onResume calls requestBalanceInfo, which sends a
 * member balance query. On success it stores the returned BalanceInfo and the tl_status and
 * pa_status strings, and for each one shows either the amount or a tappable status label. The
 * recharge button reads those stored statuses, so before the first reply it opens the
 * certification dialog. The activity registers with the default EventBus in initView and
 * unregisters in onDestroy, and a token-change event naming this class triggers another balance
 * request.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.activity.wallet.bill.BillListActivity;
import cn.jalrobex.slb.ui.activity.wallet.transfer.TransferAccountsListActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我的余额
 */

public class MyMoneyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_money)
    TextView txtMoneyInfo;
    @BindView(R.id.txt_moneys)
    TextView txtMoney;

    @BindView(R.id.tv_tl_money)
    TextView tvTlMoney;
    @BindView(R.id.tv_tl_status)
    TextView tvTlStatus;
    @BindView(R.id.tv_pa_money)
    TextView tvPaMoney;
    @BindView(R.id.tv_pa_status)
    TextView tvPaStatus;

    @BindView(R.id.view_transfer_accounts)
    View viewTransferAccounts;
    @BindView(R.id.rl_transfer_accounts)
    RelativeLayout rlTransferAccounts;

    /**
     * These hold the last tl_status and pa_status from a successful balance reply, and they stay
     * null until one arrives.
     */
    private String tlStatus;
    private String paStatus;

    /**
     * This is the last successful balance payload, which the withdrawal button forwards as it is,
     * even while it is still null.
     */
    private BalanceInfo balanceInfo;

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "MyMoneyActivity");

        findViewById(R.id.btn_chongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge opens only when both statuses are exactly "1". Any other value,
                // including null before the balance arrives, opens the certification dialog with
                // the 未认证 title instead.
                if ("1".equals(paStatus) && "1".equals(tlStatus)) {
                    startActivity(ChongZhiActivity.class);
                } else {
                    Intent in = new Intent(MyMoneyActivity.this, CertificationIDCardDialogActivity.class);
                    in.putExtra("title", "未认证");
                    startActivity(in);
                }
            }
        });
        findViewById(R.id.btn_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MyMoneyActivity.this, TiXianActivity.class);
                it.putExtra("balanceInfo", balanceInfo);
                startActivity(it);
            }
        });

        // The transfer row and its divider are hidden when can_transfer is "1" and shown for any
        // other non-empty value. With no cached user, or an empty flag, they keep their layout
        // visibility.
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo != null) {
            String can_transfer = userInfo.getCan_transfer();
            if (!TextUtils.isEmpty(can_transfer)) {
                if ("1".equals(can_transfer)) {
                    viewTransferAccounts.setVisibility(View.GONE);
                    rlTransferAccounts.setVisibility(View.GONE);
                } else {
                    viewTransferAccounts.setVisibility(View.VISIBLE);
                    rlTransferAccounts.setVisibility(View.VISIBLE);
                }
            }
        }

        // Any exception from registering is caught and not rethrown, so a failed registration only
        // means token-change events never reach this screen.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * This is the shared click target that the generated binding wires up. Both status labels open
     * the same certification dialog as an unverified recharge tap.
     */
    @OnClick({R.id.iv_back, R.id.rl_transfer_accounts, R.id.rl_bill_detail, R.id.rl_bank_card,
            R.id.rl_payment_limit, R.id.tv_tl_status, R.id.tv_pa_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_transfer_accounts:
                startActivity(new Intent(this, TransferAccountsListActivity.class));
                break;
            case R.id.rl_bill_detail:
                startActivity(BillListActivity.class);
                break;
            case R.id.rl_bank_card:
                startActivity(BankCardListActivity.class);
                break;
            case R.id.rl_payment_limit:
                // Opens the payment-limit explanation in the in-app web view with a fixed address
                // and title.
                Intent intent = new Intent(this, WebViewActiviy.class);
                intent.putExtra("url", "https://static.example/images/quota.png");
                intent.putExtra("title", "支付限额说明");
                startActivity(intent);
                break;
            case R.id.tv_tl_status:
            case R.id.tv_pa_status:
                Intent in = new Intent(MyMoneyActivity.this, CertificationIDCardDialogActivity.class);
                in.putExtra("title", "未认证");
                startActivity(in);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mymoney;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The balance is fetched again on every resume, so returning from the recharge, withdrawal or
     * transfer screens shows fresh amounts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestBalanceInfo();
    }

    /**
     * Shows the loading dialog, then sends the mod/act/userid query to the default host without
     * blocking. Both callbacks dismiss the dialog, and removing either call would leave the dialog
     * on screen for that path.
     */
    private void requestBalanceInfo() {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "member");
        param.put("act", "acount_balance");
        param.put("userid", SLBAppCache.getInstance().getUserId());
        Call<BaseRespose<BalanceInfo>> call = Api.getDefaultHost().getBalanceInfo(param);
        call.enqueue(new cn.jalrobex.slb.response.BaseCallBack<BaseRespose<BalanceInfo>>() {

            @Override
            public void onBaseResponse(Call<BaseRespose<BalanceInfo>> call, BaseRespose<BalanceInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // On a failed reply or null data nothing is updated, so the earlier amounts,
                // statuses and balanceInfo stay as they were.
                if (response.success() && response.data != null) {
                    balanceInfo = response.data;
                    // For example, a now_money of 12.50 shows "¥12.50" in the header and
                    // "零钱余额¥12.50" in the second label.
                    txtMoneyInfo.setText("¥" + response.data.now_money);
                    txtMoney.setText("零钱余额¥" + response.data.now_money);
                    tlStatus = response.data.tl_status;
                    // Status "1" shows the tl amount and hides the status label. Any other status
                    // hides the amount and shows the label, which opens certification when tapped.
                    // The pa block below follows the same rule.
                    if ("1".equals(tlStatus) ) {
                        tvTlMoney.setText("¥" + response.data.tl_money);
                        tvTlMoney.setVisibility(View.VISIBLE);
                        tvTlStatus.setVisibility(View.GONE);
                    } else {
                        tvTlMoney.setVisibility(View.GONE);
                        tvTlStatus.setVisibility(View.VISIBLE);
                    }
                    paStatus = response.data.pa_status;
                    if ("1".equals(paStatus) ) {
                        tvPaMoney.setText("¥" + response.data.pa_money);
                        tvPaMoney.setVisibility(View.VISIBLE);
                        tvPaStatus.setVisibility(View.GONE);
                    } else {
                        tvPaMoney.setVisibility(View.GONE);
                        tvPaStatus.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this class's full name trigger a
        // refresh. The check assumes message is non-null whenever the code matches.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            requestBalanceInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped the same way as registering, so a failure here does not
        // interrupt destruction.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
