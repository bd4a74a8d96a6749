/*
 * Shows one miner's resellers in a left list, the selected reseller's mineral specs in a second
 * list, and a price trend line chart with a horizontal legend. The host calls getResellerData
 * first: it builds both adapters, selects the first reseller and requests that reseller's chart.
 * Tapping a reseller re-fills the spec list and reloads the chart. Tapping buy on a spec starts a
 * chain of requests and dialogs: allow_payed, then the login and validation checks, then the
 * alerts-order request (which may open a web dialog and resume in onActivityResult), and finally
 * either a result returned to the host or a carrier-mode choice that opens an order page. The
 * fields miner, reseller_id, mineral_species_id, mineralSpecData and selDriverCarInfo carry the
 * current selection between these asynchronous steps.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MinerPriceInfo;
import cn.jalrobex.slb.bean.MinerResellerInfo;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.OrderConfirmInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.base.BaseResposePlateChoose;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnCheckBoxListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.AddCarActivity;
import cn.jalrobex.slb.ui.activity.AddCarDialogActivity;
import cn.jalrobex.slb.ui.activity.CarAddOwnerActivity;
import cn.jalrobex.slb.ui.activity.CertificationDriverDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.CreateOrderBigBusByTActivity;
import cn.jalrobex.slb.ui.activity.CreateOrderByTActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.adapter.StoneListAdapter;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.OrderConfirmationDialog;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.SpUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MinerDetailResellerFragment extends BaseFragment {
    @BindView(R.id.irc_left)
    IRecyclerView ircLeft;
    @BindView(R.id.irc_legend)
    RecyclerView ircLegend;
    @BindView(R.id.irc_stone)
    IRecyclerView ircStone;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;              //加载提示框
    @BindView(R.id.linechart)
    LineChart lineChart;
    @BindView(R.id.txt_name)
    MarqueeTextView txtName;
    @BindView(R.id.view_guide)
    View viewGuide;

    /**
     * Read once in initPresenter; createOrder checks this cached value, not a fresh read, to
     * decide whether to ask for login.
     */
    private UserInfo userInfo;
    private Miner miner;
    private ResellerListAdapter resellerListAdapter;
    private ChartLegentListAdapter chartLegentAdapter;
    private StoneListAdapter stoneListAdapter;
    private MinerResellerInfo minerResellerInfo;
    /**
     * Backs the reseller adapter and is indexed by the clicked position, so it must stay in the
     * same order as the adapter's items.
     */
    private List<MinerResellerInfo> minerResellerInfos = new ArrayList<>();
    /**
     * Backs the spec list; buyClick indexes it by adapter position, so it is replaced whenever the
     * adapter contents are replaced.
     */
    private List<MineralSpecInfo> mineralSpecInfos = new ArrayList<>();
    /**
     * The spec chosen by the last buy tap; it is put into every order intent and into the result
     * returned to the host.
     */
    private MineralSpecInfo mineralSpecData;
    /**
     * Userid of the selected reseller; it is added to the chart request when non-empty and
     * returned to the host in the re-order path.
     */
    private String reseller_id;

    private ChartHelper mChartHelper;

    /**
     * Request code that lets onActivityResult tell the alerts web dialog's result apart from
     * others.
     */
    private static final int REQUEST_ALERTS_WEB = 98;

    // 选中的车辆
    private DriverCarInfo selDriverCarInfo;
    /**
     * When non-empty, showDialog returns the selection to the host activity instead of asking for
     * a carrier mode.
     */
    private String driver_preorderid;
    /**
     * Set by buyClick from the chosen spec; requestAlertsOrder refuses to run while it is empty.
     */
    private String mineral_species_id;

    @Override
    public void initPresenter() {
        // The user info is cached here before any view logic runs.
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_miner_detail_list;
    }

    @Override
    protected void initView() {
        // The helper is a shared instance; init binds it to this fragment's chart before setData
        // is called on later responses.
        mChartHelper = ChartHelper.getInstance();
        mChartHelper.init(lineChart);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The legend scrolls sideways; its adapter is attached later, once chart data arrives.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ircLegend.setLayoutManager(layoutManager);
    }

    public void showGuide() {
        // The flag is written right after the guide is shown, so the guide appears only while the
        // stored boolean is still false on this device.
        if (!SpUtils.getBoolean(getActivity(), "FIRST_OPEN_MINER_DETAIL")) {
            NewbieGuide.with(this).setLabel("guide1")
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .addHighLight(viewGuide, HighLight.Shape.CIRCLE, 0, 15, null)
                            .setLayoutRes(R.layout.guide_miner_detail_dialog, R.id.tv_close)).show();
            SpUtils.putBoolean(getActivity(), "FIRST_OPEN_MINER_DETAIL", true);
        }
    }

    /**
     * Entry point for the host. The adapters are rebuilt before the null checks, so the lists are
     * bound even when there is no data to show. Example: with three resellers, the first is
     * selected, its specs fill the right list, and its name is sent to the chart request.
     */
    public void getResellerData(Miner miner, String driver_preorderid) {
        this.driver_preorderid = driver_preorderid;
        // Runs before miner is assigned; each call creates fresh adapters bound to the current
        // list fields.
        initStoneData();
        this.miner = miner;
        if (miner == null) {
            ToastUitl.showLong("暂无数据");
            return;
        }
        List<MinerResellerInfo> reseller_info = miner.getReseller_info();
        if (reseller_info == null || reseller_info.size() == 0) {
            ToastUitl.showLong("暂无数据");
            return;
        }
        // From here on the click handler indexes this same list object, so it and the adapter
        // contents stay aligned.
        minerResellerInfos = reseller_info;
        minerResellerInfo = reseller_info.get(0);
        updateResellerList(minerResellerInfos);
        mineralSpecInfos = minerResellerInfo.getMineral_spec();
        updateMineralSpecList(mineralSpecInfos);
        txtName.setText(minerResellerInfo.getName());
        // The default reseller id must be set before requestPriceChartInfo, which reads it to
        // build the request.
        reseller_id = minerResellerInfo.getUserid();

        // Only reached once miner is non-null, which requestPriceChartInfo relies on when it reads
        // miner.getId().
        requestPriceChartInfo(minerResellerInfo.getName());
    }

    private void initStoneData() {
        ircLeft.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The adapter starts with the current list contents; updateResellerList later clears and
        // refills it.
        resellerListAdapter = new ResellerListAdapter(getActivity(), minerResellerInfos);
        ircLeft.setAdapter(resellerListAdapter);
        ircStone.setLoadMoreEnabled(false);
        ircStone.setRefreshEnabled(false);
        resellerListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Marks the tapped row as selected before the data for that reseller is loaded.
                resellerListAdapter.setSelectedIndex(position);
                minerResellerInfo = minerResellerInfos.get(position);
                if (minerResellerInfo == null) {
                    return;
                }
                reseller_id = minerResellerInfo.getUserid();
                List<MineralSpecInfo> specs = minerResellerInfo.getMineral_spec();
                // A null spec list leaves mineralSpecInfos unchanged, and updateMineralSpecList
                // ignores null, so the adapter and the field still match for buyClick.
                if (specs != null) {
                    mineralSpecInfos = specs;
                }
                updateMineralSpecList(specs);
                txtName.setText(minerResellerInfo.getName());
                // Each tap sends a new chart request using the tapped reseller's name and the
                // reseller_id set just above.
                requestPriceChartInfo(minerResellerInfo.getName());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        ircStone.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The checkbox callback is empty; buy taps are handled by the listener set below.
        stoneListAdapter = new StoneListAdapter(getActivity(), mineralSpecInfos, new OnCheckBoxListener() {
            @Override
            public void onStoneCheckedChangeListener(StoneInfo stoneInfo, Boolean isChecked) {
            }
        });
        ircStone.setAdapter(stoneListAdapter);
        ircStone.setLoadMoreEnabled(false);
        ircStone.setRefreshEnabled(false);
        stoneListAdapter.setOnItemClickListener(new StoneListAdapter.OnItemClickListener() {
            @Override
            public void buyClick(int position) {
                // An empty or "0" is_able value stops the purchase with an alert, and only when
                // the host is a BaseActivity can that alert be shown.
                if (StringUtils.isEmpty(miner.is_able) || "0".equals(miner.is_able)) {
                    if (getActivity() != null && getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).showAlertMsg("该料场未入驻，请联系客服或选择其他料场。");
                    }
                    return;
                }
                // Position indexes mineralSpecInfos, which holds the same items as the adapter
                // because both are replaced together.
                mineralSpecData = mineralSpecInfos.get(position);
                mineral_species_id = mineralSpecData.getMineral_species_id();
                // Passes code 16 and the species id to ApiRequest before the purchase check
                // starts.
                ApiRequest.requestBuriedPoint(16, mineral_species_id);
                // The rest of the purchase continues asynchronously from allowPayed's callback.
                allowPayed();
            }
        });
    }

    /**
     * 刷新左右图列表
     *
     * @param priceChartList
     */
    private void updateChartLegentList(List<MinerPriceInfo> priceChartList) {
        // The view may already be unbound when a late response arrives, in which case the chart
        // and legend are left untouched.
        if (ircLegend == null)
            return;

        //line
        mChartHelper.setData(lineChart, priceChartList, -1);

        // A new legend adapter is built for each response, so the legend always matches the series
        // drawn in the chart.
        chartLegentAdapter = new ChartLegentListAdapter(getActivity(), priceChartList);
        ircLegend.setAdapter(chartLegentAdapter);

        chartLegentAdapter.setOnItenClickListener(new ChartLegentListAdapter.OnItenClickListener() {
            @Override
            public void onClick(int position) {
                // Redraws the chart from the list captured for this response, not from any later
                // one.
                mChartHelper.setData(lineChart, priceChartList, position);
            }
        });
    }


    /**
     * 刷新列表
     *
     * @param stoneList
     */
    private void updateResellerList(List<MinerResellerInfo> stoneList) {
        // Skipped when the views are unbound; the adapter field would otherwise be touched after
        // the view is gone.
        if (ircLeft == null)
            return;
        if (stoneList != null) {
            // Clearing before adding replaces the rows instead of appending, so repeated calls do
            // not duplicate resellers.
            resellerListAdapter.clear();
            resellerListAdapter.addAll(stoneList);
            // The guide is triggered only once a non-null reseller list has been shown.
            showGuide();
        }
    }

    private void updateMineralSpecList(List<MineralSpecInfo> mineralSpecInfos) {
        if (ircStone == null)
            return;
        if (mineralSpecInfos != null) {
            // Replaces the rows; a null list keeps the previous rows visible.
            stoneListAdapter.clear();
            stoneListAdapter.addAll(mineralSpecInfos);
        }
    }

    /**
     * 获取价格走势图
     *
     * @param name
     */
    private void requestPriceChartInfo(String name) {
        // Without a miner id no request is sent; the toast is the only feedback.
        if (TextUtils.isEmpty(miner.getId())) {
            ToastUitl.showLong("料场ID不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "mine");
        params.put("act", "mineral_price_chart");
        params.put("mineid", miner.getId());
        params.put("userid", SLBAppCache.getInstance().getUserId());
        // Without a reseller id the request asks for the chart by mine id and name only.
        if (!TextUtils.isEmpty(reseller_id)) {
            params.put("reseller_id", reseller_id);
        }
        params.put("name", name);

        showLoadingDialog();
        // Both callbacks dismiss the loading dialog shown just above; a failed response shows its
        // message and a null data list leaves the old chart in place.
        Api.getDefaultHost().getMinePriceTrend(params).enqueue(new BaseCallBack<BaseRespose<List<MinerPriceInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<MinerPriceInfo>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<MinerPriceInfo>>> call, BaseRespose<List<MinerPriceInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // Logs the returned data as JSON before drawing.
                Logger.d("json=Detail=" + JsonUtils.toJson(response.data));
                if (response.data != null) {
                    updateChartLegentList(response.data);
                }
            }
        });
    }

    /**
     * 校验是否允许下单，通过后创建订单
     */
    private void allowPayed() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "allow_payed");
        // Only a successful response moves on to createOrder; a network failure, a null response
        // or an unsuccessful response each end the flow with an alert.
        Api.getHost().getAllowPayed("member", "allow_payed").enqueue(new BaseCallBack<BaseRespose>() {

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                showAlertMsg("调用接口失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("调用接口服务器返回失败!");
                } else if (!response.success()) {
                    showAlertMsg(response.message);
                } else {
                    createOrder();
                }
            }
        });
    }

    private void createOrder() {
        // The host activity must be a MinerDetailNewActivity, since the cast would throw
        // otherwise; the call tells the host to stop recording a start time.
        if (getActivity() != null) {
            ((MinerDetailNewActivity) getActivity()).setCanRecordStartTime(false);
        }
        // Guests and users with no cached info get a login prompt; choosing to log in opens the
        // login page and finishes every activity through AppManager.
        if (userInfo == null || TGJApplication.getInstance().isGuest()) {
            new SimpleDialog.Builder(getContext())
                    .setMessage("请先登录")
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
            })
                    .create().show();
            return;
        }

        // A false result means a certification screen was already opened, so nothing else happens
        // here.
        if (isValidateDialog()) {
            requestAlertsOrder(miner.getId());
        }
    }

    /* 跳转认证页面*/
    private boolean isValidateDialog() {
        // Returns true when validated. For the unvalidated and verifying states it opens the
        // ID-card certification screen with a matching title and returns false. Any other state
        // also returns true, so the order flow continues.
        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        }
        Intent intent = new Intent(getContext(), CertificationIDCardDialogActivity.class);
        if (SLBAppCache.getInstance().checkNoValidate()) {
            //未认证
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        } else if (SLBAppCache.getInstance().checkVerifying()) {
            //认证中
            intent.putExtra("title", "认证中");
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 司机续单时返回所选数据，否则选择承运方式
     */
    private void showDialog() {
        // Re-order path: the chosen miner, spec and reseller id go back to the host under the keys
        // Miner, MineralSpecInfo and reseller_id, and the host is finished.
        if (!TextUtils.isEmpty(driver_preorderid)) { //司机续单
            Intent intent = new Intent();
            intent.putExtra("Miner", miner);
            intent.putExtra("MineralSpecInfo", mineralSpecData);
            intent.putExtra("reseller_id", reseller_id);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            selectModeDialog();
        }
    }

    /**
     * 选择自己买料还是别人代买
     */
    private void showOrderTypeDialog() {
        // Left choice checks the user's own cars through checkDriverState; right choice goes to
        // the confirmation dialog that leads to order page tag 2.
        SimpleDialog simpleDialog = new SimpleDialog.Builder(getContext())
                .setMessage("是否为自己买料")
                .setLeftButton("是\n(默认为当前用户车号)", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkDriverState();
                    }
                })
                .setRightButton("否\n(自己添加车号)", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertDialog();
                    }
                })
                .create();
        // Any exception from show is caught and not rethrown, so the dialog simply does not
        // appear.
        try {
            simpleDialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 下单确认，需要时先弹出确认提示
     */
    private void requestOrderConfirm(String mineid) {
        // Asks the server whether a confirmation is needed. If order_confirm is true, the message
        // dialog's next button leads to selectModeDialog; otherwise the mode dialog opens at once.
        // Null data ends the flow without feedback.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "mine");
        params.put("act", "order_confirm");
        params.put("mineid", mineid);
        Api.getDefaultHost().getOrderConfirm(params).enqueue(new BaseCallBack<BaseRespose<OrderConfirmInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderConfirmInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderConfirmInfo>> call, BaseRespose<OrderConfirmInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                OrderConfirmInfo data = response.data;
                if (data == null) {
                    return;
                }

                if (data.isOrder_confirm()) {
                    OrderConfirmationDialog orderConfirmationDialog = new OrderConfirmationDialog.Builder(getActivity())
                            .setMessage(data.getMessage())
                            .setNextButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectModeDialog();
                                }
                            }).create();
                    orderConfirmationDialog.show();
                } else {
                    selectModeDialog();
                }

            }
        });
    }

    /**
     * Needs both the mine id and the species id chosen in buyClick; either one empty ends the flow
     * with a toast.
     */
    private void requestAlertsOrder(String mineid) {
        if (TextUtils.isEmpty(mineid)) {
            ToastUitl.showLong("料场ID不能为空!");
            return;
        }
        if (TextUtils.isEmpty(mineral_species_id)) {
            ToastUitl.showLong("石料ID不能为空!");
            return;
        }
        // Both callbacks dismiss the loading dialog that allowPayed opened, because this request
        // does not open its own.
        Api.getDefault(5).getAlertsOrder(mineid, mineral_species_id).enqueue(new BaseCallBack<BaseRespose<OrderConfirmInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderConfirmInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderConfirmInfo>> call, BaseRespose<OrderConfirmInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                OrderConfirmInfo data = response.data;
                if (data == null) {
                    ToastUitl.showLong("数据为空，请重新选择!");
                    return;
                }

                //需要提示时先打开网页弹窗，确认后再继续
                int is_alert = data.getIs_alert();
                // The web dialog is used only when is_alert is 1 and a url is present. Example:
                // is_alert 1 with an empty url goes straight to showDialog.
                if (1 == is_alert && !TextUtils.isEmpty(data.getUrl())) {
                    // The flow continues in onActivityResult under REQUEST_ALERTS_WEB.
                    Intent intentOrder = new Intent(getContext(), AlertsOrderDialogActivity.class);
                    intentOrder.putExtra("url", data.getUrl());
                    startActivityForResult(intentOrder, REQUEST_ALERTS_WEB);
                } else {
                    showDialog();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the alerts dialog continues; any other result leaves the user on
        // this screen.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ALERTS_WEB) {
            showDialog();
        }
    }

    /**
     * Failure cases (network error, null response, unsuccessful response, null data) all still
     * open order page tag 1, so a failed check does not block the order. An unsuccessful response
     * also shows its message. A non-empty user_status of 1, 2, 3 or 4 redirects and stops; status
     * 4 opens certification only when the user is unvalidated.
     */
    private void checkDriverState() { //输入车辆查询，判断是否认证并获取用户默认车辆
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "plate_choose");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(params).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                gotoCreateOrderPage(1);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    gotoCreateOrderPage(1);
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    gotoCreateOrderPage(1);
                    return;
                }

                if (response.data == null) {
                    gotoCreateOrderPage(1);
                    return;
                }

                if (StringUtils.isNotEmpty(response.data.getUser_status())) {
                    if ("1".equals(response.data.getUser_status())) { // 跳转实名认证
                        startActivity(new Intent(getContext(), CertificationIDCardDialogActivity.class));
                        return;
                    } else if ("2".equals(response.data.getUser_status())) { //跳转驾驶员认证
                        startActivity(new Intent(getContext(), CertificationDriverDialogActivity.class));
                        return;
                    } else if ("3".equals(response.data.getUser_status())) {
                        showAddCarDialog();
                        return;
                    } else if ("4".equals(response.data.getUser_status())) {
                        Intent intent = new Intent(getContext(), CertificationIDCardDialogActivity.class);
                        if (SLBAppCache.getInstance().checkNoValidate()) {
                            //未认证
                            intent.putExtra("title", "未认证");
                            startActivity(intent);
                        }
                        return;
                    }
                }

                // An in_order of "1" stops here with the server message.
                if ("1".equals(response.data.getIn_order())) {  //已有进行中的订单
                    ToastUitl.showLong(response.message);
                    return;
                }

                // With no cars the add-car dialog opens; otherwise the car list decides the next
                // step.
                if (response.data.getArray() == null || response.data.getArray().size() == 0) {
                    startActivity(AddCarDialogActivity.class);
                } else {
                    getCarChoose(response.data.getArray());
                }
            }
        });
    }

    /**
     * Empty or null lists do nothing. A single car with status "0" is confirmed through
     * confirm_choose, and status "1" shows the busy toast; any other status does nothing. With
     * several cars, the chooser opens if at least one has status "0". Example: statuses ["1","0"]
     * open the chooser, while ["1","1"] show the toast.
     */
    private void getCarChoose(List<DriverCarInfo> list) {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                // The single car is stored so gotoCreateOrderPage can pass it on after
                // confirm_choose succeeds.
                selDriverCarInfo = list.get(0);
                if (selDriverCarInfo == null) {
                    ToastUitl.showLong("获取车辆信息失败");
                    return;
                }
                if ("0".equals(selDriverCarInfo.status)) {
                    choseCarRuequest(list.get(0).car_plate);
                } else if ("1".equals(selDriverCarInfo.status)) {
                    ToastUitl.showLong("当前车牌正在拉货中");
                }

            } else {
                // 只要有一辆车状态为0就让用户选择车辆，否则提示正在拉货中
                boolean hasIdleCar = false;
                for (DriverCarInfo driverCarInfo : list) {
                    if (StringUtils.isNotEmpty(driverCarInfo.status) && "0".equals(driverCarInfo.status)) {
                        hasIdleCar = true;
                    }
                }
                if (hasIdleCar) {
                    showCarChooseDialog(list);
                } else {
                    ToastUitl.showLong("当前车牌正在拉货中");
                }
            }
        }
    }

    private void choseCarRuequest(String carPlate) {
        // An empty plate sends no request and gives no feedback.
        if (TextUtils.isEmpty(carPlate)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("car_plate", carPlate);
        params.put("mod", "car");
        params.put("act", "confirm_choose");
        Api.getHost().selCarInfo(params).enqueue(new BaseCallBack<BaseResposePlateChoose>() {
            @Override
            public void onFailure(Call<BaseResposePlateChoose> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("请求失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseResposePlateChoose> call, BaseResposePlateChoose model) {
                super.onBaseResponse(call, model);
                if (model == null) {
                    ToastUitl.showLong("请求失败,请重试");
                    return;
                }
                // Success opens order page tag 1 with selDriverCarInfo. On failure, only has_owner
                // false leads to the add-owner prompt; has_owner true ends the flow silently.
                if (model.success()) {
                    gotoCreateOrderPage(1);
                } else {
                    // 判断是否是当前用户车号
                    if (!model.has_owner) {
                        confirmAddOwner(model.message, carPlate);
                    }
                }
            }
        });
    }

    private void showCarChooseDialog(List<DriverCarInfo> carInfos) {
        if (carInfos == null || carInfos.size() == 0) {
            return;
        }
        new SelectCarDialog.Builder(getActivity())
                .setCarList(carInfos)
                .setRightButton("", new OnDriverSelectListener() {
                    @Override
                    public void onSelectDriver(DriverCarInfo driverCarInfo, boolean isOtherUser, String message) {
                        // A car of another user goes to the add-owner prompt; the user's own car
                        // is stored and the order page opens after a 500 ms delay.
                        if (isOtherUser) {
                            confirmAddOwner(message, driverCarInfo.car_plate);
                        } else {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    for (int i = 0; i < 1; i++) {
                                        selDriverCarInfo = driverCarInfo;
                                    }
                                    gotoCreateOrderPage(1);
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onSelectCarInfo(String car_plate) {

                    }
                })
                .create().show();
    }

    private void confirmAddOwner(String message, final String car_plate) {
        // Only the negative action does anything: it opens CarAddOwnerActivity with the plate; the
        // other two actions close the dialog with no effect.
        showSimpleDialog(message, "我再想想", "确定", new OnDialogClickListener() {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                Intent intent = new Intent(getActivity(), CarAddOwnerActivity.class);
                intent.putExtra("car_plate", car_plate);
                startActivity(intent);
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

            }
        });
    }

    /**
     * Left choice: visitor accounts go to the confirmation dialog, and every other account opens
     * CreateOrderBigBusByTActivity. Right choice opens CreateOrderByTActivity. Both pass the miner
     * under MINER and the chosen spec.
     */
    private void selectModeDialog() {
        new SimpleDialog.Builder(getActivity())
                .setMessage("请选择承运方式")
                .setLeftButton("我有车\n(自己添加车辆)", new View.OnClickListener() {//大板
                    @Override
                    public void onClick(View v) {
                        //我有车！
                        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
                            showAlertDialog();
                        } else {
                            Intent intent = new Intent(getActivity(), CreateOrderBigBusByTActivity.class);
                            intent.putExtra("MINER", miner);
                            intent.putExtra("MineralSpecInfo", mineralSpecData);
                            startActivity(intent);
                        }
                    }
                }).setRightButton("我没车\n(在平台找车)", new View.OnClickListener() {//小板
            @Override
            public void onClick(View v) {
                //我没车！
                Intent intent = new Intent(getActivity(), CreateOrderByTActivity.class);
                intent.putExtra("MINER", miner);
                intent.putExtra("MineralSpecInfo", mineralSpecData);
                startActivity(intent);
            }
        })
                .create().show();
    }

    private void showAddCarDialog() {
        new SimpleDialog.Builder(getActivity())
                .setMessage("请您先添加车辆")
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-car page is opened with fromLaucher set to true.
                Intent intent = new Intent(getContext(), AddCarActivity.class);
                intent.putExtra("fromLaucher", true);
                startActivity(intent);
            }
        })
                .create().show();
    }

    /**
     * 是否确认自己添加车辆
     */
    private void showAlertDialog() {
        // Confirming opens order page tag 2; cancelling only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("用户不可自己从加入订单板块加入该订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                gotoCreateOrderPage(2);
            }
        }).create().show();
    }

    /**
     * Tag 1 comes from the own-car paths and tag 2 from the confirmation dialog. selDriverCarInfo
     * is whatever car was last stored, or null if none was chosen.
     */
    private void gotoCreateOrderPage(int tag) {
        Intent intent = new Intent(getActivity(), CreateOrderBigBusByTActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("selDriverCarInfo", selDriverCarInfo);
        intent.putExtra("MINER", miner);
        intent.putExtra("MineralSpecInfo", mineralSpecData);
        startActivity(intent);
    }
}
