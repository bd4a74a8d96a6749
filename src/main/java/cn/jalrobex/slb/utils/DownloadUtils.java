/*
 * Downloads a file through the system DownloadManager into a public folder and reports the result
 * to a listener. Callers chain setContext, setUrl, setFileName, setLister and isVideo, then call
 * download, which enqueues the request and registers a completion receiver on the Activity. When
 * the matching download finishes, refreshAlbum has the media scanner index the file, and then the
 * listener gets its content URI.
 */
package cn.jalrobex.slb.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 文件下载工具类
 */
public class DownloadUtils {
    private String url = "";
    /**
     * Default public folder for the saved file. download replaces it with Downloads on Android 10
     * (Q) and later, and refreshAlbum's path is built from the same value.
     */
    private String FILE_URI = Environment.DIRECTORY_DCIM + "/" + "Camera";
    private IDownloadlister lister = null;
    private String fileName = "";
    private Context context;
    private boolean isVideo;
    private MediaScannerConnection mMediaScanner;

    public void download() {

        IntentFilter mCompleteIntentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FILE_URI = Environment.DIRECTORY_DOWNLOADS;
        } else {
            request.setVisibleInDownloadsUi(true);
        }

        // Saves fileName under the chosen folder of shared external storage.
        request.setDestinationInExternalPublicDir(FILE_URI, fileName);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        try {
            // Final so the receiver can match completion broadcasts against this download's id.
            final long id = downloadManager.enqueue(request);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Completion broadcasts for other downloads are ignored by comparing ids.
                    long downId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downId == id) {
                        Uri downloadUri = downloadManager.getUriForDownloadedFile(downId);
                        // A null URI means the download did not succeed, so the listener gets
                        // failure.
                        if (downloadUri == null) {
                            lister.failure();
                            return;
                        }
                        //(刷新相册)
                        refreshAlbum(new File(Environment.getExternalStoragePublicDirectory(FILE_URI), fileName).getAbsolutePath());
                        lister.success(downloadUri);
                    }
                }
            };
            // Only an Activity context gets the receiver, so with any other context no completion
            // callback is delivered.
            if (context instanceof Activity)
                ((Activity) context).registerReceiver(receiver, mCompleteIntentFilter);
        } catch (Exception e) {
            // Errors from enqueue or from registering the receiver report failure.
            e.printStackTrace();
            lister.failure();
        }

    }

    public static DownloadUtils builder() {
        return new DownloadUtils();
    }

    public DownloadUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadUtils setLister(IDownloadlister lister) {
        this.lister = lister;
        return this;
    }

    public DownloadUtils setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadUtils setContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadUtils isVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    public interface IDownloadlister {
        void success(Uri uri);

        void failure();

    }

    /**
     * Connects to the media scanner and, once connected, scans the path as video/mp4 or image/jpg
     * depending on isVideo. The connection is kept in mMediaScanner so the client callback can
     * reach it.
     */
    public void refreshAlbum(String fileAbsolutePath) {
        mMediaScanner = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                if (mMediaScanner.isConnected()) {
                    if (isVideo) {
                        mMediaScanner.scanFile(fileAbsolutePath, "video/mp4");
                    } else
                        mMediaScanner.scanFile(fileAbsolutePath, "image/jpg");
                }
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
        mMediaScanner.connect();
    }
}
