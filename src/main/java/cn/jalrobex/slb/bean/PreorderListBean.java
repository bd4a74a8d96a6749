/*
 * Holds the summary of one preorder for a list, as ten text fields with plain getters and setters
 * and no logic. The same places, times, prices and truck type also appear in PreorderOrderBean,
 * but there the id is an int rather than a string, so code that moves data between the two must
 * convert it.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

//预单列表信息的实体类
public class PreorderListBean implements Serializable{

    private String id;
    private String start_place;
    private String end_place;
    /**
     * The start and end times are strings, so ordering or comparing them depends on the format the
     * caller supplies.
     */
    private String start_uptime;
    private String start_endtime;
    private String mark;
    /**
     * Both prices are kept as text with no numeric check.
     */
    private String transprice_up;
    private String transprice_end;
    private String truck_type;
    //预单吨数
    private String preorder_ton;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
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
     * The tonnage is a string here, and also in PreorderOrderBean.
     */
    public String getPreorder_ton() {
        return preorder_ton;
    }

    public void setPreorder_ton(String preorder_ton) {
        this.preorder_ton = preorder_ton;
    }
}
