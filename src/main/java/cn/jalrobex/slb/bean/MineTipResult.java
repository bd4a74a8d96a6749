package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class MineTipResult implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
