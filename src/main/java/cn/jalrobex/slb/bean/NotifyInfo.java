package cn.jalrobex.slb.bean;

public class NotifyInfo {
    public String orderno;
    /**
     * Compare these string codes as text: "1" is a normal notice, "2" is order accepted and "3" is
     * loading.
     */
    public String type;//1 正常通知 2接单通知 3装车
    public String userid;

}
