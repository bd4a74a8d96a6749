/*
 * Shows the current user's invite earnings: a header with the number of invited cars and the
 * income, a paged list of those cars, and a button that opens a share page carrying the user's
 * invite code. initPresenter registers with EventBus and onDestroy unregisters. initView builds
 * the list and fires the first request. requestTeacherList sends every request; on success it
 * updates the header and hands the car list to updateListView. onRefresh, onLoadMore and a
 * token-change event all lead into it, sharing mStartPage, isLoadMore and the adapter's refresh
 * flag.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InviteCarInfo;
import cn.jalrobex.slb.bean.InviteListResp;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.InviteCarInfoAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InviteMoneyListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;

    @BindView(R.id.txt_invite_number)
    TextView txtCarNumber;

    @BindView(R.id.txt_money)
    TextView txtMoney;

    @BindView(R.id.btn_invite)
    Button btnInvite;

    /**
     * The 1-based page sent as pgnow; updateListView raises it only after a full page of 20.
     */
    private int mStartPage = 1;
    public static final int REQUEST_ADDTEACHER = 102;
    private List<InviteCarInfo> datas = new ArrayList<>();
    private InviteCarInfoAdapter minerListAdapter;

    /**
     * Reused across requests and cleared at the start of each, so keys from an earlier call never
     * carry over.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * False while a load-more request is pending and set back by both callbacks; onLoadMore does
     * nothing while it is false.
     */
    private boolean isLoadMore = true;

    @Override
    public void initPresenter() {
        // A failed registration is caught and the screen still opens, but onMessageEvent then
        // receives no events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private void requestTeacherList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "invite");
        paramMap.put("act", "lt");
        paramMap.put("pgnow", "" + mStartPage);
        paramMap.put("pgcount", "20");
        // The list is scoped to the cached user id, which is read again on every request.
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefaultHost().getInviteShareList(paramMap).enqueue(new BaseCallBack<BaseRespose<InviteListResp>>() {
            @Override
            public void onFailure(Call<BaseRespose<InviteListResp>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Hiding the footer and re-arming isLoadMore lets the user retry the same page,
                // since mStartPage was not advanced.
                isLoadMore = true;
                mIrc.setRefreshing(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InviteListResp>> call, BaseRespose<InviteListResp> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                InviteListResp entityResp = response.data;

                txtCarNumber.setText(entityResp.numofcar);
                // income is shown as received, with a yuan sign prefix and no formatting or
                // rounding.
                txtMoney.setText("¥ " + entityResp.income);

                updateListView(entityResp.car_list);
            }

        });
    }

    public void updateListView(List<InviteCarInfo> msgList) {
        // An empty result on page 1 or on a refresh shows the empty tip and clears the list; an
        // empty later page keeps the earlier items.
        if (msgList == null || msgList.size() == 0) {
            if (this.minerListAdapter.getPageBean().isRefresh() || this.mStartPage == 1) {
                this.mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                this.minerListAdapter.clear();
            }
        }
        this.mIrc.setRefreshing(false);
        if (msgList != null) {
            if (msgList.size() > 0) {
                this.mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
            // Example: 20 cars advance mStartPage from 1 to 2 and hide the footer. 12 cars disable
            // load-more and show the end footer until refreshList re-enables it.
            if (msgList.size() >= 20) {
                this.mStartPage++;
                this.mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                this.mIrc.setLoadMoreEnabled(false);
                this.mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A refresh replaces the list; load-more, which cleared the flag, appends to it.
            if (this.minerListAdapter.getPageBean().isRefresh()) {
                this.minerListAdapter.replaceAll(msgList);
            } else {
                this.minerListAdapter.addAll(msgList);
            }
        } else {
            this.minerListAdapter.clear();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "邀请收益", null, null);


        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        mIrc.setOnRefreshListener(InviteMoneyListActivity.this);
        mIrc.setOnLoadMoreListener(this);
        minerListAdapter = new InviteCarInfoAdapter(this, datas);

        mIrc.setAdapter(minerListAdapter);
        mIrc.addItemDecoration(new RecycleViewDivider(this, 1, 0, 0));

        btnInvite.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                UserInfo bean = SLBAppCache.getInstance().getCurUserInfo();
                // Without a cached user or invite code the share page is not opened, because the
                // link is built from the code.
                if (bean == null || StringUtils.isEmpty( bean.getInvite_code())) {
                    ToastUitl.showLong("请先登录");
                    return;
                }
                Intent intent = new Intent(InviteMoneyListActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://share.example//admin99/slb_share.html?invite_code=" + bean.getInvite_code());
                intent.putExtra("title", "邀请好友");
                startActivity(intent);
            }
        });
        requestTeacherList();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        // Load-more is re-enabled first because a short page disabled it. mStartPage is reset
        // before the request because requestTeacherList reads it.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        this.minerListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestTeacherList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // Clearing the refresh flag makes updateListView append this page instead of replacing
            // the list.
            this.minerListAdapter.getPageBean().setRefresh(false);
            this.mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestTeacherList();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only a token change whose message contains this class's fully qualified name reloads the
        // list from page 1.
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (event.message.contains(InviteMoneyListActivity.this.getClass().getName())) {
                    refreshList();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initPresenter, so EventBus stops
        // delivering to the destroyed activity.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_money_list;
    }
}
