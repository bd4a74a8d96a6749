package cn.jalrobex.slb.utils;

import android.content.Context;

import com.jalrobex.common.commonutils.FormatUtil;

/**
 * Phone numbers: the service line and mobile number checks.
 */
public class PhoneUtil {

    /** The customer service number the app shows. */
    public static final String SERVICE_PHONE = "4000000000";

    /** Opens the dialer with the service number (the user places the call). */
    public static void callServicePhone(Context context) {
        // Goes through IntentUtils.call, so it only opens the dialer and never places the call
        // itself.
        IntentUtils.call(context, SERVICE_PHONE);
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isPhone(String phone) {
        // The actual rule is whatever FormatUtil.isMobileNO checks.
        return FormatUtil.isMobileNO(phone);
    }
}
