/*
 * Phone-sized test for a user of type 2. It serves a receiver order detail with order_status 3 and
 * two car_detail entries, and opens the detail screen with the orderno, orderxh and drivingorderid
 * extras. It waits until the car container holds two children, lets layout settle, then checks
 * that each row shows with a real width.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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

import static org.junit.Assert.assertTrue;

/** A finished (status 3) price order's receiver details still show its cars, one row each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PriceOrderDetailByReceiverActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"7\",\"utoken\":\"t-1\",\"user_type\":\"2\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void finishedOrderShowsItsCars() {
        // Two cars with unload_status 3 and truck_num "2" should give one container row each.
        server.put("/slb.php?mod=fixed&act=receiver_orderdetail", "{\"orderno\":\"F1\",\"orderxh\":\"F1-1\","
                + "\"order_status\":\"3\",\"coststatus\":\"100\",\"truck_type\":\"自卸车\",\"truck_num\":\"2\","
                + "\"car_detail\":[{\"car_plate\":\"浙A12345\",\"unload_status\":3,\"unload_num\":\"30\",\"drivingorderid\":\"D1\"},"
                + "{\"car_plate\":\"浙B67890\",\"unload_status\":3,\"unload_num\":\"31\",\"drivingorderid\":\"D2\"}]}");
        // As the receiver's price-order list opens it.
        Intent intent = new Intent().putExtra("orderno", "F1").putExtra("orderxh", "F1-1").putExtra("drivingorderid", "D1");
        ViewGroup cars = StartFlow.open(PriceOrderDetailByReceiverActivity.class, intent).findViewById(R.id.layout_trace_car);
        // A count of 2 shows that both car_detail entries were turned into rows.
        assertTrue(waitForAdvancingClock(10000, () -> cars.getChildCount() == 2));
        // A condition that is never true lets 200 ms of pending layout run, so widths are set
        // before they are checked; the result is ignored.
        waitForAdvancingClock(200, () -> false);

        for (int i = 0; i < 2; i++) {
            View row = cars.getChildAt(i);
            // A width above 0 proves the row was laid out, not just added to the container.
            assertTrue(row.isShown() && row.getWidth() > 0);
        }
    }
}
