/*
 * Opens the in-app browser through a helper that puts url, title and orderPay extras on an
 * explicit intent and runs it through setup. One test checks the WebView's last loaded URL and the
 * title text. The other checks that leaving with orderPay true sets RESULT_OK and finishes.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cn.jalrobex.slb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser the screens open with an address and a title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActiviyTest {

    /**
     * A loopback address; Robolectric's WebView records the URL rather than fetching it.
     */
    private static final String PAGE = "https://127.0.0.1/pay/alipay.html?order=A100";

    private ActivityController<WebViewActiviy> open(boolean orderPay) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActiviy.class)
                .putExtra("url", PAGE).putExtra("title", "支付宝支付").putExtra("orderPay", orderPay);
        // setup drives the activity through create, start and resume, so the page load has been
        // requested before the controller is returned.
        return Robolectric.buildActivity(WebViewActiviy.class, intent).setup();
    }

    @Test
    public void loadsTheAddressAndTitleTheCallerPasses() {
        WebViewActiviy activity = open(false).get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("支付宝支付", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void leavingAPayPageAnswersOkSoTheCallerChecksTheOrder() {
        WebViewActiviy activity = open(true).get();
        activity.findViewById(R.id.iv_back).performClick();
        // The result code is read from the shadow, which keeps what the activity set before
        // finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }
}
