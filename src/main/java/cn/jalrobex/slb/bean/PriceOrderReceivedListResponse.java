/*
 * Serializable holder for one received order's details: a list of MineDetailData, a list of
 * LabelList, price and tonnage strings, coordinates, contact text, a pause reason, and two long
 * time values. Each getter returns the stored field and each setter replaces it without checks, so
 * nothing here ties values together or converts them.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class PriceOrderReceivedListResponse implements Serializable {


    /**
     * Returns the stored list itself, null until set, so changes made through it affect this
     * object.
     */
    public List<MineDetailData> getMine_detail() {
        return mine_detail;
    }

    public void setMine_detail(List<MineDetailData> mine_detail) {
        this.mine_detail = mine_detail;
    }

    private List<MineDetailData> mine_detail;
    public String getIs_user() {
        return is_user;
    }

    public void setIs_user(String is_user) {
        this.is_user = is_user;
    }

    /**
     * is_user is a String, not a boolean, so callers compare its text.
     */
    private String is_user;
    private List<LabelList> label_list;

    public int getFixed_trace() {
        return fixed_trace;
    }

    public void setFixed_trace(int fixed_trace) {
        this.fixed_trace = fixed_trace;
    }

    /**
     * int defaulting to 0, so an unassigned value reads as 0.
     */
    private int fixed_trace;

    public List<LabelList> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<LabelList> label_list) {
        this.label_list = label_list;
    }

    public String getHide_price() {
        return hide_price;
    }

    public void setHide_price(String hide_price) {
        this.hide_price = hide_price;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    /**
     * hide_price, old_price and price_per_mine are separate strings; setting one leaves the others
     * as they were.
     */
    private String hide_price;
    private String old_price;
    private String latitude;
    private String longitude;
    private String phone;
    /**
     * marks is stored and returned as given, and it is null until set.
     */
    private String marks;

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    private String mineral_species;
    private String orderno;
    private String minename;
    private String name;
    private String type;


    private String truck_type;

    public String getUnloadinfo() {
        return unloadinfo;
    }

    public void setUnloadinfo(String unloadinfo) {
        this.unloadinfo = unloadinfo;
    }

    private String unloadinfo;

    public String getPause_reason() {
        return pause_reason;
    }

    public void setPause_reason(String pause_reason) {
        this.pause_reason = pause_reason;
    }

    /**
     * Null until set; nothing here checks it against show_type or any status.
     */
    private String pause_reason;

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    private String show_type;

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getPrice_per_mine() {
        return price_per_mine;
    }

    public void setPrice_per_mine(String price_per_mine) {
        this.price_per_mine = price_per_mine;
    }

    private String price_per_mine;

    public String getRemain_ton() {
        return remain_ton;
    }

    public void setRemain_ton(String remain_ton) {
        this.remain_ton = remain_ton;
    }

    private String remain_ton;
    /**
     * Both are primitive longs defaulting to 0, so an unset deadline or pay_time reads as 0 rather
     * than null, and this class fixes no unit for either.
     */
    private long deadline;
    private long pay_time;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
