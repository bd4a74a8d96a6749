/*
 * Opens the detail of unpaid order U1 as the user who placed it, then taps the pay button once it
 * appears. The test expects a check_order payment request that names U1.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.content.Intent;
import android.view.View;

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

/** The placer of an unpaid (status 100) order taps 去支付 on its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UnpaidOrderDetailActivityTest {
    /**
     * userid 13800000000 matches the userid on the order reply below, which also has user_placed
     * set to 1.
     */
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void payButtonChecksTheOrder() {
        server.put("/api/Unpaidorder/userOrderdetail", "{\"orderno\":\"U1\",\"coststatus\":\"100\",\"userid\":\"13800000000\",\"user_placed\":1}");
        // An empty object answers check_order, because the test only checks that the call was
        // sent.
        server.put("/slb.php?mod=payment&act=check_order", "{}");
        UnpaidOrderDetailActivity detail = StartFlow.open(UnpaidOrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", "U1").putExtra("ACT", "podetail"));
        View pay = detail.findViewById(R.id.btn_submit);
        // The test waits up to 10 s for the button to be shown before tapping it.
        assertTrue(waitForAdvancingClock(10000, pay::isShown));

        tap(pay);

        // The request must carry both act=check_order and orderno=U1, so a check for any other
        // order does not pass.
        assertTrue(waitForAdvancingClock(5000, () -> server.requests().stream().anyMatch(call ->
                "check_order".equals(call.param("act")) && "U1".equals(call.param("orderno")))));
    }
}
