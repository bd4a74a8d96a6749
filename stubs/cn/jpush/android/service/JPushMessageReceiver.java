// Stand-in for the JPush SDK: the app's push receiver base; onReceive dispatches the push intents to the callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION.equals(intent.getAction())) {
            onMultiActionClicked(context, intent);
            return;
        }
        if (!JPushInterface.ACTION_RECEIVER_MESSAGE.equals(intent.getAction())) return;
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        if (kind == null) return;
        Object payload = intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD);
        switch (kind) {
            case JPushInterface.KIND_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.KIND_CONNECTED:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.KIND_MESSAGE:
                onMessage(context, (CustomMessage) payload);
                break;
            case JPushInterface.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) payload);
                break;
            case JPushInterface.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) payload);
                break;
            case JPushInterface.KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, (NotificationMessage) payload);
                break;
            case JPushInterface.KIND_COMMAND:
                onCommandResult(context, (CmdMessage) payload);
                break;
            case JPushInterface.KIND_ALIAS:
                onAliasOperatorResult(context, (JPushMessage) payload);
                break;
            case JPushInterface.KIND_TAG:
                onTagOperatorResult(context, (JPushMessage) payload);
                break;
            case JPushInterface.KIND_CHECK_TAG:
                onCheckTagOperatorResult(context, (JPushMessage) payload);
                break;
            case JPushInterface.KIND_MOBILE_NUMBER:
                onMobileNumberOperatorResult(context, (JPushMessage) payload);
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** Default: nothing opens; receivers start their own screen. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * Never called from onReceive in this stub; the JPush SDK calls it to report whether
     * notifications are switched on for the app.
     */
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
