/*
 * Public string fields with no accessors: an order string plus prepay, nonce, timestamp and
 * signature values.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class AliPayResult implements Serializable {

    public String order_str;

    public String prepayid;
    public String partnerid;
    public String appid;
    public String noncestr;
    public String timestamp;

    public String sign;

}
