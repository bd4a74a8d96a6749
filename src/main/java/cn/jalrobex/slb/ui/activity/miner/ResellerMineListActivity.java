/*
 * Lists the current user's reseller mines, 20 per page. A tapped row is routed by the type extra:
 * type 0 opens that mine's order list, type 1 opens its stone list. Refresh restarts at page 1 and
 * marks the next reply as a replacement, while load-more clears that mark so its reply is
 * appended. updateListView advances the page only after a full page and switches a LoadingTip
 * between empty and finished. isLoadMore allows only one load-more request at a time.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ResellerMineInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 分销商-料场列表
 */
public class ResellerMineListActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;


    /**
     * Read from the "type" intent extra, with 0 as the default. It picks both the toolbar title
     * and where a click goes; any other value gives an empty title and does nothing on click.
     */
    private int type = 0;  //0:分销商管理料场订单  1:分销商管理料场石料
    private int mStartPage = 1;//目前请求的页码

    /**
     * 是否可以开启下一次请求 避免下拉加载数据重复
     */
    private boolean isLoadMore = true;

    private List<ResellerMineInfo> datas = new ArrayList<>();
    private ResellerMineListAdapter adapter;

    @Override
    public void initPresenter() {
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, type == 0 ? "分销商管理" : (type == 1 ? "石料管理" : ""), null, null);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new ResellerMineListAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The row's id is passed on as mineid; an empty id shows a toast and stops there.
                String mineid = datas.get(position).getId();
                if (TextUtils.isEmpty(mineid)) {
                    ToastUitl.showLong("料场ID不能为空");
                    return;
                }
                if (type == 0) {
                    //料场订单
                    Intent intent = new Intent();
                    intent.setClass(ResellerMineListActivity.this, ResellerOrderListActivity.class);
                    // The order screen gets a list of two act values, a title and the mine id.
                    ArrayList<String> actList = new ArrayList<>();
                    actList.add("reseller_po");
                    actList.add("reseller_pono");
                    intent.putStringArrayListExtra("actList", actList);
                    intent.putExtra("showTitle", "料场订单");
                    intent.putExtra("mineid", mineid);
                    startActivity(intent);
                } else if (type == 1) {
                    //石料管理
                    Intent intent = new Intent(ResellerMineListActivity.this, StoneListByResellerActivity.class);
                    intent.putExtra("mineid", mineid);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        requestResellerMineList();

    }

    /**
     * 更新数据源
     *
     * @param data
     */
    public void updateListView(List<ResellerMineInfo> data) {

        if (mIrc == null) {
            return;
        }
        // The empty tip is shown on a refresh or on page 1, and is set back to finish whenever
        // rows arrive.
        if (data == null || data.size() == 0) {//没有更多数据了
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {//刷新----没有数据的情况
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                adapter.clear();
            }
        }
        if (data != null) {//有数据的情况
            if (data.size() > 0) {
                // The empty tip is switched to finish whenever rows arrive.
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
            // For example, 20 rows on page 2 moves mStartPage to 3, while 5 rows turns off
            // load-more and shows the end footer.
            if (data.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);//隐藏加载更多
            } else {
                //已经加载完最后一页了
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A refresh reply replaces all rows and stops the spinner; a load-more reply is
            // appended.
            if (adapter.getPageBean().isRefresh()) {//下拉刷新
                mIrc.setRefreshing(false);
                adapter.replaceAll(data);
            } else {//上拉加载更多
                adapter.addAll(data);
            }
        } else {//没有数据了
            // A null list ends paging and stops the spinner; the tip was already set to empty
            // above if this was a refresh or page 1.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }


    private void requestResellerMineList() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        // Fixed mod and act values are sent along with the user id and the paging values.
        map.put("mod", "mine");
        map.put("act", "reseller_mine");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("pgnow", mStartPage + "");
        // Must match the 20-row threshold in updateListView, or paging will stop early or request
        // empty pages.
        map.put("pgcount", "20");
        showLoadingDialog();
        Api
                .getDefaultHost()
                .getResellerMineList(map)
                .enqueue(new BaseCallBack<BaseRespose<List<ResellerMineInfo>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<ResellerMineInfo>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        isLoadMore = true;
                        // mIrc is checked because the binding's unbind sets it to null.
                        if (mIrc != null) {
                            mIrc.setRefreshing(false);
                            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                        }
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<ResellerMineInfo>>> call, BaseRespose<List<ResellerMineInfo>> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        isLoadMore = true;
                        // A failed reply stops the refresh spinner and hides the load-more footer.
                        if (!response.success()) {
                            showLongToast(response.message);
                            mIrc.setRefreshing(false);
                            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            return;
                        }
                        // A null result goes to the end-of-list branch in updateListView.
                        if (response.data == null) {
                            updateListView(null);
                            return;
                        }
                        updateListView(response.data);
                    }
                });

    }


    @Override
    public void onLoadMore(View loadMoreView) {
        // Only one load-more request runs at a time; both request callbacks set the flag back to
        // true.
        if (isLoadMore) {
            // Clearing the refresh mark makes updateListView append the reply.
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestResellerMineList();
        }

    }

    @Override
    public void onRefresh() {
        // Turns load-more back on in case a short page turned it off, then restarts from page 1 as
        // a replacement.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestResellerMineList();
    }

}
