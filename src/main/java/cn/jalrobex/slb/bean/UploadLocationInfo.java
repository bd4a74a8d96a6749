/*
 * Holds a latitude and longitude as text, set only through the two-argument constructor, which
 * takes latitude first; swapping the arguments swaps the stored coordinates.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class UploadLocationInfo implements Serializable {
    private String latitude;
    private String longitude;

    public UploadLocationInfo() {
    }

    public UploadLocationInfo(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
