/*
 * Initialises the app's third-party SDKs in one fixed sequence. It switches off push debug
 * logging, records the analytics policy consent and initialises analytics, then starts push and
 * its crash handler. The SMS SDK is initialised only from its policy-grant callback. It then
 * configures the upload and download managers with default builders, sets up a shared OkHttp
 * client and binds the picture library to the application. Finally it gives the WebView a
 * per-process data directory and creates one high-importance notification channel described by the
 * static fields. initSdk must run before these libraries are used.
 */
package cn.jalrobex.slb.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jalrobex.slb.TGJApplication;

import com.jalrobex.common.baseapp.BaseApplication;
import com.jalrobex.common.downandupload.download.DownloadConfiguration;
import com.jalrobex.common.downandupload.download.DownloadManager;
import com.jalrobex.common.downandupload.upload.FileUploadConfiguration;
import com.jalrobex.common.downandupload.upload.FileUploadManager;
import com.jalrobex.common.weight.Logger;
import com.luck.picture.lib.app.PictureAppMaster;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 初始化第三方
 */
public class InitSdkUtil {
    /**
     * These fields define the single channel created by initChannel. channelDescription1 is built
     * at class initialisation from channelName1, which must be declared above it to be set by
     * then.
     */
    private static String  channelId1 = "high_custom_1";
    private static String channelName1 = "优单推荐";
    private static String channelDescription1 = "this is "+channelName1;
    private static int importance1 = NotificationManager.IMPORTANCE_HIGH;
    /**
     * A raw resource name without an extension, resolved by findUri.
     */
    private static String sound="push_order";




    /**
     * Each step uses the given context; analytics policy consent is submitted before
     * UMConfigure.init.
     */
    public static void initSdk(final Context context){

        /**
         * 极光推送注册
         */
        JPushInterface.setDebugMode(false);    // 关闭调试日志
        /**
         * 友盟初始化
         */
        // 同意用户政策
        UMConfigure.submitPolicyGrantResult(context.getApplicationContext(), true);
        // 初始化组件化基础库
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        //打开统计SDK调试模式
        UMConfigure.setLogEnabled(true);

        // 设置线上数据传输加密
        UMConfigure.setEncryptEnabled(true);

        /**
         * 极光推送初始化接口
         */
                JPushInterface.init(context);
                // Installs the push SDK's crash handler right after init.
                JPushInterface.initCrashHandler(context);
                // Grants the push SDK's collection authorisation.
                JCollectionAuth.setAuth(context,true);


        /**
         * mob短信注册初始化接口
         */
        // 同意隐私政策后调用初始化操作
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                // Runs only once the policy grant completes; on failure the callback does nothing,
                // so MobSDK stays uninitialised.
                MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

        /**
         * 上传接口
         */
        FileUploadConfiguration uploadConfiguration =
                new FileUploadConfiguration.Builder(context)
                        .build();
        // Both managers get builder defaults; no option is overridden.
        FileUploadManager.getInstance().init(uploadConfiguration);

        /**
         * 下载接口
         */
        DownloadConfiguration config =
                new DownloadConfiguration.Builder(context)
                        .build();
        DownloadManager.getInstance(context).init(config);

        // Both timeouts are 10000 ms (10 s); every request is logged under the tag "TAG".
        final OkHttpClient okHttpClient =  new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("TAG"))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        // Makes this client the one used for all later OkHttpUtils requests.
        OkHttpUtils.initClient(okHttpClient);

        //图片库
        PictureAppMaster.getInstance().setApp(TGJApplication.getInstance());

        //Android 9.0需要设置
        initWebView(context);

        // 8.0后需要初始化通知channel
        initChannel(context);
    }

    private static void initWebView(Context context) {
        // From Android 9 (API 28), several processes of one app may not share a WebView data
        // directory, so each non-main process needs its own suffix.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = BaseApplication.getProcessName(context);
            // The main process, whose name equals the package name, keeps the default directory;
            // for example, a process named "<package>:push" gets the suffix "<package>:push".
            if (!context.getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private static void initChannel(Context context) {
        // Passes the static channel settings; creation is skipped if the channel already exists.
        createChannel(context,channelId1,channelName1,importance1,channelDescription1,sound);
    }




    /**
     * （根据铃声名称跟通道名称，创建通道名称）
     */
    public static void createChannel(Context mAppContext,String channelId, String channelName, int importance,String channelDescription,
                                     String soundName) {
        // 8.0 以前系统不需要初始化
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0 (API 26), so older systems return at once.
            return;
        }


        NotificationManager notificationManager = (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager==null){
            // 无法获取 NotificationManager 时直接返回
            return;
        }

        // A channel's sound, lights and vibration also stay fixed once it is created, so changing
        // any of them needs a new channelId.
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        //if exists then do nothing, because IMPORTANCE not allow changed after create.
        if (channel == null) {
            channel = new NotificationChannel(channelId, channelName, importance);

            if (!TextUtils.isEmpty(channelDescription))
                channel.setDescription(channelDescription);

            //开启指示灯，如果设备有的话。
            channel.enableLights(true);
            //开启震动
            channel.enableVibration(true);

            // A null result leaves the channel on the system default sound.
            Uri sounduri = findUri(mAppContext,soundName);
            if (sounduri != null) {
                channel.setSound(sounduri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }

            // Registration happens only in the not-yet-existing branch.
            notificationManager.createNotificationChannel(channel);
        }else {
            Logger.w("www111","channel: ["+ channelId +"] is already exists");
        }
    }


    /**
     * 根据铃声名称，查找拿到铃声的Uri
     */
    private static Uri findUri(Context mAppContext,String soundName) {
        Uri sounduri = null;
        try {
            if(TextUtils.isEmpty(soundName)){
                return null;
            }
            // getIdentifier returns 0 when the raw resource is absent; for "push_order" it finds
            // R.raw.push_order.
            int resId = mAppContext.getResources().getIdentifier(soundName, "raw", mAppContext.getPackageName());
            if (resId != 0) {
                sounduri = Uri.parse("android.resource://" + mAppContext.getPackageName() + "/raw/" + soundName);
                Logger.d("www111","found sound uri:"+sounduri);
            }else{
                Logger.w("www111","not found sound:"+soundName);
            }
        } catch (Throwable ex) {
            // Any error is printed and null is returned, so the channel falls back to the default
            // sound.
            ex.printStackTrace();
        }
        return sounduri;
    }

}
