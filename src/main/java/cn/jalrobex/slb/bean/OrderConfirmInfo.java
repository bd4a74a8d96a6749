/*
 * Holds an order-confirmation result (a url, a message, an order_confirm flag and an is_alert
 * code), each read and written through a plain getter and setter with no checks.
 */
package cn.jalrobex.slb.bean;

public class OrderConfirmInfo {
    private String url;
    private int is_alert;//是否口令红包 1 是 0 否
    /**
     * If never set, this flag reads false and is_alert reads 0.
     */
    private boolean order_confirm;

    public int getIs_alert() {
        return is_alert;
    }

    public void setIs_alert(int is_alert) {
        this.is_alert = is_alert;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOrder_confirm() {
        return order_confirm;
    }

    public void setOrder_confirm(boolean order_confirm) {
        this.order_confirm = order_confirm;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
