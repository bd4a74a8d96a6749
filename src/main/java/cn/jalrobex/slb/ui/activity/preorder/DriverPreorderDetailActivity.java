/*
 * Shows one preorder, fetched by the "id" intent extra. requestOrderDetail posts that id with the
 * user id, and a successful response goes through returnData, which fills the header views, shows
 * cancel or delete by status, and refills the order list whose rows open a confirm screen, an
 * order detail screen or a map. returnData stores orderInfo and orderId, and the cancel and delete
 * calls do nothing until it has run once. Each of the three requests sets its own flag when the
 * server answers errid 402, and onMessageEvent re-issues the flagged requests when a token-change
 * event naming this class arrives. The activity registers with EventBus in initPresenter and
 * unregisters in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.PreorderOrderBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 预约单详情页
 */
public class DriverPreorderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    @BindView(R.id.tv_preorder_time)
    TextView tvPreorderTime;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_truck_type)
    TextView tvTruckType;
    @BindView(R.id.tv_preorder_ton)
    TextView tvPreorderTon;
    @BindView(R.id.tv_transprice)
    TextView tvTransprice;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_detele)
    Button btnDetele;
    @BindView(R.id.tv_orderstatus)
    TextView tvOrderstatus;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    private DriverPreorderDetailAdapter adapter;
    /**
     * Backing list passed to the adapter's constructor; the row click handlers read the tapped row
     * from it by position.
     */
    private List<PreorderOrderBean.OrderList> datas = new ArrayList<>();
    private int mStartPage = 1;
    /**
     * Preorder id from the launching intent; requestOrderDetail refuses to send while it is null
     * or empty.
     */
    private String id;

    @Override
    public void initPresenter() {
        id = getIntent().getStringExtra("id");
        try {
            // Registration lets onMessageEvent receive token-change events; any exception here is
            // caught so opening the screen continues.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        // 设置布局管理器
        irc.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets datas, which the row handlers in returnData index into.
        adapter = new DriverPreorderDetailAdapter(this, datas);
        irc.setAdapter(adapter);
        // 设置分割线
        irc.addItemDecoration(new RecycleViewDivider(this, 1, 1, 1));
        // 请求数据
        requestOrderDetail();
    }


    /**
     * Reloads whenever the user comes back from a screen this one started, such as the confirm or
     * order detail screen, so the status and rows are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_preorder_detail;
    }

    /**
     * These four ids must match the ones the view binding wires to onViewClicked.
     */
    @OnClick({R.id.iv_back, R.id.img_refresh, R.id.btn_cancel, R.id.btn_detele})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_refresh:
                requestOrderDetail();
                break;
            case R.id.btn_cancel:
                driverCancelPreorder(); //撤消预约单
                break;
            case R.id.btn_detele:
                driverDeletePreorder(); //删除预约单
                break;
        }
    }

    /**
     * Last detail loaded; cancel and delete read its id and return early while it is still null.
     */
    private PreorderOrderBean orderInfo;
    private int orderId;

    /**
     * Called only with a non-null response body; a null argument leaves the screen as it was.
     */
    private void returnData(PreorderOrderBean data) {
        if (data == null) {
            return;
        }
        // Kept separately so the row handler can pass the preorder's id to the confirm screen.
        orderId = data.getId();
        this.orderInfo = data;

        // Reads orderInfo, so it must come after the assignment above.
        initMore();

        tvOrderstatus.setText(data.getOrderstatus());
        tvPreorderTime.setText("发布时间：" + data.getPreorder_time());
        tvStartPlace.setText(data.getStart_place());
        tvEndPlace.setText(data.getEnd_place());
        // Joins both start times, e.g. "出发时间：" + A + "至" + B, where TimeUtil formats each value
        // with an empty second argument.
        tvTime.setText("出发时间：" + TimeUtil.getShowDateFormat(data.getStart_uptime(), "")
                + "至" + TimeUtil.getShowDateFormat(data.getStart_endtime(), ""));
        tvTruckType.setText("车辆类型     " + data.getTruck_type());
        tvPreorderTon.setText("最大运力     " + data.getPreorder_ton() + "吨");
        tvTransprice.setText("最低运费     ¥" + data.getTransprice_up());

        // Status 1 or 2 shows only cancel, 5 or -1 shows only delete, and any other value hides
        // both, so the two actions are never offered together.
        int orderstatus = data.getStatus();
        if (1 == orderstatus || 2 == orderstatus) {
            btnCancel.setVisibility(View.VISIBLE);
            btnDetele.setVisibility(View.GONE);
        } else if (5 == orderstatus || -1 == orderstatus) {
            btnCancel.setVisibility(View.GONE);
            btnDetele.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
            btnDetele.setVisibility(View.GONE);
        }

        // Cleared and refilled on each load so a refresh replaces the rows instead of appending to
        // them.
        adapter.clear();
        adapter.addAll(data.getOrderlist());
        // A new listener is set on every load; each handler looks the row up in datas and ignores
        // a null entry.
        adapter.setOnItemClickListener(new DriverPreorderDetailAdapter.OnItemClickListener() {
            @Override
            public void onClickViewDetails(int position) {//查看详情
                PreorderOrderBean.OrderList info = datas.get(position);
                if (info == null) {
                    return;
                }
                int status = info.getStatus();
                int type = info.getType();

                // Row status 1 or 2 opens the confirm screen with the preorder id and the row
                // itself, 3 opens the order detail screen, and any other value does nothing.
                if (1 == status || 2 == status) {
                    //跳往:待确认界面
                    Intent i = new Intent(
                            DriverPreorderDetailActivity.this, DriverPreorderOrderConfirmActivity.class);
                    i.putExtra("orderId", orderId);
                    i.putExtra("orderInfo", info);
                    startActivity(i);
                } else if (3 == status) {
                    //跳转到订单详情
                    Intent i = new Intent(DriverPreorderDetailActivity.this, OrderDetailByTActivity.class);
                    i.putExtra("ORDER_ID", info.getOrderno());
                    i.putExtra("drivingorderid", info.getDrivingorderid());

                    // A driver always gets "podetail"; otherwise row type 0 gives "podetail", type
                    // 2 gives "pdodetail", and any other type sends no ACT extra.
                    if (SLBAppCache.getInstance().isDriver()) {
                        //司机
                        i.putExtra("ACT", "podetail");
                    } else {
                        if (type == 0) {
                            i.putExtra("ACT", "podetail");
                        } else if (2 == type) {
                            i.putExtra("ACT", "pdodetail");
                        }
                    }
                    i.putExtra("isPreorder", true);
                    startActivity(i);
                }
            }

            // The two map handlers differ only in what they send: this one uses getMine_lat,
            // getMine_log and getMinename, the next the matching bmix getters.
            @Override
            public void onClickGomapFa(int position) {
                PreorderOrderBean.OrderList info = datas.get(position);
                if (info == null) {
                    return;
                }
                startMapView(info.getMine_lat(), info.getMine_log(), info.getMinename());
            }

            @Override
            public void onClickGomapShou(int position) {
                PreorderOrderBean.OrderList info = datas.get(position);
                if (info == null) {
                    return;
                }
                startMapView(info.getBmix_lat(), info.getBmix_log(), info.getBmixname());
            }
        });
    }

    /**
     * Shows the "more" link only for a non-empty remark; the click listener captures the remark
     * read here, so each load rebinds it to the current text.
     */
    private void initMore() {
        final String marksInfo = orderInfo.getMark();
        if (!TextUtils.isEmpty(marksInfo)) {
            tvMark.setText(marksInfo);
            txtRemarkMore.setVisibility(View.VISIBLE);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }

        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出详情对话框
                moreDialog(marksInfo);
            }
        });
    }

    // 弹出详情对话框
    private void moreDialog(String marksInfo) {
        // Built on mContext from BaseActivity; the dialog has only a message and no buttons, so it
        // closes through the default cancel behaviour.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(marksInfo)
                .create();
        dialog.show();
    }

    /**
     * Coordinates stay strings and go out as the "lat", "lon" and "address" extras.
     */
    private void startMapView(String lat, String lon, String address) {
        Intent intent = new Intent(this, MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        startActivity(intent);
    }


    // 请求数据：预约单详情
    private void requestOrderDetail() {
        // A missing intent extra gives a toast and sends nothing.
        if (TextUtils.isEmpty(id)) {
            ToastUitl.showLong("预约单id不能为空！");
            return;
        }
        // Every callback path below dismisses this dialog right after calling the base callback,
        // failures included.
        showLoadingDialog();
        // 初始化参数
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("id", id);

        // enqueue runs the call asynchronously; the two overrides below receive either the network
        // failure or the parsed response.
        Api.getDefault(5)
                .requestDriverPreorderDetail(map)
                .enqueue(new BaseCallBack<BaseRespose<PreorderOrderBean>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<PreorderOrderBean>> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        showLongToast("请求失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<PreorderOrderBean>> call, BaseRespose<PreorderOrderBean> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) return;
                        if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                            return;
                        }
                        // 判断token是否过期
                        if (respose.errid == 402) {
                            // Marks the detail load for a retry after the token refresh; the next
                            // answer that reaches this check without 402 clears the flag.
                            detailChangeToken = true;
                            return;
                        }
                        detailChangeToken = false;

                        // An empty data field leaves the screen unchanged.
                        if (respose.data != null) {
                            returnData(respose.data);
                        }
                    }
                });
    }

    /**
     * One retry flag per request type, set on errid 402 and cleared by the next answer that
     * reaches that check without it; onMessageEvent reads all three.
     */
    private boolean detailChangeToken = false;
    private boolean cancelChangeToken = false;
    private boolean deleteChangeToken = false;

    //撤消预约单
    private void driverCancelPreorder() {
        // Needs a loaded detail; before returnData has run, the tap does nothing.
        if (orderInfo == null) return;
        int id = orderInfo.getId();

        showLoadingDialog();
        Api.getDefault(5)
                .driverCancelPreorder(SLBAppCache.getInstance().getUserId(), String.valueOf(id))
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        showLongToast("处理失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showLongToast("处理失败,请重试!");
                            return;
                        }
                        // 判断token是否过期
                        if (respose.errid == 402) {
                            // Same retry scheme as the detail request, applied to cancel.
                            cancelChangeToken = true;
                            return;
                        }
                        cancelChangeToken = false;

                        // On success the server message is shown and the screen closes; otherwise
                        // the message is shown and the screen stays open.
                        if (respose.success()) {
                            showLongToast(respose.message);
                            finish();
                        } else {
                            showLongToast(respose.message);
                        }
                    }
                });
    }

    //司机删除预约
    private void driverDeletePreorder() {
        // Mirrors driverCancelPreorder, but calls the delete endpoint and uses deleteChangeToken.
        if (orderInfo == null) return;
        int id = orderInfo.getId();

        showLoadingDialog();
        Api.getDefault(5)
                .driverDeletePreorder(SLBAppCache.getInstance().getUserId(), String.valueOf(id))
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        showLongToast("处理失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showLongToast("处理失败,请重试!");
                            return;
                        }
                        // 判断token是否过期
                        if (respose.errid == 402) {
                            deleteChangeToken = true;
                            return;
                        }
                        deleteChangeToken = false;

                        if (respose.success()) {
                            showLongToast(respose.message);
                            finish();
                        } else {
                            showLongToast(respose.message);
                        }
                    }
                });
    }

    // token刷新后重试之前失败的请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Delivered on the main thread (ThreadMode.MAIN), so retries can touch views and show
        // dialogs directly.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // Only events whose message contains this class's full name trigger retries, so token
            // refreshes raised for other screens are ignored.
            if (messageEvent.message.contains(this.getClass().getName())) {
                // Flags are checked independently, so if several are set, several requests go out
                // in this order; none is cleared here, each is reset by its retried request's next
                // answer.
                if (detailChangeToken) {
                    requestOrderDetail();
                }
                if (cancelChangeToken) {
                    driverCancelPreorder(); //撤消预约单
                }
                if (deleteChangeToken) {
                    driverDeletePreorder(); //删除预约单
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Balances the registration in initPresenter so the bus stops delivering to a
            // destroyed activity; exceptions are caught the same way.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
