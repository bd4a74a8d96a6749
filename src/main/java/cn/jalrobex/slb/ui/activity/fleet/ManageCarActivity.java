/*
 * Lets the user pick cars from a list and send them to the server to be moved out of, or added to,
 * a fleet. Each time the screen resumes it loads the list for the current type. returnData then
 * fills the adapter and sets the button label. Item taps toggle a selection flag on the shared
 * datas list, and the next button joins the selected ids and posts them in one operate request,
 * closing the screen on success. If either request answers with errid 402, a flag is set, and that
 * request is sent again when a change-token event naming this class arrives.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ManageCarActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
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

    private FleetManagementListAdapter carListAdapter;
    /**
     * Handed to the adapter at construction; item clicks index into it by position and the next
     * button scans it for selected entries, so it must line up with what the adapter shows.
     */
    private List<DriverCarInfo> datas = new ArrayList<>();
    //车队或车主的类型 0车队1车主
    private int type = 0;
    /**
     * Reused by every list request and cleared first, so no key from an earlier call is left in
     * it.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Set when the list request got errid 402, so onMessageEvent knows to send the list request
     * again.
     */
    private boolean carListChangeToken = false;
    /**
     * Same as carListChangeToken, but for the operate request.
     */
    private boolean operateChangeToken = false;
    /**
     * Comma-joined ids of the selected cars, built by the next button and read by
     * requestCarOperate, also when it is sent again after a change-token event.
     */
    private String carPlateId;

    /**
     * Registers with EventBus so onMessageEvent receives events; onDestroy unregisters. Any
     * exception is swallowed, so a failed registration only means no change-token retries.
     */
    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Runs on first show and on every return to the screen, so the list is always reloaded and any
     * earlier selection is dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestCarList();
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "管理车辆", null, null);
        initTab();
        btnNext.setOnClickListener(this::onClick);
    }

    private void initTab() {
        irc.setLayoutManager(new LinearLayoutManager(this));
        carListAdapter = new FleetManagementListAdapter(this, datas);
        irc.setAdapter(carListAdapter);
        irc.setOnRefreshListener(this);
        irc.setRefreshEnabled(true);
        carListAdapter.setSelectModel(true);
        // A tap flips hasSelect on that entry, and the full redraw lets the adapter show the new
        // state; long presses are not consumed.
        carListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                DriverCarInfo item = datas.get(position);
                if (item == null) return;
                if (item.hasSelect) {
                    item.hasSelect = false;
                } else {
                    item.hasSelect = true;
                }
                carListAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                // With no rows loaded there is nothing to submit, so no request and no toast.
                if (datas == null || datas.size() == 0) return;
                // Builds the id list with commas only between entries: if entries with ids 3 and 7
                // are selected, the result is "3,7". If none are selected it is "", which
                // requestCarOperate rejects with a toast.
                StringBuffer sb = new StringBuffer();
                for (DriverCarInfo item : datas) {
                    if (item.hasSelect) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(item.getId());
                    }
                }
                carPlateId = sb.toString();
                //发起加入车队或移除车队
                requestCarOperate();
                break;
        }
    }

    /**
     * Type 0 gets the remove-from-fleet label and type 1 the join-fleet label. The label is set
     * even when the list is empty, so the button always matches the loaded type.
     */
    public void returnData(CarPlateInfo carPlateInfo) {
        if (carPlateInfo == null) return;
        if (type == 0) {
            btnNext.setText("移出车队");
        } else if (type == 1) {
            btnNext.setText("加入车队");
        }
        // Guards against the list view already being unbound when a late response arrives.
        if (irc == null) return;
        List<DriverCarInfo> data = carPlateInfo.getCar_list();
        // An empty result only shows the no-data view when the page is in refresh mode; otherwise
        // nothing is changed.
        if ((data == null || data.size() == 0) && carListAdapter.getPageBean().isRefresh()) {
            llNoData.setVisibility(View.VISIBLE);
            irc.setRefreshing(false);
            carListAdapter.clear();
            return;
        }

        llNoData.setVisibility(View.GONE);
        if (data != null) {
            // In refresh mode the rows are replaced, otherwise they are appended to what the
            // adapter already holds.
            if (carListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                carListAdapter.replaceAll(data);
            } else {
                carListAdapter.addAll(data);
            }
        }
    }

    /**
     * Clears the adapter first, so the list is empty while the request runs. Both callbacks stop
     * the loading dialog and the refresh spinner before checking the result.
     */
    private void requestCarList() {
        carListAdapter.clear();
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("type", type + "");
        Api.getDefault(5).requestFleetManage(paramMap).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                irc.setRefreshing(false);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                if (baseRespose == null) return;
                if (!baseRespose.success()) {
                    return;
                }
                // errid 402 on an otherwise successful reply is not shown; the flag makes
                // onMessageEvent repeat this request later. Any other reply clears the flag and is
                // handed to returnData.
                if (baseRespose.errid == 402) {
                    carListChangeToken = true;
                    return;
                } else {
                    carListChangeToken = false;
                }
                CarPlateInfo carPlateInfo = baseRespose.data;
                returnData(carPlateInfo);
            }
        });
    }

    /**
     * Puts the adapter's page state into refresh mode so returnData replaces the rows instead of
     * appending.
     */
    @Override
    public void onRefresh() {
        carListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        irc.setRefreshing(true);
        requestCarList();
    }

    /**
     * Sends the selected ids with the current type to the operate endpoint.
     */
    private void requestCarOperate() {
        if (TextUtils.isEmpty(carPlateId)) {
            ToastUitl.showLong("请选择车辆");
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate_id", carPlateId);
        map.put("type", type + "");
        showLoadingDialog();
        Api.getDefault(5).requestCarOperate(map).enqueue(new BaseCallBack<BaseRespose>() {

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                irc.setRefreshing(false);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                if (baseRespose == null) return;
                if (!baseRespose.success()) {
                    return;
                }
                // As with the list request, 402 marks this call for a retry on the next
                // change-token event, and no toast is shown.
                if (baseRespose.errid == 402) {
                    operateChangeToken = true;
                    return;
                } else {
                    operateChangeToken = false;
                }
                // Shows the server message and closes the screen; the list is not reloaded here.
                ToastUitl.showLong(baseRespose.message);
                finish();
            }
        });
    }

    /**
     * Acts only on change-token events whose message contains this class's full name. It repeats
     * each request whose flag is set, and both may run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code != MessageEvent.EVENT_CHANGE_TOKEN || !event.message.contains(this.getClass().getName())
                ) {
            return;
        } else {
            if (carListChangeToken) {
                requestCarList();
            }
            if (operateChangeToken) {
                requestCarOperate();
            }
        }
    }

    /**
     * Paired with the registration in initPresenter so a destroyed activity no longer receives
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_mangement_list;
    }


}
