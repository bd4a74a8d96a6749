package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Userindex/msgList. */
public class MineTipResult implements Serializable {
    /**
     * Only content is carried; it stays null when absent.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
