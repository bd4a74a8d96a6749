package cn.jalrobex.slb;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.NewsListActivity;
import cn.jalrobex.slb.ui.activity.setting.SettingActivity;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.VersionUtil;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app starts: launcher with a cached user → home (a quarry user's first visit to 我的 passes its guide), and an
 * SMS-code login against the server stand-in.
 * (Launcher → guide → login on a first run: WelcomeGuideActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String PHONE = "13800000000";
    private static final String USER = "{\"account\":\"" + PHONE + "\",\"phone\":\"" + PHONE + "\",\"utoken\":\"t-1\","
            + "\"user_type\":\"2\",\"is_user\":\"0\",\"tl_status\":\"1\",\"pa_status\":\"1\",\"nickname\":\"王师傅\"}";
    /** A quarry's user (user_type 1). */
    private static final String QUARRY_USER = "{\"account\":\"" + PHONE + "\",\"uid\":\"8\",\"phone\":\"" + PHONE + "\",\"utoken\":\"t-1\","
            + "\"user_type\":\"1\",\"is_user\":\"0\",\"tl_status\":\"1\",\"pa_status\":\"1\",\"nickname\":\"李场长\"}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Also run before each test, so state left by another test class doesn't carry over.
        loggedOut();
        server = new StandInServer().start(0);
        Api.setBaseUrl(server.url());
        // The default user_info answer. A test that needs another user puts its own before
        // launching.
        server.put("/slb.php?mod=login&act=user_info", USER);
    }

    @After
    public void stopServer() {
        // Let the screens' requests (and those their answers send) finish, then close the screens,
        // so no late answer reaches the next test's screens.
        for (int i = 0, seen = -1; i < 10 && seen != server.requests().size(); i++) {
            seen = server.requests().size();
            StartFlow.waitFor(500, () -> false);
        }
        StartFlow.destroyAll();
        server.shutdown();
        Api.setBaseUrl(null);
        loggedOut();
    }

    /** The cache and launch flags outlive each test's application: log out as the app does. */
    private static void loggedOut() {
        SLBAppCache.getInstance().clear(null);
        TGJApplication.hasShowMainPage = false;
        TGJApplication.isHotLaunch = false;
    }

    @Test
    public void cachedUserEndsOnHomeWithItsTabs() {
        Activity screen = launchWithCachedUser();
        assertTrue(StartFlow.waitFor(10000, () -> sent("user_info") != null));
        // Its user confirmed by the server, home stays (a refusal would send it back to login).
        assertNull(StartFlow.nextStarted(1000));

        assertEquals(HomeActivity.class, screen.getClass());
        assertEquals(2, ((HomeActivity) screen).mTabLayout.getTabCount());
        StandInServer.Call userInfo = sent("user_info");
        assertEquals(PHONE, userInfo.param("userid"));
        // The cached token travels as a header, not as a parameter.
        assertEquals("t-1", userInfo.headers.get("utoken"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeTileTappedWhereItShowsOpensItsScreen() {
        Activity home = launchWithCachedUser();
        assertEquals(HomeActivity.class, home.getClass());
        // The label is looked up before the drain below, while home is as it first showed.
        View label = StartFlow.shownText(home.getWindow().getDecorView(), "资讯");
        // Drains the intents home started by itself, so the nextStarted after the tap sees only
        // the tap's result.
        while (StartFlow.nextStarted(0) != null) {
            // Screens home opened by itself.
        }

        StartFlow.tap(label);
        assertEquals(NewsListActivity.class.getName(), StartFlow.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void quarryUserClosesTheMineGuideWhereItShowsAndReachesSettings() {
        // Put before the launch so the server's user_info answer is also the quarry user.
        server.put("/slb.php?mod=login&act=user_info", QUARRY_USER);
        Activity home = launchWithCachedUser(QUARRY_USER);
        assertEquals(HomeActivity.class, home.getClass());
        while (StartFlow.nextStarted(0) != null) {
            // Screens home opened by itself.
        }

        // 我的 opened for the first time shows its guide over the tab; its only way out is tv_close.
        View screen = home.getWindow().getDecorView();
        CommonTabLayout tabs = ((HomeActivity) home).mTabLayout;
        // The last tab is 我的.
        assertEquals("我的", tabs.getTitleView(tabs.getTabCount() - 1).getText().toString());
        StartFlow.tap(tabs.getTitleView(tabs.getTabCount() - 1));
        // The guide is added after the tap, so the test waits for tv_close to exist.
        assertTrue(StartFlow.waitFor(5000, () -> screen.findViewById(R.id.tv_close) != null));
        StartFlow.tap(screen.findViewById(R.id.tv_close));
        assertTrue(StartFlow.waitFor(5000, () -> screen.findViewById(R.id.tv_close) == null));

        StartFlow.tap(screen.findViewById(R.id.relay_setting));
        assertEquals(SettingActivity.class.getName(), StartFlow.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void smsCodeLoginEndsOnHomeWithTheUserCached() {
        // The send-code request is answered with a null body.
        server.put("/slb.php?mod=login&act=send_logincode&phone=" + PHONE, "null");
        // Answers the login only for this phone and code.
        server.put("/slb.php?mod=login&act=verify_logincode&phone=" + PHONE + "&code=246810", USER);
        Activity login = StartFlow.launch();
        assertEquals(LoginCodeActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
        login.findViewById(R.id.btn_req_code).performClick();
        assertTrue(StartFlow.waitFor(10000, () -> sent("send_logincode") != null));
        ((EditText) login.findViewById(R.id.edit_code)).setText("246810");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Only checks that login is enabled once the phone, the code and the checkbox are all set.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        login.findViewById(R.id.login).performClick();

        // The screen closes once the server's answer is in, having started home.
        assertTrue(StartFlow.waitFor(10000, login::isFinishing));
        // Picks up the home screen that login started before it finished.
        Activity screen = StartFlow.follow(login);
        assertEquals(HomeActivity.class, screen.getClass());
        assertEquals(PHONE, SLBAppCache.getInstance().getCurUserInfo().getAccount());
        assertEquals(PHONE, sent("send_logincode").param("phone"));
        assertEquals(PHONE, sent("verify_logincode").param("phone"));
        assertEquals("246810", sent("verify_logincode").param("code"));
    }

    /** Starts the app as the launcher does, the guide seen in this version and a login's user cached. */
    private static Activity launchWithCachedUser() {
        return launchWithCachedUser(USER);
    }

    private static Activity launchWithCachedUser(String json) {
        // Following the method's comment, these two calls leave the guide marked as seen for this
        // version, so the launcher skips it.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "FIRST_OPEN", true);
        VersionUtil.compareVerSionCode(RuntimeEnvironment.getApplication());
        UserInfo user = new Gson().fromJson(json, UserInfo.class);
        // The token is cached before the user, in the same order as the login.
        SLBAppCache.getInstance().setUToken(user.getUtoken());
        SLBAppCache.getInstance().setCurUserInfo(user);
        return StartFlow.launch();
    }

    /** The latest /slb.php request the app sent with this act, or null. */
    private StandInServer.Call sent(String act) {
        StandInServer.Call found = null;
        for (StandInServer.Call call : server.requests()) {
            // Later matches overwrite earlier ones, so the latest request wins.
            if (call.path.equals("/slb.php") && act.equals(call.param("act"))) {
                found = call;
            }
        }
        return found;
    }
}
