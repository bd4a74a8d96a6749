/*
 * Holds one order's repayment details read-only: type, order number and time, the mine and bmix
 * names, and the amount, which is text and must be parsed before any arithmetic.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class NeedRepayBean implements Serializable {
    private String type;
    private String orderno;
    private String ordertime;
    private String minename;
    private String bmixname;
    private String amount;

    public String getType() {
        return type;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getMinename() {
        return minename;
    }

    public String getBmixname() {
        return bmixname;
    }

    public String getAmount() {
        return amount;
    }
}
