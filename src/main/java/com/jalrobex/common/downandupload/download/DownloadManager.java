/*
 * A lazily created, process-wide singleton that holds a DownloadConfiguration; getInstance and
 * init are synchronized so concurrent first calls share one instance and one configuration.
 */
package com.jalrobex.common.downandupload.download;

import android.content.Context;

/**
 * 下载管理器，应用启动时以 {@link DownloadConfiguration} 初始化一次
 */
public class DownloadManager {
    private static DownloadManager instance;
    private DownloadConfiguration configuration;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 首次调用生效，之后的调用被忽略
     */
    public synchronized void init(DownloadConfiguration configuration) {
        // A null configuration is rejected even after one has been set.
        if (configuration == null) {
            throw new IllegalArgumentException("DownloadConfiguration can not be null");
        }
        if (this.configuration == null) {
            this.configuration = configuration;
        }
    }

    public DownloadConfiguration getConfiguration() {
        // Returns null until init has been called.
        return configuration;
    }
}
