/*
 * Opens the bill detail screen for bill B1 while the server answers balance_detail with a
 * pa_download flag and a refund_detail block. It waits until the refund title is shown, taps the
 * receipt row and checks that the receipt request carries the bill id. The canned reply must be
 * put before the screen opens. The tap must come only after the reply is on screen.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.content.Intent;
import android.view.View;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 账单明细: a bill with a refund record downloads its own receipt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BillDetailActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"utoken\":\"t-1\",\"user_type\":\"2\"}";
    private static final String RECEIPT = "/api/user/pa_download";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    /**
     * Instance fields are initialized in textual order, so standIn is already assigned here;
     * placing this line above the rule would read a null field.
     */
    private final StandInServer server = standIn.server;

    @Test
    public void receiptOfBillWithRefundAsksForTheBill() {
        // The refund id R9 differs from the bill id B1, so the last assertion can tell which of
        // the two ids the receipt request sent.
        server.put("/slb.php?mod=member&act=balance_detail", "{\"mark\":\"运费\",\"pa_download\":1,"
                + "\"refund_detail\":{\"id\":\"R9\",\"title\":\"退款\"}}");
        BillDetailActivity detail = StartFlow.open(BillDetailActivity.class, new Intent().putExtra("id", "B1"));
        View receipt = detail.findViewById(R.id.relay_pa_download);
        // Waiting for the refund title shows that the reply has been bound before the tap; the
        // wait gives up after its limit of 10000.
        assertTrue(waitForAdvancingClock(10000, () -> StartFlow.shownText(detail.getWindow().getDecorView(), "退款") != null));

        tap(receipt);

        assertTrue(waitForAdvancingClock(10000, () -> server.last(RECEIPT) != null));
        assertEquals("B1", server.last(RECEIPT).param("id"));
    }
}
