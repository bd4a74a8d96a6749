/*
 * Shows a paged list of driver activity messages in an IRecyclerView and loads them over Retrofit.
 * initPresenter sends a tracking call and reads carPlate from the intent. initView builds the
 * adapter with that carPlate, resets to page 1 and makes the first request, so the adapter gets a
 * plate only if initPresenter has run first. onRefresh and onLoadMore set the adapter's refresh
 * flag and call requestTeacherList. The request callback either stops the loading indicators or
 * passes the page to updateListView, which advances mStartPage and replaces or appends rows.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ActiveTransOrder;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.DriverActiveListAdapter;
import cn.jalrobex.slb.utils.ApiRequest;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Shows the driver activity message list with pull-to-refresh and load-more. Each request fetches
 * one page of 20 messages for the current user.
 */
public class DriverActiveListActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    public static final int REQUEST_ADDTEACHER = 0x66;

    @BindView(R.id.irc)
    IRecyclerView mIrc;

    @BindView(R.id.image_view)
    ImageView imageView;

    private DriverActiveListAdapter minerListAdapter;

    /**
     * This list is handed to the adapter and cleared in initView. updateListView has a parameter
     * with the same name that hides it, so responses reach the list only through adapter calls.
     */
    private List<ActiveTransOrder> datas = new ArrayList<ActiveTransOrder>();
    /**
     * Page number sent as pgnow. Starts at 1, goes up by one after each full page and resets on
     * refresh.
     */
    private int mStartPage = 1;

    /**
     * One map is reused for every request and is cleared first, so no key from an earlier call is
     * sent with the next one.
     */
    HashMap<String, String> paramMap = new HashMap<String, String>();

    private String carPlate;
    @Override
    public int getLayoutId() {
        return R.layout.activity_diver_active;
    }

    @Override
    public void initPresenter() {//type 1未审核首页查看入口 2审核后消息入口
        ApiRequest.requestBuriedPoint(2, "");
        // Null if the intent has no such extra; the value is passed unchanged to the adapter in
        // initView.
        carPlate = getIntent().getStringExtra("carPlate");
    }

    /**
     * 获取司机活动消息列表
     */
    private void requestTeacherList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "member");
        paramMap.put("act", "mainpage_message");
        paramMap.put("type", "2");//1 司机未审核消息 2司机审核后活动消息
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        // Sent as a string. pgcount must stay equal to the 20 checked in updateListView, or a full
        // page would be taken as the last one.
        paramMap.put("pgnow", "" + mStartPage);
        paramMap.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefaultHost()
                .getActiveDriverList(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<List<ActiveTransOrder>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<ActiveTransOrder>>> call, Throwable e) {
                        // A failure leaves the rows and mStartPage unchanged, so the next
                        // load-more asks for the same page again.
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        stopLoading();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<ActiveTransOrder>>> call, BaseRespose<List<ActiveTransOrder>> respose) {
                        // respose.data is passed on as it is; updateListView handles null.
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        // An unsuccessful response leaves the list as it was and only stops the
                        // refresh spinner and the loading footer.
                        if (!respose.success()) {
                            stopLoading();
                            return;
                        }
                        updateListView(respose.data);
                    }
                });
    }

    private void stopLoading() {
        // unbind sets mIrc to null, so a response that arrives after the bindings are cleared does
        // nothing here.
        if (null == mIrc) {
            return;
        }
        mIrc.setRefreshing(false);
        mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }

    /**
     * Applies one response. A null or empty list on a refresh clears the adapter and shows the
     * empty image; on a load-more it ends paging and keeps the rows already shown.
     */
    public void updateListView(List<ActiveTransOrder> datas) {
        // Same guard as in stopLoading: a late response after unbind must not touch views that are
        // gone.
        if (null == mIrc) {
            return;
        }
        if (null != datas && datas.size() > 0) {
            imageView.setVisibility(View.GONE);
            // A full page means more may follow. Example: page 1 returns 20 rows, so mStartPage
            // becomes 2. Page 2 returns 7 rows, so load-more is turned off and the footer shows
            // the end, with mStartPage still 2.
            if (datas.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);// 没有更多数据
            }
            // The refresh flag set by onRefresh or onLoadMore decides whether to replace the rows
            // or append to them.
            if (minerListAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                minerListAdapter.replaceAll(datas);
            } else {
                minerListAdapter.addAll(datas);
            }
        } else if (minerListAdapter.getPageBean().isRefresh()) {
            // An empty refresh removes the old rows and shows the empty-state image instead of
            // keeping stale data.
            minerListAdapter.clear();
            imageView.setVisibility(View.VISIBLE);
        } else {
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);// 没有更多数据
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置数据
        mIrc.setLayoutManager(new FullyLinearLayoutManager(DriverActiveListActivity.this));
        datas.clear();
        minerListAdapter = new DriverActiveListAdapter(DriverActiveListActivity.this,
                datas, carPlate);
        mIrc.setAdapter(minerListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);
        mIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));
        mStartPage = 1;
        // The first load runs before either listener has set the page bean's refresh flag, so the
        // adapter's default flag decides whether these rows replace or append.
        requestTeacherList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // mStartPage is kept as it is, since the last full page already advanced it; the next page
        // is requested and its rows appended.
        minerListAdapter.getPageBean().setRefresh(false);
        mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        requestTeacherList();
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which an earlier short page turned off, and resets to page 1 so
        // the response replaces all rows.
        minerListAdapter.getPageBean().setRefresh(true);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        mStartPage = 1;
        mIrc.setRefreshing(true);
        requestTeacherList();
    }

}
