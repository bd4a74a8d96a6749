/*
 * Serializable vehicle entry with four string fields, f_id, f_cartype, f_carinfo and f_ton. The
 * tonnage is text, so comparing or sorting by f_ton needs parsing by the caller, and every unset
 * field is null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class CarInfo implements Serializable {
    private String f_id;
    private String f_cartype;
    private String f_carinfo;
    private String f_ton;

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getF_cartype() {
        return f_cartype;
    }

    public void setF_cartype(String f_cartype) {
        this.f_cartype = f_cartype;
    }

    public String getF_carinfo() {
        return f_carinfo;
    }

    public void setF_carinfo(String f_carinfo) {
        this.f_carinfo = f_carinfo;
    }

    public String getF_ton() {
        return f_ton;
    }

    public void setF_ton(String f_ton) {
        this.f_ton = f_ton;
    }
}
