/*
 * Shows one key account's detail. The launching intent supplies mineid and accountId, and initView
 * requests the account. The response fills the header fields, builds one row per stone, then
 * fetches the mine so mMiner is ready for ordering. Tapping an orderable stone runs a chain of
 * calls: allowPayed, then createOrder with login and ID checks, then requestAlertsOrder, then an
 * optional web confirmation that returns through onActivityResult, then selectModeDialog, which
 * opens an order screen with mMiner and mineralSpecData. Each request that gets errid 402 sets its
 * own flag, and a token-change event naming this class reruns every flagged request.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.OrderConfirmInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.CreateOrderBigBusByTActivity;
import cn.jalrobex.slb.ui.activity.CreateOrderByTActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.miner.AlertsOrderDialogActivity;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.SimpleDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class KeyMineListDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each flag is set when its request gets errid 402 and cleared by its next non-402 response;
     * onMessageEvent reruns only the requests whose flag is still set.
     */
    private boolean detailChangeToken = false, allowPayedChangeToken = false, alertsOrderChangeToken = false, mineDetailChangeToken = false;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.tv_auth_min_num)
    TextView tvAuthMinNum;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.layout_stones)
    LinearLayout layoutStones;
    @BindView(R.id.layout_bill)
    RelativeLayout layoutBill;
    /**
     * Both come from the launching intent and either may be empty; an empty mineid skips the mine
     * request and makes requestAlertsOrder stop with a toast.
     */
    private String mineid;
    private String accountId;

    /**
     * Copied from the account in loadDetailInfo; authNum is forwarded to
     * DepositAuthSettingActivity when the authorization row is tapped.
     */
    private String authNum;
    private String authMinNum;
    private String miniDepositAuth;
    /**
     * Null until a detail response arrives; the stone order click reads its account name, and the
     * deposit settings screen receives it whole.
     */
    private KeyAccountInfo keyAccountInfo;

    /**
     * Request code for the alert web page; onActivityResult continues ordering only for this code
     * with RESULT_OK.
     */
    private static final int REQUEST_ALERTS_WEB = 98;
    private static final int REQUEST_ADD_STONE = 99;
    private static final int REQUEST_LIMIT = 100;
    /**
     * mMiner is set by requestMineDetail and mineralSpecData by each stone click; both go into
     * every order intent, and mMiner stays null if the mine detail never loaded.
     */
    private Miner mMiner;
    private MineralSpecInfo mineralSpecData;
    private UserInfo userInfo;
    /**
     * Account status from the last detail load: 0 is open and 1 is disabled. It must be set before
     * loadStonesInfo, which reads it to decide whether order buttons respond.
     */
    private int status;

    /**
     * Species id of the stone last tapped, sent with mineid to the alert check.
     */
    private String mineral_species_id;


    @Override
    public void initPresenter() {
        mineid = getIntent().getStringExtra("mineid");
        accountId = getIntent().getStringExtra("accountId");

        // An exception from registering is caught and only has its stack trace refilled, so the
        // screen still opens without event delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "开户详情", null, null);

        // Cached before the request so createOrder and the carrier dialog can read the user type
        // later.
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        requestKeyAccountDetail();
    }

    /**
     * A null account returns before any view or field changes. A status other than 0 or 1 leaves
     * the state text unchanged. Stones are built after status is stored, and the mine request
     * follows each load so mMiner refreshes with the account.
     */
    private void loadDetailInfo(KeyAccountInfo item) {
        if (item == null) {
            return;
        }
        authNum = item.getAuth_num();
        authMinNum = item.getAuth_min_num();
        miniDepositAuth = item.getMini_deposit_auth();
        tvMineName.setText(item.getMine_name());
        tvAccountName.setText(item.getAccount_name());
        tvAuthNum.setText("¥" + authNum);
        tvAuthMinNum.setText("¥" + authMinNum);

        status = item.getStatus();
        if (status == 0) {
            tvState.setText("已开启");
        } else if (status == 1) {
            tvState.setText("已禁用");
        }

        loadStonesInfo(item.getMineral_list());
        if (!TextUtils.isEmpty(mineid)) {
            requestMineDetail();
        }
    }

    /**
     * Removing old rows first keeps a reload from duplicating them. For each stone, open_status 1
     * gives a sold-out button with no listener. Open_status 0 gives an order button that is
     * clickable only while the account status is 0 and shown as checked when the status is 1. Any
     * other open_status leaves the button as inflated.
     */
    private void loadStonesInfo(List<StoneInfo> item) {
        layoutStones.removeAllViews();
        if (item == null || item.size() == 0) {
            return;
        }
        for (final StoneInfo stoneInfo : item) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_list_mine_stone, null);
            TextView txt_stonename = (TextView) inflate.findViewById(R.id.txt_stonename);
            TextView txt_stonestate = (TextView) inflate.findViewById(R.id.txt_stonestate);

            final Button btn_submit = (Button) inflate.findViewById(R.id.btn_submit);

            ImageView btn_more = (ImageView) inflate.findViewById(R.id.btn_more);
            btn_more.setVisibility(View.GONE);

            String accoutText = stoneInfo.getMineral_species();
            txt_stonename.setText(accoutText);
            txt_stonestate.setText(stoneInfo.getPrice());

            // Fills the reserved-price part of this row before the button state is decided.
            getPriceValue(inflate, stoneInfo);

            if (1 == stoneInfo.getOpen_status()) {
                btn_submit.setText("已售罄");
                btn_submit.setTextColor(Color.parseColor("#FF803F"));
                btn_submit.setBackgroundResource(R.drawable.btn_white_corner);
            } else if (0 == stoneInfo.getOpen_status()) {
                btn_submit.setText("去下单");
                btn_submit.setTextColor(Color.WHITE);
                if (status == 0) {
                    btn_submit.setBackgroundResource(R.drawable.btn_simple_corner);
                    // The listener captures this row's stone and builds a fresh spec marked as a
                    // key account, using the account name as loadinfo. It records the species id
                    // for the alert check, then starts the ordering chain at allowPayed.
                    btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mineralSpecData = new MineralSpecInfo();
                            mineralSpecData.setMineral_species_id(stoneInfo.getId());
                            mineralSpecData.setMineral_species(stoneInfo.getMineral_species());
                            mineralSpecData.setPrice(stoneInfo.getPrice());
                            mineralSpecData.setLoadinfo(keyAccountInfo.getAccount_name());
                            mineralSpecData.setIs_key_account(1);
                            mineral_species_id = stoneInfo.getId();
                            allowPayed();
                        }
                    });
                } else if (status == 1) {
                    btn_submit.setBackgroundResource(R.drawable.btn_simple_corner_checked);
                }
            }
            layoutStones.addView(inflate);
        }
        layoutStones.postInvalidate();
    }

    /**
     * With no reserved price the row shows dashes and hides the detail icon and the difference.
     * Otherwise the icon opens the change details, and the BigDecimal from
     * ArithUtil.bgSub(reserv_price, price) sets the difference label: zero hides it, a positive
     * value is shown in red with a plus sign added, and a negative value is shown in green as its
     * own string, which already carries the minus sign.
     */
    private void getPriceValue(View itemView, final StoneInfo stoneInfo) {
        String price = stoneInfo.getPrice();
        String reserv_price = stoneInfo.getReserv_price();

        ImageView img_reserv_detail = (ImageView) itemView.findViewById(R.id.img_reserv_detail);
        TextView tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        TextView tv_reserv_price = (TextView) itemView.findViewById(R.id.tv_reserv_price);

        if (TextUtils.isEmpty(reserv_price)) {
            tv_reserv_price.setText("----");
            img_reserv_detail.setVisibility(View.INVISIBLE);
            tv_value.setVisibility(View.INVISIBLE);
        } else {
            tv_reserv_price.setText(reserv_price);
            img_reserv_detail.setVisibility(View.VISIBLE);
            img_reserv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPriceDialog(stoneInfo.getReserv_detail());
                }
            });

            BigDecimal value = ArithUtil.bgSub(reserv_price, price);
            // compareTo treats values such as 0 and 0.00 as equal, which equals would not, so any
            // zero result hides the label.
            if (value.compareTo(BigDecimal.ZERO) == 0) {
                tv_value.setVisibility(View.INVISIBLE);
            } else {
                tv_value.setVisibility(View.VISIBLE);
                if (value.compareTo(BigDecimal.ZERO) > 0) {
                    tv_value.setText("+" + value.toString());
                    tv_value.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    tv_value.setText(value.toString());
                    tv_value.setTextColor(mContext.getResources().getColor(R.color.green));
                }
            }
        }
    }

    /**
     * Publisher type codes "1", "2" and "3" become readable labels; any other value is placed in
     * the message as it stands. Both buttons have empty handlers, so closing the dialog is left to
     * SimpleDialog.
     */
    private void getPriceDialog(StoneInfo.ReservDetail reservDetail) {
        String publisher_type = reservDetail.getPublisher_type();
        if ("1".equals(publisher_type)) {
            publisher_type = "料场用户";
        } else if ("2".equals(publisher_type)) {
            publisher_type = "客服";
        } else if ("3".equals(publisher_type)) {
            publisher_type = "分销商用户";
        }
        String msg = "预约单价生效时间为：" + reservDetail.getChange_time() + "\n\n预约单价添加人类型：" + publisher_type;
        new SimpleDialog.Builder(mContext)
                .setTitle("预约变价说明")
                .setMessage(msg)
                .setMessageColor(Color.RED)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .create().show();
    }


    @Override
    public void onClick(View v) {
        // The bill row opens the bill list for this mine and account; the authorization row opens
        // deposit settings with the loaded amount and account.
        switch (v.getId()) {
            case R.id.layout_bill:
                Intent intent1 = new Intent(KeyMineListDetailActivity.this, CmBillListActivity.class);
                intent1.putExtra("mineid", mineid);
                intent1.putExtra("accountId", accountId);
                startActivity(intent1);
                break;
            case R.id.layout_auth_num:
                Intent intent = new Intent(this, DepositAuthSettingActivity.class);
                intent.putExtra("authNum", authNum);
                intent.putExtra("keyAccountInfo", keyAccountInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * userid is always sent; mineid and account_id are added only when non-empty, so the server
     * picks the account from whichever ids are present.
     */
    private void requestKeyAccountDetail() {
        HashMap<String, String> maps = new HashMap<>();
        maps.clear();
        maps.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(mineid)) {
            maps.put("mineid", mineid);
        }
        if (!TextUtils.isEmpty(accountId)) {
            maps.put("account_id", accountId);
        }

        showLoadingDialog();
        Api.getDefault(5).requestKeyAccountDetail(maps).enqueue(new BaseCallBack<BaseRespose<KeyAccountInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<KeyAccountInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<KeyAccountInfo>> call, BaseRespose<KeyAccountInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // An unsuccessful response shows its message but does not return, so unless errid
                // is 402 its data still reaches loadDetailInfo, which ignores null.
                if (!response.success()) {
                    showLongToast(response.message);
                }
                if (response.errid == 402) {
                    detailChangeToken = true;
                    return;
                }

                detailChangeToken = false;
                keyAccountInfo = response.data;
                loadDetailInfo(keyAccountInfo);
            }
        });
    }

    /**
     * The loading dialog shown here is closed by this callback or, on success, by the alert
     * check's callback. A null response or a failed call shows an alert. Errid 402 sets the flag
     * and stops. Any other unsuccessful response shows its message, and only success continues to
     * createOrder.
     */
    private void allowPayed() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "allow_payed");
        Api.getHost().getAllowPayed("member", "allow_payed").enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("调用接口失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("调用接口服务器返回失败!");
                    return;
                } else if (response.errid == 402) {
                    allowPayedChangeToken = true;
                    return;
                }

                allowPayedChangeToken = false;

                if (!response.success()) {
                    showAlertMsg(response.message);
                } else {
                    createOrder();
                }
            }
        });
    }

    private void createOrder() {
        // Ordering needs a cached user who is not a guest. Otherwise a prompt offers login, which
        // opens the login screen and finishes every activity through AppManager.
        if (userInfo != null && !TGJApplication.getInstance().isGuest()) {
            if (!isValidateDialog()) {
                return;
            }

            requestAlertsOrder();
        } else {
            new SimpleDialog.Builder(this)
                    .setMessage("请先登录")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
        }
    }

    /**
     * Returns true when the cache reports the user validated. For unvalidated or pending users it
     * opens the certification dialog with a matching title and returns false. Any other state is
     * allowed through as true.
     */
    private boolean isValidateDialog() {
        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        }

        Intent intent = new Intent(this, CertificationIDCardDialogActivity.class);
        //未认证，跳转到认证
        if (SLBAppCache.getInstance().checkNoValidate()) {
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        }
        //审核中
        else if (SLBAppCache.getInstance().checkVerifying()) {
            intent.putExtra("title", "认证中");
            startActivity(intent);
            return false;
        }
        return true;

    }

    /**
     * 查询当前料场是否需要提示
     */
    private void requestAlertsOrder() {
        // Both ids are required by the alert request. On either guard the loading dialog opened in
        // allowPayed is not dismissed here.
        if (TextUtils.isEmpty(mineid)) {
            ToastUitl.showLong("料场ID不能为空!");
            return;
        }

        if (TextUtils.isEmpty(mineral_species_id)) {
            ToastUitl.showLong("石料ID不能为空!");
            return;
        }

        Api.getDefault(5).getAlertsOrder(mineid, mineral_species_id).enqueue(new BaseCallBack<BaseRespose<OrderConfirmInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderConfirmInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderConfirmInfo>> call, BaseRespose<OrderConfirmInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                // The success check runs before the 402 check, so the flag is set only for a 402
                // response that success() still accepts.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                if (response.errid == 402) {
                    alertsOrderChangeToken = true;
                    return;
                }

                alertsOrderChangeToken = false;

                OrderConfirmInfo orderConfirmInfo = response.data;
                if (orderConfirmInfo == null) {
                    ToastUitl.showLong("数据为空，请重新选择!");
                    return;
                }

                // An alert with a URL first shows the web page for a result, and ordering resumes
                // in onActivityResult. With no alert, or an empty URL, the carrier choice appears
                // at once.
                if (1 == orderConfirmInfo.getIs_alert() && !TextUtils.isEmpty(orderConfirmInfo.getUrl())) {
                    Intent intent = new Intent(KeyMineListDetailActivity.this, AlertsOrderDialogActivity.class);
                    intent.putExtra("url", orderConfirmInfo.getUrl());
                    startActivityForResult(intent, REQUEST_ALERTS_WEB);
                } else {
                    selectModeDialog();
                }
            }
        });
    }

    /**
     * 请选择承运方式
     */
    private void selectModeDialog() {
        new SimpleDialog.Builder(this)
                .setMessage("请选择承运方式")
                .setLeftButton("我有车\n(自己添加车辆)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // userInfo is non-null here because createOrder checked it. User type "3"
                        // gets a warning whose confirm opens the same own-vehicle screen with tag
                        // 2; other users open it without a tag.
                        if (userInfo.getUser_type().equals("3")) {//分销商用户
                            showAlertDialog();
                        } else {
                            Intent intent = new Intent(KeyMineListDetailActivity.this, CreateOrderBigBusByTActivity.class);
                            intent.putExtra("MINER", mMiner);
                            intent.putExtra("MineralSpecInfo", mineralSpecData);
                            startActivity(intent);
                        }
                    }
                })
                .setRightButton("我没车\n(在平台找车)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The platform-vehicle choice opens a separate order screen with the same
                        // mine and stone spec.
                        Intent intent = new Intent(KeyMineListDetailActivity.this, CreateOrderByTActivity.class);
                        intent.putExtra("MINER", mMiner);
                        intent.putExtra("MineralSpecInfo", mineralSpecData);
                        startActivity(intent);
                    }
                }).create().show();
    }

    private void showAlertDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("用户不可自己从加入订单板块加入该订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gotoCreateOrderPage(2);
                    }
                })
                .create().show();

    }

    /**
     * Only the distributor path sets the tag, so the order screen receives tag 2 from this path
     * alone.
     */
    private void gotoCreateOrderPage(int tag) {
        Intent intent = new Intent(this, CreateOrderBigBusByTActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("MINER", mMiner);
        intent.putExtra("MineralSpecInfo", mineralSpecData);
        startActivity(intent);
    }

    /**
     * userid is added only when the cache has one. An unsuccessful response returns silently
     * without touching the flag. A 402 sets the flag, and a null data field keeps the previous
     * mMiner.
     */
    private void requestMineDetail() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("mod", "mine");
        maps.put("act", "mine_detail");
        maps.put("mineid", mineid);
        String userId = SLBAppCache.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            maps.put("userid", userId);
        }
        showLoadingDialog();
        Api.getDefaultHost().getMineStone(maps).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    return;
                }

                if (response.errid == 402) {
                    mineDetailChangeToken = true;
                    return;
                }

                mineDetailChangeToken = false;

                if (response.data != null) {
                    mMiner = response.data;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the alert page, ends the ordering
        // chain.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ALERTS_WEB) {
            selectModeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Only a token-change event whose message contains this class's full name triggers
        // retries. Every flagged request reruns, and a rerun of allowPayed or requestAlertsOrder
        // resumes the ordering chain from that step.
        if (msg.code == MessageEvent.EVENT_CHANGE_TOKEN && msg.message.contains(this.getClass().getName())) {
            if (detailChangeToken) {
                requestKeyAccountDetail();
            }
            if (allowPayedChangeToken) {
                allowPayed();
            }
            if (alertsOrderChangeToken) {
                requestAlertsOrder();
            }
            if (mineDetailChangeToken) {
                requestMineDetail();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters to match the registration in initPresenter, with any exception caught
            // the same way.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }
}
