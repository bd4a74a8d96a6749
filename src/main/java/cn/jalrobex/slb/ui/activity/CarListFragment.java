/*
 * Shows one page-by-page list of the driver's cars, filtered by a status type, with
 * pull-to-refresh, load-more, and an empty-state prompt that opens the add-car screen. The type
 * comes from the fragment arguments in initPresenter(), which also registers with EventBus. Each
 * onResume and each pull-to-refresh reset paging to page 1 and call requestOrderLst(), which posts
 * mod, act, status, userid, pgnow and a page size of 20. The async callback hands the returned
 * array to returnCardListData(), which replaces or appends rows depending on the adapter's refresh
 * flag. Load-more reuses the same request with that flag off.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.CarListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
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

public class CarListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.tv_add_car)
    ImageView tvAddCar;
    @BindView(R.id.ll_no_car)
    LinearLayout llNoCar;

    private CarListAdapter carListAdapter;
    private List<DriverCarInfo> datas = new ArrayList<>();
    /**
     * This is the 1-based page sent as pgnow. It resets to 1 on refresh and increases only after a
     * full page of 20 rows arrives.
     */
    private int mStartPage = 1;
    private String type;

    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Allows only one load-more request at a time; onLoadMore clears it and both request callbacks
     * set it back.
     */
    private boolean isLoadMore = true;

    @Override
    public void initPresenter() {
        // getArguments() must be non-null here, as it is when the fragment is built by
        // CarListActivity. Registration errors, such as registering twice, are caught and not
        // reported.
        type = getArguments().getString("TYPE");
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_message;
    }

    @Override
    protected void initView() {
        llNoCar.setOnClickListener(this);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        carListAdapter = new CarListAdapter(getContext(), datas);
        irc.setAdapter(carListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, 10));
        setItemDecoration();
        // Paging restarts at 1 whenever the views are rebuilt.
        mStartPage = 1;
        carListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Rows with audit status "0" or "1" open the detail screen, and status "2" opens
                // the edit screen; any other status ignores the click.
                String audit_status = carListAdapter.get(position).audit_status;
                if ("1".equals(audit_status) || "0".equals(audit_status)){
                    startCarDetailActivity(CarDetailActivity.class, carListAdapter.get(position));
                } else if ("2".equals(audit_status)) {
                    startCarDetailActivity(EditCarManageInfoActivity.class, carListAdapter.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        //点击 请求 添加车主
        carListAdapter.setItemAddOwnerClickListener(new CarListAdapter.OnItemAddClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), CarAddOwnerActivity.class);
                // The car-owner screen receives only the plate of the tapped row.
                intent.putExtra("car_plate", carListAdapter.get(position).car_plate);
                startActivity(intent);
            }
        });
    }

    private void startCarDetailActivity(Class<?> cls, DriverCarInfo selectedEntity) {
        Intent intent = new Intent(getContext(),cls);
        // The whole DriverCarInfo row goes to the opened screen under "driverCarInfo".
        intent.putExtra("driverCarInfo", selectedEntity);
        startActivity(intent);
    }

    //设置View
    public void returnCardListData(List<DriverCarInfo> cardItemList) {
        // A response can arrive after the views are unbound, leaving irc null, so the result is
        // dropped.
        if (irc == null) {
            return;
        }
        //为空
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0)
                + " cardItemList=" + cardItemList);
        // An empty result counts as "no cars" only on a refresh or on page 1. In that case the
        // list is cleared, and the empty prompt is shown only for type "0".
        if ((cardItemList == null || cardItemList.size() == 0) && (carListAdapter.getPageBean().isRefresh()
                || mStartPage == 1)) {
            irc.setRefreshing(false);
            carListAdapter.clear();
            if ("0".equals(type)) {
                llNoCar.setVisibility(View.VISIBLE);
            } else {
                llNoCar.setVisibility(View.GONE);
            }
        }
        //有数据
        if (cardItemList != null) {
            if (cardItemList.size() > 0) {
                llNoCar.setVisibility(View.GONE);
            }
            // A full page means more may follow. For example, 20 rows on page 1 set mStartPage to
            // 2, while 7 rows disable load-more and show the end footer. Page size here must match
            // the pgcount sent below.
            if (cardItemList.size() >= 20) {//加载更多
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // The adapter's refresh flag, set by refreshList() or cleared by onLoadMore(), decides
            // whether these rows replace the list or are appended.
            if (carListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                carListAdapter.replaceAll(cardItemList);
            } else {
                carListAdapter.addAll(cardItemList);
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    //刷新
    private void refreshList() {
        // Marking the page state as a refresh makes the next result replace the list, and
        // load-more is re-enabled in case an earlier short page turned it off.
        carListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        //获取 车辆信息列表
        requestOrderLst();
    }

    //获取 车辆信息列表
    private void requestOrderLst() {
        // The shared map is cleared so no key from an earlier request leaks into this one.
        paramMap.clear();
        paramMap.put("mod", "car");
        paramMap.put("act", "plate_choose");
        paramMap.put("status", type);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("pgnow", "" + mStartPage);
        paramMap.put("pgcount", "20");

        // The request runs asynchronously. Both callbacks stop the spinner and reopen load-more,
        // so a failed page can be requested again. A null, unsuccessful or data-less response
        // leaves the list unchanged.
        Api.getDefaultHost().getCarList(paramMap).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (irc != null) {
                    irc.setRefreshing(false);
                }
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {
                super.onBaseResponse(call, response);
                if (irc != null) {
                    irc.setRefreshing(false);
                }
                isLoadMore = true;
                if(response == null){
                    return;
                }
                if(!response.success()){
                    return;
                }
                if(response.data == null){
                    return;
                }
                returnCardListData(response.data.getArray());
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Scroll events that come while a load-more is still pending are ignored.
        if (isLoadMore) {
            carListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderLst();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume shows changes made in the add, detail or edit
        // screens opened from here.
        refreshList();
    }

    private void setItemDecoration() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no_car:
                startActivity(AddCarActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * EventBus接收
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The list refreshes only for the token-change event code, and only when the event message
        // contains this class's name. The irc check skips the refresh when the views are gone.
        if (irc != null && event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering here pairs with the registration in initPresenter(); failures are
            // caught silently.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
