/*
 * Checks that MineAddStoneActivity submits the stone its spinner shows first when the user only
 * types a price. The server lists two stones. The test waits until the spinner holds both, enters
 * 25 in the price field and taps action_fourth. It then expects an addMineral request whose
 * mineral_id is the first stone's id.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.widget.EditText;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 添加石料: a price typed and submitted with the stone the spinner shows first. */
@RunWith(RobolectricTestRunner.class)
public class MineAddStoneActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"2\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void firstShownStoneIsSubmitted() {
        // Two stones are listed, id "31" first and id "32" second.
        server.put("/api/mine/mineralList", "[{\"id\":\"31\",\"mineral_species\":\"碎石\",\"open_status\":0},"
                + "{\"id\":\"32\",\"mineral_species\":\"机制砂\",\"open_status\":0}]");
        // An empty object is enough for the submit answer, since only the request is checked.
        server.put("/api/mine/addMineral", "{}");
        MineAddStoneActivity add = StartFlow.open(MineAddStoneActivity.class,
                new Intent().putExtra("mineid", "5").putExtra("accountId", "6"));
        MaterialSpinner stones = add.findViewById(R.id.spinner_stone);
        // Waits until both items are in the spinner, so the list is loaded before the price is
        // entered and submitted.
        assertTrue(waitForAdvancingClock(10000, () -> stones.getItems() != null && stones.getItems().size() == 2));

        ((EditText) add.findViewById(R.id.et_price)).setText("25");
        tap(add.findViewById(R.id.action_fourth));

        assertTrue(waitForAdvancingClock(10000, () -> server.last("/api/mine/addMineral") != null));
        // No stone was picked, so mineral_id must come from the spinner's first item, "31".
        assertEquals("31", server.last("/api/mine/addMineral").param("mineral_id"));
    }
}
