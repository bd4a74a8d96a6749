/*
 * Shows a paged, tabbed list of orders for the order kind passed in the intent. It also has a
 * search box, a stockyard picker and two vehicle-type toggles that filter the pages. initPresenter
 * reads act, orderState, the title and ids from the intent. initView turns act into a
 * status-code-to-label map through getState, builds one OrderListByMineFragment per entry and
 * keeps the tab bar and the pager in step. Submitting a search, tapping a toggle or pressing the
 * search image pushes the act, the trimmed search text and the vehicle type into each page through
 * updateOrderFragmentAct, while typing and stockyard choices are broadcast over EventBus.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.ui.activity.NewOrderListFragment;
import cn.jalrobex.slb.ui.activity.OrderSummarizeListActivity;
import cn.jalrobex.slb.ui.activity.SelecMinerActivity;
import cn.jalrobex.slb.utils.Tools;

import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MineOrderListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.spinner_order)
    MaterialSpinner spinnerOrder;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.layout_search_mine)
    LinearLayout layoutearchMine;
    /**
     * Filled in the same order as tabList and mNewsFragmentList, so index i in the tab bar, the
     * pager and the fragment list always refers to the same status.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int selectIndex = 0;
    private String orderState;
    private String act;
    private ArrayList<String> actList;
    private BaseFragmentAdapter mFragmentAdapter;
    List<Fragment> mNewsFragmentList = new ArrayList<>();
    private String showTitle;
    ArrayAdapter classesAdapter;
    private String mineid;
    private int reseller_id;
    /**
     * Holds the stockyards last returned by the picker and is sent back into it, so earlier
     * choices arrive preselected.
     */
    private List<Miner> selMinerList = new ArrayList<>();
    private Set<String> selMinerNameList = new HashSet<>();
    private int showListType;//0为料场订单，1为车辆订单
    @BindView(R.id.layout_sel_mine)
    RelativeLayout layoutSelMine;
    private String searchInput;
    /**
     * Request code that marks results coming back from the stockyard picker in onActivityResult.
     */
    public static final int REQUEST_LC = 102;
    @BindView(R.id.txt_view_tab1)
    TextView txtViewTab1;
    /**
     * Toggle state of the first vehicle tab, read together with selType2 by getSelectType.
     */
    private boolean selType1;
    @BindView(R.id.txt_view_tab2)
    TextView txtViewTab2;
    private boolean selType2;
    private int loadinfoType;//车量类型0,全部,1,自拉车辆，2,兄弟车辆

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_mine;
    }

    @Override
    public void initPresenter() {
        orderState = getIntent().getStringExtra("orderState");
        act = getIntent().getStringExtra("act");
        actList = getIntent().getStringArrayListExtra("actList");
        // When no act is passed but actList is, its first entry becomes act. For example, actList
        // ["mine_placed","driver_placed"] with no act gives act "mine_placed", which getState and
        // initOrderSummarize then use.
        if (actList != null && actList.size()>0&& StringUtils.isEmpty(act)){
            act=actList.get(0);
        }
        showTitle = getIntent().getStringExtra("showTitle");
        mineid = getIntent().getStringExtra("mineid");
        // Falls back to 0 when the extra is absent and is handed to each page as text, so a
        // missing id reaches the fragments as "0".
        reseller_id = getIntent().getIntExtra("reseller_id", 0);

    }

    @Override
    public void initView() {
        setToolBarInfo(true, StringUtils.isNotEmpty(showTitle)?showTitle:"订单列表",null, null);
        layoutearchMine.setVisibility(View.VISIBLE);
        layoutSelMine.setOnClickListener(this);
        // Must run before the fragment loop because it sets showListType, which
        // createOrderListByTFragments copies into each page's arguments; in the other order every
        // page would get the default 0.
        searchCarPlate();
        initOrderSummarize();
        List<String> tabList = new ArrayList<>();
        // A LinkedHashMap keeps insertion order, so the keys become each page's ORDER_STATE and
        // the values the tab titles at matching indexes.
        LinkedHashMap<String, String> map = getState();
        Logger.d("getState() state=" + map.toString());
        for (String key : map.keySet()) {
            mNewsFragmentList.add(createOrderListByTFragments(key));
            tabList.add(map.get(key));
        }
        for (int i = 0; i < tabList.size(); i++) {
            mTabEntities.add(new TabEntity(tabList.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);

        mFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, tabList);
        viewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setIconVisible(false);//设置是否显示图标
        mTabLayout.setTextsize(17f);
        // The start page is found by looking up the intent's orderState in the map, and the same
        // index goes to both the tab bar and the pager so they begin in agreement.
        int postion = Tools.getIndexForMap(map, orderState);
        mTabLayout.setCurrentTab(postion);
        viewPager.setCurrentItem(postion);
        // The two listeners mirror each other: a tab tap moves the pager and a swipe moves the tab
        // highlight, while reselecting a tab does nothing.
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
    }

    /**
     * 根据标题设置列表类型和搜索提示，并监听搜索输入
     */
    private void searchCarPlate() {
        // Only these two exact titles change the hint and the list type; any other title leaves
        // showListType at 0 and keeps the layout's own hint.
        if ("料场订单".equals(showTitle)) {
            showListType = 0;
            editLocation.setHint("请输入装货地、装货户名、订单编号搜索");
        } else if ("车辆订单".equals(showTitle)) {
            showListType = 1;
            editLocation.setHint("请输入装货地、装货户名、车牌号、订单号搜索");
        }
        imgSearch.setOnClickListener(this);
        editLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, posts the whole current text as
                // EVENT_MINE_ORDER_SEARCH, so listeners see each keystroke rather than only a
                // submitted query.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MINE_ORDER_SEARCH, s.toString()));
            }
        });
        editLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    searchInput = editLocation.getText().toString().trim();
                    //请求搜索接口
                    updateOrderFragmentAct(act);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * mine_placed、driver_placed 时显示订单汇总入口
     */
    private void initOrderSummarize() {
        // The summary button shows only for these two acts, but its click handler is attached
        // either way and forwards the current act to OrderSummarizeListActivity.
        if ("mine_placed".equals(act) || "driver_placed".equals(act)) {
            actionFourth.setVisibility(View.VISIBLE);
        } else {
            actionFourth.setVisibility(View.GONE);
        }
        actionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineOrderListActivity.this, OrderSummarizeListActivity.class);
                intent.putExtra("act", act);
                startActivity(intent);

            }
        });
    }

    /**
     * 更新订单fragment
     */
    private void updateOrderFragmentAct(String act) {
        // Walks every page, not just the visible one. OrderListByMineFragment pages also receive
        // the search text, trimmed at call time, and loadinfoType, so all pages share one filter.
        for (Fragment fragment : mNewsFragmentList) {
            if (fragment instanceof NewOrderListFragment) {
                NewOrderListFragment fragment2 = (NewOrderListFragment) fragment;
                if (fragment2 != null) {
                    fragment2.updateAct(act);
                }
            }
            if (fragment instanceof OrderListByMineFragment) {
                OrderListByMineFragment fragment2 = (OrderListByMineFragment) fragment;
                if (fragment2 != null) {
                    fragment2.updateAct(act, editLocation.getText().toString().trim(), loadinfoType);
                }
            }
        }
    }

    /**
     * Builds one page's arguments from its status key, the stockyard id string and the reseller id
     * as they stand at creation, plus showListType; an explicit act wins over actList. Later
     * stockyard choices do not change these arguments and reach the pages only through the
     * EventBus post in onActivityResult.
     */
    private OrderListByMineFragment createOrderListByTFragments(String state) {
        Logger.d("createOrderListFragments:" + state + " act:" + act);
        OrderListByMineFragment fragment = new OrderListByMineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATE", state);
        bundle.putString("mineid", mineid);
        bundle.putString("reseller_id", reseller_id + "");
        bundle.putInt("showListType", showListType);
        if (StringUtils.isNotEmpty(act)) {
            bundle.putString("ACT", act);
        } else if (actList != null && actList.size() > selectIndex) {
            // Reached only when act is empty; after initPresenter actList may then be null or
            // empty, so the lookup is made only when the entry exists.
            bundle.putString("ACT", actList.get(selectIndex));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public LinkedHashMap<String, String> getState() {
        // For example, "mine_placed" gives five tabs keyed 0, 900, 100, 200 and 400, and
        // "driver_placed" gives the same without 900. The car and received-order acts get two
        // tabs, 200 and 400. Any other act, null included, falls through to keys 0, 1 and 2.
        LinkedHashMap<String, String> stateList = new LinkedHashMap<>();

        if ("driver_placed".equals(act)) {
            stateList.put("0", "全部");
            stateList.put("100", "待支付");
            stateList.put("200", "已支付");
            stateList.put("400", "已完成");
        } else if ("mine_placed".equals(act)) {
            stateList.put("0", "全部");
            stateList.put("900", "审核中");
            stateList.put("100", "待支付");
            stateList.put("200", "已支付");
            stateList.put("400", "已完成");
        } else {
            Logger.d("getState() act=" + act);
            if ("car_order_other".equals(act) || "car_order_slb".equals(act)) {
                stateList.put("200", "进行中");
                stateList.put("400", "已完成");
            } else if ("mine_received_po".equals(act) || "mine_received_pdo".equals(act)
                    || "mine_received_pono".equals(act) || "bmix_related".equals(act)
                    || "reseller_po".equals(act) || "reseller_pono".equals(act)) {
                stateList.put("200", "进行中");
                stateList.put("400", "已完成");
            } else {
                //"0": 全部，1: 进行中，2:已完成
                stateList.put("0", "全部");
                stateList.put("1", "进行中");
                stateList.put("2", "已完成");
            }
        }

        return stateList;

    }

    /**
     * Maps the two toggle flags to loadinfoType: only the first on gives 1, only the second on
     * gives 2, and both or neither give 0. It then refreshes every page with the new value.
     */
    private void getSelectType() {
        if (selType1 && !selType2){
            loadinfoType=1;//自拉车辆
        }else if (!selType1&&selType2){
            loadinfoType=2;//兄弟车辆
        }else  if (selType1&&selType2){
            loadinfoType=0;//全部
        }else {
            loadinfoType=0;
        }
        updateOrderFragmentAct(act);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_search:
                updateOrderFragmentAct(act);
                break;
            case R.id.layout_sel_mine:
                // Opens the stockyard picker in selection mode with the current choices; its
                // answer returns through onActivityResult under REQUEST_LC.
                Intent intent2 = new Intent(MineOrderListActivity.this, SelecMinerActivity.class);
                intent2.putExtra("isSelect", true);
                intent2.putExtra("selMinerList", (Serializable) selMinerList);
                intent2.putExtra("isMine", true);
                startActivityForResult(intent2, REQUEST_LC);
                break;
            case R.id.txt_view_tab1:
                // The tab counts as unselected when its background's constant state matches the
                // white rounded drawable. A white tab flips to orange with black text and sets
                // selType1 true; any other background flips back to white and sets it false.
                if (txtViewTab1.getBackground().getCurrent().getConstantState().equals(getDrawable(R.drawable.bg_rectangle_radius15_white).getConstantState())) {
                    selType1 = true;
                    txtViewTab1.setBackgroundResource(R.drawable.bg_rectangle_radius_orange);
                    txtViewTab1.setTextColor(getResources().getColor(R.color.black));
                } else {
                    selType1 = false;
                    txtViewTab1.setBackgroundResource(R.drawable.bg_rectangle_radius15_white);
                    txtViewTab1.setTextColor(getResources().getColor(R.color.txt_color));
                }
                getSelectType();
                break;
            case R.id.txt_view_tab2:
                // Same toggle as the first tab, applied to selType2.
                if (txtViewTab2.getBackground().getCurrent().getConstantState().equals(getDrawable(R.drawable.bg_rectangle_radius15_white).getConstantState())) {
                    selType2 = true;
                    txtViewTab2.setBackgroundResource(R.drawable.bg_rectangle_radius_orange);
                    txtViewTab2.setTextColor(getResources().getColor(R.color.black));
                } else {
                    selType2 = false;
                    txtViewTab2.setBackgroundResource(R.drawable.bg_rectangle_radius15_white);
                    txtViewTab2.setTextColor(getResources().getColor(R.color.txt_color));
                }
                getSelectType();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_LC is handled; any other result leaves mineid and
        // selMinerList unchanged.
        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            selMinerList = (List<Miner>) data.getSerializableExtra("Miner");
            if (selMinerList == null || selMinerList.size() == 0) {
                mineid = null;
            } else {
                // Selected ids are joined with commas in list order, so ids 3 and 7 give "3,7"; a
                // null or empty list sets mineid to null instead.
                StringBuffer selMinerid = new StringBuffer();
                for (Miner miner : selMinerList) {
                    if (selMinerid.length() > 0) {
                        selMinerid.append(",");
                    }
                    selMinerid.append(miner.getId());
                }
                mineid = selMinerid.toString();

            }
            // The new mineid, possibly null, is broadcast with event code 26 rather than pushed
            // into the pages directly.
            EventBus.getDefault().post(new MessageEvent(26, mineid));
        }
    }
}
