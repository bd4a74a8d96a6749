/*
 * Test for a user of type 1 on a phone-sized screen. It serves two orders on the list endpoint,
 * opens the invoice list with activityType 1 and waits for its first list request. It then opens
 * the list-type menu, finds the 已开票订单 row with StartFlow.shownText and taps it. Finally it waits
 * until the latest list request carries list_type 1 and checks that the label shows the new type.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 料费开票: a tap on 已开票订单 in the list-type menu asks for the list again as invoiced (list_type 1). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InvoiceApplyListActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"1\",\"is_user\":\"1\"}";
    /**
     * One path serves both the first load and the reload, so last(LIST) always reads the most
     * recent request.
     */
    private static final String LIST = "/api/invoice/mineOrderList";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void menuRowSwitchesToInvoicedOrders() {
        server.put(LIST, "[{\"id\":\"1\",\"orderno\":\"A1\",\"price\":\"10\"},{\"id\":\"2\",\"orderno\":\"A2\",\"price\":\"20\"}]");
        InvoiceApplyListActivity list = StartFlow.open(InvoiceApplyListActivity.class, new Intent().putExtra("activityType", 1));
        // Waiting for the first request makes sure the screen has loaded before the menu is used,
        // so the later check sees the reload and not the first call.
        assertTrue(waitForAdvancingClock(10000, () -> server.last(LIST) != null));

        tap(list.findViewById(R.id.text_list_type));
        // Robolectric records the most recently shown PopupWindow on the application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View invoiced = StartFlow.shownText(menu.getContentView(), "已开票订单");
        assertTrue(invoiced != null);
        tap(invoiced);

        // Passes only once a request sent after the tap carries list_type "1".
        assertTrue(waitForAdvancingClock(10000, () -> "1".equals(server.last(LIST).param("list_type"))));
        // contentEquals is used because getText returns a CharSequence, not a String.
        assertTrue("已开票订单".contentEquals(((TextView) list.findViewById(R.id.text_list_type)).getText()));
    }
}
