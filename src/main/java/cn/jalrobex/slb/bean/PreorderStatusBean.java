package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class PreorderStatusBean implements Serializable {
    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
