/*
 * Holds a mine record used across several replies: location, contact and display text, nested
 * lists of specs, price forms and reseller entries, and business licence data. Three public
 * fields, hasSelect, is_able and distance, sit outside the getters so callers read and write them
 * directly, and id, latitude, longitude, address, name and mineid also have setters; the remaining
 * fields are read-only.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /slb.php, /api/Driverpreorder/mineList, /api/Coupon/getMineField and others. */
public class Miner implements Serializable {
    /**
     * Starts false; nothing here sets it, so selection state comes only from callers.
     */
    public boolean hasSelect;
    /**
     * A string here, unlike the int is_able in InvoiceOrderList, so comparisons must use text.
     */
    public String is_able;
    /**
     * Public int defaulting to 0, so an unset distance cannot be told apart from zero.
     */
    public int distance;
    private String id;
    /**
     * Coordinates kept as text; setLatitude and setLongitude store any string without checking
     * that it parses as a number.
     */
    private String latitude;
    private String longitude;
    private String address;
    private String name;
    private String mineid;
    /**
     * The list fields mineral_spec, form, reseller_info and mine_business_license are null when
     * absent, and their getters return the list objects themselves.
     */
    private List<MineralSpecInfo> mineral_spec;
    private String image;
    private String mark;
    private String phone;
    private String field_quotation;
    private String message;
    private String messageid;
    private String images;
    private String inspection_report;
    private List<StonePriceInfo> form;
    private String is_del;
    private String mineral_species;
    /**
     * The int fields discount and mine_most read 0 when absent.
     */
    private int discount;
    private List<MinerResellerInfo> reseller_info;
    private String daily_production;
    private String mine_business_verify;
    private List<String> mine_business_license;
    private String is_user;
    private int mine_most;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMineid() {
        return mineid;
    }

    public void setMineid(String mineid) {
        this.mineid = mineid;
    }

    public List<MineralSpecInfo> getMineral_spec() {
        return mineral_spec;
    }

    public String getImage() {
        return image;
    }

    public String getMark() {
        return mark;
    }

    public String getPhone() {
        return phone;
    }

    public String getField_quotation() {
        return field_quotation;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageid() {
        return messageid;
    }

    public String getImages() {
        return images;
    }

    public String getInspection_report() {
        return inspection_report;
    }

    public List<StonePriceInfo> getForm() {
        return form;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getMineral_species() {
        return mineral_species;
    }

    public int getDiscount() {
        return discount;
    }

    public List<MinerResellerInfo> getReseller_info() {
        return reseller_info;
    }

    public String getDaily_production() {
        return daily_production;
    }

    public String getMine_business_verify() {
        return mine_business_verify;
    }

    public List<String> getMine_business_license() {
        return mine_business_license;
    }

    public String getIs_user() {
        return is_user;
    }

    public int getMine_most() {
        return mine_most;
    }
}
