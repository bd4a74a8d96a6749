/*
 * Shows a paged, pull-to-refresh list of the user's certification update records, 20 per request,
 * and starts UpdateEnterpriseCertificationRecordDetailActivity with the tapped record's id.
 * requestUpdateLog sends the user id, the page in mStartPage and the page size, and its callback
 * hands the returned list to returnListData. returnListData advances mStartPage after a full page
 * and replaces or appends rows according to the adapter page bean's refresh flag. onResume,
 * onRefresh and a matching token-change event reset to page 1 and set that flag, while onLoadMore
 * clears it. isLoadMore allows only one load-more request until a callback sets it back.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UpdateEnterpriseCertificationRecordListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;

    private UpdateEnterpriseCertificationRecordAdapter adapter;

    /**
     * Next page to request, counted from 1; it is reset to 1 on every reload and is incremented in
     * returnListData only after a page of at least 20 rows.
     */
    private int mStartPage = 1;
    /**
     * Passed to the adapter in initView and indexed by position in the item click handler.
     */
    private List<CompanyVerifyInfo> datas = new ArrayList<>();
    /**
     * Load-more gate: onLoadMore requests only while this is true and then sets it false, and both
     * callback paths set it true again.
     */
    private boolean isLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initPresenter() {
        // Any exception from registering is caught so the screen still starts; onDestroy
        // unregisters the same way.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "修改记录", null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UpdateEnterpriseCertificationRecordAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        // Both gestures start enabled; returnListData turns load-more off after a short page, and
        // onRefresh and onResume turn it back on.
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        mStartPage = 1;

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes datas directly, and a null row is ignored instead of
                // opening the detail screen.
                CompanyVerifyInfo item = datas.get(position);
                if (item == null) {
                    return;
                }
                Intent cardDetailIntent = new Intent(UpdateEnterpriseCertificationRecordListActivity.this, UpdateEnterpriseCertificationRecordDetailActivity.class);
                cardDetailIntent.putExtra("record_id", item.getId());
                UpdateEnterpriseCertificationRecordListActivity.this.startActivity(cardDetailIntent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView sends no request, so this makes the first load, and every later return to the
        // screen reloads page 1 as a refresh.
        mStartPage = 1;
        adapter.getPageBean().setRefresh(true);
        recyclerView.setLoadMoreEnabled(true);
        requestUpdateLog();
    }

    /**
     * 处理修改记录列表数据
     */
    public void returnListData(List<CompanyVerifyInfo> cardItemList) {

        // The response can arrive after the views are unbound; recyclerView is then null and the
        // result is dropped.
        if (recyclerView == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " "
                + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // An empty or null result on a refresh or on page 1 clears the list so earlier rows do not
        // stay on screen.
        if ((cardItemList == null || cardItemList.size() == 0)
                && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            recyclerView.setRefreshing(false);
            adapter.clear();
        }
        // A null list leaves the page number and footer unchanged.
        if (cardItemList != null) {
            // A full page means more may exist: 20 rows on page 1 move mStartPage to 2, while 7
            // rows disable load-more and show the end footer.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                recyclerView.setLoadMoreEnabled(false);
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A refresh replaces all rows and a load-more appends. The flag comes from onRefresh,
            // onLoadMore or a reload. A reload from onResume or an event marks it as a refresh.
            if (adapter.getPageBean().isRefresh()) {
                recyclerView.setRefreshing(false);
                adapter.replaceAll(cardItemList);
            } else {
                adapter.addAll(cardItemList);
            }
        }
    }

    /**
     * The page size 20 sent here is also the threshold in returnListData that decides whether
     * another page exists, so the two must change together.
     */
    private void requestUpdateLog() {
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("pgnow", "" + mStartPage);
        map.put("pgcount", "20");
        Api.getDefault(5).requesCompanyUpdateLog(map).enqueue(new BaseCallBack<BaseRespose<List<CompanyVerifyInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<CompanyVerifyInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Reset so load-more can be tried again after a failed request; the footer is
                // hidden rather than left loading.
                isLoadMore = true;
                if (recyclerView != null) {
                    recyclerView.setRefreshing(false);
                    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CompanyVerifyInfo>>> call, BaseRespose<List<CompanyVerifyInfo>> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null response shows a toast and leaves the list and paging state as they were.
                if (baseRespose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                // Only a success response reaches returnListData; otherwise the server message is
                // shown and the list is untouched.
                if (baseRespose.success()) {
                    returnListData(baseRespose.data);
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // Clearing the refresh flag makes returnListData append this page instead of replacing
            // the list.
            adapter.getPageBean().setRefresh(false);
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestUpdateLog();
        }
    }

    @Override
    public void onRefresh() {
        adapter.getPageBean().setRefresh(true);
        // Load-more is re-enabled because a short page may have turned it off.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshing(true);//执行刷新
        mStartPage = 1;
        recyclerView.setRefreshing(true);
        requestUpdateLog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reacts only to token-change events whose message contains this class's name, then
        // reloads page 1 as a refresh.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(this.getClass().getName())) {
            mStartPage = 1;
            adapter.getPageBean().setRefresh(true);
            requestUpdateLog();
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
