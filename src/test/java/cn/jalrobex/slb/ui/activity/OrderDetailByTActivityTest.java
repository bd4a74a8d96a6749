/*
 * Opens OrderDetailByTActivity for order details served from the podetail reply, under native
 * graphics and a fixed 360x640 dp screen. The first test waits for btn_uploadsubmit, taps it,
 * confirms with 确定, and expects driver_send_order for the user's own car. The second test checks
 * that an order with is_key_account and no detail rows still shows its order number.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertTrue;

/** 我接的单: a driver whose car is at status 3 submits the order with 提交并结算 and 确定. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrderDetailByTActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void driverSubmitsLoadedOrder() {
        // Two cars are on the order. Only the one whose driverid equals the user's userid has
        // status 3 and drivingOrderId D1, so the final check expects D1 and not D2.
        server.put("/slb.php?mod=order_ton&act=podetail", "{\"orderno\":\"P1\",\"coststatus\":\"200\",\"tag\":\"1\","
                + "\"orderdetail\":[{\"order_xh\":\"P1-1\",\"car_detail\":["
                + "{\"driverid\":\"9\",\"status\":\"2\",\"drivingOrderId\":\"D2\"},"
                + "{\"driverid\":\"13800000000\",\"status\":\"3\",\"drivingOrderId\":\"D1\"}]}]}");
        server.put("/slb.php?mod=driver_ton&act=driver_send_order", "{}");
        OrderDetailByTActivity detail = StartFlow.open(OrderDetailByTActivity.class,
                new Intent().putExtra("ORDER_ID", "P1").putExtra("ACT", "podetail"));
        // isShown requires the button and all its parents to be visible, so this waits until the
        // screen has decided the submit button applies.
        assertTrue(waitForAdvancingClock(10000, () -> detail.findViewById(R.id.btn_uploadsubmit).isShown()));

        tap(detail.findViewById(R.id.btn_uploadsubmit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = StartFlow.shownText(confirm.getWindow().getDecorView(), "确定");
        assertTrue(ok != null);
        tap(ok);

        // The match requires both act and drivingOrderId, so a request for D2 would not count.
        assertTrue(waitForAdvancingClock(10000, () -> server.requests().stream().anyMatch(call ->
                "driver_send_order".equals(call.param("act")) && "D1".equals(call.param("drivingOrderId")))));
    }

    @Test
    public void keyAccountOrderWithoutDetailRowsOpens() {
        // orderdetail is an empty array here, so the screen has no detail rows to build from.
        server.put("/slb.php?mod=order_ton&act=podetail", "{\"orderno\":\"P2\",\"coststatus\":\"200\",\"tag\":\"1\","
                + "\"is_key_account\":1,\"orderdetail\":[]}");
        OrderDetailByTActivity detail = StartFlow.open(OrderDetailByTActivity.class,
                new Intent().putExtra("ORDER_ID", "P2").putExtra("ACT", "podetail"));

        // contentEquals compares "P2" with the TextView's CharSequence directly, without
        // converting it to a String first.
        assertTrue(waitForAdvancingClock(10000, () -> "P2".contentEquals(
                ((TextView) detail.findViewById(R.id.txt_orderid)).getText())));
    }
}
