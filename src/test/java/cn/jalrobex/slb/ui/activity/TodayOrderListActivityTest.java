/*
 * Checks that the mine-field statistics screen exports only the mines the user picked. The test
 * serves a file name for the download check and opens the screen in MineField mode. It answers the
 * mine picker with one Miner of id 7 and confirms two dialogs opened from the date field. It then
 * taps export and waits for one download request, whose mine_id query parameter must be 7.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.Miner;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 数据统计 (矿区跟单): the export downloads the data of the mines picked, not of all mines. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TodayOrderListActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"1\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void mineExportDownloadsThePickedMines() {
        server.put("/api/export/downloadCheck", "{\"file_name\":\"mines.xlsx\"}");
        TodayOrderListActivity screen = StartFlow.open(TodayOrderListActivity.class, new Intent().putExtra("MineField", true));

        tap(screen.findViewById(R.id.layout_sel_mine));
        Miner mine = new Miner();
        mine.setId("7");
        ArrayList<Miner> picked = new ArrayList<>();
        picked.add(mine);
        // The answer goes back through the intent that the tap on layout_sel_mine started, as a
        // list holding the one picked Miner.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("Miner", picked));
        tap(screen.findViewById(R.id.tv_up_date));
        // Taps 确定 on the latest dialog twice; the second lookup finds whichever dialog is latest
        // once the first tap has run.
        tap(StartFlow.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(StartFlow.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        screen.findViewById(R.id.action_third).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue(waitForAdvancingClock(10000, () -> downloads.getRequestCount() == 1));
        // Request ids are not assumed to start at zero: the loop counts up from 0 to the first id
        // holding a request, which, with one request made, is that one.
        long id = 0;
        while (downloads.getRequest(id) == null) {
            id++;
        }
        assertEquals("7", shadowOf(downloads.getRequest(id)).getUri().getQueryParameter("mine_id"));
    }
}
