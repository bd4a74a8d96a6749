/*
 * Checks that tapping submit in PriceReceiveOrderActivity opens ReceiverOrderInfoDialogActivity
 * for the order when qd_contract reports no contract to sign. The test first counts the
 * qd_contract calls made during start-up. It then taps submit and waits for one more such call.
 * Finally it drains the started Intents until the dialog's Intent appears and checks the order
 * number it carries.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Intent;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.DriverOrderItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 接单 on a fixed-price order by a driver with no contract to sign: the receive dialog opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PriceReceiveOrderActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"7\",\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void submitWithoutContractOpensReceiveDialog() {
        // need_sign is false and url is empty, so there is no contract to sign.
        server.put("/slb.php?mod=fixed&act=qd_contract", "{\"url\":\"\",\"need_sign\":false}");
        DriverOrderItem.OrderdetailBean order = new DriverOrderItem.OrderdetailBean();
        order.setOrderno("F1");
        PriceReceiveOrderActivity screen = StartFlow.open(PriceReceiveOrderActivity.class,
                new Intent().putExtra("orderdetailBean", order).putExtra("is_dispatch", "7"));
        // Waits for the first start-up request and then 500 ms more, so all start-up calls are
        // recorded before they are counted.
        assertTrue(waitForAdvancingClock(10000, () -> server.requests().size() > 0));
        waitForAdvancingClock(500, () -> false);
        // This is the baseline count of qd_contract calls; the submit must push the count above
        // it.
        int checks = (int) server.requests().stream().filter(call -> "qd_contract".equals(call.param("act"))).count();

        tap(screen.findViewById(R.id.btn_submit));
        assertTrue(waitForAdvancingClock(10000, () -> server.requests().stream()
                .filter(call -> "qd_contract".equals(call.param("act"))).count() > checks));
        Intent[] next = new Intent[1];
        // Each poll drains every started Intent and keeps only the one for
        // ReceiverOrderInfoDialogActivity, skipping any others started on the way. The one-element
        // array lets the lambda store what it found.
        waitForAdvancingClock(3000, () -> {
            Intent started;
            while ((started = shadowOf(screen).getNextStartedActivity()) != null) {
                if (ReceiverOrderInfoDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                }
            }
            return next[0] != null;
        });
        assertTrue(next[0] != null);
        // The dialog must receive the order number of the order passed in, F1.
        assertEquals("F1", next[0].getStringExtra("orderno"));
    }
}
