/*
 * Shows the orders of one confirmation state for the cached user in a pull-to-refresh list. It
 * loads them from the server when the view is built, on each pull and when the adapter calls back.
 * initPresenter reads the state and registers on EventBus. initView builds the adapter over the
 * datas list and starts the first load, and onDestroy unregisters. A reply with errid 402 sets
 * orderListChangeToken, so a later change-token event naming this class retries the load.
 */
package cn.jalrobex.slb.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MinerOrderBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.MineOrderListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.LoadingTip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * A stockyard's orders in one confirmation state: the "ORDER_STATE" argument is 0 for orders
 * waiting for confirmation and 1 for confirmed ones. Confirming in the adapter reloads the list
 * through refreshOrderList.
 */
public class MineOrderListFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Handed to the adapter in initView; refreshOrderList checks whether it is empty to decide
     * between the full-screen loading tip and the refresh indicator.
     */
    private final List<MinerOrderBean> datas = new ArrayList<>();
    private MineOrderListAdapter adapter;
    /**
     * 0 or 1, read from ORDER_STATE; sent as the request's type and passed to the adapter so both
     * work on the same state.
     */
    private int orderState;
    /**
     * Set by a reply with errid 402 and cleared by any other non-null reply; onMessageEvent
     * reloads only while it is true.
     */
    private boolean orderListChangeToken = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine_order_list;
    }

    @Override
    public void initPresenter() {
        // With no arguments or no ORDER_STATE key, the state falls back to 0, the
        // waiting-for-confirmation list.
        orderState = getArguments() == null ? 0 : getArguments().getInt("ORDER_STATE", 0);
        // An exception from register, for example when this instance is already registered, is
        // caught so setup still finishes.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineOrderListAdapter(getContext(), datas, orderState);
        adapter.setMineOrderListFragment(this);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setRefreshEnabled(true);
        // No page parameter is sent, so each fetch replaces every row and load more stays off.
        irc.setLoadMoreEnabled(false);
        refreshOrderList();
    }

    @Override
    public void onRefresh() {
        refreshOrderList();
    }

    /**
     * Loads this state's orders again and replaces the rows.
     */
    public void refreshOrderList() {
        String userid = SLBAppCache.getInstance().getUserId();
        // With no cached user id nothing is sent, and the tip and refresh indicator stay as they
        // are.
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "unconfirm");
        params.put("mod", "mine");
        params.put("userid", userid);
        params.put("type", String.valueOf(orderState));
        // The loading tip covers only an empty list; with rows already shown, the pull indicator
        // is the only feedback.
        if (datas.isEmpty()) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
        Api.getDefaultHost().getMineOrderByState(params)
                .enqueue(new BaseCallBack<BaseRespose<List<MinerOrderBean>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<MinerOrderBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                        // irc is null once the views have been unbound, so a reply that arrives
                        // after the view is gone is dropped.
                        if (irc == null) {
                            return;
                        }
                        irc.setRefreshing(false);
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<MinerOrderBean>>> call, BaseRespose<List<MinerOrderBean>> response) {
                        super.onBaseResponse(call, response);
                        if (irc == null) {
                            return;
                        }
                        irc.setRefreshing(false);
                        if (response == null) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                            return;
                        }
                        // errid 402 keeps the current rows and tip unchanged; the reload waits for
                        // an EVENT_CHANGE_TOKEN event.
                        if (response.errid == 402) {
                            orderListChangeToken = true;
                            return;
                        }
                        orderListChangeToken = false;
                        if (!response.success()) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                            showLongToast(response.message);
                            return;
                        }
                        // A null data list counts as empty, so the tip shows the empty state
                        // instead of the call failing.
                        List<MinerOrderBean> list = response.data == null ? new ArrayList<MinerOrderBean>() : response.data;
                        adapter.replaceAll(list);
                        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        loadedTip.setLoadingTip(list.isEmpty() ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // All three must hold: the change-token code, a message containing this class's fully
        // qualified name, and a 402 from the last load.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && orderListChangeToken) {
            refreshOrderList();
        }
    }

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
