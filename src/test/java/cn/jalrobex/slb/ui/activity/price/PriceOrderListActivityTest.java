/*
 * Checks that PriceOrderListActivity lists a received fixed-price order whose butie_total_trans is
 * an empty string. Both the placed and the received order lists are answered. The test taps
 * action_second to switch lists and then waits for the order-number label of F1.
 */
package cn.jalrobex.slb.ui.activity.price;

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

import static org.junit.Assert.assertTrue;

/** 我接的单: a received fixed-price order without a platform subsidy is listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PriceOrderListActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"7\",\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void receivedOrderWithoutSubsidyIsListed() {
        // The placed list is answered with no orders, so the first list loads without rows.
        server.put("/slb.php?mod=fixed&act=placed_order", "{\"qb\":0,\"orderlist\":[]}");
        // butie_total_trans is an empty string, which is the case under test; the row must still
        // be listed.
        server.put("/slb.php?mod=fixed&act=received_order", "{\"qb\":1,\"orderlist\":[{\"orderno\":\"F1\",\"order_status\":\"1\","
                + "\"ordertime\":\"1700000000\",\"butie_total_trans\":\"\"}]}");
        PriceOrderListActivity list = StartFlow.open(PriceOrderListActivity.class, new Intent());
        tap(list.findViewById(R.id.action_second));

        // The expected label joins the 订单编号: prefix to the order number F1.
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(list.getWindow().getDecorView(), "订单编号:F1") != null));
    }
}
