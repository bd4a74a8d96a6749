/*
 * Holds a detail record of five string values with plain getters and setters and no logic of its
 * own; it implements Serializable, so an instance can be written and read back with standard Java
 * serialization.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class ChangeDetailInfo implements Serializable {
    private String bmixid;
    private String bangdan_info;
    private String unloadinfo;
    /**
     * Kept as a String like every field here, so any price arithmetic must parse it first; a null
     * or non-numeric value is stored and returned untouched.
     */
    private String transprice_per_mine;
    private String bmixname;

    public String getBmixid() {
        return bmixid;
    }

    public void setBmixid(String bmixid) {
        this.bmixid = bmixid;
    }

    public String getBmixname() {
        return bmixname;
    }

    public void setBmixname(String bmixname) {
        this.bmixname = bmixname;
    }

    public String getUnloadinfo() {
        return unloadinfo;
    }

    public void setUnloadinfo(String unloadinfo) {
        this.unloadinfo = unloadinfo;
    }

    public String getBangdan_info() {
        return bangdan_info;
    }

    public void setBangdan_info(String bangdan_info) {
        this.bangdan_info = bangdan_info;
    }

    public String getTransprice_per_mine() {
        return transprice_per_mine;
    }

    public void setTransprice_per_mine(String transprice_per_mine) {
        this.transprice_per_mine = transprice_per_mine;
    }
}
