/*
 * Opens the photo bottom sheet from ImageUtils on a fresh activity, clicks one of its buttons and
 * inspects which activity was started for result. The gallery button must start the photo picker
 * limited to one photo. The camera button goes through a runtime CAMERA request: when granted it
 * starts the camera activity, and when denied it shows a toast and starts nothing.
 */
package cn.jalrobex.slb.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.jalrobex.slb.R;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The photo sheet: the gallery opens the picker with 233, the camera opens only with CAMERA granted, with 101. */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    /**
     * setUp recreates this before each test, so activities and dialogs started in one test do not
     * carry into the next.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Each call shows a new sheet, so the latest dialog is the one just opened. Idling the main
     * looper afterwards runs work the click posted, such as the permission handling and the
     * activity start.
     */
    private void tapInSheet(int id) {
        ImageUtils.getInstance().takePhoto(activity);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void galleryOpensPickerForOnePhoto() {
        tapInSheet(R.id.choosePhoto);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(233, started.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, -1));
    }

    @Test
    public void cameraOpensWhenPermissionGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        tapInSheet(R.id.takePhoto);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(EasyPhotosActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void cameraRefusedShowsToastAndOpensNothing() {
        tapInSheet(R.id.takePhoto);
        // The system asks the user; the answer comes back to the requesting fragment.
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull(asker);
        // Drops anything started before the answer, so the null check below only sees what the
        // denial causes.
        shadowOf(activity).clearNextStartedActivities();
        // Feeds the denial straight into the fragment's callback in place of the user's answer to
        // the system prompt.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getMainLooper()).idle();

        assertEquals("请授权打开摄像头", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
