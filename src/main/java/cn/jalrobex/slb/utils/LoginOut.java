/*
 * Handles sign-out and token refresh. reqUnBind asks the server to unbind the current user's push
 * registration id, then calls loginOut whether or not the call succeeds. loginOut clears the
 * cached user data and the request cache, opens LoginCodeActivity with auto-login off and finishes
 * all tracked activities. loginOutNoLogin does the same clearing without any navigation.
 * requestChangeToken fetches a new token, stores it and broadcasts an EventBus event tagged with
 * the caller's class name.
 */
package cn.jalrobex.slb.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;

import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginOut {
    /**
     * 注销极光推送rid
     */
    public static void reqUnBind(Context context) {
        Api.getDefault(5)
                .reqUnBind(SLBAppCache.getInstance().getUserId(),
                        TGJApplication.getRegistrationID())
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        // A timeout or network failure must not leave the user half signed in, so
                        // the local sign-out still runs.
                        super.onFailure(call, e);
                        //失败或者超时也清空注销
                        loginOut(context);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        loginOut(context);
                    }
                });


    }

    /**
     * 清除登录数据并跳转登录页
     */
    public static void loginOut(Context context) {
        // Falls back to an empty string when no user info is cached; the value is passed to clear.
        String mobile = "";
        if (SLBAppCache.getInstance().getCurUserInfo() != null) {
            mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
        }
        Logger.d("MOBILE=" + mobile);
        // 清除数据
        SLBAppCache.getInstance().clear(mobile);
        // Clears cached requests so no response tied to the old session can be reused.
        Api.clearRequestCache();

        Intent intent = new Intent(context, LoginCodeActivity.class);
        // Required when context is not an Activity, since starting an activity from any other
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stops the login page from signing in again right away.
        intent.putExtra("AUTO_LOGIN", false);
        context.startActivity(intent);
        // Runs after the login page is started, so the app is not left without a screen.
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 清除登录数据，不跳转登录页
     */
    public static void loginOutNoLogin(Context context) {
        String mobile = "";
        if (SLBAppCache.getInstance().getCurUserInfo() != null) {
            mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
        }
        Logger.d("MOBILE=" + mobile);
        // 清除数据
        SLBAppCache.getInstance().clear(mobile);
        Api.clearRequestCache();

    }


    public static void requestChangeToken(final String className) {
        // The request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        Api.getDefault(5)
                .requestChangeToken(map)
                .enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable e) {
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> respose) {
                        super.onBaseResponse(call, respose);
                        // Each early return below leaves the stored token unchanged and posts no
                        // event: a null response, a failed reply (with a toast if it has a
                        // message), or empty data.
                        if (respose == null) {
                            return;
                        }
                        if (!respose.success()) {
                            if (!TextUtils.isEmpty(respose.message)) {
                                ToastUitl.showLong(respose.message);
                            }
                            return;
                        }
                        UserInfo userInfo = respose.data;
                        if (userInfo == null) {
                            return;
                        }

                        SLBAppCache.getInstance().setUToken(userInfo.getUtoken());
                       // Posted after the token is saved, so subscribers read the new token;
                       // className lets the requester recognise its own refresh.
                       EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_CHANGE_TOKEN, className));
                    }
                });
    }
}
