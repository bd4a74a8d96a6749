/*
 * Holds the response for an added driver record: a numeric insert_id plus name, license number and
 * two record strings. Each has a getter and setter that pass values through unchanged.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class AddDriverBusinessResponse implements Serializable {
    /**
     * Defaults to 0 when unset, so a missing id reads as 0.
     */
    private int insert_id;
    private String name;
    /**
     * The license number and record strings are kept exactly as received; nothing here checks
     * their format.
     */
    private String driver_license_no;
    private String license_record;
    private String record;

    public int getInsert_id() {
        return insert_id;
    }

    public void setInsert_id(int insert_id) {
        this.insert_id = insert_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriver_license_no() {
        return driver_license_no;
    }

    public void setDriver_license_no(String driver_license_no) {
        this.driver_license_no = driver_license_no;
    }

    public String getLicense_record() {
        return license_record;
    }

    public void setLicense_record(String license_record) {
        this.license_record = license_record;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
