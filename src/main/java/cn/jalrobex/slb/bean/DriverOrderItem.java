/*
 * Models an order entry seen by a driver. The outer object holds the pre-order party, order
 * number, order time, a lock flag and two coordinate pairs, and its orderdetail list holds
 * OrderdetailBean entries with distances, prices, subsidies, time windows, mine data and cargo
 * details. Values are stored as given: prices, distances and most times are text, so any
 * calculation has to parse them first. The outer class and each detail entry keep their own
 * fixed_trace, orderno, phone, mark, type, latitude and longitude, and nothing copies values
 * between the two levels.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class and its nested detail class are both Serializable. An item with its detail list goes
 * through Java serialisation only if InvoiceTypeInfo, MineDetailData, LabelList and the list
 * implementation can be serialised too.
 */
public class DriverOrderItem implements Serializable {
    /**
     * 0正常
     * 1锁定
     * <p>
     * 锁定后订单不允许继续跟着行车轨迹走
     */
    private int fixed_trace;
    /**
     * 0:工地
     * 1：转地
     * 2：料场
     * 3.回场
     * 4.转地
     * 5.卸货
     */
    private String type;
    /**
     * 预下单id
     */
    private String bmixid;
    /**
     * 预下单名称
     */
    private String bmixname;
    /**
     * 预下单手机号
     */
    private String phone;
    /**
     * 标记
     */
    private String mark;
    /**
     * 订单编号
     */
    private String orderno;
    /**
     * 下单时间
     */
    private String ordertime;

    /**
     * 正常车辆的纬度
     */
    private String latitude;

    /**
     * 正常车辆的经度
     */
    private String longitude;
    /**
     * 假车辆的纬度
     */
    private String b_latitude;

    /**
     * 假车辆的经度
     */
    private String b_longitude;
    /**
     * 订单详情
     */
    private List<OrderdetailBean> orderdetail;

    /**
     * Returns the raw int; a fresh item reads 0, the normal state, until 1 is set.
     */
    public int getFixed_trace() {
        return fixed_trace;
    }

    /**
     * Accepts any int; nothing here limits the value to 0 or 1.
     */
    public void setFixed_trace(int fixed_trace) {
        this.fixed_trace = fixed_trace;
    }

    /**
     * The outer order number. Each detail entry has its own orderno, plus orderxh and order_xh,
     * all stored independently of this one.
     */
    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * The outer type has only this setter in the class. The getType further down belongs to
     * OrderdetailBean and reads that class's own type field.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * bmixid, bmixname and phone are set independently; nothing checks that they belong to the
     * same pre-order.
     */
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

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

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
     * b_latitude and b_longitude are a second coordinate pair held beside latitude and longitude.
     * Both pairs are text, and neither is derived from the other.
     */
    public String getB_latitude() {
        return b_latitude;
    }

    public void setB_latitude(String b_latitude) {
        this.b_latitude = b_latitude;
    }

    public String getB_longitude() {
        return b_longitude;
    }

    public void setB_longitude(String b_longitude) {
        this.b_longitude = b_longitude;
    }

    /**
     * Returns the list reference the item holds, or null when none was set, because the field has
     * no initial value. Code that iterates the list needs a null check.
     */
    public List<OrderdetailBean> getOrderdetail() {
        return orderdetail;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through this item.
     */
    public void setOrderdetail(List<OrderdetailBean> orderdetail) {
        this.orderdetail = orderdetail;
    }

    /**
     * A static nested class, so entries are created without an outer DriverOrderItem instance and
     * hold no reference to one.
     */
    public static class OrderdetailBean implements Serializable {
        /**
         * 距离装货地的距离
         */
        private String order_distance;

        /**
         * 装货地到卸货地的距离
         */
        private String distance;
        /**
         * 司机接单后如果已经锁定不允许再跟着行车轨迹走
         */
        private int fixed_trace;

        /**
         * Null until set. For a detail entry to serialise, the object held here must be
         * serialisable.
         */
        private InvoiceTypeInfo invoice;
        /**
         * is_user is text, not a boolean, so any check on it compares strings.
         */
        private String is_user;

        /**
         * Both distance fields are returned as stored text; nothing here parses them or converts
         * units.
         */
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

        public InvoiceTypeInfo getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceTypeInfo invoice) {
            this.invoice = invoice;
        }

        public String getIs_user() {
            return is_user;
        }

        public void setIs_user(String is_user) {
            this.is_user = is_user;
        }

        /**
         * This entry's own lock value, independent of the outer item's fixed_trace. Setting one
         * level leaves the other at its previous value.
         */
        public int getFixed_trace() {
            return fixed_trace;
        }

        public void setFixed_trace(int fixed_trace) {
            this.fixed_trace = fixed_trace;
        }

        /**
         * 补贴信息
         */
        private String bangdan_info;

        /**
         * 总补贴
         */
        private String butie_total_trans;
        /**
         * 原始价格
         */
        private String old_price;
        /**
         * 矿山纬度
         */
        private String mlatitude;
        /**
         * 矿山经度
         */
        private String mlongitude;
        /**
         * 预下单纬度
         */
        private String blatitude;
        /**
         * 预下单经度
         */
        private String blongitude;
        /**
         * 发货预计开始时间
         */
        private String preorder_loadtime;
        /**
         * 收货预计结束时间
         */
        private String preorder_unloadtime;
        /**
         * 派单时间
         */
        private long dispatch_time;
        /**
         * 订单类型
         * 3:转地
         * 4:现场
         */
        private int order_type;
        /**
         * 附近铺设的矿山数据
         */
        private List<MineDetailData> mine_detail;
        /**
         * 修改的矿山名称
         */
        private String marks;
        /**
         * 矿山名称
         */
        private String minename;
        /**
         * 名称
         */
        private String name;
        /**
         * 料价
         */
        private String price_per_mine;
        /**
         * 结束时间
         */
        private long deadline;
        /**
         * 支付时间
         */
        private long pay_time;
        /**
         * 是否展示料价
         */
        private String show_type;
        /**
         * 订单编号
         */
        private String orderxh;
        /**
         * 开始点
         */
        private String start_poi;
        /**
         * 纬度
         */
        private String latitude;
        /**
         * 经度
         */
        private String longitude;
        /**
         * 结束点
         */
        private String end_poi;
        /**
         * 发货信息
         */
        private String loadinfo;
        /**
         * 是否需要支付
         */
        private String unpaid;

        /**
         * order_xh and orderxh differ only by the underscore; each has its own accessors and holds
         * its own value.
         */
        private String order_xh;
        /**
         * stonename is separate from mineral_species, and both are text.
         */
        private String stonename;
        /**
         * orderno, phone, mark and type repeat names from the outer class but belong to this entry
         * only.
         */
        private String orderno;
        private String phone;
        private String mark;
        private String type;
        /**
         * 补贴前单价(报价/辆/吨)
         */
        private String old_transprice;
        /**
         * Held as text next to old_transprice and transprice_per_mine_old; none of the three is
         * computed from another here.
         */
        private String transprice_per_mine;

        /**
         * 司机实际运费(运费总费用) 该字段可以通过计算得出
         */
        private String trans_cost_each_car;

        /**
         * 余量
         */
        private Double remain_ton;

        /**
         * 车型
         */
        private String truck_type;
        /**
         * 剩余车辆数
         */
        private int remain_carNum;
        /**
         * 区间价
         */
        private List<LabelList> label_list;
        /**
         * 装货开始时间
         */
        private String load_timeup;
        /**
         * 装货结束时间
         */
        private String load_timeend;
        /**
         * 收货开始时间
         */
        private String unload_timeup;

        /**
         * Closes the unloading window that unload_timeup opens. Like the other window bounds it is
         * text, and nothing checks their order.
         */
        private String unload_timeend;

        private String diff_limit;

        /**
         * 收货信息
         */
        private String unloadinfo;

        private String transprice_per_mine_old;

        /**
         * 订单是否是活动订单（是否显示撒花）
         */
        private boolean is_activity;

        /**
         * 辆补贴
         */
        private String butie_per_trans;

        /**
         * 矿石类型
         */
        private String mineral_species;

        /**
         * 吨数
         */
        private String ton_num;

        /**
         * ton_num is text while remain_ton is a Double, so comparing the two means parsing ton_num
         * first.
         */
        public String getTon_num() {
            return ton_num;
        }

        public void setTon_num(String ton_num) {
            this.ton_num = ton_num;
        }

        public String getBangdan_info() {
            return bangdan_info;
        }

        public void setBangdan_info(String bangdan_info) {
            this.bangdan_info = bangdan_info;
        }

        public String getButie_total_trans() {
            return butie_total_trans;
        }

        public void setButie_total_trans(String butie_total_trans) {
            this.butie_total_trans = butie_total_trans;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        /**
         * An entry carries three coordinate pairs: mlatitude/mlongitude, blatitude/blongitude and
         * latitude/longitude. Each is stored separately as text.
         */
        public String getMlatitude() {
            return mlatitude;
        }

        public void setMlatitude(String mlatitude) {
            this.mlatitude = mlatitude;
        }

        public String getMlongitude() {
            return mlongitude;
        }

        public void setMlongitude(String mlongitude) {
            this.mlongitude = mlongitude;
        }

        public String getBlatitude() {
            return blatitude;
        }

        public void setBlatitude(String blatitude) {
            this.blatitude = blatitude;
        }

        public String getBlongitude() {
            return blongitude;
        }

        public void setBlongitude(String blongitude) {
            this.blongitude = blongitude;
        }

        /**
         * The pre-order times and the load and unload windows are all text. They are independent
         * of each other and of the long dispatch_time.
         */
        public String getPreorder_loadtime() {
            return preorder_loadtime;
        }

        public void setPreorder_loadtime(String preorder_loadtime) {
            this.preorder_loadtime = preorder_loadtime;
        }

        public String getPreorder_unloadtime() {
            return preorder_unloadtime;
        }

        public void setPreorder_unloadtime(String preorder_unloadtime) {
            this.preorder_unloadtime = preorder_unloadtime;
        }

        /**
         * dispatch_time, deadline and pay_time are longs that read 0 until set. Nothing here
         * converts or checks their unit.
         */
        public long getDispatch_time() {
            return dispatch_time;
        }

        public void setDispatch_time(long dispatch_time) {
            this.dispatch_time = dispatch_time;
        }

        /**
         * A fresh entry reads 0, which is neither of the listed codes 3 and 4, so a branch on
         * those two codes alone leaves it unmatched.
         */
        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        /**
         * Null until set, unlike the list of the same name on DriverOrderInfo, which starts empty.
         */
        public List<MineDetailData> getMine_detail() {
            return mine_detail;
        }

        public void setMine_detail(List<MineDetailData> mine_detail) {
            this.mine_detail = mine_detail;
        }

        /**
         * marks and mark are different fields with separate accessors.
         */
        public String getMarks() {
            return marks;
        }

        public void setMarks(String marks) {
            this.marks = marks;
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

        public String getPrice_per_mine() {
            return price_per_mine;
        }

        public void setPrice_per_mine(String price_per_mine) {
            this.price_per_mine = price_per_mine;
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

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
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

        public String getEnd_poi() {
            return end_poi;
        }

        public void setEnd_poi(String end_poi) {
            this.end_poi = end_poi;
        }

        /**
         * loadinfo and unloadinfo are free text; they are not parsed into the coordinate or time
         * fields.
         */
        public String getLoadinfo() {
            return loadinfo;
        }

        public void setLoadinfo(String loadinfo) {
            this.loadinfo = loadinfo;
        }

        /**
         * unpaid is text here, whereas DriverOrder keeps isunpaid as an int; this code converts
         * neither into the other.
         */
        public String getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(String unpaid) {
            this.unpaid = unpaid;
        }

        public String getOld_transprice() {
            return old_transprice;
        }

        public void setOld_transprice(String old_transprice) {
            this.old_transprice = old_transprice;
        }

        /**
         * Returns the stored LabelList list, or null when none was set. Nothing here sorts the
         * entries or checks their ranges.
         */
        public List<LabelList> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<LabelList> label_list) {
            this.label_list = label_list;
        }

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

        public String getTransprice_per_mine_old() {
            return transprice_per_mine_old;
        }

        public void setTransprice_per_mine_old(String transprice_per_mine_old) {
            this.transprice_per_mine_old = transprice_per_mine_old;
        }

        /**
         * A boolean getter with the is prefix added to the field name; it reads false until set to
         * true.
         */
        public boolean isIs_activity() {
            return is_activity;
        }

        public void setIs_activity(boolean is_activity) {
            this.is_activity = is_activity;
        }

        /**
         * butie_per_trans and butie_total_trans are both text and not linked; the total is not
         * summed here.
         */
        public String getButie_per_trans() {
            return butie_per_trans;
        }

        public void setButie_per_trans(String butie_per_trans) {
            this.butie_per_trans = butie_per_trans;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_xh() {
            return order_xh;
        }

        public void setOrder_xh(String order_xh) {
            this.order_xh = order_xh;
        }

        public String getStonename() {
            return stonename;
        }

        public void setStonename(String stonename) {
            this.stonename = stonename;
        }

        /**
         * An int, so a missing count reads 0 and looks the same as a real zero.
         */
        public int getRemain_carNum() {
            return remain_carNum;
        }

        public void setRemain_carNum(int remain_carNum) {
            this.remain_carNum = remain_carNum;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(String truck_type) {
            this.truck_type = truck_type;
        }

        /**
         * Returns only the stored text. Although the field note says the cost can be computed, no
         * calculation happens here, so it stays null unless a value was set.
         */
        public String getTrans_cost_each_car() {
            return trans_cost_each_car;
        }

        public void setTrans_cost_each_car(String trans_cost_each_car) {
            this.trans_cost_each_car = trans_cost_each_car;
        }

        public String getTransprice_per_mine() {
            return transprice_per_mine;
        }

        public void setTransprice_per_mine(String transprice_per_mine) {
            this.transprice_per_mine = transprice_per_mine;
        }

        /**
         * Returns the boxed Double, which is null when no value was set; unboxing it to a double
         * then throws NullPointerException.
         */
        public Double getRemain_ton() {
            return remain_ton;
        }

        public void setRemain_ton(Double remain_ton) {
            this.remain_ton = remain_ton;
        }

        public String getMineral_species() {
            return mineral_species;
        }

        public void setMineral_species(String mineral_species) {
            this.mineral_species = mineral_species;
        }
    }
}
