/*
 * Lets the user view and replace the slip image and weighing video of an order marked abnormal,
 * then confirm the abnormal handling with the server. Intent extras seed imagePath, videoPath, the
 * weight and the abnormal state, and initView wires every view to its handler. A picked or
 * captured image goes through lubanYasuo, then uploadImageFile, which stores the returned server
 * path in imagePath and redraws it with showImage. A video goes from selectVideo to
 * onActivityResult, then compressVideo or uploadVideoFile, then showVideo. Submit runs
 * validateInfo, then abnormalConfirmRequest, then a confirm dialog, then abnormalOperation, which
 * sends imagePath and finishes with RESULT_OK.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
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
import cn.jalrobex.slb.bean.AbnormalConfirmBean;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.common.video.MediaController;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.DownloadUtils;
import cn.jalrobex.slb.utils.FileUtils;
import cn.jalrobex.slb.utils.PhoneConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 异常装卸货单
 * **/
public class UploadOrderImageByTAbnormalActivity extends BaseActivity implements View.OnClickListener {
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;
    @BindView(R.id.txt_msg)
    TextView txtMessage;

    /**
     * Holds the weight value that validateInfo checks. initView pre-fills it from the "loadNum"
     * extra, and updataInfo leaves it disabled.
     */
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * Shows the text of the "abnormal_reason" extra. initView makes it visible and hides tvNormal,
     * so this screen always shows the reason line.
     */
    @BindView(R.id.tv_abnormal_reason)
    TextView tvAbnormalReason;
    @BindView(R.id.tv_normal)
    TextView tvNormal;

    /**
     * Tapping it opens seleImage through onClick(View). updataInfo keeps it visible, and the image
     * delete handler shows it again.
     */
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * updataInfo hides it, and only a successful uploadImageFile makes it visible.
     */
    @BindView(R.id.btn_delete)
    Button btnImageDelete;

    @BindView(R.id.btn_download_imgview)
    TextView btnDownloadImgview;

    @BindView(R.id.btn_update_imgview)
    TextView btnUpdateImgview;

    //视频
    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;
    @BindView(R.id.image_view_video)
    ImageView imageViewVideo;
    @BindView(R.id.btn_video_example)
    TextView btnVideoExample;
    @BindView(R.id.btn_download_video)
    TextView btnDownloadVideo;
    @BindView(R.id.btn_delete_video)
    Button btnVideoDelete;
    /**
     * Holds the existing-video thumbnail. It is shown when videoPath is non-empty at start or
     * after a successful upload, and tapping it plays the video.
     */
    @BindView(R.id.rayout_video)
    RelativeLayout rayoutVideoInfo;
    @BindView(R.id.image_selephoto)
    ImageView mImageSelephoto;

    /**
     * Server-relative path of the slip image, taken first from the "loadPic" extra and replaced by
     * respose.path after each successful upload. Display and download pass it through
     * ApiConstants.getImageUrl, while abnormalOperation sends it raw as img_url.
     */
    String imagePath;

    /**
     * Server-relative video path from the "videoPath" extra, overwritten by uploadVideoFile.
     * Whether it is empty decides whether a tap on layoutVideo opens the picker or the player.
     */
    String videoPath;

    /**
     * Filled by validateInfo with the current text of editTitle each time submit is pressed.
     */
    String title;
    String content;

    /**
     * Kept in a field because the scanner client callbacks built in refreshAlbum must reach the
     * same connection object to call scanFile.
     */
    private MediaScannerConnection mMediaScanner;

    //当前选择的图片数量
    private int curSelectCount = 0;
    /**
     * Starts as "" and is replaced from the "orderDriverId" extra in initView. Both server
     * requests send it as drivingorderid.
     */
    private String orderDriverId = "";
    /**
     * Defaults to true when the extra is absent. In the code here a false value only changes
     * orderTitle to the view-only title.
     */
    private boolean canUpdate = true;
    private int type;
    private String loadNum; //磅重
    /**
     * Abnormal state string: "1" and "3" enable submit and "2" greys it out. Any other value, or
     * an empty one, leaves the button as the layout defines it.
     */
    private String isAbnormal;
    /**
     * Used as the toolbar title and inside the missing-image toast in validateInfo, so changing it
     * changes both.
     */
    String orderTitle = "上传装卸货单";
    private String abnormal_reason;

    @Override
    public void initView() {
        // Each extra falls back to its default when absent: canUpdate to true, type to -1 and the
        // string extras to null. The StringUtils and TextUtils checks below treat those nulls as
        // empty.
        canUpdate = getIntent().getBooleanExtra("canUpdate", true);
        abnormal_reason = getIntent().getStringExtra("abnormal_reason");
        loadNum = getIntent().getStringExtra("loadNum");
        imagePath = getIntent().getStringExtra("loadPic");
        videoPath = getIntent().getStringExtra("videoPath");
        Logger.d("VideoPath=" + videoPath);
        type = getIntent().getIntExtra("type", -1);
        isAbnormal = getIntent().getStringExtra("isAbnormal");
        // The submit state is set before updataInfo runs, and updataInfo only touches visibility,
        // so the enabled flag and background chosen here survive. A later successful image upload
        // can flip a greyed button back on.
        if (!TextUtils.isEmpty(isAbnormal)) {
            if ("1".equals(isAbnormal)) {
                setButtonEnabled(true);
            } else if ("2".equals(isAbnormal)){
                setButtonEnabled(false);
            } else if ("3".equals(isAbnormal))  {
                setButtonEnabled(true);
            }
        }
        // The title must be settled before setToolBarInfo runs further down, because the toolbar
        // reads orderTitle only once.
        if (canUpdate == false) {
            orderTitle = "查看装卸货单";
        }
        btnUpdateImgview.setVisibility(View.VISIBLE);
        tvAbnormalReason.setVisibility(View.VISIBLE);
        tvAbnormalReason.setText(abnormal_reason);
        tvNormal.setVisibility(View.GONE);

        // updataInfo runs before the image and video blocks below, so their visibility changes
        // override its defaults. For example, rayout_image is made visible here even when
        // imagePath is empty.
        updataInfo();

        // Read here, after the layout setup, but before any click can start a request, so both
        // requests see the final id.
        orderDriverId = getIntent().getStringExtra("orderDriverId");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed validation has already shown its own toast, so the handler just returns
                // without a request.
                if (!validateInfo()) {
                    return;
                }
                abnormalConfirmRequest();
            }
        });
        setToolBarInfo(true, orderTitle, null, null);
        // Zero weights are left out of the field. "12.5" is shown, while "0" or "0.00" leaves the
        // field empty, and validateInfo then reports the empty weight.
        if (StringUtils.isNotEmpty(loadNum) && !"0".equals(loadNum) && !"0.00".equals(loadNum)) {
            editTitle.setText(loadNum);
        }

        // With an existing image, its container and download button are shown and the image is
        // loaded from the server.
        if (StringUtils.isNotEmpty(imagePath)) {
            findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
            btnDownloadImgview.setVisibility(View.VISIBLE);
            showImage();
        }

        // Opens the full-screen pager with a one-item list built from the current imagePath,
        // starting at index 0. The URL is built at tap time, so a newly uploaded image is the one
        // shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image url
                List<String> urls = new ArrayList<String>();
                String url = ApiConstants.getImageUrl(imagePath);
                urls.add(url);
                BigImagePagerActivity.startImagePagerActivity(UploadOrderImageByTAbnormalActivity.this, urls, 0);
            }
        });
        // These views share the Activity's own onClick(View), which switches on the view id.
        mImageSelephoto.setOnClickListener(this);
        layoutPhoto.setOnClickListener(this);
        btnDownloadVideo.setOnClickListener(this);
        btnVideoExample.setOnClickListener(this);
        btnDownloadImgview.setOnClickListener(this);
        //删除照片
        btnImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only visibility changes here. imagePath keeps its value, so download and
                // validateInfo still see the last path until a new upload replaces it.
                layoutPhoto.setVisibility(View.VISIBLE);
                findViewById(R.id.rayout_image).setVisibility(View.GONE);
                btnDownloadImgview.setVisibility(View.GONE);
            }
        });
        //删除视频
        btnVideoDelete.setVisibility(View.GONE);
        // The delete button is hidden just above, but its handler is still attached. When it
        // fires, it restores the picker layout and hides the thumbnail and download views.
        btnVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layoutVideo.setVisibility(View.VISIBLE);
                btnVideoExample.setVisibility(View.VISIBLE);
                rayoutVideoInfo.setVisibility(View.GONE);
                btnDownloadVideo.setVisibility(View.GONE);
            }
        });
        //隐藏输入键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With no videoPath, the picker opens only when requestManagerPermission reports access.
        // Otherwise the stored server video plays in PlayVideoActivity.
        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(videoPath)) {
                    // A false return means the settings dialog is showing. The picker then opens
                    // from the REQUEST_MANAGER_PERMISSION branch of onActivityResult once access
                    // is granted.
                    if (requestManagerPermission()) {
                        selectVideo();
                    }
                } else {
                    String url = ApiConstants.getImageUrl(videoPath);
                    Intent intent = new Intent(UploadOrderImageByTAbnormalActivity.this, PlayVideoActivity.class);
                    intent.putExtra("videoUrl", url);
                    intent.putExtra("videoTitle", "磅单视频");
                    startActivity(intent);
                }
            }
        });

        // Same player launch as the layoutVideo and imageViewVideo handlers, using the URL built
        // from videoPath at tap time.
        rayoutVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiConstants.getImageUrl(videoPath);
                Intent intent = new Intent(UploadOrderImageByTAbnormalActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", url);
                intent.putExtra("videoTitle", "磅单视频");
                startActivity(intent);
            }
        });
        imageViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = ApiConstants.getImageUrl(videoPath);
                Intent intent = new Intent(UploadOrderImageByTAbnormalActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", url);
                intent.putExtra("videoTitle", "磅单视频");
                startActivity(intent);
            }
        });

        //显示已有视频
        if (StringUtils.isNotEmpty(videoPath)) {
            // An existing video swaps the picker layout for the thumbnail, download and example
            // views, then loads the thumbnail.
            rayoutVideoInfo.setVisibility(View.VISIBLE);
            btnDownloadVideo.setVisibility(View.VISIBLE);
            btnVideoExample.setVisibility(View.VISIBLE);
            layoutVideo.setVisibility(View.GONE);
            showVideo();
        }
    }

    //可以为true，不可以false
    private void setButtonEnabled(boolean enable) {
        // Background and enabled state always change together. uploadImageFile detects a disabled
        // button by comparing its background with btn_maincolor_gray, so both drawables must stay
        // in step with this method.
        if (enable) {
            btnSubmit.setBackgroundResource(R.drawable.btn_maincolor);
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setBackgroundResource(R.drawable.btn_maincolor_gray);
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Sets the fixed screen layout: the weight field locked, the image delete button hidden, and
     * the image, photo picker area and submit button visible.
     */
    private void updataInfo() {
        // The later setEnabled(false) overrides this call, so the weight field ends up read-only.
        editTitle.setEnabled(true);

        findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
        editTitle.setEnabled(false);
        btnImageDelete.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);

        layoutPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * 选择视频
     */
    private void selectVideo() {
        // Opens a single-choice, video-only gallery with a camera entry. Clips of 1 to 16 seconds
        // can be picked and recording stops at 15 seconds, and the choice returns to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(UploadOrderImageByTAbnormalActivity.this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())//主题UI样式
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())//动画效果
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setLanguage(0)// 设置语言，默认中文
                .isPageStrategy(true)// 开启分页模式 (默认开启)
                .setRecyclerAnimationMode(-1)// 列表动画效果
                .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量，如果没有单独设置的需求则可以不设置，同用maxSelectNum字段
                .minVideoSelectNum(1)// 视频最小选择数量，如果没有单独设置的需求则可以不设置，同用minSelectNum字段
                .imageSpanCount(4)// 每行显示个数，如果想主页还支持拍照，则isCamera开启可以让　（数量+1）,如果不想显示数量从主页加1，可以isCamera设置为false
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片或视频宽高获取不到则不显示该图片
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//如果视频宽高获取不到则不显示该视频
                .setRequestedOrientation(-1)// 屏幕方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(false)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音 boolean
                .videoMinSecond(1)
                .videoMaxSecond(16)
                .recordVideoSecond(15)//录制视频秒数 默认60s int
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .videoQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 验证参数
     */
    private boolean validateInfo() {
        // Checks run in order and stop at the first failure, each with its own toast: empty
        // weight, zero weight, then missing image path. Only a true result lets the submit handler
        // start abnormalConfirmRequest.
        title = editTitle.getText().toString();

        if (StringUtils.isEmpty(title)) {
            showLongToast("磅重不能为空!");
            return false;
        }
        // Any text for which StringUtils.parseFloat returns 0 is refused, even though it passed
        // the empty check above.
        if (StringUtils.parseFloat(title) == 0) {
            showLongToast("磅重必须大于0!");
            return false;
        }
        // imagePath may still hold the path from the "loadPic" extra, so an order that arrived
        // with an image passes without a new upload.
        if (StringUtils.isEmpty(imagePath)) {
            showLongToast("请" + orderTitle + "图片!");
            return false;
        }
        return true;
    }

    /**
     * First of two server steps. It posts only the order id and user id, and a successful response
     * with data opens AbnormalConfirmDialog. Only the dialog's confirm starts abnormalOperation,
     * and cancel does nothing.
     */
    private void abnormalConfirmRequest() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "abnormal_confirm");
        params.put("drivingorderid", orderDriverId);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().abnormalConfirm(params).enqueue(new BaseCallBack<BaseRespose<AbnormalConfirmBean>>(){
            @Override
            public void onFailure(Call<BaseRespose<AbnormalConfirmBean>> call, Throwable e) {
                dismissLoadingDialog();
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AbnormalConfirmBean>> call, BaseRespose<AbnormalConfirmBean> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null response returns silently. The loading dialog was already dismissed
                // above.
                if (respose == null) {
                    return;
                }
                if (respose.success()) {
                    // A successful response without data shows no dialog, so the flow stops here.
                    if (respose.data != null) {
                        new AbnormalConfirmDialog.Builder(UploadOrderImageByTAbnormalActivity.this, respose.data)
                                .setOnClickListener(new AbnormalConfirmDialog.OnClickListener() {
                                    @Override
                                    public void confirm() {
                                        abnormalOperation();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                })
                                .create()
                                .show();
                    }
                } else {
                    ToastUitl.showLong(respose.message);
                }
            }
        });
    }

    /**
     * Second server step, which sends the current imagePath as img_url. Success sets RESULT_OK and
     * closes the screen, while a server failure only shows its message and keeps the screen open.
     */
    private void abnormalOperation() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "abnormal_operation");
        params.put("drivingorderid", orderDriverId);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("img_url", imagePath);
        Api.getDefaultHost().abnormalOperation(params).enqueue(new BaseCallBack<BaseRespose>(){
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // The result must be set before finish so the calling screen receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 压缩视频文件
     */
    private void compressVideo(final String videoPath) {
        // MediaController.convertVideo runs on a new thread, and the result arrives on the main
        // thread. onNext uploads the converted file, and onError uploads the original videoPath
        // instead, so a failed conversion still leads to an upload.
        showLongToast("正在处理视频中");
        FileUtils.createApplicationFolder();
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The converted path is emitted before onCompleted, so uploadVideoFile is
                    // already running when onCompleted dismisses the loading dialog.
                    subscriber.onNext(MediaController.getInstance().convertVideo(videoPath));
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

            // onError does not dismiss the loading dialog itself. uploadVideoFile shows it again
            // and dismisses it when the upload finishes.
            @Override
            public void onError(Throwable e) {
                Logger.d("onError()");
                //上传压缩失败的视频
                uploadVideoFile(videoPath);
            }

            @Override
            public void onNext(String path) {
                Logger.d("onNext() " + path);
                uploadVideoFile(path);
            }
        });
    }

    /**
     * Request code for the all-files-access settings screen. onActivityResult matches it to resume
     * video selection.
     */
    private int REQUEST_MANAGER_PERMISSION = 21321;
    /**
     * On Android 11 (API 30) and above without all-files access, shows a dialog that cannot be
     * dismissed by cancel or an outside touch. Its button opens the settings page for this
     * package, and the method returns false so the caller stops. Otherwise it returns true.
     */
    private boolean requestManagerPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                SimpleDialog simpleDialog = new SimpleDialog.Builder(this)
                        .setCancelOnTouchOutside(false)
                        .setLeftButton("", null)
                        .setMessage("石料帮需要申请文件管理权限，来帮助您选择文件")
                        .setRightButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //文件管理
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                // The "package:" URI points the settings screen at this app rather
                                // than a general list.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, REQUEST_MANAGER_PERMISSION);
                            }
                        })
                        .create();
                simpleDialog.setCancelable(false);
                simpleDialog.setCanceledOnTouchOutside(false);
                simpleDialog.show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_image;
    }

    /**
     * Each of the five branches handles one picker or settings screen by request code. Every
     * branch except the settings one requires RESULT_OK, and the three image branches all end in
     * lubanYasuo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        // Only the first selected path is compressed and uploaded, since PhotoPicker was started
        // with a count of 1. curSelectCount still adds the full list size.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            curSelectCount += selectedPhotos.size();
            lubanYasuo(selectedPhotos.get(0).toString());

        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);//获取返回的照片集合
            if (photos == null || photos.size() == 0) {
                return;
            }
            Photo photo = photos.get(0);
            if (photo == null) {
                return;
            }
            Logger.d("Json=" + JsonUtils.toJson(photo));
            // The local camera file is kept out of imagePath, which is set to the server path
            // returned in respose.path only after a successful upload.
            String cameraPath = photo.path;
            // A missing camera file returns without a toast or upload.
            if (!new File(cameraPath).exists()) {
                return;
            }
            lubanYasuo(cameraPath);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Empty results are possible because selectVideo sets isReturnEmpty(true).
            if (list == null || list.size() == 0) {
                return;
            }
            LocalMedia media = list.get(0);
            if (media == null) {
                return;
            }

            String mimetype = list.get(0).getMimeType();
            // Only types whose MIME string contains "mp4" are accepted. Any other video is
            // rejected with a toast before any upload.
            if (!mimetype.contains("mp4")) {
                ToastUitl.showLong("请上传mp4格式的视频");
                return;
            }
            // getSize is in bytes and the division truncates. 3,072,000 bytes gives 3000, which is
            // not above the limit, so it uploads directly. 3,073,024 bytes gives 3001, so it is
            // compressed first.
            if (media.getSize() / 1024 > 3000) {//上传视频大于3M必须压缩后才能上传
                compressVideo(media.getRealPath());
            } else {
                uploadVideoFile(media.getRealPath());
            }
        } else if (requestCode == 189 && resultCode == Activity.RESULT_OK) {
            // Code 189 comes from the image gallery branch of seleImage.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list == null || list.size() == 0) {
                return;
            }
            lubanYasuo(list.get(0).getRealPath());
        } else if (requestCode == REQUEST_MANAGER_PERMISSION) {
            // Coming back from settings, access is checked again. The picker reopens only if
            // access is now granted, and otherwise nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    selectVideo();
                }
            }

        }
    }

    /**
     * Luban compresses the file off the main thread. onStart shows the loading dialog, success
     * hands the compressed file's path to uploadImageFile, and failure shows a retry toast, so no
     * uncompressed file is ever uploaded from here.
     */
    private void lubanYasuo(String fileUrl) {
        Luban.with(this)
                .load(new File(fileUrl))                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        Logger.d("lubanYasuo=" + file.getPath());
                        uploadImageFile(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        showShortToast("图片处理失败,请重新上传!");
                    }
                }).launch();

    }

    /**
     * 上传图片
     */
    private void uploadImageFile(String fileUrl) {
        // Sends a multipart request with the file under the part name "image[]" and a form field
        // type of "2". On success the returned path replaces imagePath and the image is redrawn
        // from the server.
        showLoadingDialog();
        final File file = new File(fileUrl);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);
        MultipartBody.Part requestType = MultipartBody.Part.createFormData("type", String.valueOf(2));

        Api.getDefault(5).uploadImage(requestType, body).enqueue(new BaseCallBack<BaseRespose<String>>() {
            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<String>> call, BaseRespose<String> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                ToastUitl.showLong("上传图片成功!");
                Logger.d(" image url is:" + respose.path);
                // The path is read from respose.path, not respose.data, and it becomes the img_url
                // later sent by abnormalOperation.
                imagePath = respose.path;

                findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
                btnImageDelete.setVisibility(View.VISIBLE);
                showImage();
                //如果提交按钮是灰色
                if (btnSubmit.getBackground().getCurrent().getConstantState().equals(getResources().
                        getDrawable(R.drawable.btn_maincolor_gray).getConstantState())) {
                    // This line is reached only when the background's ConstantState matches
                    // btn_maincolor_gray, the state setButtonEnabled(false) leaves. So a new
                    // upload re-enables a submit button greyed out by isAbnormal "2".
                    setButtonEnabled(true);
                }

            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideoFile(String fileUrl) {
        // Uploads the file as a "video" part typed video/mp4. The size logged just above helps
        // show whether compressVideo produced a usable file.
        showLoadingDialog();
        final File file = new File(fileUrl);
        Logger.d("File info " + file.exists() + " " + file.length());
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);

        Api.getDefault(5).uploadVideo(body).enqueue(new BaseCallBack<BaseRespose<String>>() {
            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("上传视频失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<String>> call, BaseRespose<String> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("上传视频失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }

                Logger.d(" video url is:" + respose.path);
                videoPath = respose.path;
                // videoPath is already overwritten at this point. An empty returned path therefore
                // clears it, and the next tap on layoutVideo opens the picker again.
                if (StringUtils.isEmpty(videoPath)) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                ToastUitl.showLong("上传视频成功!");
                // The thumbnail replaces the picker layout, matching the state initView builds for
                // an existing video.
                rayoutVideoInfo.setVisibility(View.VISIBLE);
                layoutVideo.setVisibility(View.GONE);
                showVideo();

            }
        });
    }

    /**
     * Callbacks from uploads can arrive after the screen is gone, and Glide.with refuses a
     * destroyed Activity, hence the early return. The listener only dismisses the loading dialog.
     */
    private void showVideo() {
        if (isDestroyed()) {
            return;
        }
        String url = ApiConstants.getImageUrl(videoPath);
        Logger.d("videoUrl=" + url);
        showLoadingDialog();
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    // Returning false leaves Glide to finish its normal handling of the target.
                    // The listener exists only to close the dialog opened before the load.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Drawable> target, boolean b) {
                        dismissLoadingDialog();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean b) {
                        dismissLoadingDialog();
                        return false;
                    }
                })
                .into(imageViewVideo);
    }

    /**
     * Same pattern as showVideo, but it loads imagePath into imageView. It is called both at start
     * and after each successful image upload.
     */
    private void showImage() {
        if (isDestroyed()) {
            return;
        }
        String url = ApiConstants.getImageUrl(imagePath);
        showLoadingDialog();
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Drawable> target, boolean b) {
                        dismissLoadingDialog();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Both callbacks dismiss the dialog, so it closes whether the image loads
                        // or fails.
                        dismissLoadingDialog();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onClick(View view) {
        String videoUrl;
        switch (view.getId()) {
            // Both the small select icon and the whole photo layout open the same source chooser.
            case R.id.image_selephoto:
            case R.id.layout_photo:
                seleImage();
                break;
            case R.id.btn_download_video:
                if (TextUtils.isEmpty(videoPath)) {
                    showLongToast("暂无视频");
                    return;
                }
                // The download uses the server path, so it needs a video that was uploaded or came
                // from the extras.
                downloadFile(true, videoPath, ".mp4");
                break;
            case R.id.btn_video_example:
                // Without cached user info the tap does nothing. The example URL is passed to the
                // player as is, unlike server paths, which go through ApiConstants.getImageUrl.
                UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                if (userInfo == null) {
                    return;
                }
                videoUrl = userInfo.getVideo_example();
                if (TextUtils.isEmpty(videoUrl)) {
                    showLongToast("暂无示例视频");
                    return;
                }
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", videoUrl);
                intent.putExtra("videoTitle", "示例视频");
                startActivity(intent);
                break;
            case R.id.btn_download_imgview:
                if (TextUtils.isEmpty(imagePath)) {
                    showLongToast("暂无图片");
                    return;
                }
                // Images are saved with a ".jpg" extension whatever their real format.
                downloadFile(false, imagePath, ".jpg");
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once when storage permission is missing; isStartPermissions has then shown its
     * dialog. The saved name is the current millisecond count followed by the extension, so
     * repeated downloads do not share a name.
     */
    private void downloadFile(boolean video, String uri, String type) {
        if (!isStartPermissions()) {
            return;
        }
        // Image and video paths alike are turned into full URLs by ApiConstants.getImageUrl.
        String photoUrl = ApiConstants.getImageUrl(uri);
        showLoadingDialog();
        DownloadUtils.builder().setContext(this).setUrl(photoUrl).setFileName(System.currentTimeMillis() + type).setLister(new DownloadUtils.IDownloadlister() {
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

    private boolean isStartPermissions() {
        // Below Android 6 (API 23) permissions are granted at install, so the method returns true
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // 检查权限
            for (int i = 0; i < permissions.length; i++) {
                // The method returns at the first missing permission after showing a dialog whose
                // button requests the whole array with code 99. With one entry, that means
                // WRITE_EXTERNAL_STORAGE alone decides the result.
                int permission = this.checkSelfPermission(permissions[i]);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    SimpleDialog simpleDialog = new SimpleDialog.Builder(UploadOrderImageByTAbnormalActivity.this)
                            .setCancelOnTouchOutside(false)
                            .setLeftButton("", null)
                            .setMessage("石料帮需要申请存储权限来选择照片")
                            .setRightButton("好的", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                   UploadOrderImageByTAbnormalActivity.this.requestPermissions(
                                            permissions,
                                            99);
                                }
                            })
                            .create();
                    simpleDialog.setCancelable(false);
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.show();

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 刷新图库
     *
     * @param fileAbsolutePath
     */
    public void refreshAlbum(final String fileAbsolutePath, boolean video) {
        // The connection is created first and connected at the end. Scanning can start only in
        // onMediaScannerConnected, where the flag picks the "video/mp4" or "image/jpg" type, and
        // both callbacks only log.
        mMediaScanner = new MediaScannerConnection(UploadOrderImageByTAbnormalActivity.this,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    public void onMediaScannerConnected() {
                        // This checks the field, so mMediaScanner must already be assigned when
                        // the connection calls back.
                        if (mMediaScanner.isConnected()) {
                            Log.i(TAG, " 连接成功 ");
                            if (video) {
                                mMediaScanner.scanFile(fileAbsolutePath, "video/mp4");
                            } else {
                                mMediaScanner.scanFile(fileAbsolutePath, "image/jpg");
                            }
                        } else {
                            Log.e(TAG,
                                    " refreshAlbum() 无法更新图库，未连接，广播通知更新图库，异常情况下 ");
                        }
                    }

                    public void onScanCompleted(String path, Uri uri) {
                        Log.i(TAG, " 扫描完成 path: " + path + " uri: " + uri);
                    }
                });
        // connect returns at once, and onMediaScannerConnected fires later on its own.
        mMediaScanner.connect();
    }

    /**
     * A bottom sheet offers three choices: cancel, pick from the gallery, or take a photo. Every
     * choice dismisses the sheet, and the two picker results come back to onActivityResult under
     * codes 189, PhotoPicker.REQUEST_CODE or 101.
     */
    public void seleImage() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setTitle("请选择");
        dialog.outDuration(300);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView choosePhoto = (TextView) view.findViewById(R.id.choosePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PhoneConstant.checkPhoneFirm() returns the string compared here,
                // PictureSelector is used with request code 189. Every other phone uses
                // PhotoPicker.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    PictureSelector.create(UploadOrderImageByTAbnormalActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .isUseCustomCamera(false)// 开启系统相机
                            .isWeChatStyle(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(189);
                } else {
                    // One photo, with no camera tile, no GIFs and preview on. The result comes
                    // back under PhotoPicker.REQUEST_CODE.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(UploadOrderImageByTAbnormalActivity.this, PhotoPicker.REQUEST_CODE);
                }
                dialog.dismiss();
            }
        });
        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The camera opens only after RxPermissions reports CAMERA as granted. A refusal
                // just shows a toast.
                RxPermissions rxPermissions = new RxPermissions(UploadOrderImageByTAbnormalActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The authority is the package name plus ".fileProvider", so
                                    // it must match the FileProvider declared for this app. The
                                    // photo returns under request code 101.
                                    EasyPhotos.createCamera(UploadOrderImageByTAbnormalActivity.this, true)
                                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                            .start(101);
                                } else {
                                    showLongToast("请授权打开摄像头");
                                }
                            }
                        });

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
