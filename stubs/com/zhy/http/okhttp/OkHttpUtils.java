// Stand-in for the okhttputils library: holds the app-wide OkHttpClient, written from this project's calls.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient client) {
        this.okHttpClient = client == null ? new OkHttpClient() : client;
    }

    /** Sets the client all later requests go through; only the first call takes effect. */
    public static OkHttpUtils initClient(OkHttpClient client) {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(client);
                }
            }
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
