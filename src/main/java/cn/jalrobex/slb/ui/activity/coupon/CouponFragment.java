/*
 * Shows the coupons of one status as a paged, pull-to-refresh list, fetching 20 items per page
 * from the coupon list API for the cached user. initList builds the list and issues the first
 * request. onRefresh goes back to page 1 and replaces the contents, while onLoadMore appends the
 * next page; both pass through requestListData and then returnListData. mStartPage, isLoadMore and
 * the adapter's page-bean refresh flag carry state between these paths. Depending on the result,
 * the fragment posts event 21 or 22 on EventBus, and it reloads when a token-change event naming
 * its class arrives.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.SelecMinerActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CouponFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;

    private CouponListAdapter adapter;

    /**
     * One-based page number sent as "pgnow"; it only advances after a full page of 20 arrives and
     * is reset to 1 by refreshList.
     */
    private int mStartPage = 1;
    /**
     * Read from the fragment arguments in initPresenter, sent as the "status" request parameter
     * and handed to the adapter.
     */
    private String couponStatus;
    private List<CouponListInfo> datas = new ArrayList<>();
    /**
     * Guards load-more so only one page request is started from it at a time; onLoadMore clears it
     * and both request callbacks set it back.
     */
    private boolean isLoadMore = true;
    @Override
    public void initPresenter() {
        // getArguments() must be non-null here, so the fragment has to be created with a
        // "COUPON_STATE" bundle, as CouponListActivity does.
        couponStatus = getArguments().getString("COUPON_STATE");
        // Any exception from registering, such as registering the same instance twice, is
        // swallowed so setup continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void initView() {
        initList();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    private void initList(){
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponListAdapter(getContext(), datas,couponStatus);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        // Position indexes into datas, the list given to the adapter; a null entry is ignored,
        // otherwise the coupon id is passed to miner selection with the isCoupon flag.
        adapter.setOnClickListener(new CouponListAdapter.OnItemClickListener() {
            @Override
            public void onClickNext(int position) {
                CouponListInfo infoBean = datas.get(position);
                if (infoBean == null)
                    return;
                Intent intent = new Intent(getActivity(), SelecMinerActivity.class);
                intent.putExtra("isCoupon",true);
                intent.putExtra("couponId",infoBean.getId());
                startActivity(intent);
            }
        });
        requestListData();

    }

    /**
     * 请求礼券列表数据
     */
    private void requestListData() {
        // Without a cached user id nothing is requested and the list, dialog and indicators are
        // left as they are.
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pgnow", String.valueOf(mStartPage));
        paramsMap.put("pgcount", "20");
        paramsMap.put("userid", userId);
        paramsMap.put("status", couponStatus);
        showLoadingDialog();
        Api.getDefault(5).requestCouponlist(paramsMap).enqueue(new BaseCallBack<BaseRespose<List<CouponListInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CouponListInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                // Re-arming load-more on failure lets the next pull-up retry the same page, since
                // mStartPage was not advanced.
                isLoadMore = true;
                dismissLoadingDialog();

                irc.setRefreshing(false);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CouponListInfo>>> call, BaseRespose<List<CouponListInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null body only dismisses the dialog and leaves the list unchanged.
                if (response == null){
                    return;
                }
                if(response.success()){
                    returnListData(response.data);
                }else {
                    // An unsuccessful response is handled like a null list, which ends paging
                    // until the next refresh.
                    returnListData(null);
                }
            }
        });
    }

    /**
     * 服务器返回，列表数据
     */
    public void returnListData(List<CouponListInfo> listData) {
        // irc is null once the bindings are cleared, so a late callback returns without touching
        // views.
        if (irc == null) {
            return;
        }
        // An empty result on a refresh or on page 1 clears the list, shows the no-data text and
        // posts 21. An empty later page, for example page 3 with the refresh flag false, keeps the
        // items and posts 22.
        if (listData == null || listData.size() == 0) {
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {
                adapter.clear();
                layoutNoData.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MessageEvent(21, ""));
            }else {
                layoutNoData.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent(22, ""));
            }
        } else {
            layoutNoData.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent(22, ""));
        }
        // A page of at least 20 items is taken to mean more may follow: 20 items on page 1 moves
        // mStartPage to 2. Fewer, for example 7, disables load-more and shows the end footer.
        if (listData != null) {
            if (listData.size() >= 20) {
                mStartPage += 1;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag picks between replacing the list after a pull-down and appending
            // after a load-more.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(listData);
            } else {
                adapter.addAll(listData);
            }
        } else {
            // With a null list, paging ends and the refresh spinner stops; only refreshList
            // enables load-more again.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }


    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(View loadMoreFooterView) {
        // Pull-ups that arrive while an earlier load-more is pending are ignored.
        if (isLoadMore) {
            // Clearing the refresh flag before requesting makes returnListData append instead of
            // replace.
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestListData();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        // The flag and page are reset before the request so the response replaces the list.
        // Load-more is re-enabled because an earlier short page may have turned it off.
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestListData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Every CouponFragment instance matches this check, since they share one class name, so
        // each one reloads from page 1.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            refreshList();
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Pairs with the registration in initPresenter so the destroyed fragment stops receiving
     * events; failures are swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
