/*
 * A process-wide singleton holding the FileUploadConfiguration, created on the first getInstance
 * call; init keeps only the first non-null configuration, and both methods are synchronized.
 */
package com.jalrobex.common.downandupload.upload;

/**
 * 上传管理器，应用启动时以 {@link FileUploadConfiguration} 初始化一次
 */
public class FileUploadManager {
    private static FileUploadManager instance;
    private FileUploadConfiguration configuration;

    private FileUploadManager() {
    }

    public static synchronized FileUploadManager getInstance() {
        if (instance == null) {
            instance = new FileUploadManager();
        }
        return instance;
    }

    /**
     * 首次调用生效，之后的调用被忽略
     */
    public synchronized void init(FileUploadConfiguration configuration) {
        // Null is rejected with an exception even when a configuration is already set.
        if (configuration == null) {
            throw new IllegalArgumentException("FileUploadConfiguration can not be null");
        }
        if (this.configuration == null) {
            this.configuration = configuration;
        }
    }

    public FileUploadConfiguration getConfiguration() {
        // Returns null until init has been called.
        return configuration;
    }
}
