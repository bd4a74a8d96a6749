// Stand-in for the AMap location SDK: a geofence and its creation result codes, written from this project's calls.
package com.amap.api.fence;

public class GeoFence {
    public static final int ADDGEOFENCE_SUCCESS = 0;

    private String fenceId;
    private String customId;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
