/*
 * Publishes two orders end to end through StartFlow. Each test opens a form with the quarry and
 * stone from formStart and fills two waybill blocks. It submits the form, opens the confirm screen
 * from the form's started intent, submits that, and then reads the request the server received.
 * The first test fills CreateOrderByTActivity by setting fields and clicking, and checks the po
 * call's two-item data and its mineprice. The second drives CreateOrderBigBusByTActivity with taps
 * at a fixed phone size, picking a plate per waybill and a phone from the history popup, then
 * checks the pono call's data and phone. Every endpoint the screens call gets a reply through put
 * before the form opens.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing an order with two waybills: the form opens its confirm screen, whose submit sends
 * order_ton/po with both waybills to the server stand-in; the big-bus order the same way (pono), tapped at phone size.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTwoWaybillsTest {
    /**
     * The user both forms are opened as, passed to StandInRule.
     */
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"2\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    /**
     * Field initialisers run in declaration order, so standIn already exists when its server is
     * read here.
     */
    private final StandInServer server = standIn.server;

    @Test
    public void twoWaybillsAreConfirmedAndSent() {
        // Two stone kinds; the form is started with the first one (碎石, id 7, price 50).
        server.put("/slb.php?mod=order&act=ltstone", "[{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\",\"price\":\"50\"},"
                + "{\"mineral_species\":\"机制砂\",\"mineral_species_id\":\"8\",\"price\":\"60\"}]");
        server.put("/slb.php?mod=order&act=ltcar", "[{\"f_id\":\"1\",\"f_cartype\":\"半挂\",\"f_ton\":\"30\"},"
                + "{\"f_id\":\"2\",\"f_cartype\":\"不限\",\"f_ton\":\"35\"}]");
        server.put("/api/receiveinfo/orderinfo_list", "[{\"bmixid\":\"b1\",\"name\":\"站A\",\"phone\":\"13900000000\","
                + "\"is_default\":1,\"unloadinfo\":\"卸A\"}]");
        server.put("/api/Coupon/hasAnyCoupons", "{\"coupon_count\":0}");
        // Reply to the final publish call; its orderno is not checked.
        server.put("/slb.php?mod=order_ton&act=po", "{\"orderno\":\"D1\"}");
        CreateOrderByTActivity form = StartFlow.open(CreateOrderByTActivity.class, formStart());
        // The form shows one waybill block once its lists have loaded; btn_add then adds the
        // second, so both indexes below exist.
        assertTrue(waitForAdvancingClock(10000, () -> form.mLayoutCarstones.getChildCount() == 1));
        form.mBtnAdd.performClick();
        for (int i = 0; i < 2; i++) {
            View waybill = form.mLayoutCarstones.getChildAt(i);
            ((EditText) waybill.findViewById(R.id.edit_carnum)).setText("50");
            waybill.findViewById(R.id.rbtn_unlimited_model).performClick();
            ((EditText) waybill.findViewById(R.id.edit_price)).setText("20");
        }
        form.editZhuanghuo.setText("王");
        form.editBangDanInfo.setText("随车");
        // Submit waits until the receiver block is visible.
        assertTrue(waitForAdvancingClock(5000, () -> form.layoutReceiverInfo.getVisibility() == View.VISIBLE));
        form.mBtnSubmit.performClick();

        // The form's own started intent goes to StartFlow.open, so the confirm screen gets exactly
        // the extras the form built.
        CreateOrderConfirmByTActivity confirm = StartFlow.open(CreateOrderConfirmByTActivity.class, shadowOf(form).getNextStartedActivity());
        assertTrue(waitForAdvancingClock(5000, () -> confirm.mLayoutCarstones.getChildCount() == 2));
        confirm.mBtnSubmit.performClick();

        // last("/slb.php") returns the latest call to that path whatever its act, so the wait also
        // checks that act is po.
        assertTrue(waitForAdvancingClock(10000, () -> server.last("/slb.php") != null && "po".equals(server.last("/slb.php").param("act"))));
        StandInServer.Call po = server.last("/slb.php");
        assertEquals(2, JsonParser.parseString(po.param("data")).getAsJsonArray().size());
        // Matches (50 stone + 20 freight) × 50 cars per waybill = 3500, times two waybills = 7000.
        assertEquals("7000.0", po.param("mineprice"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bigBusOrderWithTwoWaybillsIsSentByTapping() {
        // Only the stone that formStart picks is offered here.
        server.put("/slb.php?mod=order&act=ltstone", "[{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\",\"price\":\"50\"}]");
        server.put("/slb.php?mod=order&act=ltcar", "[{\"f_id\":\"1\",\"f_cartype\":\"半挂\",\"f_ton\":\"30\"},"
                + "{\"f_id\":\"2\",\"f_cartype\":\"不限\",\"f_ton\":\"35\"}]");
        // The phone history the popup lists; the test later picks its first entry.
        server.put("/slb.php?mod=member&act=phone_history", "[\"13900000000\",\"13900000001\"]");
        server.put("/slb.php?mod=car&act=car_place_order", "{\"in_order\":\"0\",\"array\":[{\"car_plate\":\"京A12345\"},{\"car_plate\":\"京B12345\"}]}");
        server.put("/api/Coupon/hasAnyCoupons", "{\"coupon_count\":0}");
        server.put("/slb.php?mod=order_ton&act=pono", "{\"orderno\":\"D2\"}");
        CreateOrderBigBusByTActivity form = StartFlow.open(CreateOrderBigBusByTActivity.class, formStart());
        // Also waits for listPopupWindow, which the phone-field tap below shows.
        assertTrue(waitForAdvancingClock(10000, () -> form.mLayoutCarstones.getChildCount() == 1 && form.listPopupWindow != null));
        tap(form.mBtnAdd);
        String[] plates = {"京A12345", "京B12345"};
        for (int i = 0; i < 2; i++) {
            CarOrderLayout waybill = (CarOrderLayout) form.mLayoutCarstones.getChildAt(i);
            ((EditText) waybill.findViewById(R.id.edit_tonnage)).setText("30");
            // Each waybill gets a different plate from the list car_place_order returned.
            waybill.getCurCarItemView().updateCarNumber(plates[i]);
        }
        // A tap on the phone field opens the list of earlier phones.
        tap(form.editPhone);
        assertTrue(form.listPopupWindow.isShowing());
        // Tapping the first row picks the first phone in the history, which the next wait expects
        // in editPhone.
        tap(form.listPopupWindow.getListView().getChildAt(0));
        assertTrue(waitForAdvancingClock(2000, () -> "13900000000".equals(form.editPhone.getText().toString())));
        tap(form.mBtnSubmit);

        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        assertTrue(waitForAdvancingClock(10000, () -> (next[0] = shadowOf(form).getNextStartedActivity()) != null));
        CreateOrderConfirmByTActivity confirm = StartFlow.open(CreateOrderConfirmByTActivity.class, next[0]);
        assertTrue(waitForAdvancingClock(5000, () -> confirm.mLayoutCarstones.getChildCount() == 2));
        tap(confirm.mBtnSubmit);

        StandInServer.Call[] pono = new StandInServer.Call[1];
        assertTrue(waitForAdvancingClock(10000, () -> (pono[0] = server.requests().stream()
                .filter(call -> "pono".equals(call.param("act"))).findFirst().orElse(null)) != null));
        assertEquals(2, JsonParser.parseString(pono[0].param("data")).getAsJsonArray().size());
        assertEquals("13900000000", pono[0].param("phone"));
    }

    /** As the quarry's detail opens an order form: the quarry and the stone picked. */
    private static Intent formStart() {
        // Miner and MineralSpecInfo are built from JSON with Gson; the stone's id and price match
        // the first ltstone reply.
        return new Intent()
                .putExtra("MINER", new Gson().fromJson("{\"id\":\"m1\",\"name\":\"料场一\"}", Miner.class))
                .putExtra("MineralSpecInfo", new Gson().fromJson("{\"mineral_species\":\"碎石\",\"mineral_species_id\":\"7\",\"price\":\"50\"}", MineralSpecInfo.class));
    }
}
