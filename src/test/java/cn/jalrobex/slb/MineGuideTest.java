package cn.jalrobex.slb;

import android.app.Activity;
import android.view.View;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.HomeActivity;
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
import static org.junit.Assert.assertTrue;

/** A quarry user's first visit to 我的: the guide over the tab closes where it shows, and 设置 opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineGuideTest {
    private static final String USER = "{\"account\":\"13800000000\",\"uid\":\"8\",\"phone\":\"13800000000\",\"utoken\":\"t-1\","
            + "\"user_type\":\"1\",\"is_user\":\"0\",\"tl_status\":\"1\",\"pa_status\":\"1\",\"nickname\":\"李场长\"}";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        Api.setBaseUrl(server.url());
        server.put("/slb.php?mod=login&act=user_info", USER);
    }

    @After
    public void tearDown() {
        for (int i = 0, seen = -1; i < 10 && seen != server.requests().size(); i++) {
            seen = server.requests().size();
            StartFlow.waitFor(500, () -> false);
        }
        StartFlow.destroyAll();
        server.shutdown();
        Api.setBaseUrl(null);
        SLBAppCache.getInstance().clear(null);
        TGJApplication.hasShowMainPage = false;
        TGJApplication.isHotLaunch = false;
    }

    @Test
    public void quarryUserClosesTheMineGuideAndReachesSettings() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "FIRST_OPEN", true);
        VersionUtil.compareVerSionCode(RuntimeEnvironment.getApplication());
        UserInfo user = new Gson().fromJson(USER, UserInfo.class);
        SLBAppCache.getInstance().setUToken(user.getUtoken());
        SLBAppCache.getInstance().setCurUserInfo(user);
        Activity home = StartFlow.launch();
        assertEquals(HomeActivity.class, home.getClass());
        while (StartFlow.nextStarted(0) != null) {
            // Screens home opened by itself.
        }

        View screen = home.getWindow().getDecorView();
        CommonTabLayout tabs = ((HomeActivity) home).mTabLayout;
        assertEquals("我的", tabs.getTitleView(tabs.getTabCount() - 1).getText().toString());
        StartFlow.tap(tabs.getTitleView(tabs.getTabCount() - 1));
        assertTrue(StartFlow.waitFor(5000, () -> screen.findViewById(R.id.tv_close) != null));
        StartFlow.tap(screen.findViewById(R.id.tv_close));
        assertTrue(StartFlow.waitFor(5000, () -> screen.findViewById(R.id.tv_close) == null));

        StartFlow.tap(screen.findViewById(R.id.relay_setting));
        assertEquals(SettingActivity.class.getName(), StartFlow.nextStarted(1000).getComponent().getClassName());
    }
}
