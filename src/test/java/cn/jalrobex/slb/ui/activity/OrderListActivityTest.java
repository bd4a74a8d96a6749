/*
 * Checks that a pre-order icon shown on one row of the order list does not carry over to rows
 * recycled into its place. Six orders are served, and only D1 has dahu_driverpre 1. The test
 * scrolls the list 300 pixels at a time and checks every bound row other than D1 for an empty
 * image_type.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 小单 order list (OrderListActivity): the rows of the orders the user placed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrderListActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\"}";
    /**
     * One order row: the first %d numbers the order and the second sets dahu_driverpre, so
     * String.format(ROW, 1, 1) gives orderno D1 with dahu_driverpre 1.
     */
    private static final String ROW = "{\"orderno\":\"D%d\",\"type\":\"0\",\"coststatus\":\"400\",\"dahu_driverpre\":%d}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void aRowScrolledInAfterAPreOrderShowsNoPreOrderIcon() {
        server.put("/api/user/orderlist", "[" + String.format(ROW, 1, 1) + "," + String.format(ROW, 2, 0) + ","
                + String.format(ROW, 3, 0) + "," + String.format(ROW, 4, 0) + "," + String.format(ROW, 5, 0) + ","
                + String.format(ROW, 6, 0) + "]");
        // As 我的 opens it for 全部.
        OrderListActivity list = StartFlow.open(OrderListActivity.class, new Intent().putExtra("orderState", ""));
        RecyclerView rows = list.findViewById(R.id.irc);
        assertTrue(waitForAdvancingClock(10000, () -> rows.getChildCount() > 2));

        // Up to 30 steps of 300 pixels; after each step every attached row is checked, so a view
        // rebound from D1's row is caught showing its new order.
        for (int step = 0; step < 30; step++) {
            rows.scrollBy(0, 300);
            waitForAdvancingClock(40, () -> false);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                TextView orderId = row.findViewById(R.id.txt_orderid);
                // Rows without txt_orderid are skipped; the assertion message is the row's order
                // text, so a failure names the order that kept the icon.
                if (orderId != null && !"订单编号:D1".contentEquals(orderId.getText())) {
                    assertNull(orderId.getText().toString(), ((ImageView) row.findViewById(R.id.image_type)).getDrawable());
                }
            }
        }
    }
}
