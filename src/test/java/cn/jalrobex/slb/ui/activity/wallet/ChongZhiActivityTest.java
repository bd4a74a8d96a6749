/*
 * Checks a top-up in ChongZhiActivity from the amount through to confirmation. The test types 100
 * and taps recharge, then waits for the payment-method dialog with its single 平安支付 method, selects
 * it and confirms. In the code dialog it requests a code, which triggers deposit_apply and returns
 * order P77. After the loading dialog closes, it types a code and submits. The confirm request
 * must then carry P77.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 充值: a Ping An top-up confirms the order its code was sent for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChongZhiActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"2\",\"is_user\":\"0\"}";
    private static final String CONFIRM = "/slb.php?mod=payment&act=deposit_confirm";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void pingAnTopUpConfirmsItsOrder() {
        // A single payment method is offered, so the method dialog has only one row to pick.
        server.put("/slb.php?mod=payment&act=deposit_method", "[{\"paytype\":\"pingan\",\"name\":\"平安支付\"}]");
        // This answer is registered for paychoice 8 only. Its orderno, P77, is what the confirm
        // request must send back.
        server.put("/slb.php?mod=payment&act=deposit_apply&paychoice=8", "{\"orderno\":\"P77\"}");
        server.put(CONFIRM, "{}");
        ChongZhiActivity topUp = StartFlow.open(ChongZhiActivity.class, new Intent());
        ((EditText) topUp.findViewById(R.id.txt_money)).setText("100");
        tap(topUp.findViewById(R.id.btn_chongzhi));

        // Waits until the latest dialog shows the method name, so the method dialog is up before
        // it is tapped.
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "平安支付") != null));
        Dialog methods = ShadowDialog.getLatestDialog();
        // Tapping rl_pay selects the method; tapping txt_right then confirms it and should open
        // the code dialog.
        tap(methods.findViewById(R.id.rl_pay));
        tap(methods.findViewById(R.id.txt_right));
        // Taken right after the confirm tap, before the code request shows its loading dialog.
        Dialog code = ShadowDialog.getLatestDialog();
        tap(code.findViewById(R.id.btn_req_code));
        // The loading dialog the apply request shows closes once its answer is in.
        assertTrue(waitForAdvancingClock(10000, () -> "deposit_apply".equals(server.last("/slb.php").param("act"))
                && !ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) code.findViewById(R.id.edit_code)).setText("123456");
        // Submits the typed code from the same code dialog that requested it.
        tap(code.findViewById(R.id.btn_submit));

        assertTrue(waitForAdvancingClock(10000, () -> "deposit_confirm".equals(server.last("/slb.php").param("act"))));
        // The orderno returned by deposit_apply must come back on the confirm request.
        assertEquals("P77", server.last("/slb.php").param("orderno"));
    }
}
