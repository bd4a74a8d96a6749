/*
 * Hosts the app's main screen: a bottom tab bar drives a non-swipeable pager of two or three
 * fragments, and initTabView picks the set from whether the user is a guest, a big-bus account or
 * a driver. initView must call initTabView first, because it replaces the title and icon arrays
 * that the tab entities and pager adapter read, and it creates the fragment whose data load starts
 * right after. On creation the activity fetches the audit-hiding flag and the user profile and
 * caches both in SLBAppCache. A failed profile load can send the user to login, and a loaded one
 * can open the identity-check screen. Tab changes, start-up and profile loads are broadcast to
 * other components as EventBus MessageEvents.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.AvoidingAudits;
import cn.jalrobex.slb.bean.ChangePageInfo;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.broadcast.JPushBroadcastReceiver;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.setting.BindPhoneByPaActivity;
import cn.jalrobex.slb.ui.activity.setting.VerifyBankCardByPaActivity;
import cn.jalrobex.slb.ui.weight.DragFloatActionButton;
import cn.jalrobex.slb.ui.weight.NoScrollViewPager;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.AppShortCutUtil;
import cn.jalrobex.slb.utils.LoginOut;
import cn.jalrobex.slb.utils.NotifyManagerUtils;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.amap.api.maps.MapsInitializer;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.NetWorkUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;

    private ManagerFragment mainFragment;
    private MineFragment mineFragment;
    private OrderFragment orderFragment;

    /**
     * Pages shown by the pager, filled once by initTabView. Its size must match mTitles, because
     * the adapter takes its count from this list and its titles from that array.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Default two-tab titles. For guests, big-bus and driver accounts, initTabView swaps in a
     * three-entry array with an order tab, so the last index is 1 or 2.
     */
    private String[] mTitles = {"首页", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_unselect, R.mipmap.tab_contact_unselect};
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_select, R.mipmap.tab_contact_select};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the selected tab, updated by the tab listener. It is compared with 0 for the home
     * page and with mTitles.length - 1 for the mine page.
     */
    private int curTab = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible. It zeroes the push unread count, then sends
        // that zero to the launcher shortcut badge and the JPush badge so all three agree.
        JPushBroadcastReceiver.count = 0;
        AppShortCutUtil.setCount(JPushBroadcastReceiver.count, this);
        JPushInterface.setBadgeNumber(this, 0);

        // Event 17 is posted only while the home tab is showing; loadUserInfo posts the same event
        // after a successful profile load.
        if (curTab == 0) {
            EventBus.getDefault().post(new MessageEvent(17, ""));
        }
    }

    /**
     * Launch flags read from the intent in initPresenter. fromLogin and type go to the home
     * fragment's first load, and fromLogin or firstHome decides whether loadUserInfo posts event
     * 14.
     */
    private boolean fromLogin = false;
    private boolean firstHome = false;
    private int type;

    @Override
    public void initPresenter() {
        fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        firstHome = getIntent().getBooleanExtra("firstHome", false);
        type = getIntent().getIntExtra("type", 0);

        SLBAppCache.getInstance().isDriver();

        // Tells the AMap SDK that its privacy notice was shown and accepted, before any map
        // component in the hosted fragments is used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        // 判断通知权限是否开启
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            // Asks the user to enable notifications whenever they are off. This runs on every
            // creation of the activity, with no record of an earlier refusal.
            toNotifyDialog();
        }

    }


    @Override
    public void initView() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Must come before the tab loop and the adapter: it may replace mTitles and both icon
        // arrays, and it creates mainFragment, which is used further down.
        initTabView();
        Logger.d("mViewpager=" + mViewpager);
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewpager.setCurrentItem(0);

        // Builds one tab entity per title, taking the icons at the same index, so the three arrays
        // must stay the same length (2 or 3).
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With no connection the dialog is shown, but the tab still switches.
                if (!NetWorkUtils.isNetConnected(HomeActivity.this)) {
                    showNoNetworkDialog();
                }

                mViewpager.setCurrentItem(position);
                curTab = position;

                // Every selection broadcasts the new index. Home also posts event 12, and the last
                // (mine) tab asks for a user-info refresh. With two tabs the mine tab is index 1,
                // with three it is index 2, and the order tab posts nothing extra.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_CURTAB, String.valueOf(curTab)));
                if (curTab == 0) {
                    EventBus.getDefault().post(new MessageEvent(12, ""));
                } else if (curTab == mTitles.length - 1) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, ""));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Starts the home fragment's data load with the intent's type as text (0 becomes "0") and
        // with whether the user came from login.
        mainFragment.getData(String.valueOf(type),fromLogin);

        loadUserInfo();

        //加载拖拽按钮
        DragFloatActionButton button = findViewById(R.id.img_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The press is recorded twice, once as buried point 23 and once through addRecord
                // with type 1 and event_id 23, before the list dialog opens.
                ApiRequest.requestBuriedPoint(23, "");
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "1");
                params.put("event_id", "23");
                RequestUtils.getInstance().addRecord(params);
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                String[] items = {"4000000000", "取消"};
                //添加列表
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 dials the service line; item 1, the cancel label, just closes the
                        // list.
                        if (which == 0) {
                            PhoneUtil.callServicePhone(mContext);
                        } else {
                            dialog.cancel();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // The audit flag arrives asynchronously and is written to SLBAppCache whenever the
        // response comes back.
        requestExamine();

        SharedPreferences preferences = getSharedPreferences("isShowLocationPer", Context.MODE_PRIVATE);

        // Counts visits up to a cap and reads 0 when the key is absent. Stored values 0 to 3 are
        // raised by one, so after four runs the value stays at 4.
        int isShowLP = preferences.getInt("isShowLP", 0);
        if (isShowLP < 4) {
            SharedPreferences.Editor editor = getSharedPreferences("isShowLocationPer",
                    Context.MODE_PRIVATE).edit();
            editor.putInt("isShowLP", ++isShowLP).apply();
        }
    }

    /**
     * Requests the avoiding-audits flag through Api.getDefault(5) and stores it in SLBAppCache. A
     * response without data leaves the cached value unchanged, and failures only reach the base
     * callback.
     */
    private void requestExamine() {
        Api.getDefault(5).getAvoidingAudits(new HashMap<>()).enqueue(new BaseCallBack<BaseRespose<AvoidingAudits>>() {
            @Override
            public void onFailure(Call<BaseRespose<AvoidingAudits>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AvoidingAudits>> call, BaseRespose<AvoidingAudits> response) {
                super.onBaseResponse(call, response);
                if (response.data == null) {
                    return;
                }
                SLBAppCache.getInstance().setIsExamineHide(response.data.getAvoiding_audits());
            }
        });
    }

    /**
     * Creates all three fragments but adds the order page only for guests, big-bus or driver
     * accounts, and in that case also swaps titles and icons for three-entry arrays. For example,
     * a driver gets home, order and mine at indexes 0, 1 and 2; anyone else gets home and mine at
     * 0 and 1.
     */
    private void initTabView() {
        mainFragment = new ManagerFragment();
        orderFragment = new OrderFragment();
        mineFragment = new MineFragment();
        boolean isBigBus = SLBAppCache.getInstance().isBigBus();
        boolean isDriver = SLBAppCache.getInstance().isDriver();
        boolean guest = TGJApplication.getInstance().isGuest();
        if (guest || isBigBus || isDriver) {
            mTitles = new String[]{"首页", "订单", "我的"};
            mIconUnselectIds = new int[]{
                    R.mipmap.tab_home_unselect, R.mipmap.tab_order_unselect, R.mipmap.tab_contact_unselect};
            mIconSelectIds = new int[]{
                    R.mipmap.tab_home_select, R.mipmap.tab_order_select, R.mipmap.tab_contact_select};
            mFragments.add(mainFragment);
            mFragments.add(orderFragment);
            mFragments.add(mineFragment);
        } else {
            mFragments.add(mainFragment);
            mFragments.add(mineFragment);
        }
    }


    private void showNoNetworkDialog() {
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage(getString(R.string.network_is_not_available))
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                    }
                }).create().show();
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        if (TGJApplication.getInstance().isGuest()) {//游客状态
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "login");
        params.put("act", "user_info");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getUserInfo(params).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);
                // On a failed response any server message is toasted. Error id 406 keeps the user
                // here; any other failure opens the code login page and finishes the activities
                // held by AppManager.
                if (!response.success()) {
                    if (response.message != null && !response.message.isEmpty()) {
                        ToastUitl.showLong(response.message);
                    }
                    if (response.errid == 406) {
                        return;
                    }

                    startActivity(LoginCodeActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                    return;
                }
                if (response.data != null) {
                    // Event 14 fires only for a profile load after login or first entry, and only
                    // while the home tab is showing.
                    if ((fromLogin || firstHome) && curTab == 0) {
                        EventBus.getDefault().post(new MessageEvent(14, ""));
                    }
                    UserInfo info = response.data;
                    // The profile is cached before checkHasValidate runs and before event 17 is
                    // posted, so handlers of that event find the new profile in SLBAppCache.
                    SLBAppCache.getInstance().setCurUserInfo(info);
                    checkHasValidate(info);
                    if (curTab == 0) {
                        EventBus.getDefault().post(new MessageEvent(17, ""));
                    }

                }
            }
        });
    }

    /**
     * Opens the certification dialog titled 认证中 unless tl_status is "-1", or both tl_status and
     * pa_status are "1". For example, tl_status "1" with pa_status "0" opens it and tl_status "-1"
     * does not; a null tl_status also opens it, because both equals checks fail.
     */
    public void checkHasValidate(UserInfo mUserInfo) {
        if (mUserInfo == null) {
            return;
        }

        if (!("-1".equals(mUserInfo.getTl_status()) || ("1".equals(mUserInfo.getTl_status()) && "1".equals(mUserInfo.getPa_status())))) {
            Intent intent = new Intent(this, CertificationIDCardDialogActivity.class);
            intent.putExtra("title", "认证中");
            startActivity(intent);
        }
    }

    /**
     * 检测是否需要跳转到改变手机号页面
     */
    private void requestChangePage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).requestChangePage(params).enqueue(new BaseCallBack<BaseRespose<ChangePageInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<ChangePageInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<ChangePageInfo>> call, BaseRespose<ChangePageInfo> response) {
                super.onBaseResponse(call, response);
                // A failed response only shows its message. The navigation below still runs
                // whenever data is present, whatever the success flag.
                if (!response.success()) {
                    if (response.message != null && !response.message.isEmpty()) {
                        ToastUitl.showLong(response.message);
                    }
                }
                if (response.data != null) {
                    ChangePageInfo info = response.data;
                    UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                    // Copies the returned type and new phone into the cached profile before
                    // choosing the target screen.
                    userInfo.setType(info.getType());
                    userInfo.setNew_phone(info.getNew_phone());
                    SLBAppCache.getInstance().setCurUserInfo(userInfo);
                    Class cls = BindPhoneByPaActivity.class;
                    // Types 1, 2 and 4, and any unlisted value, go to phone binding; only type 3
                    // goes to bank-card verification.
                    switch (userInfo.getType()) {
                        case 1:
                            cls = BindPhoneByPaActivity.class;
                            break;
                        case 2:
                            cls = BindPhoneByPaActivity.class;
                            break;
                        case 3:
                            cls = VerifyBankCardByPaActivity.class;
                            break;
                        case 4:
                            cls = BindPhoneByPaActivity.class;
                            break;
                    }
                    Intent intent = new Intent(HomeActivity.this, cls);
                    // Both target screens receive the same three extras: new phone, card number
                    // and current phone.
                    intent.putExtra("new_phone", info.getNew_phone());
                    intent.putExtra("bankCardNumber", info.getCardNo());
                    intent.putExtra("mobile", userInfo.getPhone());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 先判断是否需要跳转手机检测页面
     * 当手机检测未通过 就 直接跳转
     * 检测通过 再请求changePage
     */
    private void getChangePage() {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo == null) {
            return;
        }
        String phone_checked = userInfo.getPhone_checked();
        String pa_phone_checked = userInfo.getPa_phone_checked();
        // Nothing happens unless SLBAppCache.checkHasValidate() returns true.
        if (!SLBAppCache.getInstance().checkHasValidate()) {

            return;
        }

        // An unchecked phone ("0") takes precedence and opens CheckPhoneActivity with the cached
        // profile. The change-page request is made only when phone_checked is not "0" and
        // pa_phone_checked is "0".
        if ("0".equals(phone_checked)) {
            //跳转手机号检测识别页面
            Intent intent = new Intent(HomeActivity.this, CheckPhoneActivity.class);
            intent.putExtra("userInfo", userInfo);
            startActivity(intent);
            return;
        }

        if ("0".equals(pa_phone_checked)) {
            requestChangePage();
        }
    }

    /**
     * Runs on the main thread. Only two event codes are acted on here; all others are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        if (event.code == MessageEvent.EVENT_USER_DANGER) {
            String title = event.message;
            BaseActivity activity = null;
            try {
                // The dialog goes on whichever activity is on top of the AppManager stack, not
                // necessarily this one. If that activity is not a BaseActivity the cast fails,
                // activity stays null and nothing is shown.
                activity = (BaseActivity) AppManager.getAppManager().currentActivity();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            if (null == activity) {
                return;
            }
            activity.showSimpleDialog(title, "确定", new OnDialogClickListener() {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    Logger.d("确认");
                    // Confirming calls the unbind logout with this activity as context.
                    LoginOut.reqUnBind(HomeActivity.this);
                }

                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {

                }

                @Override
                public void onNeutralActionClicked(DialogFragment fragment) {

                }
            });

        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // A token change reloads the profile only when the message contains this class's name
            // and the mine tab (last index) is selected.
            if (event.message.contains(getClass().getName())) {
                if (curTab == mTitles.length - 1) {
                    loadUserInfo();
                }
            }
        }

    }

    /**
     * Serves pages from mFragments and titles from mTitles. The adapter is created after
     * initTabView has fixed both, so its count and titles line up.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Two-button prompt: the left button's handler is empty, and the right one opens the app's
     * notification settings.
     */
    private void toNotifyDialog() {
        new SimpleDialog.Builder(this).setMessage("打开通知权限")
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("立即设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotifyManagerUtils.openNotificationSettingsForApp(mContext);
                    }
                })
                .create().show();
    }

    private void loadCurUserInfo() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }
}
