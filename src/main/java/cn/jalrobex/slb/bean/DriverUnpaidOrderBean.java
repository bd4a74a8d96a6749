/*
 * Holds one unpaid order's text fields: order number, remaining tonnage, mine, pre-order party
 * name, mineral type, loading and unloading info, and a mark. Every field is a String with a plain
 * getter and setter, starts null and is stored exactly as given.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class DriverUnpaidOrderBean implements Serializable {

    private String orderno;
    /**
     * remain_ton is text here, while OrderdetailBean stores a field of the same name as a Double,
     * so moving a value between them needs a conversion.
     */
    private String remain_ton;
    private String minename;
    private String bmixname;
    private String mineral_species;
    private String loadinfo;
    private String unloadinfo;
    private String mark;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getRemain_ton() {
        return remain_ton;
    }

    public void setRemain_ton(String remain_ton) {
        this.remain_ton = remain_ton;
    }

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
    }

    public String getBmixname() {
        return bmixname;
    }

    public void setBmixname(String bmixname) {
        this.bmixname = bmixname;
    }

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    public String getLoadinfo() {
        return loadinfo;
    }

    public void setLoadinfo(String loadinfo) {
        this.loadinfo = loadinfo;
    }

    public String getUnloadinfo() {
        return unloadinfo;
    }

    public void setUnloadinfo(String unloadinfo) {
        this.unloadinfo = unloadinfo;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
