/*
 * Checks that CreatePreorderConfirmActivity shows one waybill row for each stone in the order,
 * plus a single coupon row. The test builds an OrderInfo with two StoneSeleInfo entries and passes
 * it in the launch Intent along with act and type. The coupon lookup is answered with no coupons.
 * The test then waits until mLayoutCarstones has two children and counts the children of
 * layoutOrderCoupon.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;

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

/** 确认订单 of a big-customer preorder: an order with two waybills shows both and one coupon row. */
@RunWith(RobolectricTestRunner.class)
public class CreatePreorderConfirmActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"2\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void twoWaybillsAreShown() {
        // coupon_count 0 means the lookup reports no coupons; one coupon row is still expected.
        server.put("/api/Coupon/hasAnyCoupons", "{\"coupon_count\":0}");
        List<StoneSeleInfo> stones = new ArrayList<>();
        // Builds two stones with ids "7" and "8", each 30 tons on one truck.
        for (int i = 0; i < 2; i++) {
            StoneSeleInfo stone = new StoneSeleInfo();
            stone.mineral_species = i == 0 ? "碎石" : "机制砂";
            stone.mineral_species_id = String.valueOf(7 + i);
            stone.ton_num = "30";
            stone.trucknum = "1";
            stones.add(stone);
        }
        OrderInfo order = new OrderInfo();
        order.setName("料场A");
        order.setMineid("5");
        order.setTotalprice("100");
        order.setStoneSeleInfos(stones);
        // The whole order goes in under "orderInfo", with act "pdodetail" and type "1" alongside
        // it.
        CreatePreorderConfirmActivity confirm = StartFlow.open(CreatePreorderConfirmActivity.class, new Intent()
                .putExtra("orderInfo", order).putExtra("act", "pdodetail").putExtra("type", "1"));

        // Polls for up to five seconds, because the waybill rows may be added after the screen
        // starts.
        assertTrue(waitForAdvancingClock(5000, () -> confirm.mLayoutCarstones.getChildCount() == 2));
        // This is checked after the waybills are in: one coupon row for the whole order, not one
        // per waybill.
        assertEquals(1, confirm.layoutOrderCoupon.getChildCount());
    }
}
