/*
 * Lists news items of one type, read from the "TYPE" argument, in pages of 20, and opens
 * InfomationDetailActivity for a tapped item. Becoming visible restarts at page 1 with the
 * adapter's refresh flag set. onLoadMore requests the next page with that flag cleared. Each
 * successful non-empty response goes through returnListData, which advances mStartPage and either
 * replaces or appends the adapter's items according to the flag. isLoadMore blocks overlapping
 * load-more requests and is re-armed by both callbacks.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InfomationBean;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.InfomationAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class InfomationFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private InfomationAdapter adapter;

    /**
     * The 1-based page sent as pgnow; returnListData raises it only after a full page of 20, so a
     * short page leaves it unchanged.
     */
    private int mStartPage = 1;
    private List<InfomationBean> datas = new ArrayList<>();
    /**
     * Cleared when a load-more request starts and set again in both callbacks, so further
     * onLoadMore calls are ignored while one is in flight.
     */
    private boolean isLoadMore = true;
    /**
     * The "ID" argument, forwarded as tab_id to the detail screen; it is set only in
     * setUserVisibleHint.
     */
    private String id;
    private String type;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InfomationAdapter(getActivity(), datas);

        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);

        irc.setLoadMoreEnabled(true);
        // Pull-to-refresh is off, so page 1 is reloaded through setUserVisibleHint rather than by
        // a gesture.
        irc.setRefreshEnabled(false);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), 1, 1, 1));
        mStartPage = 1;
        adapter.setOnItemClickListener(new OnItemClickListener<InfomationBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, InfomationBean bean, int position) {
                Intent intent = new Intent(getActivity(), InfomationDetailActivity.class);
                // Sends the extras that InfomationDetailActivity reads as "id" and "tab_id".
                intent.putExtra("id", datas.get(position).getId());
                intent.putExtra("tab_id", id);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, InfomationBean bean, int position) {
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            id = getArguments().getString("ID");
            mStartPage = 1;
            // adapter is null until initView runs; in that case only the page is reset and the
            // refresh flag is left as it was.
            if (adapter != null)
                adapter.getPageBean().setRefresh(true);
            requestNewsList();
        }
    }

    public void returnListData(List<InfomationBean> msgList) {
        if (irc == null)
            return;

        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (msgList == null || msgList.size() == 0) + " list=" + msgList);
        if ((msgList == null || msgList.size() == 0)) {
            // An empty result on a refresh or on page 1 clears the list instead of leaving stale
            // items.
            if (this.adapter.getPageBean().isRefresh() || this.mStartPage == 1) {
                this.irc.setRefreshing(false);
                this.adapter.clear();
            }
        }

        if (msgList != null) {
            // Example: 20 items on page 1 set mStartPage to 2 and hide the footer. 7 items disable
            // load-more and show the end footer, which stays until onRefresh re-enables it.
            if (msgList.size() >= 20) {
                this.mStartPage++;
                this.irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                this.irc.setLoadMoreEnabled(false);
                this.irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The flag set by setUserVisibleHint or onRefresh replaces the list; the cleared flag
            // from onLoadMore appends the page instead.
            if (this.adapter.getPageBean().isRefresh()) {
                this.irc.setRefreshing(false);
                this.adapter.replaceAll(msgList);
            } else {
                this.adapter.addAll(msgList);
            }
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            this.adapter.getPageBean().setRefresh(false);
            this.irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestNewsList();
        }
    }

    @Override
    public void onRefresh() {
        this.adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        this.mStartPage = 1;
        irc.setRefreshing(false);
        requestNewsList();
    }


    /**
     * TYPE is read again on every call; without it no request is sent and neither callback runs.
     */
    private void requestNewsList() {
        type = getArguments().getString("TYPE");
        if (TextUtils.isEmpty(type))
            return;
        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put("mod", "publishinfo");
        paramMap.put("act", "news_list");
        paramMap.put("type", type);
        paramMap.put("pgnow", mStartPage + "");
        // pgcount must match the 20 that returnListData uses to decide whether more pages exist.
        paramMap.put("pgcount", "20");
        Api.getDefaultHost().getNewsList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<InfomationBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InfomationBean>>> call, Throwable t) {
                super.onFailure(call, t);
                isLoadMore = true;
                irc.setRefreshing(false);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InfomationBean>>> call, BaseRespose<List<InfomationBean>> response) {
                super.onBaseResponse(call, response);
                irc.setRefreshing(false);
                isLoadMore = true;
                // Null, failed or empty responses leave the list as it is, so a refresh that
                // returns nothing keeps the old items on screen.
                if (response == null) return;
                if (!response.success())
                    return;

                List<InfomationBean> bean = response.data;
                if (bean != null && bean.size() > 0) {
                    returnListData(bean);
                }
            }
        });
    }
}
