/*
 * Starts CarDriverAuthActivity with a ltcar list of one car type and a carinfo reply that has
 * errid 0 and no car data. It waits for the carinfo request, lets more time pass, and checks that
 * the screen stayed open.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;

import cn.jalrobex.slb.StandInRule;
import cn.jalrobex.slb.StartFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static cn.jalrobex.slb.StartFlow.waitForAdvancingClock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 司机认证: a new driver, whose saved car info comes back empty, gets the form. */
@RunWith(RobolectricTestRunner.class)
public class CarDriverAuthActivityTest {
    private static final String USER = "{\"account\":\"13800000000\",\"userid\":\"13800000000\",\"uid\":\"8\","
            + "\"utoken\":\"t-1\",\"user_type\":\"3\",\"is_user\":\"1\"}";

    @Rule
    public final StandInRule standIn = new StandInRule(USER);
    private final StandInServer server = standIn.server;

    @Test
    public void newDriverWithoutSavedCarGetsForm() {
        server.put("/slb.php?mod=order&act=ltcar", "[{\"f_id\":\"1\",\"f_cartype\":\"半挂\",\"f_ton\":\"30\"}]");
        server.putEnvelope("/slb.php?mod=driver&act=carinfo", "{\"errid\":0,\"message\":\"\"}");
        CarDriverAuthActivity form = StartFlow.open(CarDriverAuthActivity.class, new Intent());
        assertTrue(waitForAdvancingClock(10000, () -> server.requests().stream().anyMatch(call -> "carinfo".equals(call.param("act")))));
        // The condition is never true, so this only advances the clock by 2000 and gives the
        // carinfo reply time to be handled before the check; its result is ignored.
        waitForAdvancingClock(2000, () -> false);
        assertFalse(form.isFinishing());
    }
}
