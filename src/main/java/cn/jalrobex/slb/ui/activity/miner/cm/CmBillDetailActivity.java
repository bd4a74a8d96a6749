/*
 * Shows one quota-change record passed in as a serializable "detailInfo" extra and lets the user
 * open the related order. initPresenter reads the extras, and initView then fills the labels from
 * that record. initViewData also stores relatedType, which the row click uses to choose the ACT
 * value that startDeatilActivity sends to OrderDetailByTActivity.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;

import com.jalrobex.common.base.BaseActivity;

/**
 * 额度明细
 *
 */
public class CmBillDetailActivity extends BaseActivity {
    /**
     * Read from the app cache in initPresenter; it matters only for order type "2".
     */
    private boolean isDriver;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.relay_detail)
    RelativeLayout relayDetail;

    /**
     * Set from the record's order type; null if no record was passed, so no branch in
     * onViewClicked matches.
     */
    private String relatedType;

    private String orderId;
    private String id;

    private AccountBalanceInfo.AccountBalanceData detailInfo;
    private String act;
    private boolean isRecordDetail = false;
    private int transferType = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cm_account_balance_detail;
    }

    @Override
    public void initPresenter() {
        isDriver = SLBAppCache.getInstance().isDriver();
        detailInfo = (AccountBalanceInfo.AccountBalanceData) getIntent().getSerializableExtra("detailInfo");
        isRecordDetail = getIntent().getBooleanExtra("isRecord", false);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "额度明细", null, null);
        initViewData();
    }

    private void initViewData() {
        // Without a record, every view keeps its layout defaults.
        if (detailInfo == null)
            return;
        tvMark.setText(detailInfo.getMark());
        tvNewNum.setText("¥" + detailInfo.getNew_num());
        tvTime.setText(detailInfo.getAdd_time());
        int change_type = detailInfo.getChange_type();
        // 0 shows the amount with "+¥", 1 with "-¥"; any other value leaves tvAmount unchanged.
        if (change_type == 0) {
            tvAmount.setText("+¥" + detailInfo.getAuth_num());
        } else if (1 == change_type) {
            tvAmount.setText("-¥" + detailInfo.getAuth_num());
        }
        int sort = detailInfo.getSort();
        // Sorts 1, 2 and 3 map to order trade, quota recharge and quota adjustment; other values
        // leave the label as laid out.
        if (sort == 1) {
            tvSort.setText("订单交易");
        } else if (sort == 2) {
            tvSort.setText("额度充值");
        } else if (sort == 3) {
            tvSort.setText("额度调整");
        }

        // Hidden first, then shown only for a non-empty order type, so records without an order
        // give no way to open one.
        relayDetail.setVisibility(View.GONE);
        relatedType = detailInfo.getOrder_type();
        if (!TextUtils.isEmpty(relatedType))
            relayDetail.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.relay_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relay_detail:  //查看订单
                // "0" and "1" map to fixed ACT values; "2" depends on the driver flag; any other
                // value opens nothing.
                if ("0".equals(relatedType)) {
                    act = "podetail";
                    startDeatilActivity(OrderDetailByTActivity.class);

                } else if ("1".equals(relatedType)) {
                    act = "ponodetail";
                    startDeatilActivity(OrderDetailByTActivity.class);
                } else if ("2".equals(relatedType)) {
                    if (isDriver) {
                        act = "podetail";
                    } else {
                        act = "pdodetail";
                    }
                    startDeatilActivity(OrderDetailByTActivity.class);
                }

                break;
        }
    }

    /**
     * act must be assigned before this call; the order number, not relatedType, is passed as
     * ORDER_ID.
     */
    private void startDeatilActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("ORDER_ID", detailInfo.getOrderno());
        intent.putExtra("ACT", act);
        startActivity(intent);
    }

}
