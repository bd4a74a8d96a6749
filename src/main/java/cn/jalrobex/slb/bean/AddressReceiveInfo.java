/*
 * Holds name and phone, address text with latitude and longitude, unloadinfo, an is_default flag,
 * bmixid and bmixname. Every field but bmixname has a setter, so code can fill or change a record
 * in place, while bmixname comes only from parsing.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/receiveinfo/info_list, /api/receiveinfo/orderinfo_list. */
public class AddressReceiveInfo implements Serializable {
    private String bmixid;
    /**
     * Coordinates are strings; numeric use needs parsing with a check for null or empty text.
     */
    private String latitude;
    private String longitude;
    private String address;
    /**
     * id and is_default are primitives: a missing key leaves 0, and a record built in code starts
     * at 0 for both until set.
     */
    private int id;
    private String name;
    private String phone;
    private int is_default;
    private String unloadinfo;
    private String bmixname;

    public String getBmixid() {
        return bmixid;
    }

    public void setBmixid(String bmixid) {
        this.bmixid = bmixid;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getUnloadinfo() {
        return unloadinfo;
    }

    public void setUnloadinfo(String unloadinfo) {
        this.unloadinfo = unloadinfo;
    }

    public String getBmixname() {
        return bmixname;
    }
}
