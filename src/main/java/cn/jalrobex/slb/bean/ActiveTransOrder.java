/*
 * Holds one transport order's route points, contact, cargo, pricing and remaining capacity as
 * plain serializable fields. Getters and setters pass values through unchanged. Declarations are
 * spread through the class next to their accessors rather than grouped at the top. Prices, limits
 * and the subsidy are text, remaining tonnage is a double and remaining trips an int.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class ActiveTransOrder implements Serializable {

    /**
     * diff_limit and unloadinfo are free text with no parsing or checks here.
     */
    private String diff_limit;
    private String unloadinfo;

    public String getDiff_limit() {
        return diff_limit;
    }

    public void setDiff_limit(String diff_limit) {
        this.diff_limit = diff_limit;
    }

    public String getUnloadinfo() {
        return unloadinfo;
    }

    public void setUnloadinfo(String unloadinfo) {
        this.unloadinfo = unloadinfo;
    }

    private String butie_per_trans; //本单补贴(元)
    /**
     * A double defaulting to 0.0, whereas AroundOrder keeps remain_ton as a String, so values
     * moved between the two need conversion.
     */
    private double remain_ton;  //剩余总吨数

    public String getButie_per_trans() {
        return butie_per_trans;
    }

    public void setButie_per_trans(String butie_per_trans) {
        this.butie_per_trans = butie_per_trans;
    }

    public double getRemain_ton() {
        return remain_ton;
    }

    public void setRemain_ton(double remain_ton) {
        this.remain_ton = remain_ton;
    }

    private String orderno;    //规整订单
    private String orderxh;   //规整订单编号
    /**
     * Camel-cased unlike the other fields, so name-based matching must use drivingOrderId exactly.
     */
    private String drivingOrderId;

    public String getDrivingOrderId() {
        return drivingOrderId;
    }

    public void setDrivingOrderId(String drivingOrderId) {
        this.drivingOrderId = drivingOrderId;
    }

    private String start_poi;
    private String end_poi;
    private String phone;
    /**
     * Stored beside transprice_per_mine; both are text, and this class never compares or converts
     * them.
     */
    private String transprice_per_mine_old;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderxh() {
        return orderxh;
    }

    public void setOrderxh(String orderxh) {
        this.orderxh = orderxh;
    }

    public String getStart_poi() {
        return start_poi;
    }

    public void setStart_poi(String start_poi) {
        this.start_poi = start_poi;
    }

    public String getEnd_poi() {
        return end_poi;
    }

    public void setEnd_poi(String end_poi) {
        this.end_poi = end_poi;
    }

    public String getPhone() {
        return phone;
    }

    public String getTransprice_per_mine_old() {

        return transprice_per_mine_old;
    }

    public void setTransprice_per_mine_old(String transprice_per_mine_old) {
        this.transprice_per_mine_old = transprice_per_mine_old;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String mark;  //备注
    /**
     * Codes are text, so "0" and "10" must be compared as strings; an unset type is null rather
     * than "0".
     */
    private String type;     //货物类型 0散单，10拼单
    private String mineral_species;     //货物类别（矿种）

    private String truck_type;     //车型要求
    private String transprice_per_mine;     //单吨运费 矿方价

    /**
     * Defaults to 0 when unset, so no trips remaining and a missing value look the same.
     */
    private int remain_carNum;  //剩余运输单数

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }

    public String getTransprice_per_mine() {
        return transprice_per_mine;
    }

    public void setTransprice_per_mine(String transprice_per_mine) {
        this.transprice_per_mine = transprice_per_mine;
    }

    public int getRemain_carNum() {
        return remain_carNum;
    }

    public void setRemain_carNum(int remain_carNum) {
        this.remain_carNum = remain_carNum;
    }
}
