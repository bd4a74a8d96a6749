/*
 * Checks that UploadOrderImageActivity copes with a successful /api/upload/add answer that lands
 * after the user has left the screen. The server is primed, the activity is set up with type 2 and
 * orderDriverId 5, and an empty picked file is fed back as a photo-picker result.
 * StartFlow.leaveWhileUploading then drives the controller and the server together. The test has
 * no assertion of its own, so it fails only through an exception or a failure raised inside that
 * helper.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/** 上传卸货单: an upload answer that arrives after the user left is dropped, not drawn with Glide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UploadOrderImageActivityTest {
    /**
     * Signed-in user JSON handed to StandInRule when the test instance is built.
     */
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    /**
     * Read from the rule at construction, so each test in this class works against the server that
     * rule holds.
     */
    private final StandInServer server = standIn.server;

    @Test
    public void anUploadAnswerArrivingAfterTheUserLeftIsDropped() throws Exception {
        server.putEnvelope("/api/upload/add", "{\"errid\":0,\"message\":\"\",\"path\":\"/upload/a.jpg\"}");
        ActivityController<UploadOrderImageActivity> controller = Robolectric.buildActivity(UploadOrderImageActivity.class,
                new Intent().putExtra("type", 2).putExtra("orderDriverId", "5")).setup();
        UploadOrderImageActivity screen = controller.get();
        // The picker result carries only a path, so a zero-byte file in the activity's cache dir
        // is enough for that path to exist on disk.
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        new FileOutputStream(picked).close();
        // Hands the activity a one-element selection under PhotoPicker.KEY_SELECTED_PHOTOS without
        // launching the picker. The list is copied into an ArrayList because
        // putStringArrayListExtra takes that type and Collections.singletonList does not supply
        // it.
        screen.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(picked.getPath()))));
        StartFlow.leaveWhileUploading(controller, server, "/api/upload/add");
    }
}
