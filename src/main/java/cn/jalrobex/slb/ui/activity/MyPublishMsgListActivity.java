/*
 * Shows the signed-in user's own published news items in a paged, pull-to-refresh list and lets
 * them open the publish screen. initView builds the adapter and wires the list callbacks.
 * onResume, pull-to-refresh, load-more and a matching token-change event all lead to
 * requestOrderLst, which asks for page mStartPage in pages of 20; its callback passes the rows to
 * returnCardListData. The adapter's page bean refresh flag, set before each request, decides
 * whether the reply replaces the list or is appended. isLoadMore stops a second load-more from
 * starting until the current request answers.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.NewsInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.NewsListAdapter;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyPublishMsgListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Backing list handed to the adapter when it is built; after that, contents change through the
     * adapter's clear, replaceAll and addAll.
     */
    private List<NewsInfo> datas = new ArrayList<>();
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Page number sent as pgnow, starting at 1. It is reset to 1 for every reload and moves
     * forward only after a full page of 20 arrives.
     */
    private int mStartPage = 1;
    private NewsListAdapter newsListAdapter;
    /**
     * Shared by every list request and cleared first, so no key from an earlier call carries into
     * the next.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Set false when load-more fires and back to true in both request callbacks, so a failed
     * request never leaves paging locked.
     */
    private boolean isLoadMore = true;  // 是否可以加载更多

    @Override
    public void initPresenter() {
        // Registers for EventBus so onMessageEvent can trigger a refresh; onDestroy undoes this.
        // Exceptions, such as one from a repeated registration, are caught.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 in refresh mode, so the reply replaces
        // what is shown instead of extending it. This needs the adapter that initView creates.
        mStartPage = 1;
        newsListAdapter.getPageBean().setRefresh(true);
        requestOrderLst();
    }

    @Override
    public void initView() {
        // Records event 30 through two paths, ApiRequest and RequestUtils.addRecord, each with an
        // empty parameter.
        ApiRequest.requestBuriedPoint(30, "");
        HashMap<String, String> uploadEventParam = new HashMap<>();
        uploadEventParam.put("type", "1");
        uploadEventParam.put("event_id", "30");
        uploadEventParam.put("parameter_id", "");
        RequestUtils.getInstance().addRecord(uploadEventParam);

        setToolBarInfo(true, "我的发布", null, null);

        // Shows the third toolbar action as a publish button; it shares a click handler with the
        // publish text.
        actionThird.setVisibility(View.VISIBLE);
        actionThird.setImageResource(R.mipmap.btn_msg_publish);

        irc.setLayoutManager(new LinearLayoutManager(this));
        newsListAdapter = new NewsListAdapter(this, datas);
        newsListAdapter.setMyPublish(true);
        irc.setAdapter(newsListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Load-more starts enabled. returnCardListData turns it off after a short page, and
        // refreshList turns it back on.
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, 10));
        mStartPage = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mymsg_list;
    }

    @OnClick({R.id.action_third, R.id.textView_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the toolbar icon and the publish text lead to the same guest-checked start.
            case R.id.action_third:
            case R.id.textView_publish:
                startPublishActivity();
                break;
        }
    }

    private void startPublishActivity() {
        // Guests get a login prompt instead of the publish screen. The left button's listener does
        // nothing. The right one starts the login screen and then asks AppManager to finish all
        // activities.
        if (TGJApplication.getInstance().isGuest()) {
            new SimpleDialog.Builder(this).setMessage("请先登录")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginCodeActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                }
            }).create().show();
            return;
        }
        startActivity(PublishNewsActivity.class);
    }

    /**
     * Applies one page of results. If the data is empty or null while refreshing or on page 1, the
     * adapter is cleared and the no-data view is shown. For non-null data, 20 or more rows advance
     * mStartPage and hide the footer; for example, 20 rows on page 1 make the next load-more ask
     * for page 2. Fewer rows, say 7, disable load-more and show the end footer. In refresh mode
     * the rows replace the list; otherwise they are appended.
     */
    public void returnCardListData(List<NewsInfo> cardItemList) {
        // irc is null once bindings are cleared, so a reply that arrives after that is dropped
        // here.
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null
                || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        if ((cardItemList == null || cardItemList.size() == 0)
                && (newsListAdapter.getPageBean().isRefresh() || (mStartPage == 1))) {
            irc.setRefreshing(false);
            newsListAdapter.clear();
            linearLayoutNoData.setVisibility(View.VISIBLE);
        }
        if (cardItemList != null) {
            if (cardItemList.size() > 0) {
                linearLayoutNoData.setVisibility(View.GONE);
            }
            // This threshold matches the pgcount of 20 in the request. A page of exactly 20 allows
            // one more request, which may come back empty; that empty, non-null list then ends
            // paging through the else branch.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            if (newsListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                newsListAdapter.replaceAll(cardItemList);
            } else {
                newsListAdapter.addAll(cardItemList);
            }
        }
    }

    /**
     * Refills paramMap for the current page and user, then sends the request asynchronously.
     */
    private void requestOrderLst() {
        paramMap.clear();
        paramMap.put("mod", "publishinfo");
        paramMap.put("act", "ltmymsg");
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("pgcount", "20");
        Api.getDefaultHost().getNews(paramMap).enqueue(new BaseCallBack<BaseRespose<List<NewsInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<NewsInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                // Both callbacks stop the refresh spinner and reopen load-more before they look at
                // the result.
                if (irc != null) {
                    irc.setRefreshing(false);
                }
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<NewsInfo>>> call, BaseRespose<List<NewsInfo>> respose) {
                super.onBaseResponse(call, respose);
                if (irc != null) {
                    irc.setRefreshing(false);
                }
                isLoadMore = true;
                // A null body ends here. An unsuccessful reply shows the server message as a
                // toast, and the list keeps its current rows.
                if (respose == null) {
                    return;
                }

                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                returnCardListData(respose.data);
            }
        });

    }

    /**
     * 上拉加载
     *
     * @param loadMoreView
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored while a request is still running. Otherwise it switches the adapter to append
        // mode and shows the loading footer.
        if (isLoadMore) {
            newsListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;  // 加载数据中不允许加载更多
            requestOrderLst();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Re-enables load-more, which a short page may have turned off, and reloads page 1 in replace
     * mode.
     */
    private void refreshList() {
        newsListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only a token-change event whose message contains this class's name refreshes the list;
        // other codes are ignored.
        switch (messageEvent.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (messageEvent.message.contains(getClass().getName())) {
                    refreshList();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match initPresenter; failures are caught.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
