/*
 * Hosts MinerDocumentFragment, built with mine id M1, in a bare FragmentActivity and then
 * recreates the host. It calls verifySuccess on the fragment the FragmentManager restores under
 * the tag document. It then waits for a businessVerify request whose mineid parameter is M1, so
 * the restored fragment must carry the id across recreation.
 */
package cn.jalrobex.slb.ui.activity.miner;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertTrue;

/** 证照信息 page of a mine: rebuilt by the system, it still verifies the licence of its own mine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MinerDocumentFragmentTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void rebuiltPageVerifiesItsOwnMine() {
        // businessVerify answers with an empty object. Only the request it receives is checked.
        server.put("/api/mine/businessVerify", "{}");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so it is in the manager before recreate()
        // saves state.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MinerDocumentFragment("M1"), "document").commitNow();

        // After recreate() the lookup returns the instance rebuilt by the FragmentManager from
        // saved state, not the one passed "M1" through its constructor.
        host.recreate();
        ((MinerDocumentFragment) host.get().getSupportFragmentManager().findFragmentByTag("document")).verifySuccess();

        // Searches every logged request, not only the last, and matches both the path and the
        // mineid parameter.
        assertTrue(waitForAdvancingClock(10000, () -> server.requests().stream().anyMatch(call ->
                "/api/mine/businessVerify".equals(call.path) && "M1".equals(call.param("mineid")))));
        // Tearing the host down ends the recreated fragment's lifecycle once the request is seen.
        host.pause().stop().destroy();
    }
}
