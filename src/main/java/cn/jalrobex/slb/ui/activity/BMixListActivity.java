/*
 * Hosts a two-tab list screen, with one BMixListFragment per tab created with TYPE 0 and TYPE 1,
 * and sends a shared keyword box and a province/city picker to whichever tab is showing. initView
 * must build both fragments before initFragment wires them to the pager and tab strip, because the
 * click handlers call those fragment fields directly. The filter state (keyWords, mProvinceInfo,
 * mCityInfo) lives in the activity and reaches a fragment only through updateDateByKeyWords.
 * Switching pages wipes that state and reloads the new tab. Visit tracking posts an entry record
 * when the view is set up and a duration record on each stop.
 */
package cn.jalrobex.slb.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.utils.ApiRequest;

import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.commonutils.StringUtils;
import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商混站/施工单位列表界面
 */
public class BMixListActivity extends BaseActivity {

    public final static int REQUEST_CODE = 101;
    @BindView(R.id.txt_addressinfo)
    TextView txtAddressInfo;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    /**
     * Pages are kept in tab order: index 0 is the TYPE 0 fragment and index 1 the TYPE 1 fragment.
     * updateFragmentData and the picker callback rely on this order when they pick a fragment by
     * the pager's current item.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;

    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.image_search)
    ImageView imageSearch;

    private String keyWords = "";
    @BindView(R.id.iv_back)
    ImageView imgBack;
    CityPicker cityPicker;
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;
    /**
     * Tab titles, kept parallel to mNewsFragmentList; initFragment builds one tab entity per name
     * and also hands them to the adapter as page titles.
     */
    List<String> channelNames = new ArrayList<>();
    BMixListFragment bMixListFragment;
    BMixListFragment sgListFragment;
    boolean hasUpdateData = false;
    /**
     * Wall-clock millis of the latest onResume; onStop measures the visible time from it.
     */
    private long startTime;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bmixinfo_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "BMixListActivity");
        // Entry tracking sends an analytics event plus two server records for event 20; the
        // addRecord map carries type 1 here, while onStop sends type 2 with a duration.
        ApiRequest.requestBuriedPoint(20, "");
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("type", "1");
        mapParam.put("event_id", "20");
        RequestUtils.getInstance().addRecord(mapParam);

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        // Titles must be added before initFragment, which reads channelNames to size the tab
        // strip.
        channelNames.add("商混站");
        channelNames.add("施工单位");
        // The fragments are kept in fields as well as in the list, so the search, cancel and
        // picker handlers can call updateDateByKeyWords on them directly.
        bMixListFragment = createMessageListFragments(0);
        mNewsFragmentList.add(bMixListFragment);
        sgListFragment = createMessageListFragments(1);
        mNewsFragmentList.add(sgListFragment);
        initFragment();

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消清空搜索
                editText.setText("");
                // Cancel resets both tabs and clears the province and city fields as the label goes
                // back to "please choose".
                keyWords = "";
                mProvinceInfo = null;
                mCityInfo = null;
                hideSoftInput();
                txtAddressInfo.setText("所在地:请选择");
                bMixListFragment.updateDateByKeyWords(keyWords,"","");
                sgListFragment.updateDateByKeyWords(keyWords,"","");
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. Returning false for a blank
                // keyword or for other actions leaves the event to the default handling, so a
                // blank search does not reload; clearing the filters is left to the cancel button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(textView);
                    keyWords = editText.getText().toString().trim();
                    if (StringUtils.isEmpty(keyWords)) {
                        return false;
                    }
                    //这里写从网络获取数据
                    updateFragmentData();
                    return true;
                }
                return false;
            }
        });
        // The search icon behaves like the keyboard search action: blank input is ignored and
        // nothing reloads.
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
                keyWords = editText.getText().toString().trim();
                if (StringUtils.isEmpty(keyWords)) {
                    return;
                }
                updateFragmentData();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        startTime=System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds since the latest onResume, truncated; for example 95,400 ms gives 95. A
        // record is sent on every stop, so each visible stretch is reported separately.
        long duration = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime);
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("type", "2");
        mapParam.put("event_id", "20");
        mapParam.put("parameter_id","");
        mapParam.put("duration", ""+duration);
        RequestUtils.getInstance().addRecord(mapParam);
    }


    /**
     * Sends the current keyword and location to the fragment on the visible page only. The
     * province id goes out whenever a province is set, but the city id only when it is positive,
     * so a city id of 0 or -1 becomes an empty string and the fragment leaves cityno out.
     */
    private void updateFragmentData() {
        String provinceNo=mProvinceInfo != null?String.valueOf(mProvinceInfo.id):"";
        String cityNo=mCityInfo !=null && mCityInfo.id>0 ? String.valueOf(mCityInfo.id):"";
        if(viewPager.getCurrentItem()==0){
            bMixListFragment.updateDateByKeyWords(keyWords,provinceNo,cityNo);
        }
        else{
            sgListFragment.updateDateByKeyWords(keyWords,provinceNo,cityNo);
        }
    }

    private void initFragment() {
        //init tab entities
        for (int i = 0; i < channelNames.size(); i++) {
            mTabEntities.add(new TabEntity(channelNames.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.notifyDataSetChanged();


        // The adapter takes the same fragment list and titles, so page i shows
        // mNewsFragmentList[i] under channelNames[i].
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList,channelNames);
        viewPager.setAdapter(fragmentAdapter);

        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(15);
        // The tab strip and pager are kept in step both ways: a tab tap moves the pager, and any
        // page change reselects the tab in onPageSelected.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mTabLayout.setCurrentTab(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
                // Every page change clears the filters and reloads the newly shown tab, so the
                // search box and location do not carry over from the previous tab.
                initListView();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Resets the search box, the keyword, the location label and both location fields, then
     * reloads the visible tab with empty filters. Unlike the cancel button, it reloads only the
     * current page.
     */
    private void initListView(){
        editText.setText("");
        keyWords = "";
        hideSoftInput();
        txtAddressInfo.setText("所在地:请选择");
        mProvinceInfo = null;
        mCityInfo = null;
        updateFragmentData();
    }

    /**
     * Puts sType under the TYPE key, which BMixListFragment.initPresenter reads and sends
     * unchanged as the request's type, 0 or 1 here.
     */
    private BMixListFragment createMessageListFragments(int sType) {

        BMixListFragment fragment = new BMixListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", sType);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showCityPicker() {
        // A missing or blank province name falls back to the default province.
        String provinceName=mProvinceInfo!=null?mProvinceInfo.provinceName:"";
        String cityName=mCityInfo!=null?mCityInfo.cityName:"";
        provinceName=StringUtils.isEmpty(provinceName)?"陕西省":provinceName;
        // The picker shows only the province and city levels and opens on the current selection,
        // or on the default province with no city.
        cityPicker = new CityPicker.Builder(this)
                .onlyShowProvinceAndCity(true)
                .province(provinceName)
                .city(cityName)
                .build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {
                mProvinceInfo=province;
                mCityInfo=city;
                txtAddressInfo.setText(mProvinceInfo.provinceName+"·"+mCityInfo.cityName);
                if(viewPager.getCurrentItem()==0){
                    bMixListFragment.updateDateByKeyWords(keyWords,String.valueOf(mProvinceInfo.id),String.valueOf(mCityInfo.id));
                }
                else{
                    sgListFragment.updateDateByKeyWords(keyWords,String.valueOf(mProvinceInfo.id),String.valueOf(mCityInfo.id));
                }
            }
            @Override
            public void onCancel() {

            }
        });
        cityPicker.show();

    }

}
