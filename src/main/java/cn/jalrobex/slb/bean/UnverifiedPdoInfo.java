/*
 * Holds one record of ten String fields, among them places, vehicle number, truck type, species,
 * price, phone, mark and time, each behind a get/set pair with no logic. It is Serializable, and
 * because every field is a String, the object can be serialized as it stands.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class UnverifiedPdoInfo implements Serializable {
    /**
     * A plain String, and nothing here checks that it is unique.
     */
    private String id;
    private String start_poi;
    private String end_poi;
    private String car_num;
    private String truck_type;
    private String mineral_species;
    /**
     * Kept as text, so parsing and formatting are left to the reader, and null or empty values
     * pass through unchanged.
     */
    private String transprice_per_mine;
    private String phone;
    private String mark;
    /**
     * Also a String, so no time format is enforced here.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    public String getTransprice_per_mine() {
        return transprice_per_mine;
    }

    public void setTransprice_per_mine(String transprice_per_mine) {
        this.transprice_per_mine = transprice_per_mine;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
