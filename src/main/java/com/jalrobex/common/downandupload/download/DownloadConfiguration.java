/*
 * Immutable download settings assembled by a builder: the application context, the save directory
 * and a thread count. build fills in defaults before copying the builder's fields. It prefers the
 * app's external download directory and falls back to an internal one. It also corrects a
 * non-positive thread count to 1.
 */
package com.jalrobex.common.downandupload.download;

import android.content.Context;

import java.io.File;

/**
 * 下载配置：保存目录与同时下载的线程数
 */
public class DownloadConfiguration {
    private final Context context;
    private final File saveDir;
    private final int threadPoolSize;

    private DownloadConfiguration(Builder builder) {
        this.context = builder.context;
        this.saveDir = builder.saveDir;
        this.threadPoolSize = builder.threadPoolSize;
    }

    public Context getContext() {
        return context;
    }

    public File getSaveDir() {
        return saveDir;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public static class Builder {
        private final Context context;
        private File saveDir;
        /**
         * The default of 3 applies when setThreadPoolSize is never called.
         */
        private int threadPoolSize = 3;

        public Builder(Context context) {
            // Holds the application context when there is one, so the configuration does not keep
            // an activity alive.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setSaveDir(File saveDir) {
            this.saveDir = saveDir;
            return this;
        }

        public Builder setThreadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public DownloadConfiguration build() {
            if (saveDir == null) {
                // getExternalFilesDir returns null when external storage is unavailable, which is
                // why the internal files directory is the fallback.
                File ext = context.getExternalFilesDir("download");
                saveDir = ext != null ? ext : new File(context.getFilesDir(), "download");
            }
            if (threadPoolSize <= 0) threadPoolSize = 1;
            return new DownloadConfiguration(this);
        }
    }
}
