/*
 * Shows one tab of a paged order list, chosen by the "ACT" and "ORDER_STATE" arguments, and routes
 * taps on rows to the matching detail screen. Each reload sets mStartPage and the adapter's
 * refresh flag, then requestOrderLst builds the shared requestMap. The reply lands in
 * returnCardListData, which compares the row count with the page size of 20 to decide whether
 * load-more continues. A reorder tap caches the row in fields, then fetches the mine's stones,
 * validates them, and opens a create screen, sometimes after fetching full order detail. EventBus,
 * registered in initPresenter and unregistered in onDestroy, delivers search text, type filters
 * and token-change reloads.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.base.BaseResposePlateChoose;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderBigBusByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderFindCarByTActivity;
import cn.jalrobex.slb.ui.activity.fleet.OrderDetailByFleetActivity;
import cn.jalrobex.slb.ui.activity.invoice.old.InvoiceApplyActivity;
import cn.jalrobex.slb.ui.activity.invoice.old.InvoiceListActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByReceiverActivity;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceActivity;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceDriverActivity;
import cn.jalrobex.slb.ui.adapter.OrderListByTAdapter;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as its own pull-to-refresh, load-more and click listener. initView wires these to irc, the
 * search icon and the empty-state panel, so every reload path ends in requestOrderLst.
 */
public class NewOrderListByTFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.linear_layout_search)
    LinearLayout linearLayoutSearch;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.irc)
    IRecyclerView irc;

    /**
     * Holds the rows the list shows. initView hands it to the adapter, and the click handlers read
     * rows from it by adapter position, so it has to stay in step with what the adapter displays.
     */
    private List<OrderBean.DahuOrderBean> datas = new ArrayList<>();
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private EditText mEditSearch;
    /**
     * One-based number of the next page to request. Every reload path sets it to 1, and
     * returnCardListData advances it only after a full page of 20 rows.
     */
    private int mStartPage = 1;
    /**
     * Status filter taken from the "ORDER_STATE" argument. Depending on act it is sent as
     * "coststatus", "status" or "finish_status", and for several acts it is left out when it is
     * "0".
     */
    private String orderState;
    private OrderListByTAdapter orderListAdapter;
    /**
     * Tab key from the "ACT" argument or from updateAct. It chooses the endpoint, the request keys
     * and the detail screen that a tapped row opens.
     */
    private String act;
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    /**
     * selOrderno, type, loadinfo, orderdetailList, reseller_id, mineral_species_id and
     * drivingorderid are filled by onClickAgainOrder and read later by the asynchronous reorder
     * steps. A second reorder tap before those steps finish overwrites what the first flow will
     * use.
     */
    private String selOrderno;
    private String mineid;
    /**
     * Type filter that requestOrderListByReceived sends as "type", replaced by
     * EVENT_ORDERLIST_TYPE events. It is separate from the type field, which holds the kind of the
     * order being reordered.
     */
    private String orderType = "0";
    private String type;
    private String loadinfo;
    private List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetailList;
    /**
     * Starts empty, so the "drivingorderid" extra is an empty string rather than null. It is only
     * overwritten when a non-empty id is found, so otherwise it keeps the value from an earlier
     * reorder tap.
     */
    private String drivingorderid = "";
    /**
     * requestMap is shared across requests and never cleared, so keys from an earlier act or
     * search (for example "reseller_id") stay in later requests unless overwritten.
     */
    HashMap<String, String> requestMap = new HashMap<>();
    /**
     * Set when a list reply carries errid 402; in that case the list is not updated. A later
     * EVENT_CHANGE_TOKEN event naming this class then reloads once and clears the flag.
     */
    private boolean orderListChangeToken = false;   //刷新订单
    /**
     * Keyword from EVENT_ORDERLIST_SEARCH. Only requestOrderListByReceived sends it, and storing
     * it does not trigger a reload.
     */
    private String search;
    /**
     * Guards against overlapping load-more requests. onLoadMore clears it, and both the response
     * and failure callbacks set it again.
     */
    private boolean isLoadMore = true;
    View searchBar;
    /**
     * Full detail of the order being reordered. loadOrderInfo fills it and
     * startAgainCreateOrderBigBusByTActivity passes it on.
     */
    private OrderInfo orderInfo;
    private String mineral_species_id;
    /**
     * Car picked in the car-choice flow, passed on as "selDriverCarInfo". It can still be null
     * when the big-bus screen opens without going through that flow.
     */
    DriverCarInfo selDriverCarInfo;
    private String reseller_id;

    public NewOrderListByTFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the tab arguments, so the fragment must be created with a non-null arguments bundle.
     * With no current user it finishes the host activity but still goes on to register with
     * EventBus. EventBus throws when an instance is already registered, and the catch absorbs
     * that. The matching unregister is in onDestroy.
     */
    @Override
    public void initPresenter() {
        orderState = getArguments().getString("ORDER_STATE");
        Logger.d("NewOrderListFragment orderState=" + orderState);
        act = getArguments().getString("ACT");
        mineid = getArguments().getString("mineid");
        reseller_id = getArguments().getString("reseller_id");
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        Logger.d("setUserVisibleHint " + act + " isVisibleToUser=" + visible);
    }

    /**
     * Reloads from page 1 each time the fragment becomes visible. The refresh flag is set only
     * once initView has built the adapter, so a call before that requests page 1 without marking
     * it as a refresh.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (orderListAdapter != null) {
            orderListAdapter.getPageBean().setRefresh(true);
        }
        mStartPage = 1;
        requestOrderLst();
    }

    /**
     * Switches the tab key and reloads page 1 as a refresh. It re-enables load-more in case the
     * previous tab ended on a short page. It needs initView to have run, because it uses both the
     * adapter and irc.
     */
    public void updateAct(String act) {
        Logger.d("updateAct " + act);
        this.act = act;
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        requestOrderLst();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_new;
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new OrderListByTAdapter(getContext(), datas, act);
        orderListAdapter.setNewOrderListFragment(this);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        setItemDecoration();
        mStartPage = 1;
        // Routes a tapped row to a detail screen. Rows on the car_order_slb and car_order_other
        // tabs open nothing. Otherwise driver_ordertype decides: 2 opens the receiver detail, or
        // its trace variant when fixed_trace is non-zero; 3 opens the fleet detail; 4 opens the
        // driver trace detail; any other value opens the general OrderDetailByTActivity below.
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                if (act.equals("car_order_slb") || "car_order_other".equals(act)) {

                } else {
                    OrderBean.DahuOrderBean dahuOrderBean = datas.get(position);
                    if (dahuOrderBean == null) {
                        return;
                    }


                    int driver_ordertype = dahuOrderBean.getDriver_ordertype();
                    int fixed_trace = dahuOrderBean.getFixed_trace();

                    if (driver_ordertype==2) {

                        //收货订单

                        if (0 == fixed_trace) {
                            Intent intent = new Intent(getContext(), PriceOrderDetailByReceiverActivity.class);
                            intent.putExtra("orderno", dahuOrderBean.getOrderno());
                            intent.putExtra("orderxh", dahuOrderBean.getOrderxh());
                            startActivity(intent);
                        } else {
                            startTraceDetailActivity(dahuOrderBean, PriceOrderDetailByReceiverTraceActivity.class);
                        }
                        return;
                    }

                    if (driver_ordertype==3){
                        Intent intent = new Intent(getContext(), OrderDetailByFleetActivity.class);
                        intent.putExtra("ORDER_ID", dahuOrderBean.getOrderno());
                        // The fleet screen gets orderType 1 for any type other than "0", including
                        // a null type.
                        if(!"0".equals(dahuOrderBean.type)){
                            intent.putExtra("orderType", 1);
                        }
                        startActivity(intent);
                        return;
                    }

                    if (driver_ordertype == 4) {
                        startTraceDetailActivity(dahuOrderBean, PriceOrderDetailByReceiverTraceDriverActivity.class);
                        return;
                    }

                    // The general detail screen receives the driver order type and the order
                    // number. It also gets the driving order id of the first car of the first
                    // order line when that id is present; later cars and lines are not consulted.
                    Intent intent = new Intent(getContext(), OrderDetailByTActivity.class);
                    intent.putExtra("driverOrdertype",driver_ordertype);

                    if (datas.get(position).getOrderdetail() != null && datas.get(position).getOrderdetail().size()>0) {
                        OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean = datas.get(position).getOrderdetail().get(0);
                         if(orderdetailBean!=null){
                             List<CarOrderInfo> car_detail = orderdetailBean.getCar_detail();
                             if (car_detail != null && car_detail.size() > 0) {
                                 CarOrderInfo carOrderInfo = car_detail.get(0);
                                 if (carOrderInfo != null&&StringUtils.isNotEmpty(carOrderInfo.getDrivingOrderId())) {
                                     intent.putExtra("drivingorderid", carOrderInfo.getDrivingOrderId());
                                 }
                             }
                         }
                    }

                    intent.putExtra("ORDER_ID", datas.get(position).getOrderno());
                    String type = datas.get(position).type;

                    // The "ACT" extra comes from the tab and, on mixed tabs, from the row's type.
                    // For example, on "bmix_related" a row with type "1" gets "ponodetail" and
                    // type "2" gets "pdodetail". A type outside "0" to "2" adds no "ACT" extra at
                    // all.
                    if (act.equals("ltpdo") || act.equals("mine_received_pdo")) {
                        intent.putExtra("ACT", "pdodetail");
                    } else if (act.equals("mine_received_po")) {
                        intent.putExtra("ACT", "podetail");
                    } else if (act.equals("driver_placed") || act.equals("driver_received_pono") || act.equals("mine_received_pono")) {
                        intent.putExtra("ACT", "ponodetail");
                    } else if (act.equals("bmix_related")) {
                        if ("0".equals(type)) {
                            intent.putExtra("ACT", "podetail");
                        } else if ("1".equals(type)) {
                            intent.putExtra("ACT", "ponodetail");
                        } else if ("2".equals(type)) {
                            intent.putExtra("ACT", "pdodetail");
                        }
                    } else if (act.equals("mine_placed")) {
                        intent.putExtra("ACT", "pdodetail");
                    } else if (act.equals("car_order_slb") || "car_order_other".equals(act)) {

                        if ("0".equals(type)) {
                            intent.putExtra("ACT", "podetail");
                        } else if ("1".equals(type)) {
                            intent.putExtra("ACT", "ponodetail");
                        } else if ("2".equals(type)) {
                            intent.putExtra("ACT", "pdodetail");
                        }
                    } else if (act.equals("reseller_po")  || "reseller_pono".equals(act)) {

                        if ("0".equals(type)) {
                            intent.putExtra("ACT", "podetail");
                        } else if ("1".equals(type)) {
                            intent.putExtra("ACT", "ponodetail");
                        }
                        // Reseller tabs also pass "reseller_act": "reseller_po" maps to
                        // "reseller_po_detail" and "reseller_pono" maps to "reseller_pono_detail".
                        intent.putExtra("reseller_act", act.equals("reseller_po") ? "reseller_po_detail" : "reseller_pono".equals(act) ? "reseller_pono_detail" : "");


                    } else if (act.equals("driver_received_po")) {

                        if ("0".equals(type)) {
                            intent.putExtra("ACT", "podetail");
                        } else if ("1".equals(type)) {
                            intent.putExtra("ACT", "ponodetail");
                        }
                    }

                    // Both flags are added only when they are set, so the detail screen finds them
                    // absent otherwise.
                    if (1 == datas.get(position).getDahu_driverpre()) {
                        intent.putExtra("isPreorder", true);
                    }

                    //是否未支付
                    if (4 == datas.get(position).getOrder_type()) {
                        intent.putExtra("unpaid_order", true);
                    }

                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // Tapping the empty-state panel runs refreshOrderList again.
        linearLayoutNoData.setOnClickListener(this);

        setAgainOrder();
        searchCarPlate();
    }

    /**
     * Opens a trace detail screen keyed by order number, order index and the row's own driving
     * order id. The general detail path, by contrast, reads that id from the first car.
     */
    private void startTraceDetailActivity(OrderBean.DahuOrderBean dahuOrderBean, Class<?> cls) {
        Intent intent = new Intent(getContext(),cls);
        intent.putExtra("orderno", dahuOrderBean.getOrderno());
        intent.putExtra("orderxh", dahuOrderBean.getOrderxh());
        intent.putExtra("drivingorderid", dahuOrderBean.getDrivingorderid());
        startActivity(intent);
    }

    /**
     * The keyboard search action hides the keyboard and reloads page 1 as a refresh. The request
     * builders read the typed plate when they assemble the request.
     */
    private void searchCarPlate() {
        imgSearch.setOnClickListener(this);
        editLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    irc.setLoadMoreEnabled(true);
                    irc.setRefreshing(true);
                    orderListAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestOrderLst();
                    return true;
                }
                return false;
            }
        });
    }

    private void setAgainOrder() {
        orderListAdapter.setOnItemAgainOrderClickListener(new OrderListByTAdapter.OnItemAgainOrderClickListener() {
            // Copies the tapped row into fields for the later asynchronous steps. Only the first
            // order line and its first car supply the reseller, species and driving-order ids.
            // Type "2" opens the find-car reorder screen at once. Any other type first fetches the
            // mine's stones through loadStoneInfo, whose result goes to initStoneInfo. Nothing
            // happens when the row has no order lines, or, on the stone path, when it has no
            // mineid.
            @Override
            public void onClickAgainOrder(int position) {

                type = datas.get(position).type;

                OrderBean.DahuOrderBean dahuOrderBean = datas.get(position);

                selOrderno = dahuOrderBean.getOrderno(); //订单编号

                // This local mineid comes from the row and shadows the field that was read from
                // the arguments.
                String mineid = dahuOrderBean.getMineid();
                loadinfo = dahuOrderBean.getLoadinfo();

                orderdetailList = dahuOrderBean.getOrderdetail();
                if (orderdetailList != null && orderdetailList.size() > 0) {
                    OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean = orderdetailList.get(0);
                    if (orderdetailBean != null) {
                        reseller_id = orderdetailBean.getReseller_id();
                        mineral_species_id = orderdetailBean.getMineral_species_id();
                        List<CarOrderInfo> car_detail = orderdetailBean.getCar_detail();
                        if (car_detail != null && car_detail.size() > 0) {
                            CarOrderInfo carOrderInfo = car_detail.get(0);
                            if (carOrderInfo != null&&StringUtils.isNotEmpty(carOrderInfo.getDrivingOrderId()))
                                drivingorderid = carOrderInfo.getDrivingOrderId(); //行驶订单号
                        }
                    }

                    if ("2".equals(type)) {

                        startCreateOrderActivity(AgainCreateOrderFindCarByTActivity.class, "pdodetail");

                    } else {

                        //获取该矿场的所有商品

                        if (!TextUtils.isEmpty(mineid)) {
                            loadStoneInfo(mineid);
                        }


                    }


                }
            }

            // The tag string the adapter passes picks the screen. The first tag opens
            // InvoiceApplyActivity and the second opens InvoiceListActivity, both with the order
            // number, tab and status. Any other tag is ignored.
            @Override
            public void onClickMore(int position, String orderno, String tag) {

                if ("申请发票".equals(tag)) {

                    Intent intent = new Intent(getActivity(), InvoiceApplyActivity.class);
                    intent.putExtra("orderno", orderno);
                    intent.putExtra("ACT", act);
                    intent.putExtra("ORDER_STATE", orderState);
                    startActivity(intent);

                } else if ("发票服务".equals(tag)) {
                    Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
                    intent.putExtra("orderno", orderno);
                    intent.putExtra("ACT", act);
                    intent.putExtra("ORDER_STATE", orderState);
                    startActivity(intent);

                }


            }
        });
    }

    /**
     * Checks a reorder against the mine's current stones before any create screen opens; a null or
     * empty list ends with a toast. If every check passes, type "0" opens
     * AgainCreateOrderByTActivity and type "1" fetches full order detail first.
     */
    private void initStoneInfo(List<StoneInfo> result) {
        if (result == null || result.size() == 0) {
            showLongToast("该料场无石料可买!");
            return;
        }
        // Maps each species to an open_status. A later stone of the same species replaces the
        // stored value only while that value is 1, so a species ends at 1 only when every one of
        // its entries is 1. For example, statuses 1 then 0 give 0, and 0 then 1 also give 0.
        Map<String, Integer> hashMap = new HashMap<>();
        for (StoneInfo stone : result) {
            String mineral_species = stone.getMineral_species();
            if (hashMap.containsKey(mineral_species)) {
                Integer open_status = hashMap.get(mineral_species);
                if (open_status != 1) {
                    continue;
                }
                hashMap.put(stone.getMineral_species(), stone.getOpen_status());
            } else {
                hashMap.put(stone.getMineral_species(), stone.getOpen_status());
            }

            // A stone whose non-empty name differs from the order's non-empty loadinfo aborts the
            // reorder with a toast. Stones skipped by the continue above are not checked.
            if (!TextUtils.isEmpty(loadinfo) && !TextUtils.isEmpty(stone.getName())) {
                if (!loadinfo.equals(stone.getName())) {
                    showLongToast("分销商“" + loadinfo + "”已不存在，请重新下单");
                    return;
                }
            }

        }


        // Each line of the original order must name a species that is in the map and not at status
        // 1; the first line that fails shows a toast and stops. orderdetailList is non-empty here,
        // because onClickAgainOrder only reaches this path in that case.
        for (OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean : orderdetailList) {
            String mineral_species = orderdetailBean.getMineral_species();
            if (!hashMap.containsKey(mineral_species)) {
                //料场没有这个石料
                showLongToast("该石料不存在");
                return;
            }
            int open_status = hashMap.get(mineral_species);
            if (open_status == 1) {
                // 售罄
                showLongToast("您的订单“" + mineral_species + "”规格已售罄");
                return;
            }
        }

        if ("0".equals(type)) {
            startCreateOrderActivity(AgainCreateOrderByTActivity.class, "podetail");
        } else if ("1".equals(type)) {

            loadOrderInfo(type);
        }

    }


    /**
     * Opens a reorder screen with the cached order number, driving order id and the last stone
     * list. The cast requires whatever list is stored in mStoneInfos to implement Serializable.
     */
    private void startCreateOrderActivity(Class<?> cls, String act) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("ACT", act);
        intent.putExtra("ORDER_ID", selOrderno);
        intent.putExtra("drivingorderid", drivingorderid);
        intent.putExtra("stoneInfos", (Serializable) mStoneInfos);
        startActivity(intent);
    }

    /**
     * Needs orderInfo from loadOrderInfo and returns silently without it. It marks the detail with
     * tag "2" before handing it over together with the selected car, which may be null.
     */
    private void startAgainCreateOrderBigBusByTActivity() {
        if (orderInfo == null)
            return;

        orderInfo.setTag("2");

        Intent intent = new Intent(getContext(), AgainCreateOrderBigBusByTActivity.class);
        intent.putExtra("ACT", "ponodetail");
        intent.putExtra("ORDER_ID", selOrderno);
        intent.putExtra("drivingorderid", drivingorderid);
        intent.putExtra("ORDER_INFO", orderInfo);
        intent.putExtra("selDriverCarInfo", selDriverCarInfo);
        intent.putExtra("stoneInfos", (Serializable) mStoneInfos);

        startActivity(intent);
    }


    /**
     * Applies one page of results. Rows replace the list when the adapter's refresh flag is set
     * and are appended otherwise. A page of at least 20 rows, matching the pgcount sent, advances
     * mStartPage and keeps load-more on; a shorter page disables load-more and shows the end
     * footer. For example, 20 rows on page 1 set mStartPage to 2, and a following load-more that
     * returns 7 rows appends them and shows the end.
     */
    public void returnCardListData(List<OrderBean.DahuOrderBean> cardItemList) {
        // The panel is hidden first, so only the empty-case check below can show it again.
        linearLayoutNoData.setVisibility(View.GONE);
        if (irc == null)
            return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // An empty or null result clears the list and shows the empty panel, but only on a refresh
        // or on page 1.
        if ((cardItemList == null || cardItemList.size() == 0)
                && (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            //没加载出来
            irc.setRefreshing(false);
            orderListAdapter.clear();
            linearLayoutNoData.setVisibility(View.VISIBLE);
        }

        // A null result, which is passed when the server rejects the request, skips the paging and
        // data update below.
        if (cardItemList != null) {
            if (cardItemList.size() >= 20) {
                //可能还有更多
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            if (orderListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                orderListAdapter.replaceAll(cardItemList);
            } else {
                orderListAdapter.addAll(cardItemList);
            }
        }

    }

    /**
     * Pull-to-refresh restarts from page 1 and re-enables load-more, which a short earlier page
     * may have turned off.
     */
    @Override
    public void onRefresh() {
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    /**
     * Only "driver_received_po" goes to the received-order endpoint; every other act uses
     * requestOrderListByReseller.
     */
    private void requestOrderLst() {

        if ("driver_received_po".equals(act)) {
            requestOrderListByReceived();
        } else {
            requestOrderListByReseller();
        }
    }


    /**
     * Builds the list request into the shared requestMap. Car-order tabs use mod "mine" and show
     * the plate search bar; other tabs use mod "orderlt_ton" with filters chosen by act. For
     * example, act "reseller_po" with state "1" on page 1 sends mod=orderlt_ton, act=reseller_po,
     * mineid, coststatus=1, reseller_id when known, pgnow=1, pgcount=20 and userid.
     */
    private void requestOrderListByReseller() {

        if ("car_order_slb".equals(act) || "car_order_other".equals(act)) {
            requestMap.put("mod", "mine");
            requestMap.put("act", act);
            requestMap.put("coststatus", orderState);
            linearLayoutSearch.setVisibility(View.VISIBLE);
            // The plate filter is only sent when the search box has text; an earlier value is
            // removed from the shared map otherwise.
            if (!TextUtils.isEmpty(editLocation.getText().toString().trim())) {
                requestMap.put("car_plate", editLocation.getText().toString().trim());
            } else {
                requestMap.remove("car_plate");
            }
        } else {
            requestMap.put("mod", "orderlt_ton");
            requestMap.put("act", act);

            if ("driver_placed".equals(act) || "mine_placed".equals(act) || "mine_received_po".equals(act)
                    || "mine_received_pdo".equals(act) || "mine_received_pono".equals(act) || "bmix_related".equals(act)) {
                // For these tabs a state of "0" puts no coststatus key of its own.
                if (!"0".equals(orderState))
                    requestMap.put("coststatus", orderState);
            } else if ("driver_received_po".equals(act)) {
                requestMap.put("finish_status", orderState);
            } else if ("reseller_po".equals(act) || "reseller_pono".equals(act)) {
                requestMap.put("mineid", mineid);
                requestMap.put("coststatus", orderState);
                if (!TextUtils.isEmpty(reseller_id)) {
                    requestMap.put("reseller_id", reseller_id);
                }
            } else if (!"0".equals(orderState)) {
                requestMap.put("status", orderState);
            }
        }
        requestMap.put("pgnow", String.valueOf(mStartPage));
        // This page size must match the 20-row threshold in returnCardListData, which uses it to
        // decide whether another page exists.
        requestMap.put("pgcount", "20");
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());

        Logger.d("request=" + requestMap);
        showLoadingDialog();
        Api.getDefaultHost().getOrderList(requestMap)
                .enqueue(new BaseCallBack<BaseRespose<List<OrderBean.DahuOrderBean>>>() {
                    // A transport failure only stops the spinner and reopens the guard; the list
                    // and mStartPage stay as they were.
                    @Override
                    public void onFailure(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        irc.setRefreshing(false);
                        isLoadMore = true;
                        dismissLoadingDialog();
                    }

                    // Dismisses the dialog and reopens the load-more guard, then stops if the
                    // reply is null. errid 402 leaves the list untouched and only sets
                    // orderListChangeToken. A successful reply renders its data. Any other failure
                    // renders null, which clears the list and shows the empty panel on page 1 or
                    // during a refresh.
                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, BaseRespose<List<OrderBean.DahuOrderBean>> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        isLoadMore = true;
                        if (respose == null)
                            return;
                        if (respose.errid == 402) {
                            orderListChangeToken = true;
                        } else {
                            orderListChangeToken = false;
                            if (respose.success()) {
                                oderList = respose.data;
                                returnCardListData(oderList);
                            } else {
                                returnCardListData(null);
                            }
                        }

                    }
                });

    }

    /**
     * Uses the same paging keys as the reseller path, but sends them through Api.getDefault(5) to
     * the received-order endpoint. It also adds the event-driven "search" and "type" filters,
     * removing each from the shared map when blank so a cleared filter stops being sent.
     */
    private void requestOrderListByReceived() {

        if ("car_order_slb".equals(act) || "car_order_other".equals(act)) {
            requestMap.put("mod", "mine");
            requestMap.put("act", act);
            requestMap.put("coststatus", orderState);
            linearLayoutSearch.setVisibility(View.VISIBLE);
            // Unlike the reseller path, this puts the plate even when the box is blank, so an
            // empty "car_plate" is sent.
            requestMap.put("car_plate", editLocation.getText().toString().trim());
        } else if ("driver_placed".equals(act) || "mine_placed".equals(act) || "mine_received_po".equals(act)
                || "mine_received_pdo".equals(act) || "mine_received_pono".equals(act) || "bmix_related".equals(act)) {
            if (!"0".equals(orderState))
                requestMap.put("coststatus", orderState);
        } else if ("driver_received_po".equals(act)) {
            requestMap.put("status", orderState);
        } else {
            if (!"0".equals(orderState))
                requestMap.put("status", orderState);
        }

        requestMap.put("pgnow", String.valueOf(mStartPage));
        requestMap.put("pgcount", "20");
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());

        if (!TextUtils.isEmpty(search)) {
            requestMap.put("search", search);
        } else {
            requestMap.remove("search");
        }
        if (!TextUtils.isEmpty(orderType)) {
            requestMap.put("type", orderType);
        } else {
            requestMap.remove("type");
        }
        Logger.d("request=" + requestMap);
        showLoadingDialog();
        Api.getDefault(5).getReceivedOrderList(requestMap)
                .enqueue(new BaseCallBack<BaseRespose<List<OrderBean.DahuOrderBean>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        irc.setRefreshing(false);
                        isLoadMore = true;
                        dismissLoadingDialog();
                    }

                    // Handles the reply exactly as the callback in requestOrderListByReseller
                    // does, including the errid 402 case.
                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, BaseRespose<List<OrderBean.DahuOrderBean>> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        isLoadMore = true;
                        if (respose == null)
                            return;
                        if (respose.errid == 402) {
                            orderListChangeToken = true;
                        } else {
                            orderListChangeToken = false;
                            if (respose.success()) {
                                oderList = respose.data;
                                returnCardListData(oderList);
                            } else {
                                returnCardListData(null);
                            }
                        }

                    }
                });

    }


    /**
     * Last page of rows received by either list request; returnCardListData works from the value
     * just stored here.
     */
    List<OrderBean.DahuOrderBean> oderList;

    private void setItemDecoration() {
    }


    /**
     * Requests mStartPage, which the last full page has already advanced, in append mode. While a
     * request is outstanding isLoadMore is false, so further calls are ignored.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            isLoadMore = false;
            orderListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            requestOrderLst();
        }
    }


    /**
     * Reloads from page 1 in refresh mode with load-more re-enabled. The empty panel, type-filter
     * events and token-change events all use it.
     */
    public void refreshOrderList() {
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The full-screen loading tip appears only on a refresh with nothing listed yet; during
     * load-more the current rows stay visible.
     */
    public void showLoading(String msg) {
        if (orderListAdapter.getPageBean().isRefresh()) {
            if (orderListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * On a refresh the error goes to the tip when the list is empty, and the spinner stops. During
     * load-more only the footer shows the error.
     */
    public void showErrorTip(String msg) {
        Logger.d("showErrorTip:" + msg);
        if (orderListAdapter.getPageBean().isRefresh()) {
            if (orderListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    /**
     * The search icon does the same as the keyboard search action in searchCarPlate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                irc.setLoadMoreEnabled(true);
                irc.setRefreshing(true);
                orderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestOrderLst();
                break;
            case R.id.linear_layout_no_data:
                refreshOrderList();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Restarts from page 1 in refresh mode but, unlike refreshOrderList, does not re-enable
     * load-more.
     */
    private void searchCardByKeyWords(String keyWord) {
        orderListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    /**
     * Fetches full detail of the cached order and, on success, hands it to
     * startAgainCreateOrderBigBusByTActivity. The type code maps to the detail act: "0" to
     * podetail, "1" to ponodetail, "2" to pdodetail, anything else to empty. The parameter shadows
     * the orderType filter field, and a local map leaves the shared list request map unchanged.
     */
    public void loadOrderInfo(String orderType) {

        showLoadingDialog();

        String pathState;
        if ("0".equals(orderType)) {
            pathState = "podetail";
        } else if ("1".equals(orderType)) {
            pathState = "ponodetail";
        } else if ("2".equals(orderType)) {
            pathState = "pdodetail";
        } else {
            pathState = "";
        }

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mod", "order_ton");
        requestMap.put("act", pathState);
        requestMap.put("orderno", selOrderno);
        if (StringUtils.isNotEmpty(drivingorderid)) {
            requestMap.put("drivingorderid", drivingorderid);
        }

        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getOrderDetail(requestMap)
                .enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {

                    @Override
                    public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        showLongToast("获取石料信息失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showLongToast("获取订单信息失败!");
                            return;
                        }

                        if (respose.success()) {

                            orderInfo = respose.data;

                            orderInfo.getTag();
                            startAgainCreateOrderBigBusByTActivity();
                        } else {
                            showLongToast("获取订单信息失败!");
                        }
                    }
                });

    }

    /**
     * Checks whether the driver may take the reorder. Any failed, null, unsuccessful or data-less
     * reply falls through to startAgainCreateOrderBigBusByTActivity. user_status "1", "2" and "3"
     * open identity certification, driver certification and an add-car prompt. in_order "1" shows
     * the server message and stops. With no cars it opens AddCarDialogActivity; otherwise it goes
     * to getCarChoose.
     */
    private void checkDriverState() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "plate_choose");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(params).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                startAgainCreateOrderBigBusByTActivity();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    startAgainCreateOrderBigBusByTActivity();
                    return;
                }

                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    startAgainCreateOrderBigBusByTActivity();
                    return;
                }

                if (respose.data == null) {
                    startAgainCreateOrderBigBusByTActivity();
                    return;
                }

                if (StringUtils.isNotEmpty(respose.data.getUser_status())) {
                    if ("1".equals(respose.data.getUser_status())) {
                        startActivity(new Intent(getActivity(), CertificationIDCardDialogActivity.class));
                        return;
                    } else if ("2".equals(respose.data.getUser_status())) {
                        startActivity(new Intent(getActivity(), CertificationDriverDialogActivity.class));
                        return;
                    } else if ("3".equals(respose.data.getUser_status())) {

                        showSimpleDialog("请您先添加车辆", "我再想想", "确定", new OnDialogClickListener() {
                            @Override
                            public void onPositiveActionClicked(DialogFragment fragment) {

                            }

                            // In this prompt the negative action is the one that opens
                            // AddCarActivity; the positive action does nothing.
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
                if ("1".equals(respose.data.getIn_order())) {          //司机是否在装车
                    ToastUitl.showLong(respose.message);
                    return;
                } else {

                    if (respose.data.getArray() == null || respose.data.getArray().size() == 0) {
                        startActivity(AddCarDialogActivity.class);
                        return;
                    } else {
                        getCarChoose(respose.data.getArray());
                    }

                }

            }
        });

    }


    /**
     * Confirms a plate choice with the server, returning at once for a blank plate. Success opens
     * the big-bus reorder screen through startCreateOrderActivity, which passes no ORDER_INFO. A
     * refusal with has_owner false offers to add an owner; a refusal while an owner exists does
     * nothing further.
     */
    private void choseCarRuequest(String carNumber) {

        if (TextUtils.isEmpty(carNumber)) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("car_plate", carNumber);
        params.put("mod", "car");
        params.put("act", "confirm_choose");

        Api.getHost().selCarInfo(params).enqueue(new BaseCallBack<BaseResposePlateChoose>() {
            @Override
            public void onFailure(Call<BaseResposePlateChoose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ToastUitl.showLong("请求失败,请重试");

            }

            @Override
            public void onBaseResponse(Call<BaseResposePlateChoose> call, BaseResposePlateChoose
                    respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    ToastUitl.showLong("请求失败,请重试");
                    return;
                }
                if (respose.success()) {


                    startCreateOrderActivity(AgainCreateOrderBigBusByTActivity.class, "ponodetail");

                } else if (!respose.has_owner) {

                    confirmAddOwner(respose.message, carNumber);

                }

            }
        });
    }

    /**
     * With exactly one car, status "0" confirms that plate, "1" shows a toast, and any other
     * status does nothing. With several cars, the dialog opens only if at least one has status
     * "0". A null or empty list does nothing.
     */
    private void getCarChoose(List<DriverCarInfo> mBeans) {

        if (mBeans != null && mBeans.size() > 0) {
            int len = mBeans.size();
            if (len == 1) {      //只有一个车辆
                selDriverCarInfo = mBeans.get(0);
                if (selDriverCarInfo == null) {
                    ToastUitl.showLong("获取车辆信息失败");
                    return;
                }
                if ("0".equals(selDriverCarInfo.status)) {
                    String carNum = mBeans.get(0).car_plate;  //选中一个车辆
                    choseCarRuequest(carNum);
                } else if ("1".equals(selDriverCarInfo.status)) {  //司机正在拉货中
                    ToastUitl.showLong("当前车牌正在拉货中");
                }
            } else {
                boolean hasFreeCar = false;
                for (int i = 0; i < mBeans.size(); i++) {
                    DriverCarInfo carInfo = mBeans.get(i);
                    if (StringUtils.isNotEmpty(carInfo.status)) {
                        if ("0".equals(carInfo.status)) {  //当前车辆为空闲状态
                            hasFreeCar = true;
                        }
                    }
                }
                if (hasFreeCar) {
                    showCarChooseDialog(mBeans);     //选车
                } else {
                    ToastUitl.showLong("当前车牌正在拉货中");
                }
            }
        }
    }

    /**
     * A selection that needs an owner goes to confirmAddOwner. Otherwise, after 500 ms on a
     * Handler bound to the calling thread's looper, the car is stored in selDriverCarInfo and the
     * big-bus screen opens.
     */
    private void showCarChooseDialog(List<DriverCarInfo> mCarInfos) {

        if (mCarInfos == null || mCarInfos.size() == 0) return;
        SelectCarDialog.Builder builder = new SelectCarDialog.Builder(getContext());
        builder.setCarList(mCarInfos).setRightButton("", new OnDriverSelectListener() {
            @Override
            public void onSelectDriver(final DriverCarInfo mCarInfo, boolean needAddOwner, String msg) {

                if (needAddOwner) {
                    confirmAddOwner(msg, mCarInfo.car_plate);
                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < 1; i++) {
                                selDriverCarInfo = mCarInfo;
                            }
                            startAgainCreateOrderBigBusByTActivity();
                        }
                    }, 500);   //延时500ms

                }
            }

            @Override
            public void onSelectCarInfo(String carPlate) {


            }
        });
        builder.create().show();
    }


    /**
     * Shows the server message. Only the right button acts, opening CarAddOwnerActivity for the
     * given plate.
     */
    private void confirmAddOwner(String strmessage, final String carPlate) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getActivity());
        builder.setMessage(strmessage)
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), CarAddOwnerActivity.class);
                        intent.putExtra("car_plate", carPlate);
                        startActivity(intent);
                    }
                }).create().show();
    }

    /**
     * Fetches the mine's stones, adding the reseller and species ids when known, using its own
     * map. A successful reply replaces mStoneInfos before validation, so any create screen opened
     * afterwards receives this list.
     */
    private void loadStoneInfo(String mineid) {
        showLoadingDialog();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mod", "order");
        requestMap.put("act", "ltstone");
        requestMap.put("id", mineid);
        if (!TextUtils.isEmpty(reseller_id)) {
            requestMap.put("reseller_id", reseller_id);
        }
        if (!TextUtils.isEmpty(mineral_species_id)) {
            requestMap.put("mineral_species_id", mineral_species_id);
        }
        Api.getDefaultHost().getStonesByMine(requestMap)
                .enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {

                    @Override
                    public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        showLongToast("获取石料信息失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showLongToast("获取石料信息失败!");
                            return;
                        }

                        if (respose.success()) {
                            mStoneInfos = respose.data;
                            initStoneInfo(respose.data);
                        } else {
                            showLongToast("获取石料信息失败!");
                        }
                    }
                });
    }

    /**
     * Runs on the main thread. Search events only store the keyword for the next request. Type
     * events store the filter and reload at once. Change-token events reload only when the message
     * contains this class's name and a 402 reply has arrived since the last such reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_ORDERLIST_SEARCH) {   //搜索
            search = event.message;
        } else if (event.code == MessageEvent.EVENT_ORDERLIST_TYPE) {  //筛选类型
            orderType = event.message;
            refreshOrderList();
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(getClass().getName())) {
                if (orderListChangeToken == true) {  //刷新订单列表
                    refreshOrderList();
                    orderListChangeToken = false;
                }
            }
        }
    }

    /**
     * Unregisters the subscriber registered in initPresenter, so no more events reach this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
