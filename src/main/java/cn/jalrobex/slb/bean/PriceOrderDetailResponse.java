/*
 * Models a full order detail with top-level order, mine, price, payment and status fields, plus
 * three lists of nested entries. Each OrderDetail carries its own car_detail list of CarDetail
 * entries, separate from the top-level car_detail list. mine_detail holds MineDetailData entries
 * with coordinates. Every field is read-only through getters, and lists come back as the stored
 * references, so changes made through them alter this object. Most quantities, prices and
 * coordinates are text, while several flags and counters are ints that read 0 when never set.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /slb.php. */
public class PriceOrderDetailResponse implements Serializable {
    private String mineral_species;
    /**
     * Tonnage values here (ton_num, remain_ton, ton_now_num, loaded_num, unloaded_num) are all
     * text, so summing or comparing them needs parsing first; a null means no value was set.
     */
    private String ton_num;
    private String remain_ton;
    /**
     * Latitude and longitude are separate strings; both must be parsed and kept paired in this
     * order when building a position.
     */
    private String bmix_lat;
    private String bmix_log;
    private String address;
    private String minename;
    private String name;
    private String price_per_mine;
    private String orderno;
    /**
     * fixed_trace is an int here but a String in UserInfo, so comparing the two needs a
     * conversion.
     */
    private int fixed_trace;
    private String need_repay;
    private String stop_status;
    private String ordertime;
    /**
     * inst_type, is_video, checker_cancel, user_placed, driver_commentid and pay_car_status are
     * ints that read 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int inst_type;
    private String phone;
    private String unloadinfo;
    private int is_video;
    private String truck_type;
    /**
     * Money values (total_price, unloaded_price, real_paid, pre_paid, amount_return,
     * price_per_mine, old_price, butie_per_trans) are text; any total or difference must be
     * computed after parsing, and parsing null or an empty string throws.
     */
    private String total_price;
    private String unloaded_num;
    private String unloaded_price;
    private String real_paid;
    private String pre_paid;
    private String amount_return;
    private String coststatus;
    private String orderendtime;
    private int checker_cancel;
    private String end_way;
    /**
     * Nested invoice object that is null when never set, so callers check it before reading its
     * members.
     */
    private InvoiceTypeInfo invoice;
    private String marks;
    private String bangdan_info;
    /**
     * An int, so reading 0 may mean either nothing left or no value set.
     */
    private int countdown;
    private String audit_time;
    private int user_placed;
    private String deadline;
    private String pay_time;
    private String ton_now_num;
    /**
     * The car_detail list inside each OrderDetail is a separate field from the top-level
     * car_detail, so changing one list does not change the other.
     */
    private List<PriceOrderDetailResponse.OrderDetail> orderdetail;
    private String orderxh;
    private int driver_commentid;
    private String truck_num;
    /**
     * Text, and each OrderDetail holds its own order_status; the two are separate values.
     */
    private String order_status;
    private int pay_car_status;
    private String is_user;
    private String butie_per_trans;
    private String old_price;
    private List<PriceOrderDetailResponse.MineDetailData> mine_detail;
    private List<PriceOrderDetailResponse.CarDetail> car_detail;
    /**
     * mineid and bmixid are text ids while receiveinfo_id is an int, so ids in this class do not
     * share one type.
     */
    private String mineid;
    private String bmixid;
    private int receiveinfo_id;
    private String loaded_num;

    public String getMineral_species() {
        return mineral_species;
    }

    public String getTon_num() {
        return ton_num;
    }

    public String getRemain_ton() {
        return remain_ton;
    }

    public String getBmix_lat() {
        return bmix_lat;
    }

    public String getBmix_log() {
        return bmix_log;
    }

    public String getAddress() {
        return address;
    }

    public String getMinename() {
        return minename;
    }

    public String getName() {
        return name;
    }

    public String getPrice_per_mine() {
        return price_per_mine;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getFixed_trace() {
        return fixed_trace;
    }

    public String getNeed_repay() {
        return need_repay;
    }

    public String getStop_status() {
        return stop_status;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public int getInst_type() {
        return inst_type;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnloadinfo() {
        return unloadinfo;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getUnloaded_num() {
        return unloaded_num;
    }

    public String getUnloaded_price() {
        return unloaded_price;
    }

    public String getReal_paid() {
        return real_paid;
    }

    public String getPre_paid() {
        return pre_paid;
    }

    public String getAmount_return() {
        return amount_return;
    }

    public String getCoststatus() {
        return coststatus;
    }

    public String getOrderendtime() {
        return orderendtime;
    }

    public int getChecker_cancel() {
        return checker_cancel;
    }

    public String getEnd_way() {
        return end_way;
    }

    public InvoiceTypeInfo getInvoice() {
        return invoice;
    }

    public String getMarks() {
        return marks;
    }

    public String getBangdan_info() {
        return bangdan_info;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public int getUser_placed() {
        return user_placed;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getTon_now_num() {
        return ton_now_num;
    }

    public List<PriceOrderDetailResponse.OrderDetail> getOrderdetail() {
        return orderdetail;
    }

    public String getOrderxh() {
        return orderxh;
    }

    public int getDriver_commentid() {
        return driver_commentid;
    }

    public String getTruck_num() {
        return truck_num;
    }

    public String getOrder_status() {
        return order_status;
    }

    public int getPay_car_status() {
        return pay_car_status;
    }

    public String getIs_user() {
        return is_user;
    }

    public String getButie_per_trans() {
        return butie_per_trans;
    }

    public String getOld_price() {
        return old_price;
    }

    public List<PriceOrderDetailResponse.MineDetailData> getMine_detail() {
        return mine_detail;
    }

    public List<PriceOrderDetailResponse.CarDetail> getCar_detail() {
        return car_detail;
    }

    public String getMineid() {
        return mineid;
    }

    public String getBmixid() {
        return bmixid;
    }

    public int getReceiveinfo_id() {
        return receiveinfo_id;
    }

    public String getLoaded_num() {
        return loaded_num;
    }

    /**
     * One vehicle's load and unload record: load_status and unload_status are int codes that read
     * 0 when never set, the load and unload amounts are text, and pictures, video and failure
     * reasons are strings. Static, so entries can be created without an enclosing
     * PriceOrderDetailResponse.
     */
    public static class CarDetail implements Serializable {
        private String car_plate;
        private int unload_status;
        private String unload_num;
        private String unload_pic;
        private String unload_video;
        private String fail_reason;
        private String drivingorderid;
        private int load_status;
        private String load_num;
        private String load_pic;
        private String fail_load_reason;
        private String driverid;
        private String car_plate_info;
        private String driverinfo;
        private String status;

        public String getCar_plate() {
            return car_plate;
        }

        public int getUnload_status() {
            return unload_status;
        }

        public String getUnload_num() {
            return unload_num;
        }

        public String getUnload_pic() {
            return unload_pic;
        }

        public String getUnload_video() {
            return unload_video;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public String getDrivingorderid() {
            return drivingorderid;
        }

        public int getLoad_status() {
            return load_status;
        }

        public String getLoad_num() {
            return load_num;
        }

        public String getLoad_pic() {
            return load_pic;
        }

        public String getFail_load_reason() {
            return fail_load_reason;
        }

        public String getDriverid() {
            return driverid;
        }

        public String getCar_plate_info() {
            return car_plate_info;
        }

        public String getDriverinfo() {
            return driverinfo;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One receiver's share of the order, with its final and ordered tonnage as text, its status,
     * and its own list of CarDetail entries returned by reference.
     */
    public static class OrderDetail implements Serializable {
        private String final_ton;
        private String receiver;
        private List<PriceOrderDetailResponse.CarDetail> car_detail;
        private String ton_num;
        private String order_status;

        public String getFinal_ton() {
            return final_ton;
        }

        public String getReceiver() {
            return receiver;
        }

        public List<PriceOrderDetailResponse.CarDetail> getCar_detail() {
            return car_detail;
        }

        public String getTon_num() {
            return ton_num;
        }

        public String getOrder_status() {
            return order_status;
        }
    }

    /**
     * A mine's name, address, id and coordinates, all text; latitude and longitude must be parsed
     * together before use as a position.
     */
    public static class MineDetailData implements Serializable {
        private String name;
        private String latitude;
        private String longitude;
        private String address;
        private String id;

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }
    }
}
