/*
 * Walks one LoadingTip through its states and checks which child views show. It starts hidden;
 * loading shows the progress bar; empty swaps in the image with a default or given text; error
 * keeps the tip visible with text set by setTips; finish hides it again.
 */
package com.jalrobex.common;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrobex.common.commonwidget.LoadingTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The list pages' status view: loading, empty, error, then finish. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTipTest {

    @Test
    public void eachStateShowsItsViewAndText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingTip tip = new LoadingTip(activity);
        TextView text = tip.findViewById(R.id.common_tv_tips);
        ProgressBar progress = tip.findViewById(R.id.common_progress);
        View image = tip.findViewById(R.id.common_img_tip_logo);
        // A new tip stays hidden until a state is set.
        assertEquals(View.GONE, tip.getVisibility());

        tip.setLoadingTip(LoadingTip.LoadStatus.loading);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Loading hides the image so only the progress bar shows.
        assertEquals(View.GONE, image.getVisibility());

        tip.setLoadingTip(LoadingTip.LoadStatus.empty);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals("暂无数据", text.getText().toString());

        // The two-argument form replaces the default empty text.
        tip.setLoadingTip(LoadingTip.LoadStatus.empty, "暂无客服电话");
        assertEquals("暂无客服电话", text.getText().toString());

        tip.setLoadingTip(LoadingTip.LoadStatus.error);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // setTips changes only the text, after the state is set.
        tip.setTips("请求失败");
        assertEquals("请求失败", text.getText().toString());

        tip.setLoadingTip(LoadingTip.LoadStatus.finish);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
