/*
 * Lists the user's unverified orders in pages of 20 and lets each one be closed or reopened.
 * initView builds the adapter and loads page 1. Pull-to-refresh, load-more, a successful status
 * change and an OK result for REQUEST_ADDTEACHER all call requestTeacherList, whose reply goes to
 * updateListView. The adapter's page bean refresh flag decides whether a page replaces or extends
 * the list. mStartPage advances only after a full page, and isLoadMore keeps load-more from
 * overlapping a request that is still running.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AroundOrder;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.UnverifiedPdoLtistAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 非认证货源列表
 */
public class MyPublishStoneListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Handed to the adapter; initView empties it before the adapter is built.
     */
    private List<AroundOrder> datas = new ArrayList<>();
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;

    /**
     * Page number sent as pgnow, starting at 1; it is reset to 1 before every reload.
     */
    private int mStartPage = 1;
    private UnverifiedPdoLtistAdapter newsListAdapter;
    HashMap<String, String> paramMap = new HashMap<>();

    private boolean isLoadMore = true;  // 是否可以加载更多

    /**
     * Clears and refills the shared paramMap for page mStartPage of the current user, then sends
     * the request asynchronously. Both callbacks dismiss the loading dialog and reopen load-more.
     */
    private void requestTeacherList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "order");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("act", "unverified_pdo_list");
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefaultHost().getAroundOrderList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<AroundOrder>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AroundOrder>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                // On failure the refresh spinner stops and the footer is hidden; the list keeps
                // its rows, and load-more can be tried again.
                if (mIrc != null) {
                    mIrc.setRefreshing(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AroundOrder>>> call, BaseRespose<List<AroundOrder>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                isLoadMore = true;
                // An unsuccessful reply shows the server message and leaves the list unchanged.
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                updateListView(respose.data);
            }
        });
    }

    /**
     * 更新订单
     */
    public void updateListView(List<AroundOrder> aroundOrderList) {
        // mIrc is null once bindings are cleared, so a late reply is dropped here.
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (aroundOrderList == null
                || aroundOrderList.size() == 0) + " userList=" + aroundOrderList);
        // If there are no rows while refreshing or on page 1, LoadingTip shows the empty state and
        // the adapter is cleared.
        if ((aroundOrderList == null || aroundOrderList.size() == 0)
                && (newsListAdapter.getPageBean().isRefresh() || (mStartPage == 1))) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            newsListAdapter.clear();
        }
        if (aroundOrderList != null) {
            // Uses the same page size as the request. For example, 20 rows move mStartPage from 1
            // to 2 and hide the footer, while 5 rows disable load-more and show the end footer.
            if (aroundOrderList.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            if (newsListAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                newsListAdapter.replaceAll(aroundOrderList);
            } else {
                newsListAdapter.addAll(aroundOrderList);
            }
        } else {
            // A null list clears the adapter, even when a later page was being appended.
            newsListAdapter.clear();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frzhygl_list;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "非认证货源", null, null);

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        newsListAdapter = new UnverifiedPdoLtistAdapter(this, datas);
        mIrc.setAdapter(newsListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));

        // The adapter has just been built over an emptied list, so this loads page 1 when the
        // screen opens.
        if (newsListAdapter.getSize() <= 0) {
            mStartPage = 1;
            requestTeacherList();
        }
        newsListAdapter.setOnDealPdoOrder(new UnverifiedPdoLtistAdapter.onDealPdoOrder() {
            @Override
            public void onDealPdoOrder(AroundOrder aroundOrder) {
                String middel = "";
                // In the prompt, status 100 reads as close and status 200 as open. Any other
                // status leaves the verb empty.
                if (aroundOrder.getStatus() == 100) {
                    middel = "关闭";
                }
                if (aroundOrder.getStatus() == 200) {
                    middel = "打开";
                }

                showSimpleDialog("确定要" + middel + "该货源信息吗?", "我再想想", "确定" + middel, new OnDialogClickListener() {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {

                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        // The negative action carries out the change; the positive action's
                        // listener does nothing.
                        dealHuoyuanState(aroundOrder);

                    }

                    @Override
                    public void onNeutralActionClicked(DialogFragment fragment) {

                    }
                }, false);
            }
        });
    }


    /**
     * Sends type 0 for status 100 and type 1 for status 200; for any other status no type key is
     * sent. It uses its own local map, so the shared paging map is not touched.
     */
    private void dealHuoyuanState(AroundOrder aroundOrder) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("id", aroundOrder.getId());

        if (aroundOrder.getStatus() == 100) {
            paramMap.put("type", "0");
        }
        if (aroundOrder.getStatus() == 200) {
            paramMap.put("type", "1");
        }
        paramMap.put("mod", "order");
        paramMap.put("act", "unverified_pdo_close_order");

        showLoadingDialog();
        Api.getHost().updateUnverfiePdo(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showNetErrorTip("网络异常,请重试");

            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();

                if (respose == null) {
                    showAlertMsg("网络异常,请重试");
                    return;
                }

                if (!respose.success()) {
                    showAlertMsg(respose.message);
                    return;
                }

                // After success it re-enables load-more and reloads from page 1 in replace mode,
                // so the changed status appears.
                ToastUitl.showLong("设置成功!");
                mIrc.setLoadMoreEnabled(true);
                newsListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short page may have turned off, then reloads page 1 in
        // replace mode.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        newsListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestTeacherList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored while a request is still running. Otherwise it switches to append mode and shows
        // the loading footer.
        if (isLoadMore) {
            newsListAdapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;  // 加载数据中不允许加载更多
            requestTeacherList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDTEACHER:
                // Only an OK result for REQUEST_ADDTEACHER reloads from page 1; other results and
                // request codes are ignored.
                if (resultCode == RESULT_OK) {
                    mStartPage = 1;
                    newsListAdapter.getPageBean().setRefresh(true);
                    requestTeacherList();
                }
                break;
        }
    }

    public static final int REQUEST_ADDTEACHER = 102;
}
