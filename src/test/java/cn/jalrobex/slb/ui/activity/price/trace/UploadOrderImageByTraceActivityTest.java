/*
 * Checks that UploadOrderImageByTraceActivity handles a successful /api/upload/add answer arriving
 * after the user has left. The activity is opened with orderno P1, orderxh 1, orderDriverId 5,
 * state 1, type 2, is_video 2 and isPriceOrder true. A camera result is pushed into
 * onActivityResult under request code 101. StartFlow.leaveWhileUploading then drives the
 * controller and server, and the test has no assertion of its own.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.app.Activity;
import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/** 上传卸货单 of a traced order: an upload answer that arrives after the user left is dropped, not drawn with Glide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UploadOrderImageByTraceActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"2\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void anUploadAnswerArrivingAfterTheUserLeftIsDropped() throws Exception {
        // A successful answer, errid 0 with a path, so the late result is one the activity would
        // otherwise show.
        server.putEnvelope("/api/upload/add", "{\"errid\":0,\"message\":\"\",\"path\":\"/upload/a.jpg\"}");
        ActivityController<UploadOrderImageByTraceActivity> controller = Robolectric.buildActivity(UploadOrderImageByTraceActivity.class,
                new Intent().putExtra("orderno", "P1").putExtra("orderxh", "1").putExtra("orderDriverId", "5")
                        .putExtra("state", 1).putExtra("type", 2).putExtra("is_video", 2).putExtra("isPriceOrder", true)).setup();
        UploadOrderImageByTraceActivity screen = controller.get();
        // The camera reply goes straight to the set-up activity, skipping any photo dialog.
        screen.onActivityResult(101, Activity.RESULT_OK, StartFlow.cameraResult(screen));
        StartFlow.leaveWhileUploading(controller, server, "/api/upload/add");
    }
}
