/*
 * Holds a mine location as read-only strings; latitude and longitude are text, so they must be
 * parsed before any distance or map use.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class MineDetailData implements Serializable {
    private String latitude;
    private String longitude;
    private String name;
    private String address;
    private String id;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }
}
