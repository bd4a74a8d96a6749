/*
 * Holds one login entry with its time, address and equipment as read-only strings, each null when
 * absent.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/user/loginRecords. */
public class LoginRecordInfo implements Serializable {
    private String time;
    private String address;
    private String equipment;

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getEquipment() {
        return equipment;
    }
}
