/*
 * Shows a paged list of integral records fetched from the server, filtered by a type and a date
 * taken from the fragment arguments. Pull-to-refresh, onResume and updateDataByTime restart at
 * page 1 and set the adapter's refresh flag, so the next response replaces the rows; load-more
 * clears that flag, so the response is appended. Every load goes through requestIntegralList,
 * whose callback re-arms isLoadMore and hands the rows to returnListData. That method advances the
 * page, ends paging or shows the empty view. initView must run before any request, because the
 * adapter it creates is used everywhere else.
 */
package cn.jalrobex.slb.ui.activity.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.IntegralListInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class IntegralListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {


    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;


    private String type;
    private String date;

  @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private int mStartPage = 1;

    private InregralListAdapter adapter;
    private List<IntegralListInfo> datas = new ArrayList<>();
    private boolean isLoadMore = true;


    @Override
    public void initPresenter() {
        // If the fragment was created without arguments, getArguments returns null and these lines
        // throw.
        type = getArguments().getString("TYPE");
        date = getArguments().getString("DTAE");
    }

    /**
     * Replaces the date filter and reloads from page 1. It uses adapter and irc, so it must only
     * be called after initView.
     */
    public void updateDataByTime(String date) {
        mStartPage = 1;
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        this.date = date;
        requestIntegralList();

    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InregralListAdapter(getContext(), datas);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, 10));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_integral;
    }

    @Override
    public void onLoadMore(View view) {
        // isLoadMore is cleared here and set back to true in both callback branches. This allows
        // one load-more request at a time; footer triggers before the response arrives are
        // ignored.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestIntegralList();
        }
    }

    @Override
    public void onRefresh() {
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestIntegralList();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts at page 1 on every resume and sets the refresh flag, so the first page replaces
        // the existing rows.
        mStartPage = 1;
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        requestIntegralList();
    }

    /**
     * mStartPage counts the next page to request. It only advances when a full page arrives.
     */
    private void returnListData(List<IntegralListInfo> integralInfoList) {
        if (irc == null) {
            return;
        }
        // An empty result clears the list and shows the empty view only on a refresh or on page 1.
        // An empty later page keeps the rows already shown.
        if ((integralInfoList == null || integralInfoList.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            irc.setRefreshing(false);
            adapter.clear();
            llNoData.setVisibility(View.VISIBLE);
        }
        if (integralInfoList != null) {
            if (integralInfoList.size() > 0) {
                llNoData.setVisibility(View.GONE);
            }
            // a full page means more data may follow
            if (integralInfoList.size() >= 20) {
                // For example, 20 rows on page 1 make the next load-more ask for page 2. If 13
                // rows arrive instead, load-more is switched off and the footer shows the end.
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag decides between replacing and appending, and the caller sets it
            // before the request.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(integralInfoList);
            } else {
                adapter.addAll(integralInfoList);
            }
        } else {
            // A null list is treated like the last page: paging stops and the spinner is hidden.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }

    }

    private void requestIntegralList() {
        showLoadingDialog();
        Map<String,String> params =new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("mod", "integral");
        params.put("act", "inte_his");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("date", date);
        params.put("type", type);
        // pgcount must stay equal to the 20 used in returnListData. Otherwise a full page would be
        // taken as the last one.
        params.put("pgnow", mStartPage + "");
        params.put("pgcount", "20");
        // Type "0" selects one empty-state message, and any other type selects the other.
        if ("0".equals(type)) {
            tvNoData.setText("本月暂无积分收入哦～");
        }else{
            tvNoData.setText("本月暂无积分支出哦～");
        }

        Call<BaseRespose<List<IntegralListInfo>>> call = Api.getHost().getIntegralList(params);
        call.enqueue(new BaseCallBack<BaseRespose<List<IntegralListInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<IntegralListInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                // The flag is reset on failure as well, so the user can trigger load-more again to
                // retry.
                isLoadMore = true;
                // The response can arrive after unbind has set the view fields to null, so each
                // view access is guarded.
                if (irc != null) {
                    irc.setRefreshing(false);
                }
                ToastUitl.showLong("调用接口失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<IntegralListInfo>>> call, BaseRespose<List<IntegralListInfo>> basereapose) {
                super.onBaseResponse(call, basereapose);
                dismissLoadingDialog();
                isLoadMore = true;
                if (irc != null) {
                    irc.setRefreshing(false);
                }
                // A null body leaves the list unchanged, though the dialog and load-more flag were
                // already reset above.
                if (basereapose == null) {
                    ToastUitl.showLong("调用接口服务器返回失败!");
                    return;
                }
                returnListData(basereapose.data);
            }
        });

    }
}
