package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The fixed-price order list opens empty; the server's two orders arrive after its first layout,
 * both rows show, and taking the second row's order sends that order's pre-check.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceOrderListByReceiverActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"7\",\"utoken\":\"t-1\","
            + "\"user_type\":\"2\",\"tl_status\":\"1\",\"pa_status\":\"1\"}";

    private StandInServer server;
    private ActivityController<PriceOrderListByReceiverActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        Api.setBaseUrl(server.url());
        SLBAppCache.getInstance().setCurUserInfo(new Gson().fromJson(USER, UserInfo.class));
    }

    @After
    public void tearDown() {
        // Answers still on their way (and the requests they send) land before the screen closes.
        for (int seen = -1; seen != server.requests().size(); ) {
            seen = server.requests().size();
            waitFor(500, () -> false);
        }
        if (controller != null) {
            // The screen is closed only after requests settle, and the server shuts down after
            // that.
            controller.pause().stop().destroy();
        }
        server.shutdown();
        Api.setBaseUrl(null);
        SLBAppCache.getInstance().clear(null);
    }

    /** Idles the main looper (answers come from network threads) until done holds, at most ms. */

    /** The shown row whose start text is start. */
    private static View row(RecyclerView list, String start) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txt_start);
            // Rows that are not shown are skipped. txt_start holds the order's minename.
            if (text != null && text.isShown() && start.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void rowsArrivingAfterOpenAreShownAndTakingOneSendsItsOrder() throws Exception {
        server.put("/slb.php?mod=fixed&act=orderlist", "[{\"orderno\":\"F1001\",\"minename\":\"东山料场\",\"name\":\"江北工地\"},"
                + "{\"orderno\":\"F1002\",\"minename\":\"西山料场\",\"name\":\"江南工地\"}]");
        server.put("/api/driver/qdMeasure", "{}");
        // The controller is kept so tearDown can close the screen.
        controller = Robolectric.buildActivity(PriceOrderListByReceiverActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.irc);

        assertTrue(waitFor(10000, () -> row(list, "东山料场") != null));
        // Scrolled to its end, the list shows the second row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(10000, () -> row(list, "西山料场") != null));
        // ll_jiedan_type is the row's take-order control.
        row(list, "西山料场").findViewById(R.id.ll_jiedan_type).performClick();

        assertTrue(waitFor(10000, () -> server.last("/api/driver/qdMeasure") != null));
        // The second row's orderno must be sent, not the first's.
        assertEquals("F1002", server.last("/api/driver/qdMeasure").param("orderno"));
    }
}
