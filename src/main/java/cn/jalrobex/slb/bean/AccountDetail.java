/*
 * Three read-only strings, title, time and amount, filled only by parsing same-named JSON keys;
 * amount needs parsing before arithmetic.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class AccountDetail implements Serializable {
    private String title;
    private String time;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}
