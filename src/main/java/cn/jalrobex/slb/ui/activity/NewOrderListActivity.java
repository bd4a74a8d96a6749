/*
 * Displays orders in swipeable tabs, with one NewOrderListByTFragment per order state. getState()
 * chooses the set of states from the act string taken from the launching intent. initView builds
 * the tabs from the act, actList and orderState read in initPresenter, and keeps the tab strip and
 * pager in step with each other. A spinner over actList pushes a new act to every fragment. A
 * right-hand drawer lists order types fetched from the server, and a confirmed filter or a search
 * result is posted through EventBus and saved with SpUtils. The time spent on screen is measured
 * from onResume to onStop and sent as a record; the isCanRecordStartTime flag keeps a trip to the
 * search screen from splitting that measurement.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.OrderListFilterInfo;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.invoice.receive.InvoiceCoreMianActivity;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.Tools;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class NewOrderListActivity extends BaseActivity {

    /**
     * Request code for the search screen; onActivityResult accepts results only when they carry
     * this code.
     */
    private static final int REQUEST_SEARCH = 99;

    /**
     * Matched against the getState() keys to pick the tab shown first.
     */
    private String orderState; // 0全部 1进行中 2已完成
    /**
     * Chooses the tab set, the back-button behaviour and whether the summary button is visible;
     * when empty, it falls back to the first actList entry.
     */
    private String act;
    private ArrayList<String> actList;//业务列表
    private String showTitle;
    private String mineid;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;
    @BindView(R.id.spinner_order)
    MaterialSpinner spinnerOrder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.filter_grid_view)
    GridView filterGridView;
    @BindView(R.id.filter_btn_reset)
    Button filterBtnReset;
    @BindView(R.id.filter_btn_confirm)
    Button filterBtnConfirm;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.action_select)
    ImageView actionSelect;
    @BindView(R.id.action_search)
    LinearLayout actionSearch;
    @BindView(R.id.layout_invoice_entry)
    TextView layoutInvoiceEntry;

    /**
     * Holds the act labels shown in the spinner, in the same order as actList.
     */
    ArrayAdapter classesAdapter;
    /**
     * Spinner position; used to pick from actList only when act is empty while fragments are
     * created.
     */
    private int selectIndex = 0;
    /**
     * Fragments in tab order, which is the order of the getState() keys.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;

    /**
     * 0 or 1 shows the invoice entry, 2 or 3 hides it, and any other value leaves the visibility
     * from the layout. It stays 0, and the entry is shown, when no user info is cached.
     */
    private int applyInvoice;//开票权限

    /**
     * Type of the currently selected filter item; it is posted and saved only when the filter is
     * confirmed.
     */
    private String orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_new_jd;
    }

    @Override
    public void initPresenter() {

        orderState = getIntent().getStringExtra("orderState");
        act = getIntent().getStringExtra("act");
        actList = getIntent().getStringArrayListExtra("actList");
        // An act passed in the intent wins; the first actList entry is used only when act is
        // empty.
        if (actList != null && actList.size() > 0) {
            if (StringUtils.isEmpty(act)) {
                act = actList.get(0);
            }
        }
        showTitle = getIntent().getStringExtra("showTitle");
        mineid = getIntent().getStringExtra("mineid");
    }

    /**
     * When false, the next onStop sends nothing and the next onResume keeps the old startTime, so
     * time spent in the search screen counts toward this screen. Example: opening search sets
     * false, onStop returns early, the return trip's onResume resets the flag to true without
     * touching startTime, and the following onStop measures from the original start.
     */
    private boolean isCanRecordStartTime = true;

    @Override
    public void initView() {

        // The type "1" record for event 27 pairs with the type "2" duration record that onStop
        // sends for the same event.
        ApiRequest.requestBuriedPoint(27, "");

        HashMap<String, String> map = new HashMap<>();

        map.put("type", "1");
        map.put("event_id", "27");
        RequestUtils.getInstance().addRecord(map);


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For reseller acts back simply closes this screen; for every other act it opens
                // HomeActivity without finishing here.
                if ("reseller_po".equals(act) || "reseller_pono".equals(act)) {
                    finish();
                } else {
                    startActivity(HomeActivity.class);
                }
            }
        });
        setToolBarInfo(true, StringUtils.isNotEmpty(showTitle) ? showTitle : "订单列表", null, null);
        initOrderSummarize();
        /* 手动设置开票入口 */
        initInvoiceView();

        List<String> tabList = new ArrayList<String>();

        Fragment fragment = null;
        // A LinkedHashMap keeps insertion order, so the tabs follow getState() order; each key
        // becomes a fragment's ORDER_STATE and each value becomes a tab label.
        HashMap<String, String> stateHashMap = getState();

        Logger.d("getState() state=" + stateHashMap.toString());
        for (String state : stateHashMap.keySet()) {
            fragment = createOrderListByTFragments(state);
            mNewsFragmentList.add(fragment);
            tabList.add(stateHashMap.get(state));
        }
        for (int i = 0; i < tabList.size(); i++) {
            // Icon resources are 0 because icons are hidden just below.
            mTabEntities.add(new TabEntity(tabList.get(i), 0, 0));
        }

        mTabLayout.setTabData(mTabEntities);
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                mNewsFragmentList, tabList);
        viewPager.setAdapter(fragmentAdapter);

        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(17);

        // Position of orderState among the getState() keys, applied to both the tab strip and the
        // pager.
        int menuindex = Tools.getIndexForMap(stateHashMap, orderState);

        mTabLayout.setCurrentTab(menuindex);
        viewPager.setCurrentItem(menuindex);

        // The tab strip and the pager drive each other, so a tap moves the page and a swipe moves
        // the tab highlight.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The spinner is built only when actList has entries; each label comes from
        // AppConstant.getOrderTyeByACT for the matching act.
        if (actList != null && actList.size() > 0) {
            List<String> spinList = new ArrayList();
            for (String item : actList) {
                spinList.add(AppConstant.getOrderTyeByACT(item));
            }
            classesAdapter = new ArrayAdapter<String>(this, R.layout.item_spinselect, spinList);
            spinnerOrder.setAdapter(classesAdapter);
            spinnerOrder.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            spinnerOrder.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
                    // The spinner position indexes actList directly because spinList was built in
                    // the same order.
                    String name = actList.get(position);
                    selectIndex = position;
                    updateOrderFragmentAct(name);
                }
            });
            spinnerOrder.setSelectedIndex(0);
            // With a single act there is nothing to choose, so the plain title replaces the
            // spinner.
            if (actList.size() == 1) {
                spinnerOrder.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the views are set up, because the response fills the drawer grid.
        receivedOrdertype();
    }

    protected void onResume() {
        super.onResume();
        // This is the return from the search screen: the flag is restored and startTime is kept.
        if (!isCanRecordStartTime) {
            isCanRecordStartTime = true;
            return;
        }
        startTime = System.currentTimeMillis();
    }

    public void setCanRecordStartTime(boolean canRecordStartTime) {
        isCanRecordStartTime = canRecordStartTime;
    }

    private long startTime;

    @Override
    protected void onStop() {
        super.onStop();

        if (!isCanRecordStartTime) {
            return;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        // Truncates to whole seconds; for example 4,999 ms is sent as "4".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("event_id", "27");
        map.put("parameter_id", "");
        map.put("duration", seconds + "");
        RequestUtils.getInstance().addRecord(map);
    }

    private void initInvoiceView() {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (null != userInfo) {
            applyInvoice = userInfo.getApply_invoice();
        }
        if (0 == applyInvoice || 1 == applyInvoice) {
            layoutInvoiceEntry.setVisibility(View.VISIBLE);
        } else if (2 == applyInvoice || 3 == applyInvoice) {
            layoutInvoiceEntry.setVisibility(View.GONE);
        }
    }

    /**
     * 查询订单类型
     */
    private void receivedOrdertype() {
        // Asynchronous; the drawer is filled only when a non-null response reports success.
        Api.getDefault(5).receivedOrdertype(SLBAppCache.getInstance().getUserId())
                .enqueue(new BaseCallBack<BaseRespose<List<OrderListFilterInfo>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<OrderListFilterInfo>>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<OrderListFilterInfo>>> call, BaseRespose<List<OrderListFilterInfo>> response) {
                        super.onBaseResponse(call, response);

                        if (response == null) {
                            return;
                        }

                        if (response.success()) {
                            initfilterData(response.data);
                        }
                    }
                });
    }

    /**
     * 初始化订单类型筛选数据
     **/
    private void initfilterData(List<OrderListFilterInfo> datas) {
        // With no types the grid stays empty and orderType is not changed.
        if (datas == null || datas.size() == 0) {
            return;
        }
        OrderFilterGridAdapter adapter = new OrderFilterGridAdapter(this, datas);
        filterGridView.setAdapter(adapter);
        // Preselects the first entry so orderType has a value before the user taps anything.
        selFilterListAll(datas, adapter);
        filterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every flag is cleared before the tapped item is marked. A null
                // item leaves everything cleared and orderType unchanged.
                setListInitState(datas);
                OrderListFilterInfo item = datas.get(position);
                if (item == null) {
                    return;
                }
                item.isSelect = true;
                orderType = item.getType();
                adapter.notifyDataSetChanged();
            }
        });

        filterBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only restores the first-entry selection; nothing is posted until confirm.
                setListInitState(datas);
                selFilterListAll(datas, adapter);
            }
        });

        filterBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // Subscribers get the chosen type, and the value is also saved under
                // SEL_ORDER_TYPE.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_ORDERLIST_TYPE, orderType));
                SpUtils.putString(NewOrderListActivity.this, "SEL_ORDER_TYPE", orderType);
            }
        });
    }

    /**
     * 选择全部
     */
    private void selFilterListAll(List<OrderListFilterInfo> datas, OrderFilterGridAdapter adapter) {
        // initfilterData returns early for an empty list, so index 0 exists on every call made in
        // this class.
        OrderListFilterInfo item = datas.get(0);
        if (item == null) {
            return;
        }
        item.isSelect = true;
        orderType = item.getType();
        adapter.notifyDataSetChanged();
    }

    private void setListInitState(List<OrderListFilterInfo> datas) {
        for (OrderListFilterInfo item : datas) {
            item.isSelect = false;
        }
    }

    @OnClick({2131362824, 2131361885, 2131361887, 2131362453, 2131362968})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_search:
                // Cleared before leaving, so the onStop and onResume around the search screen do
                // not restart the timer.
                setCanRecordStartTime(false);
                Intent intent = new Intent(this, OrderListSearchActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            case R.id.action_select:
                // The filter drawer opens from the right edge.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_back:
                startActivity(HomeActivity.class);
                finish();
                break;
            case R.id.layout_invoice_entry:
                startActivity(InvoiceCoreMianActivity.class);
                break;
            default:
                break;
        }
    }

    private String inputSearch = "";

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the search request is used; a null intent is ignored.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            if (data == null)
                return;
            // Shown in the search box, posted to the list fragments and saved under
            // SEL_ORDER_SEARCH, in the same way as a confirmed filter.
            inputSearch = data.getStringExtra("search_content");
            txtSearch.setText(inputSearch);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_ORDERLIST_SEARCH, inputSearch));
            SpUtils.putString(this, "SEL_ORDER_SEARCH", inputSearch);
        }
    }

    private void initOrderSummarize() {
        // The summary button appears only for mine_placed and driver_placed.
        if ("mine_placed".equals(act) || "driver_placed".equals(act)) {
            actionFourth.setVisibility(View.VISIBLE);
        } else {
            actionFourth.setVisibility(View.GONE);
        }
        actionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewOrderListActivity.this, OrderSummarizeListActivity.class);
                // Reads the act field at click time; a spinner choice passes its act to the
                // fragments and leaves this field unchanged.
                intent.putExtra("act", act);
                startActivity(intent);
            }
        });
    }

    private void setPageChangeListener() {
    }

    /**
     * 动态修改订单列表act的状态
     *
     * @param act
     */
    private void updateOrderFragmentAct(String act) {
        // Pushes the new act to every fragment of either list type, so all tabs switch together.
        for (Fragment fragment : mNewsFragmentList) {

            if (fragment instanceof NewOrderListFragment) {
                NewOrderListFragment orderListFragment = (NewOrderListFragment) fragment;
                if (orderListFragment != null) {
                    orderListFragment.updateAct(act);
                }
            }
            if (fragment instanceof NewOrderListByTFragment) {
                NewOrderListByTFragment orderListFragment = (NewOrderListByTFragment) fragment;
                if (orderListFragment != null) {
                    orderListFragment.updateAct(act);
                }
            }

        }
    }


    /**
     * Packs the state key, mineid and act as fragment arguments under ORDER_STATE, mineid and ACT.
     */
    private NewOrderListByTFragment createOrderListByTFragments(String status) {
        Logger.d("createOrderListFragments:" + status + " act:" + act);
        NewOrderListByTFragment fragment = new NewOrderListByTFragment();
        Bundle b = new Bundle();
        b.putString("ORDER_STATE", status);
        b.putString("mineid", mineid);
        if (StringUtils.isNotEmpty(act)) {
            b.putString("ACT", act);
        } else {
            b.putString("ACT", actList.get(selectIndex));
        }
        fragment.setArguments(b);
        return fragment;
    }

    private NewOrderListFragment createOrderListFragments(String status) {
        Logger.d("createOrderListFragments:" + status + " act:" + act);
        NewOrderListFragment fragment = new NewOrderListFragment();
        Bundle b = new Bundle();
        b.putString("ORDER_STATE", status);
        if (StringUtils.isNotEmpty(act)) {
            b.putString("ACT", act);
        } else {
            b.putString("ACT", actList.get(selectIndex));
        }
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Keys are state codes and values are tab labels, in display order. driver_placed gives 0,
     * 100, 200, 400; mine_placed adds 900 after 0 for five tabs. The car, received and reseller
     * acts give only 200 and 400, with no all tab. Any other act, including null, gives 0, 1, 2.
     */
    public LinkedHashMap<String, String> getState() {

        LinkedHashMap<String, String> state = new LinkedHashMap<String, String>();

        if ("driver_placed".equals(act)) {
            state.put("0", "全部");
            state.put("100", "待支付");
            state.put("200", "已支付");
            state.put("400", "已完成");
        } else if ("mine_placed".equals(act)) {
            state.put("0", "全部");
            state.put("900", "审核中");
            state.put("100", "待支付");
            state.put("200", "已支付");
            state.put("400", "已完成");
        } else {
            Logger.d("getState() act=" + act);

            if ("car_order_other".equals(act) || "car_order_slb".equals(act)) {
                state.put("200", "进行中");
                state.put("400", "已完成");
            } else if ("mine_received_po".equals(act) || "mine_received_pdo".equals(act) ||
                    "mine_received_pono".equals(act) || "bmix_related".equals(act) || "reseller_po".equals(act) || "reseller_pono".equals(act)) {
                state.put("200", "进行中");
                state.put("400", "已完成");
            } else {
                state.put("0", "全部");
                state.put("1", "进行中");
                state.put("2", "已完成");
            }
        }
        return state;
    }
}
