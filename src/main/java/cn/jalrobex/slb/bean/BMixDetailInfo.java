/*
 * Read-only record of String fields: id, name, address, phone, mark, image and images, message and
 * messageid, is_user and coordinates. No setters exist, so values arrive only by parsing
 * same-named JSON keys, and any key that is missing stays null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class BMixDetailInfo implements Serializable {
    private String id;
    private String name;
    private String address;
    private String image;
    private String message;
    private String messageid;
    private String mark;
    private String phone;
    /**
     * Coordinates are text and need parsing, with a null check, before numeric use.
     */
    private String latitude;
    private String longitude;
    private String images;
    private String is_user;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageid() {
        return messageid;
    }

    public String getMark() {
        return mark;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getImages() {
        return images;
    }

    public String getIs_user() {
        return is_user;
    }
}
