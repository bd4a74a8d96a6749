package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class RejectReasonBean implements Serializable {
    private String reason;

    public String getReason() {
        return reason;
    }
}
