package cn.jalrobex.slb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalrobex.common.commonutils.ToastUitl;

/**
 * Intents to other apps.
 */
public class IntentUtils {

    /** Opens the dialer with the number filled in; an empty number only shows a toast. */
    public static void call(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showLong("暂无联系电话");
            return;
        }
        // ACTION_DIAL only fills in the dialer, so the app needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
