/*
 * Checks that LoginDeviceActivity's resend control sends a new code after the first send has
 * failed. The device list answer makes the add button visible. Every sendCode answer is an error.
 * The test taps add, waits for the first sendCode request, taps tv_send_code in the dialog, and
 * expects a second request. sendCodeCount counts the recorded calls by path.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.app.Dialog;
import android.content.Intent;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertTrue;

/** 常用登录设备: adding a device asks for a code; when the first send fails, 重新获取 sends another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LoginDeviceActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"phone\":\"13800000000\",\"userid\":\"13800000000\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void codeIsSentAgainAfterAFailedFirstSend() {
        // show_button true with an empty list is the answer the test expects to make btn_add show.
        server.put("/api/user/trustedDevice", "{\"show_button\":true,\"list\":[]}");
        // Every sendCode answer fails, so the resend fails too; the test only counts requests.
        server.putError("/api/user/sendCode", 1, "发送失败");
        LoginDeviceActivity screen = StartFlow.open(LoginDeviceActivity.class, new Intent());
        assertTrue(waitForAdvancingClock(10000, () -> screen.findViewById(R.id.btn_add).isShown()));

        tap(screen.findViewById(R.id.btn_add));
        // The add tap itself sends the first code.
        assertTrue(waitForAdvancingClock(10000, () -> sendCodeCount() == 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is taken as the code dialog; after the failed first send, its
        // tv_send_code must still send again.
        tap(dialog.findViewById(R.id.tv_send_code));

        assertTrue(waitForAdvancingClock(10000, () -> sendCodeCount() == 2));
    }

    private long sendCodeCount() {
        // Compares the recorded request's path with the exact string.
        return server.requests().stream().filter(call -> "/api/user/sendCode".equals(call.path)).count();
    }
}
