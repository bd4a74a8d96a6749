/*
 * Shows a list of collected records for one order type, read from the "ACT" argument and filtered
 * by an optional date range, with a header of totals above the list. initPresenter registers for
 * EventBus events, reads the type and dates, and sends the first list request. requestOrderLst
 * fetches the rows, clears the adapter and passes the reply to updateListView, which sets the
 * paging footer and, for every type but "3", rebuilds the header. For type "3", requestOrderAll
 * fetches the sums separately and passes them to updateTotal. A reply with errid 402 sets a flag
 * for its request, and a later token-change event that names this class re-runs each flagged
 * request.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DahuCollectData;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.CensusOrderAdapter;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.ExcelDownloadUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Description: 统计
 */
public class CensusOrderListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * List with pull-to-refresh and a load-more footer; the binding class sets it to null on
     * unbind, which is why the list callbacks check it.
     */
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.txt_liaofeizongji)
    TextView txtTotalStoneCost; //料费总计
    @BindView(R.id.txt_yunfefizongji)
    TextView txtTotalTransCost; //运费总计
    @BindView(R.id.txt_bangzhong)
    TextView txtLoadInfo;       // 磅重总计
    @BindView(R.id.txt_totalcost)
    TextView txtTotalCost;      // 金额总计

    private EditText mEditSearch;
    /**
     * Backing list given to the adapter in initView; later row changes go through the adapter's
     * clear, replaceAll and addAll.
     */
    private List<DahuCollectData> datas = new ArrayList<>();
    private CensusOrderAdapter censusOrderAdapter;
    View searchBar;
    /**
     * Reset to 1 on refresh and on a date change, and advanced by one when a reply holds 20 or
     * more rows; updateListView also reads it to decide whether an empty reply clears the rows.
     */
    private int mStartPage = 1;
    /**
     * Makes sure the first list request in initPresenter runs only once for this instance.
     */
    private boolean firstRequest = true;
    /**
     * Values "0" to "3" choose which header labels are visible and are sent as the "type"
     * parameter.
     */
    private String orderType;
    private String orderDateStr;
    /**
     * Shared by both request builders; each one clears it and refills it before sending.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Each of these three flags is set when its request's reply carries errid 402, and cleared by
     * any other successful reply; onMessageEvent re-sends each request whose flag is set.
     */
    private boolean orderAllChangeToken = false;
    private boolean listChangeToken = false;
    /**
     * Gate so that one load-more trigger sends only one request; the list callback opens it again
     * on failure and on any reply.
     */
    private boolean isLoadMore = true;
    private boolean exportChangeToken = false;
    /**
     * Receiver handed back by ExcelDownloadUtil and kept so that onDestroyView can unregister it.
     */
    private BroadcastReceiver receiver;

    /**
     * Date filters; an empty or null value leaves the parameter out of the list and totals
     * requests, but an export needs both.
     */
    private String up_date;
    private String end_date;


    @Override
    public void initPresenter() {
        try {
            // EventBus throws if this object is already registered, and the catch absorbs that.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // getArguments() must be non-null here; the three keys give the type and the optional date
        // range.
        orderType = getArguments().getString("ACT");
        up_date = getArguments().getString("up_date");
        end_date = getArguments().getString("end_date");
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }
        // The first call runs in page-1 mode; later calls do not fetch again.
        if (firstRequest) {
            firstRequest = false;
            mStartPage = 1;
            requestOrderLst();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Zeroes the header, switches the adapter to refresh mode so the reply replaces the rows, and
     * reloads with the new range. Type "3" also reloads its totals, because updateListView does
     * not compute them for that type.
     */
    public void updateOrderDate(String up_date, String end_date) {
        this.up_date = up_date;
        this.end_date = end_date;

        if (txtTotalCost != null) {
            txtTotalCost.setText(Html.fromHtml("总计:   " + "<font color='#E61515' >" + "¥" + "0" + "</font>"));
        }
        txtTotalStoneCost.setText("料费总计:" + "¥" + 0);
        txtTotalTransCost.setText("运费总计:" + "¥" + 0);
        txtLoadInfo.setText("装货磅重总计:" + 0 + "吨");

        //刷新列表
        censusOrderAdapter.getPageBean().setRefresh(Boolean.TRUE);
        // Load-more stays off until the next pull-to-refresh turns it on again.
        irc.setLoadMoreEnabled(Boolean.FALSE);
        mStartPage = 1;
        requestOrderLst();

        //刷新头部数据
        if ("3".equals(orderType)) {
            requestOrderAll();
        }
    }


    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        censusOrderAdapter = new CensusOrderAdapter(getContext(), datas, orderType);
        irc.setAdapter(censusOrderAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Load-more starts disabled, and only onRefresh enables it.
        irc.setLoadMoreEnabled(Boolean.FALSE);
        irc.setRefreshEnabled(Boolean.TRUE);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, 0));
        mStartPage = 1;
        //初始化头部显示
        if ("0".equals(orderType)) {
            // 全部显示
        } else if ("1".equals(orderType)) {
            txtTotalTransCost.setVisibility(View.INVISIBLE);
        } else if ("2".equals(orderType)) {
            txtTotalStoneCost.setVisibility(View.INVISIBLE);
        } else if ("3".equals(orderType)) {
            txtTotalStoneCost.setVisibility(View.INVISIBLE);
            txtTotalTransCost.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新头部汇总数据，不展示料费和运费
     *
     * @param data
     */
    public void updateTotal(DahuCollectData data) {
        // A null reply leaves the header unchanged. GONE lets the two labels that remain take up
        // the freed space. The weight label reads unloading weight here, while updateListView
        // shows loading weight.
        if (data == null) return;
        txtTotalStoneCost.setVisibility(View.GONE);
        txtTotalTransCost.setVisibility(View.GONE);
        txtTotalCost.setText(Html.fromHtml("总计:   " + "<font color='#E61515' >" + "¥" + data.getAll_price() + "</font>"));
        txtLoadInfo.setText("卸货磅重总计:" + data.getAll_tons() + "吨");
    }

    /**
     * Rebuilds the header, then applies the rows and sets the footer state from the size of the
     * reply.
     */
    public void updateListView(List<DahuCollectData> list) {
        if (irc == null) {
            return;
        }
        // For every type but "3" the header totals are built from the reply, which holds the
        // whole list: the request sends no page number.
        if (!"3".equals(orderType) && list != null) { //类型3的汇总单独请求
            double totalPrice = 0;   //总价格
            double MineCost = 0;     //料费总计
            double TransCost = 0;    //运费总计
            double TotalTons = 0;    //磅重总计
            // A null list leaves the header as it is.
            for (DahuCollectData collect : list) {
                if (collect == null) continue;
                Double trans_sum = StringUtils.parseDouble(collect.trans_sum);
                Double total_sum = StringUtils.parseDouble(collect.total_sum);
                Double totalTon = collect.getSum();
                double mine_sum = StringUtils.parseDouble(collect.mine_sum);
                TransCost = ArithUtil.add(TransCost, trans_sum);
                totalPrice = ArithUtil.add(total_sum, totalPrice);
                TotalTons = ArithUtil.add(TotalTons, totalTon);
                MineCost = ArithUtil.add(mine_sum, MineCost);
            }
            //切换头部显示
            txtTotalCost.setText(Html.fromHtml("总计:   " + "<font color='#E61515' >" + "¥" + totalPrice + "</font>"));
            txtTotalStoneCost.setText("料费总计:" + "¥" + MineCost);
            txtTotalTransCost.setText("运费总计:" + "¥" + TransCost);
            txtLoadInfo.setText("装货磅重总计:" + TotalTons + "吨");
        }

        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (list == null || list.size() == 0) + " cardItemList=" + list);
        /**
         * 当带状态到刷新或第一次进入APP，并且数据为空，则删除所有元素
         */
        if ((list == null || list.size() == 0) && (censusOrderAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            irc.setRefreshing(false);
            censusOrderAdapter.clear();
        }

        // A null list leaves the footer and the rows unchanged.
        if (null == list) {

        } else if (list.size() >= 20) {
            ++mStartPage;
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        } else {
            irc.setLoadMoreEnabled(Boolean.FALSE);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        }
        if (null != list) {
            // Refresh mode replaces the rows; load-more mode appends them.
            if (censusOrderAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                censusOrderAdapter.replaceAll(list);
            } else {
                censusOrderAdapter.addAll(list);
            }
        }
    }

    @Override
    public void onRefresh() {
        censusOrderAdapter.getPageBean().setRefresh(Boolean.TRUE);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Requests the header sums for the current type and dates with act "data_collection_all", and
     * passes the reply data to updateTotal. Only updateOrderDate for type "3" and a token event
     * with its flag set call it.
     */
    private void requestOrderAll() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "dahu_ton");
        paramMap.put("act", "data_collection_all");
        paramMap.put("type", orderType);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(up_date)) {
            paramMap.put("up_date", up_date);
        }
        if (!TextUtils.isEmpty(end_date)) {
            paramMap.put("end_date", end_date);
        }
        showLoadingDialog();
        Api.getDefaultHost().getCollectDataAll(paramMap).enqueue(new BaseCallBack<BaseRespose<DahuCollectData>>() {
            @Override
            public void onFailure(Call<BaseRespose<DahuCollectData>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DahuCollectData>> call, BaseRespose<DahuCollectData> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null or unsuccessful reply leaves the header and the flag as they are.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                //402过期开启接口请求标识
                if (response.errid == 402) {
                    orderAllChangeToken = true;
                    return;
                } else {
                    orderAllChangeToken = false;
                }
                updateTotal(response.data);
            }
        });
    }

    /**
     * Requests the rows for the current type and dates with act "data_collection"; the parameters
     * carry no page number.
     */
    private void requestOrderLst() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "dahu_ton");
        paramMap.put("act", "data_collection");
        paramMap.put("type", orderType);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(up_date)) {
            paramMap.put("up_date", up_date);
        }
        if (!TextUtils.isEmpty(end_date)) {
            paramMap.put("end_date", end_date);
        }
        showLoadingDialog();
        Api.getDefaultHost().getCollectData(paramMap).enqueue(new BaseCallBack<BaseRespose<List<DahuCollectData>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<DahuCollectData>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Opens the load-more gate again and hides the spinner and the footer, so that the
                // user can retry.
                isLoadMore = true;
                if (irc != null) {
                    irc.setRefreshing(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DahuCollectData>>> call, BaseRespose<List<DahuCollectData>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                irc.setRefreshing(false);
                // A null or unsuccessful reply stops here, after the spinner has stopped, and
                // leaves the rows as they are.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                //402过期开启接口请求标识
                if (response.errid == 402) {
                    listChangeToken = true;
                    return;
                } else {
                    listChangeToken = false;
                }
                // Clears the rows before a reply is applied; every reply holds the whole list.
                censusOrderAdapter.clear();
                updateListView(response.data);
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            isLoadMore = false;
            censusOrderAdapter.getPageBean().setRefresh(Boolean.FALSE);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            requestOrderLst();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_census;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //下载计账服务
    public void requestExportDownload() {
        if (TextUtils.isEmpty(up_date) || TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择时间");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("up_date", up_date);
        map.put("end_date", end_date);
        showLoadingDialog();
        Api.getDefault(5).getExportDownload(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                downloadOrderData();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showShort(response.message);
                    return;
                }
                //402过期开启接口请求标识
                if (response.errid == 402) {
                    exportChangeToken = true;
                    return;
                } else {
                    exportChangeToken = false;
                }
                downloadOrderData();
            }
        });
    }

    //下载EXCEL文件
    public void downloadOrderData() {
        showLoadingDialog();
        // The dates may hold a space, so they and the user id are encoded for the query.
        String url = "https://export-service.example/api/export/download?up_date=" + Uri.encode(up_date) + "&end_date=" + Uri.encode(end_date) + "&userid=" + Uri.encode(SLBAppCache.getInstance().getUserId());
        ExcelDownloadUtil.builder()
                .setContext(getActivity())
                .setDownloadUrl(url)
                .setFileName(System.currentTimeMillis() + ".xlsx")
                .setLister(new ExcelDownloadUtil.ExcelDownloadlister() {
                    @Override
                    public void success() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void failure() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void getReceiver(BroadcastReceiver receiver) {
                        // Kept so that the receiver is unregistered when the view is destroyed.
                        CensusOrderListFragment.this.receiver = receiver;
                    }
                }).downloadExcel();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this class's full name count. Each
        // flagged request is re-sent, and its flag stays set until a successful reply without 402
        // arrives.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {//登录成功更新
            if (orderAllChangeToken) {
                requestOrderAll();
            }
            if (listChangeToken) {
                requestOrderLst();
            }
            if (exportChangeToken) { //登陆过期后重新下载
                requestExportDownload();
            }
        }
    }


    @Override
    public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch ignores it.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        try {
            if (receiver != null) {
                getContext().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
        }
    }
}
