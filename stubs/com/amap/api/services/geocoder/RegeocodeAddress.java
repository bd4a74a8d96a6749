// Stand-in for the AMap search SDK: the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String adCode;

    public RegeocodeAddress(String formatAddress, String province, String city, String adCode) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
