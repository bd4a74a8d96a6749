/*
 * Shows one paginated list, 20 rows per page, for the type given in its TYPE argument, with
 * pull-to-refresh and load-more on an IRecyclerView. Every load goes through requestOrderLst,
 * which builds the query from the current keyword, province, city and page. updateListView then
 * replaces or appends rows depending on the adapter's page-bean refresh flag, which is set before
 * each request. The host activity changes filters through updateDateByKeyWords, while onResume,
 * onRefresh and onLoadMore reload on their own. A sequence counter lets only the newest request's
 * reply touch the list.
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
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.BMixNewListAdapter;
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
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 商混站/施工单位列表Fragment
 */
public class BMixListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private List<BMixInfo> datas = new ArrayList<>();

    private BMixNewListAdapter newsListAdapter;
    /**
     * Next page number to request. It is reset to 1 on every reload and advanced in updateListView
     * only when a full page of 20 arrives.
     */
    private int mStartPage = 1;
    private int type;  //type=0 .商混站   type=1.施工单位
    private String keyWords = "";
    /**
     * Reused for every request and cleared first, so a filter removed since the last request does
     * not linger in the query.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Blocks a second load-more while one is pending; it is set back to true when the latest
     * request's reply or failure arrives.
     */
    private boolean isLoadMore = true;
    /**
     * Number of the latest request; a response from an earlier request is ignored.
     */
    private int requestSeq;
    private String cityId;//城市编号
    private String provinceId;//省份编号


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_message;
    }

    @Override
    public void initPresenter() {
        // Reads the TYPE put in by BMixListActivity.createMessageListFragments.
        type = getArguments().getInt("TYPE");

    }
    /**
     * Applies new filters and restarts from page 1 in refresh mode, so the reply replaces the
     * current rows. It uses newsListAdapter, so it must be called only after initView.
     */
    public void updateDateByKeyWords(String keyWord,String provno,String cityno){
        keyWords=keyWord;
        cityId=cityno;
        provinceId=provno;
        mStartPage = 1;
        newsListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        requestOrderLst();
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        newsListAdapter = new BMixNewListAdapter(getContext(), datas);
        irc.setAdapter(newsListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, 10));
        setItemDecoration();
        mStartPage = 1;
        newsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                {
                    // Guests get a login prompt instead of the detail screen; choosing to log in
                    // opens the login screen and finishes all activities tracked by AppManager.
                    if (TGJApplication.getInstance().isGuest()) {
                        new SimpleDialog.Builder(getContext()).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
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
                    // The detail screen receives the row's id as bMixId; if no item is found at
                    // the position, it opens without that extra.
                    Intent intent = new Intent(getContext(), BMixDetailActivity.class);
                    if (newsListAdapter.get(position) != null) {
                        intent.putExtra("bMixId", newsListAdapter.get(position).getId());
                    }
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    public void updateListView(List<BMixInfo> userList) {
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0) + " userList=" + userList);
        // A null or empty reply during a refresh or on page 1 clears the old rows, so a search
        // with no match shows an empty list.
        if ((null == userList || 0 == userList.size()) && (newsListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            newsListAdapter.clear();
        }

        if (userList != null) {
            // A full page of 20, matching pgcount, means more rows may follow, so the page number
            // advances. For example, page 1 returning 20 rows sets mStartPage to 2; a later page
            // returning 7 rows turns load-more off and shows the end footer.
            if (userList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // Refresh mode replaces the rows; the append mode set by onLoadMore adds them to the
            // end.
            if (newsListAdapter.getPageBean().isRefresh()) {
                newsListAdapter.replaceAll(userList);
            } else {
                newsListAdapter.addAll(userList);
            }
        } else {
            // Null data stops paging and the refresh spinner; rows are only cleared by the check
            // above.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }

    }

    /**
     * Pull-to-refresh keeps the current keyword and location and reloads from page 1.
     */
    public void onRefresh() {
        newsListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    /**
     * Reloads page 1 on every resume, so returning from the detail screen shows fresh data under
     * the same filters.
     */
    public void onResume() {
        super.onResume();
        mStartPage = 1;
        newsListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        requestOrderLst();
    }

    private void requestOrderLst() {
        //参数名参照改接口的入参
        paramMap.clear();
        paramMap.put("mod", "bmix");
        paramMap.put("act", "lt");
        if(StringUtils.isNotEmpty(provinceId)){
            paramMap.put("provno",provinceId);
        }
        // A city id that is empty or -1 is left out of the query, just as an empty province id or
        // keyword is.
        if(StringUtils.isNotEmpty(cityId) && !"-1".equals(cityId)){
            paramMap.put("cityno", cityId);
        }
        if(StringUtils.isNotEmpty(keyWords)){
            paramMap.put("name", keyWords);
        }
        // pgcount must stay equal to the 20 that updateListView uses to decide whether another
        // page exists.
        paramMap.put("pgnow", "" + mStartPage);//当前页
        paramMap.put("pgcount", "20");//每页数量
        //0.商混站    1.施工单位
        paramMap.put("type", String.valueOf(type));
        showLoadingDialog();
        // Each request takes a new number, and both callbacks compare it with requestSeq. A slower
        // earlier reply, such as page 1 of an old keyword arriving after a new search, is then
        // dropped without dismissing the dialog or changing the list.
        final int seq = ++requestSeq;
        Api.getDefaultHost().getBMixList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<BMixInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BMixInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                if (seq != requestSeq) {
                    return;
                }
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
            }
            @Override
            public void onBaseResponse(Call<BaseRespose<List<BMixInfo>>> call, BaseRespose<List<BMixInfo>> orderListBaseRespose) {
                super.onBaseResponse(call, orderListBaseRespose);
                if (seq != requestSeq) {
                    return;
                }
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
                if (orderListBaseRespose == null) {
                    return;
                }
                // A reply that reports failure shows its message and leaves the list unchanged.
                if (!orderListBaseRespose.success()) {
                    showLongToast(orderListBaseRespose.message);
                    return;
                }
                updateListView(orderListBaseRespose.data);
            }
        });
    }

    /**
     * Switches to append mode and requests mStartPage, which already points at the next page after
     * the last full reply.
     */
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore == true) {
            newsListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderLst();
        }
    }


    @Override
    public void onClick(View v) {

    }

    private void setItemDecoration() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
