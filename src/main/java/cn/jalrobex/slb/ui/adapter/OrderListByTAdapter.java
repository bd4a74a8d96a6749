/*
 * Renders a RecyclerView list of order beans with two row layouts, choosing the miner-style layout
 * for any row whose driving order id is non-empty and the general order layout for every other
 * row. convert dispatches each bound row to setMinerOrderInfo or setItemValues, and these fill
 * text, icons and button visibility from the bean, the cached user role and the orderType passed
 * to the constructor. Button taps open confirmation dialogs, send form-style requests through Api,
 * or start other activities. After a successful cancel or load approval, the attached list
 * fragment is refreshed if one was set; otherwise the hosting activity is finished. The context
 * must be a BaseActivity, because dialogs, loading indicators and window dimming are reached
 * through it.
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

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.DriverLocation;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.NewOrderListByTFragment;
import cn.jalrobex.slb.ui.activity.UploadOrderImageByTActivity;
import cn.jalrobex.slb.ui.activity.evaluate.EvaluateActivity;
import cn.jalrobex.slb.ui.weight.PopWindow;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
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
 * Adapter for order rows. The layout for each row follows from its item type, and rows are rebound
 * as views get recycled, so every optional view is set explicitly on each bind. Holds the host
 * context, the list-type string and the optional callbacks that the click handlers use.
 */
public class OrderListByTAdapter extends MultiItemRecycleViewAdapter<OrderBean.DahuOrderBean> {
    /**
     * Item type for general order rows; getLayoutId maps it to item_list_order.
     */
    public static final int TYPE_ITEM = 0;
    /**
     * Item type for rows carrying a driving order id; these use item_list_order_minercar.
     */
    public static final int TYPE_ITEM_MINE = 1;
    /**
     * List-type key from the constructor. setItemValues compares it with "driver_received_po" to
     * show the subsidy and evaluation block, and with "mine_placed" to offer cancelling.
     */
    public String orderType = "";
    /**
     * Host context. It is cast to BaseActivity for dialogs, toasts tied to loading, finishing and
     * window alpha, so any other Context type would fail at those casts.
     */
    private Context mContext;
    /**
     * User type copied from the cached current user once, at construction time.
     */
    private String userType;
    /**
     * Optional host callback. When it is null, taps on "again order" and on items in the invoice
     * popup do nothing.
     */
    private OnItemAgainOrderClickListener onItemAgainOrderClickListener;
    /**
     * Optional list fragment. When set, successful cancel and approval requests refresh it instead
     * of finishing the activity.
     */
    private NewOrderListByTFragment newOrderListFragment;

    /**
     * The constructor reads getCurUserInfo().getUser_type() directly, so a current user must
     * already be cached before the adapter is built.
     */
    public OrderListByTAdapter(Context context, List<OrderBean.DahuOrderBean> datas, String orderType) {
        super(context, datas, new MultiItemTypeSupport<OrderBean.DahuOrderBean>() {
            @Override
            public int getLayoutId(int itemType) {
                // Any type other than TYPE_ITEM_MINE falls through to the general layout.
                if (itemType == TYPE_ITEM_MINE) {
                    return R.layout.item_list_order_minercar;
                }
                return R.layout.item_list_order;
            }

            @Override
            public int getItemViewType(int position, OrderBean.DahuOrderBean dahuOrderBean) {
                // The row type is decided only by the driving order id: for example "123" gives
                // TYPE_ITEM_MINE, while null or "" gives TYPE_ITEM.
                if (StringUtils.isNotEmpty(dahuOrderBean.getDrivingOrderId())) {
                    return TYPE_ITEM_MINE;
                } else {
                    return TYPE_ITEM;
                }
            }
        });
        // orderType and mContext are assigned after super returns, but the anonymous type support
        // uses neither, so the ordering is harmless.
        this.orderType = orderType;
        this.mContext = context;
        this.userType = SLBAppCache.getInstance().getCurUserInfo().getUser_type();
    }

    /**
     * Returns the fragment set by setNewOrderListFragment, or null if none was set.
     */
    public NewOrderListByTFragment getNewOrderListFragment() {
        return newOrderListFragment;
    }

    public void setNewOrderListFragment(NewOrderListByTFragment newOrderListFragment) {
        this.newOrderListFragment = newOrderListFragment;
    }

    @Override
    public void convert(ViewHolderHelper helper, OrderBean.DahuOrderBean item) {
        // The layout id follows from the item type chosen in the constructor, so this switch is
        // the point where the two row kinds split. Any other id leaves the row unbound.
        switch (helper.getLayoutId()) {
            case R.layout.item_list_order_minercar:
                // The adapter position is passed along, but only setItemValues uses it (for the
                // callbacks).
                setMinerOrderInfo(helper, item, getPosition(helper));
                break;
            case R.layout.item_list_order:
                setItemValues(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
    }

    /**
     * 跳转地图界面
     */
    private void gotoMapPage(String lat, String lon, String address, String carPlate, double rotateAngle) {
        // Latitude and longitude travel as strings and the rotation angle as a double, all under
        // the extra keys named here.
        Intent mapIntent = new Intent(mContext, MapViewActivity.class);
        mapIntent.putExtra("lat", lat);
        mapIntent.putExtra("lon", lon);
        mapIntent.putExtra("address", address);
        mapIntent.putExtra("carPlate", carPlate);
        mapIntent.putExtra("rotateAngle", rotateAngle);
        mContext.startActivity(mapIntent);
    }

    /**
     * Binds the miner-style row. It covers the location button, time, tonnage, address, account
     * name, the detail and submit buttons, and a business-user override applied last.
     */
    private void setMinerOrderInfo(ViewHolderHelper helper, final OrderBean.DahuOrderBean orderInfo, int position) {
        Button btnDriverlocation = helper.getView(R.id.btn_driverlocation);
        // The location button shows only when the order has both coordinates. Tapping it still
        // fetches a live position through getDriverLocation rather than using these stored values.
        if (StringUtils.isEmpty(orderInfo.getLatitude())
                || StringUtils.isEmpty(orderInfo.getLongitude())) {
            btnDriverlocation.setVisibility(View.GONE);
        } else {
            btnDriverlocation.setVisibility(View.VISIBLE);
            btnDriverlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDriverLocation(orderInfo.getDriverid(), orderInfo.getCar_plate());
                }
            });
        }
        helper.setText(R.id.txt_orderid, "订单编号:   " + orderInfo.getDrivingOrderId());
        // The time falls back from start_time to unload_pic_time. It is read as epoch seconds and
        // scaled to milliseconds, so "1600000000" becomes 1600000000000 before formatting.
        String time = orderInfo.getStart_time();
        if (StringUtils.isEmpty(time)) {
            time = orderInfo.getUnload_pic_time();
        }
        if (StringUtils.isEmpty(time)) {
            // With neither time present the time view is hidden, so a recycled row does not keep
            // another order's date.
            helper.setVisible(R.id.txt_createtime, false);
        } else {
            helper.setVisible(R.id.txt_createtime, true);
            helper.setText(R.id.txt_createtime, TimeUtil.getStringByFormat(StringUtils.parseLong(time) * 1000, "yyyy年MM月dd日 HH:mm"));
        }
        //装货，卸货
        helper.setText(R.id.txt_ton_title, "");
        // Both tonnage views are cleared first. When both numbers exist, the unload values win
        // because they are written second: load 30 and unload 29.5 show the unload title with
        // "29.5吨".
        helper.setText(R.id.txt_ton, "");
        if (StringUtils.isNotEmpty(orderInfo.getLoad_num())) {
            helper.setText(R.id.txt_ton_title, "装货吨位:");
            helper.setText(R.id.txt_ton, orderInfo.getLoad_num() + "吨");
        }
        if (StringUtils.isNotEmpty(orderInfo.getUnload_num())) {
            helper.setText(R.id.txt_ton_title, "卸货吨位:");
            helper.setText(R.id.txt_ton, orderInfo.getUnload_num() + "吨");
        }
        //一次下单，两次下单
        if (StringUtils.isNotEmpty(orderInfo.getStart_poi())) {
            helper.setText(R.id.txt_address_title, "装货地址:");
            helper.setText(R.id.txt_address, orderInfo.getStart_poi());
            helper.setVisible(R.id.txt_address, true);
            helper.setVisible(R.id.txt_address_title, true);
        } else if (StringUtils.isNotEmpty(orderInfo.getBmixname())) {
            helper.setText(R.id.txt_address_title, "收货单位:");
            helper.setText(R.id.txt_address, orderInfo.getBmixname());
            helper.setVisible(R.id.txt_address, true);
            helper.setVisible(R.id.txt_address_title, true);
        } else {
            helper.setVisible(R.id.txt_address, false);
            helper.setVisible(R.id.txt_address_title, false);
        }
        // Same precedence pattern for account names: loading info first, then unloading info,
        // otherwise both views are hidden.
        if (StringUtils.isNotEmpty(orderInfo.getLoadinfo())) {
            helper.setText(R.id.txt_huming, "装货户名:");
            helper.setText(R.id.txt_minename, orderInfo.getLoadinfo());
            helper.setVisible(R.id.txt_minename, true);
            helper.setVisible(R.id.txt_huming, true);
        } else if (StringUtils.isNotEmpty(orderInfo.getUnloadinfo())) {
            helper.setText(R.id.txt_huming, "卸货户名:");
            helper.setText(R.id.txt_minename, orderInfo.getUnloadinfo());
            helper.setVisible(R.id.txt_minename, true);
            helper.setVisible(R.id.txt_huming, true);
        } else {
            helper.setVisible(R.id.txt_minename, false);
            helper.setVisible(R.id.txt_huming, false);
        }
        helper.setText(R.id.txt_carplate, orderInfo.getCar_plate());
        helper.setText(R.id.txt_stonename, orderInfo.getMineral_species());
        // The detail button opens the weigh-slip screen for this driving order, using either the
        // loading or the unloading picture and tonnage.
        helper.setOnClickListener(R.id.btn_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loadPic = orderInfo.getLoad_pic();
                String loadNum = orderInfo.getLoad_num();
                // The number is swapped together with the picture, so the screen always receives a
                // matching pair. If there is no load picture, both come from the unload fields.
                if (StringUtils.isEmpty(loadPic)) {//去卸货界面
                    loadPic = orderInfo.getUnload_pic();
                    loadNum = orderInfo.getUnload_num();
                }
                uploadOrderImage(orderInfo.getDrivingOrderId(), loadNum, loadPic);
            }
        });
        // Only "0" means approval is still pending and gives an active button that opens the
        // confirm dialog. Any other value, null included, gives the checked "已同意" style.
        if ("0".equals(orderInfo.getAllow_by_mine())) {
            helper.setVisible(R.id.btn_submit, true);
            Button btnSubmit = (Button) helper.getView(R.id.btn_submit);
            btnSubmit.setText("同意装车");
            helper.setBackgroundRes(R.id.btn_submit, R.drawable.btn_simple_corner);
            helper.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmUploadOrder(orderInfo.getDrivingOrderId(), "");
                }
            });
        } else {
            //确定
            Button btnSubmit = (Button) helper.getView(R.id.btn_submit);
            btnSubmit.setText("已同意");
            helper.setBackgroundRes(R.id.btn_submit, R.drawable.btn_simple_corner_checked);
            // Clearing the listener matters on recycled rows, so an approved row cannot reuse a
            // pending row's handler.
            helper.setOnClickListener(R.id.btn_submit, null);
            helper.setVisible(R.id.btn_submit, true);
        }
        // Business users get a read-only view. The submit button is hidden whatever the approval
        // state, the detail button is relabelled for unload slips, and it is hidden when the
        // unload number parses to 0.
        if (SLBAppCache.getInstance().isBusiness()) {
            Button btnSubmit = (Button) helper.getView(R.id.btn_detail);
            btnSubmit.setText("查看卸货磅单");
            helper.setVisible(R.id.btn_submit, false);
            if (StringUtils.parseDouble(orderInfo.getUnload_num()) == 0) {
                helper.setVisible(R.id.btn_detail, false);
            } else {
                helper.setVisible(R.id.btn_detail, true);
            }

        }
    }

    /**
     * 取消订单温馨提醒
     */
    private void cancelOrderConfirm(String orderid) {
        ((BaseActivity) mContext).showSimpleDialog("确定要取消该订单吗?", "确定取消", "我再想想", new OnDialogClickListener() {
            // Only the positive action sends the cancel request; the negative and neutral actions
            // just close the dialog.
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                cancelOrderRequest(orderid);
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
     * Sends the cancel through the host from Api.getHost, using mod/act keys to route the call.
     * The order number and cached user id identify the order.
     */
    private void cancelOrderRequest(String orderno) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("mod", "dahu_ton");
        map.put("act", "cancel_order");
        Api.getHost().finishOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                // A transport failure shows the same retry toast as a null response.
                super.onFailure(call, t);
                ToastUitl.showLong("取消失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                // A null body is treated as a failure and stops there, before success() is read.
                if (response == null) {
                    ToastUitl.showLong("取消失败,请重试!");
                    return;
                }
                if (response.success()) {
                    ToastUitl.showLong("取消成功!");
                    // On success the list is reloaded from the fragment when one is attached.
                    // Otherwise the hosting activity is closed, so the caller's screen shows fresh
                    // data.
                    if (getNewOrderListFragment() != null) {
                        getNewOrderListFragment().refreshOrderList();
                    } else {
                        ((BaseActivity) mContext).finish();
                    }
                } else {
                    // On a server-side rejection the response's own message is shown.
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }

    /**
     * 找卸货磅单
     */
    private void uploadOrderImage(String orderDriverId, String loadNum, String loadPic) {
        // Opens the weigh-slip screen. "state" goes as the string "4" and "type" as the int 4, so
        // the reader has to read each extra with its matching type.
        Intent intent = new Intent(mContext, UploadOrderImageByTActivity.class);
        intent.putExtra("orderDriverId", orderDriverId);
        intent.putExtra("state", "4");
        intent.putExtra("type", 4);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", loadPic);
        mContext.startActivity(intent);
    }

    /**
     * 设置订单列表里的数据，单独定义出来方便调用
     *
     * @param helper
     * @param item
     */
    private void setItemValues(ViewHolderHelper helper,
                               final OrderBean.DahuOrderBean item, final int position) {
        // A null bean leaves the row exactly as it was previously bound.
        if (item == null) {
            return;
        }
        // Every optional view is hidden up front, because rows are recycled. The branches below
        // only switch on what applies to this order.
        helper.setVisible(R.id.image_activity, false);
        helper.setVisible(R.id.ll_activity1, false);
        helper.setVisible(R.id.ll_activity2, false);
        helper.setVisible(R.id.btn_evalute, false);
        helper.setVisible(R.id.txt_mine_confirmed, false);
        helper.setVisible(R.id.txt_fail_msg, false);
        helper.setVisible(R.id.btn_again_order, false);
        String strPrice = "";
        // A type of "1" later hides the price line even when price text exists.
        final String type = item.type;
        helper.setText(R.id.txt_orderid, "订单编号:" + item.getOrderno());
        if (StringUtils.isNotEmpty(item.getBmixname())) {
            helper.setText(R.id.txt_address, item.getBmixname());
            helper.setVisible(R.id.txt_address, true);
        } else {
            helper.setVisible(R.id.txt_address, false);
        }
        if (StringUtils.isNotEmpty(item.getName())) {
            helper.setText(R.id.txt_minename, item.getName());
            helper.setVisible(R.id.txt_minename, true);
        } else {
            helper.setVisible(R.id.txt_minename, false);
        }
        // This call runs before the price and order-type logic. It may show btn_again_order for
        // completed single orders, and the pre-order check further down can hide it again.
        orderStatus(item, helper);
// 订单状态 100:待付款；200:进行中；400:完成；900：待审核；999：已取消
        helper.setText(R.id.txt_orderstate,
                "订单状态:" + AppConstant.getOrderState(item.getCoststatus()));

        // The phone and remark are shown with fixed prefixes whether or not they have values.
        helper.setText(R.id.txt_mobile, "下单人电话:" + item.getPhone());
        String orderDesc = "备注:" + item.getMark();
        helper.setText(R.id.txt_desc, orderDesc); // 备注信息
        // Material and freight parts appear only when positive. With both present a total line is
        // prefixed, so 100 and 50 give a 150 total line, a newline, then the material and freight
        // parts.
        if (item.getMineprice() > 0) {
            strPrice = "料费:" + item.getMineprice() + "元";
        }
        String strPrice2 = "";
        if (item.getCarprice() > 0) {
            strPrice2 = "运费:" + item.getCarprice() + "元";
        }
        if (item.getCarprice() > 0 && (item.getMineprice() > 0)) {
            strPrice = "合计:" + ArithUtil.add(item.getMineprice(), item.getCarprice()) + "元\n" + strPrice;
        }
        // The freight part is always appended after a space, even when the material part is empty.
        strPrice += " " + strPrice2;

        // Set to true only in the subsidy branch. When true, the plain price line is hidden,
        // because the subsidy panel shows the freight instead.
        boolean isActivity = false;
        //司机端设置运费单价和结算金额
        if (SLBAppCache.getInstance().isDriver()) {
            //设置单价
            double unitPrice = Math.round(((item.getCarprice() / item.getTrucknum())) * 100) / 100d;
            String priceTotal = "";
            // unitPrice is freight per truck rounded to two decimals; 250 over 3 trucks gives
            // 83.333, then 8333.3 after scaling, rounded to 8333, giving 83.33. It only decides
            // whether the freight text is kept.
            if (unitPrice != 0) {
                priceTotal = strPrice2;
            } else {
                //平摊金额=0，不显示运费信息
                priceTotal = "";
            }
            // For drivers with order details, the price line is rebuilt from them. The per-ton
            // price and the settled amount replace the earlier text only when the first detail
            // lists exactly one car.
            if (item.getOrderdetail() != null && item.getOrderdetail().size() > 0) {
                String priceSettle = "";
                if (item.getOrderdetail().get(0) != null && item.getOrderdetail().get(0).getCar_detail() != null
                        && item.getOrderdetail().get(0).getCar_detail().size() == 1) {
                    OrderBean.DahuOrderBean.OrderdetailBean orderdetail = item.getOrderdetail().get(0);
                    String singlePrice = orderdetail.getTransprice_per_mine();
                    // An empty or "0" per-ton price drops the price part instead of showing a zero
                    // rate.
                    if (StringUtils.isNotEmpty(singlePrice) && !"0".equals(singlePrice)) {
                        priceTotal = "运费单价:" + orderdetail.getTransprice_per_mine() + "元/吨";
                    } else {
                        priceTotal = "";
                    }
                    // The settled amount is a boxed value, so it is null-checked before the
                    // positive test.
                    if (orderdetail.getTrans_cost_last() != null
                            && orderdetail.getTrans_cost_last() > 0) {
                        priceSettle = "实际结算金额:" + orderdetail.getTrans_cost_last() + "元";
                    }
                    // The single car entry. It supplies the per-trip subsidy and the comment
                    // state, and its id goes to the evaluation screen.
                    CarOrderInfo carOrderInfo = orderdetail.getCar_detail().get(0);
                    // 补贴相关
                    if (item.getUser_placed() != 1 && "driver_received_po".equals(orderType)){
                        // This block runs only for orders the user did not place, shown in the
                        // driver-received list. Elsewhere the subsidy and evaluation views stay as
                        // reset at the top.
                        isActivity = orderdetail.isIs_activity();
                        if (isActivity){
                            helper.setVisible(R.id.image_activity, true);
                            helper.setVisible(R.id.ll_activity1, true);
                            String butieTotalTrans = orderdetail.getButie_total_trans();
                            // The second subsidy row appears only when the total subsidy is
                            // non-empty and not "0".
                            if (!TextUtils.isEmpty(butieTotalTrans) && !"0".equals(butieTotalTrans)){
                                helper.setVisible(R.id.ll_activity2, true);
                            }else {
                                helper.setVisible(R.id.ll_activity2, false);
                            }
                            helper.setText(R.id.tv_unit_price, "运费单价  ¥" + orderdetail.getTransprice_per_mine());
                            TextView tvActivitySubsidy = helper.itemView.findViewById(R.id.tv_activity_subsidy);
                            TextView tvActivitySubsidy2 = helper.itemView.findViewById(R.id.tv_activity_subsidy2);
                            // Alpha 20 out of 255 gives the subsidy labels a faint tinted
                            // background.
                            tvActivitySubsidy.getBackground().setAlpha(20);
                            tvActivitySubsidy2.getBackground().setAlpha(20);
                            if (carOrderInfo!=null) {
                                tvActivitySubsidy.setText("+活动补贴¥" + carOrderInfo.getButie_per_trans());
                                tvActivitySubsidy2.setText("活动补贴¥" + butieTotalTrans);
                                // Freight after subsidy is the driver's earning plus the total
                                // subsidy, both parsed as doubles. Earned 300 with subsidy 20
                                // shows ¥ followed by 320.
                                helper.setText(R.id.tv_freight_after_subsidy,"¥"+
                                        String.valueOf(ArithUtil.add(StringUtils.parseDouble(orderdetail.getDriver_earned()),StringUtils.parseDouble(butieTotalTrans))));
                            }

                        }else {
                            helper.setVisible(R.id.image_activity, false);
                            helper.setVisible(R.id.ll_activity1, false);
                            helper.setVisible(R.id.ll_activity2, false);
                        }
                        helper.setVisible(R.id.btn_evalute, false);
                        // 0 hides the evaluate button, 1 shows the orange "go evaluate" style and
                        // 2 the grey "view evaluation" style. Any other value leaves it hidden by
                        // the line above.
                        int driver_commentid = carOrderInfo.getDriver_commentid();
                        if (0 == driver_commentid) {//此时不显示去评价按钮
                            helper.setVisible(R.id.btn_evalute, false);
                        } else if (1 == driver_commentid) {//此时显示去评价
                            //显示去评价
                            helper.setVisible(R.id.btn_evalute, true);
                            helper.setBackgroundRes(R.id.btn_evalute,R.drawable.bg_rectangle_radius_ffaa05);
                            helper.setTextColorRes(R.id.btn_evalute,R.color.colors_ffffaa02);
                        } else if (2 == driver_commentid) {//此时显示查看评价
                            //显示查看评价
                            helper.setVisible(R.id.btn_evalute, true);
                            helper.setBackgroundRes(R.id.btn_evalute,R.drawable.bg_rectangle_radius_ffe8e8e8);
                            helper.setTextColorRes(R.id.btn_evalute,R.color.txt_color);
                        }
                        // The click listener is attached whatever the comment state, but it can
                        // only be reached when the button is visible (states 1 and 2). It opens
                        // the evaluation screen with order_type "1".
                        helper.setOnClickListener(R.id.btn_evalute, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //去评价
                                Intent i = new Intent(mContext,EvaluateActivity.class);
                                i.putExtra("orderno",item.getOrderno());
                                i.putExtra("drivingorderid",carOrderInfo.getDrivingOrderId());
                                i.putExtra("order_type","1");
                                mContext.startActivity(i);
                            }
                        });
                    }
                }
                // Whenever order details exist, the driver's text replaces the earlier price text.
                // For example, "运费单价:50元/吨" followed by a space and the settled amount, or just
                // the price part when nothing is settled.
                strPrice = priceTotal + " " + priceSettle;
            }
        }
        // Without a subsidy panel, the price line shows unless the text is empty or the type is
        // "1". With a panel, it is hidden outright.
        if (!isActivity) {
            if (StringUtils.isEmpty(strPrice) || "1".equals(type)) {
                helper.setVisible(R.id.txt_totalprice, false);
            } else {
                helper.setVisible(R.id.txt_totalprice, true);
            }
            helper.setText(R.id.txt_totalprice, strPrice);
        }else {
            helper.setVisible(R.id.txt_totalprice, false);
        }
        // The order time is epoch seconds scaled to milliseconds, as in the miner row.
        helper.setText(R.id.txt_createtime,
                TimeUtil.getStringByFormat(StringUtils.parseLong(item.getOrdertime()) * 1000, "yyyy年MM月dd日 HH:mm"));
        //添加取消功能
        if ((item.getUser_placed() == 1 || "mine_placed".equals(orderType)) &&
                ("100".equals(item.getCoststatus()) || "900".equals(item.getCoststatus()))) {
            //待付款，待审核-》可以取消
            helper.setVisible(R.id.btn_order_cancel, true);
            // Cancelling is offered only when the user placed the order or the list is
            // "mine_placed", and only while the cost status is 100 (awaiting payment) or 900
            // (awaiting review).
            helper.setOnClickListener(R.id.btn_order_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrderConfirm(item.getOrderno());
                }
            });
        } else {
            helper.setVisible(R.id.btn_order_cancel, false);
        }
        //添加再来一单功能  //400代表订单完成
        helper.setOnClickListener(R.id.btn_again_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported index is the adapter position minus 2. Whether the button is
                // visible at all was decided by orderStatus and the pre-order check.
                if (onItemAgainOrderClickListener != null) {
                    onItemAgainOrderClickListener.onClickAgainOrder(position - 2);
                }
            }
        });

        // The "more" button appears only for user-placed orders with at least one invoice option.
        // The flags are captured as finals for the popup handler.
        final TextView tvMore = (TextView) helper.itemView.findViewById(R.id.btn_more);
        final boolean invoice_type = item.isInvoice_type();
        final boolean invoice_service = item.isInvoice_service();
        if ((item.getUser_placed() == 1) && (invoice_type || invoice_service)) {
            tvMore.setVisibility(View.VISIBLE);
            // The popup gets the same shifted index as "again order", and it is anchored to this
            // row's button.
            helper.setOnClickListener(R.id.btn_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示发票更多功能
                    showMorePopWindow(position - 2, item.getOrderno(), tvMore, invoice_type, invoice_service);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }

        helper.setVisible(R.id.image_type, false);
        // Pre-orders get their icon and lose "again order", overriding what orderStatus may have
        // enabled.
        if (1 == item.getDahu_driverpre()) { //dahu_driverpre 当其状态为1时预约单，为0时即时单
            helper.setVisible(R.id.image_type, true);
            helper.setImageResource(R.id.image_type, R.mipmap.icon_preorder_list);
            helper.setVisible(R.id.btn_again_order, false);
        }
        // An order_type of 4 marks the order unpaid. Its icon replaces a pre-order icon if both
        // apply, because it is set second, and the first subsidy row is hidden.
        if (4 == item.getOrder_type()) {//未支付
            helper.setVisible(R.id.image_type, true);
            helper.setImageResource(R.id.image_type, R.mipmap.icon_unpaid_list);
            helper.setVisible(R.id.ll_activity1, false);
        }
        // The order-type label is always shown and reset per bind. Values outside 1 to 5 keep
        // whatever label text the recycled view had.
        int driver_ordertype = item.getDriver_ordertype();
        helper.setVisible(R.id.tv_order_type, true);
        helper.setVisible(R.id.tv_detail, false);
        //1司机订单: 司机抢的 2即时包干: 货主下的即时单司机被指定的 3车队订单:车队长创建的 4 预约包干 5预约车队
        if (1 == driver_ordertype) {//司机订单
            helper.setText(R.id.tv_order_type, "司机订单");
        } else if (2 == driver_ordertype) {//即时包干
            // Instant packaged orders show the name in the address slot and hide the account name,
            // undoing the earlier address binding.
            helper.setText(R.id.tv_order_type, "包干订单");
            //即时包干:展示name，不展示户名
            helper.setText(R.id.txt_address, "" + item.getName());
            helper.setVisible(R.id.txt_address, true);
            helper.setVisible(R.id.txt_minename, false);
        } else if (3 == driver_ordertype) {//车队订单
            helper.setText(R.id.tv_order_type, "车队订单");
        } else if (4 == driver_ordertype) {//预约包干 走司机
            helper.setText(R.id.tv_order_type, "包干(司机)");
        } else if (5 == driver_ordertype) {//预约车队 走司机
            helper.setText(R.id.tv_order_type, "车队(司机)");
            // Reserved-fleet orders hide the price line and both subsidy rows, even if they were
            // switched on earlier in this bind.
            helper.setVisible(R.id.txt_totalprice, false);
            //司机预约车队订单
            helper.setVisible(R.id.ll_activity1, false);
            helper.setVisible(R.id.ll_activity2, false);
        }

        //身份证 企业
        String isUser = item.getIs_user();
        // A non-empty is_user shows the badge, with the personal or enterprise icon chosen by
        // comparing against the AppConstant values.
        if (!TextUtils.isEmpty(isUser)) {
            helper.setVisible(R.id.image_is_user, true);
            if (AppConstant.IS_USER_PERSONAL.equals(isUser)) {
                helper.setImageResource(R.id.image_is_user, R.mipmap.btn_has_list_idcard);
            } else if (AppConstant.IS_USER_ENTERPRISE.equals(isUser)) {
                helper.setImageResource(R.id.image_is_user, R.mipmap.btn_has_list_enterprise);
            }
        } else {
            helper.setVisible(R.id.image_is_user, false);
        }
    }

    /**
     * 订单状态 100:待付款；200:进行中；400:完成；800、900：审核中；999：已取消
     *
     * @param orderInfo
     * @param helper
     */
    private void orderStatus(OrderBean.DahuOrderBean orderInfo, ViewHolderHelper helper) {
        //1司机订单: 司机抢的 2即时包干: 货主下的即时单司机被指定的 3车队订单:车队长创建的 4 预约包干 5预约车队
        int driver_ordertype = orderInfo.getDriver_ordertype();
        // Two status sources are used. Driver order types 2 and 4 read order_status ("0" or "1" in
        // progress, "2" in review, "3" finished); all others read coststatus and also control
        // "again order", the confirmation tag and the failure message.
        List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetail;
        if (2 == driver_ordertype || 4 == driver_ordertype) {//用DahuOrderBean里的orderstatus
            String orderstatus = orderInfo.getOrder_status();//订单状态  0、1进行中 2审核中 3已完成
            // The badge is hidden first, so an order_status outside 0 to 3 shows no badge.
            helper.setVisible(R.id.txt_info, false);
            if ("0".equals(orderstatus) || "1".equals(orderstatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_doing);
            } else if ("2".equals(orderstatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_shz);
            } else if ("3".equals(orderstatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_finish);
            }
        } else {//用DahuOrderBean里的coststatus
            // The details list is only needed to check for a single-detail completed order in the
            // 400 branch.
            orderdetail = orderInfo.getOrderdetail();

            if ("100".equals(orderInfo.getCoststatus())) {
                helper.setVisible(R.id.btn_again_order, false);
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_dzf);
            } else if ("200".equals(orderInfo.getCoststatus())) {
                helper.setVisible(R.id.btn_again_order, false);
                SLBAppCache.getInstance().getCurUserInfo().getUser_type();
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_doing);
                //货主订单，确认之前显示 txt_mine_confirmed，用mine_confirmed
                if (orderInfo.getUser_placed() == 1) { //一次下单时展示
                    // For user-placed orders in progress, a mine_confirmed of "0" shows the
                    // unconfirmed tag. Any other non-empty value hides it, and an empty value
                    // leaves it hidden from the reset in setItemValues.
                    String mineConfirmed = orderInfo.getMine_confirmed();
                    if (!TextUtils.isEmpty(mineConfirmed)) {
                        if ("0".equals(mineConfirmed)) {//未确认
                            helper.setVisible(R.id.txt_mine_confirmed, true);
                        } else {
                            helper.setVisible(R.id.txt_mine_confirmed, false);
                        }
                    }
                }
            } else if ("400".equals(orderInfo.getCoststatus())) {
                // "Again order" is enabled only for completed orders that the user placed and that
                // have exactly one detail entry.
                if (orderInfo.getUser_placed() == 1) { //一次下单
                    if (orderdetail != null && orderdetail.size() == 1) {
                        helper.setVisible(R.id.btn_again_order, true);
                    }
                }
                //添加订单完成的时候设置icon
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_finish);
            } else if ("900".equals(orderInfo.getCoststatus())
                    || "800".equals(orderInfo.getCoststatus())) { //待审核
                // Cost statuses 900 and 800 both show the in-review badge.
                helper.setVisible(R.id.btn_again_order, false);
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_shz);
            } else if ("999".equals(orderInfo.getCoststatus())) { // 已取消
                helper.setVisible(R.id.btn_again_order, false);
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_cancel);
                // Cancelled orders show the server's failure reason, but only when one is present.
                String failMsg = orderInfo.getFail_msg();
                if (!TextUtils.isEmpty(failMsg)) {
                    helper.setVisible(R.id.txt_fail_msg, true);
                    helper.setText(R.id.txt_fail_msg, failMsg);
                }
            } else if ("800".equals(orderInfo.getCoststatus())) {
                helper.setVisible(R.id.btn_again_order, false);
                helper.setVisible(R.id.txt_info, false);
            } else {
                // Any unlisted cost status hides both the badge and "again order".
                helper.setVisible(R.id.btn_again_order, false);
                helper.setVisible(R.id.txt_info, false);
            }
        }

    }

    /**
     * 确认同意装车
     */
    private void confirmUploadOrder(String orderDriverId, String orderid) {
        ((BaseActivity) mContext).showSimpleDialog("确定要同意装车吗?", "确定", "我再想想", new OnDialogClickListener() {
            // Only the positive action proceeds to the approval request; the other actions just
            // dismiss.
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                uploadSubmitOrder(orderDriverId, orderid);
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
     * 同意司机装车
     */
    private void uploadSubmitOrder(String orderDriverId, String orderid) {
        // Sends the load approval via the default host, keyed by the driving order id and the
        // cached user id.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mod", "mine");
        map.put("act", "allow_driver_load");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("drivingOrderId", orderDriverId);

        ((BaseActivity) mContext).showLoadingDialog();
        // The loading dialog is shown before the request is queued, and both callbacks dismiss it
        // before showing any result.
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
                // A rejection shows the server message in an alert. On success the list is
                // refreshed, or the activity is finished when no fragment is attached, matching
                // the cancel flow.
                if (!response.success()) {
                    ((BaseActivity) mContext).showAlertMsg(response.message);
                } else {
                    ToastUitl.showLong("已经同意装车!");
                    if (getNewOrderListFragment() != null) {
                        getNewOrderListFragment().refreshOrderList();
                    } else {
                        ((BaseActivity) mContext).finish();
                    }
                }
            }
        });

    }

    /**
     * 获取司机位置
     *
     * @param driverId
     */
    private void getDriverLocation(String driverId, String carPlate) {
        // Looks up the driver's current position by driver id and car plate. A network failure
        // only runs the base callback, with no extra user feedback.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("driverid", driverId);
        map.put("mod", "member");
        map.put("act", "find_position");
        map.put("car_plate", carPlate);//车牌号

        Api.getDefaultHost().getDriverLocation(map).enqueue(new BaseCallBack<BaseRespose<DriverLocation>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverLocation>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverLocation>> call, BaseRespose<DriverLocation> response) {
                super.onBaseResponse(call, response);
                // The map opens only when the call succeeds with data and both coordinates are
                // non-empty. It is labelled as the driver's position and carries the plate and
                // rotation angle.
                if (response.success() && response.data != null) {
                    if (StringUtils.isEmpty(response.data.latitude)
                            || StringUtils.isEmpty(response.data.longitude)) {
                        ToastUitl.showLong("获取司机位置失败!");
                        return;
                    }
                    gotoMapPage(response.data.latitude, response.data.longitude, "司机位置", carPlate,
                            response.data.rotateAngle);
                } else {
                    // An unsuccessful call or missing data shows the response message.
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }

    /**
     * 添加发票功能的按钮
     *
     * @param position
     * @param view     弹窗的定位参照
     */
    private void showMorePopWindow(final int position, final String orderno, View view, final boolean invoice_type, final boolean invoice_service) {

        // Menu labels are added in a fixed order, invoice request then invoice service. The tapped
        // index looks up this same list, so the popup rows and the labels stay aligned.
        final List<String> moreList = new ArrayList<>();
        if (invoice_type) {
            moreList.add("申请发票");
        }
        if (invoice_service) {
            moreList.add("发票服务");
        }

        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_bg_order_more, null, false);
        // The final true makes the popup focusable, so it takes input while it is shown.
        final PopupWindow mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        IRecyclerView recyclerView = (IRecyclerView) contentView.findViewById(R.id.recyclerView);
        final OrderListMoreAdapter adapter = new OrderListMoreAdapter(mContext, moreList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int index) {
                if (onItemAgainOrderClickListener != null) {
                    // The host receives the shifted row index, the order number and the tapped
                    // label text. The popup closes only when a listener is present.
                    onItemAgainOrderClickListener.onClickMore(position, orderno, moreList.get(index));
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int index) {
                return false;
            }
        });

        mPopupWindow.setContentView(contentView);

        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only the computed vertical position is used. Horizontally, the popup is placed 10dp from
        // the start edge.
        int[] pos = PopWindow.calculatePopWindowPos(view, contentView);
        int x = pos[0] - 20;
        int y = pos[1];

        //显示PopupWindow
        mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, DisplayUtil.dip2px(10f), y);
        // Outside touches and a transparent background are set after the popup is shown, so that
        // taps outside can close it.
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The whole window is dimmed to half opacity while the popup is open, and the dismiss
        // listener restores full opacity.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the host window's alpha (0.0 to 1.0) through its layout params, so it requires the
        // context to be a BaseActivity.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Registers the host callback used by "again order" and the invoice popup; passing null
     * disables both.
     */
    public void setOnItemAgainOrderClickListener(OnItemAgainOrderClickListener onItemAgainOrderClickListener) {
        this.onItemAgainOrderClickListener = onItemAgainOrderClickListener;
    }

    /**
     * Host callback. onClickAgainOrder receives the adapter position minus 2. onClickMore receives
     * the same shifted position, the order number, and the chosen menu label as its third
     * argument.
     */
    public interface OnItemAgainOrderClickListener {
        void onClickAgainOrder(int v);

        void onClickMore(int position, String orderno, String isInvoiceType);
    }
}
