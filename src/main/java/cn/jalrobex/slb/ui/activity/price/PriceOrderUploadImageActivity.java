/*
 * Lets the user attach a weighing-slip photo, a video (optional or required) and a weight figure
 * to an order, then posts them to the server as unload info. Picked media follow one chain: a
 * picker result arrives in onActivityResult, the image is compressed by Luban and large videos by
 * MediaController, and the file is uploaded. The server path that comes back is kept in imagePath
 * or videoPath and previewed with Glide. A successful image upload that returns a weight, or a
 * video upload whose preview loads, calls validateSubmitInfo, which submits the whole form without
 * the confirm dialog the submit button shows. Each of the three network calls sets a flag on errid
 * 402 and is replayed from onMessageEvent.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.common.video.MediaController;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.PlayVideoActivity;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.DownloadUtils;
import cn.jalrobex.slb.utils.FileUtils;
import cn.jalrobex.slb.utils.PhoneConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *  上传卸货单
 */
public class PriceOrderUploadImageActivity extends BaseActivity implements View.OnClickListener {

    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    private int type;

    @BindView(R.id.rayout_video)
    RelativeLayout rayoutVideoInfo;

    @BindView(R.id.btn_delete_video)
    Button btnVideoDelete;

    @BindView(R.id.btn_video_example)
    TextView btnVideoExample;

    @BindView(R.id.btn_download_imgview)
    TextView btnDownloadImgview;

    @BindView(R.id.btn_download_video)
    TextView btnDownloadVideo;

    @BindView(R.id.image_view_video)
    ImageView imageViewVideo;

    @BindView(R.id.btn_delete)
    Button btnImageDelete;

    @BindView(R.id.edit_title)
    EditText editTitle;

    @BindView(R.id.btn_update_bz)
    TextView btnUpdateBz;

    @BindView(R.id.btn_confirm_bz)
    TextView btnConfirmBz;

    String content;

    @BindView(R.id.btn_submit)
    Button btnSubmit;  //确认

    @BindView(R.id.image_selephoto)
    ImageView mImageSelephoto; //选择图片

    @BindView(R.id.image_view)
    ImageView imageView; //显示图片

    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;

    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;

    /**
     * Running total of paths returned by PhotoPicker; only that branch of onActivityResult adds to
     * it.
     */
    private int curSelectCount = 0;
    /**
     * Starts true; when false, getLoadNum locks the weight box and initView leaves the video
     * delete button hidden.
     */
    private boolean canUpdate = true;

    /**
     * videoPath holds the server path and is what requestUpload sends. It is set by
     * uploadVideoFile or carDetail and cleared to "" by the delete button. videoLocalPath is the
     * device file, compressed or original, that uploadVideoFile reads.
     */
    private String videoPath, videoLocalPath;  //上传视频接口返回值

    private String localPath;  //压缩图片之后的本地路径

    /**
     * Server path of the slip photo, filled from carDetail or uploadImageFile and cleared to "" by
     * delete; while empty, validateInfo blocks submit and tapping imageView opens the picker.
     */
    private String imagePath;

    /**
     * unloadNum is prefilled from the intent or carDetail, but validateInfo overwrites it from
     * editTitle before every submit.
     */
    private String orderno, orderxh, unloadNum;
    /**
     * Stays "" for a new upload; it is sent as drivingOrderId with every image upload, and with
     * the final submit only in edit mode.
     */
    private String orderDriverId = "";//司机任务id
    /**
     * From the "is_video" extra, default 2: 2 hides the video section, 1 makes a video mandatory
     * in validateInfo, and any other value shows the section as optional.
     */
    private int has_video;
    private boolean isUnload = false; //是否去编辑已经上传的卸货单

    private PriceOrderDetailResponse.CarDetail carDetail;
    private String orderTitle = "上传装卸货单";
    /**
     * Kept in a field so the client callbacks built in refreshAlbum can reach the connection they
     * belong to.
     */
    private MediaScannerConnection mMediaScanner;
    String state;

    /**
     * Reads order keys from the intent. When a carDetail extra is present, it switches to edit
     * mode by copying that record's weight, task id and saved image and video paths. initView
     * shows those paths, so it relies on these fields being set first.
     */
    @Override
    public void initPresenter() {
        // EventBus throws if the same subscriber is registered twice, so the call is wrapped and
        // any exception is swallowed.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        orderno = getIntent().getStringExtra("orderno");
        orderxh = getIntent().getStringExtra("orderxh");
        unloadNum = getIntent().getStringExtra("unload_num");
        carDetail = (PriceOrderDetailResponse.CarDetail) getIntent().getSerializableExtra("carDetail");
        if (carDetail != null) {
            isUnload = true;
            unloadNum = carDetail.getUnload_num();
            orderDriverId = carDetail.getDrivingorderid();
            imagePath = carDetail.getUnload_pic();
            videoPath = carDetail.getUnload_video();
            // Writes the saved weight into editTitle and sets the edit and confirm buttons for a
            // prefilled value.
            getLoadNum(unloadNum);
        } else {
            isUnload = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_upload_image;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", -1);
        state = getIntent().getStringExtra("state");
        // Absent extra gives 2, which hides the video section below.
        has_video = getIntent().getIntExtra("is_video", 2);
        // The submit button validates first and asks for confirmation before requestUpload, unlike
        // the confirm-weight button, which submits straight away.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInfo()) {
                    return;
                }
                // The upload is wired to onNegativeActionClicked; the positive and neutral
                // callbacks are empty, so only that action proceeds.
                showSimpleDialog("确定要" + orderTitle + "吗?", "我再想想", "上传", new OnDialogClickListener() {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {

                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        requestUpload();
                    }

                    @Override
                    public void onNeutralActionClicked(DialogFragment fragment) {

                    }
                }, false);
            }
        });
        setToolBarInfo(true, orderTitle, null, null);
        // Edit mode with a saved photo: the image block appears with download and delete buttons,
        // and the server copy is loaded.
        if (StringUtils.isNotEmpty(imagePath)) {
            findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
            btnDownloadImgview.setVisibility(View.VISIBLE);
            btnImageDelete.setVisibility(View.VISIBLE);
            showImage();
        }
        if (StringUtils.isNotEmpty(videoPath)) {
            findViewById(R.id.rayout_video).setVisibility(View.VISIBLE);
            btnDownloadVideo.setVisibility(View.VISIBLE);
            btnVideoDelete.setVisibility(View.VISIBLE);
            showImage();
        }
        // Hides or shows the video picker and example button from has_video; a video is required
        // only when the value is 1, and that check lives in validateInfo.
        if (2 == has_video) {
            layoutVideo.setVisibility(View.GONE);
            btnVideoExample.setVisibility(View.GONE);
        } else {
            layoutVideo.setVisibility(View.VISIBLE);
            btnVideoExample.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(this);
        mImageSelephoto.setOnClickListener(this);
        layoutPhoto.setOnClickListener(this);
        btnDownloadVideo.setOnClickListener(this);
        btnVideoExample.setOnClickListener(this);
        btnDownloadImgview.setOnClickListener(this);
        // Deleting only clears imagePath on the device; nothing reaches the server until the next
        // submit, and validateInfo then refuses to submit until a new photo is uploaded.
        btnImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPhoto.setVisibility(View.VISIBLE);
                btnDownloadImgview.setVisibility(View.GONE);
                imagePath = "";
                btnImageDelete.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.image_default_new1);
            }
        });
        // Clears videoPath on the device and restores the placeholder; the cleared value blocks
        // submit only when has_video is 1.
        btnVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutVideo.setVisibility(View.VISIBLE);
                btnVideoExample.setVisibility(View.VISIBLE);
                btnDownloadVideo.setVisibility(View.GONE);
                videoPath = "";
                btnVideoDelete.setVisibility(View.GONE);
                imageViewVideo.setImageResource(R.mipmap.image_default_video);
            }
        });
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so the weight
        // box stays reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Plays the uploaded video in PlayVideoActivity; ApiConstants.getImageUrl turns the stored
        // server path into a full URL.
        rayoutVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoUrl = ApiConstants.getImageUrl(videoPath);
                Intent intent = new Intent(PriceOrderUploadImageActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", videoUrl);
                intent.putExtra("videoTitle", "磅单视频");
                startActivity(intent);
            }
        });
        imageViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImageVideo();
            }
        });
        // Any non-empty text swaps the update button for the confirm button; clearing the box
        // leaves the pair as it is.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnUpdateBz.setVisibility(View.GONE);
                    btnConfirmBz.setVisibility(View.VISIBLE);
                }
            }
        });
        // Unlocks the weight box and gives it focus so the user can edit the figure.
        btnUpdateBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConfirmBz.setVisibility(View.VISIBLE);
                btnUpdateBz.setVisibility(View.GONE);
                editTitle.setEnabled(true);
                editTitle.setFocusable(true);
                editTitle.setCursorVisible(true);
                editTitle.setFocusableInTouchMode(true);
                editTitle.requestFocus();
            }
        });
        // Locks the box again and submits at once through validateSubmitInfo, with no confirmation
        // dialog.
        btnConfirmBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConfirmBz.setVisibility(View.GONE);
                btnUpdateBz.setVisibility(View.VISIBLE);
                editTitle.setEnabled(false);
                validateSubmitInfo();
            }
        });
        // Edit mode with a saved video: shows the video block and example button, shows delete
        // only while canUpdate, and loads the preview with showVideo(false), so no automatic
        // submit follows.
        if (StringUtils.isNotEmpty(videoPath)) {
            rayoutVideoInfo.setVisibility(View.VISIBLE);
            btnDownloadVideo.setVisibility(View.VISIBLE);
            btnVideoExample.setVisibility(View.VISIBLE);
            layoutVideo.setVisibility(View.VISIBLE);
            if (canUpdate) {
                btnVideoDelete.setVisibility(View.VISIBLE);
            }
            showVideo(false);
        }
    }

    /**
     * Before any video exists, tapping the preview starts selection; afterwards it plays the
     * uploaded copy.
     */
    private void clickImageVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            selectVideo();
        } else {
            String videoUrl = ApiConstants.getImageUrl(videoPath);
            Intent intent = new Intent(PriceOrderUploadImageActivity.this, PlayVideoActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("videoTitle", "磅单视频");
            startActivity(intent);
        }
    }

    /**
     * From API level R up, choosing a video needs all-files access. Without it, a dialog that
     * cannot be cancelled offers a button to this package's system settings page, and the method
     * returns false so selectVideo stops. The result returns to onActivityResult under
     * REQUEST_MANAGER_PERMISSION. Below R it returns true.
     */
    private boolean requestManagerPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                SimpleDialog dialog = new SimpleDialog.Builder(this).setCancelOnTouchOutside(false).setLeftButton("", null).setMessage("石料帮需要申请文件管理权限，来帮助您选择文件").setRightButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_MANAGER_PERMISSION);
                    }
                }).create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Request code for that settings screen; onActivityResult matches branches by code, so it must
     * not equal PhotoPicker.REQUEST_CODE, 101, 189 or PictureConfig.CHOOSE_REQUEST.
     */
    private int REQUEST_MANAGER_PERMISSION = 21321;

    private void updataInfo() {
        editTitle.setEnabled(true);
        findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
        btnImageDelete.setVisibility(View.VISIBLE);
        btnVideoDelete.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
        layoutPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * Opens PictureSelector for videos only, single selection with a camera button. Gallery clips
     * are limited to 1 to 16 seconds and recordings to 15 seconds, and the chosen item comes back
     * to onActivityResult as PictureConfig.CHOOSE_REQUEST.
     */
    private void selectVideo() {
        if (!requestManagerPermission()) {
            return;
        }
        PictureSelector.create(PriceOrderUploadImageActivity.this).openGallery(PictureMimeType.ofVideo()).imageEngine(GlideEngine.createGlideEngine()).setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()).setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()).isWeChatStyle(true)// 是否使用微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setLanguage(0)// 设置语言
                .isPageStrategy(true)// 是否开启分页策略
                .setRecyclerAnimationMode(-1)// 列表动画效果
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .minVideoSelectNum(1)// 视频最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true) // 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)   // 设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(false)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .videoMinSecond(1)
                .videoMaxSecond(16)
                .recordVideoSecond(15)//录像最大时长
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(1)//视频录制质量 0 or 1
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Checks in order and stops at the first failure with a toast: weight present, weight not
     * zero, photo uploaded, and a video when has_video is 1. It also copies editTitle's text into
     * unloadNum, which requestUpload sends, so it must run before every submit.
     */
    private boolean validateInfo() {
        unloadNum = editTitle.getText().toString();
        if (StringUtils.isEmpty(unloadNum)) {
            showLongToast("磅重不能为空!");
            return false;
        }
        // Any text that StringUtils.parseFloat turns into 0 is rejected here, so "0" is refused
        // even though it is not empty.
        if (StringUtils.parseFloat(unloadNum) == 0) {
            showLongToast("磅重必须大于0!");
            return false;
        }
        if (StringUtils.isEmpty(imagePath)) {
            showLongToast("请上传磅单照片!");
            return false;
        }
        if (1 == has_video && StringUtils.isEmpty(videoPath)) { //必须上传视频，没有上传
            ToastUitl.showLong("请上传磅单视频");
            return false;
        }
        return true;
    }

    /**
     * Each flag records that its own call got errid 402 and should be replayed by onMessageEvent;
     * the next response of that call that is not 402 sets it back to false.
     */
    private boolean uploadChangeToken = false, uploadImageChangeToken = false, uploadVideoChangeToken = false;

    /**
     * Submit path without a dialog, used by the confirm-weight button and after media uploads
     * finish.
     */
    private void validateSubmitInfo() {
        if (!validateInfo()) {
            return;
        }
        requestUpload();
    }

    //请求上传卸货单
    private void requestUpload() {
        // mod and act pick the server action; userid comes from the app cache, and the remaining
        // keys carry the form values.
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mod", "fixed");
        hashMap.put("act", "upload_unloadinfo");
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        hashMap.put("orderno", orderno);
        hashMap.put("orderxh", orderxh);
        hashMap.put("unload_num", unloadNum);
        hashMap.put("unload_pic", imagePath);
        // The video key is omitted when no video exists, so optional-video orders send only the
        // photo.
        if (!TextUtils.isEmpty(videoPath)) {
            hashMap.put("unload_video", videoPath);
        }
        if (isUnload) { //重新编辑的话，需要携带参数
            hashMap.put("drivingorderid", orderDriverId);
        }
        // The loading dialog shown above is dismissed in each callback before any result handling.
        Call<BaseRespose> call = Api.getHost().uploadOrderImage(hashMap);
        call.enqueue(new BaseCallBack<BaseRespose>() {

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("上传失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("上传失败,请重试!");
                    return;
                }
                // On 402 it returns silently with the dialog already gone; the retry happens later
                // in onMessageEvent, and requestUpload reads the current field values at that
                // time.
                if (response.errid == 402) {
                    uploadChangeToken = true;
                    return;
                } else {
                    uploadChangeToken = false;
                }
                // On success it sets RESULT_OK so the calling screen can tell the upload happened,
                // then closes this screen.
                if (response.success()) {
                    showLongToast("卸货单上传成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    // 压缩视频
    private void compressVideo(String path) {
        // Runs MediaController.convertVideo on a new thread and handles the outcome on the main
        // thread. Either way the clip is uploaded: the converted path on success, the original
        // path on error.
        showLongToast("正在处理视频中");
        FileUtils.createApplicationFolder();
        // This local copy shadows the videoPath field, which must keep holding the server path;
        // the callbacks below read the local original file path.
        String videoPath = path;
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String ret = MediaController.getInstance().convertVideo(videoPath);
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.fillInStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                Logger.d("onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("onError()");
                // A failed conversion still uploads the original, uncompressed file.
                videoLocalPath = videoPath;
                uploadVideoFile();
            }

            @Override
            public void onNext(String ret) {
                Logger.d("onNext() " + ret);
                videoLocalPath = ret;
                uploadVideoFile();
            }
        });
    }

    /**
     * Dispatches by request code. PhotoPicker, the EasyPhotos camera (101) and the PictureSelector
     * image gallery (189) all end in lubanYasuo, and CHOOSE_REQUEST is the video picker. Only
     * REQUEST_MANAGER_PERMISSION is handled without RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first returned path is compressed and uploaded, although the counter adds
            // the whole list size.
            curSelectCount += photos.size();
            String filePath = photos.get(0).toString();
            lubanYasuo(filePath);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }
            Photo photo = resultPhotos.get(0);
            if (photo == null) {
                return;
            }
            Logger.d("Json=" + JsonUtils.toJson(photo));
            // photoPath holds the local file path. uploadImageFile sets imagePath to the
            // server path after a successful upload.
            String photoPath = photo.path;
            // A camera result whose file is not on disk is dropped without a message.
            if (!new File(photoPath).exists()) {
                return;
            }
            lubanYasuo(photoPath);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) { //选择视频
            List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            LocalMedia photo = selectList.get(0);
            if (photo == null) {
                return;
            }
            // The MIME type must contain "mp4"; "video/mp4" passes, and other containers are
            // refused before any upload.
            if (!photo.getMimeType().contains("mp4")) {
                ToastUitl.showLong("请上传mp4格式的视频");
                return;
            }
            // Bytes divided by 1024 gives KB, compared with 3000. For example, 3,500,000 bytes
            // gives 3417 KB and is compressed, while 3,000,000 bytes gives 2929 KB and is uploaded
            // as is.
            if (photo.getSize() / 1024 > 3 * 1000) { //大于3M 去压缩
                compressVideo(photo.getRealPath());
            } else {
                videoLocalPath = photo.getRealPath();
                uploadVideoFile();
            }
        } else if (requestCode == 189 && resultCode == RESULT_OK) { //图片请求处理
            List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            LocalMedia photo = selectList.get(0);
            String filePath = photo.getRealPath();
            lubanYasuo(filePath);
        } else if (requestCode == REQUEST_MANAGER_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    //已获得文件管理权限，继续选择视频
                    selectVideo();
                }
            }
        }
    }

    /**
     * Luban writes a compressed copy of the image. onStart shows the loading dialog, and onSuccess
     * stores the new path in localPath before uploading it. On failure a toast is shown and
     * imagePath is left unchanged.
     */
    private void lubanYasuo(String path) {
        Luban.with(this).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(File file) {
                dismissLoadingDialog();
                Logger.d("lubanYasuo=" + file.getPath());
                localPath = file.getPath();
                uploadImageFile();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                showShortToast("图片处理失败,请重新上传!");
            }
        }).launch();
    }

    // 上传图片
    private void uploadImageFile() {
        // Sends the compressed file as the "image[]" part, along with a fixed "type" of 9 and
        // drivingOrderId, which is "" for a new upload.
        showLoadingDialog();
        File file = new File(localPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(9)); //上传卸货单
        MultipartBody.Part drivingOrderId = MultipartBody.Part.createFormData("drivingOrderId", orderDriverId);
        Api.getDefault(5).uploadImage1(type, drivingOrderId, part).enqueue(new BaseCallBack<BaseRespose<String>>() {

            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<String>> call, BaseRespose<String> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }
                // On 402 it returns without a message; localPath still points at the compressed
                // file, so the replay from onMessageEvent sends the same image.
                if (response.errid == 402) {
                    uploadImageChangeToken = true;
                    return;
                } else {
                    uploadImageChangeToken = false;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                ToastUitl.showLong("上传图片成功!");
                Logger.d(" image url is:" + response.path);
                // The server path replaces imagePath; that path is what the submit sends and what
                // showImage loads.
                imagePath = response.path;
                findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
                btnImageDelete.setVisibility(View.VISIBLE);
                showImage();
                // A weight returned by the server fills the box, and a non-empty one submits the
                // form at once through validateSubmitInfo. That call still stops if a required
                // video is absent. Otherwise the user is asked to type the weight.
                getLoadNum(response.num);
                if (!TextUtils.isEmpty(response.num)) {
                    validateSubmitInfo();
                } else {
                    ToastUitl.showLong("请填写磅单磅重");
                }
            }
        });
    }

    // 根据 网络返回判断磅重
    private void getLoadNum(String unloadNum) {
        // setText fires the TextWatcher first, which shows the confirm button for non-empty text.
        // The lines below run afterwards and set the final state: empty text leaves the box
        // editable with the update button, and a value with canUpdate shows the update button
        // only.
        editTitle.setText(unloadNum);
        if (TextUtils.isEmpty(unloadNum)) {
            btnUpdateBz.setVisibility(View.VISIBLE);
            btnConfirmBz.setVisibility(View.GONE);
            editTitle.setEnabled(true);
        } else {
            if (!canUpdate) {
                btnUpdateBz.setVisibility(View.GONE);
                btnConfirmBz.setVisibility(View.GONE);
                editTitle.setEnabled(false);
            } else {
                btnUpdateBz.setVisibility(View.VISIBLE);
                btnConfirmBz.setVisibility(View.GONE);
            }
        }
    }


    // 上传视频
    private void uploadVideoFile() {
        // Sends videoLocalPath as the "video" part with type video/mp4; unlike the image upload,
        // no order fields go with it.
        showLoadingDialog();
        File file = new File(videoLocalPath);
        Logger.d("File info " + file.exists() + " " + file.length());
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", file.getName(), requestBody);
        Api.getDefault(5).uploadVideo(part).enqueue(new BaseCallBack<BaseRespose<String>>() {

            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("上传视频失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<String>> call, BaseRespose<String> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("上传视频失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    uploadVideoChangeToken = true;
                    return;
                } else {
                    uploadVideoChangeToken = false;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                Logger.d(" video url is:" + response.path);
                // The returned path is stored before it is checked, so an empty path also replaces
                // any earlier value before the message is shown.
                videoPath = response.path;
                if (StringUtils.isEmpty(videoPath)) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                ToastUitl.showLong("上传视频成功!");
                rayoutVideoInfo.setVisibility(View.VISIBLE);
                btnVideoDelete.setVisibility(View.VISIBLE);
                // Passing true makes a successful preview load submit the form.
                showVideo(true);
            }
        });
    }

    // 显示视频
    private void showVideo(boolean isUpload) {
        // Glide.with throws on a destroyed activity, and this can be reached from async callbacks
        // after the screen closes.
        if (isDestroyed()) {
            return;
        }
        String url = ApiConstants.getImageUrl(videoPath);
        Logger.d("videoUrl=" + url);
        showLoadingDialog();
        // Both callbacks return false so Glide still puts the result into imageViewVideo. A failed
        // preview only dismisses the dialog; the form is submitted only when isUpload is true and
        // the preview loads.
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                dismissLoadingDialog();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                dismissLoadingDialog();
                if (isUpload) {
                    validateSubmitInfo();
                }
                return false;
            }
        }).into(imageViewVideo);
    }

    //显示图片
    private void showImage() {
        // Same guard as showVideo; the photo preview never triggers a submit.
        if (isDestroyed()) {
            return;
        }
        String url = ApiConstants.getImageUrl(imagePath);
        showLoadingDialog();
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                dismissLoadingDialog();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                dismissLoadingDialog();
                return false;
            }
        }).into(imageView);
    }

    /**
     * Handles the two download buttons, the example video and taps on the photo; other registered
     * views fall to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download_imgview://下载
                if (TextUtils.isEmpty(imagePath)) {
                    showLongToast("暂无图片");
                    return;
                }
                downloadFile(false, imagePath, ".jpg");
                break;
            case R.id.btn_download_video://下载视频
                if (TextUtils.isEmpty(videoPath)) {
                    showLongToast("暂无视频");
                    return;
                }
                downloadFile(true, videoPath, ".mp4");
                break;
            case R.id.btn_video_example: //示例视频
                // The example video URL comes from the cached user info and is used as is, without
                // ApiConstants.getImageUrl.
                UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                if (userInfo == null) {
                    return;
                }
                String video_example = userInfo.getVideo_example();
                if (TextUtils.isEmpty(video_example)) {
                    showLongToast("暂无示例视频");
                    return;
                }
                Intent intent = new Intent(PriceOrderUploadImageActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", video_example);
                intent.putExtra("videoTitle", "示例视频");
                startActivity(intent);
                break;
            // With no photo, the picker sheet opens; otherwise the full-size viewer opens with
            // this single URL at index 0.
            case R.id.image_view:
                if (TextUtils.isEmpty(imagePath)) {
                    seleImage();
                    return;
                }
                List<String> urls = new ArrayList<>();
                urls.add(ApiConstants.getImageUrl(imagePath));
                BigImagePagerActivity.startImagePagerActivity(this, urls, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after the storage check passes. DownloadUtils gets the full URL and a file name
     * made of the current millisecond time plus the suffix, such as "<millis>.jpg"; both outcomes
     * dismiss the loading dialog and show a toast.
     */
    private void downloadFile(boolean isVideo, String path, String suffix) {
        if (!isStartPermissions()) {
            return;
        }
        String url = ApiConstants.getImageUrl(path);
        showLoadingDialog();
        DownloadUtils.builder().setContext(this).setUrl(url).setFileName(System.currentTimeMillis() + suffix).setLister(new DownloadUtils.IDownloadlister() {
            @Override
            public void success(Uri uri) {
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

    // 检查权限
    private boolean isStartPermissions() {
        // On API level M and up, only WRITE_EXTERNAL_STORAGE is checked. If it is not granted, a
        // dialog is shown and the method returns false at once so the caller stops. The request
        // with code 99 is made only when the dialog's button is tapped. Below M it returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    SimpleDialog dialog = new SimpleDialog.Builder(this).setCancelOnTouchOutside(false).setLeftButton("", null).setMessage("石料帮需要申请存储权限来选择照片").setRightButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(permissions, 99);
                        }
                    }).create();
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
     * 扫描图片
     */
    public void refreshAlbum(final String fileAbsolutePath, final boolean isVideo) {
        // connect() is asynchronous; the scan is issued from onMediaScannerConnected with
        // video/mp4 or image/jpg chosen by isVideo, and completion is only logged.
        mMediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                if (mMediaScanner.isConnected()) {
                    Log.i(TAG, " 连接成功 ");
                    if (isVideo) {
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
        // 扫描开始， 调用 onMediaScannerConnected ( )
        mMediaScanner.connect();
    }

    /**
     * 选择图片
     */
    public void seleImage() {
        // Bottom sheet with cancel, choose-photo and take-photo entries; every chosen photo
        // returns through onActivityResult to lubanYasuo.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        TextView choosePhoto = (TextView) view.findViewById(R.id.choosePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the device family that PhoneConstant flags, the PictureSelector image gallery
                // is used with code 189. Elsewhere PhotoPicker returns one photo with no camera or
                // GIFs.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) { //是魅族
                    PictureSelector.create(PriceOrderUploadImageActivity.this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                            .isUseCustomCamera(false)// 是否使用自定义相机
                            .isWeChatStyle(true)// 是否使用微信图片选择风格
                            .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                            .forResult(189);//结果回调onActivityResult code
                } else {
                    PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setShowGif(false).setPreviewEnabled(true).start(PriceOrderUploadImageActivity.this, PhotoPicker.REQUEST_CODE);
                }
                bottomSheetDialog.dismiss();
            }
        });

        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first, then camera permission is requested through
                // RxPermissions. The EasyPhotos camera starts with code 101 and a FileProvider
                // authority of the package name plus ".fileProvider", which must match the
                // provider declared for the app.
                bottomSheetDialog.dismiss();
                RxPermissions permissions = new RxPermissions(PriceOrderUploadImageActivity.this);
                permissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            EasyPhotos.createCamera(PriceOrderUploadImageActivity.this, true).setFileProviderAuthority(getPackageName() + ".fileProvider").start(101);
                        } else {
                            showLongToast("请授权打开摄像头");
                        }
                    }
                });
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Runs on the main thread. An EVENT_CHANGE_TOKEN event whose message contains this class's
     * full name replays every call whose 402 flag is set, so several uploads can restart together;
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (event.message.contains(getClass().getName())) {
                    if (uploadChangeToken) {
                        requestUpload();
                    }
                    if (uploadImageChangeToken) {
                        uploadImageFile();
                    }
                    if (uploadVideoChangeToken) {
                        uploadVideoFile();
                    }
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped the same way as registration, and any exception is swallowed.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
