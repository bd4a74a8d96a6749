/*
 * Holds one preorder with its own route, prices, times and status, plus the list of waybills
 * issued under it as nested OrderList records. Every field in both classes is private, and its
 * getter and setter store and return the value unchanged, with no validation or derived state. The
 * outer status and each OrderList status use different code lists, and OrderList type adds a code
 * 3 to the two codes of OrderPrdgressBean.order_type, so a code must be read against the class it
 * came from. Both classes are Serializable with no declared serialVersionUID.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class PreorderOrderBean implements Serializable {

    //预单备注
    private String mark;
    //运单列表
    private List<OrderList> orderlist;

    //预单ID
    private int id;
    //预单日期
    private String preorder_time;
    /**
     * The tonnage is kept as text, the same type PreorderListBean uses for this field.
     */
    private String preorder_ton;
    //起始地
    private String start_place;
    //目的地
    private String end_place;
    //上煤运费 元/吨
    private String transprice_up;
    //下煤运费 元/吨
    private String transprice_end;
    //上煤开始时间(判断状态)
    private String start_uptime;
    //上煤结束时间
    private String start_endtime;
    //需要车型
    private String truck_type;
    //运单状态 -1取消; 1装货 ;2卸货 ; 3收货 ; 4调度
    private int status;
    //预单运单状态说明
    private String orderstatus;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this object. It is null
     * until setOrderlist runs, and serializing the bean requires the supplied list implementation
     * to be serializable.
     */
    public List<OrderList> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderList> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * id is an int here but a string in PreorderListBean. If unset, it reads 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPreorder_time() {
        return preorder_time;
    }

    public void setPreorder_time(String preorder_time) {
        this.preorder_time = preorder_time;
    }

    public String getPreorder_ton() {
        return preorder_ton;
    }

    public void setPreorder_ton(String preorder_ton) {
        this.preorder_ton = preorder_ton;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public String getTransprice_up() {
        return transprice_up;
    }

    public void setTransprice_up(String transprice_up) {
        this.transprice_up = transprice_up;
    }

    public String getTransprice_end() {
        return transprice_end;
    }

    public void setTransprice_end(String transprice_end) {
        this.transprice_end = transprice_end;
    }

    /**
     * The field note says the loading start time is used to judge status, but here it is only
     * stored text. No method in this class reads it or sets status from it.
     */
    public String getStart_uptime() {
        return start_uptime;
    }

    public void setStart_uptime(String start_uptime) {
        this.start_uptime = start_uptime;
    }

    public String getStart_endtime() {
        return start_endtime;
    }

    public void setStart_endtime(String start_endtime) {
        this.start_endtime = start_endtime;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }

    /**
     * If unset, this returns 0, which is not among the codes listed for the field (-1, 1, 2, 3,
     * 4).
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * Holds one waybill under the preorder: the ids, names and coordinates of both endpoints, its
     * time windows, its price and its codes. The class is static, so it needs no enclosing
     * PreorderOrderBean.
     */
    public static class OrderList implements Serializable {

        /**
         * Coordinates are stored as strings in lat/log pairs, for the mixing station here and for
         * the steel mill below. Any map or distance use must parse them and handle null.
         */
        private String bmix_lat;
        private String bmix_log;
        /**
         * This id is an int, while drivingorderid and orderno are strings. They are separate
         * fields, and nothing here keeps them in step.
         */
        private int id;
        private String datetime;
        private String mark;
        /**
         * diff_limit is kept as text, with no parsing or bounds check in this class.
         */
        private String diff_limit;
        private String truck_type;
        private String mine_lat;
        private String mine_log;
        //运单类型: 1-外延 2-替班 3-滚装
        private int type;
        //运单状态 1新的订单 ;2已调度 ;3待费用核实 ; 4费用有异议 ;5费用核实完成
        private int status;
        //钢厂ID
        private int mineid;
        //钢厂名称
        private String minename;
        //搅拌站ID
        private int bmixid;
        //搅拌站名称
        private String bmixname;
        //装货开始时间
        private String load_timeup;
        //装货结束时间
        private String load_timeend;
        //卸货开始时间
        private String unload_timeup;
        //卸货结束时间
        private String unload_timeend;
        //运费/吨
        private String transprice_per_mine;
        /**
         * The field is spelled drivingorderid in lower case, unlike drivingOrderId in
         * OrderPrdgressBean, so the accessor names differ (getDrivingorderid versus
         * getDrivingOrderId).
         */
        private String drivingorderid;
        private String mineral_species;
        private String phone;
        private String unloadinfo;
        /**
         * preorderno is a per-waybill string, and nothing here checks it against the enclosing
         * preorder's int id.
         */
        private String preorderno;
        private String orderno;

        /**
         * Unlike the outer status, these codes run from 1 to 5 per the field note. If unset, this
         * returns 0.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        /**
         * If unset, this returns 0, which is outside the listed codes 1 to 3.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDrivingorderid() {
            return drivingorderid;
        }

        public void setDrivingorderid(String drivingorderid) {
            this.drivingorderid = drivingorderid;
        }

        public String getPreorderno() {
            return preorderno;
        }

        public void setPreorderno(String preorderno) {
            this.preorderno = preorderno;
        }

        public String getMineral_species() {
            return mineral_species;
        }

        public void setMineral_species(String mineral_species) {
            this.mineral_species = mineral_species;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getDiff_limit() {
            return diff_limit;
        }

        public void setDiff_limit(String diff_limit) {
            this.diff_limit = diff_limit;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(String truck_type) {
            this.truck_type = truck_type;
        }

        /**
         * Each coordinate is set on its own, so a caller that updates only one half of the pair
         * keeps the other half's previous value.
         */
        public String getMine_lat() {
            return mine_lat;
        }

        public void setMine_lat(String mine_lat) {
            this.mine_lat = mine_lat;
        }

        public String getMine_log() {
            return mine_log;
        }

        public void setMine_log(String mine_log) {
            this.mine_log = mine_log;
        }

        public String getBmix_lat() {
            return bmix_lat;
        }

        public void setBmix_lat(String bmix_lat) {
            this.bmix_lat = bmix_lat;
        }

        public String getBmix_log() {
            return bmix_log;
        }

        public void setBmix_log(String bmix_log) {
            this.bmix_log = bmix_log;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public int getMineid() {
            return mineid;
        }

        public void setMineid(int mineid) {
            this.mineid = mineid;
        }

        public String getMinename() {
            return minename;
        }

        public void setMinename(String minename) {
            this.minename = minename;
        }

        public int getBmixid() {
            return bmixid;
        }

        public void setBmixid(int bmixid) {
            this.bmixid = bmixid;
        }

        public String getBmixname() {
            return bmixname;
        }

        public void setBmixname(String bmixname) {
            this.bmixname = bmixname;
        }

        /**
         * The loading and unloading windows are four independent strings, and nothing checks that
         * a start comes before its end.
         */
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

        /**
         * The per-ton freight is text, like transprice_per_mine in OrderPrdgressBean.
         */
        public String getTransprice_per_mine() {
            return transprice_per_mine;
        }

        public void setTransprice_per_mine(String transprice_per_mine) {
            this.transprice_per_mine = transprice_per_mine;
        }
    }
}
