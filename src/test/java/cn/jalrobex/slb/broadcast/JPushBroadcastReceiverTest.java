/*
 * Drives the app's push receiver under Robolectric: JPushInterface.deliver sends a push, the main
 * looper is idled, and the test checks what the app then started or broadcast. setUp resets the
 * state every test reads: the SLBAppCache user, the services started so far, and the receiver's
 * static count. logIn puts a user into the cache. The order builders put the target userid into
 * the push's extra JSON, and the receiver compares that userid with the logged-in account.
 * tearDown clears the registration id set for init, so it cannot leak into another test.
 */
package cn.jalrobex.slb.broadcast;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.recommend.RecommendActivity;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes delivered by the push service to the app's receiver, and what the app does with them. */
@RunWith(RobolectricTestRunner.class)
public class JPushBroadcastReceiverTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        shadowApp = shadowOf(app);
        SLBAppCache.getInstance().clear("");
        shadowApp.clearStartedServices();
        // count is static and outlives a single test, so it is zeroed here; otherwise earlier
        // arrivals would raise the badge number a later test expects.
        JPushBroadcastReceiver.count = 0;
    }

    @After
    public void tearDown() {
        // Clears the id that setRunRegistrationId set, so a later test's init does not pick it up.
        JPushInterface.setRunRegistrationId(null);
    }

    /** A push from the push service, received through the manifest's registration of the app's receiver. */
    private void push(String kind, java.io.Serializable payload) {
        JPushInterface.deliver(app, kind, payload);
        // Idling runs whatever the delivery queued on the main looper, so the receiver has acted
        // before the caller asserts.
        idle();
    }

    private void logIn(String account) {
        // Gson fills only account, which is the field the receiver's user checks are compared
        // against in these tests.
        SLBAppCache.getInstance().setCurUserInfo(new Gson().fromJson("{\"account\":\"" + account + "\"}", UserInfo.class));
    }

    private static CustomMessage orderMessage(String userid) {
        CustomMessage m = new CustomMessage();
        // type pushorder selects the order handling, and userid names the account the push is
        // meant for.
        m.extra = "{\"type\":\"pushorder\",\"orderno\":\"D20240101001\",\"userid\":\"" + userid + "\"}";
        return m;
    }

    private static NotificationMessage orderNotification(String userid) {
        NotificationMessage n = new NotificationMessage();
        // Same extras as orderMessage, but carried in notificationExtras, which the
        // opened-notification path reads.
        n.notificationExtras = "{\"type\":\"pushorder\",\"orderno\":\"D20240101001\",\"userid\":\"" + userid + "\"}";
        return n;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderPushStartsPushServiceOnlyForALoggedInUser() {
        // setUp cleared the cache, so no user is logged in and the order push must start no
        // service.
        push(JPushInterface.KIND_MESSAGE, orderMessage("13800000001"));
        assertNull(shadowApp.getNextStartedService());

        logIn("13800000001");
        // With the matching account logged in, the same push now starts PushService.
        push(JPushInterface.KIND_MESSAGE, orderMessage("13800000001"));
        Intent started = shadowApp.getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void openedOrderNotificationOpensTheOrderOnlyForTheUserItWasSentTo() {
        // Opened while nobody is logged in, the notification leads to the login screen.
        push(JPushInterface.KIND_NOTIFICATION_OPENED, orderNotification("13800000001"));
        assertEquals(LoginCodeActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        logIn("13800000001");
        // Logged in under an account other than the push's userid, opening falls back to
        // HomeActivity instead of the order.
        push(JPushInterface.KIND_NOTIFICATION_OPENED, orderNotification("13800000002"));
        assertEquals(HomeActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        push(JPushInterface.KIND_NOTIFICATION_OPENED, orderNotification("13800000001"));
        Intent order = shadowApp.getNextStartedActivity();
        // With a matching account, RecommendActivity opens and carries the order number and
        // isPushNotify set to true.
        assertEquals(RecommendActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("D20240101001", order.getStringExtra("orderno"));
        assertTrue(order.getBooleanExtra("isPushNotify", false));
    }

    @Test
    public void arrivingNotificationsCountUpOnTheLauncherBadge() {
        // Robolectric's package manager may have no launcher activity. The badge names the launch
        // activity's class, so a MAIN/LAUNCHER activity is registered when none exists.
        if (app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) == null) {
            ComponentName launcher = new ComponentName(app, HomeActivity.class);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        }
        String launcherClass = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();

        push(JPushInterface.KIND_NOTIFICATION_ARRIVED, new NotificationMessage());
        push(JPushInterface.KIND_NOTIFICATION_ARRIVED, new NotificationMessage());
        List<Intent> sent = shadowApp.getBroadcastIntents();
        Intent badge = null;
        // The last badge broadcast is kept, so it carries the count after both arrivals: from 0,
        // two arrivals give 2.
        for (Intent i : sent) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badge = i;
        }
        assertEquals(2, badge.getIntExtra("badge_count", -1));
        assertEquals(launcherClass, badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void registrationIdFromPushInitReachesTheApplication() {
        // init reads this id, and the application must hold it once the looper has run.
        JPushInterface.setRunRegistrationId("1a0018970a8f5c2e7b1");
        JPushInterface.init(app);
        idle();
        assertEquals("1a0018970a8f5c2e7b1", TGJApplication.getRegistrationID());
    }
}
