/*
 * Binds one view holder of the payment detail adapter twice, as a reused row would be. The first
 * car has coupon 5, total 100 and difference 3. The second has coupon 0, an empty total and
 * difference 0. After the second bind, the coupon, price and weigh-difference views must not be
 * visible, so each bind has to set these visibilities itself rather than only turn them on.
 */
package cn.jalrobex.slb.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.jalrobex.slb.bean.CarOrderInfo;

import static org.junit.Assert.assertNotEquals;

/**
 * The payment detail rows of an order: a reused row does not keep the earlier driver's coupon
 * deduction, total or weigh difference.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentDetailAdapterTest {

    /**
     * Status "1" and plate A1 are the same for both cars, so only the three amounts differ between
     * the two binds.
     */
    private static CarOrderInfo car(String coupon, String total, String diff) {
        CarOrderInfo info = new CarOrderInfo();
        info.setStatus("1");
        info.setCar_plate("A1");
        info.setCoupon_price(coupon);
        info.setTotal_cost_last(total);
        info.setDiff_to_driver(diff);
        return info;
    }

    @Test
    public void aReusedRowDoesNotShowTheEarlierRowsAmounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderPaymentDetailAdapter adapter = new OrderPaymentDetailAdapter("podetail",
                Arrays.asList(car("5", "100", "3"), car("0", "", "0")), 0);
        OrderPaymentDetailAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        // assertNotEquals against VISIBLE accepts either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, holder.tv_coupon_price.getVisibility());
        assertNotEquals(View.VISIBLE, holder.tv_price.getVisibility());
        assertNotEquals(View.VISIBLE, holder.tv_bangcha.getVisibility());
    }
}
