// Stand-in for the AMap search SDK: search result codes, written from this project's calls.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The stand-in's answer when the run or test gave the search no data. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1802;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
