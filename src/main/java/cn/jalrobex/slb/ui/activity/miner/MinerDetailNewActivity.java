/*
 * Shows the detail page for one mine site. It takes the site from a serialized Miner extra, or
 * loads it from the server by id, and fills a header with name, address, phone, daily output, an
 * image/video banner and a verification badge. Four fragments sit in a pager driven by two
 * mirrored tab bars: an inline bar and a sticky copy that appears once the inline bar scrolls near
 * the top. Parts of the Miner are handed to those fragments. Collect and share buttons exist in
 * pairs, one per bar. Visits are reported as an entry record plus a dwell-time record sent on
 * stop.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.CollectInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.StockyardNoticeInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StonePriceInfo;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnCheckBoxListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.PlayVideoActivity;
import cn.jalrobex.slb.ui.adapter.StockyardPriceListAdapter;
import cn.jalrobex.slb.ui.adapter.StoneListAdapter;
import cn.jalrobex.slb.ui.weight.GlideImageLoader;
import cn.jalrobex.slb.ui.weight.NoScrollViewPagerHeight;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.ShareWXUtils;
import cn.jalrobex.slb.utils.UiUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BannerInfo;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Most fields are shared between lifecycle callbacks and network callbacks; miner and mineId must
 * be set before any request method runs, because every request reads one of them.
 */
public class MinerDetailNewActivity extends BaseActivity {

    public static final int REQUEST_ADDTEACHER = 101;
    public static final int REQUEST_INCLASS = 102;

    @BindView(R.id.banner)
    Banner bannerPagers;
    @BindView(R.id.txt_name)
    TextView txtNames;//名称
    @BindView(R.id.txt_address)
    TextView txtAddress;//地址
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;//地图
    @BindView(R.id.txt_mobile)
    TextView txtMobile;//电话
    @BindView(R.id.tv_daily_production)
    TextView tvDailyProduction;//日产量
    /**
     * Holds the four tab fragments; both tab bars switch it by index, so page order must match the
     * order of mTitles.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPagerHeight viewPager;
    /**
     * The inline tab bar. Its listener also moves tabLayoutDing, so the two bars always show the
     * same selected index.
     */
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * The sticky copy of the tab bar. It lives in layoutTabDing and is shown only while layoutTab
     * is scrolled near the top of the screen.
     */
    @BindView(R.id.tab_layout_ding)
    CommonTabLayout tabLayoutDing;
    /**
     * Visible only while the first tab is selected; both tab listeners toggle it.
     */
    @BindView(R.id.layout_bottom_background)
    LinearLayout layoutBottomBackground;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.layout_tab_ding)
    LinearLayout layoutTabDing;
    @BindView(R.id.iv_back_ding)
    ImageView ivBackDing;
    /**
     * Collect icon in the sticky bar. The collected state is stored only in which image the icon
     * shows, and getActionThird reads it back from there.
     */
    @BindView(R.id.action_third_ding)
    ImageView actionThirdDing;//收藏
    @BindView(R.id.action_third)
    ImageView actionThird;//收藏
    @BindView(R.id.action_five)
    ImageView actionFive;
    @BindView(R.id.action_five_ding)
    ImageView actionFiveDing;

    /**
     * The fragment fields are created in initTabData and used directly by updateClassInfo, so
     * updateClassInfo must not run before initTabData.
     */
    private MinerDetailResellerFragment resellerFragment;
    private MinerDetailMarkFragment markFragment;
    private MinerDetailNoticeFragment noticeFragment;
    @BindView(R.id.image_is_user)
    ImageView imageIsUser;//是否是实名认证
    private MinerDocumentFragment documentFragment;
    /**
     * Optional extra; it stays null when absent and is passed unchanged to the reseller fragment.
     */
    private String driver_preorderid;

    /**
     * Either the object passed in the intent or, after requestMineDetail succeeds, the server
     * copy; it stays null until loaded when only an id was passed.
     */
    Miner miner;
    private List<MineralSpecInfo> datas = new ArrayList<>();
    private StoneListAdapter stoneListAdapter;
    private StockyardPriceListAdapter stockyardPriceListAdapter;
    private List<StonePriceInfo> priceDatas = new ArrayList<>();
    HashMap<String, String> requestMap = new HashMap<>();
    /**
     * Taken from the "mineId" extra, or from miner.getId() when that extra is empty; every request
     * and analytics record is keyed on it.
     */
    private String mineId;
    /**
     * Set to true by getMineralSpec when any spec has open_status "0"; nothing shown sets it back
     * to false.
     */
    private boolean isOpenStatus;
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    private List<BannerInfo> bannerMineList = new ArrayList<>();
    /**
     * Both sets are filled with the same mineral-species string by the checkbox listener, so they
     * always hold identical contents.
     */
    private Set<String> checkedIdSet = new HashSet<>();
    private Set<String> checkedNameSet = new HashSet<>();
    private Bitmap imageData = null;
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Start of the current visit in milliseconds; onStop subtracts it from the current time to get
     * the dwell time.
     */
    private long startTime;
    /**
     * When false, the next onStop sends no dwell record and the next onResume keeps the old
     * startTime, so the visit continues across a share.
     */
    private boolean isCanRecordStartTime = true;
    List<String> newImageList = new ArrayList<>();
    /**
     * Sent as the type of item in both collect endpoints.
     */
    private int collect_type = 1;
    /**
     * When true, the back key returns RESULT_OK to the caller.
     */
    boolean hasUpdate = false;


    @Override
    public void initPresenter() {
        // Optional; getStringExtra gives null when the caller did not supply it.
        driver_preorderid = getIntent().getStringExtra("driver_preorderid");
        //判断 miner == null || mineId空时，弹出提示
        miner = (Miner) getIntent().getSerializableExtra("MINER");
        mineId = getIntent().getStringExtra("mineId");
        // Prefer the explicit id extra; use the Miner's own id only when no id was passed.
        if (StringUtils.isEmpty(mineId) && miner != null) {
            mineId = miner.getId();
        }
        // With neither an id nor a Miner there is nothing to load, so the page shows a toast and
        // closes.
        if (miner == null && StringUtils.isEmpty(mineId)) {
            ToastUitl.showLong("参数传递异常,请重试!");
            finish();
            return;
        }
    }

    @Override
    public void initView() {

        //上报埋点
        ApiRequest.requestBuriedPoint(15, mineId);
        HashMap<String, String> addRecord = new HashMap<>();
        addRecord.put("type", "1");
        addRecord.put("event_id", "15");
        addRecord.put("parameter_id", mineId);
        RequestUtils.getInstance().addRecord(addRecord);


        initBarInfo();
        datas.clear();
        // The checkbox callback keys both sets on the stone's mineral species. Unchecking removes
        // it, and checking the same species twice leaves one entry, because these are sets.
        stoneListAdapter = new StoneListAdapter(this, this.datas, new OnCheckBoxListener() {
            @Override
            public void onStoneCheckedChangeListener(StoneInfo stone, Boolean b) {
                if (b) {
                    checkedIdSet.add(stone.getMineral_species());
                    checkedNameSet.add(stone.getMineral_species());
                } else {
                    checkedIdSet.remove(stone.getMineral_species());
                    checkedNameSet.remove(stone.getMineral_species());
                }
            }
        });
        stoneListAdapter.getSize();
        stoneListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        //只有是悬浮时设置
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                layoutTab.getLocationOnScreen(location);
                if (location[1] < 50) {//悬浮
                    if (layoutTabDing.getVisibility() == View.GONE) {
                        layoutTabDing.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.GONE);
                    }
                } else {//非悬浮
                    if (layoutTabDing.getVisibility() == View.VISIBLE) {
                        layoutTabDing.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        stockyardPriceListAdapter = new StockyardPriceListAdapter(this, this.priceDatas);

        // Runs last because it may call updateClassInfo straight away, and that needs the adapters
        // and the toolbar already set up.
        initTabData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A share click cleared the flag, so this resume ends the share detour: re-arm recording
        // and keep the original startTime, without starting a new visit.
        if (!isCanRecordStartTime) {
            isCanRecordStartTime = true;
            return;
        }
        Log.e("xgw", "onresume");
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isCanRecordStartTime) {
            return;
        }
        Log.e("xgw", "onstop");
        // The duration is truncated to whole seconds. Example: 5999 ms gives "5" and 800 ms gives
        // "0".
        long nowTime = System.currentTimeMillis();
        long durationUnSeconds = nowTime - startTime;
        long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(durationUnSeconds);
        HashMap<String, String> addRecord = new HashMap<>();
        addRecord.put("type", "2");
        addRecord.put("event_id", "15");
        addRecord.put("parameter_id", mineId);
        addRecord.put("duration", "" + durationSeconds);
        RequestUtils.getInstance().addRecord(addRecord);
    }

    /**
     * Coming back to this page refetches the detail, which reruns updateClassInfo and so also
     * refreshes the notice and the collect state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //重新加载石料详情信息
        requestMineDetail();
    }

    private void initBarInfo() {
        // The toolbar collect button asks a guest to log in before sending the collect request.
        setToolBarInfo(true, "石料详情", R.mipmap.icon_collect1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showGuestDialog()) return;
                //发送收藏的请求
                requestCollectBusiness();
            }
        });
        ivBackDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MinerDetailNewActivity.this.finish();
            }
        });
        // The sticky collect button calls requestCollectBusiness directly, with no showGuestDialog
        // check.
        actionThirdDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送收藏的请求
                requestCollectBusiness();
            }
        });

        //分享事件
        getActionFive(actionFive);
        getActionFive(actionFiveDing);
    }


    /**
     * Returns true when the user is not a guest. For a guest it shows a login prompt and returns
     * false, so the caller stops. Choosing login starts the login screen and then closes all
     * activities through AppManager.
     */
    private boolean showGuestDialog() {
        if (TGJApplication.getInstance().isGuest()) {
            new SimpleDialog.Builder(MinerDetailNewActivity.this)
                    .setMessage("请先登录")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    })
                    .create().show();
            return false;
        }
        return true;
    }

    private void getActionFive(ImageView actionFive1) {
        actionFive1.setVisibility(View.VISIBLE);
        actionFive1.setImageResource(R.mipmap.icon_share_sns);
        // The same handler is set on both the inline and the sticky share buttons. It reads miner,
        // so it does nothing until the detail has loaded.
        actionFive1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (miner == null) {
                    return;
                }
                //分享时离开页面不记录停留时长
                setCanRecordStartTime(false);
                //上报埋点:分享数据
                ApiRequest.requestBuriedPoint(17, mineId);
                // The share link is the base URL plus the Miner's id, with "&env=1" appended when
                // ApiConstants.isCeShiEnv() is true.
                String url = "http://share.example/#/?type=stone&id=";
                String idUrl = url + miner.getId();
                if (ApiConstants.isCeShiEnv()) {
                    idUrl += "&env=1";
                }

                // The description reads as the name followed by "位于" and then the address. A null
                // field is turned into the text "null" by string concatenation.
                String disContent = miner.getName() + "位于" + miner.getAddress();
                // The listener callbacks only log the result, and a cancel does nothing.
                ShareWXUtils.shareToAllPlatform(MinerDetailNewActivity.this, miner.getName(), null, miner.getImage(), disContent, idUrl, mineId, true, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Logger.d("ShareWXUtils onComplete() " + hashMap.toString());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Logger.d("ShareWXUtils onError() " + i + " error=" + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
            }
        });
    }

    /**
     * Renders the header from miner and sends the follow-up requests: ltmine, the notice, and the
     * collect state. It runs every time a Miner is loaded, so each reload resends those requests.
     */
    private void updateClassInfo() {
        if (miner == null) {
            return;
        }
        // The click handler reads miner at click time, so after a reload the map opens with the
        // new coordinates.
        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开地图页
                Intent intent = new Intent(MinerDetailNewActivity.this, MapViewActivity.class);
                intent.putExtra("lat", miner.getLatitude());
                intent.putExtra("lon", miner.getLongitude());
                intent.putExtra("address", miner.getAddress());
                intent.putExtra("name", miner.getName());
                MinerDetailNewActivity.this.startActivity(intent);
            }
        });

        txtNames.setText(miner.getName());
        //地址信息
        txtAddress.setText(miner.getAddress());
        //Banner
        bannerMockData();

        //电话
        txtMobile.setText(miner.getPhone());

        //日产量
        String produceStr = TextUtils.isEmpty(miner.getDaily_production()) ? "" : "日产量" + miner.getDaily_production() + "吨";
        tvDailyProduction.setText(produceStr);

        requestTeacherList();

        //料场公告
        requestgetNoticeInfo();

        //markFragment
        markFragment.getMarkData(miner.getMark());

        //resellerFragment
        resellerFragment.getResellerData(miner, driver_preorderid);

        //标记是否有 open_status 为 0 的规格
        getMineralSpec(miner.getMineral_spec());

        //请求是否已收藏
        requestIsCollect();

        //证照信息
        if (documentFragment != null) {
            documentFragment.setMine_business(miner.getMine_business_verify(), miner.getMine_business_license());
        }

        //认证标识
        String isUser = miner.getIs_user();
        // An empty value hides the badge. The personal and enterprise constants choose their
        // icons, and any other non-empty value shows the badge with its current image.
        if (!TextUtils.isEmpty(miner.getIs_user())) {
            imageIsUser.setVisibility(View.VISIBLE);
            if (AppConstant.IS_USER_PERSONAL.equals(isUser)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_idcard);
            } else if (AppConstant.IS_USER_ENTERPRISE.equals(isUser)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_enterprise);
            }
        } else {
            imageIsUser.setVisibility(View.GONE);
        }

    }

    /**
     * Builds four fragments and four titles in the same order: reseller, mark, notice, document.
     * The pager takes pages from mFragments and both tab bars take labels from mTabEntities, so a
     * new tab must be added to both lists at the same index.
     */
    private void initTabData() {
        //初始化数据
        resellerFragment = new MinerDetailResellerFragment();
        markFragment = new MinerDetailMarkFragment();
        noticeFragment = new MinerDetailNoticeFragment();
        mFragments.add(resellerFragment);
        mFragments.add(markFragment);
        mFragments.add(noticeFragment);
        mTitles.add("购买渠道");
        mTitles.add("料场简介");
        mTitles.add("料场公告");
        mTitles.add("证照信息");
        // Created with mineId, so it has the id even when miner has not loaded yet.
        documentFragment = new MinerDocumentFragment(mineId);
        mFragments.add(documentFragment);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        // Each tab is text only; the two zeros are the icon arguments of TabEntity.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        initTabLayout();


        //刷新数据
        if (miner != null) {
            updateClassInfo();
        } else {
            requestMineDetail();
        }
    }

    /**
     * Lets the share handler stop the next onStop from recording dwell time.
     */
    public void setCanRecordStartTime(boolean isCanRecordStartTime) {
        this.isCanRecordStartTime = isCanRecordStartTime;
    }

    /**
     * Sets up the same tab data and the same selection logic on both bars. Each listener moves the
     * pager and then the other bar, so the bars stay in step.
     */
    private void initTabLayout() {
        tabLayout.setTabData(mTabEntities);
        tabLayout.setTextsize(15);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The bottom background belongs only to the first tab and is hidden on every other
                // tab.
                if (position == 0) {//购买渠道
                    layoutBottomBackground.setVisibility(View.VISIBLE);
                } else {
                    layoutBottomBackground.setVisibility(View.GONE);
                }
                // Only tabs 1 and 2 are reported, as events 19 and 18, each both as a buried point
                // and as a type "1" record; tabs 0 and 3 report nothing.
                if (position == 1) {//料场简介
                    //上报接口
                    ApiRequest.requestBuriedPoint(19, mineId);

                    HashMap<String, String> addRecord = new HashMap<>();
                    addRecord.put("type", "1");
                    addRecord.put("event_id", "19");
                    addRecord.put("parameter_id", mineId);
                    RequestUtils.getInstance().addRecord(addRecord);
                } else if (position == 2) {//料场公告
                    //上报接口
                    ApiRequest.requestBuriedPoint(18, mineId);

                    HashMap<String, String> addRecord = new HashMap<>();
                    addRecord.put("type", "1");
                    addRecord.put("event_id", "18");
                    addRecord.put("parameter_id", mineId);
                    RequestUtils.getInstance().addRecord(addRecord);
                }

                viewPager.setCurrentItem(position);
                tabLayoutDing.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The sticky bar's listener mirrors the inline one. A change to either listener has to be
        // made in both.
        tabLayoutDing.setTabData(mTabEntities);
        tabLayoutDing.setTextsize(15);
        tabLayoutDing.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {//购买渠道
                    layoutBottomBackground.setVisibility(View.VISIBLE);
                } else {
                    layoutBottomBackground.setVisibility(View.GONE);
                }
                if (position == 1) {//料场简介
                    //上报接口
                    ApiRequest.requestBuriedPoint(19, mineId);

                    HashMap<String, String> addRecord = new HashMap<>();
                    addRecord.put("type", "1");
                    addRecord.put("event_id", "19");
                    addRecord.put("parameter_id", mineId);
                    RequestUtils.getInstance().addRecord(addRecord);
                } else if (position == 2) {//料场公告
                    //上报接口
                    ApiRequest.requestBuriedPoint(18, mineId);

                    HashMap<String, String> addRecord = new HashMap<>();
                    addRecord.put("type", "1");
                    addRecord.put("event_id", "18");
                    addRecord.put("parameter_id", mineId);
                    RequestUtils.getInstance().addRecord(addRecord);
                }

                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Returns early if the banner view is not bound. Otherwise it sets the loader, the images from
     * bannerBeanList, a 3000 ms auto-play and the click handling, then starts the banner.
     */
    private void initBannerView() {
        if (bannerPagers == null) return;
        // 设置指示器样式
        bannerPagers.setBannerStyle(2);
        bannerPagers.setImageLoader(new GlideImageLoader());
        // 设置图片集合
        bannerPagers.setImages(bannerBeanList);
        // 设置banner动画效果
        bannerPagers.setBannerAnimation(Transformer.DepthPage);
        // 设置自动轮播
        bannerPagers.isAutoPlay(true);
        // 设置轮播时间
        bannerPagers.setDelayTime(3000);
        // 设置指示器位置（当banner模式中有指示器时）
        bannerPagers.setIndicatorGravity(6);
        bannerPagers.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position indexes bannerBeanList, which holds videos as well as images.
                BannerInfo bannerBean = bannerBeanList.get(position);
                if (UiUtils.getInstance().isVideo(bannerBean.getImageurl())) {
                    Intent intent = new Intent(MinerDetailNewActivity.this, PlayVideoActivity.class);
                    intent.putExtra("videoUrl", bannerBean.getImageurl());
                    intent.putExtra("videoTitle", bannerBean.getTitle());
                    startActivity(intent);
                } else {
                    // Builds the pager list from images only, then finds where the clicked image
                    // sits in it. Example: the banner is [imgA, video, imgB] and position 2 is
                    // clicked; imageUrls is [imgA, imgB] and index becomes 1. With duplicate URLs
                    // the first match wins, and if nothing matches index stays 0.
                    List<String> imageUrls = new ArrayList<>();
                    for (int i = 0; i < bannerBeanList.size(); i++) {
                        BannerInfo bannerData = bannerBeanList.get(i);
                        boolean video = UiUtils.getInstance().isVideo(bannerData.getImageurl());
                        if (!video) {
                            imageUrls.add(bannerData.getImageurl());
                        }
                    }
                    if (imageUrls.size() != 0) {
                        int index = 0;
                        for (int i = 0; i < imageUrls.size(); i++) {
                            if (bannerBean.getImageurl().equals(imageUrls.get(i))) {//找到这个标识的位置
                                index = i;
                                break;
                            }
                        }
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageUrls, index);
                    }
                }
            }
        });
        //轮播
        bannerPagers.start();
    }

    /**
     * The user id is sent only when one is cached. On success with data, miner is replaced and the
     * page is re-rendered. On failure, an error response or null data, the current page is left as
     * it was.
     */
    private void requestMineDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "mine");
        params.put("act", "mine_detail");
        params.put("mineid", mineId);
        String userid = SLBAppCache.getInstance().getUserId();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        showLoadingDialog();
        Api.getDefaultHost().getMineStone(params).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A server-side error is shown with the server's message and no fields change.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                Logger.d("json=Detail=" + JsonUtils.toJson(response.data));

                if (response.data != null) {//矿厂的基本信息更新
                    miner = response.data;
                    updateClassInfo();
                }
            }
        });


    }

    //存在 open_status 为 0 的规格时标记 isOpenStatus
    private void getMineralSpec(List<MineralSpecInfo> mineralSpecInfos) {
        if (mineralSpecInfos == null || mineralSpecInfos.size() <= 0) return;
        for (int i = 0; i < mineralSpecInfos.size(); i++) {
            MineralSpecInfo mineralSpecInfo = mineralSpecInfos.get(i);
            String openStatus = mineralSpecInfo.getOpen_status();
            if (!TextUtils.isEmpty(openStatus)) {
                if ("0".equals(openStatus)) {
                    isOpenStatus = true;
                    break;
                }
            }
        }
    }

    /**
     * Reads miner.getImages() as a JSON array of URL strings. Example: two URLs give two
     * BannerInfo items. An empty string returns at once and leaves the banner as it was. Text that
     * fails to parse, or an empty array, hides the banner.
     */
    private void bannerMockData() {
        if (StringUtils.isEmpty(miner.getImages())) {
            return;
        }
        Logger.d("getImages=" + miner.getImages());
        List<String> imageStringList = null;
        try {
            imageStringList = JsonUtils.fromJson(miner.getImages(), List.class);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        if (imageStringList == null || imageStringList.size() == 0) {
            bannerPagers.setVisibility(View.GONE);
            return;
        }

        List<BannerInfo> bannerArrayList = new ArrayList<>();
        for (int i = 0; i < imageStringList.size(); i++) {
            String urStr = imageStringList.get(i);
            BannerInfo bannerBean = new BannerInfo();
            bannerBean.setImageurl(urStr);
            bannerArrayList.add(bannerBean);
        }
        // Clears and refills the existing list rather than replacing it, so the reference already
        // given to the banner and its click handler stays current.
        bannerBeanList.clear();
        bannerBeanList.addAll(bannerArrayList);
        //广告条
        initBannerView();
    }

    /**
     * Returns null, not an empty list, when there are no banner items; otherwise returns their
     * URLs in banner order.
     */
    private List<String> getBannerImageList() {
        if (bannerBeanList == null || bannerBeanList.size() == 0) {
            return null;
        }
        List<String> imageStringList = new ArrayList<>();
        for (BannerInfo info : bannerBeanList) {
            imageStringList.add(info.getImageurl());
        }
        return imageStringList;
    }


    /**
     * 请求料场信息
     */
    private void requestTeacherList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "mine");
        params.put("act", "ltmine");
        params.put("id", miner.getId());
        showLoadingDialog();
        Api.getDefaultHost().getMineStone(params).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                Logger.d("json=" + JsonUtils.toJson(response.data));
            }
        });
    }

    /**
     * A null list is ignored; otherwise the stone adapter's contents are replaced.
     */
    public void updateListView(List<MineralSpecInfo> mineralSpecInfos) {
        if (mineralSpecInfos != null) {
            stoneListAdapter.clear();
            stoneListAdapter.addAll(mineralSpecInfos);
        }
    }


    /**
     * Uses the same mod/act parameters as the detail request, but through getStockyardNotice, with
     * the response read as StockyardNoticeInfo. Only its notice is passed to the notice fragment.
     */
    private void requestgetNoticeInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "mine");
        params.put("act", "mine_detail");
        params.put("mineid", mineId);
        String userid = SLBAppCache.getInstance().getUserId();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        showLoadingDialog();
        Api.getDefaultHost().getStockyardNotice(params).enqueue(new BaseCallBack<BaseRespose<StockyardNoticeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<StockyardNoticeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<StockyardNoticeInfo>> call, BaseRespose<StockyardNoticeInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                if (response.data != null) {
                    noticeFragment.getNoticeData(response.data.getNotice());
                }
            }
        });
    }


    /**
     * 请求价格表
     */
    private void requestFormInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "mine");
        params.put("act", "mineral_price_form");
        params.put("mineid", mineId);
        showLoadingDialog();
        Api.getDefaultHost().getStockyardPrice(params).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                if (response.data == null) return;
                Logger.d("json=2" + JsonUtils.toJson(response.data));

                if (response.data.getForm() != null && response.data.getForm().size() > 0) {
                    updateListPrice(response.data.getForm());
                }
            }
        });
    }


    /**
     * 采矿点信息的收藏
     */
    private void requestCollectBusiness() {
        showLoadingDialog();
        Api.getDefault(5).requestCollectBusiness(SLBAppCache.getInstance().getUserId(), mineId, collect_type).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("请求失败,请重新尝试!");
                    return;
                }
                //反馈情况
                if (response.success()) {
                    //修改收藏状态
                    getActionThird(actionThird);
                    getActionThird(actionThirdDing);
                }
                //基本提示
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }


    /**
     * Reads the collected state back from the icon. It compares the current drawable's
     * ConstantState with a freshly loaded icon_collect1, relying on both coming from the same
     * resource. A match switches to icon_collect2, and anything else switches to icon_collect1.
     * The view must already have a drawable.
     */
    private void getActionThird(ImageView actionThird) {
        Drawable.ConstantState state3 = actionThird.getDrawable().getCurrent().getConstantState();
        Drawable drawable = ContextCompat.getDrawable(MinerDetailNewActivity.this, R.mipmap.icon_collect1);
        Drawable.ConstantState state4 = drawable.getConstantState();
        if (state3.equals(state4)) {
            actionThird.setImageResource(R.mipmap.icon_collect2);
        } else {
            actionThird.setImageResource(R.mipmap.icon_collect1);
        }
    }


    /**
     * Skipped when there is no id. is_collect 0 or 1 sets both icons to the matching image, and
     * any other value, a failure or null data leaves them unchanged.
     */
    private void requestIsCollect() {
        if (TextUtils.isEmpty(mineId)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("type", "" + collect_type);
        params.put("item_id", mineId);
        Api.getDefault(5).requestIsCollect(params).enqueue(new BaseCallBack<BaseRespose<CollectInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CollectInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CollectInfo>> call, BaseRespose<CollectInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null) return;
                if (response.success()) {
                    if (response.data != null) {
                        int isCollect = response.data.getIs_collect();
                        if (isCollect == 0) {
                            actionThird.setImageResource(R.mipmap.icon_collect1);
                            actionThirdDing.setImageResource(R.mipmap.icon_collect1);
                        } else if (isCollect == 1) {
                            actionThird.setImageResource(R.mipmap.icon_collect2);
                            actionThirdDing.setImageResource(R.mipmap.icon_collect2);
                        }
                    }
                }
            }
        });
    }

    /**
     * A null list is ignored; otherwise the price adapter's contents are replaced.
     */
    public void updateListPrice(List<StonePriceInfo> stonePriceInfos) {
        if (stonePriceInfos != null) {
            stockyardPriceListAdapter.clear();
            stockyardPriceListAdapter.addAll(stonePriceInfos);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this request/result code pair with a true "isVerify" extra tells the document
        // fragment that verification succeeded.
        if (requestCode == 341 && resultCode == 231 && intent != null && intent.getBooleanExtra("isVerify", false)) {
            if (documentFragment != null) {
                documentFragment.verifySuccess();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, RESULT_OK is set first when hasUpdate is true, and then the activity finishes;
        // the key event is still passed to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (hasUpdate){
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miner_detail_new;
    }

    /**
     * Reads mFragments and mTitles directly. getCount follows mFragments, so mTitles must be at
     * least as long as it or getPageTitle goes out of range.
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
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
