/*
 * Lets a user attach a ticket image and, when the intent sets is_video to 1, a video to an order,
 * enter or confirm a weight, and send everything to the server. An image from the camera or a
 * gallery picker is compressed with Luban and uploaded. The returned server path goes into
 * imagePath, and the returned number goes into the weight field. A video is uploaded from the
 * picker, after compression if it is large, and the returned path goes into videoPath.
 * publishNewsRequest then posts the paths and weight. On success it either finishes or chains to
 * uploadSubmitOrder or requestPonoSendorder, depending on btnType and user_placed. Each request
 * that gets errid 402 sets its own flag, and onMessageEvent replays that request when a
 * token-change event arrives.
 */
package cn.jalrobex.slb.ui.activity;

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
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.common.video.MediaController;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.evaluate.EvaluateActivity;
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
import java.math.BigDecimal;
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
 * Single screen that handles its own clicks: the shared onClick switch covers the download,
 * preview, example-video and two bottom-bar buttons, while other views get inline listeners set in
 * initView.
 */
public class UploadOrderImageByTActivity extends BaseActivity implements
        View.OnClickListener {
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.image_view_video)
    ImageView imageViewVideo;
    @BindView(R.id.txt_msg)
    TextView txtMessage;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.btn_delete)
    Button btnImageDelete;
    @BindView(R.id.btn_download_imgview)
    TextView btnDownloadImgview;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_submit_save)
    Button btnSubmitSave;
    @BindView(R.id.btn_pono_sendorder)
    Button btnPonoSendorder;
    @BindView(R.id.btn_confirm_bz)
    TextView btnConfirmBz;
    @BindView(R.id.btn_update_bz)
    TextView btnUpdateBz;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    @BindView(R.id.btn_delete_video)
    Button btnVideoDelete;
    @BindView(R.id.btn_download_video)
    TextView btnDownloadVideo;
    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;
    @BindView(R.id.image_selephoto)
    ImageView mImageSelephoto;
    @BindView(R.id.btn_video_example)
    TextView btnVideoExample;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rayout_video)
    RelativeLayout rayoutVideoInfo;

    /**
     * Server-side path of the current image. It starts from the "loadPic" extra, is replaced after
     * each successful upload and is set to null by the image delete button. It is read by
     * validateInfo, publishNewsRequest, showImage and the download action.
     */
    private String imagePath;
    /**
     * Server-side path of the current video. It starts from the "videoPath" extra, is replaced by
     * uploadVideoFile on success and is set to null by the video delete button. It is checked by
     * validateInfo only when has_video is 1.
     */
    private String videoPath;
    private String loadNum;
    /**
     * Comes from the "type" extra, or -1 when the extra is absent. It picks the screen title and
     * the act and field names sent by publishNewsRequest. Values 1 and 3 also force has_video to
     * 0.
     */
    private int type;
    /**
     * Only the value 1 makes the video required in validateInfo and adds "unload_video" to the
     * publish request. The intent default is 2, so a missing extra means no video.
     */
    int has_video = 0;
    String state;
    private String orderno;
    private MediaScannerConnection mMediaScanner;
    /**
     * Decides what publishNewsRequest does after a successful response. With 0 the activity
     * finishes. With 1 it chains to uploadSubmitOrder or requestPonoSendorder. It is set just
     * before each publish, from the dialog handlers, validateSubmitInfo or onClick.
     */
    private int btnType;
    String content;
    private int user_placed;
    private String act;
    /**
     * Set only once, by setImageSatae during initView, so it reflects whether the intent carried
     * an image, not whether one was uploaded later. It gates the "ponodetail" shortcut straight to
     * uploadSubmitOrder.
     */
    private boolean isImage;
    String title;
    /**
     * Path of the Luban-compressed image file. uploadImageFile reads it, including when
     * onMessageEvent replays the upload.
     */
    private String localPath;
    /**
     * Local video file to upload: either the picker's original path or the converted output from
     * compressVideo.
     */
    private String videoLocalPath;
    private boolean showZeroLoadNum;
    private String orderXh;
    private String driverid;
    private boolean isUnpaidOrder;
    private String orderDriverId = "";
    private int driver_commentid;
    /**
     * Starts from the "canUpdate" extra and is then adjusted by state and type in initView. When
     * false, the screen becomes view-only and getLoadNum keeps the weight field locked.
     */
    private boolean canUpdate = true;
    /**
     * Screen title. It is also reused in the confirm-dialog message and in the missing-image
     * toast, so changing the per-type text changes all three.
     */
    String orderTitle = "查看装卸货单";

    @Override
    public void initPresenter() {
        // Registration is paired with the unregister in onDestroy. Any exception thrown by
        // register is swallowed, so the activity still opens without event delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    @Override
    public void initView() {
        // All intent extras are read first. setImageSatae and showBottomButton run before
        // canUpdate is adjusted, so the bottom buttons depend only on type, act and user_placed.
        act = getIntent().getStringExtra("ACT");
        canUpdate = getIntent().getBooleanExtra("canUpdate", true);
        loadNum = getIntent().getStringExtra("loadNum");
        imagePath = getIntent().getStringExtra("loadPic");
        videoPath = getIntent().getStringExtra("videoPath");
        Logger.d("VideoPath=" + videoPath);
        type = getIntent().getIntExtra("type", -1);
        state = getIntent().getStringExtra("state");
        has_video = getIntent().getIntExtra("is_video", 2);
        orderno = getIntent().getStringExtra("orderno");
        user_placed = getIntent().getIntExtra("user_placed", 0);
        showZeroLoadNum = getIntent().getBooleanExtra("showZeroLoadNum", false);
        driverid = getIntent().getStringExtra("driverid");
        isUnpaidOrder = getIntent().getBooleanExtra("isUnpaidOrder", false);
        driver_commentid = getIntent().getIntExtra("driver_commentid", 0);

        setImageSatae();

        showBottomButton();

        // States "4" and "5" lock editing for every type. For type 3 the later branch sets
        // canUpdate to true for states "2" and "3", even when the "canUpdate" extra was false.
        if ("4".equals(state) || "5".equals(state)) {
            canUpdate = false;
        }

        // Example: type 1 with state "2" becomes read-only with the view-only title. Type 3 with
        // state "2" stays editable and calls updataInfo to expose the image and delete controls.
        if (type == 1) {
            orderTitle = "上传磅重";
            has_video = 0;
            if ("2".equals(state)
                    || "3".equals(state)) {
                canUpdate = false;
            }
        } else if (type == 2) {
            orderTitle = "上传卸货单";
            txtMessage.setVisibility(View.VISIBLE);

        } else if (type == 3) {
            orderTitle = "上传磅重";
            has_video = 0;
            if ("2".equals(state)
                    || "3".equals(state)) {
                canUpdate = true;
                updataInfo();
            }
        }

        if (!canUpdate) {
            orderTitle = "查看装卸货单";
        }

        orderXh = getIntent().getStringExtra("order_xh");
        orderDriverId = getIntent().getStringExtra("orderDriverId");
        // Captured in a final local because the anonymous listener below cannot read a reassigned
        // local.
        final String finalOrderTitle = orderTitle;
        // The single submit button validates first and then asks for confirmation. The upload runs
        // from onNegativeActionClicked with btnType 0, so a success simply finishes the screen;
        // the positive and neutral handlers do nothing.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInfo()) {
                    return;
                }

                showSimpleDialog("确定要" + finalOrderTitle + "吗?",
                        "我再想想", "上传", new OnDialogClickListener() {
                            @Override
                            public void onPositiveActionClicked(DialogFragment fragment) {

                            }

                            @Override
                            public void onNegativeActionClicked(DialogFragment fragment) {
                                btnType = 0;
                                publishNewsRequest();
                            }

                            @Override
                            public void onNeutralActionClicked(DialogFragment fragment) {

                            }
                        }, false);

            }
        });
        setToolBarInfo(true, orderTitle, null, null);

        // A non-empty loadNum must parse as a BigDecimal, otherwise the constructor throws
        // NumberFormatException here. Comparing with compareTo treats "0" and "0.00" alike as
        // zero.
        if (StringUtils.isNotEmpty(loadNum) && new BigDecimal(loadNum).compareTo(BigDecimal.ZERO) != 0) {
            getLoadNum(loadNum);
        }

        // With showZeroLoadNum false, a zero or empty loadNum leaves the weight field and its
        // buttons in their layout state. With it true, the value is written as given, and an empty
        // value takes getLoadNum's editable branch.
        if (!showZeroLoadNum) {
            if (StringUtils.isNotEmpty(loadNum) && new BigDecimal(loadNum).compareTo(BigDecimal.ZERO) != 0) {
                getLoadNum(loadNum);
            }
        } else {
            getLoadNum(loadNum);
        }


        // An image that was already uploaded is previewed right away and can be downloaded. Its
        // delete button is shown only by updataInfo or after a new upload.
        if (StringUtils.isNotEmpty(imagePath)) {
            findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
            btnDownloadImgview.setVisibility(View.VISIBLE);
            showImage();
        }

        // Types 1 and 3 have already forced has_video to 0, so only other types can reveal the
        // video area here.
        if (has_video == 1) {
            layoutVideo.setVisibility(View.VISIBLE);
            btnVideoExample.setVisibility(View.VISIBLE);
        }

        imageView.setOnClickListener(this);
        mImageSelephoto.setOnClickListener(this);
        layoutPhoto.setOnClickListener(this);
        btnDownloadVideo.setOnClickListener(this);
        btnVideoExample.setOnClickListener(this);
        btnDownloadImgview.setOnClickListener(this);
        btnSubmitSave.setOnClickListener(this);
        btnPonoSendorder.setOnClickListener(this);

        // Clearing imagePath makes validateInfo reject submission until a new upload succeeds. It
        // also makes a tap on the image open the picker instead of the full-screen viewer.
        btnImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePath = null;
                layoutPhoto.setVisibility(View.VISIBLE);
                btnDownloadImgview.setVisibility(View.GONE);
                btnImageDelete.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.image_default_new1);
            }
        });

        // Same reset for the video: with videoPath null, tapping the thumbnail opens selectVideo,
        // and validateInfo blocks submission while has_video is 1.
        btnVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPath = null;
                layoutVideo.setVisibility(View.VISIBLE);
                btnVideoExample.setVisibility(View.VISIBLE);
                btnDownloadVideo.setVisibility(View.GONE);
                btnVideoDelete.setVisibility(View.GONE);
                imageViewVideo.setImageResource(R.mipmap.image_default_video);
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs after the visibility changes above, so a read-only screen or a missing
        // orderDriverId hides every upload, delete and submit control those steps showed. The
        // block at the end of initView can still reveal the video area when a video path exists.
        if (!canUpdate || StringUtils.isEmpty(orderDriverId)) {
            editTitle.setEnabled(false);
            btnImageDelete.setVisibility(View.GONE);
            btnVideoDelete.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btnSubmitSave.setVisibility(View.GONE);
            btnPonoSendorder.setVisibility(View.GONE);
            layoutPhoto.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
        }

        rayoutVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ApiConstants.getImageUrl turns the stored server path into the URL handed to
                // PlayVideoActivity; the same conversion is used for images.
                String url = ApiConstants.getImageUrl(videoPath);
                Intent intent = new Intent(UploadOrderImageByTActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", url);
                intent.putExtra("videoTitle", "磅单视频");
                startActivity(intent);
            }
        });

        imageViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(videoPath)) {
                    selectVideo();
                } else {
                    String url = ApiConstants.getImageUrl(videoPath);
                    Intent intent = new Intent(UploadOrderImageByTActivity.this, PlayVideoActivity.class);
                    intent.putExtra("videoUrl", url);
                    intent.putExtra("videoTitle", "磅单视频");
                    startActivity(intent);
                }
            }
        });


        // Typing any character swaps the edit button for the confirm button. Clearing the field
        // does not swap them back.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnUpdateBz.setVisibility(View.GONE);
                    btnConfirmBz.setVisibility(View.VISIBLE);
                }
            }
        });

        btnUpdateBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnConfirmBz.setVisibility(View.VISIBLE);
                btnUpdateBz.setVisibility(View.GONE);
                editTitle.setEnabled(true);
                editTitle.setFocusable(true);
                editTitle.setCursorVisible(true);
                editTitle.setFocusableInTouchMode(true);
                editTitle.requestFocus();
            }
        });

        // Confirming locks the field and goes straight to validateSubmitInfo. That path can upload
        // without the confirmation dialog used by the bottom buttons.
        btnConfirmBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnConfirmBz.setVisibility(View.GONE);
                btnUpdateBz.setVisibility(View.VISIBLE);
                editTitle.setEnabled(false);
                validateSubmitInfo();
            }
        });

        // An existing video shows its thumbnail and download button. The delete button appears
        // only while editing is allowed. showVideo(false) avoids the automatic submit done after a
        // fresh upload.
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

        // Sent as the "type" form part in uploadImageFile: 10 for an unpaid order, 2 otherwise.
        if (isUnpaidOrder) {
            uploadImageType = 10;
        } else {
            uploadImageType = 2;
        }
    }

    private void setImageSatae() {
        // Only called from initView, so later uploads or deletes do not change isImage.
        if (!TextUtils.isEmpty(imagePath)) {
            isImage = true;
        } else {
            isImage = false;
        }
    }

    private void showBottomButton() {
        // Example: type 3 with user_placed 1 shows the save and send pair. user_placed 0 with act
        // "ponodetail" or type 2 also shows the pair. Any other combination shows the single
        // submit button. validateSubmitInfo later infers btnType from which of these is visible.
        if (type == 3 && user_placed == 1) {
            getShowBtnSave();
        } else {
            getShowBtnSubmit();
        }

        if (user_placed == 0) {
            if ("ponodetail".equals(act)) {
                getShowBtnSave();
            } else if (type == 2) {
                getShowBtnSave();
            }
        }


    }

    private void getShowBtnSave() {
        btnSubmitSave.setVisibility(View.VISIBLE);
        btnPonoSendorder.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
    }

    private void getShowBtnSubmit() {
        btnSubmitSave.setVisibility(View.GONE);
        btnPonoSendorder.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }


    /**
     * 司机修改磅单信息
     */
    private void updataInfo() {
        // Called only from initView, for type 3 in state "2" or "3". The lockdown block later in
        // initView can hide these controls again when orderDriverId is empty.
        findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
        btnImageDelete.setVisibility(View.VISIBLE);
        btnVideoDelete.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        layoutPhoto.setVisibility(View.VISIBLE);
    }

    private int curSelectCount = 0;

    private int REQUEST_MANAGER_PERMISSION = 21321;
    /**
     * On Android 11 and later without all-files access, it shows a dialog that opens the system
     * settings page for this package and returns false. onActivityResult then calls selectVideo
     * again once access is granted. Below Android 11 it always returns true.
     */
    private boolean requestManagerPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(!Environment.isExternalStorageManager()) {
                SimpleDialog dialog = new SimpleDialog.Builder(this).setCancelOnTouchOutside(false).setLeftButton("",null).setMessage("石料帮需要申请文件管理权限，来帮助您选择文件").setRightButton("好的", new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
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


    private void selectVideo() {
        if(!requestManagerPermission()) {
            return;
        }

        // Opens a single-selection, video-only gallery with camera capture. It lists clips of 1 to
        // 16 seconds and records up to 15 seconds. The result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(UploadOrderImageByTActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定拍照
                .setLanguage(0)// 语言
                .isPageStrategy(true)// 是否开启分页策略
                .setRecyclerAnimationMode(-1)// 列表动画效果
                .isWithVideoImage(false)// 视频和图片一起选择
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 可拍照最大张数
                .minSelectNum(1)// 最小选择张数
                .maxVideoSelectNum(1)// 视频可拍照最大张数
                .minVideoSelectNum(1)// 视频最小选择张数
                .imageSpanCount(4)// 每行展示个数
                .isReturnEmpty(true)// 仅使用 isWithVideoImage or isWithVideoImage 属性时可用
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对其处理
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对其处理 sdk版本号29以下适用
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 动态自定义相册启动方向
                .isOriginalImageControl(false)// 是否支持原图功能
                .selectionMode(1)// 单选 or 多选
                .isSingleDirectReturn(false)//单选情况下，是否直接返回。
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
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .videoMinSecond(1)// 显示多少秒以内的视频
                .videoMaxSecond(16)// 显示多少秒以内的视频
                .recordVideoSecond(15)//视频秒数录制
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1  int
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 验证信息
     */
    private boolean validateInfo() {
        // Also stores the field text in title, which publishNewsRequest sends as the weight. The
        // checks run in order, and the first failure shows a toast and returns false. Example: "0"
        // passes the empty check and is rejected by the zero check.
        title = editTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showLongToast("磅重不能为空!");
            return false;
        }

        if (StringUtils.parseFloat(title) == 0) {
            showLongToast("磅重必须大于0!");
            return false;
        }

        // The toast reuses orderTitle, so its wording follows the type chosen in initView.
        if (StringUtils.isEmpty(imagePath)) {
            showLongToast("请" + orderTitle + "图片!");
            return false;
        }

        if (has_video == 1 && StringUtils.isEmpty(videoPath)) {
            ToastUitl.showLong("请上传磅单视频");
            return false;
        }
        return true;
    }

    /**
     * Reached from the confirm button, after an image upload whose response carries a number, and
     * after a freshly uploaded video's thumbnail loads. Each of these can therefore publish
     * without a confirmation dialog.
     */
    private void validateSubmitInfo() {
        if (!validateInfo()) {
            return;
        }

        // Example: with the single submit button visible, btnType 0 means a plain publish and
        // finish. Otherwise btnType is 1, and a "ponodetail" screen that opened with an image goes
        // directly to uploadSubmitOrder without republishing the paths.
        if (btnSubmit.getVisibility() == View.VISIBLE) {
            btnType = 0;
        } else {
            btnType = 1;
            if ("ponodetail".equals(act) && isImage) {
                uploadSubmitOrder();
                return;
            }
        }
        publishNewsRequest();
    }


    private void publishNewsRequest() {
        // Guards against running after destruction, because this is also called from network
        // callbacks and from onMessageEvent.
        if (isDestroyed()) {
            return;
        }

        showLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderDriverId)) {
            params.put("drivingOrderId", orderDriverId);
        }

        if (!TextUtils.isEmpty(driverid)) {
            params.put("driverid", driverid);
        }

        // Types 1 and 3 send the same act and load fields, and type 3 adds order_xh when it is
        // known. Type 2 sends the unload fields. Any other type sends only mod and the id fields.
        params.put("mod", "driver_ton");
        if (type == 1) {
            params.put("act", "upload_loadinfo");
            params.put("load_pic", imagePath);
            params.put("load_num", title);

        } else if (type == 2) {
            params.put("act", "upload_unloadinfo");
            params.put("unload_pic", imagePath);
            params.put("unload_num", title);

        } else if (type == 3) {
            params.put("act", "upload_loadinfo");
            params.put("load_pic", imagePath);
            params.put("load_num", title);

            if (!TextUtils.isEmpty(orderXh)) {
                params.put("order_xh", orderXh);
            }
        }

        if (has_video == 1) {
            params.put("unload_video", videoPath);
        }
        // The loading dialog is closed before any branch, so a null or 402 response leaves nothing
        // spinning. A 402 only sets publishChangeToken for onMessageEvent to replay this request
        // later.
        Api.getHost().uploadOrderImage(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call,
                                       BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);

                dismissLoadingDialog();

                if (baseRespose == null) {
                    showAlertMsg("上传失败,请重试!");
                    return;
                }

                if (baseRespose.errid == 402) {
                    publishChangeToken = true;
                    return;
                }

                publishChangeToken = false;

                if (baseRespose.success()) {

                    // With btnType 1, user_placed 0 chains to uploadSubmitOrder and any other
                    // user_placed value chains to requestPonoSendorder. Each of them owns its own
                    // loading dialog and finish.
                    if (btnType == 0) {
                        finish();
                    } else if (btnType == 1) {
                        if (user_placed == 0) {
                            uploadSubmitOrder();
                        } else {
                            requestPonoSendorder();
                        }
                    }
                } else {
                    showLongToast(baseRespose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("上传失败,请重试!");
            }
        });
    }

    private boolean ponoSendorderChangeToken = false;

    /**
     * 确认磅单
     */
    private void requestPonoSendorder() {
        // Posts userid, orderno when present, a fixed "type" of 1 and drivingOrderId when present.
        // On success it returns RESULT_OK and closes. A null response or network failure only
        // dismisses the dialog, with no message to the user.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(orderno)) {
            params.put("orderno", orderno);
        }

        params.put("type", "1");

        if (!TextUtils.isEmpty(orderDriverId)) {
            params.put("drivingOrderId", orderDriverId);
        }

        Api.getDefault(5).requestPonoSendorder(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();

                if (baseRespose == null) {
                    return;
                }

                // A 402 response sets the flag that onMessageEvent checks to resend this request.
                // Any other response clears it.
                if (baseRespose.errid == 402) {
                    ponoSendorderChangeToken = true;
                    return;
                }

                ponoSendorderChangeToken = false;

                if (baseRespose.success()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLongToast(baseRespose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }
        });
    }

    private boolean submitOrderChangeToken = false;

    /**
     * Sends mod and act for driver_send_order with the user id and whichever of driverid,
     * drivingOrderId and order_xh are set. It goes to the host from Api.getDefaultHost rather than
     * the one used by publishNewsRequest.
     */
    private void uploadSubmitOrder() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "driver_ton");
        params.put("act", "driver_send_order");
        params.put("userid", SLBAppCache.getInstance().getUserId());

        if (!TextUtils.isEmpty(driverid)) {
            params.put("driverid", driverid);
        }

        if (!TextUtils.isEmpty(orderDriverId)) {
            params.put("drivingOrderId", orderDriverId);
        }
        if (StringUtils.isNotEmpty(orderXh)) {
            params.put("order_xh", orderXh);
        }

        showLoadingDialog();
        Api.getDefaultHost().submitOrderDriver(params).enqueue(
                new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onBaseResponse(Call<BaseRespose> call,
                                               BaseRespose baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();

                        if (baseRespose == null) {
                            return;
                        }

                        if (baseRespose.errid == 402) {
                            submitOrderChangeToken = true;
                            return;
                        }

                        submitOrderChangeToken = false;

                        // On success, RESULT_OK is set and finish() is requested here before the
                        // next block runs. With driver_commentid equal to 1, that block then
                        // starts EvaluateActivity with the order number, driving order id and
                        // order_type "1".
                        if (baseRespose.success()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showLongToast(baseRespose.message);
                        }

                        if (baseRespose.success()) {
                            if (1 == driver_commentid) {
                                // 去评论
                                Intent intent = new Intent(UploadOrderImageByTActivity.this, EvaluateActivity.class);
                                intent.putExtra("orderno", orderno);
                                intent.putExtra("drivingorderid", orderDriverId);
                                intent.putExtra("order_type", "1");
                                mContext.startActivity(intent);
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            showLongToast(baseRespose.message);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showAlertMsg("网络异常,请重新尝试!");
                    }
                });
    }

    /**
     * 压缩视频
     *
     * @param videoPath
     */
    private void compressVideo(final String videoPath) {
        // The toast and loading dialog appear before conversion starts. The converted file is
        // uploaded from onNext. If conversion throws, onError uploads the original file instead,
        // and the dialog stays up until uploadVideoFile's callback closes it.
        showLongToast("正在处理视频中");
        FileUtils.createApplicationFolder();

        showLoadingDialog();
        // convertVideo runs on a new thread, and results are observed on the main thread so the
        // upload callbacks can touch views.
        rx.Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String val = MediaController.getInstance().convertVideo(videoPath);
                    subscriber.onNext(val);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.fillInStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        Logger.d("onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError()");
                        videoLocalPath = videoPath;
                        uploadVideoFile();
                    }

                    @Override
                    public void onNext(String val) {
                        Logger.d("onNext() " + val);
                        videoLocalPath = val;
                        uploadVideoFile();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code: PhotoPicker gallery, code 101 from the EasyPhotos
        // camera, the PictureSelector video picker, code 189 from the PictureSelector image
        // gallery, and the all-files-access settings page. Only the first selected item is used in
        // each case.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK, data is dereferenced without a null check, and only the first
                // photo is compressed and uploaded.
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                curSelectCount += photos.size();

                lubanYasuo(photos.get(0).toString());
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                List<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos == null || resultPhotos.size() == 0) {
                    return;
                }

                Photo photo = resultPhotos.get(0);
                if (photo == null) {
                    return;
                }

                Logger.d("Json=" + JsonUtils.toJson(photo));

                // The local camera file is kept out of imagePath, which is set to the server path
                // only after a successful upload.
                String cameraPath = photo.path;

                // A camera result whose file is missing on disk is ignored, so no dialog or upload
                // starts.
                if (!new File(cameraPath).exists()) {
                    return;
                }

                lubanYasuo(cameraPath);
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }

                LocalMedia media = selectList.get(0);
                if (media == null) {
                    return;
                }

                // Only MIME types containing "mp4" are accepted, which matches the "video/mp4"
                // body built in uploadVideoFile.
                if (!media.getMimeType().contains("mp4")) {
                    ToastUitl.showLong("请上传mp4格式的视频");
                    return;
                }

                // The size is converted to KiB. Example: 5,242,880 bytes becomes 5120, which is
                // above 3000, so the clip is compressed first. 2,000,000 bytes becomes 1953, so it
                // is uploaded directly, and the loading dialog is shown here because compressVideo
                // is skipped.
                long mediaFileSize = media.getSize() / 1024;
                if (mediaFileSize > 3000) {
                    compressVideo(media.getRealPath());
                } else {
                    videoLocalPath = media.getRealPath();
                    showLoadingDialog();
                    uploadVideoFile();
                }
            }
        } else if (requestCode == 189) {
            if (resultCode == RESULT_OK) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia == null || localMedia.size() == 0) {
                    return;
                }

                lubanYasuo(localMedia.get(0).getRealPath());
            }
        } else if (requestCode == REQUEST_MANAGER_PERMISSION) {
            // Reopens the video picker only if access was actually granted. Otherwise the user
            // stays on the screen and must tap the thumbnail again.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if(Environment.isExternalStorageManager()) {
                    selectVideo();
                }
            }
        }
    }

    /**
     * Compresses the chosen image with Luban, then uploads the result. On error the loading dialog
     * opened in onStart is closed.
     */
    private void lubanYasuo(String filePath) {
        // The compressed file's path is kept in localPath before uploading, so a token-change
        // replay of uploadImageFile re-sends the same compressed file.
        Luban.with(this)
                .load(new File(filePath))                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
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
                }).launch();    //启动压缩
    }

    private int uploadImageType;


    private void uploadImageFile() {
        showLoadingDialog();
        
        File file = new File(localPath);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The image goes in a multipart part named "image[]", next to the "type" part from
        // uploadImageType and the drivingOrderId part. These three are the form fields
        // uploadImage1 receives.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image[]", file.getName(), photoRequestBody);

        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(uploadImageType));
        MultipartBody.Part drivingOrderId = MultipartBody.Part.createFormData("drivingOrderId", orderDriverId);

        Api.getDefault(5)
                .uploadImage1(type, drivingOrderId, photo)
                .enqueue(new BaseCallBack<BaseRespose<String>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("上传图片失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<String>> call, BaseRespose<String> baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();

                        if (baseRespose == null) {
                            ToastUitl.showLong("上传图片失败,请重试!");
                            return;
                        }

                        if (!baseRespose.success()) {
                            ToastUitl.showLong(baseRespose.message);
                            return;
                        }

                        //Token过期重新请求
                        if (baseRespose.errid == 402) {
                            uploadImageChangeToken = true;
                            return;
                        }

                        uploadImageChangeToken = false;

                        ToastUitl.showLong("上传图片成功!");
                        Logger.d(" image url is:" + baseRespose.path);
                        // The server path replaces imagePath, so later submits, downloads and
                        // previews use the uploaded copy and not the local file.
                        imagePath = baseRespose.path;

                        findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
                        btnImageDelete.setVisibility(View.VISIBLE);
                        showImage();

                        // The number returned with the image overwrites whatever was typed in the
                        // weight field. A non-empty number triggers validateSubmitInfo at once; an
                        // empty one asks the user to fill in the weight.
                        getLoadNum(baseRespose.num);

                        if (!TextUtils.isEmpty(baseRespose.num)) {
                            validateSubmitInfo();
                        } else {
                            ToastUitl.showLong("请填写磅单磅重");
                        }
                    }
                });
    }

    /**
     * Example: an empty num unlocks the field with the edit button. A non-empty num on a read-only
     * screen hides both buttons and locks the field. A non-empty num on an editable screen shows
     * the edit button, and the field stays in whatever enabled state it already had.
     */
    private void getLoadNum(String num) {
        editTitle.setText(num);
        if (TextUtils.isEmpty(num)) {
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

    private void uploadVideoFile() {
        // Expects videoLocalPath to be set by onActivityResult or compressVideo. Callers show the
        // loading dialog, and this callback dismisses it.
        File file = new File(videoLocalPath);
        Logger.d("File info " + file.exists() + " " + file.length());
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part video = MultipartBody.Part.createFormData("video", file.getName(), photoRequestBody);

        Api.getDefault(5)
                .uploadVideo(video)
                .enqueue(new BaseCallBack<BaseRespose<String>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("上传视频失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<String>> call, BaseRespose<String> baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();

                        if (baseRespose == null) {
                            ToastUitl.showLong("上传视频失败,请重试!");
                            return;
                        }

                        if (!baseRespose.success()) {
                            ToastUitl.showLong(baseRespose.message);
                            return;
                        }

                        //Token过期重新请求
                        if (baseRespose.errid == 402) {
                            uploadVideoChangeToken = true;
                            return;
                        }

                        uploadVideoChangeToken = false;



                        Logger.d(" video url is:" + baseRespose.path);
                        // An empty path in a successful response is treated as a failure: the
                        // server message is shown and the thumbnail is not updated.
                        videoPath = baseRespose.path;

                        if (StringUtils.isEmpty(videoPath)) {
                            ToastUitl.showLong(baseRespose.message);
                            return;
                        }

                        ToastUitl.showLong("上传视频成功!");
                        rayoutVideoInfo.setVisibility(View.VISIBLE);
                        btnVideoDelete.setVisibility(View.VISIBLE);

                        // Passing true makes the thumbnail load in showVideo trigger
                        // validateSubmitInfo, which chains the fresh video into submission.
                        showVideo(true);
                    }
                });
    }

    /**
     * Glide loads a frame from the video URL into the thumbnail. Both listeners dismiss the
     * loading dialog. The automatic validateSubmitInfo runs only when the frame loads and the
     * video was just uploaded, so a failed load never auto-submits. Returning false lets Glide
     * still set the image or error drawable itself.
     */
    private void showVideo(final boolean isUploadVideoFile) {
        if (isDestroyed()) {
            return;
        }

        String url = ApiConstants.getImageUrl(videoPath);
        Logger.d("videoUrl=" + url);
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                dismissLoadingDialog();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                dismissLoadingDialog();

                if (isUploadVideoFile) {
                    validateSubmitInfo();
                }
                return false;
            }
        }).into(imageViewVideo);
    }

    private void showImage() {
        if (isDestroyed()) {
            return;
        }
        // Both listeners dismiss the loading dialog so it closes whether or not the image loads.
        // Returning false leaves drawing to Glide.
        String imageUrl = ApiConstants.getImageUrl(imagePath);
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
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

    private boolean uploadImageChangeToken = false;
    private boolean uploadVideoChangeToken = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download_imgview:
                // The download button uses a ".jpg" suffix regardless of the file's real format.
                if (TextUtils.isEmpty(imagePath)) {
                    showLongToast("暂无图片");
                    return;
                }
                downloadFile(false, imagePath, ".jpg");
                break;

            case R.id.image_view:
                if (TextUtils.isEmpty(imagePath)) {
                    seleImage();
                } else {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(ApiConstants.getImageUrl(imagePath));
                    BigImagePagerActivity.startImagePagerActivity(this, imageList, 0);
                }
                break;

            // The example video URL comes from the cached user info and is passed to the player as
            // is, without ApiConstants.getImageUrl. A missing user info silently does nothing.
            case R.id.btn_video_example:
                UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
                if (curUserInfo == null) {
                    return;
                }

                String videoExample = curUserInfo.getVideo_example();
                if (TextUtils.isEmpty(videoExample)) {
                    showLongToast("暂无示例视频");
                    return;
                }

                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", videoExample);
                intent.putExtra("videoTitle", "示例视频");
                startActivity(intent);
                break;

            case R.id.btn_download_video:
                if (TextUtils.isEmpty(videoPath)) {
                    showLongToast("暂无视频");
                    return;
                }
                downloadFile(true, videoPath, ".mp4");
                break;

            // Both bottom-bar buttons share ponoSendorder. btnType is the only difference, and it
            // decides what happens after publishNewsRequest succeeds.
            case R.id.btn_submit_save:
                btnType = 0;
                ponoSendorder();
                break;

            case R.id.btn_pono_sendorder:
                btnType = 1;
                ponoSendorder();
                break;
        }
    }


    /**
     * Validates, then asks for confirmation. With btnType 1 on a "ponodetail" screen that opened
     * with an image, it skips publishing and calls uploadSubmitOrder directly; every other case
     * publishes first.
     */
    private void ponoSendorder() {
        if (!validateInfo()) {
            return;
        }

        showSimpleDialog("确定要" + orderTitle + "吗?",
                "我再想想", "上传", new OnDialogClickListener() {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        if (1 == btnType && "ponodetail".equals(act)
                                && isImage) {
                            uploadSubmitOrder();
                        } else {
                            publishNewsRequest();
                        }
                    }

                    @Override
                    public void onNeutralActionClicked(DialogFragment fragment) {

                    }
                }, false);
    }

    /**
     * 下载
     *
     * @param isVideo
     * @param finalImagePath
     */
    private void downloadFile(final boolean isVideo, String finalImagePath, String suffix) {
        // When permission has to be requested, this call returns without downloading, so the user
        // must tap download again after granting.
        if (!isStartPermissions()) {
            return;
        }

        // The file name is the current time in milliseconds plus the suffix, which keeps repeated
        // downloads of the same path from sharing a name.
        String url = ApiConstants.getImageUrl(finalImagePath);
        showLoadingDialog();
        DownloadUtils.builder()
                .setContext(this)
                .setUrl(url)
                .setFileName(System.currentTimeMillis() + suffix)
                .setLister(new DownloadUtils.IDownloadlister() {
                    @Override
                    public void success(Uri path) {
                        dismissLoadingDialog();
                        ToastUitl.showLong("下载成功:" + path);
                    }

                    @Override
                    public void failure() {
                        dismissLoadingDialog();
                        ToastUitl.showLong("下载失败");
                    }
                })
                .download();
    }


    /**
     * 检测存储权限
     *
     * @return
     */
    private boolean isStartPermissions() {
        // On API 23 and above, WRITE_EXTERNAL_STORAGE is checked and, if missing, requested with
        // request code 99, and false is returned. Below API 23 it always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            for (String str : permissions) {
                if (checkSelfPermission(str) !=
                        PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    requestPermissions(permissions, 99);
                    return false;
                }
            }
        }
        return true;
    }


    public void refreshAlbum(final String fileAbsolutePath, final boolean isVideo) {
        // The scan can only start after the service connects, so the scanFile call lives in
        // onMediaScannerConnected. The MIME type passed depends on isVideo.
        mMediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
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

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i(TAG, " 扫描完成 path: " + path + " uri: " + uri);
            }
        });
        mMediaScanner.connect();
    }


    public void seleImage() {
        // Bottom sheet offering camera, gallery or cancel. Each choice ends in onActivityResult,
        // and every image path then goes through lubanYasuo.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);

        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView choosePhoto = view.findViewById(R.id.choosePhoto);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //我们选择第三方框架
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    PictureSelector.create(UploadOrderImageByTActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)
                            .selectionMode(1)
                            .forResult(189);
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(UploadOrderImageByTActivity.this, PhotoPicker.REQUEST_CODE);
                }
                bottomSheetDialog.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

                // The camera opens only after the CAMERA permission is granted. The FileProvider
                // authority built from the package name must match a provider declared in the
                // manifest. The result arrives under code 101.
                new RxPermissions(UploadOrderImageByTActivity.this).request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    EasyPhotos.createCamera(UploadOrderImageByTActivity.this, true)
                                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                            .start(101);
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

    private boolean publishChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_image;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this class's full name are handled. Each
        // flag that is still set replays its request. The flags are independent, so several
        // requests can be resent by a single event.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {

            if (publishChangeToken) {
                publishNewsRequest();
            }

            if (ponoSendorderChangeToken) {
                requestPonoSendorder();
            }

            if (submitOrderChangeToken) {
                uploadSubmitOrder();
            }

            if (uploadImageChangeToken) {
                uploadImageFile();
            }

            if (uploadVideoChangeToken) {
                uploadVideoFile();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Mirrors the registration in initPresenter. Any exception from unregister is
            // swallowed, so the destroy completes even if registration had failed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
