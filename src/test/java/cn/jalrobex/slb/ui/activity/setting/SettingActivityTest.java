/*
 * Covers two SettingActivity flows. In the first, SLBAppCache is cleared before the screen opens,
 * the Alipay row is tapped, and the test waits for an /api/user/unBind request. In the second, a
 * file is put in the cache and clear-cache is tapped with the loading dialog showing. A new file
 * is written once the old one is gone, and the dialog is still expected to close.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.app.Dialog;
import android.content.Intent;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.config.SLBAppCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitFor;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertTrue;

/** 设置: a signed-in session whose cached user is gone is logged out from the Alipay row, as from the account row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"phone\":\"13800000000\",\"userid\":\"13800000000\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void alipayRowWithoutCachedUserLogsOut() {
        // Empties SLBAppCache before the screen opens, so it starts without a cached user while
        // the rule's session is still in place.
        SLBAppCache.getInstance().clear(null);
        SettingActivity screen = StartFlow.open(SettingActivity.class, new Intent());

        tap(screen.findViewById(R.id.relay_modify_alipay));

        // server.last stays null until an unBind request has been logged, so a non-null result
        // means the row's tap led to that call.
        assertTrue(waitForAdvancingClock(10000, () -> server.last("/api/user/unBind") != null));
    }

    @Test
    public void clearingThatLeavesCacheClosesLoading() throws Exception {
        SettingActivity screen = StartFlow.open(SettingActivity.class, new Intent());
        // A 2048-byte file, so the cache is not empty when clearing starts.
        File old = new File(screen.getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(new byte[2048]);
        }
        tap(screen.findViewById(R.id.relay_clear_cache));
        // The latest dialog after the tap is taken as the loading dialog and must already be
        // showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // A file written to the cache while clearing waits is left over.
        assertTrue(waitFor(5000, () -> !old.exists()));
        try (FileOutputStream out = new FileOutputStream(new File(screen.getCacheDir(), "new.bin"))) {
            out.write(new byte[2048]);
        }

        // The dialog must close even though the cache is not empty at that point.
        assertTrue(waitForAdvancingClock(10000, () -> !loading.isShowing()));
    }
}
