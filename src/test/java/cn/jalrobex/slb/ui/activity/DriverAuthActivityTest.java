/*
 * Checks that the driver auth screen survives an upload answer arriving after it was destroyed. A
 * three-byte temporary file is passed as the picked licence photo, and a success envelope is
 * served for the upload path. The test builds the screen and hands the picker result straight to
 * onActivityResult. StartFlow.leaveWhileUploading then steps the main thread until the upload is
 * requested, destroys the screen and lets the answer land.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 司机认证: the driving-licence photo upload. */
@RunWith(RobolectricTestRunner.class)
public class DriverAuthActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);

    @Test
    public void anUploadAnswerArrivingAfterTheUserLeftIsDropped() throws Exception {
        standIn.server.putEnvelope("/api/upload/add", "{\"errid\":0,\"message\":\"\",\"path\":\"/upload/l.jpg\"}");
        File photo = File.createTempFile("licence", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ActivityController<DriverAuthActivity> controller = Robolectric.buildActivity(DriverAuthActivity.class).setup();
        controller.get().onActivityResult(PhotoPicker.REQUEST_CODE, DriverAuthActivity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Passing needs no assertion here: the test fails only if the late answer throws on the
        // destroyed screen.
        StartFlow.leaveWhileUploading(controller, standIn.server, "/api/upload/add");
    }
}
