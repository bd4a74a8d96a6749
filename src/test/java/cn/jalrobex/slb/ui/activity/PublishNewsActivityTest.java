/*
 * Checks that PublishNewsActivity stays open when its category tag is tapped after the category
 * request has failed. StandInRule provides the logged-in user and the server. The test makes the
 * info_type request fail, opens the screen and waits until a /slb.php request has arrived. It then
 * lets the error answer settle before tapping the tag.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 发布信息: the category tag when the categories could not be loaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PublishNewsActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    /**
     * This reads standIn.server, so it must stay below the rule field: Java runs field
     * initialisers in order, and standIn would still be null here.
     */
    private final StandInServer server = standIn.server;

    @Test
    public void categoryTagTappedAfterTheCategoriesFailedKeepsTheScreen() {
        // putError answers this request with code 1 and a message, so the screen never receives a
        // category list.
        server.putError("/slb.php?mod=publishinfo&act=info_type", 1, "失败");
        PublishNewsActivity publish = StartFlow.open(PublishNewsActivity.class, new Intent());
        assertTrue(waitForAdvancingClock(10000, () -> server.last("/slb.php") != null));
        // The condition is never true, so this just advances the clock for 500 ms and the result
        // is ignored. It gives the error answer time to be handled before the tap.
        waitForAdvancingClock(500, () -> false);

        tap(publish.findViewById(R.id.txt_type_tag));
        // A tag tap with no categories loaded must not close the activity.
        assertFalse(publish.isFinishing());
    }
}
