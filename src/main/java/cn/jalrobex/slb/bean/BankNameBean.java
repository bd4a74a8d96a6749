/*
 * Serializable pair of strings, pay_hang_number and open_bank_name, each stored and returned
 * unchanged; both are null until their setters run.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class BankNameBean implements Serializable {

    private String pay_hang_number;
    private String open_bank_name;

    public String getPay_hang_number() {
        return pay_hang_number;
    }

    public void setPay_hang_number(String pay_hang_number) {
        this.pay_hang_number = pay_hang_number;
    }

    public String getOpen_bank_name() {
        return open_bank_name;
    }

    public void setOpen_bank_name(String open_bank_name) {
        this.open_bank_name = open_bank_name;
    }

}
