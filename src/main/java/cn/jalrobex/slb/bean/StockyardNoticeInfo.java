package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class StockyardNoticeInfo implements Serializable {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
