/*
 * Checks that TiXianActivity sends the card picked in the card list, not the default card, when it
 * asks for the withdrawal split. The server lists one card ending 2222, which is shown at start.
 * The test taps the account row and answers the started-for-result Intent with a different card
 * ending 4444. It then enters 100, taps withdraw, and reads card_num from the split request.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.bean.BankCardinfo;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 提现: the card picked in the card list is the one the withdrawal is split for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TiXianActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"2\","
            + "\"tl_status\":\"1\",\"pa_status\":\"1\"}";
    private static final String SPLIT = "/api/wallet/withdrawCalculateAmount";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void pickedCardIsSentForTheSplit() {
        // There is one selectable card, ending 2222; the screen shows it at start.
        server.put("/api/wallet/withdrawlCardList", "[{\"card_num\":\"6222000011112222\",\"can_selected\":true,"
                + "\"card_location\":\"工商银行\",\"phone\":\"13800000000\"}]");
        server.put("/slb.php?mod=member&act=check_sign_contract", "{\"status\":1}");
        TiXianActivity tixian = StartFlow.open(TiXianActivity.class, new Intent());
        // The label is the bank name followed by the last four digits in full-width brackets; its
        // appearance means the default card has loaded.
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(tixian.getWindow().getDecorView(), "工商银行（2222）") != null));

        tap(tixian.findViewById(R.id.relay_account));
        // The tap starts the card list for a result; its Intent is kept so the result can be
        // delivered against it.
        Intent picker = shadowOf(tixian).getNextStartedActivityForResult().intent;
        // The returned card, ending 4444, is parsed with Gson from JSON in the same shape as the
        // server's card list.
        BankCardinfo.BankCardData other = new Gson().fromJson("{\"card_num\":\"6222000033334444\",\"can_selected\":true,"
                + "\"card_location\":\"建设银行\",\"phone\":\"13800000000\"}", BankCardinfo.BankCardData.class);
        // Delivers RESULT_OK with the card under "bankCardinfo".
        shadowOf(tixian).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("bankCardinfo", other));
        ((EditText) tixian.findViewById(R.id.txt_money)).setText("100");
        tap(tixian.findViewById(R.id.btn_tixian));

        assertTrue(waitForAdvancingClock(10000, () -> server.last(SPLIT) != null));
        // The split request must carry the picked card's number, 6222000033334444, not the default
        // card's.
        assertEquals("6222000033334444", server.last(SPLIT).param("card_num"));
    }
}
