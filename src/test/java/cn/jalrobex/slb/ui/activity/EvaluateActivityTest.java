/*
 * Robolectric test on a phone-sized screen that serves a commentPage answer with commented set to
 * 1 and filled-in mine and mix-station comments, then opens the evaluate screen through StartFlow
 * with the order extras. It waits until the mine comment field holds the served text, then checks
 * that the field shows and the submit button does not. The rule is built from the USER JSON and
 * exposes its server, which the test fills before the screen is opened.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;
import cn.jalrobex.slb.ui.activity.evaluate.EvaluateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 签收评议 on an order whose comment was already sent shows it read-only, with no 提交评论 to send it again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EvaluateActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\",\"is_user\":\"1\"}";
    /**
     * Two rate groups: rate "1" has detail ids 1 and 2, and rate "3" has id 3. The served
     * driver_comment picks rate 1 with details "1,2" and rate 3 with detail "3", so every id it
     * names exists here. The same groups serve both the mine and the mix station.
     */
    private static final String RATES = "[{\"comment_rate\":\"1\",\"detail\":[{\"id\":1,\"comment_detail\":\"准时\"},"
            + "{\"id\":2,\"comment_detail\":\"态度好\"}]},{\"comment_rate\":\"3\",\"detail\":[{\"id\":3,\"comment_detail\":\"排队久\"}]}]";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    /**
     * Taken from the rule when the field is set up, so puts made in the test reach the server the
     * screen calls.
     */
    private final StandInServer server = standIn.server;

    @Test
    public void sentCommentOffersNoSubmit() {
        server.put("/api/drivercomment/commentPage", "{\"commented\":1,"
                + "\"mineinfo\":{\"name\":\"料场一\",\"comment_rate\":" + RATES + "},"
                + "\"bmixinfo\":{\"name\":\"站A\",\"comment_rate\":" + RATES + "},"
                + "\"driver_comment\":{\"minecomment_rate\":\"1\",\"minecomment_detail\":\"1,2\",\"mine_comment\":\"装货很快\","
                + "\"bmixcomment_rate\":\"3\",\"bmixcomment_detail\":\"3\",\"bmix_comment\":\"卸货排队\"}}");
        // As the price-order list opens it for an order whose comment was sent.
        Intent intent = new Intent().putExtra("orderno", "P1").putExtra("drivingorderid", "P1-1").putExtra("order_type", "2");
        EvaluateActivity evaluate = StartFlow.open(EvaluateActivity.class, intent);
        EditText mineComment = evaluate.findViewById(R.id.editText_mine);
        // The answer arrives asynchronously. Text equal to mine_comment proves it was applied
        // before the visibility checks run, waiting up to 10000 ms.
        assertTrue(waitForAdvancingClock(10000, () -> "装货很快".equals(mineComment.getText().toString())));
        assertTrue(mineComment.isShown());

        // This is checked only after the load, so a hidden button reflects the commented answer
        // and not a screen that has not filled in yet.
        assertFalse(evaluate.findViewById(R.id.btn_comment).isShown());
    }
}
