/*
 * Shows the preorder list for one status filter, taken from the ORDER_STATE argument, 20 items per
 * request, with pull-to-refresh and load-more. requestDahuPreorderList sends userid, status, pgnow
 * and pgcount, and its callback passes the result to returnListData. That method replaces or
 * appends rows by the adapter page bean's refresh flag and moves mStartPage on only after a full
 * page. Row callbacks look up the tapped bean in datas and open details, a map, a status-track
 * popup or a cancel dialog. A response with errid 402 sets a flag for its request, and a
 * token-change EventBus event naming this class sends the flagged requests again.
 */
package cn.jalrobex.slb.ui.activity.preorder.dahu;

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
import cn.jalrobex.slb.bean.DahuPreorderListBean;
import cn.jalrobex.slb.bean.PreorderStatusBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.preorder.PreorderStatusPopupWindow;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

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

public class DahuPreorderListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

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

    private DahuPreorderListAdapter adapter;
    /**
     * The same list object is handed to the adapter constructor; the row handlers read it by the
     * position the adapter reports.
     */
    private List<DahuPreorderListBean> datas = new ArrayList<>();
    /**
     * Next page to request, counted from 1; reset to 1 on resume and refresh, and raised by one
     * after each full page of 20.
     */
    private int mStartPage = 1;

    private String orderState;
    /**
     * Order id for the status track; kept in a field so a token-change retry can send it again.
     */
    private int id;
    private PreorderStatusPopupWindow popupWindow;

    /**
     * Each of these three flags marks that its request got errid 402 and should be sent again when
     * a token-change event arrives.
     */
    private boolean listChangeToken = false;
    /**
     * Blocks overlapping load-more requests: false while one is in flight, set back to true in
     * both list callbacks.
     */
    private boolean isLoadMore = true;
    private boolean cancelChangeToken = false;
    private boolean statusChangeToken = false;

    /**
     * Set by the cancel click before the dialog opens; read by dahuCancelOrder and by its
     * token-change retry.
     */
    private int dahuOrderId;

    @Override
    public void initPresenter() {
        // Arguments must be set before this runs; ORDER_STATE becomes the status value in every
        // list request.
        orderState = getArguments().getString("ORDER_STATE");
        try {
            // A failed registration is caught and not rethrown, so token-change events would then
            // never reach this fragment.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_new;
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DahuPreorderListAdapter(getContext(), datas);
        irc.setAdapter(adapter);

        irc.setOnRefreshListener(this);// 设置下拉刷新
        irc.setOnLoadMoreListener(this);// 设置加载更多
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);

        irc.addItemDecoration(new RecycleViewDivider(getActivity(), 1, 1, 1));

        adapter.setOnItemClickListener(new DahuPreorderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is already offset for the headers by the adapter; the detail screen
                // gets the bean id as a String extra "id".
                DahuPreorderListBean bean = datas.get(position);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DahuPreorderDetailActivity.class);
                intent.putExtra("id", String.valueOf(bean.getId()));
                startActivity(intent);
            }

            @Override
            public void onClickGomapFa(int position) {
                DahuPreorderListBean bean = datas.get(position);
                if (bean != null) {
                    startMapView(bean.getMine_lat(), bean.getMine_log(), bean.getMinename());
                }
            }

            @Override
            public void onClickGomapShou(int position) {
                DahuPreorderListBean bean = datas.get(position);
                if (bean != null) {
                    startMapView(bean.getBmix_lat(), bean.getBmix_log(), bean.getBmixname());
                }
            }

            @Override
            public void onPreorderStatusClick(int position) {
                DahuPreorderListBean bean = datas.get(position);
                if (bean == null) {
                    return;
                }
                // The id is stored rather than passed, so requestStatusTrack and its retry read
                // the same value.
                id = bean.getId();
                requestStatusTrack();
            }

            @Override
            public void onCancelPreorderClick(int position) {
                DahuPreorderListBean bean = datas.get(position);
                if (bean == null) {
                    return;
                }
                dahuOrderId = bean.getId();
                showCancelDialog();
            }
        });
    }

    /**
     * Reloads page 1 every time the fragment becomes visible; the refresh flag is set, so the
     * result replaces the list rather than being appended.
     */
    @Override
    public void onResume() {
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestDahuPreorderList();
        super.onResume();
    }

    private void showOrderStatusInfo(List<PreorderStatusBean> list) {
        // The popup is created once and reused; its width is set to the screen width before every
        // show.
        if (popupWindow == null) {
            popupWindow = new PreorderStatusPopupWindow(getActivity());
        }
        popupWindow.setWidth(ScreenUtil.getScreenWidth(getActivity()));
        popupWindow.showWindow(list, relativeLayout);
    }


    private void startMapView(String lat, String lon, String addre) {
        Intent intent = new Intent(getActivity(), MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", addre);
        startActivity(intent);
    }

    private void showCancelDialog() {
        new SimpleDialog.Builder(getActivity())
                .setMessage("是否取消预约单")
                .setLeftButton("暂不取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("确认取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dahuCancelOrder();
                    }
                })
                .create()
                .show();
    }

    /**
     * Applies one page of results. For example, a refresh that returns 20 items raises mStartPage
     * from 1 to 2, hides the footer and replaces the rows. A load-more that returns 7 items
     * disables load-more, shows the end footer and appends the rows.
     */
    public void returnListData(List<DahuPreorderListBean> data) {

        // irc is nulled when the views are unbound, so a response that arrives after that is
        // dropped here.
        if (irc == null) {
            return;
        }

        // An empty or missing result on a refresh or on page 1 empties the list; an empty but
        // non-null list then also takes the end-of-list branch below.
        if (data == null || data.size() == 0) {
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {
                adapter.clear();//如果是刷新或者第一次加载的时候，清空list
            }
        }

        if (data != null) {
            // 20 matches the pgcount sent in the request; a full page means another page may
            // exist.
            if (data.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            if (adapter.getPageBean().isRefresh()) {
                // Only the refresh path stops the pull spinner; appends leave it as it is.
                irc.setRefreshing(false);
                adapter.replaceAll(data);
            } else {
                adapter.addAll(data);
            }
        } else {
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
    }

    private void requestDahuPreorderList() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("status", orderState);
        params.put("pgnow", String.valueOf(mStartPage));
        // The page size must stay in step with the 20 checked in returnListData, or paging will
        // stop early or ask again for pages that are already loaded.
        params.put("pgcount", "20");

        Api.getDefault(5)
                .requestDahuPreorderList(params)
                .enqueue(new BaseCallBack<BaseRespose<List<DahuPreorderListBean>>>() {
                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<DahuPreorderListBean>>> call, BaseRespose<List<DahuPreorderListBean>> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        // Reset before the null check so that a null response still allows later
                        // load-more calls.
                        isLoadMore = true;
                        if (response == null) {
                            return;
                        }

                        // A 402 leaves the rows, spinner and footer untouched and waits for the
                        // token-change event to send the request again.
                        if (response.errid == 402) {
                            listChangeToken = true;
                            return;
                        } else {
                            listChangeToken = false;
                        }

                        if (response.success()) {
                            returnListData(response.data);
                        } else {
                            // A non-success response is handled like no data: the list is cleared
                            // on refresh or on page 1, and paging ends.
                            returnListData(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespose<List<DahuPreorderListBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        isLoadMore = true;
                        if (irc != null) {
                            irc.setRefreshing(false);
                            // After a failure, load-more stays enabled and mStartPage is
                            // unchanged, so the next load-more asks for the same page again.
                            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                        }
                        showLongToast("请求失败,请重试!");
                    }
                });
    }


    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // Clearing the refresh flag makes returnListData append the next page instead of
            // replacing the list.
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestDahuPreorderList();
        }
    }

    @Override
    public void onRefresh() {
        refreshOrderList();
    }

    /**
     * Cancels the order stored in dahuOrderId; on success reloads the list from page 1 so the
     * row's new status shows.
     */
    private void dahuCancelOrder() {
        showLoadingDialog();
        Api.getDefault(5)
                .dahuCancelOrder(SLBAppCache.getInstance().getUserId(), String.valueOf(dahuOrderId))
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            showLongToast("处理失败,请重试!");
                            return;
                        }

                        // Same 402 handling as the list request: nothing is shown, and the flag
                        // lets a token-change event repeat the cancel.
                        if (response.errid == 402) {
                            cancelChangeToken = true;
                            return;
                        } else {
                            cancelChangeToken = false;
                        }

                        if (response.success()) {
                            showLongToast(response.message);
                            refreshOrderList();
                        } else {
                            showLongToast(response.message);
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

    private void requestStatusTrack() {
        showLoadingDialog();
        Api.getDefault(5)
                .requestStatusTrack(SLBAppCache.getInstance().getUserId(), 2, id)
                .enqueue(new BaseCallBack<BaseRespose<List<PreorderStatusBean>>>() {
                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<PreorderStatusBean>>> call, BaseRespose<List<PreorderStatusBean>> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        // A null response, a non-success response or an empty list shows nothing;
                        // a failure only removes the loading dialog.
                        if (response == null) return;

                        if (response.success()) {
                            List<PreorderStatusBean> datas = response.data;
                            if (datas == null || datas.size() == 0) {
                                return;
                            }
                            showOrderStatusInfo(datas);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespose<List<PreorderStatusBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Turns load-more back on, since returnListData may have turned it off at the end of the list,
     * and restarts from page 1 with the refresh flag set, so the result replaces the rows.
     */
    private void refreshOrderList() {
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestDahuPreorderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Acts only when the event message contains this class's full name; each flagged request
        // is sent again. The list and cancel flags clear once their retried response has an errid
        // other than 402.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                if (listChangeToken) {
                    requestDahuPreorderList();
                }
                if (cancelChangeToken) {
                    dahuCancelOrder();
                }
                if (statusChangeToken) {
                    requestStatusTrack();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter; an exception here is caught and not
            // rethrown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
