package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/company/gettaxid. */
public class TaxidInfo implements Serializable {
    /**
     * Credit code is kept as a String, null when never set.
     */
    private String creditcode;

    public String getCreditcode() {
        return creditcode;
    }
}
