/*
 * Huawei HMS push service that passes each callback (new tokens, pass-through messages, send
 * successes and failures, deleted messages) to a JPush PluginHuaweiPlatformsService and then
 * writes a debug log line. Every override forwards before logging, and none of them inspects or
 * changes the message itself.
 */
package cn.jalrobex.slb.broadcast;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.jalrobex.common.weight.Logger;

public class HWPushService extends HmsMessageService {

    /**
     * One plugin instance per service object, created with the field, receives every forwarded
     * callback.
     */
    final PluginHuaweiPlatformsService service = new PluginHuaweiPlatformsService();

    /**
     * 当获取到新Token时，回调该接口
     */
    @Override
    public void onNewToken(String token) {
        // The full token is then written to the debug log.
        service.onNewToken(token);
        //获取token
        Logger.d("HWPushService", "HWPushService   " + token);
    }

    /**
     * 当收到透传消息时，回调该接口
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        service.onMessageReceived(message);
        Logger.d("HWPushService","onMessageReceived");
    }

    /**
     * 当透传消息发送成功时，回调该接口
     */
    @Override
    public void onMessageSent(String msgId) {
        service.onMessageSent(msgId);
        Logger.d("HWPushService","onMessageSent");
    }

    /**
     * 当透传消息发送失败时，回调该接口
     */
    @Override
    public void onSendError(String msgId, Exception exception) {
        service.onSendError(msgId, exception);
        Logger.d("HWPushService","onSendError");
    }

    /**
     * 当透传消息被删除时，回调该接口
     */
    @Override
    public void onDeletedMessages() {
        service.onDeletedMessages();
        Logger.d("HWPushService","onDeletedMessages");
    }

}
