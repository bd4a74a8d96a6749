/*
 * Holds the state of one in-progress order. Every field is private and reached only through a
 * paired getter and setter, with no checks, derived values or links between fields. Unset codes
 * and flags read back as 0 or false, and unset strings as null. The class is Serializable with no
 * declared serialVersionUID, so adding, removing or retyping a field changes its serialized form.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/**
 * 订单进行中的bean
 */

public class OrderPrdgressBean implements Serializable{

    //司机订单id
    private String drivingOrderId;
    //司机订单类型  0-正常 1-发货日志变更 2-收货日志变更 3-外延 4-替班
    private int type;
    //普通订单类型  1-外延  2替班
    private int order_type;
    //是否是预单
    private boolean is_activity;
    //是否是预单，并且是进行中
    private boolean in_progress;
    //进度状态： 0: '订单正常'
    //          1: '产生日志变更'
    //          2: '已经完结'
    //          3: '特殊说明(包含取消运单等信息)'
    //          4: '预单车找到货'
    //          5: '预单货找着车'
    //          6: '预单进行中'
    //          7: '预单需要到货款'
    //          8: '需要上传飞行单'
    //          9: '需要上传本厂出厂单'
    //          10: '需要上传返程本单'
    //          11: '站内 特殊说明'
    //          12: '返程空车需要装货'
    //          13: '近期没有完成订单'
    private int fixed_trace;
    //订单号
    private String orderno;
    //钢厂名称
    private String minename;
    //搅拌站名称
    private String bmixname;
    //推送时间 拟定XX时间已经发车
    private String time;
    //运输单价
    private String transprice_per_mine;
    //现补 每车
    private String butie_per_trans;
    //进度页面字段-订单号
    private String orderxh;


    /**
     * Returns the raw progress code with no range check. If the code was never set, this reports
     * 0, which the field's list maps to a normal order.
     */
    public int getFixed_trace() {
        return fixed_trace;
    }

    public void setFixed_trace(int fixed_trace) {
        this.fixed_trace = fixed_trace;
    }

    public String getOrderxh() {
        return orderxh;
    }

    public void setOrderxh(String orderxh) {
        this.orderxh = orderxh;
    }

    /**
     * The accessor is named isIs_activity because the boolean field already starts with is_.
     * Anything that finds properties by accessor name depends on this exact spelling, so the field
     * and the method must be renamed together.
     */
    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public boolean isIn_progress() {
        return in_progress;
    }

    public void setIn_progress(boolean in_progress) {
        this.in_progress = in_progress;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getDrivingOrderId() {
        return drivingOrderId;
    }

    public void setDrivingOrderId(String drivingOrderId) {
        this.drivingOrderId = drivingOrderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * If the field is unset, this returns 0, which is neither of the listed codes 1 and 2.
     */
    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The price is kept as text, so nothing here parses or rounds it. Any arithmetic needs the
     * caller to parse it and to handle null or non-numeric text.
     */
    public String getTransprice_per_mine() {
        return transprice_per_mine;
    }

    public void setTransprice_per_mine(String transprice_per_mine) {
        this.transprice_per_mine = transprice_per_mine;
    }

    public String getButie_per_trans() {
        return butie_per_trans;
    }

    public void setButie_per_trans(String butie_per_trans) {
        this.butie_per_trans = butie_per_trans;
    }
}
