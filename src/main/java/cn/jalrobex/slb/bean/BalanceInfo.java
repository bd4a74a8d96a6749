/*
 * Public string fields with no accessors, grouped by prefix into now_, tl_ and pa_ balance sets
 * plus a frozen amount, message and withdrawable amount; amounts are text, so arithmetic needs
 * parsing.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class BalanceInfo implements Serializable {
    public String now_money;
    public String now_money_tx;

    public String tl_money;
    public String tl_money_tx;
    public String tl_money_frozen;
    public String tl_status;

    public String pa_money;
    public String pa_money_tx;
    public String pa_money_frozen;
    public String pa_status;

    public String freezenAmount;
    public String message;
    public String withdrawable_amount;
}
