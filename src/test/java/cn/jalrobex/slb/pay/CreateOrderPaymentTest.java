/*
 * Opens CreateOrderConfirmActivity against a StandInServer. It calls the screen's private pay
 * steps by reflection, as the confirm dialog would, then pumps the main looper until the screen
 * finishes. Each test first gives the signing endpoint a reply with put. Afterwards it checks the
 * order number the request carried and what the screen did: the result code and toast on the
 * Alipay path, or an OrderDetailActivity start and toast on the WeChat path. setUp points Api at
 * the server, and tearDown resets Api and shuts the server down.
 */
package cn.jalrobex.slb.pay;

import android.content.Intent;
import android.os.Looper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.ui.activity.CreateOrderConfirmActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailActivity;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying for a new order after the user confirmed the payment method: the server signs the
 * payment, the payment SDK answers unpaid (no Alipay/WeChat here), and the screen reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderPaymentTest {
    private StandInServer server;
    private CreateOrderConfirmActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        // Api requests go to this server until tearDown sets the base url back to null.
        Api.setBaseUrl(server.url());
        Intent intent = new Intent().putExtra("act", "po");
        // setup() takes the screen through its whole start, so the pay steps run on a created,
        // resumed activity.
        ActivityController<CreateOrderConfirmActivity> controller =
                Robolectric.buildActivity(CreateOrderConfirmActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        Api.setBaseUrl(null);
        server.shutdown();
    }

    /** The step the confirm dialog runs for the chosen method (private in the screen). */
    private void confirm(String method, String orderNo, String amount) throws Exception {
        // Both pay steps take the order number and the amount as two Strings; a rename or
        // signature change surfaces as NoSuchMethodException.
        Method m = CreateOrderConfirmActivity.class.getDeclaredMethod(method, String.class, String.class);
        m.setAccessible(true);
        // invoke wraps anything the step throws in InvocationTargetException, which fails the
        // test.
        m.invoke(activity, orderNo, amount);
    }

    /** Runs the main looper until the screen finishes (network and pay threads answer on it). */
    private void awaitFinish() throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep, about five seconds. The sleep gives the network
        // and pay threads time to post their answers before the next idle, and the loop ends early
        // once the screen is finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void cancelledAlipayPaymentIsReportedAsFailedAndClosesTheScreen() throws Exception {
        server.put("/api/pay/aliPay", "{\"order_str\":\"app_id=2021&biz_content=x&sign=abc\"}");
        confirm("requestPay", "D20240101001", "320");
        awaitFinish();

        assertEquals("D20240101001", server.last("/api/pay/aliPay").param("order_no"));
        assertTrue(activity.isFinishing());
        // -1 is Activity.RESULT_OK; the screen sets it on this failed path too.
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidWechatPaymentOpensTheOrderDetailAndClosesTheScreen() throws Exception {
        server.put("/api/pay/wxPay", "{\"prepayid\":\"wx201410272009395522657a690389285100\","
                + "\"partnerid\":\"1900000109\",\"appid\":\"wxd930ea5d5a258f4f\",\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\","
                + "\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}");
        confirm("requestWXPay", "D20240101001", "320");
        awaitFinish();

        assertEquals("D20240101001", server.last("/api/pay/wxPay").param("order_no"));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Only the prefix is checked, since the toast text continues after the colon.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("支付失败:"));
    }
}
