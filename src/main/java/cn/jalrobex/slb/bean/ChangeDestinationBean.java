/*
 * Serializable record of six strings, drivingOrderId, bmixid, bmixname, transprice_per_mine,
 * unloadinfo and bangdan_info, each behind a plain getter and setter that store values unchanged,
 * plus one public flag. transprice_per_mine is text, so any price comparison between records needs
 * parsing by the caller.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class ChangeDestinationBean implements Serializable {
    private String drivingOrderId;
    private String bmixid;
    private String bmixname;
    private String transprice_per_mine;
    private String unloadinfo;
    private String bangdan_info;
    /**
     * Public field with no accessors, false on a new object and changed only by direct assignment;
     * it is independent of every string field.
     */
    public boolean hasSelect = false;

    public String getDrivingOrderId() {
        return drivingOrderId;
    }

    public void setDrivingOrderId(String drivingOrderId) {
        this.drivingOrderId = drivingOrderId;
    }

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

    public String getTransprice_per_mine() {
        return transprice_per_mine;
    }

    public void setTransprice_per_mine(String transprice_per_mine) {
        this.transprice_per_mine = transprice_per_mine;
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
}
