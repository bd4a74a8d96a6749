/*
 * Plain serializable holder for one priced order: coordinates, mine and ready-mix station
 * identities, truck and tonnage figures, prices, payment and audit state, plus per-line detail in
 * the nested OrderdetailBean. No method computes anything. Each getter returns its field as stored
 * and each setter replaces it without checks, so every rule about the values lives in the code
 * that fills and reads this object. Most amounts and counts are strings; a few are int, long,
 * double or Float, and several fields are public and used without accessors. The lists are held by
 * reference, so callers share them with this object.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field makes instances written before the change fail to
 * deserialize. Writing an instance also writes BMixInfo and every list element, and it throws
 * NotSerializableException if any of those objects belongs to a class that is not Serializable.
 */
public class PriceOrderInfo implements Serializable {
    /**
     * Coordinates are kept as text. Nothing here parses or range-checks them, so map or distance
     * code must parse them itself and handle null or malformed strings.
     */
    private String latitude;

    private String longitude;
    /**
     * Both this list and stoneinfo use the same nested OrderdetailBean type, so a field added to
     * OrderdetailBean appears in rows of both lists. Each list is null until it is assigned.
     */
    private List<OrderdetailBean> orderdetail;
    private List<OrderdetailBean> stoneinfo;
    private String orderno;
    private String phone;
    private String mark;


    /**
     * Separate list with its own element type. Nothing here derives it from orderdetail or
     * stoneinfo, and it stays null until setStoneSeleInfos is called.
     */
    private List<StoneSeleInfo> stoneSeleInfos;

    /**
     * Accessors for BMixInfo, whose field is declared just below. The getter hands back the same
     * AddressReceiveInfo instance that was set, not a copy, so edits to it show up in this order.
     */
    public AddressReceiveInfo getBMixInfo() {
        return BMixInfo;
    }

    public void setBMixInfo(AddressReceiveInfo BMixInfo) {
        this.BMixInfo = BMixInfo;
    }

    private AddressReceiveInfo BMixInfo;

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

    /**
     * recommend_price is declared after its accessors. The getter returns it unchanged, and null
     * if it was never set.
     */
    public String getRecommend_price() {
        return recommend_price;
    }

    public void setRecommend_price(String recommend_price) {
        this.recommend_price = recommend_price;
    }

    private String recommend_price;
    /**
     * Public and without a getter or setter in this class, so any access has to go through the
     * field itself.
     */
    public String confirmation_code;
    private String userid;//用户唯一标识
    private String activity;//活动描述
    private String activity_no;//活动编号
    private String type;
    private String minename;//矿山名称
    private String mineid;//矿山编号
    private String bmixid;//预拌站编号
    /**
     * Starts as a non-null empty string, so getBmixname returns that default rather than null
     * until a caller sets it. After setBmixname(null) it returns null.
     */
    private String bmixname = "";//预拌站名称
    private String price;//石粉价格


    private String car_plate;//车牌号码
    private String mineral_species;//矿种
    /**
     * Order-level minecost is a String, while OrderdetailBean keeps its own minecost as a Float.
     */
    private String minecost;//车次金额
    private String f_id;//石粉编号
    private String trans_cost;//运费
    private String truck_type;//运输车型
    private String price_each_mine;//每矿单价
    private String ton_num;//吨位
    private String trans_total_cost;//总运费
    /**
     * Like bmixname, this starts non-null, and the setter accepts null without a check.
     */
    private String bmixaddreaa = "";
    private String need_repay;
    private String totalmineprice;
    private String totaltransprice;
    private String end_way;
    /**
     * These int totals default to 0 when never set, so 0 cannot be told apart from a value that
     * was never assigned. The String figures around them default to null instead.
     */
    private int total_ton;
    private int totalton_num;
    /**
     * Public, yet also wrapped by getTag and setTag further down, so it can change through either
     * path with the same effect.
     */
    public String tag;
    /**
     * int, so it reads 0 until setUser_placed is called.
     */
    private int user_placed;
    /**
     * Boxed Float that is null until set. Assigning getTrans_cost_last() to a primitive float
     * unboxes it and throws NullPointerException while the field is still null.
     */
    private Float trans_cost_last;
    private String ordertime;
    private String mineprice;
    private String amount_return;// 退款金额,取消订单时为0及以上
    private String carprice;
    private String trucknum;
    private String loadinfo;
    private String unloadinfo;
    /**
     * Non-null default like bmixname, and it can still be set to null through setBangdan_info.
     */
    private String bangdan_info = "";
    private String coststatus;
    /**
     * Nothing here relates real_paid to pre_paid or amount_return. Each is stored as given by its
     * own setter.
     */
    private String real_paid;
    private String pre_paid;//预付金额,为0表示未付款
    /**
     * long with default 0. This class only stores and returns it and fixes no unit for it.
     */
    private long countdown;
    /**
     * Load and unload coordinates are four separate strings, kept apart from the order-level
     * latitude and longitude. Setting one pair leaves the others untouched.
     */
    private String mine_lat;//装货位置坐标
    private String mine_log;
    private String bmix_lat;//卸货位置坐标
    private String bmix_log;
    /**
     * OrderdetailBean has its own audit_status, and the two fields are independent.
     */
    private String audit_status;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivity_no() {
        return activity_no;
    }

    public void setActivity_no(String activity_no) {
        this.activity_no = activity_no;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMineid() {
        return mineid;
    }

    public void setMineid(String mineid) {
        this.mineid = mineid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared after its accessors; it is still a normal private field, null until setName runs.
     */
    private String name;//客户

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

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getMineprice() {
        return mineprice;
    }

    public void setMineprice(String mineprice) {
        this.mineprice = mineprice;
    }

    public String getCarprice() {
        return carprice;
    }

    public void setCarprice(String carprice) {
        this.carprice = carprice;
    }

    public String getTrucknum() {
        return trucknum;
    }

    public void setTrucknum(String trucknum) {
        this.trucknum = trucknum;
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

    public String getBangdan_info() {
        return bangdan_info;
    }

    public void setBangdan_info(String bangdan_info) {
        this.bangdan_info = bangdan_info;
    }

    public String getCoststatus() {
        return coststatus;
    }

    public void setCoststatus(String coststatus) {
        this.coststatus = coststatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this order's list. Returns null if no list was set.
     */
    public List<OrderdetailBean> getOrderdetail() {
        return orderdetail;
    }

    public void setOrderdetail(List<OrderdetailBean> orderdetail) {
        this.orderdetail = orderdetail;
    }

    public List<OrderdetailBean> getStoneinfo() {
        return stoneinfo;
    }

    public void setStoneinfo(List<OrderdetailBean> stoneinfo) {
        this.stoneinfo = stoneinfo;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    /**
     * totalprice is stored apart from totalmineprice and totaltransprice. Nothing here keeps it
     * equal to their sum, so any such relation depends on whoever sets the fields.
     */
    private String totalprice;

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }


    public List<StoneSeleInfo> getStoneSeleInfos() {
        return stoneSeleInfos;
    }

    public void setStoneSeleInfos(List<StoneSeleInfo> stoneSeleInfos) {
        this.stoneSeleInfos = stoneSeleInfos;
    }


    /**
     * Serializable detail row used for both orderdetail and stoneinfo. Like the outer class it
     * only stores values: counts and weights mix String, int, double and Float types, and no
     * setter checks or converts them. It carries its own ChangeDetailInfo and CarOrderInfo lists,
     * which are serialized along with the row.
     */
    public static class OrderdetailBean implements Serializable {
        private String driver_confirm_time;
        private String driver_mine_price;
        private String driver_trans_price;
        /**
         * Primitive double defaulting to 0.0, while ton_num and remain_ton are strings, so
         * comparing them needs the string side parsed first.
         */
        private double ton_now_num;
        private String load_pic;
        private String loaded_num;
        private String unloaded_num;
        private String car_plate;
        private String mineral_species;
        private String price_each_mine;
        /**
         * Starts at 0.0f, so getMinecost returns a number until someone calls setMinecost(null).
         * The outer class's minecost is a String with no default.
         */
        private Float minecost = 0.0f;
        private String status;
        private String yundan_price;
        /**
         * Public and without accessors in this class, unlike trans_cost and the other cost fields
         * of the row.
         */
        public String trans_total_cost;
        private String trans_cost;
        /**
         * int defaulting to 0, whereas truck_now_num and remain_carNum are strings. Nothing here
         * keeps remain_carNum equal to truck_num minus truck_now_num.
         */
        private int truck_num;//需要车辆数
        private String truck_type;//运输车辆类型
        private String truck_now_num;//已装车辆数
        private String remain_carNum;
        private String load_num;//已装车次数
        private String stone_weight;//已发货单位车重
        private String stone_weight_per_car;
        private String trans_cost_each_car;
        /**
         * Held by reference: getChange_detail returns this same list, or null until it is set.
         */
        private List<ChangeDetailInfo> change_detail;
        private String audit_status;
        private String ton_num;

        public List<ChangeDetailInfo> getChange_detail() {
            return change_detail;
        }

        public void setChange_detail(List<ChangeDetailInfo> change_detail) {
            this.change_detail = change_detail;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getYundan_price() {
            return yundan_price;
        }

        public void setYundan_price(String yundan_price) {
            this.yundan_price = yundan_price;
        }

        private String order_xh;

        /**
         * Backed by a primitive boolean, so it reads false until setIs_activity(true) is called.
         */
        public boolean isIs_activity() {
            return is_activity;
        }

        public void setIs_activity(boolean is_activity) {
            this.is_activity = is_activity;
        }

        private boolean is_activity;
        public String getDriver_confirm_time() {
            return driver_confirm_time;
        }
        /**
         * Declared between unrelated accessors. It is separate from driver_mine_price and
         * mine_price_each_car, and nothing links their values.
         */
        private String mine_price;
        public String getMine_price() {
            return mine_price;
        }

        public void setMine_price(String mine_price) {
            this.mine_price = mine_price;
        }

        public void setDriver_confirm_time(String driver_confirm_time) {
            this.driver_confirm_time = driver_confirm_time;
        }

        public String getLoaded_num() {
            return loaded_num;
        }

        public void setLoaded_num(String loaded_num) {
            this.loaded_num = loaded_num;
        }

        public String getUnloaded_num() {
            return unloaded_num;
        }

        public void setUnloaded_num(String unloaded_num) {
            this.unloaded_num = unloaded_num;
        }

        public String getDriver_mine_price() {
            return driver_mine_price;
        }

        public void setDriver_mine_price(String driver_mine_price) {
            this.driver_mine_price = driver_mine_price;
        }

        public String getDriver_trans_price() {
            return driver_trans_price;
        }

        public void setDriver_trans_price(String driver_trans_price) {
            this.driver_trans_price = driver_trans_price;
        }

        public double getTon_now_num() {
            return ton_now_num;
        }

        public void setTon_now_num(double ton_now_num) {
            this.ton_now_num = ton_now_num;
        }

        public String getTon_num() {
            return ton_num;
        }

        public void setTon_num(String ton_num) {
            this.ton_num = ton_num;
        }

        public String getRemain_ton() {
            return remain_ton;
        }

        public void setRemain_ton(String remain_ton) {
            this.remain_ton = remain_ton;
        }

        private String remain_ton;
        /**
         * transprice_per_mine, trans_cost and trans_cost_each_car are independent strings; setting
         * one does not update the others.
         */
        public String getTransprice_per_mine() {
            return transprice_per_mine;
        }

        public void setTransprice_per_mine(String transprice_per_mine) {
            this.transprice_per_mine = transprice_per_mine;
        }

        private String transprice_per_mine;
        public String getStatus() {
            return status;
        }




        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_xh() {
            return order_xh;
        }


        public void setOrder_xh(String order_xh) {
            this.order_xh = order_xh;
        }
        public String getCar_plate() {
            return car_plate;
        }

        public void setCar_plate(String car_plate) {
            this.car_plate = car_plate;
        }

        public String getMineral_species() {
            return mineral_species;
        }

        public void setMineral_species(String mineral_species) {
            this.mineral_species = mineral_species;
        }

        public Float getMinecost() {
            return minecost;
        }

        public void setMinecost(Float minecost) {
            this.minecost = minecost;
        }

        public String getLoad_num() {
            return load_num;
        }

        public void setLoad_num(String load_num) {
            this.load_num = load_num;
        }

        public String getStone_weight() {
            return stone_weight;
        }

        public void setStone_weight(String stone_weight) {
            this.stone_weight = stone_weight;
        }



        /**
         * Returns the primitive count, 0 if never set; it never returns null.
         */
        public int getTruck_num() {
            return truck_num;
        }

        public void setTruck_num(int truck_num) {
            this.truck_num = truck_num;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(String truck_type) {
            this.truck_type = truck_type;
        }

        public String getTruck_now_num() {
            return truck_now_num;
        }

        public void setTruck_now_num(String truck_now_num) {
            this.truck_now_num = truck_now_num;
        }

        public String getRemain_carNum() {
            return remain_carNum;
        }

        public void setRemain_carNum(String remain_carNum) {
            this.remain_carNum = remain_carNum;
        }

        public String getPrice_each_mine() {
            return price_each_mine;
        }

        public void setPrice_each_mine(String price_each_mine) {
            this.price_each_mine = price_each_mine;
        }

        public String getTrans_cost() {
            return trans_cost;
        }

        public void setTrans_cost(String trans_cost) {
            this.trans_cost = trans_cost;
        }

        /**
         * Returns the stored CarOrderInfo list, declared at the end of this class. It is null
         * until setCar_detail runs, and changes made through the returned list affect this row.
         */
        public List<CarOrderInfo> getCar_detail() {
            return car_detail;
        }

        public void setCar_detail(List<CarOrderInfo> car_detail) {
            this.car_detail = car_detail;
        }

        public String getTrans_cost_each_car() {
            return trans_cost_each_car;
        }

        public void setTrans_cost_each_car(String trans_cost_each_car) {
            this.trans_cost_each_car = trans_cost_each_car;
        }
        public String getStone_weight_per_car() {
            return stone_weight_per_car;
        }

        public void setStone_weight_per_car(String stone_weight_per_car) {
            this.stone_weight_per_car = stone_weight_per_car;
        }
        public String getPrice_per_mine() {
            return price_per_mine;
        }

        public void setPrice_per_mine(String price_per_mine) {
            this.price_per_mine = price_per_mine;
        }

        public String getLoad_pic() {
            return load_pic;
        }

        public void setLoad_pic(String load_pic) {
            this.load_pic = load_pic;
        }


        public String getMine_price_each_car() {
            return mine_price_each_car;
        }

        public void setMine_price_each_car(String mine_price_each_car) {
            this.mine_price_each_car = mine_price_each_car;
        }

        /**
         * Both are declared after their accessors and stored as the strings given.
         */
        private String price_per_mine;
        private String mine_price_each_car;

        private List<CarOrderInfo> car_detail;



    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    /**
     * total_ton and totalton_num are separate int fields, each defaulting to 0. Setting one does
     * not touch the other or the string ton_num.
     */
    public int getTotal_ton() {
        return total_ton;
    }

    public void setTotal_ton(int total_ton) {
        this.total_ton = total_ton;
    }
    public int getTotalton_num() {
        return totalton_num;
    }

    public void setTotalton_num(int totalton_num) {
        this.totalton_num = totalton_num;
    }

    public String getEnd_way() {
        return end_way;
    }

    public void setEnd_way(String end_way) {
        this.end_way = end_way;
    }
    public String getTotaltransprice() {
        return totaltransprice;
    }

    public void setTotaltransprice(String totaltransprice) {
        this.totaltransprice = totaltransprice;
    }
    public String getTotalmineprice() {
        return totalmineprice;
    }

    public void setTotalmineprice(String totalmineprice) {
        this.totalmineprice = totalmineprice;
    }

    public String getNeed_repay() {
        return need_repay;
    }

    public void setNeed_repay(String need_repay) {
        this.need_repay = need_repay;
    }
    public String getBmixaddreaa() {
        return bmixaddreaa;
    }

    public void setBmixaddreaa(String bmixaddreaa) {
        this.bmixaddreaa = bmixaddreaa;
    }
    public String getTrans_total_cost() {
        return trans_total_cost;
    }

    public void setTrans_total_cost(String trans_total_cost) {
        this.trans_total_cost = trans_total_cost;
    }


    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    /**
     * Returns the outer minecost as a String, null if unset, while OrderdetailBean.getMinecost
     * returns a Float that starts at 0.0f. Code moving values between the two has to convert them.
     */
    public String getMinecost() {
        return minecost;
    }

    public void setMinecost(String minecost) {
        this.minecost = minecost;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getTrans_cost() {
        return trans_cost;
    }

    public void setTrans_cost(String trans_cost) {
        this.trans_cost = trans_cost;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }

    public String getPrice_each_mine() {
        return price_each_mine;
    }

    public void setPrice_each_mine(String price_each_mine) {
        this.price_each_mine = price_each_mine;
    }

    public String getTon_num() {
        return ton_num;
    }

    public void setTon_num(String ton_num) {
        this.ton_num = ton_num;
    }


    /**
     * Public int that starts at -1 rather than 0, so a value never assigned reads as -1. No
     * accessor wraps it.
     */
    public int is_video = -1;
    /**
     * Public int with the default 0. The list and received-list response classes carry their own
     * fixed_trace ints, and nothing here copies between them.
     */
    public int fixed_trace;

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    /**
     * Public string without accessors, null until assigned directly.
     */
    public String orderendtime;
    /**
     * Starts at -1 like is_video, so an unassigned value differs from the int default 0.
     */
    public int mine_confirmed = -1;
    public String getReal_paid() {
        return real_paid;
    }

    public void setReal_paid(String real_paid) {
        this.real_paid = real_paid;
    }
    public String getPre_paid() {
        return pre_paid;
    }

    public void setPre_paid(String pre_paid) {
        this.pre_paid = pre_paid;
    }
    public String getAmount_return() {
        return amount_return;
    }

    public void setAmount_return(String amount_return) {
        this.amount_return = amount_return;
    }
    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public Float getTrans_cost_last() {
        return trans_cost_last;
    }

    public void setTrans_cost_last(Float trans_cost_last) {
        this.trans_cost_last = trans_cost_last;
    }

    public int getUser_placed() {
        return user_placed;
    }

    public void setUser_placed(int user_placed) {
        this.user_placed = user_placed;
    }
}
