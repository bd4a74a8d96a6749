/*
 * Opens PriceOrderDetailByPlacedActivity for order F1, whose detail answer has coststatus 100 and
 * user_placed 1. check_order answers with an empty object, and pay_method offers pcpay with a link
 * and wechat without one. Once the repay button shows, the test taps it and expects
 * StartFlow.payOnComputer to yield the pcpay link.
 */
package cn.jalrobex.slb.ui.activity.price;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The placer of an unpaid (status 100) price order pays it on a computer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PriceOrderDetailByPlacedActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"7\",\"utoken\":\"t-1\",\"user_type\":\"2\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void computerPaymentOpensThePcpayLink() {
        // Beyond coststatus and user_placed, the detail carries total_price 900, a countdown of
        // 600 and a truck type.
        server.put("/slb.php?mod=fixed&act=placer_orderdetail", "{\"orderno\":\"F1\",\"coststatus\":\"100\",\"user_placed\":1,"
                + "\"total_price\":\"900\",\"countdown\":600,\"truck_type\":\"自卸车\"}");
        server.put("/slb.php?mod=payment&act=check_order", "{}");
        // Two methods are offered, so the pcpay entry has to be picked by its paytype rather than
        // being the only one. The wechat link is empty.
        server.put("/slb.php?mod=payment&act=pay_method", "[{\"paytype\":\"pcpay\",\"name\":\"电脑端支付\",\"link\":\"https://pay.example/pc?orderno=F1\"},"
                + "{\"paytype\":\"wechat\",\"name\":\"微信支付\",\"link\":\"\"}]");
        PriceOrderDetailByPlacedActivity detail = StartFlow.open(PriceOrderDetailByPlacedActivity.class, new Intent().putExtra("ORDER_ID", "F1"));
        // The button is looked up at once but is only used after it shows.
        View pay = detail.findViewById(R.id.btn_submit_repay);
        // isShown stays false until the detail answer has made the button visible.
        assertTrue(waitForAdvancingClock(10000, pay::isShown));

        tap(pay);
        // The expected string is exactly the pcpay link from the pay_method answer.
        assertEquals("https://pay.example/pc?orderno=F1", StartFlow.payOnComputer(detail));
    }
}
