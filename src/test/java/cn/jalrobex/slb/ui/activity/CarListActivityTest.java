/*
 * Serves two passed cars from a StandInServer, opens CarListActivity and waits until the adapter
 * holds them. It then clicks btn_add_owner on the second car's row and checks that this starts
 * CarAddOwnerActivity with that car's plate. setUp points Api at the server before the screen is
 * built. tearDown takes the controller through pause, stop and destroy before resetting Api and
 * stopping the server.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Cars: a passed car without an owner offers 添加车主, which opens the owner screen for that car. */
@RunWith(RobolectricTestRunner.class)
public class CarListActivityTest {
    private StandInServer server;
    private ActivityController<CarListActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        Api.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        // The screen is torn down before the server it talks to is shut down.
        controller.pause().stop().destroy();
        Api.setBaseUrl(null);
        server.shutdown();
    }

    @Test
    public void addOwnerOpensTheOwnerScreenForThatRowsCar() throws Exception {
        // Both cars have audit_status 1 and no owner field, the case whose row offers 添加车主.
        server.put("/slb.php?mod=car&act=plate_choose&status=0", "{\"array\":["
                + "{\"car_plate\":\"晋A12345\",\"audit_status\":\"1\"},{\"car_plate\":\"晋B67890\",\"audit_status\":\"1\"}]}");
        controller = Robolectric.buildActivity(CarListActivity.class).setup();
        IRecyclerView irc = controller.get().findViewById(R.id.irc);
        // Until both cars are in (between the list's two leading and two trailing rows).
        for (int i = 0; i < 500 && irc.getAdapter().getItemCount() < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets the network thread deliver between idles, and 500 rounds bound the
            // wait.
            Thread.sleep(10);
        }

        // The second car's row, below the list's two leading rows and the first car.
        irc.scrollToPosition(IRecyclerView.ROWS_BEFORE_ITEMS + 1);
        // Idling lays the list out after the scroll, so findViewByPosition can find the row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = irc.getLayoutManager().findViewByPosition(IRecyclerView.ROWS_BEFORE_ITEMS + 1);
        assertEquals("晋B67890", ((TextView) row.findViewById(R.id.txt_car_plate)).getText().toString());
        // performClick runs the listener at once, so the started activity is already there to
        // read.
        row.findViewById(R.id.btn_add_owner).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CarAddOwnerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("晋B67890", next.getStringExtra("car_plate"));
    }
}
