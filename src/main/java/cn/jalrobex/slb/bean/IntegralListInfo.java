/*
 * Holds one points entry as three read-only strings; the integral amount is text, so any sum needs
 * parsing first.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class IntegralListInfo implements Serializable {
    private String title;
    private String create_time;
    private String integral;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIntegral() {
        return integral;
    }
}
