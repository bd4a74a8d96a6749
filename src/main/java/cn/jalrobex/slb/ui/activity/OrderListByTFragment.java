/*
 * Shows one tab of the order history as a paged list filtered by the order state from the fragment
 * arguments, loading 20 orders per request and appending or replacing adapter rows depending on
 * whether the adapter's page bean is in refresh mode. Tapping a row opens a detail screen chosen
 * by the order's type. The adapter's buttons start a re-order, open invoice screens, or cancel an
 * order after a confirm dialog. A re-order first copies the clicked order's data into fields; for
 * types other than "2" and "3" a stone request is then made, and its async callback reads those
 * fields to validate stock before launching a create-order screen. The fragment registers with
 * EventBus in initPresenter and unregisters in onDestroy; events change the search or type filter
 * or re-run requests that earlier returned errid 402.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderBigBusByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderFindCarByTActivity;
import cn.jalrobex.slb.ui.activity.invoice.InvoicingMianActivity;
import cn.jalrobex.slb.ui.activity.invoice.old.InvoiceListActivity;
import cn.jalrobex.slb.ui.activity.price.AgainPriceOrderActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByPlacedActivity;
import cn.jalrobex.slb.ui.adapter.OrderListAdapter;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.SpUtils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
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
 * 历史订单页下的单个Fragment 根据 orderState 显示列表
 */

public class OrderListByTFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener {

    /**
     * Bound by ButterKnife, so it is null until the view is bound; returnCardListData checks for
     * that because network callbacks can arrive after the view is gone.
     */
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private OrderListAdapter orderListAdapter;
    /**
     * This list instance is handed to the adapter in initView, and both click listeners index into
     * it with the adapter position.
     */
    private List<OrderBean.DahuOrderBean> datas = new ArrayList<>();
    /**
     * One-based page number sent as "pgnow"; reset to 1 on every refresh and incremented only when
     * a full page of 20 arrives.
     */
    private int mStartPage = 1;
    /**
     * Taken from the "ORDER_STATE" argument; the value "0" means no "coststatus" filter is sent.
     */
    private String orderState;//订单状态
    private String mineid;//矿场Id
    private String orderType;//订单类型
    private String search;

    /**
     * Copied from the order whose re-order button was tapped; initStoneInfo compares it with each
     * stone name.
     */
    private String loadinfo;

    View searchBar;
    private EditText mEditSearch;
    /**
     * Passed to the adapter and forwarded to the invoice list screen.
     */
    private String act;//跳转类型

    @Override
    public void initPresenter() {
        // getArguments() must be non-null here, so the fragment has to be created with
        // "ORDER_STATE" and "ACT" arguments.
        orderState = getArguments().getString("ORDER_STATE");
        act = getArguments().getString("ACT");
        // finish() only schedules the activity to close; execution continues and still registers
        // with EventBus below.
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }

        // Any exception from registering, for example when this instance is already registered, is
        // swallowed so setup continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }


    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a back reference to this fragment as well as the shared data list and
        // the act value.
        orderListAdapter = new OrderListAdapter(getContext(), datas, act);
        orderListAdapter.setOrderListByTFragment(this);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Refresh and load-more both start enabled; returnCardListData disables load-more once a
        // short page shows there is no more data.
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        setItemDecoration();
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                OrderBean.DahuOrderBean orderBean = datas.get(position);
                String type = orderBean.type;
                // Type "3" orders open the price-order detail screen with only the order number;
                // every other type, including an empty one, goes through startOrderDetailActivity.
                if (!TextUtils.isEmpty(type) && "3".equals(type)) { //专享价
                    startPriceOrderDetailActivity(orderBean.getOrderno());
                } else {
                    startOrderDetailActivity(orderBean);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // 续单
        setAgainOrder();
    }

    private void startPriceOrderDetailActivity(String orderNo) {
        Intent intent = new Intent(getContext(), PriceOrderDetailByPlacedActivity.class);
        intent.putExtra("ORDER_ID", orderNo);
        getContext().startActivity(intent);
    }

    /**
     * Builds the detail intent from the order number, plus the driving order id of the first car
     * in the first order detail when one is present. Types "0", "1" and "2" map to the ACT values
     * "podetail", "ponodetail" and "pdodetail"; any other type sends no ACT extra. "isPreorder" is
     * added only when getDahu_driverpre() returns 1.
     */
    private void startOrderDetailActivity(OrderBean.DahuOrderBean orderBean) {
        Intent intent = new Intent(getContext(), OrderDetailByTActivity.class);
        intent.putExtra("ORDER_ID", orderBean.getOrderno());
        if (orderBean.getOrderdetail() != null && orderBean.getOrderdetail().size() > 0) {
            OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean = orderBean.getOrderdetail().get(0);
            if (orderdetailBean != null) {
                List<CarOrderInfo> car_detail = orderdetailBean.getCar_detail();
                if (car_detail != null && car_detail.size() > 0) {
                    CarOrderInfo orderInfo = car_detail.get(0);
                    if (orderInfo != null && StringUtils.isNotEmpty(orderInfo.getDrivingOrderId()))
                        intent.putExtra("drivingorderid", orderInfo.getDrivingOrderId());
                }
            }
        }
        String type = orderBean.type;
        if (!TextUtils.isEmpty(type)) {
            if ("0".equals(type)) {
                intent.putExtra("ACT", "podetail");
            } else if ("1".equals(type)) {
                intent.putExtra("ACT", "ponodetail");
            } else if ("2".equals(type)) { //找车
                intent.putExtra("ACT", "pdodetail");
            }
        }
        if (1 == orderBean.getDahu_driverpre()) {
            intent.putExtra("isPreorder", true);
        }
        startActivity(intent);
    }

    /**
     * 判断用户认证信息
     */
    private boolean isValidateDialog() {
        // Returns true for a validated user. Otherwise it shows the certification dialog activity
        // titled for the "not verified" or "verifying" state and returns false. If neither check
        // matches, nothing is shown and it still returns true, so the re-order continues.
        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        } else {
            Intent intent = new Intent(getActivity(), CertificationIDCardDialogActivity.class);
            if (SLBAppCache.getInstance().checkNoValidate()) {
                intent.putExtra("title", "未认证");
                startActivity(intent);
                return false;
            }
            if (SLBAppCache.getInstance().checkVerifying()) {
                intent.putExtra("title", "认证中");
                startActivity(intent);
                return false;
            }
            return true;
        }
    }

    /**
     * These fields hold the most recently tapped re-order row; the stone-info callback and
     * startCreateOrderActivity read them later, after the network round trip.
     */
    private int isKeyAccount;
    private String type;
    private String selOrderno;
    private String mineral_species_id;
    private String reseller_id;
    private String drivingorderid = "";
    private String orderid;
    private List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetailList;

    /**
     * Installs the adapter callbacks for the re-order button, the "more" actions and order
     * cancellation.
     */
    private void setAgainOrder() {
        orderListAdapter.setOnItemAgainOrderClickListener(new OrderListAdapter.OnItemAgainOrderClickListener() {
            @Override
            public void onClickAgainOrder(int position) {
                // 认证校验
                if (!isValidateDialog())
                    return;
                // Records event 26 in two ways: through ApiRequest and as a record map sent
                // through RequestUtils.
                ApiRequest.requestBuriedPoint(26, "");
                {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("event_id", "26");
                    map.put("parameter_id", "");
                    RequestUtils.getInstance().addRecord(map);
                }

                OrderBean.DahuOrderBean dahuOrderBean = datas.get(position);
                isKeyAccount = dahuOrderBean.getIs_key_account();
                type = dahuOrderBean.type;
                selOrderno = dahuOrderBean.getOrderno();
                // Cleared first so that an order with no driving order id does not inherit the id
                // of a previously tapped order.
                drivingorderid = "";
                // An empty mine id makes loadStoneInfo return without a request, so types "0" and
                // "1" then open nothing.
                mineid = dahuOrderBean.getMineid();
                loadinfo = dahuOrderBean.getLoadinfo();
                orderdetailList = dahuOrderBean.getOrderdetail();
                // Only the first order detail supplies the reseller and mineral species ids used
                // to filter the stone request.
                if (orderdetailList != null && orderdetailList.size() > 0) {
                    OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean = orderdetailList.get(0);
                    if (orderdetailBean != null) {
                        reseller_id = orderdetailBean.getReseller_id();
                        mineral_species_id = orderdetailBean.getMineral_species_id();
                        List<CarOrderInfo> car_detail = orderdetailBean.getCar_detail();
                        if (car_detail != null && car_detail.size() > 0) {
                            CarOrderInfo orderInfo = car_detail.get(0);
                            if (orderInfo != null && StringUtils.isNotEmpty(orderInfo.getDrivingOrderId()))
                                drivingorderid = orderInfo.getDrivingOrderId();
                        }
                    }
                }
                // Type "3" goes straight to the price re-order screen, and type "2" opens the
                // find-car re-order without any stone check, passing whatever stone list is
                // currently held. All other types fetch stones first, and initStoneInfo launches a
                // screen only for "0" or "1".
                if ("3".equals(type)) { //专享价
                    // 专享价续单
                    Intent intent = new Intent(getActivity(), AgainPriceOrderActivity.class);
                    intent.putExtra("ORDER_ID", dahuOrderBean.getOrderno());
                    startActivity(intent);
                } else if ("2".equals(type)) { //找车
                    startCreateOrderActivity(AgainCreateOrderFindCarByTActivity.class, "pdodetail");
                } else {
                    loadStoneInfo();
                }
            }

            @Override
            public void onClickMore(int position, String orderNo, String actName) {
                // Actions are matched by their exact label text; any other label does nothing.
                if ("申请发票".equals(actName)) {
                    startActivity(InvoicingMianActivity.class);
                } else if ("发票服务".equals(actName)) {
                    Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
                    intent.putExtra("orderno", orderNo);
                    intent.putExtra("ACT", act);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("ORDER_STATE", orderState);
                    startActivity(intent);
                }
            }

            @Override
            public void cancelOrder(int position, String orderId, String orderType) {
                // The order number is kept in a field so that a retry triggered by a change-token
                // event can cancel the same order again.
                orderid = orderId;
                cancelOrderConfirm(orderType);
            }
        });
    }

    /**
     * Replaced by each successful stone response; it may become null if the response carries no
     * data, which initStoneInfo treats like an empty list.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();

    /**
     * Validates the fetched stones against the re-ordered order and, if all checks pass, opens the
     * create-order screen for type "0" or "1". The first loop maps each mineral species to an open
     * status, and status 1 is treated as sold out. A stored 1 is overwritten by a later entry for
     * the same species, but any other stored value is kept. Example: statuses 1 then 0 give 0, and
     * 0 then 1 give 0, so a species maps to 1 only when every entry has 1.
     */
    private void initStoneInfo() {
        if (mStoneInfos == null || mStoneInfos.size() == 0) {
            showLongToast("该料场无石料可买!");
            return;
        }
        Map<String, Integer> mStoneOpenMap = new HashMap<>();
        for (StoneInfo stoneInfo : mStoneInfos) {
            String key = stoneInfo.getMineral_species();
            if (mStoneOpenMap.containsKey(key)) {
                if (mStoneOpenMap.get(key) != 1) {
                    // Skipping here also skips the name check below for this stone.
                    continue;
                } else {
                    mStoneOpenMap.put(stoneInfo.getMineral_species(), stoneInfo.getOpen_status());
                }
            } else {
                mStoneOpenMap.put(stoneInfo.getMineral_species(), stoneInfo.getOpen_status());
            }
            // When the order has a load-info name, every checked stone with a non-empty name must
            // match it; the first mismatch shows the "no longer exists" toast and aborts.
            if (!TextUtils.isEmpty(loadinfo) && !TextUtils.isEmpty(stoneInfo.getName())) {
                if (!loadinfo.equals(stoneInfo.getName())) {
                    showLongToast("分销商“" + loadinfo + "”已不存在，请重新下单");
                    return;
                }
            }

        }
        // Every species in the original order must appear in the map and must not be sold out;
        // otherwise the matching toast is shown and nothing is launched.
        for (OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean : orderdetailList) {
            String mineral_species = orderdetailBean.getMineral_species();
            if (mStoneOpenMap.containsKey(mineral_species)) {
                int status = mStoneOpenMap.get(mineral_species);
                if (status == 1) {
                    showLongToast("您的订单“" + mineral_species + "”规格已售罄");
                    return;
                }
            } else {
                showLongToast("该石料不存在");
                return;
            }
        }
        if ("0".equals(type)) {
            startCreateOrderActivity(AgainCreateOrderByTActivity.class, "podetail");
        } else if ("1".equals(type)) {
            startCreateOrderActivity(AgainCreateOrderBigBusByTActivity.class, "ponodetail");
        }
    }

    /**
     * Sends the selected order number, the driving order id and the stone list to the re-order
     * screen; the cast requires the list object to implement Serializable.
     */
    private void startCreateOrderActivity(Class<?> className, String act) {
        Intent intent = new Intent(getContext(), className);
        intent.putExtra("ACT", act);
        intent.putExtra("ORDER_ID", selOrderno);
        intent.putExtra("drivingorderid", drivingorderid);
        intent.putExtra("stoneInfos", (Serializable) mStoneInfos);
        startActivity(intent);
    }

    private void setItemDecoration() {
    }

    //是否更新订单列表
    private boolean orderListChangeToken = false;

    /**
     * Holds the raw data list from the last successful list response.
     */
    List<OrderBean.DahuOrderBean> dahuOrderList;
    List<OrderBean.DahuOrderBean> roleOrderList;

    /**
     * Applies one page of results. A full page (20 or more items) advances mStartPage and hides
     * the footer. A shorter page disables load-more and shows the end footer. Example: 20 items on
     * page 1 set the page to 2, and a later reply with 7 ends paging. In refresh mode the rows are
     * replaced and the spinner stops; otherwise they are appended. An empty or null result on page
     * 1 or in refresh mode clears the adapter, and null also stops the spinner.
     */
    public void returnCardListData(List<OrderBean.DahuOrderBean> cardItemList) {
        if (irc == null)
            return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);

        if (cardItemList == null || cardItemList.size() == 0) {
            if (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1) {
                orderListAdapter.clear();
            }
        }
        if (cardItemList != null) {
            if (cardItemList.size() >= 20) {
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
        } else {
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }

    }

    /**
     * Resets to page 1 in refresh mode and re-enables load-more, which an earlier short page may
     * have turned off, then reloads; used after a successful cancel and after a type-filter event.
     */
    public void refreshOrderList() {
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderList();
    }

    @Override
    public void onRefresh() {
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderList();
    }

    /**
     * Does nothing without a user id. It sends the page number, a page size of 20, and the search,
     * type and state filters only when they are set. On success an empty list is passed on rather
     * than null, so returnCardListData takes its paging path; a server failure passes null, which
     * ends paging.
     */
    private void requestOrderList() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pgnow", String.valueOf(mStartPage));
        map.put("pgcount", "20");
        map.put("userid", userId);
        if (!TextUtils.isEmpty(search)) {
            map.put("search", search);
        }
        if (!TextUtils.isEmpty(orderType)) {
            map.put("type", orderType);
        }
        if (!"0".equals(orderState)) {
            map.put("coststatus", orderState);
        }
        showLoadingDialog();
        Api.getDefault(5).getOrderListByXd(map).enqueue(new BaseCallBack<BaseRespose<List<OrderBean.DahuOrderBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, Throwable t) {
                super.onFailure(call, t);
                // Both callbacks set isLoadMore back to true so that onLoadMore can start the next
                // page.
                isLoadMore = true;
                dismissLoadingDialog();
                irc.setRefreshing(false);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, BaseRespose<List<OrderBean.DahuOrderBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (response == null) {
                    return;
                }
                // errid 402 is checked before success(): the list is left untouched and only the
                // retry flag is set.
                if (response.errid == 402) {
                    orderListChangeToken = true;
                } else {
                    orderListChangeToken = false;
                    if (response.success()) {
                        dahuOrderList = response.data;
                        List<OrderBean.DahuOrderBean> dahuOrderBeans = new ArrayList<>();
                        if (dahuOrderList != null && dahuOrderList.size() > 0) {
                            dahuOrderBeans.addAll(dahuOrderList);
                        }
                        returnCardListData(dahuOrderBeans);
                    } else {
                        returnCardListData(null);
                    }
                }
            }
        });
    }

    /**
     * Fetches the stones for the tapped order's mine, optionally narrowed by reseller and mineral
     * species, then validates them in initStoneInfo. Unlike the list and cancel requests, errid
     * 402 is examined only when success() is true; any other failure shows the load-failed toast.
     */
    private void loadStoneInfo() {
        if (TextUtils.isEmpty(mineid))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "order");
        map.put("act", "ltstone");
        map.put("id", mineid);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // Sent as the decimal string of the int copied from the order, for example "0" or "1".
        map.put("is_key_account", "" + isKeyAccount);
        if (!TextUtils.isEmpty(reseller_id))
            map.put("reseller_id", reseller_id);
        if (!TextUtils.isEmpty(mineral_species_id))
            map.put("mineral_species_id", mineral_species_id);

        Api.getDefaultHost().getStonesByMine(map).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取石料信息失败!");
                } else {
                    if (response.errid == 402) {
                        stoneChangeToken = true;
                    } else {
                        stoneChangeToken = false;
                        // The old list is emptied before the field is pointed at the new response
                        // data.
                        if (mStoneInfos != null && mStoneInfos.size() > 0) {
                            mStoneInfos.clear();
                        }
                        mStoneInfos = response.data;
                        initStoneInfo();
                    }
                }
            }
        });
    }

    //token失效后是否重新取消订单
    private boolean cancelChangeToken = false;

    /**
     * The host activity must be a BaseActivity because of the cast. Only the positive button acts:
     * order type "3" cancels through the price endpoint and every other type through the regular
     * one.
     */
    private void cancelOrderConfirm(String orderType) {
        ((BaseActivity) getActivity()).showSimpleDialog("确定要取消该订单吗?", "确定取消", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                if (!TextUtils.isEmpty(orderType) && "3".equals(orderType)) { //专享价
                    cancelOrderRequestByPrice();
                } else {
                    cancelOrderRequest();
                }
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
     * Cancels the order stored in orderid using mod "dahu_ton". On success it reloads the list
     * from page 1; otherwise it shows the server message, or a retry toast when there is no
     * response.
     */
    private void cancelOrderRequest() {
        if (TextUtils.isEmpty(orderid))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderid);
        map.put("mod", "dahu_ton");
        map.put("act", "cancel_order");
        Api.getHost().finishOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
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
                if (response.errid == 402) {
                    cancelChangeToken = true;
                } else {
                    cancelChangeToken = false;
                    if (response.success()) {
                        ToastUitl.showLong("取消成功!");
                        refreshOrderList();
                    } else {
                        ToastUitl.showLong(response.message);
                    }
                }
            }
        });
    }
    //token失效后是否重新取消专享价订单
    private boolean cancelPriceChangeToken = false;
    /**
     * Same flow as cancelOrderRequest, except that it uses mod "fixed" and its own retry flag.
     */
    private void cancelOrderRequestByPrice() {
        if (TextUtils.isEmpty(orderid))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderid);
        map.put("mod", "fixed");
        map.put("act", "cancel_order");
        Api.getHost().finishOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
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
                if (response.errid == 402) {
                    cancelPriceChangeToken = true;
                } else {
                    cancelPriceChangeToken = false;
                    if (response.success()) {
                        ToastUitl.showLong("取消成功!");
                        refreshOrderList();
                    } else {
                        ToastUitl.showLong(response.message);
                    }
                }
            }
        });
    }

    /**
     * Guards against overlapping load-more requests: onLoadMore clears it, and either list
     * callback sets it again.
     */
    private boolean isLoadMore = true;

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            orderListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderList();
        }

    }

    /**
     * Re-reads the type and search filters from preferences and reloads page 1 each time the
     * fragment resumes, so the list reflects changes made on screens opened from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        orderType = SpUtils.getString(getActivity(), "SEL_ORDER_TYPE");
        search = SpUtils.getString(getActivity(), "SEL_ORDER_SEARCH");
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        requestOrderList();

    }

    /**
     * The full-screen loading tip is shown only when refreshing an empty list; appends rely on the
     * footer instead.
     */
    public void showLoading(String tip) {
        if (orderListAdapter.getPageBean().isRefresh() && orderListAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * In refresh mode the error tip is shown only over an empty list and the spinner stops; in
     * append mode the footer switches to its error state.
     */
    public void showErrorTip(String tip) {
        Logger.d("showErrorTip:" + tip);
        if (orderListAdapter.getPageBean().isRefresh()) {
            if (orderListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(tip);
            }
            irc.setRefreshing(false);

        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_search) {
            searchCardByKeyWords(mEditSearch.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Restarts paging at page 1 in refresh mode; the query sent is whatever the search field
     * already holds.
     */
    private void searchCardByKeyWords(String words) {
        orderListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderList();
    }

    //是否更新石料
    private boolean stoneChangeToken = false;

    /**
     * Runs on the main thread. A search event only stores the text, so it takes effect on the next
     * reload, while a type event stores the type and reloads at once. A change-token event naming
     * this class re-runs every request whose 402 flag is set; each flag is cleared by that
     * request's next non-402 response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_ORDERLIST_SEARCH) {
            search = event.message;
        } else if (event.code == MessageEvent.EVENT_ORDERLIST_TYPE) {
            orderType = event.message;
            refreshOrderList();
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(getClass().getName())) {
                if (orderListChangeToken) {
                    refreshOrderList();
                }
                if (stoneChangeToken) {
                    loadStoneInfo();
                }
                if (cancelChangeToken) {
                    cancelOrderRequest();
                }
                if (cancelPriceChangeToken) {
                    cancelOrderRequestByPrice();
                }
            }
        }
    }


    /**
     * Pairs with the registration in initPresenter so the bus keeps no reference to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
