/*
 * Checks that choosing the computer payment in the order confirm screen's pay-method dialog leads
 * to the link served for that method. The test serves two pay methods and opens the screen. It
 * then calls the screen's private pay-method step by reflection. Finally StartFlow.payOnComputer
 * finds the 电脑端支付 row, taps pay and reads the url extra of the next started screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

/** Paying a new order on a computer from the pay-method dialog of the order confirm screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CreateOrderConfirmByTActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"7\",\"utoken\":\"t-1\",\"user_type\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void computerPaymentOpensThePcpayLink() throws Exception {
        // Only the pcpay entry carries a link and the wechat entry's is empty, so a url equal to
        // the pcpay link shows the computer entry was the one used.
        server.put("/slb.php?mod=payment&act=pay_method", "[{\"paytype\":\"pcpay\",\"name\":\"电脑端支付\",\"link\":\"https://pay.example/pc?orderno=D1\"},"
                + "{\"paytype\":\"wechat\",\"name\":\"微信支付\",\"link\":\"\"}]");
        CreateOrderConfirmByTActivity confirm = StartFlow.open(CreateOrderConfirmByTActivity.class, new Intent().putExtra("act", "ponodetail"));
        // The step that lists the pay methods (private in the screen).
        Method getPayMethod = CreateOrderConfirmByTActivity.class.getDeclaredMethod("getPayMethod");
        getPayMethod.setAccessible(true);
        getPayMethod.invoke(confirm);
        assertEquals("https://pay.example/pc?orderno=D1", StartFlow.payOnComputer(confirm));
    }
}
