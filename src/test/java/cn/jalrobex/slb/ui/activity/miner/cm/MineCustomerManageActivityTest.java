/*
 * Feeds MineCustomerManageActivity a 20-row first page and a one-row second page from
 * keyAccountList. It waits until the list holds more than 20 items. It then asks
 * StartFlow.rowsAddedByLoadMore how many rows the load-more step added and expects exactly 1.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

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

/** 大客户管理: scrolling past a full page loads the next page, not the first again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MineCustomerManageActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"1\"}";
    /**
     * The endpoint path, used bare for page one and with ?pgnow=2 for page two.
     */
    private static final String KEY = "/api/mine/keyAccountList";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void loadMoreAddsTheSecondPage() {
        // Builds rows with ids "1" to "20" and names 客户1 to 客户20. A comma is written before every
        // row after the first, so the array stays valid JSON.
        StringBuilder page1 = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            page1.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"客户").append(i).append("\"}");
        }
        // The bare key answers the first request, while the ?pgnow=2 key answers only a request
        // for page two. The single row 客户21 can therefore appear only if that page was asked for.
        server.put(KEY, page1.append("]").toString());
        server.put(KEY + "?pgnow=2", "[{\"id\":\"21\",\"name\":\"客户21\"}]");
        MineCustomerManageActivity screen = StartFlow.open(MineCustomerManageActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.irc);
        // A reload of page one would also push the count past 20, to 40. The count alone does not
        // tell the two cases apart, and the next line does.
        assertTrue(waitForAdvancingClock(10000, () -> list.getAdapter().getItemCount() > 20));
        assertEquals(1, StartFlow.rowsAddedByLoadMore(list));
    }
}
