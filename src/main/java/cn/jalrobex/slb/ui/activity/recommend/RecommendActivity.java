/*
 * Shows the user's recommended orders as a swipeable pager with one RecommendFragment per order.
 * initPresenter reads the push flag and optional order number from the launching intent and
 * registers for EventBus events. initView then fetches the list, and a successful reply with data
 * rebuilds the pager through initFragment. Refresh and token-change events fetch again, while a
 * null reply, an unsuccessful one or one without data sends the user to HomeActivity. Registration
 * is undone in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.recommend;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentStateAdapter;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private BaseFragmentStateAdapter fragmentAdapter;

    /**
     * Replaced wholesale by each successful reply; fragments read their entry from it when
     * created, so it must be set before initFragment runs.
     */
    private List<DriverOrderItem.OrderdetailBean> recommendDataList = new ArrayList<>();

    private RecommendFragment recommendFragment;

    /**
     * Comes from the launching intent and is passed into every fragment's arguments.
     */
    private boolean isPushNotify;

    /**
     * When present, narrows the recommendation request to this order number.
     */
    private String orderno;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_today;
    }

    @Override
    public void initPresenter() {
        // Must run before getRecommend, since orderno feeds the request parameters.
        isPushNotify = getIntent().getBooleanExtra("isPushNotify", false);
        orderno = getIntent().getStringExtra("orderno");
        // Registration errors are swallowed so setup continues, but onMessageEvent then receives
        // no events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        getRecommend();
    }

    private void initFragment() {

        if (recommendDataList == null && recommendDataList.size() == 0) {
            return;
        }

        // One fragment per order, in list order, so page i shows order i; for example, three
        // orders give pages 0 to 2.
        List<Fragment> listByTFragments = new ArrayList<>();
        for (int i = 0; i < recommendDataList.size(); i++) {
            listByTFragments.add(createListByTFragments(i));
        }
        // A new adapter replaces any previous one on each refresh, so the pages match the latest
        // list.
        fragmentAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), listByTFragments, null);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter was given only fragments from createListByTFragments, so the cast
                // holds; the selected fragment is told its own page index.
                recommendFragment = (RecommendFragment) fragmentAdapter.getItem(position);
                recommendFragment.updateCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each fragment receives the push flag, its order and the total count through its arguments
     * bundle; for example, index 1 of 3 orders gets the second order and LIST_SIZE 3.
     */
    private RecommendFragment createListByTFragments(int i) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPushNotify", isPushNotify);
        bundle.putSerializable("ORDER_DATA", recommendDataList.get(i));
        bundle.putInt("LIST_SIZE", recommendDataList.size());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        switch (event.code) {
            case MessageEvent.EVENT_REFRUSH_RECOMMEND:
                getRecommend();
                break;
            case MessageEvent.EVENT_CHANGE_TOKEN:
                // Token changes trigger a refetch only when the event message contains this
                // class's name, so token events meant for other screens are ignored.
                if (event.message.contains(getClass().getName())) {
                    getRecommend();
                }
                break;
        }
    }

    private void getRecommend() {
        // Without a cached user id no request is made, and the pager stays as it was.
        if (TextUtils.isEmpty(SLBAppCache.getInstance().getUserId()))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(orderno)) {
            params.put("orderno", orderno);
        }

        // Both the failure and the response callbacks dismiss this dialog before doing anything
        // else.
        showLoadingDialog();
        Api.getDefault(5)
                .requestRecommendlist(params).enqueue(new BaseCallBack<BaseRespose<List<DriverOrderItem.OrderdetailBean>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<DriverOrderItem.OrderdetailBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DriverOrderItem.OrderdetailBean>>> call, BaseRespose<List<DriverOrderItem.OrderdetailBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response != null) {
                    if (response.success()) {
                        // A successful reply carrying errid 402 returns without touching the pager
                        // or navigating away.
                        if (response.errid == 402) {
                            return;
                        } else {
                            if (response.data == null) {
                                startActivity(HomeActivity.class);
                            } else {
                                // The old list is emptied and then replaced by the reply's list
                                // before the fragments are rebuilt.
                                recommendDataList.clear();
                                recommendDataList = response.data;
                                initFragment();
                            }
                        }

                    } else {
                        ToastUitl.showLong(response.message);
                        startActivity(HomeActivity.class);
                    }
                } else {
                    startActivity(HomeActivity.class);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering is guarded like registration, so a failed or missing registration does
            // not break teardown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity before this screen finishes.
        startActivity(HomeActivity.class);
        finish();
        super.onBackPressed();
    }
}
