/*
 * Checks that the find-car order form refuses to submit when no saved receiving address is marked
 * default and none was picked. The test serves two addresses, both with is_default 0, plus one car
 * type and one stone, then opens the form and answers its miner picker with a chosen miner. It
 * fills one waybill row and the loader and ticket fields and submits. It expects a toast asking
 * for the unloading address and no new screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.Miner;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我要找车: the find-car order form and its receiving address. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderFindCarByTActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"2\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void savedAddressesWithNoDefaultLeaveTheReceiverToPick() {
        server.put("/api/receiveinfo/orderinfo_list", "[{\"id\":11,\"bmixid\":\"b1\",\"name\":\"站A\",\"phone\":\"13900000000\",\"is_default\":0},"
                + "{\"id\":12,\"bmixid\":\"b2\",\"name\":\"站B\",\"phone\":\"13900000001\",\"is_default\":0}]");
        server.put("/slb.php?mod=order&act=ltcar", "[{\"f_id\":\"1\",\"f_cartype\":\"半挂\",\"f_ton\":\"30\"}]");
        server.put("/slb.php?mod=order&act=ltstone_pdo", "[{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\",\"price\":\"50\"}]");
        CreateOrderFindCarByTActivity form = StartFlow.open(CreateOrderFindCarByTActivity.class, new Intent());
        form.mTxtMinername.performClick();
        // The miner picker's answer goes back through the intent the click started; the Miner is
        // built from JSON, so only its mineid and name are set.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("Miner", new Gson().fromJson("{\"mineid\":\"m1\",\"name\":\"料场一\"}", Miner.class)));
        // Waits for one waybill row and for the address list to have been requested, so the submit
        // runs after the form has tried to fill the receiver; advancing the clock lets delayed
        // posts run too.
        assertTrue(waitForAdvancingClock(10000, () -> form.mLayoutCarstones.getChildCount() == 1
                && server.last("/api/receiveinfo/orderinfo_list") != null));
        View waybill = form.mLayoutCarstones.getChildAt(0);
        ((EditText) waybill.findViewById(R.id.edit_carnum)).setText("50");
        waybill.findViewById(R.id.rbtn_unlimited_model).performClick();
        ((EditText) waybill.findViewById(R.id.edit_price)).setText("20");
        form.editZhuanghuo.setText("王");
        form.editBangDanInfo.setText("随车");
        form.mBtnSubmit.performClick();

        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("请选择卸货地址信息!", ShadowToast.getTextOfLatestToast());
    }
}
