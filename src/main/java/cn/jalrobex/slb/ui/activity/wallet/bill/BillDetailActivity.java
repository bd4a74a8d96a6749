/*
 * Shows one wallet bill, whose id comes from the intent, and sends taps on it to other screens.
 * initView starts the detail request, and a successful reply is stored in detailInfo. initViewData
 * copies the routing fields out of it and fills the views. The click handler reads those fields to
 * choose an order-detail screen, the refund record, the receipt web view or the bill list. A reply
 * with errid 402 sets a per-request flag. A token-change event that names this class then re-sends
 * each flagged request.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AccountBalanceDetailInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.fleet.OrderDetailByFleetActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByPlacedActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByReceiverActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 类描述：账户余额详情
 */
public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_refund_mark)
    TextView tvRefundMark;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.relay_detail)
    RelativeLayout relayDetail;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.tv_title_pay_method)
    TextView tvTitlePayMethod;
    @BindView(R.id.tv_title_state)
    TextView tvTitleState;
    @BindView(R.id.layout_related_orders)
    LinearLayout layoutRelatedOrders;
    @BindView(R.id.relay_pa_download)
    RelativeLayout relayPaDownload;
    @BindView(R.id.tv_inst_type)
    TextView txtInstType;
    @BindView(R.id.ll_inst_type)
    LinearLayout layoutInstType;
    @BindView(R.id.ll_related)
    LinearLayout llRelated;
    @BindView(R.id.tv_title_related)
    TextView tvTitleRelated;
    @BindView(R.id.tv_related)
    TextView tvRelated;

    /**
     * Read once in initPresenter. It only matters for related type "2", where it chooses the ACT
     * value.
     */
    private boolean isDriver;
    /**
     * Holds the bill id from the intent. Receipt downloads and list screens use this id.
     */
    private String id;
    /**
     * Refund record id taken from the loaded detail; used when ll_record is tapped.
     */
    private String refundId;
    /**
     * Set by the relay_detail branches just before startDeatilActivity reads it. For related type
     * "3", or type "2" with jump_type 4, it is not set on that tap, so the earlier value or null
     * goes out.
     */
    private String act;
    /**
     * True when the screen was opened from another bill's refund row. An empty or failed reply
     * then closes the screen.
     */
    private boolean isRecordDetail = false;
    /**
     * Null until a successful reply arrives. initViewData returns early while it is null.
     */
    private AccountBalanceDetailInfo detailInfo;
    /**
     * For related type "3", "0" opens the receiver detail screen, and any other value, null
     * included, opens the placed-order screen.
     */
    private String userPlaced;
    //关联订单ID
    private String orderId;
    //转款业务类型
    private String relatedType;
    /**
     * Chooses the time and method labels in initViewData. 0, the value before a reply, falls to
     * the default case.
     */
    private int transferType = 0;
    private boolean is_linker = false;

    /**
     * 登录失效（402）时记录待重新请求的接口，登录成功后重新请求
     */
    private boolean detailChangeToken = false;
    /**
     * Set by requestPaDownload when the reply has errid 402. It is cleared by the next successful
     * reply without 402.
     */
    private boolean paDownloadChangeToken = false;


    @Override
    public void initPresenter() {
        // All three values are read before any request, because requestAccountBalanceDetail sends
        // id and its reply handling checks isRecordDetail.
        isDriver = SLBAppCache.getInstance().isDriver();
        id = getIntent().getStringExtra("id");
        isRecordDetail = getIntent().getBooleanExtra("isRecord", false);
        // Any exception from registering is caught. The screen still opens, but token-change
        // events would not reach onMessageEvent.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "账单明细", null, null);
        // The detail request starts here. Views keep their layout defaults until the reply fills
        // them.
        requestAccountBalanceDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance_detail;
    }

    @OnClick({R.id.relay_detail, R.id.ll_record, R.id.relay_pa_download, R.id.tv_detail_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_record:
                // refundId is the refund record id taken from the loaded detail, so this
                // opens the refund record, not the same bill again.
                if (TextUtils.isEmpty(refundId)) {
                    ToastUitl.showLong("未找到该详细");
                    return;
                }
                //打开退款记录的账单明细
                Intent intentRecord = new Intent(this, BillDetailActivity.class);
                intentRecord.putExtra("isRecord", true);
                intentRecord.putExtra("id", refundId);
                startActivity(intentRecord);
                break;
            case R.id.relay_detail:
                // Related types "0" and "1" use the same jump_type mapping. They differ only in
                // the ACT value, the reseller_act extra for jump 3, and the orderType 1 extra for
                // jump 4, which only "1" sends. Jump types 1 and 5 use the shared starter, jump 2
                // adds isFromStockyard, and any other value does nothing.
                if ("0".equals(relatedType)) {
                    act = "podetail";
                    if (detailInfo.getJump_type() == 1) {
                        startDeatilActivity(OrderDetailByTActivity.class);
                    } else if (detailInfo.getJump_type() == 2) {
                        Intent intent = new Intent(BillDetailActivity.this, OrderDetailByTActivity.class);
                        intent.putExtra("ORDER_ID", detailInfo.getRelated());
                        intent.putExtra("drivingorderid", detailInfo.getOrderxh());
                        intent.putExtra("ACT", act);
                        intent.putExtra("isFromStockyard", true);
                        intent.putExtra("orderno", detailInfo.getRelated());
                        intent.putExtra("orderxh", detailInfo.getOrderxh());
                        startActivity(intent);
                    } else if (detailInfo.getJump_type() == 3) {
                        Intent intent = new Intent(BillDetailActivity.this, OrderDetailByTActivity.class);
                        intent.putExtra("ORDER_ID", detailInfo.getRelated());
                        intent.putExtra("drivingorderid", detailInfo.getOrderxh());
                        intent.putExtra("ACT", act);
                        intent.putExtra("reseller_act", "reseller_po_detail");
                        intent.putExtra("orderno", detailInfo.getRelated());
                        intent.putExtra("orderxh", detailInfo.getOrderxh());
                        startActivity(intent);
                    } else if (detailInfo.getJump_type() == 4) {
                        Intent intent = new Intent(BillDetailActivity.this, OrderDetailByFleetActivity.class);
                        intent.putExtra("ORDER_ID", detailInfo.getRelated());
                        startActivity(intent);
                    } else if (detailInfo.getJump_type() == 5) {
                        startDeatilActivity(OrderDetailByTActivity.class);
                    }
                } else if ("1".equals(relatedType)) {
                    act = "ponodetail";
                    if (detailInfo.getJump_type() == 1) {
                        startDeatilActivity(OrderDetailByTActivity.class);
                    } else if (detailInfo.getJump_type() == 2) {
                        Intent intent = new Intent(BillDetailActivity.this, OrderDetailByTActivity.class);
                        intent.putExtra("ORDER_ID", detailInfo.getRelated());
                        intent.putExtra("drivingorderid", detailInfo.getOrderxh());
                        intent.putExtra("ACT", act);
                        intent.putExtra("isFromStockyard", true);
                        intent.putExtra("orderno", detailInfo.getRelated());
                        intent.putExtra("orderxh", detailInfo.getOrderxh());
                        startActivity(intent);
                    } else if (detailInfo.getJump_type() == 3) {
                        Intent intent = new Intent(BillDetailActivity.this, OrderDetailByTActivity.class);
                        intent.putExtra("ORDER_ID", detailInfo.getRelated());
                        intent.putExtra("drivingorderid", detailInfo.getOrderxh());
                        intent.putExtra("ACT", act);
                        intent.putExtra("reseller_act", "reseller_pono_detail");
                        intent.putExtra("orderno", detailInfo.getRelated());
                        intent.putExtra("orderxh", detailInfo.getOrderxh());
                        startActivity(intent);
                    } else if (detailInfo.getJump_type() == 4) {
                        //车队订单详情
                        Intent intent = new Intent(BillDetailActivity.this, OrderDetailByFleetActivity.class);
                        intent.putExtra("ORDER_ID", detailInfo.getRelated());
                        intent.putExtra("orderType", 1);
                        startActivity(intent);
                    } else if (detailInfo.getJump_type() == 5) {
                        startDeatilActivity(OrderDetailByTActivity.class);
                    }
                } else if ("2".equals(relatedType)) {
                    // Here jump_type 4 opens the fleet screen with orderType 1. Any other
                    // jump_type opens the order detail, with ACT chosen by role: driver gives
                    // "podetail", otherwise "pdodetail".
                    if (detailInfo.getJump_type() == 4) {
                        Intent intent = new Intent(BillDetailActivity.this, OrderDetailByFleetActivity.class);
                        intent.putExtra("ORDER_ID", detailInfo.getRelated());
                        intent.putExtra("orderType", 1);
                        startActivity(intent);
                    } else {
                        if (isDriver) {
                            act = "podetail";
                        } else {
                            act = "pdodetail";
                        }
                        startDeatilActivity(OrderDetailByTActivity.class);
                    }
                } else if ("3".equals(relatedType)) {
                    // Only userPlaced decides the screen here, and jump_type is not checked.
                    if ("0".equals(userPlaced)) {
                        startDeatilActivity(PriceOrderDetailByReceiverActivity.class);
                    } else {
                        startDeatilActivity(PriceOrderDetailByPlacedActivity.class);
                    }
                }
                break;
            case R.id.relay_pa_download:
                requestPaDownload();
                break;
            case R.id.tv_detail_list:
                // The list gets the bill id from the intent, not refundId, even when this screen
                // shows a refund record.
                Intent intentList = new Intent(BillDetailActivity.this, BillDetailListActivity.class);
                intentList.putExtra("id", id);
                startActivity(intentList);
                break;
        }

    }

    /**
     * Sends the same related value as ORDER_ID and orderno, and orderxh as both drivingorderid and
     * orderxh. ACT is read from the field at call time, so callers set act first.
     */
    private void startDeatilActivity(Class<?> cls) {
        Intent intent = new Intent(BillDetailActivity.this, cls);
        intent.putExtra("ORDER_ID", detailInfo.getRelated());
        intent.putExtra("drivingorderid", detailInfo.getOrderxh());
        intent.putExtra("ACT", act);
        intent.putExtra("orderno", detailInfo.getRelated());
        intent.putExtra("orderxh", detailInfo.getOrderxh());
        startActivity(intent);
    }

    /**
     * Routing fields are copied out first, so taps read plain fields. Views are only written after
     * that.
     */
    private void initViewData() {
        if (null == detailInfo) return;
        //获取下单类型
        userPlaced = detailInfo.getUser_placed();
        //关联订单
        orderId = detailInfo.getOrderxh();
        relatedType = detailInfo.getRelated_type();
        transferType = detailInfo.getTransfer_type();
        is_linker = detailInfo.isIs_linker();
        String mRelated = detailInfo.getRelated();
        // The detail row is hidden when related_type is empty or jump_type is 0. Nothing here
        // makes it visible, so in other cases it keeps its layout visibility.
        if (relatedType == null || TextUtils.isEmpty(relatedType) || detailInfo.getJump_type() == 0) {
            //关联类型为空 不显示 查看详情
            relayDetail.setVisibility(View.GONE);
        }
        //订单状态
        tvState.setText(detailInfo.getOrder_status());
        //订单标题
        tvMark.setText(detailInfo.getMark());
        //账单金额
        tvAmount.setText(detailInfo.getAmount());
        //账单时间
        tvTime.setText(detailInfo.getTime());
        //支付方式
        tvPayMethod.setText(detailInfo.getPay_method());
        //退款详情
        AccountBalanceDetailInfo.RefundDetailData refundDetail = detailInfo.getRefund_detail();
        // With no refund data the row and its divider are hidden, and refundId keeps its previous
        // value, null on first load.
        if (refundDetail == null) {
            //不显示
            llRecord.setVisibility(View.GONE);
            viewRecord.setVisibility(View.GONE);
        } else {

            //显示
            llRecord.setVisibility(View.VISIBLE);
            viewRecord.setVisibility(View.VISIBLE);
            // Keeps the refund record id apart from the bill id. Tapping ll_record sends it.
            refundId = refundDetail.getId();
            //退款标题
            tvRefundMark.setText(refundDetail.getMark());
            //退款标题
            tvTitleType.setText(refundDetail.getTitle());
            //退款时间
            tvRefundTime.setText(refundDetail.getTime());

            // An empty refund title hides the row again after it was shown. refundId is still set,
            // but the row cannot be tapped while hidden.
            if (TextUtils.isEmpty(refundDetail.getTitle())) {
                //title 为空 则不显示
                llRecord.setVisibility(View.GONE);
                viewRecord.setVisibility(View.GONE);
            }
        }

        //PA回执显示:0无,1有
        if (detailInfo.getPa_download() == 1) {
            // Only pa_download 1 shows the receipt row, and every other value hides it.
            // related_orders below follows the same rule.
            relayPaDownload.setVisibility(View.VISIBLE);
        } else {
            relayPaDownload.setVisibility(View.GONE);
        }
        //账单关联订单
        if (detailInfo.getRelated_orders() == 1) {
            layoutRelatedOrders.setVisibility(View.VISIBLE);
        } else {
            layoutRelatedOrders.setVisibility(View.GONE);
        }
        //0通联 1平安 2暂无渠道 -1不显示该行
        int instType = detailInfo.getInst_type();
        // Values other than 0, 1, 2 and -1 change nothing, so for example 3 leaves the text and
        // row as the layout has them.
        if (instType == 0) {
            txtInstType.setText("通联");
        } else if (instType == 1) {
            txtInstType.setText("平安");
        } else if (instType == 2) {
            txtInstType.setText("暂无渠道");
        } else if (instType == -1) {
            layoutInstType.setVisibility(View.GONE);
        }
        //修改标题
        tvTitleState.setText("订单状态");
        // The state title is reset first, so only cases 5 and 6 replace it. Types 2 and 7 share
        // labels. For transfer type 8 the related value row is shown only when non-empty. Other
        // types, such as 0, keep the layout's time and method titles.
        switch (transferType) {
            case 1://支付
                tvTitleTime.setText("支付时间");
                tvTitlePayMethod.setText("支付方式");
                break;
            case 2://收款 7 收款
            case 7:
                tvTitleTime.setText("到账时间");
                tvTitlePayMethod.setText("到账方式");
                break;
            case 3://退款
                tvTitleTime.setText("退款时间");
                tvTitlePayMethod.setText("退款方式");
                break;
            case 4://补款
                tvTitleTime.setText("补款时间");
                tvTitlePayMethod.setText("补款方式");
                break;
            case 5://充值
                tvTitleState.setText("充值状态");
                tvTitleTime.setText("充值时间");
                tvTitlePayMethod.setText("充值方式");

                break;
            case 6://提现
                tvTitleState.setText("提现状态");
                tvTitleTime.setText("提现时间");
                tvTitlePayMethod.setText("提现方式");
                break;
            case 8: //转账
                tvTitleTime.setText("转账时间");
                tvTitlePayMethod.setText("转账方式");

                if (!TextUtils.isEmpty(mRelated)) {
                    llRelated.setVisibility(View.VISIBLE);
                    tvRelated.setText(mRelated);
                }

                break;

            default:
                break;
        }

    }

    /**
     * 请求账单详情
     */
    private void requestAccountBalanceDetail() {
        showLoadingDialog();
        // id is left out of the request when it is empty. The server reply then decides what comes
        // back.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("mod", "member");
        mParams.put("act", "balance_detail"); //余额详情
        mParams.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(id))
            mParams.put("id", id);//	账单id
        showLoadingDialog();
        Api.getDefaultHost().getAccountBalanceDetail(mParams)
                .enqueue(new BaseCallBack<BaseRespose<AccountBalanceDetailInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<AccountBalanceDetailInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<AccountBalanceDetailInfo>> call, BaseRespose<AccountBalanceDetailInfo> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        // A 402 reply counts as success here. It sets detailChangeToken and
                        // returns before touching data or views, which leaves the request waiting
                        // for onMessageEvent. Any other success clears the flag.
                        if (response.success()) {
                            if (response.errid == 402) {
                                detailChangeToken = true;
                                return;
                            }
                            detailChangeToken = false;
                            // Empty data shows a toast. A refund record screen also closes, while
                            // a normal bill stays open with layout defaults.
                            if (null == response.data) {
                                ToastUitl.showLong("返回数据为空!");
                                //退款账单明细数据为空时直接关闭
                                if (isRecordDetail) {
                                    finish();
                                }
                                return;
                            }
                            detailInfo = response.data;
                            initViewData();

                        } else {
                            // On failure the server message is shown. Only a refund record screen
                            // closes.
                            showLongToast(response.message);
                            //退款账单明细请求失败时直接关闭
                            if (isRecordDetail) {
                                finish();
                            }
                        }

                    }
                });
    }

    /**
     * Holds the last receipt URL returned. It is overwritten on each successful request.
     */
    private String paDownloadUrl;

    /**
     * 电子回执下载
     */
    private void requestPaDownload() {
        // Sends only userid and, when present, the bill id from the intent, not refundId.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(id))
            params.put("id", id);

        showLoadingDialog();
        Api.getDefault(5).requestPaDownload(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Failure is checked before 402, so errid 402 is only acted on inside a successful
                // reply, as in the detail request.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if (response.errid == 402) {
                    paDownloadChangeToken = true;
                    return;
                }
                paDownloadChangeToken = false;
                // data is cast straight to String. An empty URL ends the tap silently, with no
                // toast.
                paDownloadUrl = (String) response.data;
                if (TextUtils.isEmpty(paDownloadUrl))
                    return;
                Intent intent = new Intent(BillDetailActivity.this, WebViewActiviy.class);
                intent.putExtra("url", paDownloadUrl);
                intent.putExtra("title", "电子回执");
                startActivity(intent);
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this class's full name are handled. Both
        // flags are checked on their own, so one event can re-send both requests. Each flag stays
        // set until its repeated request returns a success without 402.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (detailChangeToken)
                requestAccountBalanceDetail();
            if (paDownloadChangeToken)
                requestPaDownload();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in initPresenter, so the EventBus holds no reference to
            // this activity after it is destroyed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
