/*
 * Fills each row of an order list from an OrderListBean, in one of two ways chosen by the
 * orderType string passed in. "placed_order" rows show a cost status badge, an amount, and cancel
 * or again-order buttons. "received_order" rows show an order status badge, an evaluation button,
 * a subsidy strip and an order-type label. The cancel button opens a confirm dialog whose positive
 * action sends the cancel request, while again-order and more-menu picks go to the registered
 * OnItemAgainOrderClickListener. The context must be a BaseActivity, because dialogs, window
 * dimming and finishing all cast it to one.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.PriceOrderListResponse;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.evaluate.EvaluateActivity;
import cn.jalrobex.slb.ui.adapter.OrderListMoreAdapter;
import cn.jalrobex.slb.ui.weight.PopWindow;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Uses the multi-type base with a single item type, so every row inflates
 * item_list_price_order_received.
 */
public class PriceOrderListAdapter extends MultiItemRecycleViewAdapter<PriceOrderListResponse.OrderListBean> {


    public static final int TYPE_ITEM = 0;
    /**
     * When non-null, a successful cancel refreshes this fragment's list; when null, the hosting
     * activity is finished instead. It is read only through getOrderListFragment.
     */
    private PriceOrderListPlacedFragment orderListFragment;

    public PriceOrderListPlacedFragment getOrderListFragment() {
        return orderListFragment;
    }

    /**
     * orderType=  "placed_order"  发出的 订单
     * orderType=  "received_order"  收到的 订单
     */
    public String orderType = "";
    private String userType;
    /**
     * May stay null; every use checks for null first, so again-order and more-menu clicks then do
     * nothing.
     */
    private OnItemAgainOrderClickListener onItemAgainOrderClickListener;
    /**
     * Also cast to BaseActivity for dialogs, window alpha and finish, so callers must pass an
     * activity of that type.
     */
    private Context mContext;

    /**
     * orderType picks how setItemValues fills each row; any other value fills only the shared
     * fields. The current user's type is read from SLBAppCache once, here, so getCurUserInfo must
     * not return null at construction.
     */
    public PriceOrderListAdapter(Context context, List<PriceOrderListResponse.OrderListBean> datats, String orderType) {
        super(context, datats, new MultiItemTypeSupport<PriceOrderListResponse.OrderListBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_price_order_received;
            }

            @Override
            public int getItemViewType(int position, PriceOrderListResponse.OrderListBean orderInfo) {
                // Always TYPE_ITEM, so getLayoutId ignores its argument.
                return TYPE_ITEM;
            }
        });
        this.orderType = orderType;
        this.mContext = context;
        SLBAppCache slbAppCache = SLBAppCache.getInstance();
        userType = slbAppCache.getCurUserInfo().getUser_type();
    }


    @Override
    public void convert(ViewHolderHelper helper, final PriceOrderListResponse.OrderListBean orderInfo) {
        // Captured once, so the click handlers created below use the holder's position at bind
        // time.
        final int position = getPosition(helper);
        // The switch has one case, matching the single layout returned above.
        switch (helper.getLayoutId()) {
            case R.layout.item_list_price_order_received:
                setItemValues(helper, orderInfo, position);
                break;
        }

    }


    private void setItemValues(ViewHolderHelper helper, final PriceOrderListResponse.OrderListBean orderInfo, final int position) {
        // A null bean returns before anything is set, so the recycled row keeps whatever it showed
        // before.
        if (orderInfo == null) {
            return;
        }
        // Rows are recycled, so each visibility is set on every bind; this view is hidden for both
        // order types.
        helper.setVisible(R.id.txt_mine_confirmed, false);
        String orderno = orderInfo.getOrderno();
        String orderTime = orderInfo.getOrdertime();
        helper.setText(R.id.txt_orderid, "订单编号:" + orderno);

        // ordertime is treated as seconds and multiplied by 1000 into milliseconds before
        // formatting, e.g. "90" becomes 90000.
        String timeDis = TimeUtil.getStringByFormat(StringUtils.parseLong(orderTime) * 1000, "yyyy年MM月dd日 HH:mm");

        helper.setText(R.id.txt_createtime, timeDis);
        // The bean's name fills the address view; a null or empty name hides the view instead of
        // leaving stale text.
        String addressFrom = orderInfo.getName();
        if (StringUtils.isNotEmpty(addressFrom)) {
            helper.setText(R.id.txt_address, addressFrom);
            helper.setVisible(R.id.txt_address, true);
        } else {
            helper.setVisible(R.id.txt_address, false);
        }


        /**
         * 发出订单 */
        if ("placed_order".equals(orderType)) {
            String need_repay = orderInfo.getNeed_repay();

            // Defaults for placed orders; the status branches below override them.
            helper.setVisible(R.id.txt_info, true);
            helper.setVisible(R.id.btn_order_cancel, true);
            helper.setVisible(R.id.btn_again_order, false);

            // coststatus picks the badge and the label before need_repay. "100" is pending
            // settlement, "200" prepayment, "400" amount actually paid plus the again-order
            // button, "800" and "900" prepayment with a shared badge, and "999" the cancelled
            // badge with the prepayment label plus again-order. Any other value hides the badge.
            if ("100".equals(orderInfo.getCoststatus())) {
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_dzf);
                helper.setText(R.id.txt_totalprice, "" + Html.fromHtml("待结算: <font color='#E61515'>¥" + need_repay + "</font>"));
            } else if ("200".equals(orderInfo.getCoststatus())) {
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_doing);
                helper.setText(R.id.txt_totalprice, "" + Html.fromHtml("预付款: <font color='#E61515'>¥" + need_repay + "</font>"));
            } else if ("400".equals(orderInfo.getCoststatus())) {
                helper.setVisible(R.id.btn_again_order, true);

                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_finish);
                helper.setText(R.id.txt_totalprice, "" + Html.fromHtml("实付款: <font color='#E61515'>¥" + need_repay + "</font>"));
            } else if ("900".equals(orderInfo.getCoststatus()) || "800".equals(orderInfo.getCoststatus())) {
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_shz);
                helper.setText(R.id.txt_totalprice, "" + Html.fromHtml("预付款: <font color='#E61515'>¥" + need_repay + "</font>"));


            } else if ("999".equals(orderInfo.getCoststatus())) {

                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_cancel);
                helper.setText(R.id.txt_totalprice, "" + Html.fromHtml("预付款: <font color='#E61515'>¥" + need_repay + "</font>"));
                helper.setVisible(R.id.btn_again_order, true);
            } else {
                helper.setVisible(R.id.txt_info, false);
            }


            // Only statuses "100" and "900" can be cancelled; the button then opens the confirm
            // dialog for this row's order number.
            if ("100".equals(orderInfo.getCoststatus()) || "900".equals(orderInfo.getCoststatus())) {
                //显示 取消
                helper.setVisible(R.id.btn_order_cancel, true);

                helper.setOnClickListener(R.id.btn_order_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //包干订单 取消
                        cancelOrderConfirm(orderInfo.getOrderno());
                    }
                });
            } else {
                helper.setVisible(R.id.btn_order_cancel, false);
            }

        /**
         * 收到订单 */
        } else if ("received_order".equals(orderType)) {
            orderInfo.getTotal_price();
            // Received rows never show cancel, again-order or the total, whatever their status.
            helper.setVisible(R.id.btn_order_cancel, false);
            helper.setVisible(R.id.btn_again_order, false);
            helper.setVisible(R.id.txt_totalprice, false);

            // order_status picks the badge: "0" or "1" in progress, "2" the same badge as placed
            // statuses 800 and 900, "3" finished, and anything else hides it.
            String orderStatus = orderInfo.getOrder_status();
            if ("0".equals(orderStatus) || "1".equals(orderStatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_doing);
            } else if ("2".equals(orderStatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_shz);
            } else if ("3".equals(orderStatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_finish);
            } else {
                helper.setVisible(R.id.txt_info, false);
            }

            //司机评价按钮: 0 不显示, 1 待评价, 2 已评价
            helper.setVisible(R.id.btn_evalute, false);
            // Values other than 1 and 2 leave the button hidden by the reset above; the two shown
            // states differ only in background and text colour.
            int driverCommentId = orderInfo.getDriver_commentid();
            if (driverCommentId == 0) {
                helper.setVisible(R.id.btn_evalute, false);
            } else if (1 == driverCommentId) {
                helper.setVisible(R.id.btn_evalute, true);
                helper.setBackgroundRes(R.id.btn_evalute, R.drawable.bg_rectangle_radius_ffaa05);
                helper.setTextColorRes(R.id.btn_evalute, R.color.colors_ffffaa02);
            } else if (2 == driverCommentId) {
                helper.setVisible(R.id.btn_evalute, true);
                helper.setBackgroundRes(R.id.btn_evalute, R.drawable.bg_rectangle_radius_ffe8e8e8);
                helper.setTextColorRes(R.id.btn_evalute, R.color.txt_color);
            }
            // The listener is set even while the button is hidden. It opens EvaluateActivity with
            // the order number, orderxh as drivingorderid and order_type "2".
            helper.setOnClickListener(R.id.btn_evalute, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EvaluateActivity.class);
                    intent.putExtra("orderno", orderInfo.getOrderno());
                    intent.putExtra("drivingorderid", orderInfo.getOrderxh());
                    intent.putExtra("order_type", "2");
                    mContext.startActivity(intent);
                }
            });

            //平台补贴
            helper.setVisible(R.id.ll_activity, false);
            TextView tvActivitySubsidy = (TextView) helper.itemView.findViewById(R.id.tv_activity_subsidy);
            // An alpha of 20 out of 255 leaves the subsidy label's background about 8% opaque.
            tvActivitySubsidy.getBackground().setAlpha(20);
            String butieTotalTrans = orderInfo.getButie_total_trans();
            // A null, empty or non-numeric value hides the subsidy row. Zero in any scale, such as
            // "0.00", counts as no subsidy.
            if (StringUtils.parseDouble(butieTotalTrans) != 0) {
                helper.setVisible(R.id.ll_activity, true);
                tvActivitySubsidy.setText("平台补贴¥" + butieTotalTrans);
                // When a subsidy is shown, final_price is shown as the freight after the subsidy.
                helper.setText(R.id.tv_freight_after_subsidy, "¥" + orderInfo.getFinal_price());
            }

            // The activity marker is reset to hidden first so recycled rows do not keep it, then
            // shown only when is_activity is true.
            boolean isActivity = orderInfo.isIs_activity();
            helper.setVisible(R.id.image_activity, false);
            if (isActivity) {
                helper.setVisible(R.id.image_activity, true);
            }

            // driver_ordertype 4 labels the row as fixed-price by driver; every other value gets
            // the plain fixed-price label.
            int driverOrderType = orderInfo.getDriver_ordertype();
            helper.setVisible(R.id.tv_order_type, true);
            helper.setVisible(R.id.tv_detail, false);
            if (4 == driverOrderType) {
                helper.setText(R.id.tv_order_type, "包干(司机)");
            } else {
                helper.setText(R.id.tv_order_type, "包干订单");
            }
        }

        // Bound for both order types, though only placed rows with status 400 or 999 show this
        // button. The listener receives the bind position minus 2.
        helper.setOnClickListener(R.id.btn_again_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemAgainOrderClickListener != null) {
                    onItemAgainOrderClickListener.onClickAgainOrder(position - 2);
                }
            }
        });
        // The failure message view is hidden on every row.
        helper.setVisible(R.id.txt_fail_msg, false);

    }


    /**
     * Asks for confirmation before cancelling; only the positive action sends the request, and the
     * other two actions do nothing.
     */
    private void cancelOrderConfirm(final String orderNo) {
        ((BaseActivity) mContext).showSimpleDialog("确定要取消该订单吗?", "确定取消", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                cancelOrderRequest(orderNo);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    /**
     * Sends a cancel for one order through the finishOrder endpoint, with mod "fixed", act
     * "cancel_order" and the cached user id.
     */
    private void cancelOrderRequest(String orderNo) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderNo);
        params.put("mod", "fixed");
        params.put("act", "cancel_order");

        Api.getHost().finishOrder(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                // A failed call and a null response both show the same retry toast.
                super.onFailure(call, t);
                ToastUitl.showLong("取消失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    ToastUitl.showLong("取消失败,请重试!");
                    return;
                }
                // On success the list is refreshed if a fragment is set, otherwise the hosting
                // activity is closed; a rejected cancel shows the server's message.
                if (response.success()) {
                    ToastUitl.showLong("取消成功!");
                    if (getOrderListFragment() != null) {
                        getOrderListFragment().refreshOrderList();
                    } else {
                        ((BaseActivity) mContext).finish();
                    }
                } else {
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }


    /**
     * Builds a popup menu with up to two entries: "apply for invoice" when isMine and "invoice
     * service" when isOwn, so with both false the list is empty. Picking an entry reports the row
     * position, the order number and the entry's label to the listener.
     */
    private void showMorePopWindow(final int position, final String orderno, View view, boolean isMine, boolean isOwn) {
        final List<String> moreList = new ArrayList<>();
        if (isMine) {
            moreList.add("申请发票");
        }
        if (isOwn) {
            moreList.add("发票服务");
        }
        final PopupWindow mPopupWindow;

        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mLayoutInflater.inflate(R.layout.dialog_bg_order_more, null, false);
        // Focusable popup, sized to its content.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        OrderListMoreAdapter orderListMoreAdapter = new OrderListMoreAdapter(mContext, moreList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 0, 0));
        recyclerView.setAdapter(orderListMoreAdapter);
        orderListMoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int itemPosition) {
                // The popup is dismissed only when a listener is set; without one, the tap is
                // ignored and the popup stays open.
                if (onItemAgainOrderClickListener != null) {
                    onItemAgainOrderClickListener.onClickMore(position, orderno, moreList.get(itemPosition));
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int itemPosition) {
                return false;
            }
        });
        mPopupWindow.setContentView(popView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] ints = PopWindow.calculatePopWindowPos(view, popView);
        ints[0] = ints[0] - 20;
        // X is fixed at 10dp from the start edge; y comes from calculatePopWindowPos.
        mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, DisplayUtil.dip2px(10), ints[1]);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // restores full opacity, so any way of closing the popup undoes the dim.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }


    /**
     * 设置屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only the popup, and needs mContext
        // to be a BaseActivity.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }


    public void setOnItemAgainOrderClickListener(OnItemAgainOrderClickListener onItemAgainOrderClickListener) {
        this.onItemAgainOrderClickListener = onItemAgainOrderClickListener;
    }

    /**
     * Callbacks for row actions that the adapter does not handle itself: again-order with the
     * adjusted position, and a more-menu pick with its label.
     */
    public interface OnItemAgainOrderClickListener {
        void onClickAgainOrder(int position);

        void onClickMore(int position, String orderno, String item);
    }

}
