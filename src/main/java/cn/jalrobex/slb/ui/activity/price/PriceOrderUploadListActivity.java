/*
 * Shows a list of unload weigh-slip records (CarDetail) in an IRecyclerView driven by
 * PriceOrderUploadListAdapter. The records come in through the intent extra "carDetails". The
 * activity and the adapter share the same datas list. The adapter reports clicks by position, and
 * the activity uses that position to index datas and then plays the video, opens the picture
 * full-screen, or downloads it. Downloads are first checked against the storage permission, then
 * handed to DownloadUtils, with a loading dialog shown until the success or failure callback
 * fires. refreshAlbum separately asks the system media scanner to index a file path.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.ui.activity.PlayVideoActivity;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.DownloadUtils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：卸货磅单列表
 */
public class PriceOrderUploadListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    IRecyclerView irc;

    private PriceOrderUploadListAdapter adapter;
    /**
     * Starts empty but is replaced by the intent list in initPresenter. initView hands whatever
     * this holds to the adapter, so the extra must be read first.
     */
    private List<PriceOrderDetailResponse.CarDetail> datas = new ArrayList<>();

    private MediaScannerConnection mMediaScanner;

    @Override
    public void initPresenter() {
        // Unchecked cast: the extra must be a serialized List of CarDetail. A wrong element type
        // only surfaces later, when items are read.
        datas = (List<PriceOrderDetailResponse.CarDetail>) getIntent().getSerializableExtra("carDetails");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "卸货磅单", null, null);
        adapter = new PriceOrderUploadListAdapter(mContext, datas);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setAdapter(adapter);

        // The adapter passes its holder position minus 2, and these callbacks use that value
        // directly as an index into datas.
        adapter.setOnItemClickListener(new PriceOrderUploadListAdapter.OnItemClickListener() {
            @Override
            public void onViewVideo(int position) {
                String url = datas.get(position).getUnload_video();
                // A null or empty video URL shows a toast instead of launching the player.
                if (TextUtils.isEmpty(url)) {
                    ToastUitl.showLong("视频为空");
                } else {
                    Intent intent = new Intent(PriceOrderUploadListActivity.this, PlayVideoActivity.class);
                    intent.putExtra("videoUrl", url);
                    intent.putExtra("videoTitle", "磅单视频");
                    startActivity(intent);
                }
            }

            @Override
            public void onDownloadPic(int position) {
                String url = datas.get(position).getUnload_pic();
                if (TextUtils.isEmpty(url)) {
                    showLongToast("暂无图片");
                    return;
                }
                // The ".jpg" suffix becomes part of the saved file name.
                downloadFile(false, url, ".jpg");
            }

            @Override
            public void onBigImage(int position) {

                List<String> images = new ArrayList<>();
                // The pager opens at index 0 of a one-item list. The adapter hides image_view when
                // the picture URL is empty, so this is reached only for items that have a picture.
                images.add(datas.get(position).getUnload_pic());
                BigImagePagerActivity.startImagePagerActivity(PriceOrderUploadListActivity.this, images, 0);
            }
        });
    }

    /**
     * 下载
     */
    private void downloadFile(boolean isPortrait, String url, String fileSuffix) {
        // Without the permission, this returns without downloading. The request itself is started
        // from the dialog shown in isStartPermissions.
        if (!isStartPermissions()) {
            return;
        }

        // Turns the stored picture path into the full URL that DownloadUtils fetches.
        url = ApiConstants.getImageUrl(url);
        showLoadingDialog();
        DownloadUtils.builder().setContext(PriceOrderUploadListActivity.this)
                .setUrl(url)
                .setFileName(System.currentTimeMillis() + fileSuffix)
                .isVideo(false)
                .setLister(new DownloadUtils.IDownloadlister() {
                    @Override
                    public void success(Uri uri) {
                        // Both callbacks dismiss the loading dialog shown before the download
                        // started, so it closes on success and on failure.
                        dismissLoadingDialog();
                        ToastUitl.showLong("下载成功:" + uri);
                    }

                    @Override
                    public void failure() {
                        dismissLoadingDialog();
                        ToastUitl.showLong("下载失败");
                    }
                }).download();
    }

    /**
     * Below API 23 (M), this returns true at once, since runtime permissions do not apply there.
     * From M on, the first missing permission shows an explanatory dialog and returns false.
     */
    private boolean isStartPermissions() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    SimpleDialog dialog = new SimpleDialog.Builder(this)
                            .setCancelOnTouchOutside(false)
                            .setLeftButton("", null)
                            .setMessage("石料帮需要申请存储权限来选择照片")
                            .setRightButton("好的", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Request code 99 is what a permission-result callback would
                                    // see for this request.
                                    requestPermissions(permissions, 99);
                                }
                            }).create();
                    // Back presses and outside touches do not dismiss the dialog, so the right
                    // button is the way forward.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 添加到媒体库
     *
     * @param fileAbsolutePath 文件绝对路径
     * @param isVideo          是否为视频
     */
    public void refreshAlbum(final String fileAbsolutePath, final boolean isVideo) {
        // A new connection is created on every call and stored in the field. The client callbacks
        // read mMediaScanner, so they act on the connection created most recently.
        mMediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {

                if (mMediaScanner.isConnected()) { //判断是否连接成功
                    Log.i(TAG, " 连接成功 ");
                    if (isVideo) {
                        // The MIME type chosen by isVideo tells the scanner how to index the file.
                        mMediaScanner.scanFile(fileAbsolutePath, "video/mp4");
                    } else {
                        mMediaScanner.scanFile(fileAbsolutePath, "image/jpg");
                    }
                } else {
                    Log.e(TAG, " refreshAlbum() 无法更新图库，未连接，广播通知更新图库，异常情况下 ");
                }
            }

            public void onScanCompleted(String path, Uri uri) {
                Log.i(TAG, " 扫描完成 path: " + path + " uri: " + uri);
            }
        });
        //连接
        mMediaScanner.connect();
    }
}
