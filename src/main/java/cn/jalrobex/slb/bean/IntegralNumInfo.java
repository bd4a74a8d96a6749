/*
 * Pairs an income and an expend total, both kept as read-only strings.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class IntegralNumInfo implements Serializable {
    private String income;
    private String expend;

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }
}
