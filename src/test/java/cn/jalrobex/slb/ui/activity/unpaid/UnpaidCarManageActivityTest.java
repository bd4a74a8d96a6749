package cn.jalrobex.slb.ui.activity.unpaid;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 车辆管理 (unpaid): a next page that fails leaves the loaded plates in sight, and scrolling down asks for it again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UnpaidCarManageActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"3\"}";
    private static final String KEY = "/api/unpaid/carPlateList";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void failedNextPageKeepsRowsAndCanBeAskedAgain() {
        StringBuilder page1 = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            // Builds 晋A1 to 晋A20, putting a comma before every entry but the first so the array
            // stays valid JSON.
            page1.append(i > 1 ? "," : "").append("{\"car_plate\":\"晋A").append(i).append("\"}");
        }
        server.put(KEY, page1.append("]").toString());
        // Any request with pgnow=2 gets a 500 instead of data.
        server.putError(KEY + "?pgnow=2", 500, "服务器忙");
        UnpaidCarManageActivity screen = StartFlow.open(UnpaidCarManageActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.irc);
        // More than 20 items means the 20 plates are bound plus at least one further item.
        assertTrue(waitForAdvancingClock(10000, () -> list.getAdapter().getItemCount() > 20));
        int rows = list.getAdapter().getItemCount();

        assertEquals(0, StartFlow.rowsAddedByLoadMore(list));

        assertEquals(rows, list.getAdapter().getItemCount());
        assertFalse(screen.findViewById(R.id.loadedTip).isShown());
        // Scrolling up first and then far down gives the list a fresh move to its end, which is
        // what lets a second page-2 request be made.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        // Exactly two page-2 requests: the one that failed and the retry.
        assertTrue(waitForAdvancingClock(5000, () -> server.requests().stream().filter(call -> "2".equals(call.param("pgnow"))).count() == 2));
    }
}
