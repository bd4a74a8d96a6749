/*
 * Carries three configuration values behind plain accessors: idcard_regexp and cert_show as
 * strings, and pay_channel as an int that reads 0 when unset. It is not Serializable.
 */
package cn.jalrobex.slb.bean;

public class SysConfigInfo {
    /**
     * Stored as text only; nothing here compiles or applies it.
     */
    private String idcard_regexp;
    private String cert_show;
    private int pay_channel;

    public String getCert_show() {
        return cert_show;
    }

    public void setCert_show(String cert_show) {
        this.cert_show = cert_show;
    }

    public String getIdcard_regexp() {
        return idcard_regexp;
    }

    public void setIdcard_regexp(String idcard_regexp) {
        this.idcard_regexp = idcard_regexp;
    }

    public int getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(int pay_channel) {
        this.pay_channel = pay_channel;
    }
}
