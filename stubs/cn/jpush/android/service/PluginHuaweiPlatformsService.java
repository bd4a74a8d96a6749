// Stand-in for the JPush Huawei plugin: receives what the Huawei push service hands on; keeps the token, counts the rest.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

/**
 * This is a plain object here. The plugin's class is an HMS push service.
 */
public class PluginHuaweiPlatformsService {
    private static volatile String huaweiToken;
    private int received;

    public void onNewToken(String token) {
        huaweiToken = token;
    }

    public void onMessageReceived(RemoteMessage message) {
        received++;
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }

    public static String getHuaweiToken() {
        return huaweiToken;
    }

    public int getReceivedCount() {
        return received;
    }
}
