/*
 * Shows app-upgrade dialogs and decides whether to download a new APK or install one already
 * downloaded, comparing the server version with a path and version stored through SpUtils. The
 * upgrade button first checks storage permissions on Android M and above, then hands off to
 * getApkUrl. In the optional dialog, the ignore button reports the skipped version via
 * reqDismissUpgrade. That call, like several early exits, ends in checkUserPrivate, which asks the
 * server about the privacy agreement and may open UserSignDialogActivity for a result. One lazily
 * created instance holds the current dialog and two flags that record an errid of 402 from either
 * request.
 */
package cn.jalrobex.slb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.apk.AppInnerDownLoder;
import cn.jalrobex.slb.bean.LatestVersionInfo;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.UserSignDialogActivity;

import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 提示对话框
 */

public class DialogUtils {
    /**
     * Created on the first getInstance call and shared afterwards, so mDialog and both flags
     * persist between callers.
     */
    private static DialogUtils instance;
    /**
     * The last dialog built by either showUpdateDialog overload; while it is showing, both
     * overloads return without building another.
     */
    Dialog mDialog;
    /**
     * Request code passed to requestPermissions for the storage permissions, so the activity's
     * permission-result callback can recognise that request.
     */
    public static final int REQUEST_CODE_CONTACT = 99;

    //隐私授权码
    public static final int REQUEST_PRIVATE = 100;

    /**
     * Set to true when the dismiss-upgrade request answers with errid 402, and reset to false on
     * any other response.
     */
    private boolean dismissUpgradeChangeToken = false;
    /**
     * Set to true when the sign check answers with errid 402, and reset to false on any other
     * non-null response.
     */
    private boolean privateChangeToken = false;

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }


    /**
     * 显示版本升级对话框
     *
     * @param latestVersionInfo
     * @param activity
     * @param updataType        0 非强制升级 1 强制升级
     */
    public void showUpdateDialog(final LatestVersionInfo latestVersionInfo, final Activity activity, int updataType, final String apk_url, String version_log) {
        // A destroyed activity has no window to attach the dialog to.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        /**
         * 添加判断逻辑，在没有点击升级的情况下点则不下载
         * 1、本地没有路径则下载
         * 2、有路径版本号大则下载，否则直接安装
         */
        final String downApkUrl = SpUtils.getString(activity, "DOWN_APK_URL");
        // Both values are read when the dialog is built, so a later click uses these values, not
        // whatever is stored at click time.
        final int dowmApkVersion = SpUtils.getInt(activity, "DOWN_APK_VERSION");
        // Type 0 builds a cancelable dialog with an ignore button and type 1 a non-cancelable one;
        // any other value shows nothing.
        if (updataType == 0) {
            mDialog = new android.app.AlertDialog.Builder(activity).setTitle("发现新版本")
                    .setMessage(latestVersionInfo.getVersion_log())
                    .setPositiveButton(version_log, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A missing permission starts a request and ends this click; the
                            // privacy-sign check still runs on this and the empty-URL exit.
                            if (!isStartPermissions(activity)) {
                                checkUserPrivate(activity);
                                return;
                            }
                            if (TextUtils.isEmpty(apk_url)) {
                                ToastUitl.showLong("下载地址不能为空!");
                                checkUserPrivate(activity);
                                return;
                            }
                            getApkUrl(downApkUrl, activity, apk_url, latestVersionInfo.getVersion_int(), dowmApkVersion);
                        }

                    }).setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the skipped version to the server; the sign check follows
                            // once that request completes.
                            reqDismissUpgrade(activity, latestVersionInfo.getVersion_int());
                        }
                    })
                    .setCancelable(true).create();
            mDialog.show();
        } else if (1 == updataType) {
            // Forced upgrade: no negative button and not cancelable, so the user cannot leave the
            // dialog by pressing back.
            mDialog = new android.app.AlertDialog.Builder(activity).setTitle("发现新版本")
                    .setMessage(latestVersionInfo.getVersion_log())
                    .setPositiveButton(version_log, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isStartPermissions(activity)) {
                                return;
                            }
                            if (TextUtils.isEmpty(apk_url)) {
                                ToastUitl.showLong("下载地址不能为空!");
                                return;
                            }
                            getApkUrl(downApkUrl, activity, apk_url, latestVersionInfo.getVersion_int(), dowmApkVersion);
                        }

                    })
                    .setCancelable(false).create();
            mDialog.show();
            ((AlertDialog) mDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isStartPermissions(activity)) {
                        return;
                    }
                    if (TextUtils.isEmpty(apk_url)) {
                        ToastUitl.showLong("下载地址不能为空!");
                        return;
                    }
                    getApkUrl(downApkUrl, activity, apk_url, latestVersionInfo.getVersion_int(), dowmApkVersion);
                    // Closed only here, after the download or install has been started.
                    mDialog.dismiss();
                }
            });
        }
    }

    //全局弹框
    public void showUpdateDialog(final LatestVersionInfo latestVersionInfo, int updataType, final String apk_url, String version_log) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        /**
         * 添加判断逻辑，在没有点击升级的情况下点则不下载
         * 1、本地没有路径则下载
         * 2、有路径版本号大则下载，否则直接安装
         */
        final String downApkUrl = SpUtils.getString(TGJApplication.getBaseAppContext(), "DOWN_APK_URL");
        final int dowmApkVersion = SpUtils.getInt(TGJApplication.getBaseAppContext(), "DOWN_APK_VERSION");
        if (1 == updataType) {
            // A dialog needs an activity's window token, so it is shown over the top screen.
            final Activity activity = AppManager.getAppManager().currentActivity();
            mDialog = new android.app.AlertDialog.Builder(activity).setTitle("发现新版本")
                    .setMessage(latestVersionInfo.getVersion_log())
                    .setPositiveButton(version_log, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Here the builder's listener is kept, so the AlertDialog closes on
                            // any click, including when the URL is empty.
                            if (TextUtils.isEmpty(apk_url)) {
                                ToastUitl.showLong("下载地址不能为空!");
                                return;
                            }
                            getApkUrl(downApkUrl, activity, apk_url, latestVersionInfo.getVersion_int(), dowmApkVersion);
                        }

                    })
                    .setCancelable(false).create();
            mDialog.show();
        }
    }

    /**
     * Without a user id the server call is skipped and only the sign check runs.
     */
    private void reqDismissUpgrade(Activity con, int version_int) {
        String userid = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userid)) {
            checkUserPrivate(con);
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("userid", userid);
        // For example, version 35 is sent as the string "35", along with type "2" and the user id.
        params.put("verint", String.valueOf(version_int));
        Api.getDefault(5)
                .dismissUpgrade(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        checkUserPrivate(con);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        // An errid of 402 stops here without running the sign check; every other
                        // response clears the flag and runs it.
                        if (respose.errid == 402) {
                            dismissUpgradeChangeToken = true;
                            return;
                        }
                        dismissUpgradeChangeToken = false;
                        checkUserPrivate(con);
                    }
                });
    }

    /**
     * 判断文件或者本地存储路径
     *
     * @param downApkUrl
     * @param apk_url
     */
    public void getApkUrl(String downApkUrl, Context con, String apk_url, int verInt, int dowmVersion) {
        if (TextUtils.isEmpty(downApkUrl)) {

            AppInnerDownLoder.downLoadApk(con, apk_url, verInt);
        } else {
            boolean flage = verInt > dowmVersion ? true : false;
            if (flage) {
                AppInnerDownLoder.downLoadApk(con, apk_url, verInt);
            } else {
                //更新的版本大于本地版本，重新下载，否则安装
                File file = new File(downApkUrl);
                // The stored path is used as given; the earlier download is reused whenever the
                // server version is not higher.
                AppInnerDownLoder.installApk(con, file);
            }
        }
    }

    /**
     * 判断是否开启手机文件读写权限
     *
     * @param mActiviy
     * @return
     */
    private boolean isStartPermissions(Activity mActiviy) {
        // Below Android M, permissions are granted at install time, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            for (int i = 0; i < permission.length; i++) {
                // Stops at the first missing permission and requests both in one call; the result
                // arrives later through the activity, and returning false ends the current click.
                if (mActiviy.checkSelfPermission(permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    mActiviy.requestPermissions(permission, REQUEST_CODE_CONTACT);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断用户是否签署过隐私授权
     */
    private void checkUserPrivate(Activity activity) {
        // Read before the request, so the callback acts on the flag's value at call time.
        final boolean firstinstallsign = SpUtils.getBoolean(activity, "FIRST_INSTALL_SIGN");
        Api.getDefault(5)
                .isSignLatest("2", SLBAppCache.getInstance().getUserId())
                .enqueue(new BaseCallBack<BaseRespose<PrivateSign>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<PrivateSign>> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<PrivateSign>> call, BaseRespose<PrivateSign> respose) {
                        super.onBaseResponse(call, respose);
                        if (respose == null) {
                            return;
                        }
                        // An errid of 402 sets the flag and returns before the sign logic runs.
                        if (respose.errid == 402) {
                            privateChangeToken = true;
                            return;
                        }
                        privateChangeToken = false;
                        if (respose.success() && respose.data != null) {
                            int isSign = respose.data.is_sign;
                            // Guest users never get the sign screen, whatever is_sign says.
                            if (TGJApplication.getInstance().isGuest()) {
                                return;
                            }
                            // With is_sign equal to 1, the first check after the first-install
                            // flag is set only clears the flag. The next check that sees 1 opens
                            // the sign activity.
                            if (isSign == 1) {
                                if (firstinstallsign) {
                                    SpUtils.putBoolean(activity, "FIRST_INSTALL_SIGN", false);
                                } else {
                                    Intent intent = new Intent(activity, UserSignDialogActivity.class);
                                    intent.putExtra("privateSign", respose.data);
                                    intent.putExtra("userId", SLBAppCache.getInstance().getUserId());
                                    // REQUEST_PRIVATE lets the calling activity's onActivityResult
                                    // tell this result from others.
                                    activity.startActivityForResult(intent, REQUEST_PRIVATE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Callback with a single no-argument method for signalling that a download has finished.
     */
    public interface OnDownloadSuccessListener {
        void onDownloadSuccess();
    }
}
