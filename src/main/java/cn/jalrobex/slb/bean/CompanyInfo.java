/*
 * Read-only record of company_name, contact_name, phone, prov, city, area and address, with
 * coordinates as doubles; no setters exist, so only parsing fills it.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class CompanyInfo implements Serializable {
    private String company_name;
    private String contact_name;
    private String phone;
    private String prov;
    private String city;
    private String area;
    private String address;
    /**
     * Unlike the string coordinates of other beans these are doubles: a missing key leaves 0.0,
     * which reads like a real coordinate, so absence cannot be told apart.
     */
    private double longitude;
    private double latitude;

    public String getCompany_name() {
        return company_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProv() {
        return prov;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
