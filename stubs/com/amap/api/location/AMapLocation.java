// Stand-in for the AMap location SDK: one location fix (or an error), written from this project's calls.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** The stand-in's error when no fix has been set for this run. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /** A fix at this point. */
    public static AMapLocation fix(double latitude, double longitude, String address) {
        // fix and error are factories of this stub only; with the AMap SDK locations come from
        // AMapLocationClient. A location built here keeps error code 0 and empty province, city
        // and codes.
        AMapLocation l = new AMapLocation("lbs");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAddress(address);
        return l;
    }

    /** A failed location with this code and reason. */
    public static AMapLocation error(int code, String info) {
        AMapLocation l = new AMapLocation("lbs");
        l.setErrorCode(code);
        l.setErrorInfo(info);
        return l;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province
                + "#city=" + city + "#cityCode=" + cityCode + "#adCode=" + adCode + "#address=" + address
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }

    @Override
    public String toString() {
        return toStr();
    }
}
