/*
 * Opens CreateOrderBigBusActivity for a Miner with one stone type and one car type available. It
 * waits for the single car row, fills in its plate and a phone number, and presses submit. Success
 * means the next started activity is CreateOrderConfirmActivity.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 自己叫车: an order whose plates are all different goes on to the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderBigBusActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"2\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void orderWithDistinctPlatesIsConfirmed() {
        server.put("/slb.php?mod=order&act=ltstone", "[{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\",\"price\":\"50\"}]");
        server.put("/slb.php?mod=order&act=ltcar", "[{\"f_id\":\"1\",\"f_cartype\":\"半挂\",\"f_ton\":\"30\"}]");
        server.put("/slb.php?mod=member&act=phone_history", "[]");
        // The Miner extra is built through Gson from JSON, so only its id and name are set.
        CreateOrderBigBusActivity form = StartFlow.open(CreateOrderBigBusActivity.class, new Intent()
                .putExtra("MINER", new Gson().fromJson("{\"id\":\"m1\",\"name\":\"料场一\"}", Miner.class)));
        // Exactly one CarOrderLayout row is expected after loading. The test then sets the plate
        // on that row's current car item.
        assertTrue(waitForAdvancingClock(10000, () -> form.mLayoutCarstones.getChildCount() == 1));
        ((CarOrderLayout) form.mLayoutCarstones.getChildAt(0)).getCurCarItemView().updateCarNumber("京A12345");
        form.editPhone.setText("13900000000");
        form.mBtnSubmit.performClick();

        // getNextStartedActivity returns the Intent that Robolectric recorded instead of launching
        // it; it is null if submit stopped before starting anything.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertTrue(next != null);
        assertEquals(CreateOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
    }
}
