/*
 * Holds an order summary made of five public integer counters and two lists of DahuOrderBean
 * records, and each record can carry a list of OrderdetailBean lines. All three classes implement
 * Serializable and act only as holders. Every private field is read and written through its
 * matching getter and setter, with no validation, conversion or derived values, so whatever is set
 * is returned unchanged. Lists are stored and returned by reference, and nothing here keeps the
 * counters in step with the list contents.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    /**
     * These five counters are public ints with no accessors. Each starts at 0 until assigned, and
     * no code here derives them from the sizes of dahuOrder or roleOrder.
     */
    public int dzf;//待支付
    public int jxz;//进行中
    public int qb;//全部
    public int shz;//售后中
    public int ywz;//已完成

    /**
     * Both lists hold DahuOrderBean elements and stay null until their setters run, so code that
     * iterates them must check for null first.
     */
    private List<DahuOrderBean> dahuOrder;

    private List<DahuOrderBean> roleOrder;

    /**
     * Returns the stored reference itself, not a copy, so adding to or clearing the returned list
     * changes this bean's contents.
     */
    public List<DahuOrderBean> getDahuOrder() {
        return dahuOrder;
    }

    /**
     * Keeps the caller's list as given, so later changes the caller makes to it are seen through
     * getDahuOrder. Passing null returns the field to its unset state.
     */
    public void setDahuOrder(List<DahuOrderBean> dahuOrder) {
        this.dahuOrder = dahuOrder;
    }

    public List<DahuOrderBean> getRoleOrder() {
        return roleOrder;
    }

    /**
     * Has the same by-reference behaviour as setDahuOrder.
     */
    public void setRoleOrder(List<DahuOrderBean> roleOrder) {
        this.roleOrder = roleOrder;
    }

    /**
     * One order record. need_repay and type are public fields with no getter or setter and are
     * accessed directly, while every other field goes through an accessor.
     */
    public static class DahuOrderBean implements Serializable {

        /**
         * Held as a String, so a check against the codes beside it must compare text such as "1",
         * not the number 1. It is null when never assigned.
         */
        public String need_repay;//判断字段：0不需要，1需要还款，2代表上传清单，3代表还款成功

        public String type;

        /**
         * The price is kept as text, so arithmetic needs parsing first, and Double.parseDouble
         * throws on a null or non-numeric value.
         */
        private String final_price;

        private String order_status;

        private String coststatus;//记录该运单状态
        /**
         * A primitive double, so an unset price reads as 0.0 and cannot be told apart from a real
         * zero price. carprice and trucknum behave the same way.
         */
        private double mineprice;//货主支付（矿石货款）,元/吨，
        private double carprice;//运费,元/吨，
        private int trucknum;//卡车数量,辆，
        private String unloadinfo;//卸货信息
        private String is_user;//添加顾客信息
        /**
         * This field is separate from minename below, and the two are never synced. A value set
         * through setMine_name is not returned by getMinename.
         */
        private String mine_name;//矿场名
        private String orderxh;
        private String mark;
        /**
         * This field is separate from drivingorderid further down. Each has its own getter and
         * setter, so setting one leaves the other unchanged.
         */
        private String drivingOrderId;
        /**
         * Holds the order's line items, and it stays null until setOrderdetail is called.
         */
        private List<OrderdetailBean> orderdetail;
        private String mineid;//矿场id
        private String mineral_species;//矿石品种
        private String car_plate;//车牌号
        private String loadinfo;//装货信息
        private String driverid;//司机id

        /**
         * Kept as text, so the allow case must be matched as the string "0". A null value matches
         * no case.
         */
        private String allow_by_mine;//是否允许跟货-0允许

        private String bmixid;//搅拌站id，
        private String mine_confirmed;//卸货完成

        /**
         * Starts as false, so isIs_activity returns false for any record that never had it set.
         */
        private boolean is_activity;//是否为活动订单
        private String butie_total_trans;//如果isActivit为true,在展示补贴时使用
        private String phone;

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

        /**
         * Reads name, not bmixname. These are distinct fields even though their comments describe
         * the same kind of value.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;//司机所拉货的搅拌站名

        private String bmixname;//所拉货的搅拌站名
        private String orderno;//订单号
        private String ordertime;//"xxxx-xx-xx",
        /**
         * This int starts at 0, which under the rule beside it means not a key account. Only the
         * exact value 1 marks one.
         */
        private int is_key_account;//是不是大客户    1代表是大客户
        private String start_time;//开始卸货时间

        private String start_poi;//：起点经纬度

        /**
         * If never set, this field reads 0, which under the rule beside it leaves correction on.
         * Only the exact value 3 turns it off.
         */
        private int fixed_trace;//：路网纠偏开关（3 关闭、不为3 开启）

        /**
         * Starts at 0, the same value as the waiting-to-accept code, so an unset field cannot be
         * told apart from that state.
         */
        private int driver_ordertype; //  申请为司机订单状态接口返回参数 0 待接单 1 已接单
        /**
         * order_type and dahu_driverpre both start at 0, which matches none of their listed codes
         * (2, 3 or 7, and 2 or 3). An unset value therefore falls outside every case.
         */
        private int order_type;//普通、抢单、派单订单，为前端区分不同类型的抢单，2-普通订单、3-司机能接单的抢单、7-司机不能接单的抢单
        private int dahu_driverpre;//派单接口返回优先级 2、派单3、抢单

        private String fail_msg;//：异常原因(可能为null)

        /**
         * Starts as false, which the rule beside it maps to a VAT invoice, so an unset record
         * takes that branch.
         */
        private boolean invoice_type;//开票类型，若为true：开普通发票(判断是否有常用抬头、税号) ； 若为false：开增值税发票

        /**
         * Starts as false, which per its rule means the service is off and the amount screen stays
         * hidden.
         */
        private boolean invoice_service;//增票服务是否开通，若为true：开通，可以显示金额输入界面  若为false：未开通，不显示金额输入界面

        public int getIs_key_account() {
            return is_key_account;
        }

        public void setIs_key_account(int is_key_account) {
            this.is_key_account = is_key_account;
        }

        /**
         * Returns the stored list reference, or null if setLabel_list was never called.
         */
        public List<LabelList> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<LabelList> label_list) {
            this.label_list = label_list;
        }

        private List<LabelList> label_list;//标签

        public String getMine_name() {
            return mine_name;
        }

        public void setMine_name(String mine_name) {
            this.mine_name = mine_name;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getDrivingorderid() {
            return drivingorderid;
        }

        public void setDrivingorderid(String drivingorderid) {
            this.drivingorderid = drivingorderid;
        }

        public String getOrderxh() {
            return orderxh;
        }

        public void setOrderxh(String orderxh) {
            this.orderxh = orderxh;
        }

        /**
         * This is the all-lowercase counterpart of drivingOrderId. getDrivingorderid and
         * getDrivingOrderId read different fields.
         */
        private String drivingorderid;//:长运订单的订单id

        public String getMinename() {
            return minename;
        }

        public void setMinename(String minename) {
            this.minename = minename;
        }

        /**
         * Kept apart from mine_name. Callers must pick the accessor whose field was actually
         * filled.
         */
        private String minename;//矿场名称

        public int getFixed_trace() {
            return fixed_trace;
        }

        public void setFixed_trace(int fixed_trace) {
            this.fixed_trace = fixed_trace;
        }

        public int getDriver_ordertype() {
            return driver_ordertype;
        }

        public void setDriver_ordertype(int driver_ordertype) {
            this.driver_ordertype = driver_ordertype;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getDahu_driverpre() {
            return dahu_driverpre;
        }

        public void setDahu_driverpre(int dahu_driverpre) {
            this.dahu_driverpre = dahu_driverpre;
        }

        public String getFail_msg() {
            return fail_msg;
        }

        public void setFail_msg(String fail_msg) {
            this.fail_msg = fail_msg;
        }

        public boolean isInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(boolean invoice_type) {
            this.invoice_type = invoice_type;
        }

        public boolean isInvoice_service() {
            return invoice_service;
        }

        public void setInvoice_service(boolean invoice_service) {
            this.invoice_service = invoice_service;
        }

        public int getUser_placed() {
            return user_placed;
        }

        public void setUser_placed(int user_placed) {
            this.user_placed = user_placed;
        }

        /**
         * Starts at 0, so a record that never had it set reads as not self-placed.
         */
        private int user_placed;//用户下单(是否自主下单的货主     1是  0否)



        /**
         * 是否矿场二次确认（非空才展示该字段）
         * 返回值     0：已确认
         * 1：未确认
         */
        public String getMine_confirmed() {
            return mine_confirmed;
        }

        public void setMine_confirmed(String mine_confirmed) {
            this.mine_confirmed = mine_confirmed;
        }

        /**
         * unload_pic, unload_num and unload_pic_time are independent Strings. Comparing unload_num
         * with load_num means parsing both, and nothing here checks that they agree.
         */
        private String unload_pic;

        private String unload_num;


        private String unload_pic_time;

        public String getUnload_pic() {
            return unload_pic;
        }

        public void setUnload_pic(String unload_pic) {
            this.unload_pic = unload_pic;
        }

        public String getUnload_num() {
            return unload_num;
        }

        public void setUnload_num(String unload_num) {
            this.unload_num = unload_num;
        }

        public String getUnload_pic_time() {
            return unload_pic_time;
        }

        public String getStart_poi() {
            return start_poi;
        }

        public void setStart_poi(String start_poi) {
            this.start_poi = start_poi;
        }

        public void setUnload_pic_time(String unload_pic_time) {
            this.unload_pic_time = unload_pic_time;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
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

        /**
         * Returns 0.0 when setMineprice was never called, because the field is a primitive.
         */
        public double getMineprice() {
            return mineprice;
        }

        public void setMineprice(double mineprice) {
            this.mineprice = mineprice;
        }

        public double getCarprice() {
            return carprice;
        }

        public void setCarprice(double carprice) {
            this.carprice = carprice;
        }

        public int getTrucknum() {
            return trucknum;
        }

        public void setTrucknum(int trucknum) {
            this.trucknum = trucknum;
        }

        public String getUnloadinfo() {
            return unloadinfo;
        }

        public void setUnloadinfo(String unloadinfo) {
            this.unloadinfo = unloadinfo;
        }

        public String getCoststatus() {
            return coststatus;
        }

        public void setCoststatus(String coststatus) {
            this.coststatus = coststatus;
        }

        /**
         * May return null. The list returned is the stored one, so edits through it reach this
         * record.
         */
        public List<OrderdetailBean> getOrderdetail() {
            return orderdetail;
        }

        public void setOrderdetail(List<OrderdetailBean> orderdetail) {
            this.orderdetail = orderdetail;
        }

        /**
         * Reads drivingOrderId only, so a value stored with setDrivingorderid is not visible here.
         */
        public String getDrivingOrderId() {
            return drivingOrderId;
        }

        public void setDrivingOrderId(String drivingOrderId) {
            this.drivingOrderId = drivingOrderId;
        }

        public String getLoadinfo() {
            return loadinfo;
        }

        public void setLoadinfo(String loadinfo) {
            this.loadinfo = loadinfo;
        }

        public String getCar_plate() {
            return car_plate;
        }

        public void setCar_plate(String car_plate) {
            this.car_plate = car_plate;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getMineral_species() {
            return mineral_species;
        }

        public void setMineral_species(String mineral_species) {
            this.mineral_species = mineral_species;
        }

        private String load_pic;
        /**
         * The net weight is kept as text, like unload_num, so numeric use requires parsing and
         * handling of null.
         */
        private String load_num;//实重
        public String getLoad_pic() {
            return load_pic;
        }

        public void setLoad_pic(String load_pic) {
            this.load_pic = load_pic;
        }

        public String getLoad_num() {
            return load_num;
        }

        public void setLoad_num(String load_num) {
            this.load_num = load_num;
        }

        public String getAllow_by_mine() {
            return allow_by_mine;
        }

        public void setAllow_by_mine(String allow_by_mine) {
            this.allow_by_mine = allow_by_mine;
        }

        public String getDriverid() {
            return driverid;
        }

        public void setDriverid(String driverid) {
            this.driverid = driverid;
        }
        /**
         * Latitude and longitude are kept as two separate strings. start_poi holds a start point
         * in one string, and nothing here keeps these values consistent with each other.
         */
        private String latitude;
        private String longitude;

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

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        /**
         * Returns the stored value whatever is_activity holds. This getter does not check that
         * flag itself.
         */
        public String getButie_total_trans() {
            return butie_total_trans;
        }

        public void setButie_total_trans(String butie_total_trans) {
            this.butie_total_trans = butie_total_trans;
        }

        public String getIs_user() {
            return is_user;
        }

        public void setIs_user(String is_user) {
            this.is_user = is_user;
        }

        /**
         * The boolean getter name repeats the "is" prefix of the field name is_activity.
         */
        public boolean isIs_activity() {
            return is_activity;
        }

        public void setIs_activity(boolean is_activity) {
            this.is_activity = is_activity;
        }

        /**
         * Like the outer classes, this one implements Serializable, so a DahuOrderBean whose
         * orderdetail holds items can be Java-serialized.
         */
        public static class OrderdetailBean implements Serializable {

            /**
             * mineral_species, car_plate, butie_total_trans and load_num also exist on the
             * enclosing record as separate fields. Values set on a line are not copied up, and
             * values on the record are not copied down.
             */
            private String mineral_species;//矿石品种
            private String mineral_species_id;//矿石品种id
            private String car_plate;//车牌号
            private String butie_total_trans;//（补贴运费

            private String order_xh;
            private String stonename;
            private String stone_weight_per_car;
            /**
             * truck_num, truck_now_num and remain_carNum are independent Strings. For example,
             * setting 10 and 4 does not make remain_carNum 6, since no code computes it.
             */
            private String truck_num;
            private String truck_type;
            private String truck_now_num;
            private String remain_carNum;
            /**
             * The prices and costs on a line are Strings, unlike mineprice and carprice on the
             * record, which are doubles. Mixing the two requires parsing these first.
             */
            private String price_each_mine;
            private String trans_cost;
            private String transprice_per_mine;
            private String driver_earned;
            private String load_num;//实重
            /**
             * This is a boxed Double, unlike the String money fields. It stays null when unset,
             * and unboxing that null into a double throws NullPointerException.
             */
            private Double trans_cost_last;
            private String reseller_id;
            /**
             * This flag is separate from the record's own is_activity, and the two can differ. It
             * starts as false.
             */
            private boolean is_activity;//是否为活动订单
            /**
             * car_detail is null until setCar_detail is called.
             */
            private List<CarOrderInfo> car_detail;
            /**
             * minecost is a String, while the record-level mineprice is a double.
             */
            private String minecost;//货主支付（矿石货款）,元/吨,

            public String getDriver_earned() {
                return driver_earned;
            }

            public void setDriver_earned(String driver_earned) {
                this.driver_earned = driver_earned;
            }

            public String getButie_total_trans() {
                return butie_total_trans;
            }

            public void setButie_total_trans(String butie_total_trans) {
                this.butie_total_trans = butie_total_trans;
            }

            /**
             * Can return null, so callers should check for null before unboxing.
             */
            public Double getTrans_cost_last() {
                return trans_cost_last;
            }

            public void setTrans_cost_last(Double trans_cost_last) {
                this.trans_cost_last = trans_cost_last;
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

            public String getMineral_species() {
                return mineral_species;
            }

            public void setMineral_species(String mineral_species) {
                this.mineral_species = mineral_species;
            }

            public boolean isIs_activity() {
                return is_activity;
            }

            public void setIs_activity(boolean is_activity) {
                this.is_activity = is_activity;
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

            public String getStone_weight_per_car() {
                return stone_weight_per_car;
            }

            public void setStone_weight_per_car(String stone_weight_per_car) {
                this.stone_weight_per_car = stone_weight_per_car;
            }

            public String getTruck_num() {
                return truck_num;
            }

            public void setTruck_num(String truck_num) {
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

            public String getTransprice_per_mine() {
                return transprice_per_mine;
            }

            public void setTransprice_per_mine(String transprice_per_mine) {
                this.transprice_per_mine = transprice_per_mine;
            }

            /**
             * Returns the stored list reference, or null if none was set.
             */
            public List<CarOrderInfo> getCar_detail() {
                return car_detail;
            }

            public void setCar_detail(List<CarOrderInfo> car_detail) {
                this.car_detail = car_detail;
            }

            public String getCar_plate() {
                return car_plate;
            }

            public void setCar_plate(String car_plate) {
                this.car_plate = car_plate;
            }

            public String getMinecost() {
                return minecost;
            }

            public void setMinecost(String minecost) {
                this.minecost = minecost;
            }

            /**
             * Reads the line's own load_num, not the enclosing record's.
             */
            public String getLoad_num() {
                return load_num;
            }

            public void setLoad_num(String load_num) {
                this.load_num = load_num;
            }
        }
    }
}
