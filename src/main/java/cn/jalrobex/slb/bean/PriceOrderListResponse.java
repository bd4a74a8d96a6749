/*
 * Serializable response made of five public int counters and a list of OrderListBean rows, each
 * row a flat set of order fields with plain accessors. Nothing here computes or validates
 * anything. The counters are stored apart from the list, so no code here keeps them equal to the
 * number of rows of any kind.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class PriceOrderListResponse implements Serializable {
    /**
     * Public counters that default to 0 when never assigned, so a zero may be either a real count
     * or a value that was never set.
     */
    public int dzf;
    public int shz;
    public int jxz;
    public int ywz;

    /**
     * qb is another independent int; no code here sums the other four into it.
     */
    public int qb;

    /**
     * Returns the stored list itself, or null until it is set, so a caller that edits the result
     * edits this response.
     */
    public List<OrderListBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderListBean> orderlist) {
        this.orderlist = orderlist;
    }

    private List<OrderListBean> orderlist;

    /**
     * Row type of orderlist. It implements Serializable, like the outer class.
     */
    public static class OrderListBean implements Serializable {
        private String need_repay;
        private String orderno;
        private String butie_total_trans;
        private String name;
        private String ordertime;
        private String coststatus;
        private String order_status;
        private String total_price;
        /**
         * int and boolean fields in a row default to 0 and false, so a row with nothing assigned
         * still reports those values rather than null.
         */
        private int fixed_trace;
        private boolean is_activity;
        private String final_price;
        private String fail_msg;
        private String orderxh;
        /**
         * int defaulting to 0 until setDriver_commentid is called.
         */
        private int driver_commentid;

        public int getDriver_ordertype() {
            return driver_ordertype;
        }

        public void setDriver_ordertype(int driver_ordertype) {
            this.driver_ordertype = driver_ordertype;
        }

        /**
         * drivingOrderId and drivingorderid are two distinct fields whose names differ only in
         * case, each with its own accessors. Reading one after writing only the other returns
         * null.
         */
        public String getDrivingOrderId() {
            return drivingOrderId;
        }

        public void setDrivingOrderId(String drivingOrderId) {
            this.drivingOrderId = drivingOrderId;
        }

        /**
         * Both fields are declared after their accessors; driver_ordertype is an int defaulting to
         * 0.
         */
        private int driver_ordertype;
        private String drivingOrderId;

        public String getDrivingorderid() {
            return drivingorderid;
        }

        public void setDrivingorderid(String drivingorderid) {
            this.drivingorderid = drivingorderid;
        }

        private String drivingorderid;
        public int getFixed_trace() {
            return fixed_trace;
        }

        public void setFixed_trace(int fixed_trace) {
            this.fixed_trace = fixed_trace;
        }

        public boolean isIs_activity() {
            return is_activity;
        }

        public void setIs_activity(boolean is_activity) {
            this.is_activity = is_activity;
        }

        public String getButie_total_trans() {
            return butie_total_trans;
        }

        public void setButie_total_trans(String butie_total_trans) {
            this.butie_total_trans = butie_total_trans;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public int getDriver_commentid() {
            return driver_commentid;
        }

        public void setDriver_commentid(int driver_commentid) {
            this.driver_commentid = driver_commentid;
        }

        public String getFail_msg() {
            return fail_msg;
        }

        public void setFail_msg(String fail_msg) {
            this.fail_msg = fail_msg;
        }

        public String getOrderxh() {
            return orderxh;
        }

        public void setOrderxh(String orderxh) {
            this.orderxh = orderxh;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }
        public String getNeed_repay() {
            return need_repay;
        }

        public void setNeed_repay(String need_repay) {
            this.need_repay = need_repay;
        }
        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getCoststatus() {
            return coststatus;
        }

        public void setCoststatus(String coststatus) {
            this.coststatus = coststatus;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

    }
}
