/*
 * Holds three values for a payment dialog: a boolean repay flag, read through isIs_need_repay, and
 * two strings. All are set and read through plain accessors with no checks.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class PayDialogInfo implements Serializable{

    //是否需要上传垫付回单
    private boolean is_need_repay;
    private String act;
    private String keyAccountMoney;

    public boolean isIs_need_repay() {
        return is_need_repay;
    }

    public void setIs_need_repay(boolean is_need_repay) {
        this.is_need_repay = is_need_repay;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getKeyAccountMoney() {
        return keyAccountMoney;
    }

    public void setKeyAccountMoney(String keyAccountMoney) {
        this.keyAccountMoney = keyAccountMoney;
    }
}
