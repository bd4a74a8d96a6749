/*
 * Shows a list of orders split into status tabs, with an optional picker for the order category.
 * initPresenter reads the category (act), the other categories it may switch to, and the filters
 * from the launching Intent. initView then builds one NewOrderListByTFragment per status key from
 * getState, and the tab strip and ViewPager keep each other in step. When an actList is supplied,
 * a spinner lists those categories and pushes the chosen one into every page through
 * updateOrderFragmentAct. initPresenter must have filled act, mineid and reseller_id before
 * initView runs, since getState, the summary button and every fragment's arguments read them.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.ui.activity.NewOrderListByTFragment;
import cn.jalrobex.slb.ui.activity.NewOrderListFragment;
import cn.jalrobex.slb.ui.activity.OrderSummarizeListActivity;
import cn.jalrobex.slb.utils.Tools;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.commonutils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ResellerOrderListActivity extends BaseActivity
{
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.spinner_order)
    MaterialSpinner spinnerOrder;

    ArrayAdapter classesAdapter;
    /**
     * Pages in tab order: entry i belongs to tab i and to the i-th key returned by getState.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Status key asked for by the caller; it is used only to choose the starting tab.
     */
    private String orderState;
    /**
     * Category code that decides the tab set and whether the summary button shows; choosing in the
     * spinner does not change it.
     */
    private String act;
    private String showTitle;
    private String mineid;
    private int reseller_id;
    private ArrayList<String> actList;

    /**
     * Position last chosen in the spinner; it stays 0 until a choice is made, so fragment creation
     * falls back to the first entry of actList.
     */
    private int selectIndex = 0;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_list_new;
    }

    @Override
    public void initPresenter()
    {
        orderState = getIntent().getStringExtra("orderState");
        act = getIntent().getStringExtra("act");
        actList = getIntent().getStringArrayListExtra("actList");
        // An explicit act wins; otherwise, for actList ["reseller_po", "reseller_pono"], act
        // becomes "reseller_po", which yields the two tabs 200 and 400 in getState.
        if (actList != null && actList.size() > 0 && StringUtils.isEmpty(act))
        {
            act = actList.get(0);
        }
        showTitle = getIntent().getStringExtra("showTitle");
        mineid = getIntent().getStringExtra("mineid");
        // A missing extra gives 0, which the fragments then receive as the string "0".
        reseller_id = getIntent().getIntExtra("reseller_id", 0);
    }

    @Override
    public void initView()
    {
        setToolBarInfo(true, StringUtils.isNotEmpty(showTitle) ? showTitle : "订单列表", null, null);
        // Runs before the tabs are built, but depends only on act, so its place in this method
        // does not matter as long as initPresenter has run.
        initOrderSummarize();
        List<String> mNewsTitles = new ArrayList<>();
        LinkedHashMap<String, String> state = getState();
        Logger.d("getState() state=" + state.toString());
        // LinkedHashMap iterates in insertion order, so the order of put calls in getState is the
        // order of the tabs and pages.
        for (String key : state.keySet())
        {
            mNewsFragmentList.add(createOrderListByTFragments(key));
            mNewsTitles.add(state.get(key));
        }
        for (int i = 0; i < mNewsTitles.size(); i++)
        {
            mTabEntities.add(new TabEntity(mNewsTitles.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, mNewsTitles);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        //tab字体大小
        mTabLayout.setTextsize(17f);
        // The same starting index goes to both the tab strip and the pager, so they open on the
        // same status.
        int currentIndex = Tools.getIndexForMap(state, this.orderState);
        mTabLayout.setCurrentTab(currentIndex);
        viewPager.setCurrentItem(currentIndex);
        // Tapping a tab moves the pager, and the page listener below moves the tab back, so
        // tapping and swiping stay matched.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        if (actList != null && actList.size() > 0)
        {
            List<String> orderTypes = new ArrayList<>();
            for (String type : actList)
            {
                // orderTypes is built in the same order as actList, so a spinner position also
                // indexes actList.
                orderTypes.add(AppConstant.getOrderTyeByACT(type));
            }
            classesAdapter = new ArrayAdapter<>(this, R.layout.item_spinselect, orderTypes);
            spinnerOrder.setAdapter(classesAdapter);
            spinnerOrder.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            spinnerOrder.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>()
            {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item)
                {
                    String selectACT = actList.get(position);
                    selectIndex = position;
                    // Only the existing fragments learn the new category; the tabs and the summary
                    // button stay as act set them.
                    updateOrderFragmentAct(selectACT);
                }
            });
            spinnerOrder.setSelectedIndex(0);
            // With a single category there is nothing to choose, so the plain title takes the
            // spinner's place.
            if (actList.size() == 1)
            {
                spinnerOrder.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);

            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 总订单统计
     */
    private void initOrderSummarize()
    {
        // The summary button shows only for the two placed-order categories; for any other act,
        // including null, it is hidden.
        if ("mine_placed".equals(act) || "driver_placed".equals(act))
        {
            actionFourth.setVisibility(View.VISIBLE);
        }
        else
        {
            actionFourth.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, and it reads act only when
        // clicked.
        actionFourth.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(ResellerOrderListActivity.this, OrderSummarizeListActivity.class);
                intent.putExtra("act", act);
                startActivity(intent);
            }
        });
    }

    private void updateOrderFragmentAct(String selectACT)
    {
        // Both fragment types are handled, although initView fills the list only with
        // NewOrderListByTFragment pages.
        for (Fragment fragment : mNewsFragmentList)
        {
            if (fragment instanceof NewOrderListFragment)
            {
                NewOrderListFragment orderFragment = (NewOrderListFragment) fragment;
                if (orderFragment != null)
                {
                    orderFragment.updateAct(selectACT);
                }
            }
            if (fragment instanceof NewOrderListByTFragment)
            {
                NewOrderListByTFragment orderFragment = (NewOrderListByTFragment) fragment;
                if (orderFragment != null)
                {
                    orderFragment.updateAct(selectACT);
                }
            }
        }
    }

    private NewOrderListByTFragment createOrderListByTFragments(String orderState)
    {
        Logger.d("createOrderListFragments:" + orderState + " act:" + act);
        NewOrderListByTFragment fragment = new NewOrderListByTFragment();
        Bundle bundle = new Bundle();
        // ORDER_STATE is the getState key for this page, for example "900" for the review tab of
        // mine_placed.
        bundle.putString("ORDER_STATE", orderState);
        bundle.putString("mineid", mineid);
        bundle.putString("reseller_id", reseller_id + "");
        if (StringUtils.isNotEmpty(act))
        {
            bundle.putString("ACT", act);
        }
        else if (actList != null && selectIndex < actList.size())
        {
            // This branch runs only when act is empty and actList has an entry to fall back on;
            // otherwise ACT is left unset.
            bundle.putString("ACT", actList.get(selectIndex));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private NewOrderListFragment createOrderListFragments(String orderState)
    {
        Logger.d("createOrderListFragments:" + orderState + " act:" + act);

        NewOrderListFragment fragment = new NewOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATE", orderState);
        if (StringUtils.isNotEmpty(act))
        {
            bundle.putString("ACT", act);
        }
        else
        {
            bundle.putString("ACT", actList.get(selectIndex));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps status keys to tab labels in display order. For example, driver_placed gives 0, 100,
     * 200 and 400 (four tabs), and mine_placed adds 900 after 0 (five tabs).
     */
    public LinkedHashMap<String, String> getState()
    {
        LinkedHashMap<String, String> stateList = new LinkedHashMap<>();
        if ("driver_placed".equals(act))
        {
            stateList.put("0", "全部");
            stateList.put("100", "待支付");
            stateList.put("200", "已支付");
            stateList.put("400", "已完成");
            return stateList;
        }
        else if ("mine_placed".equals(act))
        {
            stateList.put("0", "全部");
            stateList.put("900", "审核中");
            stateList.put("100", "待支付");
            stateList.put("200", "已支付");
            stateList.put("400", "已完成");
            return stateList;
        }
        else
        {
            Logger.d("getState() act=" + act);
            // Both groups of categories get only the in-progress and completed tabs, keyed 200 and
            // 400.
            if ("car_order_other".equals(act) || "car_order_slb".equals(act))
            {
                stateList.put("200", "进行中");
                stateList.put("400", "已完成");
                return stateList;
            }
            else if ("mine_received_po".equals(act) || "mine_received_pdo".equals(act) || "mine_received_pono".equals(act) || "bmix_related".equals(act) || "reseller_po".equals(act) || "reseller_pono".equals(act))
            {
                stateList.put("200", "进行中");
                stateList.put("400", "已完成");
                return stateList;
            }
            // Any other category, including a null act, gets the keys 0, 1 and 2, a different
            // numbering from the branches above.
            stateList.put("0", "全部");
            stateList.put("1", "进行中");
            stateList.put("2", "已完成");
        }
        return stateList;
    }
}
