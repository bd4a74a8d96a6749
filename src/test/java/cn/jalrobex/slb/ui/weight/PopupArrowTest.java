/*
 * Shows the arrow popup under a laid-out anchor and checks three things in order: the text lands
 * in tv_desc, the window sits at the anchor's bottom edge, and a tap on the text reaches the
 * caller's listener, which dismisses the popup.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The arrow bubble: shown below its anchor with the text, a tap on the text reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class PopupArrowTest {

    @Test
    public void showsTextBelowAnchorAndTapReachesListenerWhichCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        // The anchor is 200 by 80 px and pushed 300 px down, so its top is not at the window
        // origin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 80);
        lp.topMargin = 300;
        root.addView(anchor, lp);
        activity.setContentView(root);
        // Runs the pending layout pass. Without it the anchor has no height or screen position,
        // and the expected y would be built from zeros.
        ShadowLooper.idleMainLooper();

        final PopupArrow popup = new PopupArrow(activity);
        // Holds each view the listener receives so the calls can be counted. It and popup are
        // final so the anonymous listener can capture them.
        final List<View> clicked = new ArrayList<>();
        popup.showWindow("编辑价格", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v);
                popup.dismiss();
            }
        }, anchor);

        assertTrue(popup.isShowing());
        TextView desc = popup.getContentView().findViewById(R.id.tv_desc);
        assertEquals("编辑价格", desc.getText().toString());
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // The popup window's root view carries WindowManager.LayoutParams, whose y is where the
        // window was placed.
        WindowManager.LayoutParams wlp =
                (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        // Expects the anchor's screen top plus its 80 px height, that is, directly below the
        // anchor.
        assertEquals(loc[1] + anchor.getHeight(), wlp.y);

        desc.performClick();
        assertEquals(1, clicked.size());
        // Closes once the fade-out has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
    }
}
