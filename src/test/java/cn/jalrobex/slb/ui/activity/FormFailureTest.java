package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.miner.cm.LimitSettingDialogActivity;
import cn.jalrobex.slb.ui.activity.miner.cm.MineAddCustomerActivity;
import cn.jalrobex.slb.ui.activity.register.RegisterAcountActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forms at phone size that can't be sent show their screen's message instead: registering after the
 * server refused the code, and adding a customer with no quarry picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormFailureTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; url() then carries that port.
        server = new StandInServer().start(0);
        Api.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        // A condition that is never true just lets 500 ms pass, so answers still in flight and
        // their toasts land before the activities are destroyed.
        waitFor(500, () -> false);
        StartFlow.destroyAll();
        server.shutdown();
        Api.setBaseUrl(null);
        // Drops the user info the customer test put in the cache.
        SLBAppCache.getInstance().clear(null);
    }

    @Test
    public void registerAfterARefusedCodeRequestShowsTheNetworkFailure() {
        // The code request gets an error answer with code 1 and a message instead of data.
        server.putError("/api/msg/sendRegMsg", 1, "该手机号已注册");
        RegisterAcountActivity register = StartFlow.open(RegisterAcountActivity.class, null);
        ((EditText) register.findViewById(R.id.username)).setText("13800000001");
        tap(register.findViewById(R.id.btn_req_code));
        // Waits for both the request and the progress dialog to close, so the taps that follow
        // reach a screen that is no longer busy.
        assertTrue(waitFor(10000, () -> server.last("/api/msg/sendRegMsg") != null && !ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) register.findViewById(R.id.edit_code)).setText("123456");
        tap(register.findViewById(R.id.checkbox));
        tap(register.findViewById(R.id.register));

        // No id came with a code, so the request can't be built: the screen's own failure shows, nothing is sent.
        assertTrue(waitFor(10000, () -> ShadowToast.getLatestToast() != null));
        View toast = ShadowToast.getLatestToast().getView();
        // The toast uses a custom view whose child at index 1 holds the message text, so a change
        // to that layout moves the text.
        assertEquals("网络异常,请重试", ((TextView) ((ViewGroup) toast).getChildAt(1)).getText().toString());
        // A null here means no /slb.php request reached the server at all.
        assertNull(server.last("/slb.php"));
        // The screen stays open so the user can try again.
        assertFalse(register.isFinishing());
    }

    @Test
    public void addCustomerWithNoQuarryPickedShowsItsToastAndSendsNothing() {
        // Set before the screen opens, so the add screen has a user (userid 7, user_type 1) for
        // any request it builds.
        SLBAppCache.getInstance().setCurUserInfo(new Gson().fromJson(
                "{\"account\":\"13800000000\",\"userid\":\"7\",\"utoken\":\"t-1\",\"user_type\":\"1\"}", UserInfo.class));
        // Two quarries come back, so the picker is left empty.
        server.put("/slb.php?mod=mine&act=mine_list", "[{\"id\":\"11\",\"name\":\"东山料场\"},{\"id\":\"12\",\"name\":\"西山料场\"}]");
        // Answered so that a send, if one happened, would be recorded and caught by the wait
        // below.
        server.put("/api/mine/confirmAdd", "{}");
        MineAddCustomerActivity add = StartFlow.open(MineAddCustomerActivity.class, null);
        // Two quarries: none is picked for the user.
        assertTrue(waitFor(10000, () -> server.last("/slb.php") != null && !ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        // The tap only records a start-for-result intent under Robolectric. The test takes that
        // intent and opens the limits dialog itself.
        tap(add.findViewById(R.id.layout_auth_num));
        Intent limits = shadowOf(add).getNextStartedActivityForResult().intent;
        LimitSettingDialogActivity dialog = StartFlow.open(LimitSettingDialogActivity.class, limits);
        ((EditText) dialog.findViewById(R.id.edit_auth_num)).setText("1000");
        ((EditText) dialog.findViewById(R.id.edit_auth_min_num)).setText("100");
        ((EditText) dialog.findViewById(R.id.edit_mini_deposit_auth)).setText("10");
        tap(dialog.findViewById(R.id.btn_next));
        // Hands the dialog's result back by hand, so the form has its limits and the quarry is the
        // only thing missing.
        shadowOf(add).receiveResult(limits, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        tap(add.findViewById(R.id.btn_add));

        // Read straight after the tap with no wait, so the toast comes from the screen's own
        // check, not from a network answer.
        assertEquals("请选择所属料场", ShadowToast.getTextOfLatestToast());
        // assertFalse over a 1000 ms wait means no confirmAdd call may appear during the whole
        // second.
        assertFalse(waitFor(1000, () -> server.last("/api/mine/confirmAdd") != null));
        assertFalse(add.isFinishing());
    }
}
