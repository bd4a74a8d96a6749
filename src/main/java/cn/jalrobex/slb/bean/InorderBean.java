package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Driverpreorder/isInorder, /api/Driverpreorder/dahuPreorder. */
public class InorderBean implements Serializable {
    /**
     * Both values are text; a missing key leaves them null.
     */
    private String id;
    private String orderno;

    public String getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }
}
