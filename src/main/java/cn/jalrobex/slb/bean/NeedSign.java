/*
 * Pairs a url with a need_sign flag; a flag that is never set reads false, the boolean default.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class NeedSign implements Serializable {
    private String url;
    private boolean need_sign;

    public String getUrl() {
        return url;
    }

    public boolean isNeed_sign() {
        return need_sign;
    }
}
