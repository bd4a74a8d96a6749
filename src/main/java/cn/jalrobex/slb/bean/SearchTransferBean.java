/*
 * Holds read-only realname, phone, nickname and orderno text; any field the answer omits stays
 * null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Transfer/searchTransfer, /api/Transfer/sendCode, /api/Transfer/verifyName. */
public class SearchTransferBean implements Serializable {
    private String realname;
    private String phone;
    private String nickname;
    private String orderno;

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderno() {
        return orderno;
    }
}
