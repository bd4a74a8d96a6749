/*
 * Exposes six read-only values, five strings and one int; nothing in the class writes its fields,
 * so an unset insert_id reads as 0 and an unset string as null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class DriverAuthResponse implements Serializable {
    private int insert_id;
    private String vehicle_type;
    private String start_date;
    private String end_date;
    private String idnum;
    private String name;

    public int getInsert_id() {
        return insert_id;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getName() {
        return name;
    }
}
