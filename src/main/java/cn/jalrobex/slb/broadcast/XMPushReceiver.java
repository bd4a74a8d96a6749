/*
 * Xiaomi push receiver whose five overrides, for pass-through messages, notification clicks and
 * arrivals, command results and registration results, each only write a debug line under the Jpush
 * tag and return.
 */
package cn.jalrobex.slb.broadcast;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.jalrobex.common.weight.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XMPushReceiver extends PushMessageReceiver {

    final PluginXiaomiPlatformsReceiver receiver = new PluginXiaomiPlatformsReceiver();


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Logger.d("Jpush","onReceivePassThroughMessage");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Logger.d("Jpush","onNotificationMessageClicked");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // Only the arrival callback logs the message body, via MiPushMessage.toString, so a null
        // message would throw here.
        Logger.d("Jpush","onNotificationMessageArrived"+"   message="+miPushMessage.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Logger.d("Jpush","onCommandResult");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Logs only that a registration result arrived; the command message is not read.
        Logger.d("Jpush","onReceiveRegisterResult");
    }
}
