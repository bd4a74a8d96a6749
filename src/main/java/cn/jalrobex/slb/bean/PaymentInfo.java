/*
 * Groups three payment strings, which plain getters and setters store and return unchanged. All
 * three start as null, and no value is checked, parsed or derived from another.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/**
 * Payment信息类
 */

public class PaymentInfo implements Serializable {

    private String payInfo;
    private String payInterfaceOutTradeNo;
    private String tsy_order;

    public String getTsy_order() {
        return tsy_order;
    }

    public void setTsy_order(String tsy_order) {
        this.tsy_order = tsy_order;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayInterfaceOutTradeNo() {
        return payInterfaceOutTradeNo;
    }

    public void setPayInterfaceOutTradeNo(String payInterfaceOutTradeNo) {
        this.payInterfaceOutTradeNo = payInterfaceOutTradeNo;
    }
}
