/*
 * Mutable record of bmixname, address, id, latitude and longitude, all strings; every field has
 * both getter and setter, so code can build one itself as well as receive it parsed.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class BMixInfo implements Serializable {
    private String bmixname;
    private String address;
    /**
     * id is text, so compare records with equals, not ==.
     */
    private String id;
    private String latitude;
    private String longitude;

    public String getBmixname() {
        return bmixname;
    }

    public void setBmixname(String bmixname) {
        this.bmixname = bmixname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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
}
