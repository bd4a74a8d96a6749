/*
 * Shows the current user's vehicles in a pull-to-refresh list, fetched from the server, with two
 * tabs that switch the query between fleet (type 0) and owner (type 1). onResume, tab clicks and
 * refreshes all go through requestCarList, which clears the list, sends userid and type, and on a
 * successful response hands the payload to returnData. returnData stores the server's status,
 * relabels the bottom button from it, then replaces or appends rows depending on the adapter's
 * page refresh flag. The activity is registered with EventBus in initPresenter and unregistered in
 * onDestroy, and a token-change event naming this class triggers a refresh.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class FleetManagementActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.tab_fleet)
    TextView tabFleet;
    @BindView(R.id.tab_owner)
    TextView tabOwner;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.btn_next)
    Button btnNext;
    private List<DriverCarInfo> datas = new ArrayList<>();
    private FleetManagementListAdapter carListAdapter;
    /**
     * Sent as the "type" request parameter, so switching tabs changes which vehicle list the
     * server returns.
     */
    private int type = 0; // 车队-0，车主-1
    /**
     * Reused for every request and cleared first, so no keys carry over from an earlier call.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Set only by returnData from the server; until a response arrives it stays 0, so the bottom
     * button opens the create screen.
     */
    private int status; //0 创建车队，1 管理车队

    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_mangement_list;
    }

    @Override
    public void initPresenter() {
        // Registration failures are caught and not rethrown, so the screen still opens without
        // event delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the create, manage or detail screens shows
        // fresh data.
        requestCarList();
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "车队管理", null, null);
        actionThird.setVisibility(View.VISIBLE);
        actionThird.setImageResource(R.mipmap.icon_fleet_setting);
        initTab();
        actionThird.setOnClickListener(this::onClick);
        btnNext.setOnClickListener(this::onClick);
    }

    private void initTab() {
        irc.setLayoutManager(new LinearLayoutManager(this));
        carListAdapter = new FleetManagementListAdapter(this, datas);
        irc.setAdapter(carListAdapter);
        irc.setOnRefreshListener(this);
        irc.setRefreshEnabled(true);
        carListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Tapping a row opens the detail screen, passing that vehicle's status and id as
                // the "status" and "carPlateId" extras.
                DriverCarInfo carInfo = datas.get(position);
                if (carInfo == null) {
                    return;
                }
                Intent intent = new Intent(FleetManagementActivity.this, CarFleetDetailActivity.class);
                intent.putExtra("status", carInfo.status);
                intent.putExtra("carPlateId", carInfo.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tab clicks restyle both tabs so that exactly one has the rounded highlighted background,
        // then reload with the new type.
        switch (view.getId()) {
            case R.id.action_third:
                startActivity(FleetCreateActivity.class);
                break;
            case R.id.tab_fleet:
                type = 0;
                tabFleet.setBackgroundResource(R.drawable.bg_rectangle_radius2);
                tabFleet.setTextColor(getResources().getColor(R.color.black));
                tabOwner.setBackgroundResource(R.color.white);
                tabOwner.setTextColor(getResources().getColor(R.color.colors_ffffaa05));
                requestCarList();
                break;
            case R.id.tab_owner:
                type = 1;
                tabFleet.setBackgroundResource(R.color.white);
                tabFleet.setTextColor(getResources().getColor(R.color.colors_ffffaa05));
                tabOwner.setBackgroundResource(R.drawable.bg_rectangle_radius2);
                tabOwner.setTextColor(getResources().getColor(R.color.black));
                requestCarList();
                break;
            case R.id.btn_next:
                // Only status 0 (create) and 1 (manage) lead anywhere; any other status value
                // makes this button do nothing.
                if (status == 0) {
                    startActivity(FleetCreateActivity.class);
                } else if (status == 1) {
                    startActivity(ManageCarActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called with the data of a successful response. Any non-zero status gets the manage label, so
     * only 0 shows the create label.
     */
    public void returnData(CarPlateInfo carPlateInfo) {
        if (carPlateInfo == null) {
            return;
        }
        status = carPlateInfo.getStatus();
        // 车队车主状态 0 创建车队，1 管理车队
        if (status == 0) {
            btnNext.setText("创建车队");
        } else {
            btnNext.setText("管理车辆");
        }
        // The button is updated before this check, so status is kept even when the list view is no
        // longer bound.
        if (irc == null) {
            return;
        }
        List<DriverCarInfo> car_car_lists = carPlateInfo.getCar_list();
        // For example, a refresh that returns 3 cars replaces the rows with those 3, and a
        // non-refresh page of 2 is appended. An empty or null list on a refresh shows the no-data
        // view, but an empty page that is not a refresh only hides it.
        if ((car_car_lists == null || car_car_lists.size() == 0) && carListAdapter.getPageBean().isRefresh()) {
            llNoData.setVisibility(View.VISIBLE);
            irc.setRefreshing(false);
            carListAdapter.clear();
        } else {
            llNoData.setVisibility(View.GONE);
            if (car_car_lists != null) {
                if (carListAdapter.getPageBean().isRefresh()) {
                    irc.setRefreshing(false);
                    carListAdapter.replaceAll(car_car_lists);
                } else {
                    carListAdapter.addAll(car_car_lists);
                }
            }
        }
    }

    private void requestCarList() {
        // Old rows are removed before the request, so a failed or unsuccessful call leaves the
        // list empty.
        carListAdapter.clear();
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        // The int tab index is turned into the string "0" or "1" for the map.
        paramMap.put("type", type + "");
        Api.getDefault(5).requestFleetManage(paramMap).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // The callback may run after the views are unbound, so irc is checked before the
                // spinner is stopped.
                if (irc != null) {
                    irc.setRefreshing(false);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (irc == null) {
                    return;
                }
                irc.setRefreshing(false);
                // A null or unsuccessful response only hides the loading and refresh indicators
                // and leaves the list unchanged.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                returnData(response.data);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        // Marking the page as a refresh makes returnData replace rows instead of appending them.
        carListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        irc.setRefreshing(true);
        requestCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this class's fully qualified name cause
        // a reload.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            refreshList();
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
