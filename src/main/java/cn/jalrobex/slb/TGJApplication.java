/*
 * Keeps process-wide state and tells a hot launch from a cold one by watching activity lifecycles.
 * onCreate stores the singleton and starts the SDKs only if the INIT_SDK preference is already
 * true. It then registers callbacks that count started activities and note when HomeActivity
 * resumes; a start from a count of zero after that sets isHotLaunch. It also answers the image
 * selector's app hook with this context and a Glide-based engine. The guest flag and registration
 * ID live only in memory.
 */
package cn.jalrobex.slb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalrobex.common.baseapp.BaseApplication;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.utils.InitSdkUtil;
import cn.jalrobex.slb.utils.SpUtils;

/**
 * 应用入口：保存游客状态、推送注册ID，并跟踪冷/热启动。
 * 第三方SDK在用户同意协议后才初始化（UserSignDialogActivity 记下 INIT_SDK），之后每次启动在这里初始化。
 */
public class TGJApplication extends BaseApplication implements IApp {

    /**
     * getInstance returns null until onCreate has run.
     */
    private static TGJApplication instance;
    /**
     * 推送注册ID，由推送广播接收器写入
     */
    private static String registrationID;
    /**
     * 首页显示过后，应用从后台回到前台即为热启动
     */
    public static boolean isHotLaunch = false;
    /**
     * 首页(HomeActivity)是否已显示过；退出登录回到登录页时置为 false
     */
    public static boolean hasShowMainPage = false;

    /**
     * 游客身份（未登录浏览）
     */
    private boolean guest = false;
    /**
     * 处于 started 状态的 Activity 数，为 0 时应用在后台
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before initSdk runs, so any code reached from there that calls getInstance
        // already gets this object.
        instance = this;
        // Consent was given on an earlier launch: start the SDKs without asking again.
        if (SpUtils.getBoolean(this, "INIT_SDK", false)) {
            InitSdkUtil.initSdk(this);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Back from background after the home page was shown: a hot launch.
                if (startedActivities == 0 && hasShowMainPage) {
                    // Nothing in this class sets it back to false, so once true it stays true
                    // until other code clears it.
                    isHotLaunch = true;
                }
                // A new activity starts before the previous one stops, so moving between screens
                // keeps the count above zero. Example: Home starts (1), a detail page starts (2),
                // Home stops (1), the app goes to the background (0), and returning starts at 0,
                // which is a hot launch.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Matched by simple class name, so any class called HomeActivity in any package
                // counts, and a subclass with another name does not.
                if ("HomeActivity".equals(activity.getClass().getSimpleName())) {
                    hasShowMainPage = true;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going below zero if a stop arrives without a
                // matching start.
                if (startedActivities > 0) startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static TGJApplication getInstance() {
        return instance;
    }

    public static String getRegistrationID() {
        return registrationID;
    }

    public static void setRegistrationID(String registrationID) {
        TGJApplication.registrationID = registrationID;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    /**
     * 图片选择库在页面被系统回收重建后取图片加载引擎；重建后原回调已不在，结果不再回传
     */
    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return new PictureSelectorEngine() {
            @Override
            public ImageEngine createEngine() {
                return GlideEngine.createGlideEngine();
            }

            @Override
            public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
                return new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                    }

                    @Override
                    public void onCancel() {
                    }
                };
            }
        };
    }
}
