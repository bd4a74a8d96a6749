/*
 * Shows two order-list fragments in one pager and lets the toolbar's second action switch between
 * them. Each switch also swaps the title and the button text. initPresenter sends an analytics
 * record, and when the activity was started with the homeActivity extra, the back icon opens
 * HomeActivity and finishes this screen. initView builds both fragments and the pager. The act
 * field remembers which page is shown and must match the pager index.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.weight.NoScrollViewPager;
import cn.jalrobex.slb.utils.ApiRequest;

import com.jalrobex.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我下的单、我接的单、 列表页
 */
public class PriceOrderListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.action_second)
    Button actionSecond;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    /**
     * "placed_order" pairs with page 0 and "received_order" with page 1. Only the toolbar listener
     * changes it after start-up.
     */
    private String act = "placed_order";
    private boolean homeActivity = false;// 本页面从主页面进来

    private PriceOrderListMainPlacedFragment placedFragment;
    private PriceOrderListMainReceivedFragment receivedFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Reports event id 10 twice: once through ApiRequest, and once as a record map with type
        // "1" sent through RequestUtils.
        ApiRequest.requestBuriedPoint(10, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("event_id", "10");
        RequestUtils.getInstance().addRecord(params);

        // The extra defaults to false. Without it, this method attaches no listener to the back
        // icon.
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
        if (homeActivity) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        actionSecond.setTextColor(getResources().getColor(R.color.colors_ffffaa05));

        // Toggles on act. From the start state, one tap shows page 1 with the title 我接的单 and the
        // button reading 我下的单; a second tap restores page 0 and the original texts.
        setToolBarInfo(true, "我下的单", "我接的单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("placed_order".equals(act)) {//我下的单
                    txtTitle.setText("我接的单");
                    actionSecond.setText("我下的单");
                    act = "received_order";
                    mViewpager.setCurrentItem(1);


                } else {
                    txtTitle.setText("我下的单");
                    actionSecond.setText("我接的单");
                    act = "placed_order";
                    mViewpager.setCurrentItem(0);

                }
            }
        });

        // The order of the adds fixes the page indexes: placed at 0 and received at 1. This
        // matches the indexes the toggle uses.
        placedFragment = new PriceOrderListMainPlacedFragment();
        receivedFragment = new PriceOrderListMainReceivedFragment();
        mFragments.add(placedFragment);
        mFragments.add(receivedFragment);

        // The adapter reads mFragments on demand, so the list must be filled before the adapter is
        // set.
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewpager.setCurrentItem(0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_main;
    }

    /**
     * Serves pages straight from mFragments. getCount follows the list size, so the pager has two
     * pages.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Pages have no titles.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            return null;
        }
    }

}
