/*
 * Builds two TStoneOrderLayout blocks in one LinearLayout, each reporting to an OrderScreen
 * listener. It then edits their fields and clicks their buttons, checking the total the listener
 * recomputes and the index a delete reports. OrderScreen keeps no running sum: every onPriceChange
 * rebuilds the total from all children, so each block must already sit in the container when its
 * edits fire.
 */
package cn.jalrobex.slb.listener;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.TStoneOrderLayout;

import com.jalrobex.common.commonutils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The stone order blocks tell the order screen through OnPriceChangeListener when an amount
 * changes; the screen then adds up every block (stone price + freight, times the car count) as
 * CreateOrderByTActivity does, and a block's delete button asks to remove its index.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPriceListenerTest {

    /** The screen's side: sums the blocks in the container on every change. */
    private static class OrderScreen implements OnPriceChangeListener {
        final LinearLayout blocks;
        /**
         * Reset to zero and rebuilt on each change; the test reads it after each edit.
         */
        double total;
        /**
         * Indexes reported through onDelete, in click order.
         */
        final List<Integer> deleted = new ArrayList<>();

        OrderScreen(LinearLayout blocks) {
            this.blocks = blocks;
        }

        @Override
        public void onPriceChange() {
            total = 0;
            for (int i = 0; i < blocks.getChildCount(); i++) {
                // Every child must be a TStoneOrderLayout; any other view in the container would
                // fail this cast.
                TStoneOrderLayout block = (TStoneOrderLayout) blocks.getChildAt(i);
                int count = block.getTCount();
                // Per block, (stone price + freight) × car count; for example, the first block
                // gives (50 + 10) × 2 = 120.
                total += (StringUtils.parseDouble(block.getPrice()) + StringUtils.parseDouble(block.getYunfeiPrice())) * count;
            }
        }

        @Override
        public void onRecommendPrice() {
        }

        @Override
        public void onDelete(int index) {
            deleted.add(index);
        }

        @Override
        public void onCarSelect(int index, CarItemView carItemView) {
        }
    }

    private static TStoneOrderLayout block(Activity activity, OrderScreen screen, String stonePrice, int index) {
        StoneInfo stone = new StoneInfo();
        stone.setMineral_species("碎石");
        stone.setPrice(stonePrice);
        CarInfo car = new CarInfo();
        car.setF_cartype("六轴");
        car.setF_ton("35");
        TStoneOrderLayout layout = new TStoneOrderLayout(activity, true);
        // The value this block reports through onDelete; the second block gets 1.
        layout.index = index;
        // The block joins the container before the listener is attached and initView runs, so any
        // change fired during setup is summed with this block included.
        screen.blocks.addView(layout);
        layout.setOnPriceChangeListener(screen);
        // The single-item lists give the block one stone, whose price feeds the total, and one
        // car.
        layout.initView(Collections.singletonList(stone), Collections.singletonList(car), null);
        return layout;
    }

    @Test
    public void editingCountsAndFreightRecountsTheOrderTotalAndDeleteReportsTheBlock() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The blocks inflate AppCompat views, which need an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        OrderScreen screen = new OrderScreen(new LinearLayout(activity));
        TStoneOrderLayout first = block(activity, screen, "50", 0);
        TStoneOrderLayout second = block(activity, screen, "80", 1);

        ((EditText) first.findViewById(R.id.edit_carnum)).setText("2");
        ((EditText) first.findViewById(R.id.edit_price)).setText("10");
        ((EditText) second.findViewById(R.id.edit_carnum)).setText("1");
        ((EditText) second.findViewById(R.id.edit_price)).setText("20");
        // (50 + 10) * 2 + (80 + 20) * 1
        assertEquals(220.0, screen.total, 0.001);

        // btn_add raises the second block's car count from 1 to 2: (80 + 20) × 2 + 120 = 320.
        second.findViewById(R.id.btn_add).performClick();
        assertEquals(320.0, screen.total, 0.001);

        // btn_submit acts as this block's delete and reports its index, 1.
        second.findViewById(R.id.btn_submit).performClick();
        assertEquals(Collections.singletonList(1), screen.deleted);
    }
}
