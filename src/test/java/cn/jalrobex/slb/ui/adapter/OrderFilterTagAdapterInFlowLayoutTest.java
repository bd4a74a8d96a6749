/*
 * Builds a TagFlowLayout over an OrderFilterTagAdapter with two fresh filters. The click listener
 * records positions and calls notifyDataChanged, as the filter list does. The test clicks the
 * second tag twice and checks that its isSelect turns on and then off, that the first filter stays
 * off, and that the layout still holds two tags after each redraw.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jalrobex.slb.bean.OrderListFilterInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Order filter tags in a TagFlowLayout, wired as the filter list does it: each tap toggles the
 * tapped filter's isSelect and the tags are redrawn, so a second tap clears it again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFilterTagAdapterInFlowLayoutTest {

    @Test
    public void eachTapTogglesTheTappedFilterOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // The adapter works on this same list, so the test reads each filter's isSelect directly
        // after a tap.
        final List<OrderListFilterInfo> filters = Arrays.asList(new OrderListFilterInfo(), new OrderListFilterInfo());
        final OrderFilterTagAdapter tagAdapter = new OrderFilterTagAdapter(context, filters);
        final TagFlowLayout flowlayout = new TagFlowLayout(context);
        final List<Integer> tapped = new ArrayList<>();
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tapped.add(position);
                // Nothing in this listener sets isSelect, so the toggle checked below comes from
                // the adapter side. The rebuild makes the redrawn tag reflect the new state.
                tagAdapter.notifyDataChanged();
                return false;
            }
        });
        // setAdapter alone builds one child per filter, here 2.
        assertEquals(2, flowlayout.getChildCount());

        flowlayout.getChildAt(1).performClick();
        assertTrue(filters.get(1).isSelect);
        assertFalse(filters.get(0).isSelect);

        // This clicks the tag view as it stands after the redraw, so the second toggle goes
        // through the adapter again.
        flowlayout.getChildAt(1).performClick();
        assertFalse(filters.get(1).isSelect);
        assertEquals(Arrays.asList(1, 1), tapped);
        // The redraws replaced the tags without adding more, so there are still 2 tags.
        assertEquals(2, ((ViewGroup) flowlayout).getChildCount());
    }
}
