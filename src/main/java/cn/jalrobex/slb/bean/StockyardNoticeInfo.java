package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class StockyardNoticeInfo implements Serializable {
    /**
     * Null when no notice was set.
     */
    private String notice;

    public String getNotice() {
        return notice;
    }
}
