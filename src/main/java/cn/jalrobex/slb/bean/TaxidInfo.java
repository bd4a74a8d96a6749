package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class TaxidInfo implements Serializable {
    private String creditcode;

    public String getCreditcode() {
        return creditcode;
    }
}
