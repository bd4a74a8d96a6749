/*
 * Checks that the driver activity list, after a full first page of 20 messages, loads page two
 * when scrolled to its end instead of the first page again. Page one is served at KEY and page
 * two, holding one message, at KEY with pgnow=2.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;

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

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Driver activity messages: scrolling past a full page loads the next page, not the first again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DriverActiveListActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"3\"}";
    private static final String KEY = "/slb.php?mod=member&act=mainpage_message&type=2";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void loadMoreAddsTheSecondPage() {
        StringBuilder page1 = new StringBuilder("[");
        // Builds orders 1 to 20 joined by commas: {"orderno":"1"},...,{"orderno":"20"}.
        for (int i = 1; i <= 20; i++) {
            page1.append(i > 1 ? "," : "").append("{\"orderno\":\"").append(i).append("\"}");
        }
        server.put(KEY, page1.append("]").toString());
        server.put(KEY + "&pgnow=2", "[{\"orderno\":\"21\"}]");
        DriverActiveListActivity screen = StartFlow.open(DriverActiveListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.irc);
        assertTrue(waitForAdvancingClock(10000, () -> list.getAdapter().getItemCount() > 20));
        // Exactly one row is expected because page two holds a single message, while loading page
        // one again would change the count by a different amount.
        assertEquals(1, StartFlow.rowsAddedByLoadMore(list));
    }
}
