/*
 * Asks the server for the latest app version and opens UpdateDialogActivity when it is newer than
 * the installed one, and separately checks whether the user must sign the latest user agreement.
 * checkLatestVersion stores the installed version code in curVersion and sends it with the
 * request. A successful response then flows through compareVerSionCode into showUpdateDialog. An
 * is_force of 2 closes an update dialog that AppManager reports as the top activity, and otherwise
 * only suppresses the dialog. All state sits in one shared instance, so the fields hold the values
 * from the latest call and response.
 */
package cn.jalrobex.slb.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.LatestVersionInfo;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.UpdateDialogActivity;
import cn.jalrobex.slb.ui.activity.UserSignDialogActivity;

import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;

import retrofit2.Call;

public class VersionCheckUtils {
    public static VersionCheckUtils instance;

    public static VersionCheckUtils getInstance() {
        if (null == instance) {
            instance = new VersionCheckUtils();
        }
        return instance;
    }

    /**
     * Set by checkLatestVersion before the request and read by compareVerSionCode when the
     * response arrives.
     */
    private int curVersion;
    /**
     * Request code used to start UserSignDialogActivity; the calling activity's onActivityResult
     * must match it.
     */
    public static final int REQUEST_PRIVATE = 100;
    private int version_int;
    /**
     * Starts at 10 and is overwritten with the server's value by each successful response that has
     * data.
     */
    private int is_force = 10;

    public void checkLatestVersion(final Activity activity) {

        curVersion = VersionUtil.getVersionName(activity);
        String strUserId = SLBAppCache.getInstance().getUserId();

        HashMap<String, String> map = new HashMap<>();
        // Always sends type "2" and the installed version as verint. userid is added only when the
        // cached id is non-empty.
        map.put("type", "2");
        if (!TextUtils.isEmpty(strUserId)) {
            map.put("userid", strUserId);
        }
        map.put("verint", String.valueOf(curVersion));

        Api.getDefault(5).getLatestVersion(map).enqueue(new BaseCallBack<BaseRespose<LatestVersionInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<LatestVersionInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<LatestVersionInfo>> call, BaseRespose<LatestVersionInfo> respose) {
                super.onBaseResponse(call, respose);
                // A null or unsuccessful response, or one without data, ends silently. Failures
                // show nothing beyond what the base callback does.
                if (null == respose) {
                    return;
                } else if (!respose.success()) {
                    return;
                }
                final LatestVersionInfo data = respose.data;
                if (null != data) {
                    is_force = data.getIs_force();
                    compareVerSionCode(data, activity);
                }
            }
        });
    }

    private void compareVerSionCode(LatestVersionInfo data, Activity activity) {
        //当前已显示更新弹框且is_force为2时，关闭该弹框
        if (AppManager.getAppManager().currentActivity() != null) {
            // Identifies the open dialog by its class-name string, so renaming or moving
            // UpdateDialogActivity breaks this match.
            if (AppManager.getAppManager().currentActivity().getClass().getName().equals("cn.jalrobex.slb.ui.activity.UpdateDialogActivity") && data.getIs_force() == 2) {
                AppManager.getAppManager().currentActivity().finish();
                return;
            }
        }
        version_int = data.getVersion_int();
        // Only a strictly higher server version_int opens the dialog; an equal version shows
        // nothing.
        if (version_int > curVersion) {
            showUpdateDialog(data, activity);
        }
    }

    /**
     * Repeats the top-activity close check so that it also holds when this is called directly. For
     * is_force 2 it returns without opening anything. Otherwise it passes the version log as
     * title, plus version_int, apk_url and is_force, to UpdateDialogActivity.
     */
    public void showUpdateDialog(LatestVersionInfo data, Activity activity) {

        //当前已显示更新弹框且is_force为2时，关闭该弹框
        if (AppManager.getAppManager().currentActivity() != null) {
            if (AppManager.getAppManager().currentActivity().getClass().getName().equals("cn.jalrobex.slb.ui.activity.UpdateDialogActivity") && data.getIs_force() == 2) {
                AppManager.getAppManager().currentActivity().finish();
                return;
            }
        }

        if (data.getIs_force() == 2) return;
        Intent intent = new Intent(activity, UpdateDialogActivity.class);
        intent.putExtra("title", data.getVersion_log());
        intent.putExtra("version_int", data.getVersion_int());
        intent.putExtra("apk_url", data.getApk_url());
        intent.putExtra("is_force", data.getIs_force());
        activity.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but it also passes isCancelHttpRequest as an extra.
     */
    public void showUpdateDialog(LatestVersionInfo data, Activity activity, boolean isCancelHttpRequest) {

        //当前已显示更新弹框且is_force为2时，关闭该弹框
        if (AppManager.getAppManager().currentActivity() != null) {
            if (AppManager.getAppManager().currentActivity().getClass().getName().equals("cn.jalrobex.slb.ui.activity.UpdateDialogActivity") && data.getIs_force() == 2) {
                AppManager.getAppManager().currentActivity().finish();
                return;
            }
        }
        if (data.getIs_force() == 2) return;
        Intent intent = new Intent(activity, UpdateDialogActivity.class);
        intent.putExtra("title", data.getVersion_log());
        intent.putExtra("version_int", data.getVersion_int());
        intent.putExtra("apk_url", data.getApk_url());
        intent.putExtra("isCancelHttpRequest", isCancelHttpRequest);
        intent.putExtra("is_force", data.getIs_force());
        activity.startActivity(intent);
    }

    private void checkUserPrivate(final Activity activity) {
        // Read before the request is sent, so the callback acts on the flag's value at call time.
        boolean isFirstInstallSign = SpUtils.getBoolean(activity, "FIRST_INSTALL_SIGN");
        Api.getDefault(5).isSignLatest("2", SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<PrivateSign>>() {
            @Override
            public void onFailure(Call<BaseRespose<PrivateSign>> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PrivateSign>> call, BaseRespose<PrivateSign> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                } else if (!respose.success() || null == respose.data) {
                    return;
                }
                // Guests return before the signing state is used, so no dialog opens and the flag
                // is not cleared for them.
                int is_sign = respose.data.is_sign;
                //游客模式不查看用户协议
                if (TGJApplication.getInstance().isGuest()) return;
                // Only is_sign 1 acts. While FIRST_INSTALL_SIGN reads true, the flag is cleared
                // and no dialog opens. Later responses open UserSignDialogActivity with the
                // PrivateSign data and the user id.
                if (is_sign == 1) {
                    //首次安装时只清除标记，不打开弹框
                    if (isFirstInstallSign) {
                        SpUtils.putBoolean(activity, "FIRST_INSTALL_SIGN", false);
                    } else {
                        Intent intent = new Intent(activity, UserSignDialogActivity.class);
                        intent.putExtra("privateSign", respose.data);
                        intent.putExtra("userId", SLBAppCache.getInstance().getUserId());
                        activity.startActivityForResult(intent, REQUEST_PRIVATE);
                    }
                }
            }
        });
    }
}
