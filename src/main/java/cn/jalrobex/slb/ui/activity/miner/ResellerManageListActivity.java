/*
 * Shows a paged, searchable list of reseller accounts, asking the server for 20 rows per page and
 * opening a detail screen when a row is tapped. Search (keyboard action or icon), pull-to-refresh
 * and token-change events all restart at page 1 and mark the adapter's page bean as a refresh.
 * Load-more clears that mark, so its reply is appended instead of replacing the rows.
 * requestResellerMineList sends the user id, the trimmed keyword and the page, and updateListView
 * uses the reply size to either advance mStartPage or end paging. The isLoadMore flag holds back a
 * second load-more until the pending call answers, and the activity is on EventBus from
 * initPresenter until onDestroy.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 分销商管理列表
 */
public class ResellerManageListActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    IRecyclerView mIrc;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.edit_text)
    EditText editText;


    /**
     * Sent as pgnow; search and refresh set it back to 1, and updateListView moves it forward only
     * after a full page of 20 arrives.
     */
    private int mStartPage = 1;//目前请求的页码

    /**
     * 是否可以开启下一次请求 避免下拉加载数据重复
     */
    private boolean isLoadMore = true;

    /**
     * Handed to the adapter when it is built, and read by position in the row click handler.
     */
    private List<ResellerMineInfo> datas = new ArrayList<>();
    private ResellerManageListAdapter adapter;

    @Override
    public void initPresenter() {
        try {
            // Registration lets onMessageEvent receive token-change events; an exception here is
            // caught so setup carries on.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_search;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "分销商", null, null);
        editText.setHint("请输入名称搜索");

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new ResellerManageListAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        // Load-more starts enabled. updateListView turns it off once a short or null page arrives,
        // and search or refresh turns it back on.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The adapter position indexes datas directly; a null entry is ignored instead of
                // opening the detail screen.
                ResellerMineInfo listBean = datas.get(position);
                if (listBean == null) {
                    return;
                }
                Intent intent = new Intent(ResellerManageListActivity.this, ResellerManageActivity.class);
                // The detail screen gets both the mine id and the reseller id of the tapped row.
                intent.putExtra("mineid", listBean.getMineid());
                intent.putExtra("reseller_id", listBean.getReseller_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search and is consumed by returning true;
                // any other action is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchList();
                    return true;
                }
                return false;
            }
        });

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchList();
            }
        });

        // The first page is requested as soon as the views and listeners are set up.
        requestResellerMineList();
    }

    /**
     * Does the same steps as refreshList: turn load-more back on, show the spinner, mark the next
     * reply as a replacement and restart at page 1. This way the results for a new keyword replace
     * the old rows instead of being appended.
     */
    private void searchList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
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
        // For an empty or null reply, the rows are cleared and the no-data view shown only on a
        // refresh or on page 1. An empty later page leaves the rows already loaded.
        if (data == null || data.size() == 0) {//没有更多数据了
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {//刷新----没有数据的情况
                adapter.clear();
                linearLayoutNoData.setVisibility(View.VISIBLE);
            }
        }
        if (data != null) {//有数据的情况
            if (data.size() > 0) {
                linearLayoutNoData.setVisibility(View.GONE);
            }
            // A full page means more may exist. For example, 20 rows on page 1 sets mStartPage to
            // 2, while 7 rows turns off load-more and shows the end footer.
            if (data.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);//隐藏加载更多
            } else {
                //已经加载完最后一页了
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A refresh reply replaces all rows and stops the spinner; a load-more reply is
            // appended to them.
            if (adapter.getPageBean().isRefresh()) {//下拉刷新
                mIrc.setRefreshing(false);
                adapter.replaceAll(data);
            } else {//上拉加载更多
                adapter.addAll(data);
            }
        } else {//没有数据了
            // A null list ends paging and stops the spinner; the rows were already cleared above
            // if this was a refresh or page 1.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }


    /**
     * 分销商账户列表
     */
    private void requestResellerMineList() {
        // The keyboard is hidden so the list is visible while results load.
        KeyboardUtils.hideSoftInput(editText);
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // The keyword is trimmed and sent only when non-empty, so a blank box asks for the
        // unfiltered list.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            map.put("keyword", editText.getText().toString().trim());
        }
        map.put("pgnow", mStartPage + "");
        // The page size of 20 must match the threshold in updateListView that decides whether
        // another page exists.
        map.put("pgcount", "20");

        showLoadingDialog();
        // The call is asynchronous. Both callbacks dismiss the loading dialog and set isLoadMore
        // back to true, so a failure does not block later load-more requests.
        Api
                .getDefault(5)
                .getResellerManagementList(map)
                .enqueue(new BaseCallBack<BaseRespose<List<ResellerMineInfo>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<ResellerMineInfo>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        isLoadMore = true;
                        // mIrc can be null at this point, because the binding's unbind sets it to
                        // null.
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
                        // A failed reply shows its message only if it has one, and its data still
                        // goes to updateListView.
                        if (!response.success() && !TextUtils.isEmpty(response.message)) {
                            showLongToast(response.message);
                        }
                        updateListView(response.data);
                    }
                });

    }


    @Override
    public void onLoadMore(View loadMoreView) {
        // Only one load-more request runs at a time; the request callbacks set the flag back to
        // true.
        if (isLoadMore) {
            // Clearing the refresh mark makes updateListView append the next page.
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestResellerMineList();
        }

    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestResellerMineList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Refreshes only for token-change events whose message contains this class's name; events
        // for other screens are ignored.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN
                && event.message.contains(getClass().getName())) {
            //刷新列表
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in initPresenter, so no more events reach this activity
            // after it is destroyed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
