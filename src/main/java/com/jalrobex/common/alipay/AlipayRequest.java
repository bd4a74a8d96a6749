/*
 * Holds a static Alipay entry point that takes an activity, an order string and a result callback.
 */
package com.jalrobex.common.alipay;

import android.app.Activity;

public class AlipayRequest {

    public static void StartAlipay(Activity activity, final String orderInfo, final PayCallback callback){
    }
}
