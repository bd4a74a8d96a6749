package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class InorderBean implements Serializable {
    private String id;
    private String orderno;

    public String getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }
}
