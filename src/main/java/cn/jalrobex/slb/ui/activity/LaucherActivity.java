/*
 * Launch screen that decides where the app goes first. onCreate finishes at once when the launch
 * only brings an existing task to the front; otherwise it locks portrait, sets the layout and runs
 * initPresenter. initPresenter uses getIsShowStartTypeCode: a nonzero code opens
 * WelcomeGuideActivity, while zero waits one second and then opens the login screen, or
 * HomeActivity when a user is cached. Both paths finish this activity. initFloatWindow builds a
 * draggable customer-service button that offers a call dialog.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.utils.PhoneUtil;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.VersionUtil;

import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class LaucherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT set, the app is already running, and finishing here
        // avoids laying a second launch screen over it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        setContentView(R.layout.activity_laucher);
        initPresenter();
    }

    /**
     * 判断是否需要展示引导页面
     *
     * @param code 无需展示时的返回值
     */
    public int getIsShowStartTypeCode(int code) {
        //第一次打开应用,跳转欢迎引导页面
        int type = code;
        // With code 0 the result is -1 when FIRST_OPEN is false, 1 when compareVerSionCode returns
        // true, and 0 otherwise. So the caller's code comes back only when neither guide case
        // applies.
        if (!SpUtils.getBoolean(this, "FIRST_OPEN")) {
            return -1;
        } else {
            //查看当前版本是否为最新版本
            boolean isNew = VersionUtil.compareVerSionCode(this);
            if (isNew) {
                type = 1;//最新版本跳转欢迎引导页面
            }
        }
        return type;
    }

    public void initPresenter() {
        //是否需要展示首次引导页面
        int showStartTypeCode = getIsShowStartTypeCode(0);
        // Both -1 and 1 open the guide, and the value is passed on as guideType so the guide can
        // tell a first open from a version change.
        if (showStartTypeCode != 0) {
            startWelcomeGuideActivity(showStartTypeCode);
        } else {
            Timer timer = new Timer();
            // The TimerTask runs on the Timer's own background thread after 1000 ms, and
            // startActivity and finish are called from there.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    UserInfo mUserInfo = SLBAppCache.getInstance().getCurUserInfo();
                    if (mUserInfo == null) {
                        //用户没有登录跳转登录页面
                        startActivity(new Intent(LaucherActivity.this, LoginCodeActivity.class));
                    } else {
                        //用户已登录跳转首页
                        Intent mIntent = new Intent(LaucherActivity.this, HomeActivity.class);
                        // Opens HomeActivity with the extra firstHome=true.
                        mIntent.putExtra("firstHome", true);
                        startActivity(mIntent);
                    }
                    finish();
                }

            }, 1000);
        }
    }


    /**
     * 跳转引导页面
     */
    private void startWelcomeGuideActivity(int isShowStartTypeCode) {
        Intent intent = new Intent(this, WelcomeGuideActivity.class);
        intent.putExtra("guideType", isShowStartTypeCode);
        startActivity(intent);
        finish();
    }

    private void initFloatWindow() {
        // From API 23 on, without overlay permission, it returns without showing or building
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        // An existing default float window is shown again; a new one is built only when none
        // exists.
        if (FloatWindow.get() != null) {
            FloatWindow.get().show();
        }
        if (FloatWindow.get() == null) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(R.mipmap.customer_service);//加载本地图片

            FloatWindow
                    .with(getApplicationContext())
                    .setView(imageView)
                    .setWidth(0, 0.13f)  //设置悬浮控件宽高
                    .setHeight(0, 0.13f)
                    .setY(1, 0.4f)  //设置控件初始位置
                    .setDesktopShow(false)//桌面显示
                    .setMoveType(3, 0, 0)
                    .setMoveStyle(300, new AccelerateInterpolator())
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onSuccess() {//权限申请成功回调
                        }

                        @Override
                        public void onFail() {//权限申请失败回调
                        }
                    })
                    .build();

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentVer = Build.VERSION.SDK_INT;
                    // The dialog is built from the application context rather than an activity, so
                    // its window type must be an overlay type: TYPE_APPLICATION_OVERLAY from API
                    // 26, TYPE_PHONE before.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
                    int LAYOUT_FLAG;
                    if (currentVer >= Build.VERSION_CODES.O) {
                        LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
                    }

                    builder.setItems(new String[]{"4000000000", "取消"}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 places the service call through PhoneUtil; item 1 only
                            // cancels.
                            if (which == 0) {
                                PhoneUtil.callServicePhone(getApplicationContext());
                            } else {
                                dialog.cancel();
                            }
                        }
                    });

                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().setType(LAYOUT_FLAG);
                    // Touching outside does not close the dialog, so it closes only through its
                    // items.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });

        }
    }
}
