/*
 * Turns JPush callbacks into app behaviour: custom messages can play an order sound and start the
 * JPush service, opened notifications route to the recommend, home or login screen, arriving
 * notifications raise a launcher badge count, and tag, alias and mobile-number results go to
 * TagAliasOperatorHelper before the superclass. Both message paths parse JSON extras into
 * NotifyInfo and check the user id held in SLBAppCache. The static count is shared by all
 * instances and only grows in this class.
 */
package cn.jalrobex.slb.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.service.PushService;
import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.bean.NotifyInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.jpush.SoundUtils;
import cn.jalrobex.slb.jpush.TagAliasOperatorHelper;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.recommend.RecommendActivity;
import cn.jalrobex.slb.utils.AppShortCutUtil;

import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.Logger;

/**
 * 自定义接收器
 */
public class JPushBroadcastReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    /**
     * Badge count of arrived notifications; public and static, so it lasts for the process and
     * other classes can read or reset it.
     */
    public static int count = 0;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.e(TAG, "[onMessage] " + customMessage);
        // A null message is logged, then dropped.
        if (customMessage == null) {
            return;
        }
        // Without extras there is no NotifyInfo, so nothing runs, not even processCustomMessage.
        if (StringUtils.isEmpty(customMessage.extra)) return;
        String extra = customMessage.extra;
        NotifyInfo notifyInfo;
        // Any exception from parsing through starting the service is swallowed, and
        // processCustomMessage still runs afterwards.
        try {
            notifyInfo = (NotifyInfo) JsonUtils.fromJson(extra, NotifyInfo.class);
            if (notifyInfo == null) return;
            // With no logged-in user the message is ignored entirely.
            if (StringUtils.isEmpty(SLBAppCache.getInstance().getUserId()))
                return;

            // Only the push-order type plays a sound; palySoundByType repeats this check itself.
            if (AppConstant.NOTIFY_TYPE_PUSHORDER.equals(notifyInfo.type)) {
                //推派单的时候播放语音
                palySoundByType(context, notifyInfo.type);
            }
            // PushService is started for every accepted message, whatever its type.
            Intent intent = new Intent(context, PushService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        processCustomMessage(context, customMessage);
    }

    /**
     * 根据不同的类型，语音提示
     *
     * @param context
     * @param type
     */
    public void palySoundByType(Context context, String type) {
        // A null or empty type plays nothing; only NOTIFY_TYPE_PUSHORDER maps to a sound,
        // R.raw.push_order, played through SoundUtils.
        if (TextUtils.isEmpty(type)) return;
        if (type.equals(AppConstant.NOTIFY_TYPE_PUSHORDER)) {
            SoundUtils.getSoundUtils(context).playSound(R.raw.push_order);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.e(TAG, "[onNotifyMessageOpened] " + message);
        String notificationExtras = message.notificationExtras;
        // Empty defaults make a missing or unparsable extra route to HomeActivity.
        String type = "";
        String orderno = "";
        String userid = "";
        if (!TextUtils.isEmpty(notificationExtras)) {
            NotifyInfo notifyInfo = (NotifyInfo) JsonUtils.fromJson(notificationExtras, NotifyInfo.class);
            if (notifyInfo != null) {
                type = notifyInfo.type;
                orderno = notifyInfo.orderno;
                userid = notifyInfo.userid;
            }
        }
        // Any failure while routing, such as an activity start error, is swallowed by the empty
        // catch.
        try {
            //打开自定义的Activity
            if (TextUtils.isEmpty(type)) {
                startHomeActivity(context);
            } else {
                if (AppConstant.NOTIFY_TYPE_PUSHORDER.equals(type)) {
                    String localUserId = SLBAppCache.getInstance().getUserId();
                    // A push order opened while logged out goes to login with a prompt, not to the
                    // order.
                    if (TextUtils.isEmpty(localUserId)) {
                        startLoginActivity(context);
                        ToastUitl.showLong("请先登录");
                    } else {
                        // The order opens only when the notification's userid equals the local
                        // one; for example, local user A opening an order sent to B lands on home
                        // with an expired-order toast.
                        if (TextUtils.isEmpty(userid) || !localUserId.equals(userid)) {
                            startHomeActivity(context);
                            ToastUitl.showLong("派单信息已失效");
                        } else {
                            // RecommendActivity gets isPushNotify true and the order number as
                            // extras.
                            Intent i = new Intent(context, RecommendActivity.class);
                            i.putExtra("isPushNotify", true);
                            i.putExtra("orderno", orderno);
                            // NEW_TASK is needed because a receiver context is not an activity;
                            // CLEAR_TOP drops screens above an existing instance.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                    }

                } else {
                    // Any other notification type just opens home.
                    startHomeActivity(context);
                }
            }
        } catch (Throwable throwable) {

        }

    }

    private void startHomeActivity(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    private void startLoginActivity(Context context) {
        Intent i = new Intent(context, LoginCodeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }


    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the extra JPush attaches to the clicked notification button.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            Logger.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        //根据不同 Action 携带的 extra 字段的不同值来区分所点击的按钮
        if (nActionExtra.equals("my_extra1")) {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Logger.e(TAG, "[onNotifyMessageArrived] " + message);
        // Pre-increment makes the first arrival show 1; dismissals and openings never lower it
        // here.
        AppShortCutUtil.setCount(++count, context);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Logger.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Logger.e(TAG, "[onRegister] " + registrationId);
        // Stores the registration id through TGJApplication.
        TGJApplication.setRegistrationID(registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Logger.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Each of the four operator-result callbacks calls the helper first, then the superclass.
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);

    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);

    }

    // 检查通知按钮状态的回调
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    // 自定义消息处理，目前为空实现
    private void processCustomMessage(Context context, CustomMessage customMessage) {

    }
}
