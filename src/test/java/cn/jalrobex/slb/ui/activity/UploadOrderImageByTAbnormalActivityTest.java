/*
 * Runs two Robolectric tests of UploadOrderImageByTAbnormalActivity, each opened with loadNum 30,
 * isAbnormal 1 and orderDriverId 5. The first makes /api/upload/add answer with an error and walks
 * the camera path through the photo layout and the dialog's takePhoto button. It waits for the
 * error toast, then taps submit and expects the 请上传装卸货单图片! toast. The second primes a successful
 * upload, feeds a camera result straight into onActivityResult, and leaves through
 * StartFlow.leaveWhileUploading.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.jalrobex.slb.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 上传装卸货单 (abnormal): a photo whose upload failed is not submitted, and an upload answer after the user left is dropped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UploadOrderImageByTAbnormalActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void photoWhoseUploadFailedIsNotSubmitted() throws Exception {
        // The error is code 1 with the message 上传失败. The toast waited for below is matched on that
        // same text, so changing one means changing the other.
        server.putError("/api/upload/add", 1, "上传失败");
        UploadOrderImageByTAbnormalActivity screen = StartFlow.open(UploadOrderImageByTAbnormalActivity.class, new Intent()
                .putExtra("loadNum", "30").putExtra("isAbnormal", "1").putExtra("orderDriverId", "5"));
        // Granting CAMERA first means the takePhoto tap is not held up by a runtime permission
        // request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(screen.findViewById(R.id.layout_photo));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto));
        // The camera intent the activity started is answered with RESULT_OK and the intent from
        // StartFlow.cameraResult, arriving the way a camera app's reply would.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, StartFlow.cameraResult(screen));
        // The failed upload must have finished before submit is tapped. Tapping earlier would test
        // a still-pending upload instead of a failed one.
        assertTrue(waitForAdvancingClock(10000, () -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));

        tap(screen.findViewById(R.id.btn_submit));
        // The toast is read straight after the tap, so it must come from the submit check itself
        // rather than from a later network round trip.
        assertEquals("请上传装卸货单图片!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadAnswerArrivingAfterTheUserLeftIsDropped() throws Exception {
        server.putEnvelope("/api/upload/add", "{\"errid\":0,\"message\":\"\",\"path\":\"/upload/a.jpg\"}");
        ActivityController<UploadOrderImageByTAbnormalActivity> controller = Robolectric.buildActivity(UploadOrderImageByTAbnormalActivity.class,
                new Intent().putExtra("loadNum", "30").putExtra("isAbnormal", "1").putExtra("orderDriverId", "5")).setup();
        UploadOrderImageByTAbnormalActivity screen = controller.get();
        // Delivers the camera result directly under request code 101, skipping the photo dialog
        // and the permission grant that the first test needs.
        screen.onActivityResult(101, Activity.RESULT_OK, StartFlow.cameraResult(screen));
        StartFlow.leaveWhileUploading(controller, server, "/api/upload/add");
    }
}
