/*
 * Holds three text values, the start and end places plus transprice_per_mine, behind plain
 * accessors. Unlike most of the beans here, it does not implement Serializable.
 */
package cn.jalrobex.slb.bean;

public class ShareOrderInfo {
    private String start_poi;   //起始地
    private String end_poi;    //目的地
    /**
     * A String, so any price format passes through without being parsed.
     */
    private String transprice_per_mine;

    public String getStart_poi() {
        return start_poi;
    }

    public void setStart_poi(String start_poi) {
        this.start_poi = start_poi;
    }

    public String getEnd_poi() {
        return end_poi;
    }

    public void setEnd_poi(String end_poi) {
        this.end_poi = end_poi;
    }

    public String getTransprice_per_mine() {
        return transprice_per_mine;
    }

    public void setTransprice_per_mine(String transprice_per_mine) {
        this.transprice_per_mine = transprice_per_mine;
    }
}
