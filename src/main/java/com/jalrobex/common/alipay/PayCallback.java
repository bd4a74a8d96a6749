/*
 * Callback interface through which a payment outcome is handed back as a single string.
 */
package com.jalrobex.common.alipay;

public interface PayCallback {
    void payResult(String result);
}
