/*
 * Read-only type, new_phone, cardNo and phone; type is an int, so a missing key reads as 0 while
 * the strings read as null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/change/changePage. */
public class ChangePageInfo implements Serializable {
    private int type;
    private String new_phone;
    private String cardNo;
    private String phone;

    public int getType() {
        return type;
    }

    public String getNew_phone() {
        return new_phone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }
}
