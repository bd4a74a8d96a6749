/*
 * One status entry with its time, both kept as text and readable only through getters.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Driverpreorder/statusTrack. */
public class PreorderStatusBean implements Serializable {
    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
