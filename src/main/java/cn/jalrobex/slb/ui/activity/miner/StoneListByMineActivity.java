/*
 * Shows each mine's stone species with prices and lets the user filter by mine, switch a stone's
 * external sale on or off, and open price editing. The list is fetched again by the
 * mine_mineral_species request on every onResume, so returning from the mine picker or the price
 * editor reloads it. The picker's result sets mineId in onActivityResult, which Android runs
 * before onResume. Both requests share paramMap, and a reply with errid 402 sets a flag instead of
 * updating. An EVENT_CHANGE_TOKEN EventBus event naming this class then replays each flagged
 * request.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MineStoneInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.SelecMinerActivity;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class StoneListByMineActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Request code for the mine picker; onActivityResult reads the selection only for this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_LC = 101;
    public static final int REQUEST_ADDTEACHER = 102;
    //列表控件
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.txt_minename)
    MarqueeTextView editMinename;
    @BindView(R.id.layout_sel_mine)
    RelativeLayout layoutSelMine;
    @BindView(R.id.layout_search_mine)
    LinearLayout layoutearchMine;
    /**
     * Mine filter sent as the mineid parameter: a comma-joined list of the selected miners' ids,
     * or null for no filter, in which case the key is left out.
     */
    private String mineId;
    /**
     * Mine id of the last sell request, kept with stoneInfo so onMessageEvent can send that same
     * request again.
     */
    private String mineid;
    private StoneListByMineAdapter mineStoneListAdapter;
    private StoneInfo stoneInfo;
    private List<MineStoneInfo> datas = new ArrayList<>();
    /**
     * Shared by requestTeacherList and requestSellStone, each of which clears it first, so a
     * request carries only its own keys.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Set when a successful list reply has errid 402 and cleared on a normal reply; while it is
     * set, an EVENT_CHANGE_TOKEN event for this class reloads the list.
     */
    private boolean teacherListChangeToken = false;
    /**
     * Miners chosen in the picker; sent back to the picker as the current selection and joined
     * into mineId.
     */
    private List<Miner> selMinerList = new ArrayList<>();
    private Set<String> selMinerNameList = new HashSet<>();
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    SimpleDialog infoDialog;
    /**
     * Same role as teacherListChangeToken, but for the sell request, which the event handler
     * replays with mineid and stoneInfo.
     */
    private boolean stoneChangeToken = false;

    @Override
    public void initPresenter() {
        try {
            // Registration lets onMessageEvent receive events; an exception here, such as one from
            // registering twice, is caught so the screen still opens.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so the list is fetched again after the picker or
        // the price editor closes, with any new mine filter applied.
        requestTeacherList();
    }

    /**
     * 获取料场石料列表
     */
    private void requestTeacherList() {

        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "mine_mineral_species");
        // Without a filter the mineid key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(mineId))
            paramMap.put("mineid", mineId);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefaultHost().getMineStones(paramMap).enqueue(new BaseCallBack<BaseRespose<List<MineStoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<MineStoneInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<MineStoneInfo>>> call, BaseRespose<List<MineStoneInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A failed reply shows the server message and leaves both the list and the flag as
                // they were.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // Checked only after success(), so a successful reply with errid 402 is not
                // displayed; the flag makes the next EVENT_CHANGE_TOKEN event for this class
                // repeat this request.
                if (response.errid == 402) {
                    teacherListChangeToken = true;
                    return;
                }
                teacherListChangeToken = false;
                updateListView(response.data);

            }
        });
    }


    /**
     * Replaces every row with the reply's data, or clears the rows when the data is null; it
     * returns early once the views are unbound, because an asynchronous reply can arrive after
     * that.
     */
    public void updateListView(List<MineStoneInfo> teacherList) {
        if (mIrc == null) {
            return;
        }
        if (teacherList != null)
            mineStoneListAdapter.replaceAll(teacherList);
        else {
            mineStoneListAdapter.clear();
        }
    }

    @Override
    public void initView() {
        SLBAppCache.getInstance().getCurUserInfo().getMinename();
        setToolBarInfo(true, "石料管理", null, null);

        selMine();
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        // The adapter casts this context to StoneListByMineActivity so that its sell buttons can
        // call sellStone.
        mineStoneListAdapter = new StoneListByMineAdapter(this, datas);
        //item的点击事件
        mineStoneListAdapter.setOnItemClickListener(new StoneListByMineAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(String mineId, String mineName, StoneInfo stoneInfo) {
                // A stone that already has a reservation detail cannot be edited; the toast says
                // only one scheduled price-change task may run per stone at a time.
                if (stoneInfo.getReserv_detail() != null) {
                    ToastUitl.showLong("同一石料同一时刻仅能存在一个执行的定时变价任务");
                    return;
                }
                // Hands the price editor the stone together with its mine id and name; onResume
                // reloads the list when the user comes back.
                Intent intent = new Intent(StoneListByMineActivity.this, UpdateStonePriceByMineActivity.class);
                intent.putExtra("stoneInfo", stoneInfo);
                intent.putExtra("mineid", mineId);
                intent.putExtra("mine_name", mineName);
                startActivity(intent);
            }

            @Override
            public void OnReservDetailClick(StoneInfo.ReservDetail reservDetail) {
                // Maps publisher_type 1, 2 and 3 to labels for mine-site user, customer service
                // and distributor user; any other value is shown as received.
                String strLb = reservDetail.getPublisher_type();
                if ("1".equals(strLb)) {
                    strLb = "料场用户";
                } else if ("2".equals(strLb)) {
                    strLb = "客服";
                } else if ("3".equals(strLb)) {
                    strLb = "分销商用户";
                }
                String msg = "预约单价生效时间为：" + reservDetail.getChange_time() +
                        "\n\n预约单价添加人类型：" + strLb;
                infoDialog = new SimpleDialog.Builder(mContext)
                        .setTitle("预约变价说明")
                        .setMessage(msg)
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
        //刷新
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(false);
        mIrc.setRefreshEnabled(false);

        mIrc.addItemDecoration(new RecycleViewDivider(this, 1, 0, 0));

    }

    /**
     * 筛选料场
     */
    private void selMine() {
        //料场选择
        layoutSelMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker in mine selection mode, passes the current selection, and waits
                // for a result under REQUEST_LC.
                Intent intent = new Intent(StoneListByMineActivity.this, SelecMinerActivity.class);
                intent.putExtra("isSelect", true);
                intent.putExtra("selMinerList", (Serializable) selMinerList);
                intent.putExtra("isMine", true);
                startActivityForResult(intent, REQUEST_LC);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_stone_list;
    }

    @Override
    public void onRefresh() {
        // Marks the adapter's page bean as a refresh before reloading; requestTeacherList then
        // replaces the rows.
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
        // Other request codes and a cancelled picker keep the current filter.
        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            //获取筛选料场列表
            selMinerList = (List<Miner>) data.getSerializableExtra("Miner");
            // An empty or missing selection removes the filter, so the next reload asks for all
            // mines.
            if (selMinerList == null || selMinerList.size() == 0) {
                mineId = null;
            } else {
                // Joins the ids with commas and no trailing comma: miners with ids 3 and 7 give
                // mineId "3,7".
                StringBuffer sb = new StringBuffer();
                for (Miner miner : selMinerList) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(miner.getId());
                }
                mineId = sb.toString();

            }
        }
    }

    /**
     * Called from a row's sale button with that row's mine id and stone; both are stored so that
     * onMessageEvent can replay a flagged request.
     */
    public void sellStone(final String mineId, final StoneInfo stoneInfo) {
        this.mineid = mineId;
        this.stoneInfo = stoneInfo;
        // Status 0 gets a prompt to stop external sale of that species; any other status gets a
        // prompt to resume it.
        String str = stoneInfo.getOpen_status() == 0 ? "停止外售" + stoneInfo.getMineral_species() : "恢复外售" + stoneInfo.getMineral_species();
        ((BaseActivity) mContext).showSimpleDialog("确定要"+str+"吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Only the positive button sends the request; the other two buttons do nothing.
                requestSellStone(mineId, stoneInfo);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {
            }
        }, false);
    }
    /**
     * Changes the stone's sale state on the server with act mine_sold_out; the mine id and the
     * stone id are added only when non-empty.
     */
    private void requestSellStone(String mineId,StoneInfo stoneInfo){
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "mine_sold_out");
        if (!TextUtils.isEmpty(mineId)) {
            paramMap.put("mineid", mineId);
        }
        if (stoneInfo != null && !TextUtils.isEmpty(stoneInfo.getId())) {
            paramMap.put("id", stoneInfo.getId());
        }
        showLoadingDialog();
        Api.getDefaultHost().getStonesByMine(paramMap).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // A network failure shows a retry toast and leaves stoneChangeToken untouched.
                ToastUitl.showLong("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // As in requestTeacherList, a successful reply with errid 402 only sets the flag,
                // so the change is sent again on the next EVENT_CHANGE_TOKEN event.
                if (response.errid == 402) {
                    stoneChangeToken = true;
                    return;
                }
                stoneChangeToken = false;
                // After success the list is reloaded, so each button's text and colours follow the
                // sale state returned by the server.
                ToastUitl.showLong("操作成功!");
                requestTeacherList();
            }
        });
    }
    /**
     * Runs on the main thread and reacts only to EVENT_CHANGE_TOKEN events whose message contains
     * this class's full name; it replays every request whose flag is set, so one event can resend
     * both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            if (teacherListChangeToken) {
                requestTeacherList();
            }
            if (stoneChangeToken){
                requestSellStone(mineid,stoneInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in initPresenter so EventBus stops delivering to the
            // destroyed activity; exceptions are caught as at registration.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
