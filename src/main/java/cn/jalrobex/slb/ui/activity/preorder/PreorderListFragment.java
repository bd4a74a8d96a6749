/*
 * Shows one status tab of a driver's preorders as a paged list with pull-to-refresh and load-more.
 * Each row can open its detail screen, cancel or delete the preorder, or show its status history
 * in a popup. The status filter comes from the ORDER_STATE argument. onResume, refreshList and
 * onLoadMore all call requestOrderLst, and its reply goes to returnListData, which uses mStartPage
 * and the adapter's refresh flag to choose between replacing and appending rows. Row actions store
 * the chosen id in preorderId before calling the request method that reads it. A reply with errid
 * 402 sets a flag for that request, and onMessageEvent re-sends each flagged request when a
 * token-change event names this class.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.PreorderOrderBean;
import cn.jalrobex.slb.bean.PreorderStatusBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.weight.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/***
 * 预约列表fragment
 */
public class PreorderListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * List passed to the adapter when it is created; every click handler reads its row from here
     * by position.
     */
    private List<PreorderOrderBean> datas = new ArrayList<PreorderOrderBean>();
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.linear_layout_search)
    LinearLayout linearLayoutSearch;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    private PreorderListAdapter adapter;
    /**
     * Sent as the status parameter of every list request; read once from the ORDER_STATE argument.
     */
    private String orderState; //状态
    /**
     * Page number for the next list request, starting at 1; reset to 1 on resume and refresh, and
     * advanced only when a full page of 20 rows comes back.
     */
    private int mStartPage = 1; //列表起始页
    /**
     * Set when the last list reply had errid 402, so a token-change event calls refreshList; any
     * other non-null reply clears it.
     */
    private boolean listChangeToken = false;
    /**
     * Keeps onLoadMore from starting a second page request while one is pending; onLoadMore clears
     * it, and every list reply or failure sets it again.
     */
    private boolean isLoadMore = true;
    /**
     * Id of the row last acted on. The cancel, delete and status requests read it, including their
     * 402 replays, so a later click changes the id that a pending replay will send.
     */
    private int preorderId;
    /**
     * These three flags mark that the cancel, delete or status request got errid 402 and should be
     * re-sent by onMessageEvent.
     */
    private boolean cancelChangeToken = false;
    private boolean deleteChangeToken = false;
    private boolean statusChangeToken = false;
    /**
     * Created on the first status lookup and reused for later ones.
     */
    private PreorderStatusPopupWindow popupWindow;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_new;
    }

    @Override
    public void initPresenter() {
        // If the fragment was created without arguments, getArguments() returns null and this line
        // throws.
        orderState = getArguments().getString("ORDER_STATE");
        // EventBus throws if the same subscriber registers twice; the exception is caught so setup
        // continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PreorderListAdapter(getContext(), datas);
        irc.setAdapter(adapter);
        //设置刷新样式
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, 1));

        adapter.setOnItemClickListener(new PreorderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes datas directly; a null row is skipped instead of opening
                // the detail screen.
                PreorderOrderBean b = datas.get(position);
                if (b == null) return;
                Intent intent = new Intent(getActivity(), DriverPreorderDetailActivity.class);
                // The detail screen receives the id as a String extra under the key "id".
                intent.putExtra("id", String.valueOf(b.getId()));
                startActivity(intent);
            }

            @Override
            public void onCancelPreorderClick(int position) {
                PreorderOrderBean b = datas.get(position);
                if (b == null) return;
                // The id goes into a field rather than a parameter so a 402 replay from
                // onMessageEvent can send it again.
                preorderId = b.getId();
                driverCancelPreorder();
            }

            @Override
            public void onDeletePreorderClick(int position) {
                PreorderOrderBean b = datas.get(position);
                if (b == null) return;
                preorderId = b.getId();
                driverDeletePreorder();
            }

            @Override
            public void onPreorderStatusClick(int position) {
                PreorderOrderBean b = datas.get(position);
                if (b == null) return;
                preorderId = b.getId();
                //调取预约状态
                requestStatusTrack();
            }
        });
    }

    @Override
    public void onResume() {
        //请求订单列表
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        mStartPage = 1;
        requestOrderLst();
        super.onResume();
    }

    private void showOrderStatusInfo(List<PreorderStatusBean> data) {
        // Width is set to the screen width on every show, not only when the window is created.
        if (popupWindow == null) popupWindow = new PreorderStatusPopupWindow(getActivity());
        popupWindow.setWidth(ScreenUtil.getScreenWidth(getActivity()));
        // relativeLayout is the anchor view the popup is shown against.
        popupWindow.showWindow(data,relativeLayout);
    }

    //接口返回数据后更新列表
    public void returnListData(List<PreorderOrderBean> data) {
        // A reply can arrive after unbind has nulled irc; the data is then dropped.
        if (irc == null) return;
        // A null or empty reply clears the rows only on a refresh or a first-page request, so an
        // empty load-more page keeps the rows already shown.
        if ((data == null || data.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            adapter.clear();
        }
        if (data != null) {
            // A full page means more rows may exist. For example, 20 rows at page 1 moves
            // mStartPage to 2 and hides the footer, while 7 rows turns off load-more and shows the
            // end footer.
            if (data.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // The flag is set by onResume and refreshList and cleared by onLoadMore, so it decides
            // whether the rows are replaced or appended.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(data);
            } else adapter.addAll(data);
        } else {
            // A null list ends paging and stops the spinner. On a refresh, the rows were already
            // cleared above.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
    }

    /////////网络请求START/////////////
    //订单列表
    private void requestOrderLst() {
        // The page size of 20 sent here must match the full-page check in returnListData.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("status", orderState);
        map.put("pgnow", String.valueOf(mStartPage));
        map.put("pgcount", "20");
        Api.getDefault(5).requestDriverPreorderList(map).enqueue(new BaseCallBack<BaseRespose<List<PreorderOrderBean>>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<List<PreorderOrderBean>>> call, BaseRespose<List<PreorderOrderBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Set again before any early return, so a null or 402 reply cannot leave load-more
                // blocked.
                isLoadMore = true;
                if (response == null) return;
                // A 402 reply marks the list for replay and leaves the rows and spinners as they
                // are.
                if (response.errid == 402) {
                    listChangeToken = true;
                    return;
                }
                listChangeToken = false;
                if (response.success()) {
                    //刷新列表
                    returnListData(response.data);
                } else if (irc != null) {
                    // A reply that is not a success only stops the spinners; the rows stay
                    // unchanged.
                    irc.setRefreshing(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<List<PreorderOrderBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                if (irc == null) return;
                irc.setRefreshing(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored while an earlier load-more request is still pending.
        if (isLoadMore) {
            // Clearing the refresh flag makes returnListData append the reply; mStartPage already
            // points at the next page.
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            //请求更多数据
            requestOrderLst();
        }

    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        // Same reset as onResume, plus the refresh spinner. It is also called after a successful
        // cancel or delete and for a 402 replay.
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    //司机取消预约
    private void driverCancelPreorder() {
        showLoadingDialog();
        // Sends the current preorderId, so a replay targets the last row that was clicked.
        Api.getDefault(5).driverCancelPreorder(SLBAppCache.getInstance().getUserId(), String.valueOf(preorderId)).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("处理失败,请重试!");
                    return;
                }
                // A 402 reply marks the cancel for replay and shows no toast.
                if (response.errid == 402) {
                    cancelChangeToken = true;
                } else {
                    cancelChangeToken = false;
                    if (response.success()) {
                        showLongToast(response.message);
                        // After a successful cancel the list is refreshed from page 1 and its
                        // rows are replaced.
                        refreshList();
                    } else {
                        showLongToast(response.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("处理失败,请重试!");
            }
        });
    }

    //司机删除预约
    private void driverDeletePreorder() {
        showLoadingDialog();
        // Same flow as driverCancelPreorder: a 402 reply marks the delete for replay, and a
        // success shows the server message and reloads page 1.
        Api.getDefault(5).driverDeletePreorder(SLBAppCache.getInstance().getUserId(), String.valueOf(preorderId)).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("处理失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    deleteChangeToken = true;
                } else {
                    deleteChangeToken = false;
                    if (response.success()) {
                        showLongToast(response.message);
                        //请求列表数据
                        refreshList();
                    } else {
                        showLongToast(response.message);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("处理失败,请重试!");
            }
        });
    }

    //获取预约状态
    private void requestStatusTrack() {
        showLoadingDialog();
        // The literal 1 is sent together with preorderId.
        Api.getDefault(5).requestStatusTrack(SLBAppCache.getInstance().getUserId(), 1, preorderId).enqueue(new BaseCallBack<BaseRespose<List<PreorderStatusBean>>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<List<PreorderStatusBean>>> call, BaseRespose<List<PreorderStatusBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) return;
                if (response.errid == 402) {
                    statusChangeToken = true;
                    return;
                }
                statusChangeToken = false;
                if (response.success()) {
                    List<PreorderStatusBean> data = response.data;
                    // A successful reply with no entries shows nothing.
                    if (data == null || data.size() == 0) return;
                    //展示弹窗
                    showOrderStatusInfo(data);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<List<PreorderStatusBean>>> call, Throwable t) {
                super.onFailure(call, t);
                // A failure only closes the loading dialog; no message is shown.
                dismissLoadingDialog();
            }
        });
    }

    /////////网络请求END/////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 30: token 已更新,重发因 402 中断的请求
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            // The event's message must contain this class's full name, so token changes aimed at
            // other screens are ignored. Every flagged request is re-sent, and each flag clears
            // only when the new reply is not a 402.
            if (listChangeToken) refreshList(); //刷新列表
            if (cancelChangeToken) driverCancelPreorder();
            if (deleteChangeToken) driverDeletePreorder();
            if (statusChangeToken) requestStatusTrack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in initPresenter so the destroyed fragment stops receiving
            // events; any exception is caught.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }
}
