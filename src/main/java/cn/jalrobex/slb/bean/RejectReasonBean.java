package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Driverpreorder/rejectReason, /api/Orderservice/rejectReason. */
public class RejectReasonBean implements Serializable {
    /**
     * Null when the reason was never set.
     */
    private String reason;

    public String getReason() {
        return reason;
    }
}
