/*
 * Shows a paged list of messages, optionally filtered by a type argument, with pull-to-refresh and
 * load-more. Each resume and each refresh requests page 1 with the adapter's refresh flag set, and
 * load-more requests mStartPage with the flag cleared. requestOrderLst builds the query from type,
 * mStartPage and a page size of 20. returnCardListData then replaces or appends rows, and it
 * advances mStartPage only when a full page arrives. Tapping an item opens its detail screen, or
 * shows a login prompt to guests.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.NewsInfo;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.NewsListAdapter;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MessageListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Backing list handed to the adapter in initView; later changes go through the adapter.
     */
    private List<NewsInfo> datas = new ArrayList<>();
    private NewsListAdapter newsListAdapter;
    /**
     * One-based number of the next page to request; reset to 1 on refresh or resume.
     */
    private int mStartPage = 1;
    /**
     * Reused for every request and cleared first, so no key from an earlier request carries over.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * False while a load-more request is in flight, so repeated load-more triggers are ignored;
     * both request callbacks set it back to true.
     */
    private boolean isLoadMore = true;
    /**
     * Read from the fragment arguments; empty or "0" means no type filter is sent.
     */
    private String type;

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        newsListAdapter = new NewsListAdapter(getContext(), datas);
        irc.setAdapter(newsListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        // 设置分割线
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, 10));
        setItemDecoration();
        mStartPage = 1;
        newsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Guests get a dialog whose left button only dismisses it and whose right button
                // opens the login screen.
                if (TGJApplication.getInstance().isGuest()) {
                    SimpleDialog simpleDialog = new SimpleDialog.Builder(getContext()).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create();
                    simpleDialog.show();
                } else {
                    Intent netentDetailIntent = new Intent(getContext(), NewsDetailActivity.class);
                    // The message id is preferred and the plain id is the fallback; if both are
                    // empty a toast is shown and nothing is opened.
                    String id = ((NewsInfo) newsListAdapter.get(position)).getMessageid();
                    if (StringUtils.isEmpty(id)) {
                        id = ((NewsInfo) newsListAdapter.get(position)).getId();
                    }
                    if (StringUtils.isEmpty(id)) {
                        ToastUitl.showLong("获取信息失败");
                        return;
                    }
                    netentDetailIntent.putExtra("ID", id);
                    startActivity(netentDetailIntent);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }


    public void returnCardListData(List<NewsInfo> cardItemList) {
        // irc is null once the view bindings are cleared, so a response that arrives after the
        // view is gone is dropped.
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // An empty or null result clears the list only on a refresh or on page 1; an empty later
        // page leaves the existing rows.
        if ((cardItemList == null || cardItemList.size() == 0) && (newsListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            irc.setRefreshing(false);
            newsListAdapter.clear();
        }
        if (cardItemList != null) {
            // A full page means more may follow: page 1 with 20 rows sets mStartPage to 2, while 7
            // rows turns off load-more and shows the end footer.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The adapter's refresh flag, set by onRefresh and onResume and cleared by onLoadMore,
            // decides between replacing and appending.
            if (newsListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                newsListAdapter.replaceAll(cardItemList);
            } else {
                newsListAdapter.addAll(cardItemList);
            }
        }
    }

    @Override
    public void initPresenter() {
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle.
        type = getArguments().getString("TYPE");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_message;
    }


    @Override
    public void onRefresh() {
        newsListAdapter.getPageBean().setRefresh(true);
        // Load-more is turned back on because an earlier short page may have turned it off.
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    private void requestOrderLst() {
        paramMap.clear();
        paramMap.put("mod", "publishinfo");
        paramMap.put("act", "lt");
        if (StringUtils.isNotEmpty(type) && !"0".equals(type)) {
            paramMap.put("type", type);
        }
        // The page size sent here must match the 20-row threshold in returnCardListData, or paging
        // stops early or runs past the end.
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", 20 + "");

        Api.getDefaultHost().getNews(paramMap).enqueue(new BaseCallBack<BaseRespose<List<NewsInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<NewsInfo>>> call, Throwable t) {
                // On failure mStartPage is unchanged, so the next refresh or load-more asks for
                // the same page again.
                super.onFailure(call, t);
                irc.setRefreshing(false);
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<NewsInfo>>> call, BaseRespose<List<NewsInfo>> response) {
                super.onBaseResponse(call, response);
                irc.setRefreshing(false);
                isLoadMore = true;

                // A null or unsuccessful response leaves the list and the page counter as they
                // were.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                returnCardListData(response.data);
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Clearing the refresh flag here makes returnCardListData append the new page instead of
        // replacing the list.
        if (isLoadMore) {
            newsListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderLst();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 as a refresh, so the page replaces the list.
        newsListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        // initView starts no request, so the first resume also performs the initial load.
        requestOrderLst();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setItemDecoration() {
    }

}
