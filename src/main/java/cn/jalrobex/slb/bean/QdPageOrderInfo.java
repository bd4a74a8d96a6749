/*
 * Holds one order record as plain text fields plus a list of driver and vehicle entries and an int
 * type, all reached through get/set pairs that do no validation, conversion or copying. It is
 * Serializable, so an instance can be written out whole; when car_detail is non-empty, that also
 * requires its DriverCarInfo elements to be serializable.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class QdPageOrderInfo implements Serializable {
    private String orderno;
    private String order_xh;
    private String mineid;
    private String minename;
    private String bmixid;
    private String bmixname;
    private String loadinfo;
    private String unloadinfo;
    /**
     * Tonnage stays a String, so callers parse it themselves, and a null or non-numeric value
     * reaches them unchanged.
     */
    private String remain_ton;
    private String ton_num;
    private String truck_type;
    /**
     * distance and order_distance are separate text fields with their own accessors, and neither
     * is computed from the other here.
     */
    private String distance;
    private String order_distance;
    /**
     * Held by reference: the setter keeps the caller's list and the getter returns that same list,
     * so a change made through either side shows on both. It is null until set.
     */
    private List<DriverCarInfo> car_detail;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    private int type;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrder_distance() {
        return order_distance;
    }

    public void setOrder_distance(String order_distance) {
        this.order_distance = order_distance;
    }

    public List<DriverCarInfo> getCar_detail() {
        return car_detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCar_detail(List<DriverCarInfo> car_detail) {
        this.car_detail = car_detail;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrder_xh() {
        return order_xh;
    }

    public void setOrder_xh(String order_xh) {
        this.order_xh = order_xh;
    }

    public String getMineid() {
        return mineid;
    }

    public void setMineid(String mineid) {
        this.mineid = mineid;
    }

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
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

    public String getRemain_ton() {
        return remain_ton;
    }

    public void setRemain_ton(String remain_ton) {
        this.remain_ton = remain_ton;
    }

    public String getTon_num() {
        return ton_num;
    }

    public void setTon_num(String ton_num) {
        this.ton_num = ton_num;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }
}
