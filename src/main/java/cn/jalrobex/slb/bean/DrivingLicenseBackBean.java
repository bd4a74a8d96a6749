/*
 * Holds the text fields read from one document page, plus an int id, as private fields with one
 * getter and setter each and no logic. The @SerializedName on inspection_record shows Gson fills
 * the object. Every other field is matched by its exact Java name, so those names are also the
 * JSON keys.
 */
package cn.jalrobex.slb.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 驾驶证页面信息
 */
public class DrivingLicenseBackBean implements Serializable {
    /**
     * This is an int, so a response without this key leaves it 0 rather than null, and 0 then
     * can't be told apart from a real id of 0.
     */
    private int insert_id;
    private String approved_people;//核定载人
    private String approved_loaded;//核定载质量
    /**
     * Gson matches this field by its exact spelling, three p's included. Any rename, even by one
     * letter, changes the key Gson looks for and leaves the field null.
     */
    private String appproved_passenger_capacity;
    private String energy_type;//能源类型
    private String record_no;
    /**
     * The weights and the size arrive as strings. Any arithmetic on them needs parsing by the
     * caller, which must handle null and non-numeric text.
     */
    private String all_weight;//整备质量
    /**
     * The annotation maps the capitalized key to this lowercase field. The annotation text, not
     * the field name, decides the key, so the field can be renamed but the annotation must keep
     * matching the payload.
     */
    @SerializedName("Inspection_record")
    private String inspection_record;//检验记录
    private String overall_size;//外部尺寸
    private String car_plate;//车牌号
    private String trail_weight;//总质量
    private String addition_weight;//准牵引总质量
    private String barcode_number;//识别结果

    public int getInsert_id() {
        return insert_id;
    }

    public void setInsert_id(int insert_id) {
        this.insert_id = insert_id;
    }

    public String getApproved_people() {
        return approved_people;
    }

    public void setApproved_people(String approved_people) {
        this.approved_people = approved_people;
    }

    public String getApproved_loaded() {
        return approved_loaded;
    }

    public void setApproved_loaded(String approved_loaded) {
        this.approved_loaded = approved_loaded;
    }

    public String getAppproved_passenger_capacity() {
        return appproved_passenger_capacity;
    }

    public void setAppproved_passenger_capacity(String appproved_passenger_capacity) {
        this.appproved_passenger_capacity = appproved_passenger_capacity;
    }

    public String getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(String energy_type) {
        this.energy_type = energy_type;
    }

    public String getRecord_no() {
        return record_no;
    }

    public void setRecord_no(String record_no) {
        this.record_no = record_no;
    }

    public String getAll_weight() {
        return all_weight;
    }

    public void setAll_weight(String all_weight) {
        this.all_weight = all_weight;
    }

    public String getInspection_record() {
        return inspection_record;
    }

    public void setInspection_record(String inspection_record) {
        this.inspection_record = inspection_record;
    }

    public String getOverall_size() {
        return overall_size;
    }

    public void setOverall_size(String overall_size) {
        this.overall_size = overall_size;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    public String getTrail_weight() {
        return trail_weight;
    }

    public void setTrail_weight(String trail_weight) {
        this.trail_weight = trail_weight;
    }

    public String getAddition_weight() {
        return addition_weight;
    }

    public void setAddition_weight(String addition_weight) {
        this.addition_weight = addition_weight;
    }

    public String getBarcode_number() {
        return barcode_number;
    }

    public void setBarcode_number(String barcode_number) {
        this.barcode_number = barcode_number;
    }
}
