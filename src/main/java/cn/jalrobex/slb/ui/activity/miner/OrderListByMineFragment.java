/*
 * Shows the current user's orders as a paged list with pull-to-refresh, and sends taps on a row to
 * a detail screen chosen from the row's fields and the act string. Paging is shared by mStartPage,
 * the adapter page bean's refresh flag and isLoadMore: each refresh path sets refresh, resets the
 * page to 1 and calls requestOrderLst, and returnCardListData then replaces or appends rows. A
 * re-order tap copies the row into fields and checks the yard's current stones (loadStoneInfo,
 * then initStoneInfo) before opening a create-order screen; for type "1" it first fetches the full
 * order (loadOrderInfo). EventBus events, registered in initPresenter and unregistered in
 * onDestroy, set the yard and search filters or force a reload.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.base.BaseResposePlateChoose;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.AddCarActivity;
import cn.jalrobex.slb.ui.activity.AddCarDialogActivity;
import cn.jalrobex.slb.ui.activity.CarAddOwnerActivity;
import cn.jalrobex.slb.ui.activity.CertificationDriverDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderBigBusByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderFindCarByTActivity;
import cn.jalrobex.slb.ui.activity.fleet.OrderDetailByFleetActivity;
import cn.jalrobex.slb.ui.activity.invoice.old.InvoiceApplyActivity;
import cn.jalrobex.slb.ui.activity.invoice.old.InvoiceListActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByReceiverActivity;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceActivity;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceDriverActivity;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as its own IRecyclerView refresh and load-more listener. Its onClick only handles taps on
 * the empty-state layout.
 */
public class OrderListByMineFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;

    private OrderListByMineAdapter orderListAdapter;

    /**
     * Holds the rows shown in the list. This list is handed to the adapter in initView, and both
     * click handlers read rows from it by adapter position.
     */
    private List<OrderBean.DahuOrderBean> datas = new ArrayList<>();

    /**
     * Holds the details of the row last picked for re-order. initStoneInfo walks this list, so it
     * must be set by onClickAgainOrder before the stone reply arrives.
     */
    private List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetailList;

    /**
     * This 1-based page number is sent as pgnow. Each refresh path resets it to 1, and
     * returnCardListData advances it only after a full page of 20 rows.
     */
    private int mStartPage = 1;
    private List<StoneInfo> mStoneInfos = new ArrayList<>();

    /**
     * Comes from the ACT argument and can be replaced by updateAct. It picks the detail screen and
     * its ACT extra on a tap. The values car_order_slb and car_order_other make rows ignore taps.
     */
    private String act;
    /**
     * Holds the type string of the row picked for re-order. "0", "1" and "2" each lead to a
     * different create-order path.
     */
    private String type;

    /**
     * Holds the order number of the re-order row. It is sent as ORDER_ID and as orderno to the
     * order-detail request.
     */
    private String selOrderno;
    /**
     * Comes from the ORDER_STATE argument. It is sent as coststatus on each list request and
     * passed on to the invoice screens.
     */
    private String orderState;
    /**
     * Starts from the arguments and is overwritten by the first detail of a re-order row.
     * loadStoneInfo sends it only when it is non-empty.
     */
    private String reseller_id;    // 所属分销商id

    /**
     * search and mineid are set only through EventBus events. They are added to list requests only
     * when non-empty.
     */
    private String search;// 搜索关键字
    private String mineid;// 料场id

    /**
     * Sent as loadinfo_type on each list request. It stays 0 until updateAct sets it.
     */
    private int loadinfoType;

    /**
     * A value of 0 routes list requests to getMineOrderList. Any other value routes them to
     * getMineCarOrderList.
     */
    private int showListType;

    /**
     * Holds the loadinfo of the re-order row. initStoneInfo compares it with each stone's name.
     */
    private String loadinfo;

    private String orderType = "0";

    /**
     * Cleared on each re-order tap and filled from the row's first car detail when one exists.
     * loadOrderInfo sends it only when it is non-empty.
     */
    private String drivingorderid = "";

    private Miner selectMiner;

    /**
     * Shared by both list requests and cleared at the start of each one, so a filter that has
     * since become empty is not sent again.
     */
    HashMap<String, String> requestMap = new HashMap<>();

    @Override
    public void initPresenter() {
        // getArguments() must not be null here, because every argument is read from it without a
        // check.
        orderState = getArguments().getString("ORDER_STATE");
        Logger.d("NewOrderListFragment orderState=" + orderState);
        act = getArguments().getString("ACT");
        showListType = getArguments().getInt("showListType",0);
        reseller_id = getArguments().getString("reseller_id");
        // With no cached user the host activity is finished. The rest of this method still runs.
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }
        // EventBus throws if the same object is registered twice. The catch keeps a repeated
        // initPresenter from crashing.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("setUserVisibleHint " + act + " isVisibleToUser=" + isVisibleToUser);
    }

    /**
     * Reloads page one each time the fragment becomes visible. This relies on initView having
     * already created orderListAdapter.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        orderListAdapter.getPageBean().setRefresh(true);//刷新
        mStartPage = 1;
        requestOrderLst();
    }

    /**
     * Lets the host switch the list kind, search text and loadinfo type, then reloads from page 1.
     * Load-more is turned back on because an earlier short page may have switched it off.
     */
    public void updateAct(String act, String search, int loadinfoType) {
        Logger.d("updateAct " + act);
        this.act = act;
        this.search = search;

        this.loadinfoType = loadinfoType;
        orderListAdapter.getPageBean().setRefresh(true);//刷新
        irc.setLoadMoreEnabled(true);//允许加载更多
        irc.setRefreshing(true);
        mStartPage = 1;
        requestOrderLst();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_mine_edit;
    }

    /**
     * The adapter is built with the act value held at this moment and is given this fragment.
     * Refresh and load-more callbacks go back to this class.
     */
    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));

        orderListAdapter = new OrderListByMineAdapter(getContext(), datas, act);
        orderListAdapter.setNewOrderListFragment(this);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        setItemDecoration();

        mStartPage = 1;
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (act.equals("car_order_slb") || "car_order_other".equals(act)) {
                    return;
                }
                // The position comes from the adapter and indexes datas directly. Null rows are
                // ignored.
                OrderBean.DahuOrderBean orderBean = datas.get(position);
                if (orderBean == null) {
                    return;
                }
                int driverOrderType = orderBean.getDriver_ordertype();
                int fixed_trace = orderBean.getFixed_trace();
                // For example, driver_ordertype 2 with fixed_trace 0 passes orderno and orderxh to
                // PriceOrderDetailByReceiverActivity. With fixed_trace 1 it goes through
                // startTraceDetailActivity, which also passes the row's drivingorderid.
                if (2 == driverOrderType) {
                    if (fixed_trace == 0) {
                        Intent intent = new Intent(getContext(), PriceOrderDetailByReceiverActivity.class);
                        intent.putExtra("orderno", orderBean.getOrderno());
                        intent.putExtra("orderxh", orderBean.getOrderxh());
                        startActivity(intent);
                    } else {
                        startTraceDetailActivity(orderBean, PriceOrderDetailByReceiverTraceActivity.class);
                    }

                    return;
                }

                if (3 == driverOrderType) { //3:车队订单
                    Intent intent = new Intent(getContext(), OrderDetailByFleetActivity.class);
                    intent.putExtra("ORDER_ID", orderBean.getOrderno());
                    // The fleet screen gets orderType 1 only when the row's type is not "0".
                    // Otherwise the extra is absent.
                    if (!"0".equals(orderBean.type)) {
                        intent.putExtra("orderType", 1);
                    }
                    startActivity(intent);
                    return;
                }

                if (4 == driverOrderType) { //4:司机订单
                    startTraceDetailActivity(orderBean, PriceOrderDetailByReceiverTraceDriverActivity.class);
                    return;
                }

                // In the generic path, drivingorderid comes from the first car of the first order
                // detail. It is added only when it is non-empty.
                Intent intent = new Intent(getContext(), OrderDetailByTActivity.class);

                List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetails = datas.get(position).getOrderdetail();
                if (orderdetails != null && orderdetails.size() > 0) {
                    OrderBean.DahuOrderBean.OrderdetailBean orderdetail = datas.get(position).getOrderdetail().get(0);
                    if (orderdetail != null) {
                        List<CarOrderInfo> carDetails = orderdetail.getCar_detail();
                        if (carDetails != null && carDetails.size() > 0) {
                            CarOrderInfo carOrderInfo = carDetails.get(0);
                            if (carOrderInfo != null) {
                                if (StringUtils.isNotEmpty(carOrderInfo.getDrivingOrderId())) {
                                    intent.putExtra("drivingorderid", carOrderInfo.getDrivingOrderId());
                                }
                            }
                        }
                    }
                }

                intent.putExtra("ORDER_ID", datas.get(position).getOrderno());
                // For several act values, the row type maps "0" to podetail, "1" to ponodetail and
                // "2" to pdodetail. For example, act mine_received_po with type "1" sends
                // ponodetail. An act or type combination not listed here adds no ACT extra.
                String selType = datas.get(position).type;
                if (act.equals("ltpdo") || act.equals("mine_received_pdo")) {
                    intent.putExtra("ACT", "pdodetail");
                } else if (act.equals("mine_received_po")) {
                    if ("0".equals(selType)) {
                        intent.putExtra("ACT", "podetail");
                    } else if ("1".equals(selType)) {
                        intent.putExtra("ACT", "ponodetail");
                    } else if ("2".equals(selType)) {
                        intent.putExtra("ACT", "pdodetail");
                    }
                } else if (act.equals("driver_placed") || act.equals("driver_received_pono") || act.equals("mine_received_pono")) {
                    intent.putExtra("ACT", "ponodetail");
                } else if (act.equals("bmix_related")) {
                    if ("0".equals(selType)) {
                        intent.putExtra("ACT", "podetail");
                    } else if ("1".equals(selType)) {
                        intent.putExtra("ACT", "ponodetail");
                    } else if ("2".equals(selType)) {
                        intent.putExtra("ACT", "pdodetail");
                    }
                } else if (act.equals("mine_placed")) {
                    intent.putExtra("ACT", "pdodetail");
                } else if (act.equals("car_order_slb") || "car_order_other".equals(act)) {
                    if ("0".equals(selType)) {
                        intent.putExtra("ACT", "podetail");
                    } else if ("1".equals(selType)) {
                        intent.putExtra("ACT", "ponodetail");
                    } else if ("2".equals(selType)) {
                        intent.putExtra("ACT", "pdodetail");
                    }
                } else if (act.equals("reseller_po") || "reseller_pono".equals(act)) {
                    if ("0".equals(selType)) {
                        intent.putExtra("ACT", "podetail");
                    } else if ("1".equals(selType)) {
                        intent.putExtra("ACT", "ponodetail");
                    }
                    intent.putExtra("reseller_act", act.equals("reseller_po") ? "reseller_po_detail" : "reseller_pono".equals(act) ? "reseller_pono_detail" : "");
                }else if (act.equals("driver_received_po")) {
                    if ("0".equals(selType)) {
                        intent.putExtra("ACT", "podetail");
                    } else if ("1".equals(selType)) {
                        intent.putExtra("ACT", "ponodetail");
                    }
                }

                // This flag is set on every generic detail launch, whatever the act.
                intent.putExtra("isFromStockyard", true);

                if (1 == datas.get(position).getDahu_driverpre()) {
                    //分销预约订单
                    intent.putExtra("isPreorder", true);
                }

                if (4 == datas.get(position).getOrder_type()) {
                    //未支付订单
                    intent.putExtra("unpaid_order", true);
                }

                startActivity(intent);
            }
        });

         linearLayoutNoData.setOnClickListener(this::onClick);

         setAgainOrder();
    }

    /**
     * Shared by the fixed-trace type 2 rows and the type 4 rows. It uses the row-level
     * drivingorderid rather than the one inside the car details.
     */
    private void startTraceDetailActivity(OrderBean.DahuOrderBean orderBean, Class<?> targetActivity) {
        Intent intent = new Intent(getContext(), targetActivity);
        intent.putExtra("orderno", orderBean.getOrderno());
        intent.putExtra("orderxh", orderBean.getOrderxh());
        intent.putExtra("drivingorderid", orderBean.getDrivingorderid());
        startActivity(intent);
    }

    /**
     * Wires the adapter's re-order button and its "more" menu to this fragment.
     */
    private void setAgainOrder() {
        orderListAdapter.setOnItemAgainOrderClickListener(new OrderListByMineAdapter.OnItemAgainOrderClickListener() {
            @Override
            public void onClickAgainOrder(int position) {
                // These fields are read later by asynchronous callbacks. A second re-order tap
                // before the replies arrive overwrites them.
                OrderListByMineFragment.this.type = datas.get(position).type;
                OrderBean.DahuOrderBean orderBean = datas.get(position);
                OrderListByMineFragment.this.selOrderno = orderBean.getOrderno();
                // This local mineid hides the list filter field. The stone lookup uses the row's
                // own yard, not the current filter.
                String mineid = orderBean.getMineid();            //料场id
                loadinfo = orderBean.getLoadinfo();
                orderdetailList = orderBean.getOrderdetail();    //订单明细
                drivingorderid = "";
                // A row with no order details does nothing at all here: no toast and no request.
                if (orderdetailList != null && orderdetailList.size() > 0) {
                    OrderBean.DahuOrderBean.OrderdetailBean detailBean = orderdetailList.get(0);
                    if (detailBean != null) {
                        OrderListByMineFragment.this.reseller_id = detailBean.getReseller_id(); //分销商id
                        OrderListByMineFragment.this.mineral_species_id = detailBean.getMineral_species_id();// 矿料id

                        List<CarOrderInfo> carDetails = detailBean.getCar_detail();
                        if (carDetails != null && carDetails.size() > 0) {
                            CarOrderInfo carOrderInfo = carDetails.get(0);
                            if (carOrderInfo != null) {
                                if (StringUtils.isNotEmpty(carOrderInfo.getDrivingOrderId())) {
                                    // drivingorderid was cleared above, so only an id found
                                    // for this re-order tap is used.
                                    drivingorderid = carOrderInfo.getDrivingOrderId();
                                }
                            }
                        }
                    }

                    // Type "2" opens the find-car create screen without a stone check. Other types
                    // need a non-empty yard id, and without one nothing happens.
                    if ("2".equals(type)) {
                        startCreateOrderActivity(AgainCreateOrderFindCarByTActivity.class, "pdodetail");
                    } else {
                        if (!TextUtils.isEmpty(mineid)) {
                            loadStoneInfo(mineid);
                        }
                    }
                }
            }

            @Override
            public void onClickMore(int position, String orderNO, String itemName) {
                //点击更多dialog中哪一个子项
                if ("申请发票".equals(itemName)) {
                    Intent intent = new Intent(getActivity(), InvoiceApplyActivity.class);
                    intent.putExtra("orderno", orderNO);
                    intent.putExtra("ACT", act);
                    intent.putExtra("ORDER_STATE", orderState);
                    startActivity(intent);
                } else if ("发票服务".equals(itemName)) {
                    Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
                    intent.putExtra("orderno", orderNO);
                    intent.putExtra("ACT", act);
                    intent.putExtra("ORDER_STATE", orderState);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks that the yard still sells every species in the chosen order, then opens or prepares
     * the create screen. An empty or null stone list stops with a toast.
     */
    private void initStoneInfo(List<StoneInfo> stones) {
        if (stones == null || stones.size() == 0) {
            showLongToast("该料场无石料可买!");
            return;
        }
        // Maps each species name to an open_status. A name already mapped to a status other than 1
        // keeps it. A name mapped to 1 is overwritten by a later entry. Example: entries A:1, A:0,
        // A:1 give A=1, then A=0, and the third entry is skipped, leaving A=0. A skipped entry
        // also skips the name check below.
        Map<String, Integer> map = new HashMap<>();
        for (StoneInfo stone : stones) {
            String name = stone.getMineral_species();
            if (map.containsKey(name)) {
                int openStatus = map.get(name);
                if (openStatus != 1) {//已有非停售的规格时跳过
                    continue;
                }
                map.put(stone.getMineral_species(), stone.getOpen_status());
            } else {
                map.put(stone.getMineral_species(), stone.getOpen_status());
            }

            // Any stone with a non-empty name that differs from a non-empty loadinfo stops the
            // whole re-order with a toast.
            if (!TextUtils.isEmpty(loadinfo) && !TextUtils.isEmpty(stone.getName())) {
                if (!loadinfo.equals(stone.getName())) {
                    showLongToast("分销商“" + loadinfo + "”已不存在，请重新下单");
                    return;
                }
            }
        }

        // Each detail's species must be in the map with a status other than 1. The first detail
        // that fails shows a toast and ends the check.
        for (OrderBean.DahuOrderBean.OrderdetailBean orderdetail : orderdetailList) {
            String key = orderdetail.getMineral_species();
            if (!map.containsKey(key)) {
                showLongToast("该石料不存在");
                return;
            } else {
                int stockState = map.get(key);
                if (stockState == 1) {
                    showLongToast("您的订单“" + key + "”规格已售罄");
                    return;
                }
            }
        }

        // Type "0" opens the create screen directly. Type "1" must first fetch the full order
        // through loadOrderInfo. Any other type does nothing here.
        if ("0".equals(type)) {
            startCreateOrderActivity(AgainCreateOrderByTActivity.class, "podetail");
        } else if ("1".equals(type)) {
            loadOrderInfo(type);
        }
    }

    /**
     * The act parameter hides the field of the same name. The screen receives the selected order
     * number and drivingorderid, even when drivingorderid is empty.
     */
    private void startCreateOrderActivity(Class<?> targetActivity, String act) {
        Intent intent = new Intent(getContext(), targetActivity);
        intent.putExtra("ACT", act);
        intent.putExtra("ORDER_ID", selOrderno);
        intent.putExtra("drivingorderid", drivingorderid);
        startActivity(intent);
    }

    /**
     * Holds the order last fetched by loadOrderInfo. It is passed whole to the big-bus create
     * screen.
     */
    private OrderInfo orderInfo;

    /**
     * Returns silently until an order has been loaded. The order is tagged "2" before it is sent.
     * selDriverCarInfo is null unless a car was chosen earlier.
     */
    private void startAgainCreateOrderBigBusByTActivity() {
        if (orderInfo == null) {
            return;
        }

        orderInfo.setTag("2");

        Intent intent = new Intent(getContext(), AgainCreateOrderBigBusByTActivity.class);
        intent.putExtra("ACT", "ponodetail");
        intent.putExtra("ORDER_ID", selOrderno);
        intent.putExtra("drivingorderid", drivingorderid);
        intent.putExtra("ORDER_INFO", orderInfo);
        intent.putExtra("selDriverCarInfo", this.selDriverCarInfo);
        startActivity(intent);
    }


    /**
     * Applies one page of results. A null or empty list during a refresh or on page 1 clears the
     * rows and shows the empty-state view. A page of 20 or more rows advances mStartPage. A
     * shorter page turns load-more off and shows the end footer. Example: 20 rows on page 1
     * replace the list and make mStartPage 2. Then 7 rows on page 2 are appended and load-more
     * stops.
     */
    public void returnCardListData(List<OrderBean.DahuOrderBean> cardItemList) {
        linearLayoutNoData.setVisibility(View.GONE);
        if (null == irc) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        if (cardItemList == null || cardItemList.size() == 0) {
            // A null list, which a failed response produces, changes nothing here unless this is a
            // refresh or page 1.
            if (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1) {
                irc.setRefreshing(false);
                orderListAdapter.clear();
                linearLayoutNoData.setVisibility(View.VISIBLE);
            }
        }

        if (null != cardItemList) {
            //判断每页是否小于定义值
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            if (orderListAdapter.getPageBean().isRefresh()) {//如果是刷新
                irc.setRefreshing(false);
                orderListAdapter.replaceAll(cardItemList);
            } else {
                orderListAdapter.addAll(cardItemList);
            }
        }
    }

    /**
     * Handles pull-to-refresh. Load-more is re-enabled because a short page earlier may have
     * switched it off.
     */
    @Override
    public void onRefresh() {
        orderListAdapter.getPageBean().setRefresh(true);//刷新
        irc.setLoadMoreEnabled(true);//允许加载更多
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    private String mineral_species_id;

    private void requestOrderLst() {
        if(showListType == 0){
            requestMineOrderList();
        }else {
            requestMineCarOrderList();
        }
    }

    /**
     * Sends the same parameters as requestMineCarOrderList. pgcount must stay in step with the
     * 20-row check in returnCardListData, or paging stops early or asks for missing pages.
     */
    private void requestMineOrderList() {
        requestMap.clear();
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(search)) {
            requestMap.put("search", search);
        }
        if (!TextUtils.isEmpty(mineid)) {
            requestMap.put("mineid", mineid);
        }
        requestMap.put("loadinfo_type", loadinfoType + "");

        requestMap.put("coststatus", orderState);
        requestMap.put("pgnow", String.valueOf(mStartPage));
        requestMap.put("pgcount", "20");
        Logger.d("request=" + requestMap);

        showLoadingDialog();
        // Both callbacks set isLoadMore back to true so the next load-more can run. A null
        // response returns early and leaves the list as it was.
        Api.getDefault(5).getMineOrderList(requestMap).enqueue(new BaseCallBack<BaseRespose<List<OrderBean.DahuOrderBean>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                irc.setRefreshing(false);
                isLoadMore = true;
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, BaseRespose<List<OrderBean.DahuOrderBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (response == null) {
                    return;
                }
                if (response.success()) {
                    oderList = response.data;
                    returnCardListData(oderList);
                } else {
                    returnCardListData(null);
                }
            }
        });

    }

    /**
     * Differs from requestMineOrderList only in the endpoint it calls.
     */
    private void requestMineCarOrderList(){
        requestMap.clear();
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(search)) {
            requestMap.put("search", search);
        }
        if (!TextUtils.isEmpty(mineid)) {
            requestMap.put("mineid", mineid);
        }
        requestMap.put("loadinfo_type", loadinfoType + "");

        requestMap.put("coststatus", orderState);
        requestMap.put("pgnow", String.valueOf(mStartPage));
        requestMap.put("pgcount", "20");
        Logger.d("request=" + requestMap);

        showLoadingDialog();
        Api.getDefault(5).getMineCarOrderList(requestMap)
                .enqueue(new BaseCallBack<BaseRespose<List<OrderBean.DahuOrderBean>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                irc.setRefreshing(false);
                isLoadMore = true;
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, BaseRespose<List<OrderBean.DahuOrderBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (response == null) {
                    return;
                }
                if (response.success()) {
                    oderList = response.data;
                    returnCardListData(oderList);
                } else {
                    returnCardListData(null);
                }
            }
        });
    }

    /**
     * Keeps the last page received from either list endpoint.
     */
    List<OrderBean.DahuOrderBean> oderList;

    /**
     * Allows only one load-more request at a time. onLoadMore clears it, and any reply or failure
     * sets it back.
     */
    private boolean isLoadMore = true;

    /**
     * Asks for mStartPage, which the last full page already advanced. Repeat calls are dropped
     * while a request is in flight.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            orderListAdapter.getPageBean().setRefresh(false);//加载下一页
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);//加载更多请求网络时调用
            isLoadMore = false;
            requestOrderLst();
        }
    }

    /**
     * A public full reload from page 1. The empty-state tap uses it as well.
     */
    public void refreshOrderList() {
        orderListAdapter.getPageBean().setRefresh(true);//刷新
        irc.setLoadMoreEnabled(true);//允许加载更多
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    private void setItemDecoration() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_layout_no_data:
                refreshOrderList();
                break;

            default:
                break;
        }
    }

    /**
     * Maps the tag to the detail act the same way as the tap routing. An unknown tag sends an
     * empty act. On success the loaded order is stored, and the big-bus create screen opens with
     * it.
     */
    public void loadOrderInfo(String tag) {
        showLoadingDialog();
        String act = "";
        if ("0".equals(tag)) {
            act = "podetail";
        } else if ("1".equals(tag)) {
            act = "ponodetail";
        } else if ("2".equals(tag)) {
            act = "pdodetail";
        }
        HashMap<String, String> requestOrderMap = new HashMap<>();
        requestOrderMap.put("mod", "order_ton");
        requestOrderMap.put("act", act);
        requestOrderMap.put("orderno", selOrderno);
        if (StringUtils.isNotEmpty(drivingorderid)) {
            requestOrderMap.put("drivingorderid", drivingorderid);
        }

        requestOrderMap.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getOrderDetail(requestOrderMap).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取订单信息失败!");
                } else {
                    orderInfo = response.data;
                    orderInfo.getTag();
                    startAgainCreateOrderBigBusByTActivity();
                }
            }
        });
    }

    /**
     * Holds the car picked through getCarChoose or the selection dialog. It is passed to the
     * big-bus create screen.
     */
    DriverCarInfo selDriverCarInfo;


    /**
     * 再次发单检查车主状态
     */
    private void checkDriverState() {
        // Reads the user's status and cars. If the request fails or returns no data, it still
        // opens the big-bus create screen with whatever order is loaded.
        HashMap<String, String> request = new HashMap<>();
        request.put("mod", "car");
        request.put("act", "plate_choose");
        request.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(request).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                startAgainCreateOrderBigBusByTActivity();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    startAgainCreateOrderBigBusByTActivity();
                } else if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    startAgainCreateOrderBigBusByTActivity();
                } else {
                    if (response.data == null) {
                        startAgainCreateOrderBigBusByTActivity();
                        return;
                    }

                    // Statuses "1", "2" and "3" each end here, opening a certification screen or
                    // an add-car prompt. In the prompt, the add-car screen opens from the negative
                    // action callback.
                    if (StringUtils.isNotEmpty(response.data.getUser_status())) {
                        if ("1".equals(response.data.getUser_status())) {//未实名认证
                            startActivity(new Intent(getActivity(), CertificationIDCardDialogActivity.class));
                            return;
                        } else if ("2".equals(response.data.getUser_status())) {//未添加车辆、驾驶证信息
                            startActivity(new Intent(getActivity(), CertificationDriverDialogActivity.class));
                            return;
                        } else if ("3".equals(response.data.getUser_status())) {//实名未添加车辆
                            showSimpleDialog("请您先添加车辆", "我再想想", "确定", new OnDialogClickListener() {

                                @Override
                                public void onPositiveActionClicked(DialogFragment fragment) {
                                }

                                @Override
                                public void onNegativeActionClicked(DialogFragment fragment) {
                                    Intent intent = new Intent(getActivity(), AddCarActivity.class);
                                    intent.putExtra("fromLaucher", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNeutralActionClicked(DialogFragment fragment) {
                                }
                            });
                            return;
                        }
                    }

                    // A user whose in_order value is "1" gets the server message and goes no
                    // further.
                    if ("1".equals(response.data.getIn_order())) {//当前车辆正在拉货中
                        ToastUitl.showLong(response.message);
                        return;
                    }

                    // With no cars, the add-car dialog opens. Otherwise the list goes to
                    // getCarChoose.
                    if (response.data.getArray() == null || response.data.getArray().size() == 0) {
                        startActivity(AddCarDialogActivity.class);
                    } else {
                        getCarChoose(response.data.getArray());
                    }
                }
            }
        });
    }

    /**
     * Confirms the plate with the server. On success it opens the big-bus create screen with
     * ponodetail. If it fails and the car has no owner, it offers to add one. Any other failure
     * shows nothing.
     */
    private void choseCarRuequest(final String car_plate) {
        if (TextUtils.isEmpty(car_plate)) {
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        requestMap.put("car_plate", car_plate);
        requestMap.put("mod", "car");
        requestMap.put("act", "confirm_choose");
        Api.getHost().selCarInfo(requestMap).enqueue(new BaseCallBack<BaseResposePlateChoose>() {
            @Override
            public void onFailure(Call<BaseResposePlateChoose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ToastUitl.showLong("请求失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseResposePlateChoose> call, BaseResposePlateChoose response) {
                super.onBaseResponse(call, response);

                if (response == null) {
                    ToastUitl.showLong("请求失败,请重试");
                    return;
                }

                if (response.success()) {//成功进入下单页面
                    startCreateOrderActivity(AgainCreateOrderBigBusByTActivity.class, "ponodetail");
                } else {
                    if (!response.has_owner) {
                        confirmAddOwner(response.message, car_plate);
                    }
                }
            }
        });
    }


    /**
     * 选择车辆
     */
    private void getCarChoose(List<DriverCarInfo> car_list) {
        // With one car, status "0" confirms that plate and status "1" shows a toast. With several
        // cars, the selection dialog opens if at least one has status "0". Example: statuses 1 and
        // 0 open the dialog, while 1 and 1 show a toast.
        if (car_list == null || car_list.size() <= 0) {
            return;
        }

        // A single car is stored in selDriverCarInfo before its status is checked. A status other
        // than "0" or "1" does nothing.
        if (car_list.size() == 1) {
            selDriverCarInfo = car_list.get(0);
            if (selDriverCarInfo == null) {
                ToastUitl.showLong("获取车辆信息失败");
                return;
            }

            if ("0".equals(selDriverCarInfo.status)) {
                choseCarRuequest(car_list.get(0).car_plate);
            } else if ("1".equals(selDriverCarInfo.status)) {
                ToastUitl.showLong("当前车牌正在拉货中");
            }
        } else {
            boolean allInOrder = true;

            for(DriverCarInfo driverCarInfo : car_list){
                if(StringUtils.isNotEmpty(driverCarInfo.status) && "0".equals(driverCarInfo.status)){
                    allInOrder = false;
                }
            }

            if (!allInOrder) {//可拉货的车辆
                showCarChooseDialog(car_list);
            } else {
                ToastUitl.showLong("当前车牌正在拉货中");
            }
        }
    }

    /**
     * Opens the car picker. Picking a car with no owner offers to add an owner. Otherwise, after
     * 500 ms, the picked car is stored and the big-bus create screen opens without the
     * confirm_choose request.
     */
    private void showCarChooseDialog(List<DriverCarInfo> showList) {
        if (showList == null || showList.size() == 0) {
            return;
        }

        SelectCarDialog selectCarDialog = new SelectCarDialog.Builder(getContext())
                .setCarList(showList)
                .setRightButton("", new OnDriverSelectListener() {
                    @Override
                    public void onSelectCarInfo(String info) {
                    }

                    @Override
                    public void onSelectDriver(final DriverCarInfo driverCarInfo, boolean noOwner, String message) {
                        if (noOwner) {
                            confirmAddOwner(message, driverCarInfo.car_plate);
                        } else {
                            // The Handler is created on the thread running the selection callback,
                            // so the delayed launch runs on that thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < 1; i++) {
                                        selDriverCarInfo = driverCarInfo;
                                    }
                                    startAgainCreateOrderBigBusByTActivity();
                                }
                            }, 500);

                        }
                    }
                })
                .create();
        selectCarDialog.show();
    }

    /**
     * Shows the message with two buttons. Only the right button does something: it opens the
     * add-owner screen for this plate.
     */
    private void confirmAddOwner(String message, final String car_plate) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getActivity())
                .setMessage(message)
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CarAddOwnerActivity.class);
                        intent.putExtra("car_plate", car_plate);
                        startActivity(intent);
                    }
                });

        builder.create().show();
    }

    /**
     * Lists the yard's stones, filtered by the reseller and species of the re-order row when those
     * are non-empty. A successful reply goes to initStoneInfo.
     */
    private void loadStoneInfo(String mine_id) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "order");
        map.put("act", "ltstone");
        map.put("id", mine_id);
        if (!TextUtils.isEmpty(reseller_id)) {
            map.put("reseller_id", reseller_id);
        }
        // mineral_species_id is set only when the re-order row has a first detail, so a row
        // without one keeps the value from an earlier tap.
        if (!TextUtils.isEmpty(mineral_species_id)) {
            map.put("mineral_species_id", mineral_species_id);
        }

        Api.getDefaultHost().getStonesByMine(map).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取石料信息失败!");
                } else {
                    initStoneInfo(response.data);
                }
            }
        });
    }

    /**
     * Runs on the main thread. Code 26 sets the yard filter and the search event sets the search
     * text. Neither reloads the list, so the next refresh picks them up. The change-token event
     * reloads from page 1 only when its message contains this class's full name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == 26) {
            mineid = event.message;
        } else if (event.code == MessageEvent.EVENT_MINE_ORDER_SEARCH) {
            // 根据搜索的条件查询
            search = event.message;
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // 刷新订单列表(统一处理)
            // 跳转到订单列表的Activity名
            if(event.message.contains(getClass().getName())){
                orderListAdapter.getPageBean().setRefresh(true);//刷新
                irc.setLoadMoreEnabled(true);//允许加载更多
                irc.setRefreshing(true);
                mStartPage = 1;
                irc.setRefreshing(true);
                requestOrderLst();
            }
        }
    }

    /**
     * Unregisters the EventBus subscriber registered in initPresenter, so events no longer reach a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
