/*
 * Shows the current user's login records as a paged list, fetched 20 at a time and either appended
 * as the user scrolls or replaced on pull-to-refresh. initView sets up the list and sends the
 * first request. requestLoginRecords sends the current page number, and its callback hands the
 * result to updateListView, which moves to the next page only when a full page arrives. The
 * adapter's page-bean refresh flag, set by refreshList and cleared by onLoadMore, decides whether
 * results replace or extend the rows. A token-change event naming this class reloads the list from
 * page 1.
 */
package cn.jalrobex.slb.ui.activity.setting.record;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.LoginRecordInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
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
 * 登陆记录
 *
 */

public class LoginRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irc)
    IRecyclerView mIrc;
    private LoginRecordAdapter adapter;
    /**
     * One-based page number sent as pgnow; reset to 1 by refreshList and raised by one after each
     * full page.
     */
    private int mStartPage = 1;
    private List<LoginRecordInfo> datas = new ArrayList<>();
    /**
     * Blocks a second load-more request while one is pending; onLoadMore clears it and both
     * request callbacks set it again.
     */
    private boolean isLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_record_list;
    }

    @Override
    public void initPresenter() {
        try {
            // Paired with unregistering in onDestroy; without it onMessageEvent never receives
            // token-change events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "登录日志", "", null);

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new LoginRecordAdapter(this, datas);
        mIrc.setAdapter(adapter);

        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);

        // Both gestures start enabled; load-more is switched off later, once a short page shows
        // the list has ended.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);

        requestLoginRecords();
    }

    /**
     * Applies one response page; null stands for a failed request or a response without data, and
     * ends paging.
     */
    public void updateListView(List<LoginRecordInfo> dts) {

        // Returns early when the bound list view has already been cleared and a callback arrives
        // late.
        if (mIrc == null) {
            return;
        }

        // An empty or null result on a refresh or on page 1 clears the old rows, so the list shows
        // nothing instead of stale records.
        if ((dts == null || dts.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            adapter.clear();
        }

        if (dts != null) {
            // A full page means more may follow. For example, 20 rows on page 1 set mStartPage to
            // 2, while 13 rows turn off load-more and show the end footer. The threshold must
            // match pgcount.
            if (dts.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // In refresh mode the page replaces every row and stops the spinner; otherwise it is
            // appended.
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(dts);
            } else {
                adapter.addAll(dts);
            }
        } else {
            // On a null result, paging stops and the spinner ends; rows remain unless the check
            // above cleared them.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    private void requestLoginRecords() {
        // Sends the user id, the page number as a string and the page size; the page size must
        // equal the threshold of 20 in updateListView.
        HashMap map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("pgnow", mStartPage + "");
        map.put("pgcount", "20");

        showLoadingDialog();

        Api.getDefault(5).requestLoginRecords(map).enqueue(new BaseCallBack<BaseRespose<List<LoginRecordInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<LoginRecordInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Load-more is re-armed even on failure, so scrolling again retries the request.
                isLoadMore = true;
                updateListView(null);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<LoginRecordInfo>>> call, BaseRespose<List<LoginRecordInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;

                // The server message is shown only when it is non-empty; the data still reaches
                // updateListView, so a failed response with null data ends paging.
                if (!response.success() && !TextUtils.isEmpty(response.message)) {
                    showLongToast(response.message);
                }

                updateListView(response.data);
            }
        });
    }


    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignores repeated triggers while a request is still pending.
        if (isLoadMore) {
            // Switches to append mode, so updateListView adds the rows instead of replacing them.
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestLoginRecords();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        // Re-enables load-more, which may have been switched off at the end of the previous list,
        // and restarts from page 1 in replace mode.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestLoginRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reloads only when the event message contains this class's fully qualified name, meaning
        // the event is addressed to this screen.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (messageEvent.message.contains(this.getClass().getName())) {
                refreshList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
