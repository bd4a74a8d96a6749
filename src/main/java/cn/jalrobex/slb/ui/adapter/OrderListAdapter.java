/*
 * Shows a user's order list in a RecyclerView using two row layouts, and routes taps on a row to
 * maps, the image-upload screen, a confirm-loading request or a listener set by the host. The row
 * type comes from whether the order has a driving order id; convert then dispatches to
 * setMinerOrderInfo or setItemValues, which fill and show or hide views on every bind because rows
 * are recycled. The constructor's context is cast to BaseActivity for dialogs, the loading
 * indicator and window dimming, so it must be one. Again-order, cancel and more-menu taps go to
 * OnItemAgainOrderClickListener, and an agreed load refreshes the fragment from
 * setNewOrderListFragment if one was set.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.LabelList;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.NewOrderListFragment;
import cn.jalrobex.slb.ui.activity.OrderListByTFragment;
import cn.jalrobex.slb.ui.activity.UploadOrderImageActivity;
import cn.jalrobex.slb.ui.weight.PopWindow;
import cn.jalrobex.slb.utils.ArithUtil;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 我的-订单列表
 */
public class OrderListAdapter extends MultiItemRecycleViewAdapter<OrderBean.DahuOrderBean> {
    /**
     * List filter passed in by the caller; setItemValues hides the address for "ltpono" and
     * "ltpdo" and does nothing extra for "ltorder".
     */
    public String orderType = "";
    /**
     * Read from the cached current user in the constructor; it stays null when no user is cached.
     */
    private String userType;
    /**
     * View type for ordinary orders, drawn with item_list_order.
     */
    public static final int TYPE_ITEM = 0;
    /**
     * View type for orders that carry a driving order id, drawn with item_list_order_minercar.
     */
    public static final int TYPE_ITEM_MINE = 1;
    private Context mContext;


    public OrderListAdapter(Context context, List<OrderBean.DahuOrderBean> list, String orderType) {
        super(context, list, new MultiItemTypeSupport<OrderBean.DahuOrderBean>() {

            // A non-empty driving order id selects the minecar layout, and anything else,
            // including null or "", selects the ordinary layout.
            public int getItemViewType(int position, OrderBean.DahuOrderBean orderBean) {
                String mDrivingOrderId = orderBean.getDrivingOrderId();
                if (StringUtils.isNotEmpty(mDrivingOrderId)) {
                    return TYPE_ITEM_MINE;
                } else {
                    return TYPE_ITEM;
                }

            }

            // Maps each view type to its layout; convert later switches on this layout id rather
            // than on the type.
            public int getLayoutId(int itemType) {
                if (itemType == TYPE_ITEM_MINE) {
                    return R.layout.item_list_order_minercar;
                } else {
                    return R.layout.item_list_order;
                }
            }
        });
        this.orderType = orderType;
        mContext = context;
        if (SLBAppCache.getInstance().getCurUserInfo() != null)
            userType = SLBAppCache.getInstance().getCurUserInfo().getUser_type();
    }

    private NewOrderListFragment newOrderListFragment;
    private OrderListByTFragment orderListByTFragment;

    public NewOrderListFragment getNewOrderListFragment() {
        return newOrderListFragment;
    }

    public void setNewOrderListFragment(NewOrderListFragment newOrderListFragment) {
        this.newOrderListFragment = newOrderListFragment;
    }

    @Override
    public void convert(ViewHolderHelper helper, OrderBean.DahuOrderBean bean) {
        // The layout id identifies which of the two view types this holder was inflated for, so it
        // picks the matching fill method.
        int layoutId = helper.getLayoutId();
        switch (layoutId) {
            case R.layout.item_list_order:
                setItemValues(helper, bean, getPosition(helper));
                break;
            case R.layout.item_list_order_minercar:
                setMinerOrderInfo(helper, bean, getPosition(helper));
                break;
            default:
                break;
        }
    }


    /**
     * Opens MapViewActivity with the coordinates as strings under the extras "lat", "lon" and
     * "address".
     */
    private void gotoMapPage(String lat, String lon, String address) {
        Intent intent = new Intent(mContext, MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        mContext.startActivity(intent);
    }

    public OrderListByTFragment getOrderListByTFragment() {
        return orderListByTFragment;
    }

    public void setOrderListByTFragment(OrderListByTFragment orderListByTFragment) {
        this.orderListByTFragment = orderListByTFragment;
    }

    /**
     * 设置矿车订单的样式
     *
     * @param helper
     * @param orderBean
     * @param position
     */
    private void setMinerOrderInfo(ViewHolderHelper helper, final OrderBean.DahuOrderBean orderBean, final int position) {
        // The driver-location button is shown only when both latitude and longitude are non-empty,
        // and its click listener is attached only in that case.
        final Button btn_driverlocation = (Button) helper.getView(R.id.btn_driverlocation);
        if (StringUtils.isEmpty(orderBean.getLatitude()) || StringUtils.isEmpty(orderBean.getLongitude())) {
            btn_driverlocation.setVisibility(View.GONE);
        } else {
            btn_driverlocation.setVisibility(View.VISIBLE);
            btn_driverlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMapPage(orderBean.getLatitude(), orderBean.getLongitude(), "司机位置");
                }
            });
        }

        helper.setText(R.id.txt_orderid, "订单号:" + orderBean.getDrivingOrderId());
        // The time shown is the start time, falling back to the unload picture time; the value is
        // read as seconds and multiplied by 1000 for milliseconds.
        String create_time = orderBean.getStart_time();
        if (StringUtils.isEmpty(create_time)) {
            create_time = orderBean.getUnload_pic_time();
        }
        // When both times are empty the time view is hidden instead of showing a formatted zero.
        if (StringUtils.isEmpty(create_time)) {
            helper.setVisible(R.id.txt_createtime, false);
        } else {
            helper.setVisible(R.id.txt_createtime, true);
            helper.setText(R.id.txt_createtime, "接单时间:" + TimeUtil
                    .getStringByFormat(StringUtils.parseLong(create_time) * 1000L, "yyyy年MM月dd日 HH:mm"));
        }
        // Cleared first so a recycled row never keeps another order's tonnage.
        helper.setText(R.id.txt_ton, "");
        if (StringUtils.isNotEmpty(orderBean.getLoad_num())) {
            helper.setText(R.id.txt_ton, "装货吨位" + orderBean.getLoad_num() + "吨");
        }

        // Runs after the load tonnage, so when both are present the unload figure wins: load 30
        // and unload 28 shows "卸货吨位28吨".
        if (StringUtils.isNotEmpty(orderBean.getUnload_num())) {
            helper.setText(R.id.txt_ton, "卸货吨位" + orderBean.getUnload_num() + "吨");
        }

        // The start place takes priority over the unload name; with neither, both the title and
        // the value are hidden.
        if (StringUtils.isNotEmpty(orderBean.getStart_poi())) {
            helper.setText(R.id.txt_address_title, "装货地:");
            helper.setText(R.id.txt_address, orderBean.getStart_poi());
            helper.setVisible(R.id.txt_address, true);
            helper.setVisible(R.id.txt_address_title, true);
        } else {
            if (StringUtils.isNotEmpty(orderBean.getBmixname())) {
                helper.setText(R.id.txt_address_title, "卸货地:");
                helper.setText(R.id.txt_address, orderBean.getBmixname());
                helper.setVisible(R.id.txt_address, true);
                helper.setVisible(R.id.txt_address_title, true);
            } else {
                helper.setVisible(R.id.txt_address, false);
                helper.setVisible(R.id.txt_address_title, false);
            }
        }
        // Same priority as the address: load account name first, then unload account name, else
        // both views are hidden.
        if (StringUtils.isNotEmpty(orderBean.getLoadinfo())) {
            helper.setText(R.id.txt_huming, "装货户名:");
            helper.setText(R.id.txt_minename, orderBean.getLoadinfo());
            helper.setVisible(R.id.txt_minename, true);
            helper.setVisible(R.id.txt_huming, true);
        } else {
            if (StringUtils.isNotEmpty(orderBean.getUnloadinfo())) {
                helper.setText(R.id.txt_huming, "卸货户名:");
                helper.setText(R.id.txt_minename, orderBean.getUnloadinfo());
                helper.setVisible(R.id.txt_minename, true);
                helper.setVisible(R.id.txt_huming, true);
            } else {
                helper.setVisible(R.id.txt_minename, false);
                helper.setVisible(R.id.txt_huming, false);
            }
        }

        String totalPrice = "车牌:" + orderBean.getCar_plate();
        helper.setText(R.id.txt_totalprice, totalPrice + " 装货规格:" + orderBean.getMineral_species());
        helper.setOnClickListener(R.id.btn_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture and tonnage are taken from the same stage: if the load picture is
                // empty both switch to the unload values, so a load picture is never paired with
                // an unload tonnage.
                String load_pic = orderBean.getLoad_pic();
                String load_num = orderBean.getLoad_num();
                if (StringUtils.isEmpty(load_pic)) {
                    load_pic = orderBean.getUnload_pic();
                    load_num = orderBean.getUnload_num();
                }
                uploadOrderImage(orderBean.getDrivingOrderId(), load_num, load_pic);
            }
        });

        // "0" means loading has not been agreed yet, so the button asks for agreement; the empty
        // act string is passed through to the confirm dialog.
        if ("0".equals(orderBean.getAllow_by_mine())) {
            helper.setVisible(R.id.btn_submit, true);
            helper.setText(R.id.btn_submit, "同意装车");
            helper.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmUploadOrder(orderBean.getDrivingOrderId(), "");
                }
            });
        } else {
            // Any other value, including null, shows the agreed label, and the listener is set to
            // null so a recycled row cannot resend the request.
            Button btn_submit = (Button) helper.getView(R.id.btn_submit);
            btn_submit.setText("已同意");
            helper.setOnClickListener(R.id.btn_submit, null);
            helper.setVisible(R.id.btn_submit, true);
        }
        // Applied last so it overrides the submit button state set above: business users only get
        // the detail button, relabelled to view the unload weigh slip.
        if (SLBAppCache.getInstance().isBusiness()) {
            Button btn_detail = (Button) helper.getView(R.id.btn_detail);
            btn_detail.setText("查看卸货磅单");
            helper.setVisible(R.id.btn_submit, false);
        }
    }

    /**
     * 上传装车时的图片
     *
     * @param orderDriverId
     */
    private void uploadOrderImage(String orderDriverId, String num, String imgUrl) {
        // Starts UploadOrderImageActivity for the driving order, passing the stage both as the
        // string "state" and the int "type", both 4, plus the tonnage and picture chosen by the
        // caller.
        Intent intent = new Intent(mContext, UploadOrderImageActivity.class);
        intent.putExtra("orderDriverId", orderDriverId);
        intent.putExtra("state", "4");
        intent.putExtra("type", 4);
        intent.putExtra("loadNum", num);
        intent.putExtra("loadPic", imgUrl);
        mContext.startActivity(intent);
    }

    /**
     * A null bean returns at once and leaves the recycled row showing whatever it held before.
     */
    private void setItemValues(ViewHolderHelper holder, final OrderBean.DahuOrderBean orderBean, final int position) {
        if (orderBean == null) return;

        List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetail = orderBean.getOrderdetail();
        // These two views are hidden at the start of every bind and only shown again by the
        // branches below.
        holder.setVisible(R.id.txt_mine_confirmed, false);
        holder.setVisible(R.id.txt_fail_msg, false);

        if ("ltorder".equals(orderType)) {

        } else if ("ltpono".equals(orderType)) {
            holder.setVisible(R.id.txt_address, false);
        } else if ("ltpdo".equals(orderType)) {
            holder.setVisible(R.id.txt_address, false);
        }

        // From here on orderType is the bean's own type and shadows the adapter field used just
        // above, so the "3" checks below test the order, not the list filter.
        final String orderType = orderBean.type;
        holder.setText(R.id.txt_orderid, "订单编号:" + orderBean.getOrderno());

        if (StringUtils.isNotEmpty(orderBean.getBmixname())) {
            holder.setText(R.id.txt_address, orderBean.getBmixname());
            holder.setVisible(R.id.txt_address, true);
        } else {
            holder.setVisible(R.id.txt_address, false);
        }

        if (StringUtils.isNotEmpty(orderBean.getName())) {
            holder.setText(R.id.txt_minename, orderBean.getName());
            holder.setVisible(R.id.txt_minename, true);
        } else {
            holder.setVisible(R.id.txt_minename, false);
        }
        // For type "3" orders the name moves into the address view and the separate name view is
        // hidden, overriding the two blocks above.
        if ("3".equals(orderType)) {
            holder.setVisible(R.id.txt_address, true);
            holder.setVisible(R.id.txt_minename, false);
            holder.setText(R.id.txt_address, "" + orderBean.getName());
        }
        // Each cost status picks the status badge image and whether the again-order button shows;
        // unknown statuses hide both.
        if ("100".equals(orderBean.getCoststatus())) {
            holder.setVisible(R.id.btn_again_order, false);
            holder.setVisible(R.id.txt_info, true);
            holder.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_dzf);
        } else if ("200".equals(orderBean.getCoststatus())) {
            holder.setVisible(R.id.btn_again_order, false);
            // For a user of type "3" whose order was not placed by that user (user_placed not 1),
            // the in-progress badge is hidden.
            if (SLBAppCache.getInstance().getCurUserInfo() != null && "3".equals(SLBAppCache.getInstance().getCurUserInfo().getUser_type()) && orderBean.getUser_placed() != 1) {//如果是商家 并且不是商家下的单，就不显示
                holder.setVisible(R.id.txt_info, false);
            } else {
                holder.setVisible(R.id.txt_info, true);
                holder.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_doing);
            }

            // Only orders placed by the user show the pending-confirmation label, and only when
            // mine_confirmed is exactly "0"; an empty value keeps it hidden from the reset above.
            if (orderBean.getUser_placed() == 1) {
                String s = orderBean.getMine_confirmed();
                if (!TextUtils.isEmpty(s)) {
                    if ("0".equals(s)) {
                        holder.setVisible(R.id.txt_mine_confirmed, true);
                    } else {
                        holder.setVisible(R.id.txt_mine_confirmed, false);
                    }
                }
            }

        } else if ("400".equals(orderBean.getCoststatus())) {
            // Because && binds tighter than ||, this reads as (placed by user with exactly one
            // detail line) or type "3"; a type "3" order shows the button even with no details.
            if (orderBean.getUser_placed() == 1 && orderdetail != null && orderdetail.size() == 1 || "3".equals(orderType))
                holder.setVisible(R.id.btn_again_order, true);
            else
                holder.setVisible(R.id.btn_again_order, false);

            holder.setVisible(R.id.txt_info, true);
            holder.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_finish);

        } else if ("900".equals(orderBean.getCoststatus()) || "800".equals(orderBean.getCoststatus())) {
            holder.setVisible(R.id.btn_again_order, false);
            holder.setVisible(R.id.txt_info, true);
            holder.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_shz);
        } else if ("999".equals(orderBean.getCoststatus())) {
            holder.setVisible(R.id.btn_again_order, true);
            holder.setVisible(R.id.txt_info, true);
            holder.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_cancel);
        } else if ("800".equals(orderBean.getCoststatus())) {
            holder.setVisible(R.id.btn_again_order, false);
            holder.setVisible(R.id.txt_info, false);
        } else {
            holder.setVisible(R.id.btn_again_order, false);
            holder.setVisible(R.id.txt_info, false);
        }
        holder.setText(R.id.txt_orderstate, "订单状态:" + AppConstant.getOrderState(orderBean.getCoststatus()));
        holder.setText(R.id.txt_mobile, "下单人电话:" + orderBean.getPhone());
        holder.setText(R.id.txt_desc, "备注:" + orderBean.getMark());

        // Prices that are zero or negative count as zero, so the total is the sum of the positive
        // parts only.
        double mineprice = 0;
        double carprice = 0;
        if (orderBean.getMineprice() > 0) {
            mineprice = orderBean.getMineprice();
        }
        if (orderBean.getCarprice() > 0) {
            carprice = orderBean.getCarprice();
        }
        holder.setVisible(R.id.txt_totalprice, false);
        // Example: mineprice 12.5 and carprice 3 add to 15.5, shown as "¥15.50" by the "#0.00"
        // pattern; a total of 0 hides both total views.
        double totalPrice = ArithUtil.add(mineprice, carprice);
        if (totalPrice > 0) {
            holder.setVisible(R.id.txt_total_title, true);
            holder.setVisible(R.id.txt_total, true);
            DecimalFormat format = new DecimalFormat("#0.00");
            holder.setText(R.id.txt_total, "¥" + format.format(totalPrice));
        } else {
            holder.setVisible(R.id.txt_total_title, false);
            holder.setVisible(R.id.txt_total, false);
        }
        // The order time is read as seconds and scaled to milliseconds before formatting.
        holder.setText(R.id.txt_createtime, TimeUtil
                .getStringByFormat(StringUtils.parseLong(orderBean.getOrdertime()) * 1000L, "yyyy年MM月dd日 HH:mm"));


        // Cancelling is offered only for orders placed by the user or of type "3", and only in
        // status "900" or "100".
        if (orderBean.getUser_placed() == 1 || "3".equals(orderType)) {
            if ("900".equals(orderBean.getCoststatus()) || "100".equals(orderBean.getCoststatus())) {
                holder.setVisible(R.id.btn_order_cancel, true);
                holder.setOnClickListener(R.id.btn_order_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemAgainOrderClickListener != null) {
                            // The listener gets the holder position minus two together with the
                            // order number and the bean's type.
                            onItemAgainOrderClickListener.cancelOrder(position - 2, orderBean.getOrderno(), orderType);
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.btn_order_cancel, false);
            }
        } else {
            holder.setVisible(R.id.btn_order_cancel, false);
        }

        // The listener is attached on every bind whether or not the button is visible; it reports
        // the holder position minus two.
        holder.setOnClickListener(R.id.btn_again_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemAgainOrderClickListener != null) {
                    onItemAgainOrderClickListener.onClickAgainOrder(position - 2);
                }
            }
        });

        TextView tvMore = holder.itemView.findViewById(R.id.btn_more);

        // These flags decide both whether the more button shows and which entries
        // showMorePopWindow lists.
        boolean hasInvoiceType = orderBean.isInvoice_type();//是否显示申请发票按钮
        boolean hasInvoiceService = orderBean.isInvoice_service();//是否显示发票服务按钮

        // The more button needs the order placed by the user and at least one of the two invoice
        // flags.
        if (orderBean.getUser_placed() ==  1 && (hasInvoiceType || hasInvoiceService)) {
            tvMore.setVisibility(View.VISIBLE);
            holder.setOnClickListener(R.id.btn_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopWindow(position - 2, orderBean.getOrderno(), tvMore, hasInvoiceType, hasInvoiceService);
                }
            });

        } else {
            tvMore.setVisibility(View.GONE);
        }

        // Runs after the status logic, so a driver pre-order hides the again-order button even
        // where the status showed it; other orders clear the type icon with resource 0.
        if (1 == orderBean.getDahu_driverpre()) {
            holder.setImageResource(R.id.image_type, R.mipmap.icon_preorder_list);
            holder.setVisible(R.id.btn_again_order, false);
        } else {
            holder.setImageResource(R.id.image_type, 0);
        }


        String need_repay = orderBean.need_repay;
        // With a non-empty bean type the type label replaces the detail view; types other than "0"
        // to "3" show the label without changing its text.
        if (!TextUtils.isEmpty(orderType)) {
            holder.setVisible(R.id.tv_order_type, true);
            holder.setVisible(R.id.tv_detail, false);

            if ("0".equals(orderType)) {
                holder.setText(R.id.tv_order_type, "我没车");
            } else if ("1".equals(orderType)) {
                holder.setText(R.id.tv_order_type, "我有车");
            } else if ("2".equals(orderType)) {
                holder.setText(R.id.tv_order_type, "我要找车");
            } else if ("3".equals(orderType)) {
                holder.setText(R.id.tv_order_type, "包干订单");
                // For type "3" the raw need_repay string replaces the computed total shown
                // earlier, and an empty value hides the total even if the prices summed above
                // zero.
                if (!TextUtils.isEmpty(need_repay)) {
                    holder.setVisible(R.id.txt_total_title, true);
                    holder.setVisible(R.id.txt_total, true);
                    holder.setText(R.id.txt_total, "¥" + need_repay);
                } else {
                    holder.setVisible(R.id.txt_total_title, false);
                    holder.setVisible(R.id.txt_total, false);
                }

            }
        }

        //0:身份证 1：营业执照
        String is_user = orderBean.getIs_user();
        // An empty value hides the badge; otherwise the personal or enterprise constant from
        // AppConstant chooses the icon.
        if (!TextUtils.isEmpty(is_user)) {
            holder.setVisible(R.id.image_is_user, true);
            if (AppConstant.IS_USER_PERSONAL.equals(is_user)) {
                holder.setImageResource(R.id.image_is_user, R.mipmap.btn_has_list_idcard);
            } else if (AppConstant.IS_USER_ENTERPRISE.equals(is_user)) {
                holder.setImageResource(R.id.image_is_user, R.mipmap.btn_has_list_enterprise);
            }
        } else {
            holder.setVisible(R.id.image_is_user, false);
        }
        // Labels are drawn in a nested horizontal list inside the row.
        List<LabelList> label_list = orderBean.getLabel_list();
        getLabelList(holder, label_list);
    }

    /**
     * 标签列表
     */
    private void getLabelList(ViewHolderHelper helper, List<LabelList> list) {
        // Each bind builds a new horizontal layout manager and a fresh
        // AroundOrderLabelListAdapter; a null or empty list hides the nested list.
        RecyclerView mRecyclerView = helper.itemView.findViewById(R.id.rl_label);
        if (list != null && list.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(helper.itemView.getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            AroundOrderLabelListAdapter mAdapter = new AroundOrderLabelListAdapter(list, true);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Asks for confirmation through the host activity's dialog; only the positive button sends the
     * request, and the other two do nothing.
     */
    private void confirmUploadOrder(final String orderDriverId, final String act) {
        ((BaseActivity) mContext).showSimpleDialog("确定要同意装车吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                uploadSubmitOrder(orderDriverId, act);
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
     * 同意磅单 同意装车
     *
     * @param drivingOrderId
     * @param act
     */
    private void uploadSubmitOrder(String drivingOrderId, String act) {
        // The request names the action through the "mod" and "act" keys and identifies the current
        // user and the driving order.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "mine");
        map.put("act", "allow_driver_load");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("drivingOrderId", drivingOrderId);
        ((BaseActivity) mContext).showLoadingDialog();
        Api.getDefaultHost().submitOrderDriver(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                ((BaseActivity) mContext).dismissLoadingDialog();
                // On success the list is refreshed through the fragment set by
                // setNewOrderListFragment; when none was set the host activity is finished
                // instead.
                if (response.success()) {
                    ToastUitl.showLong("已经同意装车!");
                    if (getNewOrderListFragment() != null) {
                        getNewOrderListFragment().refreshOrderList();
                    } else {
                        ((BaseActivity) mContext).finish();
                    }
                } else {
                    ((BaseActivity) mContext).showAlertMsg(response.message);
                }

            }
        });
    }

    // region 重新下单
    /**
     * 重新下单 item click listener
     */
    public interface OnItemAgainOrderClickListener {
        /**
         * Called from the again-order button with the holder position minus two.
         */
        void onClickAgainOrder(int position);

        /**
         * Called from the more popup with the entry text chosen, either the invoice-application or
         * the invoice-service label.
         */
        void onClickMore(int position, String ordernum, String content);

        /**
         * Called from the cancel button with the order number and the bean's type.
         */
        void cancelOrder(int position, String ordernum, String ordertype);
    }

    private OnItemAgainOrderClickListener onItemAgainOrderClickListener;

    public void setOnItemAgainOrderClickListener(OnItemAgainOrderClickListener listener) {
        onItemAgainOrderClickListener = listener;
    }
    //endregion

    /**
     * 弹出层页面
     *
     * @param position
     * @param view
     */
    private void showMorePopWindow(final int position, final String orderno, final View view, boolean type, boolean service) {
        // Entries are added in a fixed order, invoice application then invoice service, so the
        // clicked index maps straight back to its text.
        final List<String> moreList = new ArrayList<>();

        if (type)
            moreList.add("申请发票");

        if (service)
            moreList.add("发票服务");

        //设置contentView
        View contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_bg_order_more, null, false);
        // Created focusable, which together with the transparent background set later lets taps
        // outside close the popup.
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        OrderListMoreAdapter adapter = new OrderListMoreAdapter(mContext, moreList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 0, 0, 0));
        recyclerView.setAdapter(adapter);
        //列表点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object o, int index) {
                if (onItemAgainOrderClickListener != null) {
                    // The popup is dismissed inside this check, so it closes from a menu tap only
                    // when a listener is set.
                    onItemAgainOrderClickListener.onClickMore(position, orderno, moreList.get(index));
                    if (mPopupWindow != null) mPopupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int index) {
                return false;
            }
        });

        //设置各个参数
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only the vertical coordinate from the computed position is used; the popup is placed
        // 10dp from the left edge.
        int[] location = PopWindow.calculatePopWindowPos(view, contentView);
        location[0] += -20;
        mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, DisplayUtil.dip2px(10), location[1]);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the activity window while the popup is open; the dismiss listener sets it back to
        // fully opaque.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the host activity's whole window, 0.0 to 1.0, by rewriting its layout
     * attributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

}
