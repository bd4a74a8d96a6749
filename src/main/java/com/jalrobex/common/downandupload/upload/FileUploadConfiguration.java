/*
 * Immutable upload settings built through a builder that stores the application context when
 * available and a thread count defaulting to 3. The constructor is private, and build replaces a
 * zero or negative count with 1, so getThreadPoolSize is always at least 1.
 */
package com.jalrobex.common.downandupload.upload;

import android.content.Context;

/**
 * 上传配置：同时上传的线程数
 */
public class FileUploadConfiguration {
    private final Context context;
    private final int threadPoolSize;

    private FileUploadConfiguration(Builder builder) {
        this.context = builder.context;
        this.threadPoolSize = builder.threadPoolSize;
    }

    public Context getContext() {
        return context;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public static class Builder {
        private final Context context;
        private int threadPoolSize = 3;

        public Builder(Context context) {
            // Using the application context keeps a short-lived activity from being held by the
            // configuration.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setThreadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public FileUploadConfiguration build() {
            if (threadPoolSize <= 0) threadPoolSize = 1;
            return new FileUploadConfiguration(this);
        }
    }
}
