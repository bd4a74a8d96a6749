/*
 * Shows the stones listed for one reseller and mine, loads them from the server on every resume,
 * and lets the user open a price-update screen or read the details of a scheduled price change.
 * Both requests build their parameters in the shared paramMap, clearing it first. A response with
 * errid 402 sets a per-request flag instead of being used. A later EventBus change-token event
 * that names this class re-sends each flagged request. EventBus registration starts in
 * initPresenter and ends in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.UpdateStonePriceActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.jalrobex.common.weight.SimpleDialog;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class StoneListByResellerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;

    /**
     * Defaults to 0 when the intent has no "reseller_id" extra, and is then sent as the string
     * "0".
     */
    private int reseller_id;

    /**
     * The adapter is built around this list in initView. Later updates go through the adapter's
     * replaceAll and clear, not through this field.
     */
    private List<StoneInfo> datas = new ArrayList<>();
    private StoneListByResellerAdapter mineStoneListAdapter;

    /**
     * Shared by both requests. Each clears it before filling, so keys from the other call, such as
     * "id" or "reseller_id", are not sent along.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    private String mineId;
    /**
     * Each flag records that the last response to its request had errid 402, so onMessageEvent
     * knows which calls to repeat.
     */
    private boolean stonesListChangeToken = false, soldOutChangeToken = false;

    @Override
    public void initPresenter() {
        reseller_id = getIntent().getIntExtra("reseller_id", 0);
        mineId = getIntent().getStringExtra("mineid");
        // Falls back to the current user's mine id when the extra is null or empty.
        if (TextUtils.isEmpty(mineId)) {
            mineId = SLBAppCache.getInstance().getCurUserInfo().getMineid();
        }
        // Wrapped so that a registration failure does not stop the activity from setting up.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a return from UpdateStonePriceActivity shows the changed
        // prices.
        requestTeacherList();
    }

    private void requestTeacherList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "mineral_species");
        paramMap.put("reseller_id", reseller_id + "");
        // "mineid" is left out when even the cached user has none, while "userid" is always sent.
        if (!TextUtils.isEmpty(mineId)) {
            paramMap.put("mineid", mineId);
        }
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefaultHost().getStonesByMine(paramMap).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // An unsuccessful response only shows its message, leaving the list and
                // stonesListChangeToken as they were.
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                // With errid 402 the data is ignored and the flag is set for a retry. Any other
                // errid clears the flag and shows the data.
                if (respose.errid == 402) {
                    stonesListChangeToken = true;
                } else {
                    stonesListChangeToken = false;
                    updateListView(respose.data);
                }
            }
        });
    }

    public void updateListView(List<StoneInfo> data) {
        // Guards against a callback arriving when the bound view is null. In that case the adapter
        // is not touched.
        if (mIrc == null) {
            return;
        }
        // A null list empties the adapter rather than keeping the old rows.
        if (data != null) {
            mineStoneListAdapter.replaceAll(data);

        } else {
            mineStoneListAdapter.clear();
        }
    }

    @Override
    public void initView() {
        SLBAppCache.getInstance().getCurUserInfo().getMinename();
        setToolBarInfo(true, "石料管理", null, null);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        mineStoneListAdapter = new StoneListByResellerAdapter(this, datas);
        mineStoneListAdapter.setOnItemClickListener(new StoneListByResellerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(StoneInfo stoneInfo) {
                // A stone that already has a reservation detail cannot be opened for editing, so a
                // toast is shown instead.
                if (stoneInfo.getReserv_detail() != null) {
                    ToastUitl.showLong("同一石料同一时刻仅能存在一个执行的定时变价任务");
                } else {
                    Intent intent = new Intent(StoneListByResellerActivity.this, UpdateStonePriceActivity.class);
                    intent.putExtra("stoneInfo", stoneInfo);
                    intent.putExtra("mineid", mineId);
                    startActivity(intent);
                }
            }

            @Override
            public void OnReservDetailClick(StoneInfo.ReservDetail reserv_detail) {
                // Codes "1", "2" and "3" are replaced by labels. Any other value, or null, appears
                // in the message unchanged.
                String publisher_type = reserv_detail.getPublisher_type();
                if ("1".equals(publisher_type)) {
                    publisher_type = "料场用户";
                } else if ("2".equals(publisher_type)) {
                    publisher_type = "客服";
                } else if ("3".equals(publisher_type)) {
                    publisher_type = "分销商用户";
                }
                String title = "预约单价生效时间为：" + reserv_detail.getChange_time() + "\n\n预约单价添加人类型：" + publisher_type;
                // Kept in a field so both button listeners can dismiss it. Neither button does
                // anything else.
                infoDialog = new SimpleDialog.Builder(mContext)
                        .setTitle("预约变价说明")
                        .setMessage(title)
                        .setMessageColor(Color.RED)
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                infoDialog.dismiss();
                            }
                        })
                        .setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                infoDialog.dismiss();
                            }
                        })
                        .create();
                infoDialog.show();
            }
        });
        mIrc.setAdapter(mineStoneListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        // With refresh and load-more switched off here, the list is loaded only from onResume and
        // after a sale-status change.
        mIrc.setLoadMoreEnabled(false);
        mIrc.setRefreshEnabled(false);
        mIrc.addItemDecoration(new RecycleViewDivider(this, 1, 0, 0));
    }
    SimpleDialog infoDialog;


    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Turns load-more on, shows the refreshing state and marks the adapter's page bean as a
     * refresh before fetching again.
     */
    private void refreshList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        mineStoneListAdapter.getPageBean().setRefresh(true);
        requestTeacherList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String selStoneId;

    /**
     * An open_status of 0 picks the first title, and any other value picks the second. The chosen
     * title is placed inside the confirmation question.
     */
    public void sellStone(StoneInfo stoneInfo) {
        String title = "";
        if (stoneInfo.getOpen_status() == 0) {
            title = "停止外售" + stoneInfo.getMineral_species();
        } else {
            title = "恢复外售" + stoneInfo.getMineral_species();
        }
        ((BaseActivity) mContext).showSimpleDialog("确定要" + title + "吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Stored in a field so that a retry from onMessageEvent can resend the request for
                // the same stone.
                selStoneId = stoneInfo.getId();
                requestSellStone();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    private void requestSellStone() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "mine_sold_out");
        // Uses mineId as resolved in initPresenter and the id chosen in sellStone. reseller_id and
        // userid are not sent here.
        paramMap.put("mineid", mineId);
        paramMap.put("id", selStoneId);
        showLoadingDialog();
        Api.getDefaultHost().getStonesByMine(paramMap).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                // On errid 402 the request waits for the event to retry. Otherwise a success toast
                // is shown and the list is fetched again so the new status is displayed.
                if (respose.errid == 402) {
                    soldOutChangeToken = true;
                } else {
                    soldOutChangeToken = false;
                    ToastUitl.showLong("操作成功!");
                    requestTeacherList();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Acts only on change-token events whose message contains this class's full name. If both
        // flags are set, both requests are re-sent, and both share paramMap.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(getClass().getName())) {
                if (stonesListChangeToken) {
                    requestTeacherList();
                }
                if (soldOutChangeToken) {
                    requestSellStone();
                }
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initPresenter, so no events are delivered
        // after destruction.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reseller_stone_list;
    }

    public static final int REQUEST_ADDTEACHER = 102;
}
