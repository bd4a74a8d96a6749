/*
 * Opens NewOrderListActivity with the same actList and title as MineFragment passes, with one car
 * order row in the car_order_slb reply. It taps the row's 同意装车, confirms the dialog with 确定, and
 * expects an allow_driver_load request for that order.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 车辆订单 of a mine owner: a car order not yet allowed to load is allowed from its row. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderListActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void mineAllowsLoadingFromTheCarOrderRow() {
        // The single row carries drivingOrderId D1, which the final check expects to see in the
        // request.
        server.put("/slb.php?mod=mine&act=car_order_slb", "[{\"drivingOrderId\":\"D1\",\"car_plate\":\"冀A12345\","
                + "\"load_num\":\"30\",\"allow_by_mine\":\"0\"}]");
        server.put("/slb.php?mod=mine&act=allow_driver_load", "{}");
        // As MineFragment opens it.
        NewOrderListActivity list = StartFlow.open(NewOrderListActivity.class, new Intent()
                .putStringArrayListExtra("actList", new ArrayList<>(Arrays.asList("car_order_slb", "car_order_other")))
                .putExtra("showTitle", "车辆订单"));
        // Texts are searched in the whole decor view, so labels inside list rows are found too.
        View root = list.getWindow().getDecorView();
        // The text is looked up again for the tap below instead of being kept, so the view found
        // is the one shown at that time.
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(root, "同意装车") != null));

        tap(StartFlow.shownText(root, "同意装车"));
        // The tap is expected to open a confirm dialog, and getLatestDialog returns the most
        // recent one that Robolectric has seen.
        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = StartFlow.shownText(confirm.getWindow().getDecorView(), "确定");
        assertNotNull(ok);
        tap(ok);

        // Passes only when one request has both act allow_driver_load and drivingOrderId D1, which
        // ties the call to the tapped row.
        assertTrue(waitForAdvancingClock(10000, () -> server.requests().stream().anyMatch(call ->
                "allow_driver_load".equals(call.param("act")) && "D1".equals(call.param("drivingOrderId")))));
    }
}
