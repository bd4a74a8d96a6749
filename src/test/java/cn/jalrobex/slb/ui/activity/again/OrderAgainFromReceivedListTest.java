package cn.jalrobex.slb.ui.activity.again;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.ui.activity.CreateOrderConfirmByTActivity;
import cn.jalrobex.slb.ui.activity.NewOrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 再来一单 from 我接的单: the finished order's again button opens the re-order form filled from
 * the old order (its weight difference included), and the form's submit opens the confirm screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAgainFromReceivedListTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\",\"is_user\":\"0\"}";
    /**
     * Row template with %s for the orderno. Each row names one stone, 碎石 with id 7, the same as
     * the first ltstone entry.
     */
    private static final String ROW = "{\"orderno\":\"%s\",\"type\":\"0\",\"coststatus\":\"400\",\"user_placed\":1,"
            + "\"mineid\":\"m1\",\"orderdetail\":[{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\"}]}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void againOrderIsFilledFromTheOldOrderAndSubmitted() {
        server.put("/api/driver/receivedOrder", "[" + String.format(ROW, "D1") + "," + String.format(ROW, "D2") + "]");
        server.put("/slb.php?mod=order&act=ltstone", "[{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\",\"price\":\"50\"},"
                + "{\"mineral_species\":\"机制砂\",\"mineral_species_id\":\"8\",\"price\":\"60\"}]");
        server.put("/slb.php?mod=order&act=ltcar", "[{\"f_id\":\"1\",\"f_cartype\":\"半挂\",\"f_ton\":\"30\"},"
                + "{\"f_id\":\"2\",\"f_cartype\":\"不限\",\"f_ton\":\"35\"}]");
        // diff_limit 0.8 is checked both in the form field and on the OrderInfo. The single
        // orderdetail entry should give the form exactly one stone row.
        server.put("/slb.php?mod=order_ton&act=podetail&orderno=D1", "{\"orderno\":\"D1\",\"mineid\":\"m1\",\"bmixid\":\"b1\","
                + "\"phone\":\"13900000000\",\"loadinfo\":\"王\",\"unloadinfo\":\"卸A\",\"bangdan_info\":\"随车\",\"diff_limit\":\"0.8\","
                + "\"orderdetail\":[{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\",\"ton_num\":\"50\","
                + "\"transprice_per_mine\":\"20\",\"truck_type\":\"半挂\"}]}");
        server.put("/slb.php?mod=mine&act=mine_detail", "{\"id\":\"m1\",\"name\":\"料场一\"}");
        // 我接的单, as the mine page opens it.
        ArrayList<String> acts = new ArrayList<>();
        acts.add("driver_received_po");
        // The extras the list reads: orderType "2", the title and a one-entry act list.
        Intent received = new Intent().putExtra("orderType", "2").putExtra("showTitle", "我接的单")
                .putStringArrayListExtra("actList", acts);
        NewOrderListActivity list = StartFlow.open(NewOrderListActivity.class, received);
        RecyclerView rows = list.findViewById(R.id.irc);
        final View[] again = new View[1];
        // The lambda assigns as it tests, so the button that ended the wait is the one clicked.
        assertTrue(waitForAdvancingClock(10000, () -> (again[0] = shownAgainButton(rows)) != null));
        again[0].performClick();

        final Intent[] next = new Intent[1];
        // The click may start the form only after further work runs, so this waits for the started
        // intent instead of reading it at once.
        assertTrue(waitForAdvancingClock(10000, () -> (next[0] = shadowOf(list).getNextStartedActivity()) != null));
        AgainCreateOrderByTActivity form = StartFlow.open(AgainCreateOrderByTActivity.class, next[0]);
        // A child count of 1 matches the one orderdetail entry and proves the detail answer was
        // applied before editBangcha is read.
        assertTrue(waitForAdvancingClock(10000, () -> form.mLayoutCarstones.getChildCount() == 1));
        assertEquals("0.8", form.editBangcha.getText().toString());
        form.mBtnSubmit.performClick();

        // Read without waiting, so submit starts the confirm screen synchronously.
        Intent confirm = shadowOf(form).getNextStartedActivity();
        assertEquals(CreateOrderConfirmByTActivity.class.getName(), confirm.getComponent().getClassName());
        OrderInfo order = (OrderInfo) confirm.getSerializableExtra("orderInfo");
        assertEquals("D1", order.getOrderno());
        assertEquals("0.8", order.getDiff_limit());
        // The first selected stone carries the old order's species through to the confirm intent.
        assertEquals("碎石", order.getStoneSeleInfos().get(0).mineral_species);
    }

    /** The again button of a row the list shows, or null. */
    private static View shownAgainButton(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(R.id.btn_again_order);
            // isShown alone does not prove layout; a height above 0 makes sure the button was
            // measured and laid out before it is clicked.
            if (button != null && button.isShown() && button.getHeight() > 0) {
                return button;
            }
        }
        return null;
    }
}
