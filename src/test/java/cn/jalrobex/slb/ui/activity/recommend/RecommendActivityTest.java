/*
 * Opens RecommendActivity with a recommendlist of two orders and a qd_contract answer that sets
 * need_sign true. It waits for the submit button to be shown, then taps it. It expects the next
 * started activity to be QdPlayVideoActivity. It opens that intent's videoUrl through the
 * ContentResolver and reads one byte from it.
 */
package cn.jalrobex.slb.ui.activity.recommend;

import android.content.Intent;
import android.net.Uri;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.ui.activity.QdPlayVideoActivity;

import java.io.InputStream;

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

/** 推荐订单: a driver accepting a recommended order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RecommendActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void driverWhoMustSignIsShownTheBundledVideo() throws Exception {
        server.put("/api/Pushorder/recommendlist", "[{\"orderno\":\"A1\",\"order_type\":1},{\"orderno\":\"A2\",\"order_type\":1}]");
        // need_sign is true with a sign url. The test then expects the video screen rather than a
        // page at that url.
        server.put("/slb.php?mod=driver_ton&act=qd_contract", "{\"url\":\"http://127.0.0.1/sign\",\"need_sign\":true}");
        RecommendActivity screen = StartFlow.open(RecommendActivity.class, new Intent());
        // The button is null-checked before isShown because it may not be in the view tree until
        // the list has been bound.
        assertTrue(waitForAdvancingClock(10000, () -> screen.findViewById(R.id.btn_submit) != null
                && screen.findViewById(R.id.btn_submit).isShown()));

        tap(screen.findViewById(R.id.btn_submit));
        // The lambda cannot assign a local variable, so it stores the intent it finds into this
        // one-element array.
        Intent[] video = new Intent[1];
        // getNextStartedActivity is assigned and tested in one step. The intent is kept once
        // found, and each call removes what it returns.
        assertTrue(waitForAdvancingClock(10000, () -> (video[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(QdPlayVideoActivity.class.getName(), video[0].getComponent().getClassName());
        // read returns -1 only at end of stream, so an empty or unreadable videoUrl fails here.
        // try-with-resources closes the stream either way.
        try (InputStream in = screen.getContentResolver().openInputStream(Uri.parse(video[0].getStringExtra("videoUrl")))) {
            assertTrue(in.read() >= 0);
        }
    }
}
