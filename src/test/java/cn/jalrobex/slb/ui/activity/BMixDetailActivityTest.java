/*
 * Opens BMixDetailActivity with bMixId "b1" while the bmix_detail request is given an error reply.
 * The test waits until that request has been recorded, then clicks actionFive and checks that the
 * activity is not finishing.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 企业详情: the share button when the company's detail could not be loaded. */
@RunWith(RobolectricTestRunner.class)
public class BMixDetailActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"2\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void shareWithoutDetailKeepsScreen() {
        server.putError("/slb.php?mod=bmix&act=bmix_detail", 1, "企业不存在");
        BMixDetailActivity detail = StartFlow.open(BMixDetailActivity.class, new Intent().putExtra("bMixId", "b1"));
        // Waits on the advancing clock, with a limit of 10000, for the last /slb.php request to
        // carry act=bmix_detail. The null check covers the moment before any request exists.
        assertTrue(waitForAdvancingClock(10000, () -> server.last("/slb.php") != null
                && "bmix_detail".equals(server.last("/slb.php").param("act"))));
        detail.actionFive.performClick();
        assertFalse(detail.isFinishing());
    }
}
