/*
 * Holds one coupon record as plain fields: prices, limits and dates stay strings, while counts and
 * flags are ints. Only coupon_price, through its setter, and the public hasSelect flag can be
 * changed after the object is filled.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Coupon/couponlist, /api/Coupon/hasAnyCoupons. */
public class CouponListInfo implements Serializable {
    /**
     * Public and outside the getter scheme, so callers read and write it directly; nothing in this
     * class sets it, so it starts false.
     */
    public boolean hasSelect;
    private int id;
    private String coupon_price;
    private String dec_per_ton;
    private int coupon_count;
    private int is_new;
    private String dec_max;
    private String ton_limit;
    private String coupon_name;
    private String dead_line;
    private int dead_day;
    private String valid_time_start;
    private int status;
    private String marks;
    private int is_vip;

    public int getId() {
        return id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    /**
     * The only setter here, letting callers replace the price text after the record is loaded; it
     * stores any string, including null.
     */
    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getDec_per_ton() {
        return dec_per_ton;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getDec_max() {
        return dec_max;
    }

    public String getTon_limit() {
        return ton_limit;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getDead_line() {
        return dead_line;
    }

    public int getDead_day() {
        return dead_day;
    }

    public String getValid_time_start() {
        return valid_time_start;
    }

    public int getStatus() {
        return status;
    }

    public String getMarks() {
        return marks;
    }

    public int getIs_vip() {
        return is_vip;
    }
}
