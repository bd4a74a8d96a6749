package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class IntegralInfo implements Serializable {
    /**
     * Kept as text; parse it before doing arithmetic.
     */
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
