/*
 * Walks the first run end to end. A freshly built launcher starts the guide and finishes. The
 * captured intent is fed to a real guide, whose pager is moved to its last page before enter is
 * clicked. The test then checks that login is started, that the FIRST_OPEN preference is set and
 * that a new launcher reports start type 0.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First run: the launcher opens the guide, whose last page leads to login; the guide is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @Test
    public void firstRunGoesThroughTheGuideToLoginAndIsRememberedAsDone() {
        LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
        Intent guideIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WelcomeGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The default of 0 passed to getIntExtra means a missing extra would read 0 and fail; the
        // guide run carries -1.
        assertEquals(-1, guideIntent.getIntExtra("guideType", 0));
        assertTrue(launcher.isFinishing());

        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // count − 1 is the last page. The looper idle below runs the page change before enter is
        // clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btn_enter).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Reads the same shared-preference flag the guide wrote, using the guide as the context.
        assertTrue(SpUtils.getBoolean(guide, "FIRST_OPEN"));

        // The next start skips the guide (0: no guide, straight on to login or home).
        LaucherActivity again = Robolectric.buildActivity(LaucherActivity.class).get();
        // Built without setup, so no onCreate runs and no screen is started. The method is asked
        // directly what start type the stored flag gives.
        assertEquals(0, again.getIsShowStartTypeCode(0));
    }
}
