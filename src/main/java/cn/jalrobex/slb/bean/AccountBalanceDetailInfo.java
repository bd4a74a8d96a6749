/*
 * Carries one account-balance entry as serializable fields: order identifiers, several status
 * codes, amount, time, description and an optional refund detail. Getters and setters pass values
 * through with no checks. Some codes are read together: the meaning of transfer_type depends on
 * order_status, and related_type tells what kind of number related holds.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class AccountBalanceDetailInfo implements Serializable {
    private String orderxh;  //订单编号
    /**
     * The documented ranges are numeric but the field is text, so range checks need parsing first;
     * comparing the strings puts "999" after "1000".
     */
    private String order_status;  //1完成订单  2 异常订单  3转移支付 100未知 小于1000取消订单 大于1000的转移支付类型
    private String orderno;  //订单编号
    private String status;  //此条订单因异常产生的状态 0 正常  1退款  2赔付  3转运
    private String user_placed;  //1黄金 2白金  4钻石
    private String mark; //描述
    private String time;  //时间
    /**
     * Kept as text, so the received formatting is preserved and any arithmetic needs parsing
     * first.
     */
    private String amount; //金额
    private String related; //关联的订单号
    private String related_type; //关联订单状态 0未未确认 1进行中 2关闭中 3已关闭 4 已完成 9 运单编号 10 订单编号，
    /**
     * Defaults to 0 when absent, which matches none of the listed values.
     */
    private int transfer_type; //订单的状态，当订单状态为4时 2.调度调款 3详情调款，当订单状态为1时，1.模板 2正常
    /**
     * related_orders, jump_type, pa_download and inst_type default to 0 when unset, so a missing
     * value cannot be told apart from an explicit 0.
     */
    private int related_orders;
    private int jump_type;
    /**
     * Null unless set; its nested type is Serializable, so it is written with this object.
     */
    private RefundDetailData refund_detail;
    private boolean is_linker;
    private int pa_download;
    private int inst_type;
    private String pay_method;

    public int getInst_type() {
        return inst_type;
    }

    public void setInst_type(int inst_type) {
        this.inst_type = inst_type;
    }

    public int getPa_download() {
        return pa_download;
    }

    public void setPa_download(int pa_download) {
        this.pa_download = pa_download;
    }

    public int getRelated_orders() {
        return related_orders;
    }

    public void setRelated_orders(int related_orders) {
        this.related_orders = related_orders;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public RefundDetailData getRefund_detail() {
        return refund_detail;
    }

    public void setRefund_detail(RefundDetailData refund_detail) {
        this.refund_detail = refund_detail;
    }

    /**
     * The getter is "is" plus the full field name, so JavaBeans introspection reports the property
     * as is_linker.
     */
    public boolean isIs_linker() {
        return is_linker;
    }

    public void setIs_linker(boolean is_linker) {
        this.is_linker = is_linker;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_placed() {
        return user_placed;
    }

    public void setUser_placed(String user_placed) {
        this.user_placed = user_placed;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(int transfer_type) {
        this.transfer_type = transfer_type;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRelated() {
        return related;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public String getRelated_type() {
        return related_type;
    }

    public void setRelated_type(String related_type) {
        this.related_type = related_type;
    }

    /**
     * Static nested and serializable; all four fields are strings that stay null until set.
     */
    public static class RefundDetailData implements Serializable{
        private String id;
        private String title;
        private String time;
        private String mark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
