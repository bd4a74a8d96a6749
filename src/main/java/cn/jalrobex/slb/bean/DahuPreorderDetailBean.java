/*
 * Groups one preorder's data into three parts held side by side: a Reservation, an Orderdetail and
 * a Driverorder, each reached through its own getter and setter on the outer object. The three
 * parts are inner (non-static) classes, so each is tied to an enclosing DahuPreorderDetailBean and
 * must be created from one, as in bean.new Reservation(). Nothing links the parts' values: for
 * example Reservation.orderno and Orderdetail.preorderno are separate strings and no code here
 * compares them. Almost every value is a String, so callers parse times, prices and coordinates
 * themselves.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class DahuPreorderDetailBean implements Serializable
{

    /**
     * Any of the three parts may be null until its setter is called; the getters return the stored
     * object itself, so edits through it change this bean.
     */
    private Reservation reservation;
    private Orderdetail orderdetail;
    private Driverorder driverorder;

    /**
     * Setting a part replaces it wholesale rather than merging its fields into the old one.
     */
    public Reservation getReservation()
    {
        return reservation;
    }

    public void setReservation(Reservation reservation)
    {
        this.reservation = reservation;
    }

    public Orderdetail getOrderdetail()
    {
        return orderdetail;
    }

    public void setOrderdetail(Orderdetail orderdetail) {
        this.orderdetail = orderdetail;
    }

    public Driverorder getDriverorder()
    {
        return driverorder;
    }

    public void setDriverorder(Driverorder driverorder)
    {
        this.driverorder = driverorder;
    }

    /**
     * Being an inner class, an instance keeps a hidden reference to its enclosing bean, and
     * serializing it also writes out that bean and its other parts.
     */
    public class Driverorder implements Serializable
    {
        /**
         * A String here, while DahuPreorderListBean keeps id as an int, so moving ids between the
         * two needs conversion.
         */
        private String id;
        private String start_place;
        private String end_place;
        /**
         * start_uptime and start_endtime are stored independently; nothing here checks their order
         * or format, so a reversed or malformed pair passes through unchanged.
         */
        private String start_uptime;
        private String start_endtime;
        private String truck_type;
        private String mark;
        private String preorder_ton;
        /**
         * The transprice_up and transprice_end pair is likewise unchecked strings; comparing them
         * needs parsing, and a null or non-numeric value has to be handled by the caller.
         */
        private String transprice_up;
        private String transprice_end;

        public String getId() {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getStart_place()
        {
            return start_place;
        }

        public void setStart_place(String start_place)
        {
            this.start_place = start_place;
        }

        public String getEnd_place()
        {
            return end_place;
        }

        public void setEnd_place(String end_place)
        {
            this.end_place = end_place;
        }

        public String getStart_uptime()
        {
            return start_uptime;
        }

        public void setStart_uptime(String start_uptime)
        {
            this.start_uptime = start_uptime;
        }

        public String getStart_endtime()
        {
            return start_endtime;
        }

        public void setStart_endtime(String start_endtime)
        {
            this.start_endtime = start_endtime;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(String truck_type)
        {
            this.truck_type = truck_type;
        }

        public String getMark()
        {
            return mark;
        }

        public void setMark(String mark)
        {
            this.mark = mark;
        }

        public String getPreorder_ton() {
            return preorder_ton;
        }

        public void setPreorder_ton(String preorder_ton) {
            this.preorder_ton = preorder_ton;
        }

        public String getTransprice_up()
        {
            return transprice_up;
        }

        public void setTransprice_up(String transprice_up) {
            this.transprice_up = transprice_up;
        }

        public String getTransprice_end()
        {
            return transprice_end;
        }

        public void setTransprice_end(String transprice_end)
        {
            this.transprice_end = transprice_end;
        }
    }

    /**
     * Holds the reservation header: mine and bmix ids and names, load and unload time bounds,
     * tonnage, prices, addresses and coordinates, plus its own status strings.
     */
    public class Reservation implements Serializable
    {
        /**
         * orderstatus and status are separate strings, neither derived from the other, and the
         * list bean stores status as an int, so comparisons across the two beans need conversion.
         */
        private String orderstatus;
        private String orderno;
        private String mineid;
        private String minename;
        /**
         * Ids and names are set independently, so a caller can leave mineid, bmixid, minename and
         * bmixname inconsistent with each other.
         */
        private String bmixid;
        private String bmixname;
        private String mineral_species_id;
        /**
         * The four load and unload bounds are independent strings with no ordering or format check
         * between the start and end of each window.
         */
        private String load_timeup;
        private String load_timeend;
        private String unload_timeup;
        private String unload_timeend;
        /**
         * ton_num is a String; code that needs a number must parse it and cope with null or empty
         * text.
         */
        private String ton_num;
        private String type;
        private String status;
        private String datetime;
        /**
         * Coordinates are stored as strings in lat/log pairs; converting them to numbers, and any
         * range check, is left to callers.
         */
        private String bmix_lat;// 预约单搅拌站纬度
        private String bmix_log;// 预约单搅拌站经度
        private String mine_lat;// 预约单矿山纬度
        private String mine_log;// 预约单矿山经度
        private String diff_limit;
        /**
         * reseller_id and the address fields are free-form strings with no validation here.
         */
        private String reseller_id;
        private String mine_address;
        private String bmix_address;
        /**
         * transprice_per_mine, trans_cost and mine_price are separate strings; nothing here
         * computes one from the others, so they can disagree.
         */
        private String transprice_per_mine;
        private String trans_cost;
        private String mine_price;
        /**
         * ChangeDetailInfo also has a bangdan_info field; the two are separate objects and nothing
         * here copies between them.
         */
        private String bangdan_info;
        private String reject_reason;//拒绝原因

        /**
         * Defaults to 0 when absent, which reads the same as an explicit zero; callers cannot tell
         * the two apart.
         */
        private long due_time;//发运通知单 剩余有效时间

        /**
         * Defaults to 0 when unset, so an absent value reads the same as an explicit 0.
         */
        private int is_video;//是否发运视频 0是，1否
        /**
         * An int, unlike the string ids around it; it also defaults to 0 when unset.
         */
        private int receiveinfo_id;

        public int getReceiveinfo_id()
        {
            return receiveinfo_id;
        }

        public void setReceiveinfo_id(int receiveinfo_id)
        {
            this.receiveinfo_id = receiveinfo_id;
        }
        public String getBangdan_info() {
            return bangdan_info;
        }

        public void setBangdan_info(String bangdan_info) {
            this.bangdan_info = bangdan_info;
        }

        public String getDiff_limit() {
            return diff_limit;
        }

        public void setDiff_limit(String diff_limit) {
            this.diff_limit = diff_limit;
        }

        public String getTon_num() {
            return ton_num;
        }

        public void setTon_num(String ton_num)
        {
            this.ton_num = ton_num;
        }

        public String getMineid()
        {
            return mineid;
        }

        public void setMineid(String mineid)
        {
            this.mineid = mineid;
        }

        public String getBmixid()
        {
            return bmixid;
        }

        public void setBmixid(String bmixid)
        {
            this.bmixid = bmixid;
        }

        public String getMineral_species_id()
        {
            return mineral_species_id;
        }

        public void setMineral_species_id(String mineral_species_id)
        {
            this.mineral_species_id = mineral_species_id;
        }

        public int getIs_video()
        {
            return is_video;
        }

        public void setIs_video(int is_video)
        {
            this.is_video = is_video;
        }

        public String getReseller_id()
        {
            return reseller_id;
        }

        public void setReseller_id(String reseller_id)
        {
            this.reseller_id = reseller_id;
        }

        public String getBmix_address() {
            return bmix_address;
        }

        public void setBmix_address(String bmix_address)
        {
            this.bmix_address = bmix_address;
        }

        public String getMine_address() {
            return mine_address;
        }

        public void setMine_address(String mine_address) {
            this.mine_address = mine_address;
        }

        public String getTrans_cost()
        {
            return trans_cost;
        }

        public void setTrans_cost(String trans_cost)
        {
            this.trans_cost = trans_cost;
        }

        public String getMine_price() {
            return mine_price;
        }

        public void setMine_price(String mine_price) {
            this.mine_price = mine_price;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason)
        {
            this.reject_reason = reject_reason;
        }

        public long getDue_time() {
            return due_time;
        }

        public void setDue_time(long due_time) {
            this.due_time = due_time;
        }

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

        public String getOrderno()
        {
            return orderno;
        }

        public void setOrderno(String orderno)
        {
            this.orderno = orderno;
        }

        public String getDatetime()
        {
            return datetime;
        }

        public void setDatetime(String datetime)
        {
            this.datetime = datetime;
        }

        public String getMinename()
        {
            return minename;
        }

        public void setMinename(String minename)
        {
            this.minename = minename;
        }

        public String getBmixname()
        {
            return bmixname;
        }

        public void setBmixname(String bmixname)
        {
            this.bmixname = bmixname;
        }

        public String getLoad_timeup()
        {
            return load_timeup;
        }

        public void setLoad_timeup(String load_timeup)
        {
            this.load_timeup = load_timeup;
        }

        public String getLoad_timeend()
        {
            return load_timeend;
        }

        public void setLoad_timeend(String load_timeend)
        {
            this.load_timeend = load_timeend;
        }

        public String getUnload_timeup()
        {
            return unload_timeup;
        }

        public void setUnload_timeup(String unload_timeup)
        {
            this.unload_timeup = unload_timeup;
        }

        public String getUnload_timeend()
        {
            return unload_timeend;
        }

        public void setUnload_timeend(String unload_timeend)
        {
            this.unload_timeend = unload_timeend;
        }

        public String getTransprice_per_mine()
        {
            return transprice_per_mine;
        }

        public void setTransprice_per_mine(String transprice_per_mine)
        {
            this.transprice_per_mine = transprice_per_mine;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }
    }

    /**
     * Holds order line details: the preorderno it refers to, the species, a phone, load and unload
     * info, remarks and truck type, all as strings.
     */
    public class Orderdetail implements Serializable
    {
        private String id;
        private String preorderno;
        private String mineral_species;
        /**
         * Kept as plain text with no format check.
         */
        private String phone;
        /**
         * loadinfo and unloadinfo are opaque strings; ChangeDetailInfo carries its own unloadinfo
         * separately.
         */
        private String loadinfo;
        private String unloadinfo;
        /**
         * mark and truck_type also exist on Driverorder; the copies are independent fields, so
         * setting one does not update the other.
         */
        private String mark;
        private String truck_type;

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getPreorderno() {
            return preorderno;
        }

        public void setPreorderno(String preorderno)
        {
            this.preorderno = preorderno;
        }

        public String getMineral_species()
        {
            return mineral_species;
        }

        public void setMineral_species(String mineral_species)
        {
            this.mineral_species = mineral_species;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLoadinfo()
        {
            return loadinfo;
        }

        public void setLoadinfo(String loadinfo)
        {
            this.loadinfo = loadinfo;
        }

        public String getUnloadinfo()
        {
            return unloadinfo;
        }

        public void setUnloadinfo(String unloadinfo)
        {
            this.unloadinfo = unloadinfo;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark)
        {
            this.mark = mark;
        }

        public String getTruck_type()
        {
            return truck_type;
        }

        public void setTruck_type(String truck_type) {
            this.truck_type = truck_type;
        }
    }
}
