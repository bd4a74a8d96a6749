/*
 * Lists messages in tabs, one tab per message type. initView sends analytics and visit records,
 * wires the back and publish buttons, and requests the type list. On success, initFragment puts a
 * fixed first tab with id "0" in front of the server's types, then builds one MessageListFragment
 * per type and keeps the tab bar and pager in step through two listeners. onResume and onStop time
 * each visible span and post it in seconds. Guests who tap publish get a login prompt instead of
 * the publish screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.MessageType;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * 信息列表页
 */

public class NewsListActivity extends BaseActivity {

    /**
     * Filled by initFragment in the same order as mNewsFragmentList, so tab index i matches page
     * i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;

    /**
     * A shared request map, cleared before each use so keys from an earlier request do not carry
     * over.
     */
    HashMap<String, String> paramMap = new HashMap<>();

    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Set in onResume and read in onStop.
     */
    private long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void initPresenter() {

    }

    private void requestMessageType() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "publishinfo");
        paramMap.put("act", "info_type");
        showLoadingDialog();
        Api.getDefaultHost().getMessageType(paramMap).enqueue(new BaseCallBack<BaseRespose<List<MessageType>>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<List<MessageType>>> call, BaseRespose<List<MessageType>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null response returns without a toast, so no tabs are built.
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                // initFragment inserts into this list, so it needs a non-null, modifiable list.
                initFragment(respose.data);
            }

            @Override
            public void onFailure(Call<BaseRespose<List<MessageType>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }
        });


    }

    @Override
    public void initView() {

        MobclickAgent.onEvent(this, "NewsListActivity");
        ApiRequest.requestBuriedPoint(21, "");
        HashMap<String,String> map=new HashMap<>();
        map.put("type","1");
        map.put("event_id","21");
        // Entry record with type "1", event_id "21" and no parameter_id.
        RequestUtils.getInstance().addRecord(map);


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.action_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guests see a two-button dialog; the left button only closes it, and the right
                // one goes to the login screen.
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(NewsListActivity.this)
                            .setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setRightButton("去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(LoginCodeActivity.class);
                                    AppManager.getAppManager().finishAllActivity();
                                }
                            })
                            .create()
                            .show();
                } else {
                    // Only non-guest users reach the publish screen.
                    startActivity(PublishNewsActivity.class);
                }


            }
        });

        // Tabs appear only after this request returns, because initFragment runs from its
        // callback.
        requestMessageType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so each onStop reports only the latest visible span.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Truncated to whole seconds, e.g. 2 500 ms gives 2.
        long duration = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime);
        //添加访问记录
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("event_id", "21");
        map.put("parameter_id", "");
        // Closing record: type "2", event_id "21", an empty parameter_id and the duration in
        // seconds.
        map.put("duration", duration + "");
        RequestUtils.getInstance().addRecord(map);
    }

    /**
     * Pages for the pager, in tab order.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();//存放的Fragment

    //创建Fragment
    private void initFragment(List<MessageType> lstTitles) {

        // The first tab shows "最新" and carries type id "0"; it is inserted at index 0 of the
        // server list.
        MessageType lst = new MessageType();
        lst.setId("0");
        lst.setType("最新");
        lst.setTypes("最新");
        lstTitles.add(0, lst);
        //创建fragment
        List<String> mTitles = new ArrayList<>();
        // Each type adds a fragment, a title and a tab entity at the same index. For example,
        // three types from the server plus the fixed one give four tabs and four pages.
        for (int i = 0; i < lstTitles.size(); i++) {

            mNewsFragmentList.add(createMessageListFragments(lstTitles.get(i).getId()));
            mTitles.add(lstTitles.get(i).getType());
            mTabEntities.add(new TabEntity(lstTitles.get(i).getType(), 0, 0));

        }

        mTabLayout.setTabData(mTabEntities);
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, mTitles);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(15);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; onPageSelected below does the reverse, keeping both
                // on the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * The type id is passed under "TYPE" in the fragment's arguments; "0" is used for the fixed
     * first tab.
     */
    private MessageListFragment createMessageListFragments(String typeId) {
        MessageListFragment basicPopulationFragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", typeId);
        basicPopulationFragment.setArguments(bundle);
        return basicPopulationFragment;
    }
}
