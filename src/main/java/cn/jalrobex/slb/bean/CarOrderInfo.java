/*
 * Serializable record of one vehicle order as it moves through arrival, loading and unloading:
 * per-step counts, pictures and times, certificate flags and URLs, prices and costs, driver and
 * plate details, location and video fields. Most members are private with plain getters and
 * setters, while trans_cost_last, driver_earned and unload_video are public fields with no
 * accessors that are read or written directly. Nothing here checks the order of steps or computes
 * one amount from another. Ints read 0 when unset except is_video, which starts at -1.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class CarOrderInfo implements Serializable {
    private String start_time;
    private String f_cartype;
    private String f_ton;
    private String butie_total_trans;
    /**
     * driver_commentid is an int, so an absent id reads 0 and cannot be told apart from a real 0.
     */
    private int driver_commentid;
    /**
     * all_to_driver, diff_to_driver, coupon_price and the per-unit prices are strings kept as
     * given; nothing in this class adds, subtracts or rounds them.
     */
    private String all_to_driver;
    private String diff_to_driver;
    /**
     * Plain int, 0 when unset; any other value is accepted unchanged by setOwn_car.
     */
    private int own_car;//是否车队长的车辆
    /**
     * is_abnormal is a string, not a boolean, so the caller tests it by string comparison;
     * abnormal_reason is set separately and is not cleared when is_abnormal changes.
     */
    private String is_abnormal;
    private String abnormal_reason;
    private String unload_rank;
    private String coupon_price;
    private String mine_cost_last;
    private String butie_per_trans;
    private String price_per_mineral;
    private String total_cost_last;
    private String link_owner;
    private String phone                 ;
    private String driver_transprice_per_mine;
    /**
     * Boxed Double, public and without accessors: it stays null until assigned, and unboxing that
     * null into a double throws NullPointerException. Unlike the other cost fields it is numeric
     * rather than text.
     */
    public Double trans_cost_last ;
    /**
     * Public string with no accessors, read and written directly like trans_cost_last.
     */
    public String driver_earned;
    private String cert_url;
    /**
     * Int defaulting to 0; no particular values are defined or checked here.
     */
    private int pay_car_status;
    /**
     * Kept as a String, so the codes are compared as text, e.g. "1".equals(getArrived_status()),
     * not as numbers.
     */
    private String arrived_status;//-1否,1是;
    /* 司机抵达
     * 装货
     * 装货单数量
     * 装货图片
     * 卸货
     * 卸货单数量
     * 卸货图片
      */
    private String status;//1:司机抵达 ,2:装货 ,3:装货单数量 ,4:装货图片 ,5:卸货 ,6:卸货单数量 ,7:卸货图片 ,
    /**
     * load_num, load_pic and load_pic_time mirror unload_num, unload_pic and unload_pic_time
     * declared further down; each is an independent string with its own setter.
     */
    private String load_num;
    private String load_pic;
    private String load_pic_time;
    private String load_mine_url;
    /**
     * orderno, orderxh and drivingOrderId are three separate identifiers; none is derived from
     * another here.
     */
    private String orderno;
    private String orderxh;
    private String car_plate;
    private String drivingOrderId;
    private String driverid;
    private String driver_confirm_time;
    /**
     * load_cert and unload_cert are int flags defaulting to 0, stored apart from load_mine_url,
     * unload_mine_url and cert_url, so this class does not keep a flag and its URL consistent.
     */
    private int load_cert;
    private int unload_cert;
    private String unload_mine_url;
    /**
     * longitude and latitude are strings, so coordinates keep their source text and must be parsed
     * before any distance calculation.
     */
    private String longitude;
    private String latitude;
    /**
     * Public string with no accessors; null until assigned directly.
     */
    public String unload_video;
    /**
     * Starts at -1 rather than Java's default 0, so a never-set value can be told apart from an
     * explicit 0: a fresh object returns -1 from getIs_video until setIs_video replaces it.
     */
    private int is_video = -1;

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getUnload_rank() {
        return unload_rank;
    }

    public void setUnload_rank(String unload_rank) {
        this.unload_rank = unload_rank;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getTotal_cost_last() {
        return total_cost_last;
    }

    public void setTotal_cost_last(String total_cost_last) {
        this.total_cost_last = total_cost_last;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getOwn_car() {
        return own_car;
    }

    public void setOwn_car(int own_car) {
        this.own_car = own_car;
    }

    public int getDriver_commentid() {
        return driver_commentid;
    }

    public void setDriver_commentid(int driver_commentid) {
        this.driver_commentid = driver_commentid;
    }

    public String getButie_total_trans() {
        return butie_total_trans;
    }

    public void setButie_total_trans(String butie_total_trans) {
        this.butie_total_trans = butie_total_trans;
    }

    public String getAll_to_driver() {
        return all_to_driver;
    }

    public void setAll_to_driver(String all_to_driver) {
        this.all_to_driver = all_to_driver;
    }

    public String getDiff_to_driver() {
        return diff_to_driver;
    }

    public void setDiff_to_driver(String diff_to_driver) {
        this.diff_to_driver = diff_to_driver;
    }

    public String getIs_abnormal() {
        return is_abnormal;
    }

    public void setIs_abnormal(String is_abnormal) {
        this.is_abnormal = is_abnormal;
    }

    public String getAbnormal_reason() {
        return abnormal_reason;
    }

    public void setAbnormal_reason(String abnormal_reason) {
        this.abnormal_reason = abnormal_reason;
    }

    public String getPrice_per_mineral() {
        return price_per_mineral;
    }

    public void setPrice_per_mineral(String price_per_mineral) {
        this.price_per_mineral = price_per_mineral;
    }
    public String getDriver_transprice_per_mine() {
        return driver_transprice_per_mine;
    }

    public void setDriver_transprice_per_mine(String driver_transprice_per_mine) {
        this.driver_transprice_per_mine = driver_transprice_per_mine;
    }
    public String getMine_cost_last() {
        return mine_cost_last;
    }

    public void setMine_cost_last(String mine_cost_last) {
        this.mine_cost_last = mine_cost_last;
    }

    public String getButie_per_trans() {
        return butie_per_trans;
    }

    public void setButie_per_trans(String butie_per_trans) {
        this.butie_per_trans = butie_per_trans;
    }

    public String getLink_owner() {
        return link_owner;
    }

    public void setLink_owner(String link_owner) {
        this.link_owner = link_owner;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDriver_confirm_time() {
        return driver_confirm_time;
    }

    public void setDriver_confirm_time(String driver_confirm_time) {
        this.driver_confirm_time = driver_confirm_time;
    }

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public String getUnload_mine_url() {
        return unload_mine_url;
    }

    public void setUnload_mine_url(String unload_mine_url) {
        this.unload_mine_url = unload_mine_url;
    }

    public int getLoad_cert() {
        return load_cert;
    }

    public void setLoad_cert(int load_cert) {
        this.load_cert = load_cert;
    }

    public int getUnload_cert() {
        return unload_cert;
    }

    public void setUnload_cert(int unload_cert) {
        this.unload_cert = unload_cert;
    }

    public String getLoad_mine_url() {
        return load_mine_url;
    }

    public void setLoad_mine_url(String load_mine_url) {
        this.load_mine_url = load_mine_url;
    }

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

    public String getDrivingOrderId() {
        return drivingOrderId;
    }

    public void setDrivingOrderId(String drivingOrderId) {
        this.drivingOrderId = drivingOrderId;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    public String getArrived_status() {
        return arrived_status;
    }

    public void setArrived_status(String arrived_status) {
        this.arrived_status = arrived_status;
    }

    /**
     * status is a String, so the step codes listed at the field are compared as text; setStatus
     * accepts any value and does not enforce that steps advance in order.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLoad_num() {
        return load_num;
    }

    public void setLoad_num(String load_num) {
        this.load_num = load_num;
    }

    public String getLoad_pic() {
        return load_pic;
    }

    public void setLoad_pic(String load_pic) {
        this.load_pic = load_pic;
    }

    public String getLoad_pic_time() {
        return load_pic_time;
    }

    public void setLoad_pic_time(String load_pic_time) {
        this.load_pic_time = load_pic_time;
    }

    public String getUnload_num() {
        return unload_num;
    }

    public void setUnload_num(String unload_num) {
        this.unload_num = unload_num;
    }

    public String getUnload_pic() {
        return unload_pic;
    }

    public void setUnload_pic(String unload_pic) {
        this.unload_pic = unload_pic;
    }

    public String getUnload_pic_time() {
        return unload_pic_time;
    }

    public void setUnload_pic_time(String unload_pic_time) {
        this.unload_pic_time = unload_pic_time;
    }

    /**
     * Declared after their accessors, which Java allows; they still default to null like the other
     * strings.
     */
    private String unload_num;
    private String unload_pic;
    private String unload_pic_time;

    public String getF_cartype() {
        return f_cartype;
    }

    public void setF_cartype(String f_cartype) {
        this.f_cartype = f_cartype;
    }

    public String getF_ton() {
        return f_ton;
    }

    public void setF_ton(String f_ton) {
        this.f_ton = f_ton;
    }

    public int getPay_car_status() {
        return pay_car_status;
    }

    public void setPay_car_status(int pay_car_status) {
        this.pay_car_status = pay_car_status;
    }

    public String getCert_url() {
        return cert_url;
    }

    public void setCert_url(String cert_url) {
        this.cert_url = cert_url;
    }
}
