package cn.jalrobex.slb.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on shared storage (the upload screens hold the all-files permission).
 */
public class FileUtils {

    /**
     * Computed once at class load. The trailing "/" lets subfolder names be appended directly.
     */
    public static final String APP_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/slb/";
    /** Compressed videos are written here before they are uploaded. */
    public static final String VIDEO_FOLDER = APP_FOLDER + "video/";

    /** Makes the app folder and its video folder if missing. */
    public static void createApplicationFolder() {
        // mkdirs also creates the app folder. Its false result (already there, or failed) is
        // ignored.
        new File(VIDEO_FOLDER).mkdirs();
    }
}
