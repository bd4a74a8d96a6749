/*
 * Opens UpdateEnterpriseCertificationRecordDetailActivity for record 42 and tears it down while
 * the detail answer is still queued. It then lets the clock run so any late callback executes
 * against a destroyed activity. The test passes as long as nothing throws.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.content.Intent;

import cn.jalrobex.slb.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

/** 企业认证 change record detail. */
@RunWith(RobolectricTestRunner.class)
public class UpdateEnterpriseCertificationRecordDetailActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"1\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);

    @Test
    public void anAnswerArrivingAfterTheUserLeftIsDropped() throws Exception {
        // The id in the path is 42, matching the record_id extra, so this is the entry the
        // activity asks for.
        standIn.server.put("/api/company/getUpdateDetail?id=42",
                "{\"id\":42,\"companyName\":\"乙公司\",\"compay_src_ful\":\"http://127.0.0.1:1/a.png\"}");
        ActivityController<UpdateEnterpriseCertificationRecordDetailActivity> controller = Robolectric.buildActivity(
                UpdateEnterpriseCertificationRecordDetailActivity.class, new Intent().putExtra("record_id", 42)).create();
        // The answer is on its way (the main looper has not run it) when the user backs out.
        for (int i = 0; i < 500 && standIn.server.requests().isEmpty(); i++) {
            // Checks up to 500 times, 10 ms apart (about five seconds), until the server has
            // logged the request.
            Thread.sleep(10);
        }
        // A further 300 ms of real time lets the response come back while only create() has run.
        Thread.sleep(300);
        // Destroying before any clock advance means the queued answer can only be handled after
        // the activity is gone.
        controller.pause().stop().destroy();
        // The condition is always false, so this simply advances the clock for the full 1000 ms
        // and runs whatever was left queued.
        waitForAdvancingClock(1000, () -> false);
    }
}
