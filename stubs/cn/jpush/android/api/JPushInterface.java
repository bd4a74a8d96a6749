// Stand-in for the JPush SDK: no push server; the run or test sets the registration id and delivers pushes (deliver*) to the app's receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class JPushInterface {
    /** Action of the app's JPushMessageReceiver (manifest intent-filter). */
    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Action for a press on a notification button; the receiver passes the intent to onMultiActionClicked. */
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";
    /** Which callback a receiver intent is for: one of the KIND_ values. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_PAYLOAD = "cn.jpush.android.PAYLOAD";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_COMMAND = "command";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_TAG = "tag";
    public static final String KIND_CHECK_TAG = "check_tag";
    public static final String KIND_MOBILE_NUMBER = "mobile_number";

    private static String runRegistrationId;
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static int badgeNumber;

    /** The id the push server would give this device; null means registration never completes. */
    public static void setRunRegistrationId(String registrationId) {
        runRegistrationId = registrationId;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers: when the run has an id, the app's receivers get onRegister and onConnected. */
    public static void init(Context context) {
        initialized = true;
        // Unlike JPush, which registers with its server in the background, this only broadcasts
        // the preset id, and only when one is set.
        if (runRegistrationId != null && !runRegistrationId.isEmpty()) {
            Intent reg = receiverIntent(context, KIND_REGISTER);
            reg.putExtra(EXTRA_REGISTRATION_ID, runRegistrationId);
            context.sendBroadcast(reg);
            Intent conn = receiverIntent(context, KIND_CONNECTED);
            conn.putExtra(EXTRA_CONNECTION_CHANGE, true);
            context.sendBroadcast(conn);
        }
    }

    /**
     * Empty here; in JPush this turns on crash log reporting.
     */
    public static void initCrashHandler(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return initialized && runRegistrationId != null ? runRegistrationId : "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = Math.max(0, number);
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }

    /** The intent the push service sends the app's receiver for this callback. */
    public static Intent receiverIntent(Context context, String kind) {
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        return intent;
    }

    /** receiverIntent carrying a message payload. */
    public static Intent receiverIntent(Context context, String kind, Serializable payload) {
        Intent intent = receiverIntent(context, kind);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        return intent;
    }

    /** A push from the server (message, notification arrived/opened/dismissed ...) to the app's receivers; dropped while push is stopped. */
    public static void deliver(Context context, String kind, Serializable payload) {
        if (stopped) return;
        context.sendBroadcast(receiverIntent(context, kind, payload));
    }
}
