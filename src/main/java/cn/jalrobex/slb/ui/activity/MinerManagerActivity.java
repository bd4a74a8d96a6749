/*
 * Hub screen for managing a stockyard: it sets the toolbar, shows a one-time guide over the
 * customer-management row, opens order and stone lists on click, and shows a pending-count badge.
 * The badge has two sources. loadUnConfirmOrder fetches unconfirmed orders when the view is set
 * up, and an EventBus MessageEvent with the mine-order-update code carries a count as text. Both
 * write txtMsgCount, so whichever arrives last decides what is shown. initView uses the @BindView
 * fields, so the bindings must be in place before it runs.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MinerOrderBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.miner.MineOrderListActivity;
import cn.jalrobex.slb.ui.activity.miner.StoneListByMineActivity;
import cn.jalrobex.slb.ui.activity.miner.cm.MineCustomerManageActivity;
import cn.jalrobex.slb.utils.SpUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MinerManagerActivity extends BaseActivity {
    @BindView(R.id.txt_unread_count)
    TextView txtMsgCount;
    @BindView(R.id.layout_customer_manage)
    RelativeLayout layoutCustomerManage;

    @Override
    public int getLayoutId() {
        return R.layout.act_minermng;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "料场管理", null, null);
        // showGuide highlights layoutCustomerManage, so it needs that bound view.
        showGuide();
        findViewById(R.id.layout_carorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MinerManagerActivity.this, MineOrderListActivity.class);
                // MineOrderListActivity receives action keys in actList and a title in showTitle;
                // this entry sends the two car-order keys without orderType, while the
                // stockyard-order entry below adds orderType "2" and three keys.
                ArrayList<String> actList = new ArrayList<String>();
                actList.add("car_order_slb");
                actList.add("car_order_other");
                intent.putStringArrayListExtra("actList", actList);
                intent.putExtra("showTitle", "车辆订单");
                startActivity(intent);
            }
        });
        findViewById(R.id.layout_order_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ConfirmOrderListActivity.class);
            }
        });
        findViewById(R.id.layout_tj_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MinerManagerActivity.this, TodayOrderListActivity.class);
                intent.putExtra("MineField", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.layout_stonemanager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(StoneListByMineActivity.class);
            }
        });
        findViewById(R.id.layout_bmixorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MinerManagerActivity.this, MineOrderListActivity.class);
                intent.putExtra("orderType", "2");
                ArrayList<String> actList = new ArrayList<String>();
                actList.add("mine_received_po");
                actList.add("mine_received_pono");
                actList.add("mine_received_pdo");
                intent.putStringArrayListExtra("actList", actList);
                intent.putExtra("showTitle", "料场订单");
                startActivity(intent);
            }
        });
        layoutCustomerManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MineCustomerManageActivity.class);
            }
        });
        // Runs last in initView, after the badge view is bound, to fill the badge from the server.
        loadUnConfirmOrder();

    }

    @Override
    public void initPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code + "_" + event.message);
        // 9: unread message count
        if (event.code == MessageEvent.EVENT_MINE_ORDER_UPDATE) {
            // The event message carries the count as text. For example, "3" shows a visible badge
            // reading 3, while "0" hides it.
            int msgcount = StringUtils.parseInt(event.message);
            if (msgcount == 0) {
                txtMsgCount.setVisibility(View.GONE);
            } else {
                txtMsgCount.setVisibility(View.VISIBLE);
                txtMsgCount.setText(String.valueOf(msgcount));
            }
        }
    }

    /**
     * 待确认订单
     */
    private void loadUnConfirmOrder() {
        // With no cached user id the method returns before any request, leaving the badge as it
        // is.
        HashMap<String, String> params = new HashMap<>();
        String userid = SLBAppCache.getInstance().getUserId();
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        // Query for unconfirmed stockyard orders of this user: act=unconfirm, mod=mine, type=0.
        params.put("act", "unconfirm");
        params.put("mod", "mine");
        params.put("userid", userid);
        params.put("type", "0");
        Api.getDefaultHost().getMineOrderByState(params)
                .enqueue(new BaseCallBack<BaseRespose<List<MinerOrderBean>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<MinerOrderBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<MinerOrderBean>>> call, BaseRespose<List<MinerOrderBean>> response) {
                        super.onBaseResponse(call, response);
                        // Only a successful response with a non-empty list changes the badge; a
                        // list of 4 orders shows "4". An empty list or a failure leaves the badge
                        // untouched.
                        if (response.success()) {
                            if (response.data != null) {
                                //确认订单
                                int size = response.data.size();
                                if (size > 0) {
                                    txtMsgCount.setVisibility(View.VISIBLE);
                                    txtMsgCount.setText(String.valueOf(size));
                                }
                            }
                        }
                    }
                });
    }


    /**
     * alwaysShow(true) leaves the once-only decision to the FIRST_OPEN_MINE_GUIDE1 flag. The flag
     * is written right after show() rather than on dismissal, so leaving during the guide still
     * counts as seen. Taps outside do not dismiss it; only img_close in the guide layout does.
     */
    public void showGuide() {
        if (!SpUtils.getBoolean(MinerManagerActivity.this, "FIRST_OPEN_MINE_GUIDE1")) {
            NewbieGuide.with(MinerManagerActivity.this).setLabel("guide1").alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .addHighLight(layoutCustomerManage, HighLight.Shape.ROUND_RECTANGLE, 20, 0, null)
                            .setLayoutRes(R.layout.guide_miner_key_manage_dialog, R.id.img_close)
                    ).show();
            SpUtils.putBoolean(MinerManagerActivity.this, "FIRST_OPEN_MINE_GUIDE1", true);
        }
    }
}
