/*
 * Downloads an update APK over HTTP into external storage while a progress dialog that cannot be
 * dismissed shows whole megabytes. It then installs the file only if the archive's package name
 * and signing certificates match the running app. downLoadApk drives the flow: it clears the saved
 * download path and version in SpUtils and runs downloadFile on an AsyncTask worker. Back on the
 * main thread it schedules installApk after one second and closes the dialog after two.
 * downloadFile writes the path and version back only after the whole body is copied;
 * getLocalVersion and bytes2kb are separate helpers.
 */
package cn.jalrobex.slb.apk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.jalrobex.slb.utils.SpUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

//app内部下载器
public class AppInnerDownLoder {
    private static final String TAG = AppInnerDownLoder.class.getSimpleName();
    /**
     * Base name of the saved file, so each download to the same folder replaces the previous file
     * with the same name.
     */
    private static String appName = "shiliaobang";    //app名称：英文名称
    /**
     * Evaluated once when the class loads, and used as the target folder only up to API level Q;
     * newer levels switch to the app-specific external files directory in downloadFile.
     */
    public static final String SD_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/updateload/";


    /**
     * Must be called on the main thread, because it shows a dialog and starts an AsyncTask;
     * version_int is saved as DOWN_APK_VERSION only after a completed download.
     */
    public static void downLoadApk(final Context mContext, final String downURL, final int version_int) {
        // Clearing both keys first means a failed or interrupted download leaves no saved path
        // pointing at a partial file.
        SpUtils.putString(mContext,"DOWN_APK_URL","");
        SpUtils.putInt(mContext,"DOWN_APK_VERSION",0);

        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(mContext);
        pd.setCancelable(false);//必须下载完成
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载安装包，请稍后");
        pd.setTitle("版本升级");
        pd.show();
        // The worker returns the downloaded File, or null on any failure, and onPostExecute
        // receives it on the main thread.
        new AsyncTask<String, String, File>() {
            @Override
            protected File doInBackground(String... params) {
                File file = null;
                try {
                    // Any exception from the download ends up as a null file, which makes
                    // onPostExecute skip installation and close the dialog.
                    file = downloadFile(mContext, downURL, pd, version_int);
                } catch (Exception e) {
                    Log.e(TAG, "下载安装包失败", e);
                }
                return file;
            }
            @Override
            protected void onPostExecute(final File file) {
                super.onPostExecute(file);
                // 安装文件
                if (file == null) {
                    pd.dismiss();
                    Toast.makeText(mContext, "下载安装包失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both Handlers bind to the main looper because onPostExecute runs there, so the
                // installer launches at 1000 ms and the dialog closes at 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        installApk(mContext, file);
                    }
                }, 1000);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();
                    }
                }, 2000);
            }
        }.execute();
        new Thread() {
            @Override
            public void run() {
                super.run();
            }
        }.start();
    }


    /**
     * 从服务器下载最新更新文件
     *
     * @param pd 进度条对话框
     */
    private static File downloadFile(Context context, String url, ProgressDialog pd, int version) throws Exception {
        // Throws when external storage is not mounted; the worker in downLoadApk catches it, and
        // the user sees the failure toast.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("未发现有SD卡");
        }
        URL mUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
        conn.setConnectTimeout(60 * 1000);
        conn.setReadTimeout(60 * 1000);
        // Integer division gives whole mebibytes: a 5,500,000-byte body gives 5,500,000 / 1024 =
        // 5371, then 5371 / 1024 = 5, so the bar max is 5. A body under 1 MiB, or an unknown
        // length of -1, gives 0.
        int max = conn.getContentLength() / 1024 / 1024;
        pd.setMax(max);
        // ProgressDialog fills this pattern with progress and then max, giving text such as "3 MB
        // / 5 MB".
        pd.setProgressNumberFormat("%1d MB /%2d MB");
        InputStream is = conn.getInputStream();
        String apkPath = SD_FOLDER + appName + ".apk";
        // SDK_INT above Q means API 30 and later, where the file goes under
        // getExternalFilesDir(null)/app/apk/ instead of SD_FOLDER.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            apkPath = context.getExternalFilesDir(null).getAbsolutePath() + "/app/apk/" + appName + ".apk";
        }
        File file = new File(apkPath);
        // mkdirs creates every missing level; if it cannot, FileOutputStream throws
        // FileNotFoundException and the download counts as failed.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        while ((len = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            // Uses the same whole-MiB units as the max, so the bar moves one step for each full
            // MiB received.
            pd.setProgress(total / 1024 / 1024);
        }
        // Reached only when the read loop hits end of stream, so the saved path and version never
        // describe a download that stopped midway.
        SpUtils.putString(context,"DOWN_APK_URL",apkPath);
        SpUtils.putInt(context,"DOWN_APK_VERSION",version);
        fos.close();
        bis.close();
        is.close();
        return file;
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, File file) {
        // Stops before any intent is built if the archive's package or certificates differ from
        // the running app or cannot be read; only a log line records this.
        if (!isSignedLikeThisApp(context, file)) {
            Log.e(TAG, "安装包签名与当前应用不一致：" + file.getAbsolutePath());
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //由于没有在Activity环境下启动Activity,设置下面的标签
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match the provider declared as the package name plus
            // ".fileProvider".
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);   //兼容Android N
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // A missing installer activity or other launch failure is printed and swallowed, so
        // callers get no signal that installation did not start.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验安装包的包名和签名是否与当前应用一致
     */
    private static boolean isSignedLikeThisApp(Context context, File file) {
        // Any exception while parsing the archive or looking up the installed package returns
        // false, so an unreadable file never counts as a match.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Returns false before querying the installed app if the archive cannot be parsed, has
            // no signatures, or declares another package name.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each equal to
            // its counterpart.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取当前版本
     */
    private static double getLocalVersion(Context ctx) {
        //返回版本号
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi;
        try {
            // Flags 0 is enough because only versionName is read.
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取应用程序版本失败，原因：" + e.getMessage());
            return 0;
        }
        // Parses versionName as a decimal, so "2.1" gives 2.1, while "2.1.3" makes Double.valueOf
        // throw NumberFormatException, which is not caught here.
        return Double.valueOf(pi.versionName);
    }

    /**
     * Divides by 1,048,576 to two decimals, rounding away from zero, and returns MB only if the
     * result exceeds 1; otherwise it divides by 1024 for KB. For example, 512,000 bytes gives 0.49
     * and so returns "500.0KB". Exactly 1,048,576 bytes gives 1.00, which is not above 1, so it
     * returns "1024.0KB". 1,572,864 bytes returns "1.5MB".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }

}
