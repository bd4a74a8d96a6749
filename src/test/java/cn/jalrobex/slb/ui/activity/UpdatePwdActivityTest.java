package cn.jalrobex.slb.ui.activity;

import android.os.Looper;
import android.widget.EditText;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.utils.EncryptionUtil;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the login password: the taps a user makes reach the screen through its layout. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {
    private StandInServer server;
    private UpdatePwdActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        Api.setBaseUrl(server.url());
        // The user has no userid field, so the request's userid of 13800000000 must come from the
        // account or phone value.
        SLBAppCache.getInstance().setCurUserInfo(new Gson().fromJson(
                "{\"account\":\"13800000000\",\"phone\":\"13800000000\",\"utoken\":\"t-1\"}", UserInfo.class));
        // The user must be cached before this point, because the screen is created here.
        activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SLBAppCache.getInstance().clear(null);
        Api.setBaseUrl(null);
        server.shutdown();
    }

    @Test
    public void submitSendsTheTypedPasswords() throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_pwd_old)).setText("old111");
        ((EditText) activity.findViewById(R.id.password)).setText("new222");
        ((EditText) activity.findViewById(R.id.edit_repassword)).setText("new222");
        activity.findViewById(R.id.register).performClick();
        // Polls at most 500 times with 10 ms sleeps, about 5 s. Each pass idles the main looper so
        // callbacks posted from the network thread run, and polling stops once a call is recorded.
        for (int i = 0; i < 500 && server.last("/slb.php") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        StandInServer.Call sent = server.last("/slb.php");
        assertEquals("change_pass", sent.param("act"));
        assertEquals("13800000000", sent.param("userid"));
        // encode fills in random characters, so two encodings of the same password differ; only
        // their fixed parts can be compared.
        assertEquals(fixedPart(EncryptionUtil.encode("old111")), fixedPart(sent.param("oldPass")));
        assertEquals(fixedPart(EncryptionUtil.encode("new222")), fixedPart(sent.param("newPass")));
    }

    /** encode pads each character with two random ones; the middle one of each three is fixed. */
    private static String fixedPart(String encoded) {
        StringBuilder fixed = new StringBuilder();
        // Starting at 1 and stepping by 3 takes the middle character of each triple. For the
        // 6-character "old111", an 18-character encoding yields indices 1, 4, 7, 10, 13, 16, which
        // gives six characters.
        for (int i = 1; i < encoded.length(); i += 3) {
            fixed.append(encoded.charAt(i));
        }
        return fixed.toString();
    }

    @Test
    public void titleBarBackArrowClosesTheScreen() {
        activity.findViewById(R.id.iv_back).performClick();
        // isFinishing is true right after the click, with no looper idle, so the back arrow
        // finishes the screen directly.
        assertTrue(activity.isFinishing());
    }
}
