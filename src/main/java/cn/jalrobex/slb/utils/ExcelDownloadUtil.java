/*
 * Downloads a bill spreadsheet through DownloadManager, sending the cached user token as a request
 * header, and opens the file when done. downloadExcel registers a completion receiver, hands that
 * receiver to the listener and enqueues the request into the SD card's Download folder. The
 * receiver matches the stored downloadId and calls checkStatus, which reads the final status,
 * notifies the listener and, on success, launches a viewer. setContext, setDownloadUrl and
 * setFileName must be called before downloadExcel; the lister is optional.
 */
package cn.jalrobex.slb.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.jalrobex.slb.config.SLBAppCache;

import com.blankj.utilcode.util.SDCardUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.io.File;

public class ExcelDownloadUtil {
    private String downloadUrl;
    private DownloadManager downloadManager = null;
    /**
     * Zero until enqueue succeeds; checkStatus does nothing while it is zero.
     */
    private long downloadId;
    private Context context;
    private File file;
    /**
     * Absolute path of the destination file, used to build the FileProvider URI when opening it.
     */
    private String pathstr;
    /**
     * Reacts only to the broadcast whose id equals downloadId.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadId == intent.getLongExtra (
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                checkStatus();
            }
        }
    };
    private ExcelDownloadlister lister = null;
    private String fileName;

    public void downloadExcel(){
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered before enqueue, so the receiver already exists when the completion broadcast
        // arrives.
        context.registerReceiver(receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        if(lister!=null){
            // The listener receives the registered receiver; this class never unregisters it.
            lister.getReceiver(receiver);
        }


        Logger.d("downloadUrl="+downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request (
                Uri.parse(downloadUrl));

        //添加Token
       request.addRequestHeader("utoken", SLBAppCache.getInstance().getUToken());

        request.setTitle("下载账单");
        request.setDescription("正在下载...");
        // Idle and charging constraints exist only from Android 7.0 (N); both are turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverRoaming(true);
        request.setMimeType("application/excel");
        request.setVisibleInDownloadsUi(false);
        // The destination is Download/fileName under the SD card path; the File is kept in file
        // and its path in pathstr.
        request.setDestinationUri(Uri.fromFile(file = new File(SDCardUtils.getSDCardPathByEnvironment() + "/Download/",fileName)));
        pathstr = file.getAbsolutePath();
        ToastUitl.showLong("开始下载中");
        if(downloadManager != null){
            // If the system service is unavailable, nothing is enqueued and downloadId stays 0.
            downloadId =  downloadManager.enqueue(request);


        }
    }


    private void checkStatus() {

        if (downloadId == 0)
            return;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
            c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    ToastUitl.showLong("下载成功,文件已保存在Download目录下");
                    if(lister!=null){
                        lister.success();
                    }

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory("android.intent.category.DEFAULT");
                        // 在新任务中打开文件
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            File apkFile = new File(pathstr);
                            Uri uri = FileProvider.getUriForFile(
                                    context,
                                    context.getPackageName() + ".fileprovider",
                                    apkFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                        } else {
                            // Older versions open the same file by a plain file URI.
                            intent.setDataAndType(Uri.fromFile(new File(SDCardUtils.getSDCardPathByEnvironment() + "/Download/",fileName)), "application/vnd.ms-excel");
                        }
                        // Any error here, such as no app able to open the spreadsheet type, is
                        // caught after the success toast and listener call.
                        context.startActivity(intent);
                        c.close();
                    }catch (Exception e){
                        e.fillInStackTrace();
                    }


                    break;
                case DownloadManager.STATUS_FAILED:
                    ToastUitl.showLong("下载失败");
                    if(lister!=null){
                        lister.failure();
                    }
                    c.close();
                    break;
            }
        }

    }
    /**
     * Returns a fresh instance; each setter returns it for chaining.
     */
    public static ExcelDownloadUtil builder() {
        return new ExcelDownloadUtil();
    }
    public ExcelDownloadUtil setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }
    public ExcelDownloadUtil setContext(Context context) {
        this.context = context;
              return this;
    }

    /**
     * Callback for the download outcome; getReceiver is called once per downloadExcel with the
     * registered receiver.
     */
    public interface ExcelDownloadlister {
        void success();

        void failure();
        void getReceiver(BroadcastReceiver receiver);

    }

    public ExcelDownloadUtil setLister(ExcelDownloadlister mlister) {
        this.lister = mlister;
        return this;

    }

    public ExcelDownloadUtil setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
