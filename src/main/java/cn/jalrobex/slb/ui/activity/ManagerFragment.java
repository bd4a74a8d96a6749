/*
 * Runs the app's home tab. It fills two banners, several image slots, a rotating notice line, a
 * service-notification list and tabbed news pages from server calls, and it tracks the device
 * location. It also runs a startup sequence of checks, each of which may open a dialog before it
 * hands on to the next. The sequence runs from checkLatestVersion through getRecommend,
 * getNotification, checkUserPrivate, initLoginInfo, checkNeedRepay, getShowDialog, the
 * abnormal-order, destination, miner and red-packet checks and checkIsInorder, and ends at the
 * popup advert; dialog activities resume it through onActivityResult. Many requests raise a
 * per-request ChangeToken flag when the server answers errid 402, and an EVENT_CHANGE_TOKEN event
 * naming this class replays every flagged request. Timers post to MyHandler, so notice rotation
 * and periodic location upload run their view and state changes on the main thread.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.apk.AppInnerDownLoder;
import cn.jalrobex.slb.bean.AbnormalOrderBean;
import cn.jalrobex.slb.bean.BannerImageInfo;
import cn.jalrobex.slb.bean.ChangeDestinationBean;
import cn.jalrobex.slb.bean.ChangePageInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.InfomationBean;
import cn.jalrobex.slb.bean.InorderBean;
import cn.jalrobex.slb.bean.LatestVersionInfo;
import cn.jalrobex.slb.bean.LoginPhoneInfo;
import cn.jalrobex.slb.bean.MainMessage;
import cn.jalrobex.slb.bean.MinerOrderBean;
import cn.jalrobex.slb.bean.NeedRepayBean;
import cn.jalrobex.slb.bean.OrderPrdgressBean;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.bean.RecommendData;
import cn.jalrobex.slb.bean.ServiceNotificationInfo;
import cn.jalrobex.slb.bean.UploadLocationInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.jpush.ExampleUtil;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.integral.InregralMainActivity;
import cn.jalrobex.slb.ui.activity.miner.MinerDetailNewActivity;
import cn.jalrobex.slb.ui.activity.preorder.DriverPreorderDetailActivity;
import cn.jalrobex.slb.ui.activity.preorder.dahu.DahuPreorderListActivity;
import cn.jalrobex.slb.ui.activity.preorder.findcar.FindCarListActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderListByReceiverActivity;
import cn.jalrobex.slb.ui.activity.recommend.RecommendActivity;
import cn.jalrobex.slb.ui.activity.setting.BindPhoneByPaActivity;
import cn.jalrobex.slb.ui.activity.setting.VerifyBankCardByPaActivity;
import cn.jalrobex.slb.ui.adapter.ServiceNotificationHomeAdapter;
import cn.jalrobex.slb.ui.adapter.ViewPagerImageAdapter;
import cn.jalrobex.slb.ui.weight.AccountAbnormalDialog;
import cn.jalrobex.slb.ui.weight.GlideImageLoader;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.ui.weight.SlidingTabLayout;
import cn.jalrobex.slb.ui.weight.ViewPagerForScrollView;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.LoginOut;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.VersionCheckUtils;
import cn.jalrobex.slb.utils.VersionUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.base.BaseFragmentStateAdapter;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BannerInfo;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.NetWorkUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.ViewPagerFixed;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Home fragment and click dispatcher for its tiles. Its state is the views bound below plus flags
 * and cached server values that the request callbacks write and the later steps of the startup
 * sequence read.
 */
public class ManagerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.layout_student)
    LinearLayout layoutStudent;//司机
    @BindView(R.id.svData)
    ScrollView svData;
    @BindView(R.id.layout_signin)
    RelativeLayout layoutSignin;
    @BindView(R.id.banner)
    Banner bannerPagers;
    @BindView(R.id.layout_joinorder)
    LinearLayout layoutJoinOrder;
    @BindView(R.id.layout_findcar)
    LinearLayout layoutFindCar;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_slsc)
    RelativeLayout layoutSLSC;
    @BindView(R.id.layout_feedback)
    RelativeLayout layoutFeedBack;
    @BindView(R.id.txt_message)
    MarqueeTextView txtMessage;
    @BindView(R.id.rayout_message)
    RelativeLayout layoutMessage;
    @BindView(R.id.layout_image_viewPage)
    RelativeLayout layoutImageViewPage;
    @BindView(R.id.image_viewpager)
    ViewPagerFixed imageViewpager;
    @BindView(R.id.banner2)
    Banner bannerPagers2;
    @BindView(R.id.image_shouye2)
    ImageView imageViewSY2;
    @BindView(R.id.image_shouye1)
    ImageView imageViewSY1;
    @BindView(R.id.image_shouye8)
    ImageView imageShouye8;
    @BindView(R.id.image_shouye5)
    ImageView imageShouye5;
    @BindView(R.id.image_shouye6)
    ImageView imageShouye6;
    @BindView(R.id.layout_bill)
    RelativeLayout layoutBill;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.guideGroup)
    LinearLayout guideGroup;
    @BindView(R.id.tv_show_message)
    TextView tvShowMessage;
    @BindView(R.id.image_banner_recommend)
    ImageView imageBannerRecommend;
    @BindView(R.id.rl_all_notification)
    ImageView rlAllNotification;
    /**
     * Pinned copy of the news tabs; the scroll listener in initView shows it and hides tabLayout
     * once the news header scrolls near the top of the screen.
     */
    @BindView(R.id.tab_layout_ding)
    SlidingTabLayout tabLayoutDing;
    /**
     * News tabs inside the scroll view; initInfomation binds this tab layout and tabLayoutDing to
     * the same viewPager.
     */
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.ll_infomation)
    LinearLayout llInfomation;
    @BindView(R.id.ll_infomation_ding)
    LinearLayout llInfomationDing;
    @BindView(R.id.img_order_progress)
    ImageView imgOrderProgress;
    @BindView(R.id.ll_service_notification)
    LinearLayout llServiceNotification;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;

    /**
     * Minimum gap in milliseconds between two accepted taps on layout_student, applied through
     * mInterval in onClick.
     */
    private static final long DEFAULT_INTERVAL = 2000;
    /**
     * Milliseconds between pages, used both for Banner auto-play and for the self-reposting
     * MSG_CHANGE_IMAGE_VIEWPAGER loop in MyHandler.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * REQUEST_CODE_CONTACT is also the permission request code used by isStartPermissions.
     */
    private static final int REQUEST_ADVERT = 105;
    public static final int REQUEST_CODE_CONTACT = 99;
    private static final int REQUEST_CONFIRMONEORDER = 101;
    private static final int REQUEST_CONFIRMORDER = 102;
    public static final int REQUEST_MINE_SIGNED = 98;
    public static final int REQUEST_PRIVATE = 100;
    private static final int REQUEST_RECEIVEREDPACK = 104;
    private static final int REQUEST_SELECT_LOCATION = 103;
    /**
     * Holds the pop_up value from the last device-info response; a true value is what opens the
     * verification-code dialog.
     */
    private boolean popUp;
    /**
     * Replaced wholesale by each successful top-banner response, so it may be the list object that
     * the server call returned.
     */
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    private List<ServiceNotificationInfo> notificationList = new ArrayList<>();
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private boolean fromLogin = false;
    /**
     * Start mode set through getData and forced to "0" by uploadInfoRequest; refreshStart treats
     * "1" as tab-data-only and any other value as a full restart from the version check.
     */
    private String type;
    /**
     * Current main tab index as a string, updated from EVENT_CURTAB; getTabDialog loads tab data
     * only while it is "0".
     */
    private String curTab = "0";
    /**
     * Each boolean named ...ChangeToken works the same way: the matching request sets it to true
     * when the response has errid 402 and resets it on any other response, and onMessageEvent
     * re-issues that request when EVENT_CHANGE_TOKEN arrives.
     */
    private boolean bannerChangeToken = false;
    private boolean MLHDChangeToken = false;
    /**
     * Gate for the popup advert (typeMLHD "7"); onVisible sets it and onHidden clears it, so an
     * advert response that arrives while the fragment is hidden is dropped.
     */
    private boolean isCanDialog = true;
    private boolean bannerImageChangeToken = false;
    /**
     * Written by every successful requestMainMessage response before its emptiness check, so it
     * holds the data of whichever message type answered last; initNotificationMessage and its
     * click handler read it.
     */
    private List<MainMessage> mainMessageList = new ArrayList<>();
    private ServiceNotificationHomeAdapter notificationAdapter;
    private boolean recommendChangeToken = false;
    /**
     * Message codes for MyHandler: notice rotation, image pager auto-advance and periodic location
     * upload.
     */
    private final int MSG_CHANGE_SHOW_MESSAGE = 1;
    private final int MSG_CHANGE_IMAGE_VIEWPAGER = 2;
    private final int MSG_UPLOAD_LOCATION = 3;
    /**
     * Timer for the notice rotation; the location upload timer is held in uploadTimer.
     */
    private Timer timer;
    /**
     * Fires MSG_UPLOAD_LOCATION once a minute; uploadLocationInfo creates it and cancelTimer stops
     * it.
     */
    private Timer uploadTimer;
    /**
     * Last address, latitude and longitude from the location SDK or from EVENT_UPLOAD_LOCATION,
     * kept as strings; an empty latitude or longitude blocks uploads.
     */
    private String address;
    private String lat;
    private String lon;
    /**
     * Created in initView; the timers and initViewPage post to it, so they must not run before
     * initView.
     */
    private MyHandler mHandler;
    /**
     * Click targets for image slots 5, 6 and 8, filled by requestMLHD; they stay null until the
     * matching type has answered.
     */
    private String link5;
    private String link6;
    private String link8;
    //资讯展示
    private BaseFragmentStateAdapter fragmentAdapter;
    private List<Fragment> mNewsFragmentList = new ArrayList<>();
    private boolean firstHome = false;
    long currentClickTime = System.currentTimeMillis();
    /**
     * Time of the last accepted layout_student tap; its initial value of 0 lets the first tap
     * through.
     */
    private long mLastClickTime = 0;
    private long mInterval = DEFAULT_INTERVAL;
    private boolean allowPayedChangeToken = false;
    private boolean uploadLocationChangeToken = false;
    private boolean privateChangeToken = false;
    private boolean signUserChangeToken = false;
    private boolean needRepayChangeToken = false;
    private boolean destinationChangeToken = false;
    private boolean checkMinerChangeToken = false;
    private boolean checkRedpackChangeToken = false;
    private boolean uploadPhotoChangeToken = false;
    private boolean checkIsInorderChangeToken = false;
    private boolean checkVersionChangeToken = false;
    private boolean dismissUpgradeChangeToken = false;
    /**
     * Update mode from the version response; 10 is the neutral value that compareVerSionCode
     * restores. onStart re-runs the version check on every start while it is 1, and 2 skips the
     * version comparison.
     */
    private int is_force = 10;
    /**
     * Download URL from the latest-version response, passed to AppInnerDownLoder when a fresh
     * download is needed.
     */
    private String apk_url;
    /**
     * Installed version number from VersionUtil, sent as verint and compared with version_int.
     */
    private int curVersion;
    /**
     * Server version number; compareVerSionCode sets it and the download decisions use it.
     * versionInt is set earlier, in checkLatestVersion, and only reqDismissUpgrade uses it.
     */
    private int version_int;
    /**
     * Path and version of a previously downloaded package, read from preferences by
     * showUpdateDialog and compared in getApkUrl.
     */
    private String downApkUrl;
    private int dowmApkVersion;
    private int versionInt;
    private boolean newsTypeChangeToken = false;
    /**
     * Whether the server reports an order in progress; it drives the visibility of the animated
     * progress entry.
     */
    private boolean in_progress = false;/*是否有进行中的订单*/
    private boolean InprogressChangeToken = false;
    private boolean updateRegIDChangeToken = false;

    /**
     * Registers with EventBus only when the bus reports no subscriber for the ManagerFragment
     * event type; a failed register is swallowed, so the fragment then receives no events.
     */
    @Override
    public void initPresenter() {
        if (!EventBus.getDefault().hasSubscriberForEvent(ManagerFragment.class)) {
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else {
            return;
        }
    }

    @Override
    protected void initView() {
        // The handler must exist before any request or timer below can post to it.
        mHandler = new MyHandler(this);
        // Drivers get the join-order tile in place of the find-car tile; other roles keep the
        // layout defaults.
        if (SLBAppCache.getInstance().isDriver()) {
            layoutFindCar.setVisibility(View.GONE);
            layoutJoinOrder.setVisibility(View.VISIBLE);
        }
        layoutStudent.setOnClickListener(this);
        layoutSignin.setOnClickListener(this);
        layoutFindCar.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutBill.setOnClickListener(this);
        layoutFeedBack.setOnClickListener(this);
        layoutSLSC.setOnClickListener(this);
        layoutJoinOrder.setOnClickListener(this);
        rlAllNotification.setOnClickListener(this);
        imgOrderProgress.setOnClickListener(this);
        imageBannerRecommend.setOnClickListener(this);
        setTitle();
        // The top-banner request is wrapped so that an exception while it is set up does not abort
        // the rest of initView.
        try {
            bannerMockData();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        //二手车
        imageViewSY1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MineActiveListByTActivity.class);
            }
        });
        //车队
        imageViewSY2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DriverActiveListActivity.class);
            }
        });
        // Slot 5 records buried point 3 before it opens its link; the link is null until
        // requestMLHD has filled it for type "5".
        imageShouye5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequest.requestBuriedPoint(3, "");
                startWebViewActiviy(link5, false, "石料帮");
            }
        });
        //红包活动
        imageShouye6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebViewActiviy(link6, false, "石料帮");
            }
        });
        imageShouye8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebViewActiviy(link8, true, "贞观票据");
            }
        });
        // Sticky-header switch: once the on-screen top of llInfomation is above 50 px, the pinned
        // tabs replace the in-scroll tabs, and below that the swap is reversed. The visibility
        // checks keep this from resetting the views on every scroll event.
        svData.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // loc[1] receives the view's y position in screen pixels from getLocationOnScreen.
                int [] loc = new int[2];
                llInfomation.getLocationOnScreen(loc);
                if (loc[1] < 50) {
                    if (llInfomationDing.getVisibility() == View.GONE) {
                        llInfomationDing.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (llInfomationDing.getVisibility() == View.VISIBLE) {
                        llInfomationDing.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //主页公告、车队、二手车 type 消息类型 0：公告 1：货源信息 2：车队信息 3：二手车
        //data 类型 0 -- 首页公告 1-- 下单页面 2 -- 找车页面  3 二手车 4 服务通知
        requestMainMessage("0");
        requestMainMessage("2");
        requestMainMessage("3");
        // typeMLHD is read inside the requestMLHD callback when the response arrives, so it must
        // still hold "6" then for the red-packet link to be stored.
        typeMLHD = "6";
        requestMLHD();
        // Starts location only when permission is already granted; uploadInfoRequest below reads
        // whatever lat and lon hold at that moment.
        startLocation();
        uploadInfoRequest();

    }

    /**
     * Opens the in-app web page with its url, title and share flag as intent extras.
     */
    private void startWebViewActiviy(String url, boolean isShare, String title) {
        Intent intent = new Intent(getContext(), WebViewActiviy.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", isShare);
        startActivity(intent);
    }

    /**
     * Opens the mine detail page keyed by the mineId extra.
     */
    private void startMinerDetail(String mineId) {
        Intent intent = new Intent(getContext(), MinerDetailNewActivity.class);
        intent.putExtra("mineId", mineId);
        startActivity(intent);
    }

    private void setTitle() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_manager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Posts EVENT_DATA_TRUCKTYPE_LIST on every start. While is_force is 1, the version check also
     * repeats on every start, without the hot-launch skip that refreshStart applies.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_DATA_TRUCKTYPE_LIST, null));
        if (1 == is_force) {
            checkLatestVersion(false);
        } else {
            if (!TextUtils.isEmpty(curTab)) {
                if ("0".equals(curTab)) {
                }
            }
        }
    }

    private void onStartRequest() {
        requestMainMessage("4");
        requestNewsType();
    }

    /**
     * Loads the home-tab data, meaning service notifications (type "4"), news categories and the
     * in-progress order, and does so only while curTab is "0".
     */
    private void getTabDialog() {
        Log.e("HomeTab", "getTabDialog");
        if (!TextUtils.isEmpty(curTab)) {
            if ("0".equals(curTab)) {
                requestMainMessage("4");
                requestNewsType();
                requestOrderInprogress();
            }
        }
    }

    /**
     * Only checks coarse location permission and does not ask for it here; without the grant, no
     * location updates start and lat and lon stay unset unless an event supplies them.
     */
    private void startLocation() {
        if (getActivity() == null) {
            return;
        }
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            //已经获取定位权限
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location request code comes from PublishNewsActivity; initLocationSDK is called
        // whatever the grant result, and its null check on mlocationClient keeps it from starting
        // twice.
        if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        } else if (requestCode == REQUEST_CODE_CONTACT) {
            // Storage permission asked for by isStartPermissions; once it is granted, getApkUrl
            // either downloads apk_url or installs the cached file at downApkUrl.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限申请
                if (TextUtils.isEmpty(apk_url)) {
                    ToastUitl.showLong("下载地址不能为空!");
                } else {
                    getApkUrl(downApkUrl);
                }
            }
        }

    }

    /**
     * Fetches the top banner list (type "0") from the server. A 402 raises the retry flag, and a
     * successful non-empty list goes to initBannerView as bannerType 1 with scrollType 1, which
     * means auto-play every DELAY_TIME.
     */
    private void bannerMockData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "image");
        map.put("act", "mainpage_pic");
        map.put("type", "0");
        Api.getDefaultHost().getBanner(map).enqueue(new BaseCallBack<BaseRespose<List<BannerInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BannerInfo>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BannerInfo>>> call, BaseRespose<List<BannerInfo>> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                }
                if (402 == respose.errid) {
                    bannerChangeToken = true;
                    return;
                }
                bannerChangeToken = false;
                if (!respose.success()) {
                    return;
                }
                bannerBeanList = respose.data;
                if (bannerBeanList == null || bannerBeanList.size() == 0) {
                    return;
                }
                initBannerView(1, bannerPagers, bannerBeanList, 1);
            }
        });
    }

    /**
     * Clears the current bannerBeanList object in place and fills it with three fixed entries that
     * carry only an image URL and no type, link or id.
     */
    private void mockBanner() {
        List<BannerInfo> list = new ArrayList<>();
        BannerInfo info = new BannerInfo();
        info.setImageurl("https://cdn.example/public/uploads/mainpage/a.jpg");
        list.add(info);
        BannerInfo info1 = new BannerInfo();
        info1.setImageurl("https://cdn.example/public/uploads/mainpage/b.jpg");
        list.add(info1);
        BannerInfo info2 = new BannerInfo();
        info2.setImageurl("https://cdn.example/public/uploads/mainpage/c.jpg");
        list.add(info2);
        bannerBeanList.clear();
        bannerBeanList.addAll(list);
    }

    /**
     * 请求3，4，5，6Banner图
     */
    private String typeMLHD;

    /**
     * Fetches the images for the slot in typeMLHD and uses only the first entry. An entry with an
     * empty image URL leaves the slot untouched.
     */
    private void requestMLHD() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "image");
        map.put("act", "mainpage_pic");
        map.put("type", typeMLHD);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getBanner(map).enqueue(new BaseCallBack<BaseRespose<List<BannerInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BannerInfo>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BannerInfo>>> call, BaseRespose<List<BannerInfo>> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                }
                if (402 == respose.errid) {
                    MLHDChangeToken = true;
                    return;
                }
                MLHDChangeToken = false;
                if (!respose.success() || respose.data == null || respose.data.size() <= 0) {
                    return;
                }
                BannerInfo info = respose.data.get(0);
                if (info == null) {
                    return;
                }
                if (StringUtils.isEmpty(info.getImageurl())) {
                    return;
                }
                // Types "3" and "4" only load images here; requestMainMessage decides whether
                // those slots are visible.
                if ("3".equals(typeMLHD)) {
                    Glide.with(getActivity()).load(ApiConstants.getOldImageUrl(info.getImageurl())).into(imageViewSY1);
                } else if ("4".equals(typeMLHD)) {
                    Glide.with(getActivity()).load(ApiConstants.getOldImageUrl(info.getImageurl())).into(imageViewSY2);
                } else if ("5".equals(typeMLHD)) {
                    if (!TextUtils.isEmpty(info.getImageurl())) {
                        imageShouye5.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(ApiConstants.getOldImageUrl(info.getImageurl())).into(imageShouye5);
                        link5 = info.getLink();
                    }
                } else if ("6".equals(typeMLHD)) {
                    if (!TextUtils.isEmpty(info.getImageurl())) {
                        link6 = info.getLink();
                        SLBAppCache.getInstance().setRedpackLink(link6);
                    }
                } else if ("7".equals(typeMLHD)) {//弹框广告
                    if (TextUtils.isEmpty(info.getImageurl()) || !isCanDialog) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), HomePageAdvertDialog.class);
                    intent.putExtra("imageurl", info.getImageurl());
                    intent.putExtra("link", info.getLink());
                    intent.putExtra("image_id", info.getImage_id());
                    startActivityForResult(intent, REQUEST_ADVERT);
                } else if ("8".equals(typeMLHD)) {
                    if (TextUtils.isEmpty(info.getImageurl())) {
                        return;
                    }
                    imageShouye8.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(ApiConstants.getOldImageUrl(info.getImageurl())).into(imageShouye8);
                    link8 = info.getLink();
                }
            }
        });
    }

    /**
     * Refreshes the user profile each time the fragment becomes visible and allows the advert
     * popup again.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        requestUserInfo();
        isCanDialog = true;
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        isCanDialog = false;
    }

    /**
     * A marquee only scrolls on a single-line view that is selected, or focused, with horizontal
     * scrolling on; MAX_VALUE as the repeat limit keeps it looping.
     */
    public void showMainMessage(String message) {
        layoutMessage.setVisibility(View.GONE);
        txtMessage.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        txtMessage.setFocusable(true);
        txtMessage.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtMessage.setSingleLine();
        txtMessage.setFocusableInTouchMode(true);
        txtMessage.setHorizontallyScrolling(true);
        txtMessage.setSelected(true);
        txtMessage.setText(message);
    }

    /**
     * Both the second banner and the image pager are hidden before the request, so they stay
     * hidden when it fails or returns no images. auto_play is passed as scrollType: 0 keeps the
     * banner still and 1 scrolls it.
     */
    private void bannerImageData() {
        bannerPagers2.setVisibility(View.GONE);
        layoutImageViewPage.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "image");
        map.put("act", "image_order");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getBannerImage(map).enqueue(new BaseCallBack<BaseRespose<BannerImageInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BannerImageInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BannerImageInfo>> call, BaseRespose<BannerImageInfo> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                }
                if (!respose.success()) {
                    return;
                }
                if (402 == respose.errid) {
                    bannerImageChangeToken = true;
                    return;
                }
                bannerImageChangeToken = false;
                BannerImageInfo data = respose.data;
                if (data == null) {
                    return;
                }
                List<BannerInfo> bannerBeanList = data.getImages();
                if (bannerBeanList == null || bannerBeanList.size() == 0) {
                    return;
                }
                bannerPagers2.setVisibility(View.VISIBLE);
                initBannerView(2, bannerPagers2, bannerBeanList, respose.data.getAuto_play());
            }
        });
    }

    //主页公告、车队、二手车 type 消息类型 0：公告 1:货源信息 2：车队信息 3：二手车
    private void requestMainMessage(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "mainpage_message");
        map.put("type", type);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getMainMessage1(map).enqueue(new BaseCallBack<BaseRespose<List<MainMessage>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<MainMessage>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<MainMessage>>> call, BaseRespose<List<MainMessage>> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                }
                if (!respose.success()) {
                    return;
                }
                mainMessageList = respose.data;
                if (mainMessageList == null || mainMessageList.size() == 0) {
                    return;
                }
                if ("0".equals(type)) {
                    showMainMessage1(mainMessageList);
                } else if ("2".equals(type)) {
                    if (SLBAppCache.getInstance().isDriver()) {
                        imageViewSY2.setVisibility(View.VISIBLE);
                    }
                } else if ("3".equals(type)) {
                    imageViewSY1.setVisibility(View.VISIBLE);
                } else if ("4".equals(type)) {//服务通知
                    initNotificationMessage();
                }
            }
        });
    }

    /**
     * Shows the animated recommendation banner when the server says so, then continues the
     * sequence with getNotification. Only a transport failure or a response with data continues;
     * an unsuccessful or empty answer stops the sequence here, and a 402 waits for replay. With no
     * user id nothing is sent and getNotification is not reached from here.
     */
    private void getRecommend() {
        if (TextUtils.isEmpty(SLBAppCache.getInstance().getUserId())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefault(5).getRecommendShow(map).enqueue(new BaseCallBack<BaseRespose<RecommendData>>() {
            @Override
            public void onFailure(Call<BaseRespose<RecommendData>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                getNotification();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<RecommendData>> call, BaseRespose<RecommendData> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    return;
                }
                if (402 == respose.errid) {
                    recommendChangeToken = true;
                    return;
                }
                recommendChangeToken = false;
                if (!respose.success()) {
                    return;
                }
                RecommendData data = respose.data;
                if (data == null) {
                    return;
                }
                boolean isShow = data.isIs_show();
                if (isShow) {
                    imageBannerRecommend.setVisibility(View.VISIBLE);
                    String img = data.getImg();
                    Glide.with(getActivity()).asGif().load(img).into(imageBannerRecommend);
                } else {
                    imageBannerRecommend.setVisibility(View.GONE);
                }
                getNotification();
            }
        });
    }

    /**
     * The previous timer is cancelled, so only one rotation runs at a time. Every 5 s a random
     * message from the given list is posted to the handler, because TimerTask runs off the main
     * thread. MyHandler alternates between showing the new text and hiding the view, so a message
     * is up for 5 s and then hidden for 5 s.
     */
    private void showMainMessage1(List<MainMessage> mainMessageList) {
        if (mainMessageList == null || mainMessageList.size() == 0) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // A new Random on each tick picks index 0 to size-1; with 3 messages a tick may
                // pick 0, 1 or 2, and repeats are possible.
                int index = new Random().nextInt(mainMessageList.size());
                Message message = new Message();
                message.what = MSG_CHANGE_SHOW_MESSAGE;
                message.obj = mainMessageList.get(index).message;
                mHandler.sendMessage(message);
            }
        }, 5000, 5000);
    }

    /**
     * Starts or restarts the upload timer: the first tick fires at once (delay 0) and then every
     * 60 000 ms. Each tick makes uploadLocation run on the main thread, and it reads the current
     * lat and lon at that time.
     */
    private void uploadLocationInfo() {
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lon)) {
            return;
        }
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
        uploadTimer = new Timer();
        uploadTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = MSG_UPLOAD_LOCATION;
                mHandler.sendMessage(message);
            }
        }, 0, 1000 * 60);
    }

    /**
     * Removes every pending handler message, including the image pager loop, and cancels both
     * timers.
     */
    private void cancelTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Timers are nulled after cancel, because a cancelled Timer cannot be scheduled again and
        // the next schedule call creates a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (uploadTimer != null) {
            uploadTimer.cancel();
            uploadTimer = null;
        }
    }

    /**
     * Builds a new adapter over mainMessageList each time; a tapped row opens the notice detail
     * for that position's id.
     */
    private void initNotificationMessage() {
        llServiceNotification.setVisibility(View.VISIBLE);
        notificationAdapter = new ServiceNotificationHomeAdapter(getActivity(), mainMessageList);
        recyclerView.setAdapter(notificationAdapter);
        notificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                startNoticeDetailActivity(mainMessageList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * scrollType 0 disables auto-play and 1 enables it with DELAY_TIME. Any other value leaves the
     * Banner's own setting. bannerType 1 sends clicks to onClickBannerView and any other value to
     * onClickBannerView2.
     */
    private void initBannerView(int bannerType, final Banner banner, final List<BannerInfo> bannerBeanList, int scrollType) {
        if (banner == null) {
            return;
        }
        if (0 == scrollType) {//不滚动
            banner.isAutoPlay(false);
        } else if (1 == scrollType) {//左右滚动
            //设置自动轮播，默认为true
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(DELAY_TIME);
        }
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader(10));
        //设置图片集合
        banner.setImages(bannerBeanList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        // Outline clipping needs API 21; older devices show square corners. The outline is
        // recomputed from the view's current size with a 10 px radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            banner.setClipToOutline(true);
        }
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (1 == bannerType) {
                    onClickBannerView(bannerBeanList.get(position));
                } else {
                    onClickBannerView2(bannerBeanList.get(position));
                }

            }
        });
        //启动轮播,使用setBannerStyle后必须执行此方法，且是最后一个执行
        banner.start();
    }

    /**
     * Records click event 1 with the image id, then routes by image_type: "1" opens the notice
     * detail, "2" opens the link in the web view, "3" opens the mine detail, and "0" or any other
     * value opens nothing. An empty image_type returns after the click record and skips the buried
     * point at the end.
     */
    private void onClickBannerView(BannerInfo info) {
        if (info == null) {
            return;
        }
//        type为1:点击事件 2:展示事件 eventID为 1  云图片顶部(首页)   parameter_id 传 图片ID(image_id)
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("event_id", "1");
        map.put("parameter_id", info.getImage_id());
        RequestUtils.getInstance().addRecord(map);
        String image_type = info.getImage_type();
        //图片类型(0默认图片  1文章链接  2外链  3矿地)
        if (TextUtils.isEmpty(image_type)) {
            return;
        }
        if ("1".equals(image_type)) {//1文章链接
            startNoticeDetailActivity(info.getId());
        } else if ("2".equals(image_type)) {//2外链
            startWebViewActiviy(info.getLink(), false, "石料帮");
        } else if ("3".equals(image_type)) {
            startMinerDetail(info.getMineid());
        }
        //广告位点击
        ApiRequest.requestBuriedPoint(1, info.getImage_id());
    }

    /**
     * Routes second-banner clicks by numeric type. 4 records event 2 and opens the driver activity
     * list. 5 records event 3 and opens its link. 6 opens its link. 8 opens its link with sharing.
     * Other types do nothing.
     */
    private void onClickBannerView2(BannerInfo info) {
        if (info == null) {
            return;
        }
        int type = info.getType();
        if (5 == type) {//	五联单
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("event_id", "3");
            RequestUtils.getInstance().addRecord(map);
        }
        if (4 == type) {
//        type为1:点击事件 2:展示事件   eventID为2  最新动态  9   推荐车辆  10   推荐货源    parameter_id 类型需要直接传文字不用给ID
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("event_id", "2");
            RequestUtils.getInstance().addRecord(map);
            startDriverActiveListActivity();
        } else if (5 == type || 6 == type || 8 == type) {//外链
            boolean isShare = false;
            if (8 == type) {
                isShare = true;
            }
            startWebViewActiviy(info.getLink(), isShare, "石料帮");
        }
    }

    /**
     * 资讯展示
     */
    private void initInfomation(final List<InfomationBean> newsTypeList) {
        List<String> mNewsTitleList = new ArrayList<>();
        mNewsFragmentList.clear();
        mNewsTitleList.clear();
        for (InfomationBean i : newsTypeList) {
            mNewsTitleList.add(i.getType());
        }
        for (int i = 0; i < mNewsTitleList.size(); i++) {
            //每个标题对应一个资讯列表页
            mNewsFragmentList.add(createMessageListFragments(mNewsTitleList.get(i), newsTypeList.get(i).getId()));
        }
        fragmentAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), mNewsFragmentList, mNewsTitleList);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("event_id", "24");
                // A category with a null or empty id is recorded with parameter_id "0".
                if (newsTypeList.get(position).getId() != null && !newsTypeList.get(position).getId().isEmpty()) {
                    map.put("parameter_id", newsTypeList.get(position).getId());
                } else {
                    map.put("parameter_id", "0");
                }
                RequestUtils.getInstance().addRecord(map);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The pager is first set to the in-scroll tab's index and then to the pinned tab's index,
        // so the pinned layout's current tab wins.
        viewPager.setCurrentItem(tabLayout.getCurrentTab());
        viewPager.setCurrentItem(tabLayoutDing.getCurrentTab());
        tabLayoutDing.setViewPager(viewPager);
        tabLayoutDing.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                tabLayoutDing.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Each news page gets its category title and id as the TYPE and ID arguments.
     */
    private InfomationFragment createMessageListFragments(String title, String id) {
        InfomationFragment fragment = new InfomationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", title);
        bundle.putString("ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the notice detail keyed by the notice_id extra.
     */
    private void startNoticeDetailActivity(String noticeId) {
        Intent intent = new Intent(getContext(), ServiceNotificationDetailActivity.class);
        intent.putExtra("notice_id", noticeId);
        startActivity(intent);
    }

    /**
     * Unregisters from the bus and stops the timers and pending handler messages when the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelTimer();
    }

    //事件接收方法名是任意的,用@Subscribe注解,参数是要订阅的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        if (event.code == 4) {
            setTitle();
        }
        if (event.code == MessageEvent.EVENT_UPDATE_USERINFO) {
            setTitle();
        }
        if (event.code == 12) {
            checkLatestVersion(false);
        }
        if (event.code == 17) {
            refreshStart();
        }
        if (event.code == MessageEvent.EVENT_CURTAB) {
            curTab = event.message;
        }
        if (event.code == 14) {
            firstHome = true;
        }
        if (event.code == MessageEvent.EVENT_UPLOAD_LOCATION) {
            // Coordinates from elsewhere in the app replace lat and lon and restart the one-minute
            // upload timer.
            UploadLocationInfo data = (UploadLocationInfo) event.data;
            if (data == null) {
                return;
            }
            lat = data.getLatitude();
            lon = data.getLongitude();
            uploadLocationInfo();
        }
        // Replay only runs when the event message contains this class's full name. Each replayed
        // request picks the sequence up again from its own step.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(getClass().getName())) {
                if (bannerChangeToken) {
                    bannerMockData();
                }
                if (MLHDChangeToken) {
                    requestMLHD();
                }
                if (bannerImageChangeToken) {
                    bannerImageData();
                }
                if (recommendChangeToken) {
                    getRecommend();
                }
                if (allowPayedChangeToken) {
                    allowPayed();
                }
                if (uploadLocationChangeToken) {
                    uploadLocation();
                }
                if (privateChangeToken) {
                    checkUserPrivate();
                }
                if (signUserChangeToken) {
                    userSignRequest();
                }
                if (needRepayChangeToken) {
                    checkNeedRepay();
                }
                if (destinationChangeToken) {
                    checkChangeDestination();
                }
                if (checkMinerChangeToken) {
                    checkMinerMsg();
                }
                if (checkRedpackChangeToken) {
                    checkRedpack();
                }
                if (uploadPhotoChangeToken) {
                    uploadInfoRequest();
                }
                if (checkIsInorderChangeToken) {
                    checkIsInorder();
                }
                if (checkVersionChangeToken) {
                    checkLatestVersion(false);
                }
                if (dismissUpgradeChangeToken) {
                    reqDismissUpgrade();
                }
                if (newsTypeChangeToken) {
                    requestNewsType();
                }
                if (InprogressChangeToken) {
                    requestOrderInprogress();
                }
                if (updateRegIDChangeToken) {
                    updateRegID();
                }
            }
        }
    }

    /**
     * Starts three things at once: the second banner, the privacy check (which leads into the
     * login and dialog checks) and the home-tab data.
     */
    private void getNotification() {
        bannerImageData();
        checkUserPrivate();
        getTabDialog();
    }

    /**
     * Stores the start mode and login origin; fromLogin makes initLoginInfo skip the other-device
     * logout dialog.
     */
    public void getData(String s, boolean isFormLogin) {
        type = s;
        fromLogin = isFormLogin;
    }

    /**
     * The result code is ignored for the dialog requests. Returning from the privacy dialog
     * resumes at initLoginInfo, from either confirm-order dialog at getAbnormalOrder, from the red
     * packet at checkIsInorder, and from the mine contract at checkMinerMsg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_LOCATION && resultCode == Activity.RESULT_OK) {
            String address = data.getStringExtra("address");
            String lat = data.getStringExtra("lat");
            String lon = data.getStringExtra("lon");
        } else if (requestCode == REQUEST_PRIVATE) {//隐私协议
            initLoginInfo();
        } else if (requestCode == REQUEST_CONFIRMORDER || requestCode == REQUEST_CONFIRMONEORDER) {//异常弹框dialog
            getAbnormalOrder();
        } else if (requestCode == REQUEST_RECEIVEREDPACK) {//领红包
            checkIsInorder();
        } else if (requestCode == REQUEST_MINE_SIGNED) {
            checkMinerMsg();
        }
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; each view id matches at most one branch.
        if (v.getId() == R.id.layout_slsc) {
            startActivity(MineListMapViewActivity.class);
        }
        if (v.getId() == R.id.layout_student) {
            //处理二次点击
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - mLastClickTime > mInterval) {
                mLastClickTime = currentTimeMillis;
                startActivity(AroundOrderListByTActivity.class); //附近订单   司机
            }
        }
        if (v.getId() == R.id.layout_signin) {
            startActivity(NewsListActivity.class); //资讯列表
        }

        if (v.getId() == R.id.layout_joinorder) {
            startActivity(JoinOrderActivity.class);
        }
        if (v.getId() == R.id.layout_findcar) {
            // Find-car first asks the server whether the user may proceed; allowPayed opens the
            // list only on a successful answer.
            allowPayed();
        }
        if (v.getId() == R.id.layout_price) {
            Intent intent = new Intent(getContext(), PriceOrderListByReceiverActivity.class);
            intent.putExtra("homeActivity", true);
            startActivity(intent);//询价 司机
        }
        //五联单
        if (v.getId() == R.id.layout_bill) {
            startActivity(new Intent(getContext(), BMixListActivity.class));
        }
        if (v.getId() == R.id.layout_feedback) {
            //积分商城
            startActivity(InregralMainActivity.class);
        }
        //更多公告
        if (v.getId() == R.id.rl_all_notification) {
            // The more-notices tap is recorded twice, once as buried point 13 and once as record
            // event 13.
            ApiRequest.requestBuriedPoint(13, "");
//        eventID为 13 更多公告
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("event_id", "13");
            RequestUtils.getInstance().addRecord(map);
            startActivity(new Intent(getContext(), ServiceNotificationListActivity.class));
        }
        //进行中的订单
        if (v.getId() == R.id.img_order_progress) {
//        eventID为 22  点击进行中的订单
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("event_id", "22");
            RequestUtils.getInstance().addRecord(map);
            startJdActivity("进行中");
        }
        //最新活动
        if (v.getId() == R.id.image_banner_recommend) {
            startActivity(new Intent(getContext(), RecommendActivity.class));
        }
    }

    /**
     * 司机接单--进行中
     */
    private void startJdActivity(String orderState) {
        Intent intent = new Intent();
        intent.setClass(getContext(), NewOrderListActivity.class);
        intent.putExtra("orderType", "2");
        intent.putExtra("orderState", orderState);
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add("driver_received_po");
        intent.putStringArrayListExtra("actList", dataList);
        intent.putExtra("showTitle", "我接的单");
        startActivity(intent);
    }

    /**
     * Both launchers pass the selected car plate as the carPlate extra.
     */
    private void startJoinOrderActivity(String carPlate) {
        Intent intent = new Intent(getActivity(), JoinOrderActivity.class);
        intent.putExtra("carPlate", carPlate);
        startActivity(intent);
    }

    private void startSellInMapByTActivity(String carPlate) {
        Intent intent = new Intent(getActivity(), SellInMapByTActivity.class);
        intent.putExtra("carPlate", carPlate);
        startActivity(intent);
    }

    private void startDriverActiveListActivity() {
        startActivity(new Intent(getActivity(), DriverActiveListActivity.class));
    }

    private void lookCar() {
        UserInfo currentUser = SLBAppCache.getInstance().getCurUserInfo();
        startActivity(FindCarListActivity.class);
    }

    /**
     * Gate for the find-car list: success opens FindCarListActivity, an unsuccessful answer shows
     * its message if there is one, a failure or null answer shows a retry alert, and a 402 raises
     * the retry flag.
     */
    private void allowPayed() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "allow_payed");
        Api.getHost().getAllowPayed("member","allow_payed").enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (402 == respose.errid) {
                    allowPayedChangeToken = true;
                    return;
                }
                allowPayedChangeToken = false;
                if (!respose.success()) {
                    if (!TextUtils.isEmpty(respose.message)) {
                        ToastUitl.showLong(respose.message);
                    }
                } else {
                    startActivity(FindCarListActivity.class);
                }
            }
        });
    }

    /**
     * 弹出车辆选择对话框
     */
    private void showCarChooseDialog(List<DriverCarInfo> carList, int type) {
        if (carList != null && carList.size() != 0) {
            SelectCarDialog.Builder builder = new SelectCarDialog.Builder(getContext());
            builder.setCarList(carList).setRightButton("", new OnDriverSelectListener() {
                @Override
                public void onSelectDriver(DriverCarInfo driverCarInfo, boolean hasChoiced, String message) {
                    if (hasChoiced) {
                        confirmAddOwner(message, driverCarInfo.car_plate);
                    } else {//加盟信息
                        if (type == 0) {
                            startJoinOrderActivity(driverCarInfo.car_plate);
                        } else if (type == 1) {
                            startSellInMapByTActivity(driverCarInfo.car_plate);
                        }
                    }
                }

                @Override
                public void onSelectCarInfo(String plate) {
                }
            });
            builder.create().show();
        }
    }

    /**
     * The left button has an empty handler; the right button opens the add-owner screen for the
     * plate.
     */
    private void confirmAddOwner(String message, String carPlate) {
        new SimpleDialog.Builder(getActivity())
                .setMessage(message)
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CarAddOwnerActivity.class);
                        intent.putExtra("car_plate", carPlate);
                        getActivity().startActivity(intent);
                    }
                })
                .create().show();
    }

    /**
     * Asks the server to confirm the chosen car. On success it routes like showCarChooseDialog by
     * type; otherwise it offers the add-owner dialog with the server's message.
     */
    private void choseCarRuequest(String carPlate, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate", carPlate);
        map.put("mod", "car");
        map.put("act", "confirm_choose");
        Api.getHost().editCarInfo(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ToastUitl.showLong("选择车辆失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    ToastUitl.showLong("选择车辆失败,请重试");
                    return;
                }
                if (respose.success()) {
                    if (type == 0) {
                        startJoinOrderActivity(carPlate);
                    } else if (type == 1) {
                        startSellInMapByTActivity(carPlate);
                    }
                } else {
                    confirmAddOwner(respose.message, carPlate);
                }
            }
        });
    }

    private void requestCurOrder() {
        startLocation();
    }

    /**
     * Offers to resume an in-progress order; only the left button acts, opening the order detail.
     */
    private void showCurOrderDialog(final String orderId, final String driverOrderId, final String type, final String orderXH) {
        new SimpleDialog.Builder(getContext())
                .setMessage("您有新的订单正在进行中")
                .setLeftButton("继续订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoOrderDetailPage(orderId, driverOrderId, type, orderXH);
                    }
                })
                .setRightButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).create().show();
    }

    /**
     * The ACT extra follows orderType: "0" is podetail, "1" is ponodetail, "2" is pdodetail, and
     * other values send no ACT. drivingorderid is added only when non-empty.
     */
    private void gotoOrderDetailPage(String orderId, String drivingOrderId, String orderType, String orderXh) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        if (StringUtils.isNotEmpty(drivingOrderId)) {
            intent.putExtra("drivingorderid", drivingOrderId);
        }
        intent.putExtra("ORDER_ID", orderId);

        if ("0".equals(orderType)) {
            intent.putExtra("ACT", "podetail");
        } else if ("1".equals(orderType)) {
            intent.putExtra("ACT", "ponodetail");
        } else if ("2".equals(orderType)) {
            intent.putExtra("ACT", "pdodetail");
        }
        startActivity(intent);
    }

    /**
     * Called for each location fix and on each timer tick. Guests, missing coordinates and an
     * empty user id return before anything is sent. Only an unsuccessful answer with a message is
     * shown to the user.
     */
    private void uploadLocation() {
        if (TGJApplication.getInstance().isGuest()) {
            return;
        }
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lon)) {
            return;
        }
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("latitude", lat);
        map.put("longitude", lon);
        map.put("mod", "member");
        map.put("act", "update_position");
        Api.getDefaultHost().uploadLocation(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                }
                if (402 == respose.errid) {
                    uploadLocationChangeToken = true;
                    return;
                }
                uploadLocationChangeToken = false;
                if (!respose.success() && respose.message != null && !respose.message.isEmpty()) {
                    ToastUitl.showLong(respose.message);
                }
            }
        });
    }

    /**
     * 判断是否同意用户隐私协议
     */
    private void checkUserPrivate() {
        boolean isSign = SpUtils.getBoolean(getContext(), "FIRST_INSTALL_SIGN");
        Api.getDefault(5).isSignLatest("2", SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<PrivateSign>>() {
            @Override
            public void onFailure(Call<BaseRespose<PrivateSign>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                initLoginInfo();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PrivateSign>> call, BaseRespose<PrivateSign> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    initLoginInfo();
                    return;
                }
                if (402 == respose.errid) {
                    privateChangeToken = true;
                    return;
                }
                privateChangeToken = false;
                if (!respose.success() || respose.data == null) {
                    initLoginInfo();
                    return;
                }
                int isNeed = respose.data.is_sign;
                if (TGJApplication.getInstance().isGuest()) {
                    return;
                }
                if (isNeed == 1) {//需要重新同意
                    if (isSign) {
                        userSignRequest();
                        SpUtils.putBoolean(getActivity(), "FIRST_INSTALL_SIGN", false);
                    } else {
                        Intent intent = new Intent(getContext(), UserSignDialogActivity.class);
                        intent.putExtra("privateSign", respose.data);
                        intent.putExtra("userId", SLBAppCache.getInstance().getUserId());
                        startActivityForResult(intent, REQUEST_PRIVATE);
                    }
                } else {
                    initLoginInfo();
                }
            }
        });
    }

    /**
     * Any answer other than 402, successful or not, continues to initLoginInfo, as does a
     * transport failure.
     */
    private void userSignRequest() {
        Api.getDefault(5).signUser("2", SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                initLoginInfo();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                if (null != respose && 402 == respose.errid) {
                    signUserChangeToken = true;
                    return;
                }
                signUserChangeToken = false;
                initLoginInfo();
            }
        });
    }

    /**
     * Picks the next step by role: miners go to the contract check, and the other listed roles go
     * to the abnormal-order alert (checkAbnormalOrder), which then goes on to getAbnormalOrder. A
     * role matching none of these ends the chain.
     */
    private void getShowDialog() {
        // Roles are tested in this order, so a user for whom several checks hold takes the first
        // matching branch.
        if (SLBAppCache.getInstance().isBigBus()) {   //委派公司
            checkAbnormalOrder();
        } else if (SLBAppCache.getInstance().isDriver()) { //司机
            checkAbnormalOrder();
        } else if (SLBAppCache.getInstance().isMiner()) {//矿主
            startMineSigned();
        } else if (SLBAppCache.getInstance().isBusiness()) { //客户
            checkAbnormalOrder();
        }
    }

    /**
     * 查询委派/大巴是否有待还款
     */
    private void checkNeedRepay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "need_repay");
        map.put("mod", "login");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().checkNeedRepay(map).enqueue(new BaseCallBack<BaseRespose<List<NeedRepayBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<NeedRepayBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                getShowDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<NeedRepayBean>>> call, BaseRespose<List<NeedRepayBean>> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    getShowDialog();
                    return;
                }
                if (402 == respose.errid) {
                    needRepayChangeToken = true;
                    return;
                }
                needRepayChangeToken = false;
                if (!respose.success()) {
                    getShowDialog();
                    return;
                }
                //type：0存在待还款，1表示账户异常，2表示不用再继续检查。
                if (0 == respose.type) {
                    List<NeedRepayBean> list = respose.data;
                    if (list != null && list.size() > 0) {
                        NeedRepayDialog.Builder builder = new NeedRepayDialog.Builder(getContext(), list);
                        builder.create().show();
                    }
                } else if (1 == respose.type) {
                    if (TextUtils.isEmpty(respose.message)) {
                        return;
                    }
                    AccountAbnormalDialog.Builder builder = new AccountAbnormalDialog.Builder(getContext());
                    builder.setMessage(respose.message).setNextButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    });
                    builder.create().show();
                } else {
                    getShowDialog();
                }
            }
        });
    }

    /**
     * 重大异常订单弹框
     */

    private void checkAbnormalOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "abnormal_order");
        map.put("mod", "login");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().checkAbnormalOrder(map).enqueue(new BaseCallBack<BaseRespose<List<AbnormalOrderBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AbnormalOrderBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                getAbnormalOrder();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AbnormalOrderBean>>> call, BaseRespose<List<AbnormalOrderBean>> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    getAbnormalOrder();
                    return;
                }
                if (!respose.success() || respose.data == null || respose.data.size() <= 0) {
                    getAbnormalOrder();
                    return;
                }
                AbnormalOrderDialog dialog = new AbnormalOrderDialog.Builder(getContext(), respose.data).setOnDialogInterface(new AbnormalOrderDialog.setDismissListener() {
                    @Override
                    public void onIsNextListener(boolean isNext) {
                        if (isNext) {
                            getAbnormalOrder();
                        }
                    }
                }).create();
                dialog.show();
            }
        });

    }

    /**
     * Drivers go on to the destination-change check; all other roles go straight to the red
     * packet.
     */
    private void getAbnormalOrder() {
        if (SLBAppCache.getInstance().isDriver()) {
            checkChangeDestination();
        } else {
            checkRedpack();
        }
    }

    /**
     * 更改订单目的地提醒 (司机
     */
    private void checkChangeDestination() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "change_des");
        map.put("mod", "login");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().checkChangeDestination(map).enqueue(new BaseCallBack<BaseRespose<List<ChangeDestinationBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<ChangeDestinationBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<ChangeDestinationBean>>> call, BaseRespose<List<ChangeDestinationBean>> respose) {
                super.onBaseResponse(call, respose);
                if (null != respose && 402 == respose.errid) {
                    destinationChangeToken = true;
                    return;
                }
                destinationChangeToken = false;
                if (respose == null || !respose.success() || respose.data == null) {
                    checkRedpack();
                    return;
                }
                List<ChangeDestinationBean> list = respose.data;
                if (list != null && list.size() > 0) {
                    ChangeDestinationDialog dialog = new ChangeDestinationDialog.Builder(getContext(), list).create();
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            //关闭弹框---->红包

                            checkRedpack();
                        }
                    });
                } else {
                    checkRedpack();
                }
            }
        });
    }

    /**
     * 是否有确认信息 （矿主）
     */
    private void checkMinerMsg() {
        if (!SLBAppCache.getInstance().isMiner()) {
            checkRedpack();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String userId = SLBAppCache.getInstance().getUserId();
        map.put("act", "unconfirm");
        map.put("mod", "mine");
        if (!TextUtils.isEmpty(userId)) {
            map.put("userid", userId);
        }
        map.put("type", "0");
        Api.getDefaultHost().getMineOrderByState(map).enqueue(new BaseCallBack<BaseRespose<List<MinerOrderBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<MinerOrderBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                checkRedpack();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<MinerOrderBean>>> call, BaseRespose<List<MinerOrderBean>> respose) {
                super.onBaseResponse(call, respose);
                if (null != respose && 402 == respose.errid) {
                    checkMinerChangeToken = true;
                    return;
                }
                checkMinerChangeToken = false;
                if (respose == null || !respose.success() || respose.data == null) {
                    getAbnormalOrder();
                    return;
                }
                int size = respose.data.size();
                if (size > 0) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MINE_ORDER_UPDATE, String.valueOf(size)));
                    Intent intent = new Intent(getContext(), ConfirmOrderDialogActivity.class);
                    intent.putExtra("msgCount", size);
                    startActivityForResult(intent, REQUEST_CONFIRMONEORDER);
                } else {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MINE_ORDER_UPDATE, String.valueOf(0)));
                    checkRedpack();
                }
            }
        });
    }

    /**
     * A successful answer means a red packet is available: the dialog activity opens and its
     * result resumes at checkIsInorder. A failure or unsuccessful answer goes straight to
     * checkIsInorder.
     */
    private void checkRedpack() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "lt");
        map.put("mod", "activity");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().checkRedpack(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                checkIsInorder();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                if (null != respose && 402 == respose.errid) {
                    checkRedpackChangeToken = true;
                    return;
                }
                checkRedpackChangeToken = false;
                if (respose == null || !respose.success()) {
                    checkIsInorder();
                    return;
                }
                Intent intent = new Intent(getActivity(), RedPackDialogActivity.class);
                startActivityForResult(intent, REQUEST_RECEIVEREDPACK);
            }
        });
    }

    /**
     * Mode "1" only reloads the home-tab data; any other mode restarts the full sequence from the
     * version check, marked as a refresh.
     */
    public void refreshStart() {
        if ("1".equals(type)) {
            getTabDialog();
        } else {
            checkLatestVersion(true);
        }
    }

    /**
     * 验证是否在其他设备登录
     */
    private void uploadInfoRequest() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) return;

        if (TGJApplication.isHotLaunch && LoginVerificationCodeDialog.isShowDialog) {
            type = "0";
            return;
        }
        showLoadingDialog();
        String product_name = Build.MODEL;
        String ver = ExampleUtil.GetVersion(getContext());
        // The Android ID cached by initLoginInfo is preferred; without it the id is read directly
        // from Settings.Secure.
        String equipmentId = SpUtils.getString(getContext(), "ANDROID_ID");
        if (TextUtils.isEmpty(equipmentId)) {
            equipmentId = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        }
        String ipAddress = NetWorkUtils.getIPAddress(getActivity());

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "login");
        map.put("act", "phone_info");
        map.put("userid", userId);
        // Spaces in the model name become dashes, so "Pixel 7" is sent as "Pixel-7".
        map.put("phone_type", product_name.replace(" ", "-"));
        map.put("platform_ver", ver);
        map.put("equipment_id", equipmentId);
        map.put("login_mode", "2");
        // IP, coordinates and MAC are optional and are only sent when non-empty.
        if (!TextUtils.isEmpty(ipAddress)) {
            map.put("ip_address", ipAddress);
        }
        if (!TextUtils.isEmpty(lon)) {
            map.put("longitude", lon);
        }
        if (!TextUtils.isEmpty(lat)) {
            map.put("latitude", lat);
        }
        map.put("type", "2");
        String mac_address = NetWorkUtils.getMacAddress(getActivity());
        if (!TextUtils.isEmpty(mac_address)) {
            map.put("mac_address", mac_address);
        }
        Api.getHost().uploadPhotoInfo(map).enqueue(new BaseCallBack<BaseRespose<LoginPhoneInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<LoginPhoneInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<LoginPhoneInfo>> call, BaseRespose<LoginPhoneInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (402 == respose.errid) {
                    uploadPhotoChangeToken = true;
                    return;
                }
                uploadPhotoChangeToken = false;
                LoginPhoneInfo loginPhoneInfo = respose.data;
                if (loginPhoneInfo == null) {
                    return;
                }
                popUp = loginPhoneInfo.isPop_up();
                if (popUp) {
                    mDialog = new LoginVerificationCodeDialog.Builder(getContext(), loginPhoneInfo).setClickListener(new LoginVerificationCodeDialog.Builder.onClickListener() {
                        @Override
                        public void onVerifyCode(String code) {
                            requestVerifyCode(loginPhoneInfo.getPhone(), code, loginPhoneInfo.getId());
                        }
                    }).create();
                    mDialog.show();
                }
            }
        });
    }

    /**
     * Kept so that requestVerifyCode can dismiss the verification dialog after a successful check.
     */
    private LoginVerificationCodeDialog mDialog;

    /**
     * Sends the entered code with the phone and the record id from the device-info response. On
     * success it dismisses the dialog, clears the static showing flag and starts the version
     * check. The server message is shown whatever the result.
     */
    private void requestVerifyCode(final String mPhone, String code, String id) {
        if (TextUtils.isEmpty(mPhone)) {
            ToastUitl.showLong("手机号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "login");
        map.put("act", "verify_code");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("phone", mPhone);
        map.put("code", code);
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        Api.getDefaultHost().verifyCode(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ToastUitl.showLong("请求失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    ToastUitl.showLong("接口请求失败,请稍后重试");
                    return;
                }
                if (respose.success()) {
                    mDialog.dismiss();
                    LoginVerificationCodeDialog.isShowDialog = false;
                    checkLatestVersion(false);
                }
                ToastUitl.showLong(respose.message);
            }
        });
    }

    /**
     * 检查用户是否有订单正在进行中
     */
    private void checkIsInorder() {
        Api.getDefault(5).checkIsInorder(SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<InorderBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<InorderBean>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                showAdvertDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InorderBean>> call, BaseRespose<InorderBean> respose) {
                super.onBaseResponse(call, respose);
                if (null != respose && 402 == respose.errid) {
                    checkIsInorderChangeToken = true;
                    return;
                }
                checkIsInorderChangeToken = false;
                if (respose == null || !respose.success()) {
                    showAdvertDialog();
                    return;
                }
                String id = respose.data != null ? respose.data.getId() : "";
                showInorderDialog(respose.message, id);
            }
        });
    }

    /**
     * Drivers see one title and other roles another. Waiting or cancelling goes on to the advert,
     * while confirming opens the driver's preorder detail or the preorder list and does not go on
     * to the advert.
     */
    private void showInorderDialog(String message, String id) {
        String title = "请处理预约单";
        if (SLBAppCache.getInstance().isDriver()) {
            title = "请确认信息";
        }
        SimpleDialog dialog = new SimpleDialog.Builder(getActivity())
                .setMessage(title)
                .setContent(message)
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("再等等", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAdvertDialog();
                    }
                })
                .setRightButton("去确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SLBAppCache.getInstance().isDriver()) {
//                            预约单详情
                            Intent intent = new Intent(getActivity(), DriverPreorderDetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else {
                            startActivity(DahuPreorderListActivity.class);
                        }
                    }
                }).create();
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showAdvertDialog();
            }
        });
    }

    /**
     * Last step of the sequence: requests the popup advert as image type "7".
     */
    private void showAdvertDialog() {
        typeMLHD = "7";
        requestMLHD();
    }

    /**
     * 检查版本是否更新
     *
     * @param isRefresh 下拉控件是否已刷新过
     */
    private void checkLatestVersion(boolean isRefresh) {
        if (isRefresh && TGJApplication.isHotLaunch) return;
        curVersion = VersionUtil.getVersionName(getActivity());
        String userId = SLBAppCache.getInstance().getUserId();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        if (!TextUtils.isEmpty(userId)) {
            map.put("userid", userId);
        }
        map.put("verint", String.valueOf(curVersion));
        Api.getDefault(5).getLatestVersion(map).enqueue(new BaseCallBack<BaseRespose<LatestVersionInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<LatestVersionInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                getRecommend();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<LatestVersionInfo>> call, BaseRespose<LatestVersionInfo> respose) {
                super.onBaseResponse(call, respose);
                //升级接口报错不影响主界面加载
                if (null == respose) {
                    getRecommend();
                    return;
                }
                if (402 == respose.errid) {
                    checkVersionChangeToken = true;
                    return;
                }
                checkVersionChangeToken = false;
                if (!respose.success()) {
                    getRecommend();
                    return;
                }
                LatestVersionInfo bean = respose.data;
                if (bean != null) {
                    is_force = bean.getIs_force();
                    apk_url = bean.getApk_url();
                    versionInt = bean.getVersion_int();
                    if (2 == is_force) {
                        getRecommend();
                    } else {
                        compareVerSionCode(bean);
                    }
                } else {
                    getRecommend();
                }
            }
        });
    }

    /**
     * 升级更新通知接口
     */
    private void reqDismissUpgrade() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            checkUserPrivate();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("userid", userId);
        map.put("verint", String.valueOf(versionInt));
        Api.getDefault(5).dismissUpgrade(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                checkUserPrivate();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                if (null != respose && 402 == respose.errid) {
                    dismissUpgradeChangeToken = true;
                    return;
                }
                dismissUpgradeChangeToken = false;
                checkUserPrivate();
            }
        });
    }

    /**
     * Example: installed 120 and server 125 opens the update dialog; server 120 or lower resets
     * is_force to 10 and goes on to getRecommend.
     */
    private void compareVerSionCode(LatestVersionInfo bean) {
        version_int = bean.getVersion_int();
        if (version_int > curVersion) {
            showUpdateDialog(bean);
        } else {
            is_force = 10;
            getRecommend();
        }
    }

    /**
     * Loads the cached download path and version into the fields that getApkUrl compares before
     * handing the prompt to VersionCheckUtils.
     */
    private void showUpdateDialog(LatestVersionInfo bean) {
        downApkUrl = SpUtils.getString(getActivity(), "DOWN_APK_URL");
        dowmApkVersion = SpUtils.getInt(getActivity(), "DOWN_APK_VERSION");
        if (!TextUtils.isEmpty(downApkUrl)) {
            if (dowmApkVersion >= version_int) {//包存在
            } else {//重新下载包
            }
        }
        VersionCheckUtils.getInstance().showUpdateDialog(bean, getActivity());
    }

    /**
     * With no cached package, apk_url is downloaded. With one, example: cached 125 and server 126
     * downloads again, while cached 126 installs the file at downApkUrl.
     */
    private void getApkUrl(String downApkUrl) {
        if (TextUtils.isEmpty(downApkUrl)) {
            AppInnerDownLoder.downLoadApk(getActivity(), apk_url, version_int);
        } else {//已下载安装包
            if (version_int > dowmApkVersion) {
                AppInnerDownLoder.downLoadApk(getActivity(), apk_url, version_int);
            } else {
                AppInnerDownLoder.installApk(getActivity(), new File(downApkUrl));
            }
        }
    }

    /**
     * Below API 23 it returns true. From API 23, the first missing storage permission triggers a
     * request for both and returns false; the answer arrives in onRequestPermissionsResult under
     * REQUEST_CODE_CONTACT.
     */
    private boolean isStartPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : permissions) {
                if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows the contract sign dialog only for a miner whose cached profile is present, unsigned
     * (mine_signed not 1) and has a mine id; its result resumes at checkMinerMsg. Every other case
     * goes to checkMinerMsg directly.
     */
    private void startMineSigned() {
        if (!SLBAppCache.getInstance().isMiner()) {
            checkMinerMsg();
            return;
        }
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo == null) {
            checkMinerMsg();
            return;
        }
        int mine_signed = userInfo.getMine_signed();
        String mine_contract = userInfo.getMine_contract();
        String mineid = userInfo.getMineid();
        if (1 == mine_signed || TextUtils.isEmpty(mineid)) {//已签署合同
            checkMinerMsg();
            return;
        }
        Intent intent = new Intent(getContext(), MineUserSignDialogActivity.class);
        intent.putExtra("mine_contract", mine_contract);
        intent.putExtra("userId", SLBAppCache.getInstance().getUserId());
        intent.putExtra("mineid", mineid);
        startActivityForResult(intent, REQUEST_MINE_SIGNED);
    }

    /**
     * 获取贞观资讯类别
     */
    private void requestNewsType() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "publishinfo");
        params.put("act", "news_type");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getNewsType(params).enqueue(new BaseCallBack<BaseRespose<List<InfomationBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InfomationBean>>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InfomationBean>>> call, BaseRespose<List<InfomationBean>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                if (402 == respose.errid) {
                    newsTypeChangeToken = true;
                    return;
                }
                newsTypeChangeToken = false;
                List<InfomationBean> newsTypeList = respose.data;
                if (newsTypeList != null && newsTypeList.size() > 0) {
                    llInfomation.setVisibility(View.VISIBLE);
                    initInfomation(newsTypeList);
                } else {
                    llInfomation.setVisibility(View.GONE);
                    llInfomationDing.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取进行中的首页展示
     */
    private void requestOrderInprogress() {
        if (StringUtils.isEmpty(SLBAppCache.getInstance().getUserId()))
            return;
        showLoadingDialog();
        Api.getDefault(5).reqOrderInprogress(SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<OrderPrdgressBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderPrdgressBean>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderPrdgressBean>> call, BaseRespose<OrderPrdgressBean> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    return;
                }
                if (402 == respose.errid) {
                    InprogressChangeToken = true;
                    return;
                }
                InprogressChangeToken = false;
                if (null == respose.data) {
                    return;
                }
                OrderPrdgressBean data = respose.data;
                in_progress = data.isIn_progress();
                if (in_progress) {
                    imgOrderProgress.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asGif().load(R.mipmap.order_progress).into(imgOrderProgress);
                } else {
                    imgOrderProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Caches the Android ID, pushes the local registration id, then compares it with the last
     * comma-separated id the server holds. Example: server "a,b,c" gives "c"; a server value
     * without a comma leaves the comparison value empty, so no mismatch is seen. A mismatch
     * outside a fresh login shows the other-device dialog, whose confirm unbinds and logs out, and
     * the sequence stops; otherwise it goes on to checkNeedRepay.
     */
    private void initLoginInfo() {
        if (TextUtils.isEmpty(SpUtils.getString(getActivity(), "ANDROID_ID"))) {
            SpUtils.putString(getActivity(), "ANDROID_ID", Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        String serverRegId = "";
        if (userInfo != null) {
            serverRegId = userInfo.getRegistration_id();
        }
        updateRegID();
        String regId = TGJApplication.getRegistrationID();
        Logger.d("Location regId=" + regId + " Server Id:" + serverRegId);
        //只比较逗号分隔的最后一个ID
        String lastServerRegId = "";
        if (!TextUtils.isEmpty(serverRegId)) {
            if (serverRegId.contains(",")) {
                String[] ids = serverRegId.split(",");
                if (ids != null && ids.length > 0) {
                    lastServerRegId = ids[ids.length - 1];
                }
            }
        }
        //如果在其他手机登录 退出当前账号
        if ((!StringUtils.isEmpty(regId)) && (!StringUtils.isEmpty(lastServerRegId)) && (!regId.equals(lastServerRegId))) {
            if (fromLogin) {//登录
                checkNeedRepay();
            } else {
                showSimpleDialog("您的账号在其他设备上登录,请重新登录", "确定", new OnDialogClickListener() {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        LoginOut.reqUnBind(getActivity());
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                    }

                    @Override
                    public void onNeutralActionClicked(DialogFragment fragment) {
                    }
                });
            }
        } else {//正常获取registrationId
            checkNeedRepay();
        }
    }

    /**
     * 上传RegistrationID
     */
    private void updateRegID() {
        if (StringUtils.isEmpty(TGJApplication.getRegistrationID())) {
            Logger.d("获取REGID失败!");
            return;
        }
        Api.getDefault(5).updateRegistID(SLBAppCache.getInstance().getUserId(), TGJApplication.getRegistrationID()).
                enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Logger.d("更新REGID失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        if (null == respose) {
                            return;
                        }
                        if (402 == respose.errid) {
                            updateRegIDChangeToken = true;
                            return;
                        }
                        updateRegIDChangeToken = false;
                        if (respose.success()) {
                            Logger.d("更新REGID成功!");
                        } else {
                            Logger.d(respose.message);
                        }
                    }
                });
    }

    /**
     * 获取用户切换信息
     */
    private void requestUserInfo() {
        if (TGJApplication.getInstance().isGuest()) {
            //游客不取
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "login");
        params.put("act", "user_info");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getUserInfo(params).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> respose) {
                super.onBaseResponse(call, respose);
                if (!respose.success()) {
                    return;
                }
                if (respose.data != null) {
                    SLBAppCache.getInstance().setCurUserInfo(respose.data);
                    getChangePage();
                }
            }
        });
    }

    /**
     * 请求切换页面信息
     */
    private void requestChangePage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).requestChangePage(params).enqueue(new BaseCallBack<BaseRespose<ChangePageInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<ChangePageInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<ChangePageInfo>> call, BaseRespose<ChangePageInfo> respose) {
                super.onBaseResponse(call, respose);
                if (!respose.success() && respose.message != null && !respose.message.isEmpty()) {
                    ToastUitl.showLong(respose.message);
                }
                if (respose.data != null) {
                    ChangePageInfo info = respose.data;
                    UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
                    curUserInfo.setType(info.getType()); //PA类型
                    curUserInfo.setNew_phone(info.getNew_phone());
                    SLBAppCache.getInstance().setCurUserInfo(curUserInfo);
                    Class cls = BindPhoneByPaActivity.class;
                    if (curUserInfo.getType() == 3) {
                        cls = VerifyBankCardByPaActivity.class;
                    }
                    Intent intent = new Intent(getActivity(), cls);
                    intent.putExtra("new_phone", info.getNew_phone());
                    intent.putExtra("bankCardNumber", info.getCardNo());
                    intent.putExtra("mobile", curUserInfo.getPhone());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs only when SLBAppCache reports validation is needed. An unchecked phone ("0") opens the
     * phone check first and returns, so the PA phone check ("0") applies only after the phone is
     * checked.
     */
    private void getChangePage() {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo == null) {
            return;
        }
        String phone_checked = userInfo.getPhone_checked();
        String pa_phone_checked = userInfo.getPa_phone_checked();
        boolean isHas = SLBAppCache.getInstance().checkHasValidate();
        //跳页面
        if (isHas) {
            if ("0".equals(phone_checked)) {
                Intent intent = new Intent(getActivity(), CheckPhoneActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                return;
            }
            if ("0".equals(pa_phone_checked)) {
                requestChangePage();
                return;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 定位控件返回结果
     */
    private void initLocationSDK() {
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(getContext());
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(new AMapLocationListener() {

                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        Logger.d("onLocationChanged:" + amapLocation);
                        if (amapLocation != null) {
                            if (amapLocation != null
                                    && amapLocation.getErrorCode() == 0) {

                                Logger.d("位置结果:" + amapLocation.toStr());
                                //定位成功回调信息，设置相关消息
                                address = amapLocation.getAddress();
                                lat = "" + amapLocation.getLatitude();
                                lon = "" + amapLocation.getLongitude();

                                SLBAppCache.getInstance().setLocation(amapLocation);

                                uploadLocation();
                            } else {
                                //定位失败
                                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                            }
                        }
                    }
                });
                mLocationOption.setOnceLocationLatest(false);
                //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                //持续定位
                mLocationOption.setOnceLocation(false);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(1 * 60 * 1000);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 停止定位
     */
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Measures layoutBill unconstrained and gives the target layout layoutBill's own LayoutParams
     * object with that height, so both views share one params instance.
     */
    private void setLayoutHeight(LinearLayout layout) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutBill.getLayoutParams();
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layoutBill.measure(width, hight);

        params.height = layoutBill.getMeasuredHeight();
        layout.setLayoutParams(params);
    }

    /**
     * The location client is released before the view goes away, and timers and handler messages
     * are cleared afterwards.
     */
    @Override
    public void onDestroyView() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            this.deactivate();
        }
        super.onDestroyView();
        cancelTimer();
    }

    /**
     * Shows the image pager. Type 1 starts the auto-advance, which MyHandler keeps re-posting
     * every DELAY_TIME until cancelTimer clears it. The selected page maps onto the dots by
     * modulo, so page 4 with 3 dots selects dot 1.
     */
    private void initViewPage(final List<BannerInfo> list, int type) {
        layoutImageViewPage.setVisibility(View.VISIBLE);
        ViewPagerImageAdapter adapter = new ViewPagerImageAdapter(getActivity());
        adapter.setDatas(list);
        imageViewpager.setAdapter(adapter);
        adapter.setOnItemClickListener(new ViewPagerImageAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(int position) {
                onClickBannerView(list.get(position));
            }
        });
        if (type == 1) {//左右滚动
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_IMAGE_VIEWPAGER, DELAY_TIME);
        }
        imageViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int newIndex = position % guideViewList.size();
                for (int i = 0; i < guideViewList.size(); i++) {
                    guideViewList.get(i).setSelected(i == newIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addGuideView(guideGroup, 0, list);
    }

    private List<View> guideViewList = new ArrayList<>();

    /**
     * Old dots are always removed, but the list is only rebuilt for a non-empty banner list. Each
     * item gets a dot with 10 px side margins, and the dot at newIndex starts selected.
     */
    private void addGuideView(final LinearLayout guideGroup, int newIndex, List<BannerInfo> bannerBeanList) {
        guideGroup.removeAllViews();
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            guideViewList.clear();
            for (int i = 0; i < bannerBeanList.size(); i++) {
                View view = new View(getActivity());
                view.setBackgroundResource(R.drawable.selector_guide_bg_orange);
                view.setSelected(i == newIndex);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.main_gudieview_size),
                        getResources().getDimensionPixelSize(R.dimen.main_gudieview_size));
                params.setMargins(10, 0, 10, 0);
                guideGroup.addView(view, params);
                guideViewList.add(view);
            }
        }
    }

    /**
     * Receives timer and loop messages on the main thread and reaches the fragment through a weak
     * reference, returning quietly once the fragment has been collected.
     */
    private class MyHandler extends Handler {
        private WeakReference<ManagerFragment> weakReference;

        public MyHandler(ManagerFragment activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference == null) {
                return;
            }
            final ManagerFragment activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Each rotation tick toggles the line: a hidden view becomes visible with the new
            // text, and a visible one is hidden with the tick's text unused.
            if (msg.what == MSG_CHANGE_SHOW_MESSAGE) {
                if (msg.obj != null) {
                    if (activity.tvShowMessage.getVisibility() == View.GONE) {
                        activity.tvShowMessage.setVisibility(View.VISIBLE);
                        activity.tvShowMessage.setText(String.valueOf(msg.obj));
                    } else {
                        activity.tvShowMessage.setVisibility(View.GONE);
                    }
                }
            } else if (msg.what == MSG_CHANGE_IMAGE_VIEWPAGER) {//左右滚动
                // Advances one page and re-posts itself, which keeps the loop running every
                // DELAY_TIME.
                ManagerFragment.this.imageViewpager.setCurrentItem(ManagerFragment.this.imageViewpager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(MSG_CHANGE_IMAGE_VIEWPAGER, DELAY_TIME);
            } else if (msg.what == MSG_UPLOAD_LOCATION) {
                // uploadLocation repeats its own guest, coordinate and user-id checks on each
                // tick.
                uploadLocation();
            }

        }
    }

}
