/*
 * Binds order records into a RecyclerView using two row layouts. Rows with a non-empty
 * driving-order id use the miner-car layout, filled by setMinerOrderInfo; all other rows use the
 * plain order layout, filled by setItemValues, and convert picks between them by layout id.
 * Buttons on the miner-car rows start network calls or new screens: the location button fetches
 * the driver's live position and opens the map, the weigh-slip button opens the image screen, and
 * the agree button asks for confirmation and then posts the allow-load request. The context given
 * to the constructor is cast to BaseActivity for dialogs, finishing and window changes, so it has
 * to be a BaseActivity or those casts throw ClassCastException.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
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
import cn.jalrobex.slb.bean.DriverLocation;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.UploadOrderImageByTActivity;
import cn.jalrobex.slb.ui.adapter.OrderListMoreAdapter;
import cn.jalrobex.slb.ui.weight.PopWindow;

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

public class OrderListByMineAdapter extends MultiItemRecycleViewAdapter<OrderBean.DahuOrderBean> {
    private Context mContext;
    /**
     * View-type values returned by the type support below; TYPE_ITEM_MINE selects
     * item_list_order_minercar and every other value selects item_list_order.
     */
    public static final int TYPE_ITEM = 0;// a normal item ;
    public static final int TYPE_ITEM_MINE = 1;
    public String orderType = "";
    /**
     * Owner list that is refreshed after a successful allow-load request; while it is null, that
     * success path finishes the host activity instead.
     */
    private cn.jalrobex.slb.ui.activity.miner.OrderListByMineFragment newOrderListFragment;

    /**
     * Read once, when the adapter is built, from the cached current user.
     */
    private String userType;

    /**
     * The view type is decided per row from the bean alone, so the same list can mix both layouts;
     * for example, a bean with drivingOrderId "123" gets TYPE_ITEM_MINE, and one with an empty id
     * gets TYPE_ITEM.
     */
    public OrderListByMineAdapter(final Context context, List<OrderBean.DahuOrderBean> mDatas, String orderType) {
        super(context, mDatas, new MultiItemTypeSupport<OrderBean.DahuOrderBean>() {

            @Override
            public int getItemViewType(int position, OrderBean.DahuOrderBean bean) {
                if (StringUtils.isNotEmpty(bean.getDrivingOrderId())) {//矿商订单
                    return TYPE_ITEM_MINE;
                } else {//聚合订单
                    return TYPE_ITEM;
                }
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == TYPE_ITEM_MINE) {
                    return R.layout.item_list_order_minercar;
                } else {
                    return R.layout.item_list_order;
                }
            }
        });
        this.orderType = orderType;
        this.mContext = context;

        // The cached user info has to exist before the adapter is created; if getCurUserInfo()
        // returned null, this line would throw a NullPointerException.
        userType = SLBAppCache.getInstance().getCurUserInfo().getUser_type();
    }

    public cn.jalrobex.slb.ui.activity.miner.OrderListByMineFragment getNewOrderListFragment() {
        return newOrderListFragment;
    }

    public void setNewOrderListFragment(cn.jalrobex.slb.ui.activity.miner.OrderListByMineFragment newOrderListFragment) {
        this.newOrderListFragment = newOrderListFragment;
    }

    @Override
    public void convert(ViewHolderHelper helper, OrderBean.DahuOrderBean item) {
        // Dispatches on the layout id set by getLayoutId rather than on the view type; a holder
        // with any other layout is left untouched.
        switch (helper.getLayoutId()) {
            case R.layout.item_list_order:
                setItemValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_list_order_minercar:
                setMinerOrderInfo(helper, item, getPosition(helper));
                break;
        }
    }

    /**
     * The coordinates go into the intent as the strings they arrived in, while rotateAngle goes in
     * as a double extra under its own key.
     */
    private void gotoMapPage(String latitude, String longitude, String title, String carPlate, double rotateAngle) {
        Intent intent = new Intent(mContext, MapViewActivity.class);
        intent.putExtra("lat",latitude);
        intent.putExtra("lon",longitude);
        intent.putExtra("address",title);
        intent.putExtra("carPlate",carPlate);
        intent.putExtra("rotateAngle",rotateAngle);
        mContext.startActivity(intent);
    }

    /**
     * 易卡车辆货单信息
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setMinerOrderInfo(ViewHolderHelper helper, OrderBean.DahuOrderBean item, int position) {
        // The button is shown only when the order carries both coordinates, but a click does not
        // use them: it asks the server for a fresh position by driver id and plate.
        Button btnDriverLocation = helper.getView(R.id.btn_driverlocation);
        final OrderBean.DahuOrderBean orderInfo = item;
        if (StringUtils.isEmpty(orderInfo.getLatitude()) || StringUtils.isEmpty(orderInfo.getLongitude())) {
            btnDriverLocation.setVisibility(View.GONE);
        } else {
            btnDriverLocation.setVisibility(View.VISIBLE);
            btnDriverLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDriverLocation(orderInfo.getDriverid(),orderInfo.getCar_plate());
                }
            });
        }

        // Every view below is set or hidden on each bind, because a recycled row otherwise keeps
        // the previous order's values.
        helper.setText(R.id.txt_orderid, "订单编号:   " + orderInfo.getDrivingOrderId());

        // start_time is preferred, with unload_pic_time as the fallback; either one holds epoch
        // seconds, so 1600000000 becomes 1600000000000 ms before formatting.
        String stimeCreate = orderInfo.getStart_time();
        if(StringUtils.isEmpty(stimeCreate)) {
            stimeCreate = orderInfo.getUnload_pic_time();
        }
       // When both times are empty, the time view is hidden; a later row that has a time shows it
       // again when the row is reused.
       if(StringUtils.isEmpty(stimeCreate)) {
           helper.setVisible(R.id.txt_createtime,false);
       } else {
           helper.setVisible(R.id.txt_createtime,true);
           helper.setText(R.id.txt_createtime, TimeUtil.getStringByFormat(
                   StringUtils.parseLong(stimeCreate) * 1000, "yyyy年MM月dd日 HH:mm"));
       }

        // If both tonnages are present, the unload block runs second and its title and value
        // overwrite the load ones. If neither is present, both views are left empty.
        helper.setText(R.id.txt_ton_title, "");
        helper.setText(R.id.txt_ton, "");
        if (StringUtils.isNotEmpty(orderInfo.getLoad_num())) {
            helper.setText(R.id.txt_ton_title, "装货吨位:");
            helper.setText(R.id.txt_ton, orderInfo.getLoad_num() + "吨");
        }
        if (StringUtils.isNotEmpty(orderInfo.getUnload_num())) {
            helper.setText(R.id.txt_ton_title, "卸货吨位:");
            helper.setText(R.id.txt_ton, orderInfo.getUnload_num() + "吨");
        }
        // The title and the value are shown and hidden together, so a row never displays a label
        // without its content.
        if (StringUtils.isNotEmpty(orderInfo.getMine_name())) {
            helper.setText(R.id.txt_address_title, "装货料场:");
            helper.setText(R.id.txt_address, orderInfo.getMine_name());
            helper.setVisible(R.id.txt_address, true);
            helper.setVisible(R.id.txt_address_title, true);
        } else {
            helper.setVisible(R.id.txt_address, false);
            helper.setVisible(R.id.txt_address_title, false);
        }
        // The load account name wins over the unload account name: when both are present, only the
        // load one and its label are shown.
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
        // The label is fixed on every bind, and the button is visible only when a load picture
        // exists.
        Button btnUploadOrder = helper.getView(R.id.btn_detail);
        btnUploadOrder.setText("装货磅单");
        if (TextUtils.isEmpty(orderInfo.getLoad_pic())) {
            helper.setVisible(R.id.btn_detail, false);
        } else {
            helper.setVisible(R.id.btn_detail, true);
        }
        // The handler is attached even when the button is hidden, and it reads the order number
        // and picture from the bound order at the moment of the click.
        helper.setOnClickListener(R.id.btn_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loadPic = orderInfo.getLoad_pic();
                String loadNum = orderInfo.getLoad_num();
                uploadOrderImage(orderInfo.getDrivingOrderId(), loadNum, loadPic);
            }
        });
        // When agreement is still "0", the button is set up with its text, background and confirm
        // handler, and is shown so the agree action is reachable from this row.
        if ("0".equals(orderInfo.getAllow_by_mine())) {//0:未同意装车,1：已同意装车
            helper.setVisible(R.id.btn_submit, true);
            Button btnConfirm = helper.getView(R.id.btn_submit);
            btnConfirm.setText("同意装车");
            helper.setBackgroundRes(R.id.btn_submit, R.drawable.btn_simple_corner);
            helper.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmUploadOrder(orderInfo, "");
                }
            });
        } else {
            // Any value other than "0", including an empty or missing one, shows the agreed state;
            // removing the click handler keeps a recycled row from carrying over an earlier row's
            // agree action.
            Button btnSubmitOrder = helper.getView(R.id.btn_submit);
            btnSubmitOrder.setText("已同意");
            helper.setBackgroundRes(R.id.btn_submit, R.drawable.btn_simple_corner_checked);
            helper.setOnClickListener(R.id.btn_submit, null);
            helper.setVisible(R.id.btn_submit, true);
        }
    }

    /**
     * Opens the image screen for an existing load slip; "state" is sent as the string "4" and
     * "type" as the int 4, so the receiver must read each with the matching getter.
     */
    private void uploadOrderImage(String orderDriverId, String loadNum, String loadPic) {
        Intent intent = new Intent(mContext, UploadOrderImageByTActivity.class);
        intent.putExtra("orderDriverId", orderDriverId);
        intent.putExtra("state", "4");
        intent.putExtra("type", 4);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", loadPic);
        mContext.startActivity(intent);
    }


    /**
     * Resets the optional views on each bind, because recycled rows may still show views from
     * another order.
     */
    private void setItemValues(ViewHolderHelper helper, OrderBean.DahuOrderBean item, int position) {
        // A null item returns at once, leaving whatever the reused row last showed.
        if (item == null) {
            return;
        }

        helper.setVisible(R.id.relative_layout_more, false);
        helper.setVisible(R.id.txt_mine_confirmed, false);
        helper.setVisible(R.id.txt_fail_msg, false);

        helper.setVisible(R.id.image_type,false);
        helper.setVisible(R.id.txt_address,false);
        helper.setVisible(R.id.tv_detail,true);

        helper.setText(R.id.txt_orderid, "订单编号：" + item.getOrderno());

        // ordertime holds epoch seconds and is multiplied by 1000 to get milliseconds before
        // formatting.
        helper.setText(R.id.txt_createtime, TimeUtil.getStringByFormat(
                StringUtils.parseLong(item.getOrdertime()) * 1000, "yyyy年MM月dd日 HH:mm"));

        // Each label and its value are put into one TextView as HTML, with the value wrapped in a
        // black font tag so it reads differently from the label.
        TextView txtPositionStart = (TextView) helper.itemView.findViewById(R.id.txt_minename);
        if (StringUtils.isNotEmpty(item.getMine_name())) {//发货地
            txtPositionStart.setText(Html.fromHtml("发货地：<font color=\"#000000\">" + item.getMine_name() + "</font>"));
            txtPositionStart.setVisibility(View.VISIBLE);
        } else {
            txtPositionStart.setVisibility(View.GONE);
        }

        TextView txtLoadinfo = (TextView) helper.itemView.findViewById(R.id.txt_mine_loadinfo);
        if (StringUtils.isNotEmpty(item.getLoadinfo())) {//装货户名
            txtLoadinfo.setText(Html.fromHtml("装货户名：<font color=\"#000000\">" + item.getLoadinfo() + "</font>"));
            txtLoadinfo.setVisibility(View.VISIBLE);
        } else {
            txtLoadinfo.setVisibility(View.GONE);
        }
    }

    /**
     * 订单状态
     *
     * @param item
     */
    private void orderStatus(OrderBean.DahuOrderBean item, ViewHolderHelper helper) {
        // Driver order types 2 and 4 take their icon from order_status and return early: "0" or
        // "1" shows the in-progress icon, "2" the review icon, "3" the finished icon, and any
        // other value hides the icon; all other types use coststatus below.
        int ordertype = item.getDriver_ordertype();
        if (2 == ordertype || 4 == ordertype) {//货单
            String orderStatus = item.getOrder_status();
            helper.setVisible(R.id.txt_info, false);
            if ("0".equals(orderStatus) || "1".equals(orderStatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_doing);
            } else if ("2".equals(orderStatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_shz);
            } else if ("3".equals(orderStatus)) {
                helper.setVisible(R.id.txt_info, true);
                helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_finish);
            }

            return;
        }

        List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetailBeans = item.getOrderdetail();
        // coststatus maps as follows: "100" awaiting payment, "200" in progress, "400" finished,
        // "800" or "900" under review, "999" cancelled; any other code hides both the icon and the
        // reorder button.
        if ("100".equals(item.getCoststatus())) {//待支付
            helper.setVisible(R.id.btn_again_order, false);
            helper.setVisible(R.id.txt_info, true);
            helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_dzf);
        } else if ("200".equals(item.getCoststatus())) {//待服务完成
            helper.setVisible(R.id.btn_again_order, false);
            SLBAppCache.getInstance().getCurUserInfo().getUser_type();

            helper.setVisible(R.id.txt_info, true);
            helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_doing);
            int user_placed = item.getUser_placed();
            // The "not yet confirmed" tag changes only for user-placed orders with a non-empty
            // mine_confirmed; in every other case it keeps the hidden state set in setItemValues.
            if (user_placed == 1) {
                String mineConfirmed = item.getMine_confirmed();//0:未确认, 1:已确认
                if (!TextUtils.isEmpty(mineConfirmed)) {
                    if ("0".equals(mineConfirmed)) {
                        helper.setVisible(R.id.txt_mine_confirmed, true);
                    } else {
                        helper.setVisible(R.id.txt_mine_confirmed, false);
                    }
                }
            }
        } else if ("400".equals(item.getCoststatus())) {//订单完成
            // The reorder button is shown only for a user-placed order with exactly one detail
            // line; otherwise this branch does not change its visibility.
            if (item.getUser_placed() == 1 && orderdetailBeans != null && orderdetailBeans.size() == 1) {
                helper.setVisible(R.id.btn_again_order, true);
            }
            helper.setVisible(R.id.txt_info, true);
            helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_finish);
        } else if ("900".equals(item.getCoststatus()) || "800".equals(item.getCoststatus())) {//待审核
            helper.setVisible(R.id.btn_again_order, false);
            helper.setVisible(R.id.txt_info, true);
            helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_shz);
        } else if ("999".equals(item.getCoststatus())) {//取消订单
            helper.setVisible(R.id.btn_again_order, false);
            helper.setVisible(R.id.txt_info, true);
            helper.setBackgroundRes(R.id.txt_info, R.mipmap.icon_order_cancel);
            // The failure text is shown only when one exists; otherwise it stays hidden from the
            // reset in setItemValues.
            String failMsg = item.getFail_msg();
            if (!TextUtils.isEmpty(failMsg)) {
                helper.setVisible(R.id.txt_fail_msg, true);
                helper.setText(R.id.txt_fail_msg, failMsg);
            }
        } else {
            helper.setVisible(R.id.btn_again_order, false);
            helper.setVisible(R.id.txt_info, false);
        }
    }


    /**
     * The request goes out only from the positive button; the negative and neutral buttons just
     * close the dialog.
     */
    private void confirmUploadOrder(OrderBean.DahuOrderBean item, String act) {
        ((BaseActivity) mContext).showSimpleDialog("确定要同意装车吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                uploadSubmitOrder(item, act);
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
     * Posts the allow-load action for the current user; the order id and mine id are added only
     * when non-empty, so missing values are left out of the request rather than sent blank.
     */
    private void uploadSubmitOrder(OrderBean.DahuOrderBean orderInfo, String addres) {
        String driverOrderId = orderInfo.getDrivingOrderId();
        String mineid = orderInfo.getMineid();

        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "mine");
        param.put("act", "allow_driver_load");
        param.put("userid", SLBAppCache.getInstance().getUserId());

        if (!TextUtils.isEmpty(driverOrderId)) {
            param.put("drivingOrderId", driverOrderId);
        }
        if (!TextUtils.isEmpty(mineid)) {
            param.put("mineid", mineid);
        }
        ((BaseActivity) mContext).showLoadingDialog();
        Api.getDefaultHost().submitOrderDriver(param).enqueue(new BaseCallBack<BaseRespose>() {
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
                // On success the list is reloaded through the owning fragment so the row redraws
                // in its agreed state; on a server-side failure the server's message is shown in
                // an alert.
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

    /**
     * 获取司机实时定位
     */
    private void getDriverLocation(String driverid,final String carPlate) {
        // Sends a one-off position query by driver id and plate; a network failure only reaches
        // the base callback and shows no message here.
        HashMap<String, String> param = new HashMap<>();
        param.put("driverid", driverid);
        param.put("mod", "member");
        param.put("act", "find_position");
        param.put("car_plate",carPlate);
        Api.getDefaultHost().getDriverLocation(param).enqueue(new BaseCallBack<BaseRespose<DriverLocation>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverLocation>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverLocation>> call, BaseRespose<DriverLocation> response) {
                super.onBaseResponse(call, response);
                // The map opens only when the call succeeds, data is present, and both coordinates
                // are non-empty; a success with missing coordinates shows a fixed failure toast,
                // and any other failure shows the server's message.
                if(response.success() && response.data != null) {
                    if(!StringUtils.isEmpty(response.data.latitude)
                            && !StringUtils.isEmpty(response.data.longitude)) {
                        gotoMapPage(response.data.latitude,response.data.longitude,"司机位置",carPlate,response.data.rotateAngle);
                    } else {
                        ToastUitl.showLong("获取司机位置失败!");
                    }
                } else {
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }

    /**
     * 更多
     */
    private void showMorePopWindow(final int position , final String orderno, View view, boolean isApply, boolean isMore) {
        // The menu can hold zero, one or two entries depending on the two flags; each entry's text
        // is passed back to the listener as is.
        final List<String> mDatas = new ArrayList<>();
        if(isApply) {
            mDatas.add("申请发票");
        }
        if(isMore) {
            mDatas.add("发票服务");
        }

        final android.view.LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View moreView = inflater.inflate(R.layout.dialog_bg_order_more, null, false);
        final PopupWindow mPopupWindow;

        // The final true makes the popup focusable, so it takes input while it is open.
        mPopupWindow = new PopupWindow(moreView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        IRecyclerView irc = (IRecyclerView) moreView.findViewById(R.id.recyclerView);
        OrderListMoreAdapter adapter = new OrderListMoreAdapter(mContext, mDatas);

        irc.setLayoutManager(new LinearLayoutManager(mContext));

        irc.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position1) {
                // While no listener is set, tapping an entry does nothing and the popup stays
                // open.
                if (null != onItemAgainOrderClickListener) {
                    onItemAgainOrderClickListener.onClickMore(position , orderno , mDatas.get(position1));
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        mPopupWindow.setContentView(moreView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // 计算PopupWindow相对锚点view的显示位置
        int[] pos = PopWindow.calculatePopWindowPos(view, moreView);
        // The popup's vertical position comes from the calculated anchor position, while its
        // horizontal position is fixed at 10dp from the left edge.
        pos[0] = pos[0] - 20;
        mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP,
                DisplayUtil.dip2px(10), pos[1]);//在y轴显示
        // Background dimming to 0.5 is undone to 1 only by the dismiss listener, so every way of
        // closing the popup restores full brightness.
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow.setBackgroundDrawable(dw);
        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window; the changed attributes have to be set back
        // on the window for the new value to take effect.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Callbacks to the owner; onClickMore receives the row position, the order number and the text
     * of the chosen menu entry.
     */
    public interface OnItemAgainOrderClickListener {
        void onClickAgainOrder(int position);

        void onClickMore(int position, String orderno, String s);
    }

    private OnItemAgainOrderClickListener onItemAgainOrderClickListener;

    public void setOnItemAgainOrderClickListener(OnItemAgainOrderClickListener onItemAgainOrderClickListener) {
        this.onItemAgainOrderClickListener = onItemAgainOrderClickListener;
    }
}
