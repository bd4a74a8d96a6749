/*
 * Read-only result carrying an amount as text, which must be parsed before arithmetic, plus a
 * realname and phone.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Transfer/verifyCode. */
public class TransferResultInfo implements Serializable {
    private String amount;
    private String realname;
    private String phone;

    public String getAmount() {
        return amount;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }
}
