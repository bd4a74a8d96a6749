/*
 * Drives the old InvoiceApplyActivity for order A1 against an apply_list answer holding one group
 * of six options. It waits for that group's GridView to appear inside the RecyclerView and taps
 * 纸质. It then scrolls the grid to the fifth entry and back to the first. Finally it checks that
 * the first item's bean is still selected and that the receiver-info layout is visible.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.InvoiceApplyListInfo;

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

/** 申请发票 (old): an invoice option picked in the grid stays picked when the grid scrolls away and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InvoiceApplyActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"2\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void pickedOptionStaysPickedAfterScrolling() {
        // Six options give the grid entries beyond the first cells to scroll to. 纸质 has
        // deliver_type 1, 电子 has 0, and the rest have none.
        server.put("/slb.php?mod=invoice&act=apply_list", "[{\"name\":\"发票\",\"detail\":[{\"invoice_name\":\"纸质\",\"deliver_type\":\"1\"},"
                + "{\"invoice_name\":\"电子\",\"deliver_type\":\"0\"},{\"invoice_name\":\"c\"},{\"invoice_name\":\"d\"},{\"invoice_name\":\"e\"},{\"invoice_name\":\"f\"}]}]");
        InvoiceApplyActivity screen = StartFlow.open(InvoiceApplyActivity.class, new Intent().putExtra("orderno", "A1"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The grid sits in a row of the RecyclerView, so it exists only after the list answer has
        // been bound.
        assertTrue(waitForAdvancingClock(10000, () -> list.findViewById(R.id.grid_view) != null));
        GridView grid = list.findViewById(R.id.grid_view);
        tap(StartFlow.shownText(grid, "纸质"));
        // The condition is always false, so each of these calls just advances the clock 200 ms and
        // lets the tap or scroll settle.
        waitForAdvancingClock(200, () -> false);

        // Selecting index 4 and then 0 moves the first cell away and back, so it is rebound from
        // its bean rather than kept as drawn.
        grid.setSelection(4);
        waitForAdvancingClock(200, () -> false);
        grid.setSelection(0);
        waitForAdvancingClock(200, () -> false);

        // Checks the bean, not the view, so the pick must be held in the data and not only in a
        // cell's state.
        assertTrue(((InvoiceApplyListInfo.DetailBean) grid.getItemAtPosition(0)).isSelect());
        // The picked 纸质 option has deliver_type 1. The test expects the receiver-info layout still
        // to be visible after the round trip.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_receiver_info).getVisibility());
    }
}
