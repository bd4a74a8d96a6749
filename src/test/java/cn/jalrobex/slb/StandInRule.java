package cn.jalrobex.slb;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;

import com.google.gson.Gson;

import org.junit.rules.ExternalResource;

import server.StandInServer;

/**
 * A test's server stand-in with a logged-in user: before each test it starts the server, points the app at it and
 * caches the user; after it, lets answers on their way land, closes the screens built and stops the server.
 */
public final class StandInRule extends ExternalResource {
    public final StandInServer server = new StandInServer();
    private final String user;

    public StandInRule(String userJson) {
        user = userJson;
    }

    @Override
    protected void before() throws Throwable {
        // The server starts before setBaseUrl, which needs its url().
        server.start(0);
        Api.setBaseUrl(server.url());
        SLBAppCache.getInstance().setCurUserInfo(new Gson().fromJson(user, UserInfo.class));
    }

    @Override
    protected void after() {
        // The condition never holds, so this always runs the full 1000 ms. Advancing the clock
        // lets delayed runnables run before their screens are destroyed.
        StartFlow.waitForAdvancingClock(1000, () -> false);
        StartFlow.destroyAll();
        server.shutdown();
        Api.setBaseUrl(null);
        // The cache outlives the test, so the next test starts logged out.
        SLBAppCache.getInstance().clear(null);
    }
}
