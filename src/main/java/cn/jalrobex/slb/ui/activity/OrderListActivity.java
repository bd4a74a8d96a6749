/*
 * Shows orders as one tab per order state, each tab backed by its own fragment in a ViewPager that
 * is kept in step with a tab strip. The current order type and search text are kept in fields,
 * sent to the fragments as EventBus events and stored in SpUtils under SEL_ORDER_TYPE and
 * SEL_ORDER_SEARCH. A right-side drawer holds a single-choice type filter that takes effect only
 * on confirm. initView depends on initPresenter having already read the intent extras. onResume
 * and onStop together report how long the screen stayed open, and time spent on the search screen
 * is folded into the next report rather than reported on its own.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.OrderListFilterInfo;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.invoice.InvoicingMianActivity;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.Tools;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult pick out the result coming back from
     * OrderListSearchActivity.
     */
    private final static int REQUEST_SEARCH = 99;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;

    /**
     * One tab entry per getState entry, in map order, so tab index i matches ViewPager page i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private BaseFragmentAdapter fragmentAdapter;

    @BindView(R.id.action_search)
    LinearLayout actionSearch;
    @BindView(R.id.action_select)
    ImageView actionSelect;
    @BindView(R.id.action_order_summary)
    ImageView actionOrderSummary;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.filter_grid_view)
    GridView filterGridView;
    @BindView(R.id.filter_btn_reset)
    Button filterBtnReset;
    @BindView(R.id.filter_btn_confirm)
    Button filterBtnConfirm;

    @BindView(R.id.layout_invoice_entry)
    LinearLayout layoutInvoiceEntry;

    /**
     * Starts as the intent extra, is overwritten by each filter-grid click and by reset, and is
     * broadcast only when the confirm button is pressed.
     */
    private String orderType;
    private String orderState;
    private String act;
    private String showTitle;
    private boolean homeActivity = false;
    private int applyInvoice;
    /**
     * Cleared just before the search screen opens, so that onStop skips its report and onResume
     * keeps the earlier startTime.
     */
    private boolean isCanRecordStartTime = true; // 是否可以记录打开时间
    /**
     * Screen-open timestamp in epoch milliseconds that onStop subtracts from the current time.
     */
    private long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initPresenter() {
        // Intent extras that are absent come back null for the strings and false for homeActivity.
        orderState = getIntent().getStringExtra("orderState");
        orderType = getIntent().getStringExtra("orderType");
        act = getIntent().getStringExtra("act");
        showTitle = getIntent().getStringExtra("showTitle");
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
    }

    /**
     * Latest search text returned from the search screen, saved again on every tab or page change.
     */
    private String inputSearch = "";

    @Override
    public void initView() {
        // Reports an "opened" event (type 1) for event 25; onStop later sends the matching type 2
        // event with a duration.
        ApiRequest.requestBuriedPoint(25, "");
        HashMap<String, String> addRecordMap = new HashMap<>();
        addRecordMap.put("type", "1");
        addRecordMap.put("event_id", "25");
        RequestUtils.getInstance().addRecord(addRecordMap);

        // Clears the saved type and search so that values from an earlier visit are not picked up
        // before this screen saves its own.
        SpUtils.putString(OrderListActivity.this, "SEL_ORDER_TYPE", "");
        SpUtils.putString(OrderListActivity.this, "SEL_ORDER_SEARCH", "");


        AppConstant.getOrderType(orderType);
        StringUtils.isNotEmpty(showTitle);

        initInvoiceView();

        // Titles and fragments are filled in the same loop, so the adapter's page i and title i
        // describe the same state code.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        LinkedHashMap<String, String> stateMap = getState();
        for (String code : stateMap.keySet()) {
            fragments.add(createOrderListByTFragments(code));
            titles.add(stateMap.get(code));
        }
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);

        // The adapter is given the fragment list built above, so pages follow getState order.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);

        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(15f);

        // The starting page is chosen from the orderState extra and applied to both the tab strip
        // and the pager so they open in agreement.
        int orderIndex = Tools.getIndexForMap(stateMap, orderState);
        mTabLayout.setCurrentTab(orderIndex);
        viewPager.setCurrentItem(orderIndex);

        // Tapping a tab moves the pager, and the pager's onPageSelected then sets the tab again,
        // which keeps both in step whichever one the user drives.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SpUtils.putString(OrderListActivity.this, "SEL_ORDER_TYPE", orderType);
                SpUtils.putString(OrderListActivity.this, "SEL_ORDER_SEARCH", inputSearch);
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

            // Runs for swipes as well as tab taps, so type and search are saved on every page
            // change.
            @Override
            public void onPageSelected(int position) {
                //保存订单类型 与 搜索框字段
                SpUtils.putString(OrderListActivity.this, "SEL_ORDER_TYPE", orderType);
                SpUtils.putString(OrderListActivity.this, "SEL_ORDER_SEARCH", inputSearch);
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 初始化FilterView
        initfilterData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A false flag means the user is back from the search screen: the flag is reset and
        // startTime is kept, so the next report covers the whole visit, for example 40 s before
        // the search plus 20 s in it plus 30 s after, giving 90.
        if (!isCanRecordStartTime) {
            isCanRecordStartTime = true;
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    public void setCanRecordStartTime(boolean canRecordStartTime) {
        isCanRecordStartTime = canRecordStartTime;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skips the report when leaving for the search screen; the visit continues when the user
        // returns.
        if (!isCanRecordStartTime) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // The duration is truncated to whole seconds, so 90 500 ms is sent as 90.
        long durTime = TimeUnit.MILLISECONDS.toSeconds(endTime - startTime);
        HashMap<String, String> addRecordMap = new HashMap<>();
        addRecordMap.put("type", "2");
        addRecordMap.put("event_id", "25");
        addRecordMap.put("parameter_id", "");
        addRecordMap.put("duration", durTime + "");
        RequestUtils.getInstance().addRecord(addRecordMap);
    }

    /**
     * Shows the invoice entry for apply_invoice 0 or 2 and hides it for 1 or 3; any other value
     * leaves the layout's own visibility unchanged.
     */
    private void initInvoiceView() {
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo != null) {
            // When no user is cached, applyInvoice keeps its default of 0, so the entry is shown.
            applyInvoice = curUserInfo.getApply_invoice();
        }
        if (0 == applyInvoice || 2 == applyInvoice) {
            layoutInvoiceEntry.setVisibility(View.VISIBLE);
        } else if (1 == applyInvoice || 3 == applyInvoice) {
            layoutInvoiceEntry.setVisibility(View.GONE);
        }
    }

    private void initfilterData() {
        // The first entry has an empty type and starts selected, which stands for no type filter
        // and matches the empty orderType that reset produces.
        List<OrderListFilterInfo> filterList = new ArrayList<>();
        OrderListFilterInfo filter1 = new OrderListFilterInfo("", "全部", true);
        OrderListFilterInfo filter2 = new OrderListFilterInfo("1", "我有车", false);
        OrderListFilterInfo filter3 = new OrderListFilterInfo("0", "我没车", false);
        OrderListFilterInfo filter4 = new OrderListFilterInfo("2", "我要找车", false);
        OrderListFilterInfo filter5 = new OrderListFilterInfo("3", "包干订单", false);
        filterList.add(filter1);
        filterList.add(filter2);
        filterList.add(filter3);
        filterList.add(filter4);
        filterList.add(filter5);
        OrderFilterGridAdapter gridAdapter = new OrderFilterGridAdapter(this, filterList);
        filterGridView.setAdapter(gridAdapter);
        filterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OrderListFilterInfo filterInfo = filterList.get(i);
                if (null == filterInfo) return;
                // 初始化状态
                setListInitState(filterList);
                filterInfo.isSelect = true;
                // Only the field changes here; the fragments are not told until confirm is
                // pressed.
                orderType = filterInfo.getType();
                gridAdapter.notifyDataSetChanged();
            }
        });
        // 重置
        filterBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset selects "全部" and empties orderType but, like a grid click, sends nothing
                // until confirm.
                orderType = "";
                setListInitState(filterList);
                selFilterListAll(filterList, gridAdapter);
            }
        });
        // 确定
        filterBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the drawer, sends the chosen type to the fragments, and saves it so that
                // later page changes keep it.
                drawerLayout.closeDrawers();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_ORDERLIST_TYPE, orderType));
                SpUtils.putString(OrderListActivity.this, "SEL_ORDER_TYPE", orderType);
            }
        });
    }

    /**
     * Selects the first filter entry and redraws the grid; callers clear the other selections
     * first.
     */
    private void selFilterListAll(List<OrderListFilterInfo> filterList, OrderFilterGridAdapter gridAdapter) {
        OrderListFilterInfo filterInfo = filterList.get(0);
        if (null == filterInfo) return;
        filterInfo.isSelect = true;
        gridAdapter.notifyDataSetChanged();
    }

    private void setListInitState(List<OrderListFilterInfo> filterList) {
        for (OrderListFilterInfo info : filterList) {
            info.isSelect = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.action_search, R.id.action_select, R.id.action_order_summary, R.id.filter_btn_confirm, R.id.layout_invoice_entry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back always goes to HomeActivity and finishes this screen instead of simply
                // popping the back stack.
                startActivity(HomeActivity.class);
                finish();
                break;
            case R.id.action_search:
                // The flag must be cleared before the search screen starts, because this
                // activity's onStop runs while it opens.
                setCanRecordStartTime(false);
                Intent intent = new Intent(this, OrderListSearchActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH);

                break;
            case R.id.action_select:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.action_order_summary:
                Intent orderSummarizeIntent = new Intent(this, OrderSummarizeListActivity.class);
                // Passes the act extra on under the key "type".
                orderSummarizeIntent.putExtra("type", act);
                startActivity(orderSummarizeIntent);
                break;
            case R.id.layout_invoice_entry:
                startActivity(InvoicingMianActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result is handled; a cancelled search, or one that returns no
        // intent, leaves the current text unchanged.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            if (null == data) return;
            // The new text is shown in the bar, sent to the fragments and saved, in that order.
            inputSearch = data.getStringExtra("search_content");
            txtSearch.setText(inputSearch);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_ORDERLIST_SEARCH, inputSearch));
            SpUtils.putString(OrderListActivity.this, "SEL_ORDER_SEARCH", inputSearch);
        }
    }

    /**
     * 显示没看的订单数量
     *
     * @param all          所有订单的没看数量
     * @param fileComplete 已办结的没看数量
     * @param finish       已完成的没看数量
     * @param working      进行中 的没看数量
     * @param waitAudit    待审核的没看数量
     */
    public void showOrderMsg(int all, int fileComplete, int finish, int working, int waitAudit) {
        // Zero or negative counts hide the badge, so a stale number never stays on screen.
        if (all > 0) {
            mTabLayout.showMsg(0, all);
            mTabLayout.setMsgMargin(0, -6, -2);
        } else {
            mTabLayout.hideMsg(0);
        }

        // With the five entries from getState the first branch runs, giving tab 1 finish, tab 2
        // fileComplete, tab 3 waitAudit and tab 4 working, with a wider negative margin of -12.
        if (mTabLayout.getTabCount() > 4) {
            if (finish > 0) {
                mTabLayout.showMsg(1, finish);
                mTabLayout.setMsgMargin(1, -12, -2);
            } else {
                mTabLayout.hideMsg(1);
            }

            if (fileComplete > 0) {
                mTabLayout.showMsg(2, fileComplete);
                mTabLayout.setMsgMargin(2, -12, -2);
            } else {
                mTabLayout.hideMsg(2);
            }

            if (waitAudit > 0) {
                mTabLayout.showMsg(3, waitAudit);
                mTabLayout.setMsgMargin(3, -12, -2);
            } else {
                mTabLayout.hideMsg(3);
            }

            if (working > 0) {
                mTabLayout.showMsg(4, working);
                mTabLayout.setMsgMargin(4, -12, -2);
            } else {
                mTabLayout.hideMsg(4);
            }
        } else {
            // For four or fewer tabs the badges shift down one index, and finish is not shown.
            if (fileComplete > 0) {
                mTabLayout.showMsg(1, fileComplete);
                mTabLayout.setMsgMargin(1, -6, -2);
            } else {
                mTabLayout.hideMsg(1);
            }

            if (waitAudit > 0) {
                mTabLayout.showMsg(2, waitAudit);
                mTabLayout.setMsgMargin(2, -6, -2);
            } else {
                mTabLayout.hideMsg(2);
            }

            if (working > 0) {
                mTabLayout.showMsg(3, working);
                mTabLayout.setMsgMargin(3, -6, -2);
            } else {
                mTabLayout.hideMsg(3);
            }
        }
    }

    /**
     * Each page's fragment receives its state code and the screen's act through arguments, so the
     * fragment can rebuild them after being recreated.
     */
    private OrderListByTFragment createOrderListByTFragments(String orderState) {
        OrderListByTFragment taskFragment = new OrderListByTFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATE", orderState);
        bundle.putString("ACT", act);
        taskFragment.setArguments(bundle);

        return taskFragment;
    }

    private OrderListFragment createOrderListFragments(String orderState) {
        OrderListFragment taskFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATE", orderState);
        bundle.putString("ACT", act);
        taskFragment.setArguments(bundle);

        return taskFragment;
    }


    /**
     * Insertion order sets the tab order; each key is the state code handed to a fragment and each
     * value is that tab's title.
     */
    public LinkedHashMap<String, String> getState() {
        LinkedHashMap<String, String> state = new LinkedHashMap<>();
        state.put("0", "全部");
        state.put("900", "待审核");
        state.put("100", "待支付");
        state.put("200", "进行中");
        state.put("400", "已完成");
        return state;
    }

    private void setPageChangeListener() {


    }
}
