/*
 * Checks that on the mine detail screen, ticking a stone's checkbox shows the count on the buy
 * button, and that the tick survives the list rebinding its rows. One mine with one stone, 碎石, is
 * served. The test waits until that text shows, taps the checkbox and forces a rebind with
 * notifyDataSetChanged. It then checks both the box and the 购买(1) label.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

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

import static org.junit.Assert.assertTrue;

/** 料场详情 (old page): ticking a stone counts it on the buy button, and the tick stays when the row is drawn again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MinerDetailActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void tickedStoneIsCountedAndStaysTicked() {
        server.put("/slb.php?mod=mine&act=mine_detail", "{\"id\":\"M1\",\"name\":\"一号料场\","
                + "\"mineral_spec\":[{\"mineral_species\":\"碎石\",\"price\":\"50\",\"open_status\":\"0\"}]}");
        MinerDetailActivity screen = StartFlow.open(MinerDetailActivity.class, new Intent().putExtra("mineId", "M1"));
        View root = screen.getWindow().getDecorView();
        // Waiting for the stone's text ensures the row and its checkbox exist before findViewById
        // looks them up.
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(root, "碎石") != null));

        tap(screen.findViewById(R.id.checkbox));
        RecyclerView list = screen.findViewById(R.id.irc);
        list.getAdapter().notifyDataSetChanged();
        // A condition that never holds makes this just run the main looper for 500 ms of clock,
        // letting the rebind and any delayed posts finish.
        waitForAdvancingClock(500, () -> false);

        assertTrue(((CheckBox) screen.findViewById(R.id.checkbox)).isChecked());
        assertTrue(StartFlow.shownText(root, "购买(1)") != null);
    }
}
