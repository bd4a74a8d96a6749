/*
 * Holds a plate, an audit time and an avatar as read-only strings; none is written inside the
 * class.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class InviteCarInfo implements Serializable {
    private String car_plate;
    private String audit_time;
    private String avatar;

    public String getCar_plate() {
        return car_plate;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public String getAvatar() {
        return avatar;
    }
}
