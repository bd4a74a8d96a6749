/*
 * Raises the forced-update dialog through the DialogUtils singleton while an activity is open. It
 * then checks that the dialog's window was given a token.
 */
package cn.jalrobex.slb.utils;

import android.app.Dialog;
import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.LatestVersionInfo;
import cn.jalrobex.slb.ui.activity.UpdatePwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** The forced-update dialog shown from anywhere in the app. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);

    @Test
    public void globalForcedUpdateDialogHasAWindowToken() {
        // Puts an activity in front, so the dialog has a window to take a token from.
        StartFlow.open(UpdatePwdActivity.class, new Intent());
        LatestVersionInfo info = new LatestVersionInfo();
        // The version log is the only field set on the info object.
        info.setVersion_log("修复问题");

        DialogUtils.getInstance().showUpdateDialog(info, 1, "http://127.0.0.1/slb.apk", "立即更新");

        // Without one, a real device refuses the window with BadTokenException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getWindow().getAttributes().token);
        // The dialog is dismissed so it does not outlive the test.
        dialog.dismiss();
    }
}
