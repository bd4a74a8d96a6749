/*
 * Opens AroundOrderListByTActivity through StandInRule and StartFlow, with the server answering
 * the truck-type list, the nearby orders, the grab request and the grab page. It waits for both
 * the rows and the guide's tv_close to appear, taps tv_close and checks the guide is gone. It then
 * taps btn_takeorder on the row that starts at 料场二. The grab must send qdMeasure with that row's
 * orderno and go on to OrderConfirmByTActivity. The test runs at a fixed phone screen size in
 * native graphics mode.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 附近订单 on a driver's first visit: its guide closes where 我知道了 shows, and 抢单 on a row can then be tapped. */
@RunWith(RobolectricTestRunner.class)
public class AroundOrderGuideTest {
    /**
     * JSON for the user StandInRule is built with; user_type 3 is the driver profile this screen
     * is opened as.
     */
    private static final String DRIVER = "{\"account\":\"13800000000\",\"uid\":\"8\",\"utoken\":\"t-1\","
            + "\"user_type\":\"3\",\"is_user\":\"0\",\"tl_status\":\"1\",\"pa_status\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(DRIVER);
    /**
     * Field initialisers run in declaration order, so standIn already exists when its server is
     * read here.
     */
    private final StandInServer server = standIn.server;

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstVisitGuideClosesAndGrabIsTapped() {
        // Both location permissions are held before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        server.put("/api/driver/truckTypelist", "[{\"truck_type\":\"半挂\"},{\"truck_type\":\"自卸\"}]");
        server.put("/api/driver/ltnear_list", "[{\"orderno\":\"D1\",\"start_poi\":\"料场一\",\"end_poi\":\"站A\"},"
                + "{\"orderno\":\"D2\",\"start_poi\":\"料场二\",\"end_poi\":\"站B\"}]");
        server.put("/api/driver/qdMeasure", "{}");
        // Reply for the page opened after a grab; its orderno matches the grabbed row.
        server.put("/api/Unpaidorder/qdPage", "{\"orderno\":\"D2\"}");
        AroundOrderListByTActivity screen = StartFlow.open(AroundOrderListByTActivity.class, null);
        View decor = screen.getWindow().getDecorView();
        // Rows are searched inside the list, while tv_close is searched across the whole decor
        // view.
        ViewGroup rows = screen.findViewById(R.id.irc);
        // Rows and guide load asynchronously; waitForAdvancingClock polls, with a limit of 10000,
        // until both are present.
        assertTrue(waitForAdvancingClock(10000, () -> rows.findViewById(R.id.btn_takeorder) != null
                && decor.findViewById(R.id.tv_close) != null));

        StartFlow.tap(decor.findViewById(R.id.tv_close));
        // Closing takes tv_close out of the window, not just out of sight.
        assertTrue(decor.findViewById(R.id.tv_close) == null);

        View grab = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView from = rows.getChildAt(i).findViewById(R.id.txt_startaddress);
            // The row is matched by its start address rather than its position, so the order of
            // rows does not matter.
            if (from != null && "料场二".contentEquals(from.getText())) {
                grab = rows.getChildAt(i).findViewById(R.id.btn_takeorder);
            }
        }
        StartFlow.tap(grab);
        assertTrue(waitForAdvancingClock(10000, () -> server.last("/api/driver/qdMeasure") != null));
        assertEquals("D2", server.last("/api/driver/qdMeasure").param("orderno"));
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        assertTrue(waitForAdvancingClock(10000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null));
        assertEquals(OrderConfirmByTActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
