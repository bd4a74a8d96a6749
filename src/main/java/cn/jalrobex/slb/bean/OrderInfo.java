/*
 * Holds one order as a plain Serializable record. It mixes String amounts, times, addresses and
 * coordinates with int and long flags and counters, and uses the nested OrderdetailBean for each
 * line of the order. Nothing is computed here: each accessor reads or writes exactly one field.
 * Parsing the String amounts, and keeping related fields consistent, is left to the code that
 * fills and reads the object. Instances are populated through setters or public fields and read
 * back through getters. Lists and nested objects are stored and returned by reference, so a caller
 * that edits a returned list or object edits the order itself.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing, renaming or retyping a field therefore makes instances serialized earlier fail to
 * deserialize. Writing an instance also writes everything it references. The InvoiceTypeInfo,
 * AddressReceiveInfo, StoneSeleInfo, OrderdetailBean, ChangeDetailInfo and CarOrderInfo objects it
 * holds must be serializable too, or writing throws NotSerializableException.
 */
public class OrderInfo implements Serializable {
    /**
     * Like most amounts in this class, this is a String that stays null until set. Any arithmetic
     * on it needs the caller to parse it and to handle null or non-numeric text.
     */
    private String mineprice;//原料矿价（所有车次的原料矿价）
    private String carprice;
    private String recommend_price;
    private String order_distance;
    /**
     * This public field is also reached through getTag and setTag further down. Both paths read
     * and write the same storage, so an assignment through either one is seen by the other.
     */
    public String tag;
    private String loadinfo;
    private String unloadinfo;
    private String type;
    private String activity;//为空时，表示没有参加购车活动

    private String coupon_send_id;
    private String mine_coupon_price;
    private String bmix_name;
    private String bmix_address;

    public String getIs_user() {
        return is_user;
    }

    public void setIs_user(String is_user) {
        this.is_user = is_user;
    }

    /**
     * This flag is a String, not an int like is_key_account. Compare it with equals, because == on
     * String compares references rather than text.
     */
    private String is_user;

    public InvoiceTypeInfo getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceTypeInfo invoice) {
        this.invoice = invoice;
    }

    /**
     * Null until setInvoice runs. The getter hands back the stored object itself, so changes made
     * through it show up in this order.
     */
    private InvoiceTypeInfo invoice;

    public int getInst_type() {
        return inst_type;
    }

    public void setInst_type(int inst_type) {
        this.inst_type = inst_type;
    }

    /**
     * An int, so it reads 0 before any setter runs, and an unset value cannot be told apart from
     * an explicit 0. It is separate from the inst_type field inside OrderdetailBean, and setting
     * one leaves the other unchanged.
     */
    private int inst_type;

    public int getChecker_cancel() {
        return checker_cancel;
    }

    public void setChecker_cancel(int checker_cancel) {
        this.checker_cancel = checker_cancel;
    }

    /**
     * Defaults to 0 on a new object, like every int field here that has no initializer.
     */
    private int checker_cancel;

    public String getOrder_distance() {
        return order_distance;
    }

    public void setOrder_distance(String order_distance) {
        this.order_distance = order_distance;
    }

    public String getRecommend_price() {
        return recommend_price;
    }

    public void setRecommend_price(String recommend_price) {
        this.recommend_price = recommend_price;
    }

    public int getReceiveinfo_id() {
        return receiveinfo_id;
    }

    public void setReceiveinfo_id(int receiveinfo_id) {
        this.receiveinfo_id = receiveinfo_id;
    }

    /**
     * Reads 0 until set, so 0 cannot be used to tell a missing receive record from a real one
     * unless the source never sends 0.
     */
    private int receiveinfo_id;

    public AddressReceiveInfo getBMixInfo() {
        return BMixInfo;
    }

    public void setBMixInfo(AddressReceiveInfo BMixInfo) {
        this.BMixInfo = BMixInfo;
    }

    /**
     * Field and accessors start with two capitals. The JavaBeans Introspector keeps such a name
     * unchanged, so bean tools see the property as BMixInfo, not bMixInfo.
     */
    private AddressReceiveInfo BMixInfo;

    private String need_repay;
    private String totalmineprice;
    private String totaltransprice;
    /**
     * This is a boxed Float, so getTrans_cost_last returns null until it is set. Unboxing that
     * null into a float throws NullPointerException.
     */
    private Float trans_cost_last;//总的运费
    private String real_paid;//实际支付
    private String pre_paid;//预付款
    private String amount_return;//退款

    /**
     * This and is_key_account are ints that default to 0. Nothing in this class limits them to
     * particular values.
     */
    private int dahu_driverpre;
    private int is_key_account;
    private String auth_num_last;//授权款的剩余量
    /**
     * An int, while need_repay above is a String. The two are independent fields, and nothing here
     * derives one from the other.
     */
    private int auth_need_repay;
    private String auth_return;

    public String getAuth_num_last() {
        return auth_num_last;
    }

    public void setAuth_num_last(String auth_num_last) {
        this.auth_num_last = auth_num_last;
    }

    public int getAuth_need_repay() {
        return auth_need_repay;
    }

    public void setAuth_need_repay(int auth_need_repay) {
        this.auth_need_repay = auth_need_repay;
    }

    public String getAuth_return() {
        return auth_return;
    }

    public void setAuth_return(String auth_return) {
        this.auth_return = auth_return;
    }

    public int getIs_key_account() {
        return is_key_account;
    }

    public void setIs_key_account(int is_key_account) {
        this.is_key_account = is_key_account;
    }

    public int getFleet_driver() {
        return fleet_driver;
    }

    public void setFleet_driver(int fleet_driver) {
        this.fleet_driver = fleet_driver;
    }

    /**
     * Zero until set, like the other int flags. The related fleet_orderno below is a String that
     * stays null until set.
     */
    private int fleet_driver;//是否属于车队
    public String getFleet_orderno() {
        return fleet_orderno;
    }

    public void setFleet_orderno(String fleet_orderno) {
        this.fleet_orderno = fleet_orderno;
    }

    private String fleet_orderno;
    public int getShow_button() {
        return show_button;
    }

    public void setShow_button(int show_button) {
        this.show_button = show_button;
    }

    /**
     * Defaults to 0 and takes any int. This class gives no meaning to particular values; readers
     * decide what each one shows.
     */
    private int show_button;

    public String getCoupon_send_id() {
        return coupon_send_id;
    }

    public void setCoupon_send_id(String coupon_send_id) {
        this.coupon_send_id = coupon_send_id;
    }

    public String getMine_coupon_price() {
        return mine_coupon_price;
    }

    public void setMine_coupon_price(String mine_coupon_price) {
        this.mine_coupon_price = mine_coupon_price;
    }

    public String getBmix_name() {
        return bmix_name;
    }

    public void setBmix_name(String bmix_name) {
        this.bmix_name = bmix_name;
    }

    public String getMine_latitude() {
        return mine_latitude;
    }

    public void setMine_latitude(String mine_latitude) {
        this.mine_latitude = mine_latitude;
    }

    public String getMine_longitude() {
        return mine_longitude;
    }

    public void setMine_longitude(String mine_longitude) {
        this.mine_longitude = mine_longitude;
    }

    public String getBmix_latitude() {
        return bmix_latitude;
    }

    public void setBmix_latitude(String bmix_latitude) {
        this.bmix_latitude = bmix_latitude;
    }

    public String getBmix_longitude() {
        return bmix_longitude;
    }

    public void setBmix_longitude(String bmix_longitude) {
        this.bmix_longitude = bmix_longitude;
    }

    /**
     * These four are separate from mine_lat, mine_log, bmix_lat and bmix_log declared further
     * down. Each group has its own setters and nothing copies one into the other, so code must
     * read the group that its source filled.
     */
    private String mine_latitude;//矿的纬度
    private String mine_longitude;//矿的经度
    private String bmix_latitude;//搅拌站的纬度
    private String bmix_longitude;//搅拌站的经度
    public int getDahu_driverpre() {
        return dahu_driverpre;
    }

    public void setDahu_driverpre(int dahu_driverpre) {
        this.dahu_driverpre = dahu_driverpre;
    }

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
    }

    public String getDriver_preorderid() {
        return driver_preorderid;
    }

    public void setDriver_preorderid(String driver_preorderid) {
        this.driver_preorderid = driver_preorderid;
    }

    /**
     * The driver pre-order id and mine name are plain Strings, null until set.
     */
    private String driver_preorderid;
    private String minename;

    public String getShow_load_timeup() {
        return show_load_timeup;
    }

    public void setShow_load_timeup(String show_load_timeup) {
        this.show_load_timeup = show_load_timeup;
    }

    public String getShow_unload_timeup() {
        return show_unload_timeup;
    }

    public void setShow_unload_timeup(String show_unload_timeup) {
        this.show_unload_timeup = show_unload_timeup;
    }

    /**
     * Kept apart from load_timeup and unload_timeup below. Setting one pair leaves the other
     * unchanged, and the time format is not fixed by this class.
     */
    private String show_load_timeup;
    private String show_unload_timeup;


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
     * Start and end of the load and unload windows, each held as a String. Nothing checks that an
     * end value comes after its start, so callers comparing them must parse both first.
     */
    private String load_timeup;
    private String load_timeend;
    private String unload_timeup;
    private String unload_timeend;


    public String getMine_address() {
        return mine_address;
    }

    public void setMine_address(String mine_address) {
        this.mine_address = mine_address;
    }

    public String getBmix_address() {
        return bmix_address;
    }

    public void setBmix_address(String bmix_address) {
        this.bmix_address = bmix_address;
    }

    /**
     * Pairs with bmix_address declared near the top. The two are set independently and either may
     * be null.
     */
    private String mine_address;
    public String getDiff_limit() {
        return diff_limit;
    }

    public void setDiff_limit(String diff_limit) {
        this.diff_limit = diff_limit;
    }

    /**
     * A String limit with no parsing or range check here. A caller comparing a difference against
     * it must convert it first.
     */
    private String diff_limit;
    public String getNeed_repay() {
        return need_repay;
    }

    public void setNeed_repay(String need_repay) {
        this.need_repay = need_repay;
    }
    public String getTotalmineprice() {
        return totalmineprice;
    }

    public void setTotalmineprice(String totalmineprice) {
        this.totalmineprice = totalmineprice;
    }

    public String getTotaltransprice() {
        return totaltransprice;
    }

    public void setTotaltransprice(String totaltransprice) {
        this.totaltransprice = totaltransprice;
    }

    public String getEnd_way() {
        return end_way;
    }

    public void setEnd_way(String end_way) {
        this.end_way = end_way;
    }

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

    /**
     * total_ton and totalton_num are ints and can hold only whole numbers. OrderdetailBean stores
     * its ton values as double or String, so copying one of those in here truncates the fraction
     * unless the caller rounds.
     */
    private String end_way;
    private int total_ton;//总的 ton数量
    private int totalton_num;

    /**
     * Accessor pair for the public tag field declared near the top of the class.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getUser_placed() {
        return user_placed;
    }

    public void setUser_placed(int user_placed) {
        this.user_placed = user_placed;
    }

    /**
     * An int that reads 0 until set. Nothing in this class gives meaning to particular values.
     */
    private int user_placed;

    public Float getTrans_cost_last() {
        return trans_cost_last;
    }

    public void setTrans_cost_last(Float trans_cost_last) {
        this.trans_cost_last = trans_cost_last;
    }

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

    /**
     * A long that starts at 0. The unit is not fixed by this class, so the code that sets it and
     * the code that counts it down must agree on one.
     */
    private long countdown;//倒计时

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

    /**
     * Independent of the mine_latitude group above. Both groups can be filled at once with
     * different values, and this class keeps whatever each setter was given.
     */
    private String mine_lat;
    private String mine_log;
    private String bmix_lat;
    private String bmix_log;

    /**
     * A String status for the whole order. OrderdetailBean has its own audit_status for each line,
     * and the two are not linked.
     */
    private String audit_status;

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    /**
     * Another status String with no set of allowed values here. Compare it with equals, not ==.
     */
    private String coststatus;

    public String getCoststatus() {
        return coststatus;
    }

    public void setCoststatus(String coststatus) {
        this.coststatus = coststatus;
    }

    /**
     * Null until setOrderdetail runs, so callers iterating it must check for null. The setter
     * keeps the list it is passed rather than a copy.
     */
    private List<OrderdetailBean> orderdetail;
    /**
     * Shares its String form with mineprice and carprice. No code here adds those up into this
     * total.
     */
    private String totalprice;//总价格

    public String getTrucknum() {
        return trucknum;
    }

    public void setTrucknum(String trucknum) {
        this.trucknum = trucknum;
    }
    /**
     * A String here, while truck_num inside OrderdetailBean is an int, so moving a value between
     * them needs parsing or formatting.
     */
    private String trucknum;

    public List<OrderdetailBean> getStoneinfo() {
        return stoneinfo;
    }

    public void setStoneinfo(List<OrderdetailBean> stoneinfo) {
        this.stoneinfo = stoneinfo;
    }

    /**
     * Same element type as orderdetail but a separate list. Entries added to one do not appear in
     * the other unless the same objects are added to both.
     */
    private List<OrderdetailBean> stoneinfo;//备选石

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }



    private String bmixid;
    /**
     * Starts as an empty string rather than null, so getBmixname on a fresh object returns ""
     * until a setter stores something else, null included.
     */
    private String bmixname = "";
    /**
     * Order time kept as a String. This class does not parse it or check its format.
     */
    private String ordertime;
    private String mark;

    /**
     * Initialized to "" for the same reason as bmixname: a reader gets non-null text until
     * setBangdan_info is called.
     */
    private String bangdan_info = "";
    /**
     * Order number, mine id, name and phone are Strings with no validation. A null or empty value
     * is stored as given.
     */
    private String orderno;
    private String mineid;
    private String name;
    private String phone;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * A String user id, unlike numeric ids such as receiveinfo_id. Compare it with equals.
     */
    private String userid;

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

    /**
     * Stored independently of activity above. Clearing one does not clear the other.
     */
    private String activity_no;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<OrderdetailBean> getOrderdetail() {
        return orderdetail;
    }

    public void setOrderdetail(List<OrderdetailBean> orderdetail) {
        this.orderdetail = orderdetail;
    }

    /**
     * Static nested, so it holds no hidden reference to an OrderInfo. It can be created and
     * serialized on its own, and serializing it never pulls in an enclosing order. It is the
     * element type of both orderdetail and stoneinfo.
     */
    public static class OrderdetailBean implements Serializable {
        private String mine_price;//矿价+运费共价

        /**
         * A public field with no getter or setter, so it is read and written only by direct field
         * access.
         */
        public String trans_total_cost;

        private String total_load;
        private String total_unload;

        public String getTotal_load() {
            return total_load;
        }

        public void setTotal_load(String total_load) {
            this.total_load = total_load;
        }

        public String getTotal_unload() {
            return total_unload;
        }

        public void setTotal_unload(String total_unload) {
            this.total_unload = total_unload;
        }

        public String getMineral_species_id() {
            return mineral_species_id;
        }

        public void setMineral_species_id(String mineral_species_id) {
            this.mineral_species_id = mineral_species_id;
        }

        public String getReseller_id() {
            return reseller_id;
        }

        public void setReseller_id(String reseller_id) {
            this.reseller_id = reseller_id;
        }

        private String remain_ton;//剩余尚未购买的尺单的吨数--每个order_xh
        private String transprice_per_mine;
        private String status;
        /**
         * An int here, while the outer trucknum and truck_now_num below are Strings.
         */
        private int truck_num;//购买的车次
        /**
         * Reads 0 until set. Nothing in this class limits it to particular values.
         */
        private int able_sendorder;

        public int getAble_sendorder() {
            return able_sendorder;
        }

        public void setAble_sendorder(int able_sendorder) {
            this.able_sendorder = able_sendorder;
        }

        /**
         * Separate from the outer OrderInfo.inst_type. Each line carries its own value, and
         * nothing copies the order's value down.
         */
        private int inst_type;

        /**
         * load_num, unload_num, loaded_num and unloaded_num are four independent Strings. Any
         * difference between them must be worked out by the caller after parsing each one.
         */
        private String order_xh;
        private String load_num;
        private String unload_num;
        private String mineral_species;
        private String loaded_num;
        private String unloaded_num;
        private String driver_mine_price;//同order_detail里面的字段一样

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

        /**
         * A String price that nothing in this class combines with the other per-line prices.
         */
        private String yundan_price;

        public boolean isIs_activity() {
            return is_activity;
        }

        public void setIs_activity(boolean is_activity) {
            this.is_activity = is_activity;
        }

        /**
         * A primitive boolean, so it reads false until set. Its getter is named isIs_activity,
         * which bean tools map to a property called is_activity.
         */
        private boolean is_activity;

        /**
         * Null until setChange_detail runs. The list is stored and returned as the same reference.
         */
        private List<ChangeDetailInfo> change_detail;

        /**
         * A String amount for this line. It is not derived from diff_to_driver or all_to_driver
         * declared further down.
         */
        private String driver_earned;

        /**
         * Per-line status, independent of the order-level audit_status in OrderInfo.
         */
        private String audit_status;

        /**
         * reseller_id and mineral_species_id are String ids, separate from the mineral_species
         * text above. Setting one does not fill the other.
         */
        private String reseller_id;

        private String mineral_species_id;

        public String getMine_price() {
            return mine_price;
        }

        public void setMine_price(String mine_price) {
            this.mine_price = mine_price;
        }

        public String getDriver_confirm_time() {
            return driver_confirm_time;
        }

        public void setDriver_confirm_time(String driver_confirm_time) {
            this.driver_confirm_time = driver_confirm_time;
        }

        //司机确认装载时间
        private String driver_confirm_time;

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

        private String driver_trans_price;//同order_detail里面的字段相同


        public double getTon_now_num() {
            return ton_now_num;
        }

        public void setTon_now_num(double ton_now_num) {
            this.ton_now_num = ton_now_num;
        }

        /**
         * Unlike the String ton_num next to it, this is a double. It reads 0.0 when never set
         * rather than null.
         */
        private double ton_now_num;
        private String ton_num;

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

        public String getTransprice_per_mine() {
            return transprice_per_mine;
        }

        public void setTransprice_per_mine(String transprice_per_mine) {
            this.transprice_per_mine = transprice_per_mine;
        }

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

        /**
         * Plain String with no format check. Null until setCar_plate runs.
         */
        private String car_plate;

        public Float getMinecost() {
            return minecost;
        }

        public void setMinecost(Float minecost) {
            this.minecost = minecost;
        }

        /**
         * Starts at 0f so getMinecost returns a number on a fresh object. Because the field is a
         * boxed Float, setMinecost(null) can still store null, and unboxing that throws
         * NullPointerException.
         */
        private Float minecost = 0f;

        public String getMineral_species() {
            return mineral_species;
        }

        public void setMineral_species(String mineral_species) {
            this.mineral_species = mineral_species;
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
         * Independent of stone_weight_per_car declared further down. Nothing here divides one by a
         * truck count to get the other.
         */
        private String stone_weight;

        public int getInst_type() {
            return inst_type;
        }

        public void setInst_type(int inst_type) {
            this.inst_type = inst_type;
        }

        public String getDriver_earned() {
            return driver_earned;
        }

        public void setDriver_earned(String driver_earned) {
            this.driver_earned = driver_earned;
        }

        public String getUnload_num() {
            return unload_num;
        }

        public void setUnload_num(String unload_num) {
            this.unload_num = unload_num;
        }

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

        /**
         * truck_type is a plain String with no fixed set of values in this class.
         */
        private String truck_type;

        public String getTruck_now_num() {
            return truck_now_num;
        }

        public void setTruck_now_num(String truck_now_num) {
            this.truck_now_num = truck_now_num;
        }

        /**
         * Kept as a String beside the int truck_num, so comparing the two means parsing this one
         * first.
         */
        private String truck_now_num;

        public String getRemain_carNum() {
            return remain_carNum;
        }

        public void setRemain_carNum(String remain_carNum) {
            this.remain_carNum = remain_carNum;
        }

        /**
         * Java serialization records fields by their exact names, so renaming this field,
         * including its change of case, breaks deserialization of earlier instances.
         */
        private String remain_carNum;

        public String getPrice_each_mine() {
            return price_each_mine;
        }

        public void setPrice_each_mine(String price_each_mine) {
            this.price_each_mine = price_each_mine;
        }

        /**
         * price_each_mine, diff_to_driver, all_to_driver and trans_cost are separate Strings, and
         * none is computed from the others here. Keeping their totals consistent is up to whoever
         * sets them.
         */
        private String price_each_mine;
        private String diff_to_driver;
        private String all_to_driver;
        private String trans_cost;

        public String getButie_total_trans() {
            return butie_total_trans;
        }

        public void setButie_total_trans(String butie_total_trans) {
            this.butie_total_trans = butie_total_trans;
        }

        /**
         * Another String amount with its own accessors. Nothing in this class sums it with
         * trans_cost.
         */
        private String butie_total_trans;
        public String getDiff_to_driver() {
            return diff_to_driver;
        }

        public void setDiff_to_driver(String diff_to_driver) {
            this.diff_to_driver = diff_to_driver;
        }

        public String getAll_to_driver() {
            return all_to_driver;
        }

        public void setAll_to_driver(String all_to_driver) {
            this.all_to_driver = all_to_driver;
        }

        public String getTrans_cost() {
            return trans_cost;
        }

        public void setTrans_cost(String trans_cost) {
            this.trans_cost = trans_cost;
        }

        public List<CarOrderInfo> getCar_detail() {
            return car_detail;
        }

        public void setCar_detail(List<CarOrderInfo> car_detail) {
            this.car_detail = car_detail;
        }

        /**
         * Null until setCar_detail runs. The list and its CarOrderInfo elements are shared by
         * reference with whoever passed them in.
         */
        private List<CarOrderInfo> car_detail;

        public String getTrans_cost_each_car() {
            return trans_cost_each_car;
        }

        public void setTrans_cost_each_car(String trans_cost_each_car) {
            this.trans_cost_each_car = trans_cost_each_car;
        }

        private String trans_cost_each_car;//同order_detail里面的字段相同

        public String getStone_weight_per_car() {
            return stone_weight_per_car;
        }

        public void setStone_weight_per_car(String stone_weight_per_car) {
            this.stone_weight_per_car = stone_weight_per_car;
        }

        /**
         * Kept independently of stone_weight above, so both can be set and can disagree.
         */
        private String stone_weight_per_car;

        public String getPrice_per_mine() {
            return price_per_mine;
        }

        public void setPrice_per_mine(String price_per_mine) {
            this.price_per_mine = price_per_mine;
        }

        /**
         * price_per_mine, price_each_mine, transprice_per_mine and mine_price_each_car are four
         * unrelated fields. Setting one changes none of the others.
         */
        private String price_per_mine;

        public String getLoad_pic() {
            return load_pic;
        }

        public void setLoad_pic(String load_pic) {
            this.load_pic = load_pic;
        }

        /**
         * load_pic is held as a single String, and nothing in this class parses it or checks its
         * format.
         */
        private String load_pic;

        public String getMine_price_each_car() {
            return mine_price_each_car;
        }

        public void setMine_price_each_car(String mine_price_each_car) {
            this.mine_price_each_car = mine_price_each_car;
        }

        /**
         * Last per-line price field. Like the others, it is null until set.
         */
        private String mine_price_each_car;
    }
    /**
     * Null until setStoneSeleInfos runs. The setter stores the caller's list itself.
     */
    private List<StoneSeleInfo> stoneSeleInfos;

    public List<StoneSeleInfo> getStoneSeleInfos() {
        return stoneSeleInfos;
    }

    public void setStoneSeleInfos(List<StoneSeleInfo> stoneSeleInfos) {
        this.stoneSeleInfos = stoneSeleInfos;
    }

    /**
     * A public field with no accessors, reached only by direct assignment.
     */
    public String orderendtime;

    /**
     * A public field with no getter or setter, read and written directly.
     */
    public String confirmation_code;//确认收货码
    /**
     * Starts at -1 rather than the int default 0, so a fresh object reads -1. Code that checks
     * only for 0 or 1 sees neither value until the flag is assigned.
     */
    public int is_video = -1;//标记这个订单是不是在视频中
    /**
     * Also starts at -1, so an order that has not been updated can be told apart from one
     * explicitly set to 0.
     */
    public int mine_confirmed = -1;
}
