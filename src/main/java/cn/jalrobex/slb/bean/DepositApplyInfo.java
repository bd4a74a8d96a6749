/*
 * Holds deposit-apply data: an order number, a page path, payment data and two more identifiers,
 * all as strings with plain accessors.
 */
package cn.jalrobex.slb.bean;

/**
 * Unlike most beans in this package it does not implement Serializable, so it cannot go through
 * standard Java serialization.
 */
public class DepositApplyInfo {
    private String orderno;// 订单号
    private String path;// 转向页面
    private String payInfo;// 支付接口返回的payInfo
    private String payInterfaceOutTradeNo;
    private String authOrder;

    public String getAuthOrder() {
        return authOrder;
    }

    public void setAuthOrder(String authOrder) {
        this.authOrder = authOrder;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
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
