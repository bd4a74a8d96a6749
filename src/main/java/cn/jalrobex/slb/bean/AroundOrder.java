/*
 * Holds one listed order's places, load and unload time windows, cargo, pricing, availability and
 * labels as plain serializable fields. Getters and setters only store and return values.
 * Declarations are scattered and often follow their accessors, so the fields at the top are not
 * the full set. Most numbers are text; status, remain_carNum and ton_num are ints, is_activity is
 * a boolean, and four latitude/longitude doubles default to 0.0.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class AroundOrder implements Serializable {

    private String minename;      //矿场名称
    private String bmixname;     //搅拌站名称
    /**
     * Defaults to false, so an order without the flag reads as not an activity.
     */
    private boolean is_activity;
    private String load_timeup;      //装货时间
    private String load_timeend;      //装货结束时间
    private String unload_timeup;      //卸货时间
    private String unload_timeend;      //卸货结束时间
    private String pause_reason;
    /**
     * latm, lngm, latb and lngb default to 0.0 when unset, which looks the same as a real 0.0
     * value.
     */
    private double latm;
    private double lngm;
    private double latb;
    private double lngb;
    /**
     * Kept apart from distance; both are strings stored as given, and neither is computed from the
     * lat/lng fields in this class.
     */
    private String order_distance;     //矿场到搅拌站直线距离

    public String getOrder_distance() {
        return order_distance;
    }

    public void setOrder_distance(String order_distance) {
        this.order_distance = order_distance;
    }

    public String getIs_user() {
        return is_user;
    }

    public void setIs_user(String is_user) {
        this.is_user = is_user;
    }



    /**
     * A text flag, unlike the boolean is_activity, so checks must compare strings.
     */
    private String is_user;

    public String getOld_transprice() {
        return old_transprice;
    }

    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public void setOld_transprice(String old_transprice) {
        this.old_transprice = old_transprice;
    }

    /**
     * Stored apart from transprice_per_mine and its low and high variants; this class never
     * relates them.
     */
    private String old_transprice;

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

    public List<LabelList> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<LabelList> label_list) {
        this.label_list = label_list;
    }
    /**
     * Null until set; list elements are written with this object only if LabelList is Serializable
     * too.
     */
    private List<LabelList> label_list;

    public String getLoad_timeup() {
        return load_timeup;
    }

    public void setLoad_timeup(String load_timeup) {
        this.load_timeup = load_timeup;
    }

    public String getLoad_timeend() {
        return load_timeend;
    }

    public void setLoad_timeend(String load_timeend) {
        this.load_timeend = load_timeend;
    }

    public String getUnload_timeup() {
        return unload_timeup;
    }

    public void setUnload_timeup(String unload_timeup) {
        this.unload_timeup = unload_timeup;
    }

    public String getUnload_timeend() {
        return unload_timeend;
    }

    public void setUnload_timeend(String unload_timeend) {
        this.unload_timeend = unload_timeend;
    }

    public String getShow_type() {
        return show_type;


    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getPause_reason() {
        return pause_reason;
    }

    public void setPause_reason(String pause_reason) {
        this.pause_reason = pause_reason;
    }

    /**
     * Codes are text, so checks must compare against the strings "1" to "6"; an unset value is
     * null.
     */
    private String show_type;    //1 已接单 2再接一单  3 司机身份限制接单 4违单中  5车辆身份限制接单  6无车队接单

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

    private String diff_limit; //减量限制(保底)
    private String unloadinfo;  //卸料要求

    public double getLatm() {
        return latm;
    }

    public void setLatm(double latm) {
        this.latm = latm;
    }

    public double getLngm() {
        return lngm;
    }

    public void setLngm(double lngm) {
        this.lngm = lngm;
    }

    public double getLatb() {
        return latb;
    }

    public void setLatb(double latb) {
        this.latb = latb;
    }

    public double getLngb() {
        return lngb;
    }

    public void setLngb(double lngb) {
        this.lngb = lngb;
    }



    private String orderno;    //规整订单
    private String orderxh;   //规整订单编号
    private String drivingOrderId;
    private String distance;    //距离

    public String getOrderno() {
        return orderno;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getDrivingOrderId() {
        return drivingOrderId;
    }

    public void setDrivingOrderId(String drivingOrderId) {
        this.drivingOrderId = drivingOrderId;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }


    private String start_poi;
    private String end_poi;
    private String phone;  //货主电话
    private String mark;  //备注
    private String type;     //货物类型
    private String mineral_species;     //货物类别（矿种）
    /**
     * Defaults to 0, outside the listed 1 to 4, so an unset status matches no listed state.
     */
    private int status;     //1 抢购中，2无货，3抢购结束, 4支付中
    private String truck_type;     //车型要求
    private String transprice_per_mine;     //单吨运费 矿方价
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getTransprice_per_mine_low() {
        return transprice_per_mine_low;
    }

    public void setTransprice_per_mine_low(String transprice_per_mine_low) {
        this.transprice_per_mine_low = transprice_per_mine_low;
    }

    public String getTransprice_per_mine_high() {
        return transprice_per_mine_high;
    }

    public void setTransprice_per_mine_high(String transprice_per_mine_high) {
        this.transprice_per_mine_high = transprice_per_mine_high;
    }

    /**
     * Held as text, so the id is kept exactly as received, with no numeric conversion.
     */
    private String id;

    private String car_num;   //吨数
    /**
     * Two String fields declared in one statement, each with its own getter and setter.
     */
    private String transprice_per_mine_low, transprice_per_mine_high;  //低吨，高吨

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemain_ton() {
        return remain_ton;
    }

    public void setRemain_ton(String remain_ton) {
        this.remain_ton = remain_ton;
    }

    public int getTon_num() {
        return ton_num;
    }

    public void setTon_num(int ton_num) {
        this.ton_num = ton_num;
    }

    private String name;      //矿场名称 || 生产线名称
    private String time;       //订单生效时间 装货时间
    /**
     * A String here, while ActiveTransOrder keeps remain_ton as a double.
     */
    private String remain_ton;      //剩余吨位
    /**
     * Defaults to 0 when unset, so an empty load and a missing value look the same.
     */
    private int ton_num;       //车中运吨数
}
