/*
 * Tests BankCardListActivity with the card-list answer swapped between calls. One test loads a
 * card, changes the answer to an empty array, calls onRefresh and expects the masked row to
 * disappear. The other opens the screen in select mode for the configured user, taps rayout_root,
 * and expects the activity not to finish.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.tap;
import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 银行卡: a reload with no cards left clears the list; an enterprise user's corporate panel tap in select mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BankCardListActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\","
            + "\"user_type\":\"2\",\"is_user\":\"1\"}";
    /**
     * Both tests register the card-list answer under this key.
     */
    private static final String CARDS = "/slb.php?mod=member&act=user_bankcard_info";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void reloadWithNoCardsLeftClearsTheList() {
        // One card is listed; the screen shows only its last four digits, as "**** **** ****
        // 7890".
        server.put(CARDS, "[{\"cardID\":\"c1\",\"category\":1,\"inst_type\":0,\"card_num\":\"6222001234567890\"}]");
        BankCardListActivity list = StartFlow.open(BankCardListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.irc);
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(rows, "**** **** **** 7890") != null));

        // The answer is replaced, so the next load gets no cards.
        server.put(CARDS, "[]");
        // Calls the refresh handler directly instead of through a gesture.
        list.onRefresh();

        // The old row must disappear, so an empty answer has to clear the list rather than leave
        // the previous rows in place.
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(rows, "**** **** **** 7890") == null));
    }

    @Test
    public void corporatePanelTapInSelectModeKeepsTheScreen() {
        server.put(CARDS, "[]");
        // IS_SELECT true opens the list in select mode, with no cards returned.
        BankCardListActivity list = StartFlow.open(BankCardListActivity.class, new Intent().putExtra("IS_SELECT", true));

        tap(list.findViewById(R.id.rayout_root));

        // The tap on rayout_root in select mode must leave the activity running.
        assertFalse(list.isFinishing());
    }
}
