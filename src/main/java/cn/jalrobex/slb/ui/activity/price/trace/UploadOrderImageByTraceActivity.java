/*
 * Lets a driver upload, or just view, the weighing-slip photo, an optional slip video and the
 * weight for a loading (type 1) or unloading (type 2) leg of an order, then save or submit them to
 * the server. initView reads the order and permission flags from the launching Intent and decides
 * the screen title, which controls are editable and which media are shown. Picked or shot images
 * are compressed with Luban and uploaded; a video larger than 3000 KB is converted first. The
 * server paths that come back are kept in imagePath and videoPath and later sent with the weight
 * in one form request. Requests rejected with errid 402 set a flag, and onMessageEvent resends
 * them once an EVENT_CHANGE_TOKEN event names this class.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.Manifest;
import android.content.Intent;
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
 * Registers with EventBus in initPresenter and unregisters in onDestroy, so that onMessageEvent
 * can receive token-refresh events only while the screen exists.
 */
public class UploadOrderImageByTraceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edit_title)
    EditText editTitle;

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.btn_delete)
    Button btnImageDelete;

    @BindView(R.id.btn_pono_sendorder)
    Button btnPonoSendorder;

    @BindView(R.id.txt_msg)
    TextView txtMessage;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;

    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;

    @BindView(R.id.image_view_video)
    ImageView imageViewVideo;

    /**
     * Incremented by the size of each PhotoPicker result, but only the first picked photo is ever
     * compressed and uploaded.
     */
    private int curSelectCount = 0;

    @BindView(R.id.image_selephoto)
    ImageView mImageSelephoto;

    /**
     * Weight text read from editTitle by validateInfo; the save and upload requests send this
     * value, not the live field text.
     */
    String title;
    String content;
    String state;
    private String orderno, orderxh;

    private String orderDriverId = "", loadNum;
    /**
     * Server-side path of the slip image as returned by the upload, turned into a full URL with
     * ApiConstants.getImageUrl before display or download; null or empty means no image yet.
     */
    String imagePath;
    @BindView(R.id.btn_download_imgview)
    TextView btnDownloadImgview;

    @BindView(R.id.btn_video_example)
    TextView btnVideoExample;

    /**
     * 1 selects the loading fields and actions, 2 the unloading ones; any other value leaves both
     * requests without act or picture fields.
     */
    private int type;
    String videoPath;
    @BindView(R.id.btn_download_video)
    TextView btnDownloadVideo;

    @BindView(R.id.rayout_video)
    RelativeLayout rayoutVideoInfo;

    /**
     * 1 means a slip video is shown and required by validateInfo; the Intent default is 2, and
     * type 1 forces it to 0.
     */
    int has_video = 0;
    @BindView(R.id.btn_delete_video)
    Button btnVideoDelete;

    /**
     * Whether the weight and media may be changed; recomputed in initView from state, type and
     * isUpdata, in that order.
     */
    private boolean canUpdate = true;
    boolean isUpdata = true;

    private String failReason;

    @BindView(R.id.tv_abnormal_reason)
    TextView tvAbnormalReason;

    @BindView(R.id.tv_normal)
    TextView tvNormal;

    @BindView(R.id.btn_confirm_bz)
    TextView btnConfirmBz;

    @BindView(R.id.btn_update_bz)
    TextView btnUpdateBz;

    @BindView(R.id.btn_update_imgview)
    TextView btnUpdateImgview;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_submit_save)
    Button btnSubmitSave;

    /**
     * 是否显示为0的装车量
     */
    private boolean showZeroLoadNum;
    /**
     * Screen title, also reused in the missing-image toast and the confirmation question, so it
     * must be set before either can appear.
     */
    String orderTitle = "查看装卸货单";
    private int user_placed;
    private String driverid;
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    /**
     * 是否为价格订单
     */
    private boolean isPriceOrder;
    /**
     * Value of the "type" multipart field sent with each image upload: 9 for price orders, 2
     * otherwise; set at the end of initView.
     */
    private int uploadImageType;
    private boolean isTrace;

    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {

        // Every extra is read before showBottomButton and the permission rules below, because
        // those depend on isTrace, state, type and isUpdata.
        failReason = this.getIntent().getStringExtra("failReason");

        isUpdata = this.getIntent().getBooleanExtra("isUpdata", true);
        canUpdate = this.getIntent().getBooleanExtra("canUpdate", true);

        loadNum = this.getIntent().getStringExtra("loadNum");
        imagePath = this.getIntent().getStringExtra("loadPic");
        videoPath = getIntent().getStringExtra("videoPath");
        Logger.d("VideoPath=" + videoPath);

        type = this.getIntent().getIntExtra("type", -1);
        // The int state is stored as a string so it can be compared with "2" to "5" below; a
        // missing extra becomes "0".
        state = String.valueOf(this.getIntent().getIntExtra("state", 0));
        has_video = this.getIntent().getIntExtra("is_video", 2);

        orderno = this.getIntent().getStringExtra("orderno");
        orderxh = this.getIntent().getStringExtra("orderxh");

        user_placed = this.getIntent().getIntExtra("user_placed", 0);

        showZeroLoadNum = this.getIntent().getBooleanExtra("showZeroLoadNum", false);
        driverid = this.getIntent().getStringExtra("driverid");

        isPriceOrder = this.getIntent().getBooleanExtra("isPriceOrder", false);
        isTrace = this.getIntent().getBooleanExtra("isTrace", true);

        showBottomButton();

        //判断修改装卸货量的权限
        if ("4".equals(state) || "5".equals(state)) {
            canUpdate = false;
        }

        if (type == 1) {
            orderTitle = "上传装货单";
            // Loading slips carry no video, so any video extra is dropped and the video is not
            // required.
            has_video = 0;
            videoPath = null;

            if ("2".equals(state) || "3".equals(state)) {
                canUpdate = false;
            }

        } else if (type == 2) {
            orderTitle = "上传卸货单";
            txtMessage.setVisibility(View.VISIBLE);
        }

        if (isUpdata) {
            orderTitle = "上传磅重";
            canUpdate = true;
            updataInfo();
        }

        // Any locked screen gets the view-only title, including type 1 and 2 screens.
        if (!canUpdate) {
            orderTitle = "查看装卸货单";
        }

        if (!TextUtils.isEmpty(failReason)) {
            tvAbnormalReason.setVisibility(View.VISIBLE);
            tvAbnormalReason.setText(failReason);

            tvNormal.setVisibility(View.GONE);
        }

        orderDriverId = getIntent().getStringExtra("orderDriverId");

        setToolBarInfo(true, orderTitle, null, null);

        // A non-empty loadNum must be numeric, because BigDecimal throws NumberFormatException on
        // anything else.
        if (StringUtils.isNotEmpty(loadNum) && (new BigDecimal(loadNum).compareTo(BigDecimal.ZERO) != 0)) {
            getLoadNum(loadNum);
        }

        // Example: with loadNum "0" and showZeroLoadNum false, getLoadNum is skipped here and the
        // field stays empty; with showZeroLoadNum true, the field shows "0", and an empty or null
        // loadNum is passed through too.
        if (!showZeroLoadNum) {
            if (StringUtils.isNotEmpty(loadNum) && new BigDecimal(loadNum).compareTo(BigDecimal.ZERO) != 0) {
                getLoadNum(loadNum);
            }

        } else {
            getLoadNum(loadNum);
        }

        // A previously uploaded image is shown with its download button; its delete button is
        // shown only by updataInfo or after a new upload.
        if (StringUtils.isNotEmpty(imagePath)) {
            this.findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);

            btnDownloadImgview.setVisibility(View.VISIBLE);
            showImage();
        }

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

        // Deleting only clears the local path and resets the preview; nothing is sent to the
        // server until the next save or upload.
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

        // Clears the local video path so validateInfo will demand a new video when has_video is 1.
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

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This lock must run after the getLoadNum calls above, because getLoadNum re-enables
        // editTitle when the weight is empty; without a driving-order id the screen is view-only
        // even when canUpdate is true.
        if (!canUpdate || StringUtils.isEmpty(orderDriverId)) {
            //不可以修改磅重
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

                String videoUrl = ApiConstants.getImageUrl(videoPath);

                Intent intent = new Intent(UploadOrderImageByTraceActivity.this, PlayVideoActivity.class);

                intent.putExtra("videoUrl", videoUrl);
                intent.putExtra("videoTitle", "磅单视频");

                startActivity(intent);
            }
        });

        imageViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickImageVideo();
            }
        });

        // Any typed text switches the update button to the confirm button; clearing the field
        // leaves the buttons as they were.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    btnUpdateBz.setVisibility(View.GONE);
                    btnConfirmBz.setVisibility(View.VISIBLE);
                }

            }
        });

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

        // Confirming the weight locks the field again and submits directly through
        // validateSubmitInfo, without the confirmation dialog used by the bottom buttons.
        btnConfirmBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConfirmBz.setVisibility(View.GONE);
                btnUpdateBz.setVisibility(View.VISIBLE);
                editTitle.setEnabled(false);

                validateSubmitInfo();

            }
        });


        // Runs after the lock block, so an existing video stays visible and downloadable on
        // view-only screens, while its delete button appears only when canUpdate is true.
        if (StringUtils.isNotEmpty(videoPath)) {
            rayoutVideoInfo.setVisibility(View.VISIBLE);

            btnDownloadVideo.setVisibility(View.VISIBLE);

            btnVideoExample.setVisibility(View.VISIBLE);

            layoutVideo.setVisibility(View.VISIBLE);
            if (canUpdate) btnVideoDelete.setVisibility(View.VISIBLE);

            //下载视频的缩略图
            showVideo(false);
        }

        // Example: an Intent with isPriceOrder true makes every later image upload send type "9".
        if (isPriceOrder) {
            uploadImageType = 9;
        } else {
            uploadImageType = 2;
        }

    }

    /**
     * With no video yet, tapping the thumbnail opens the video picker; otherwise it plays the
     * uploaded video from its full URL.
     */
    private void clickImageVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            selectVideo();
        } else {
            String videoUrl = ApiConstants.getImageUrl(videoPath);

            Intent intent = new Intent(UploadOrderImageByTraceActivity.this, PlayVideoActivity.class);

            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("videoTitle", "磅单视频");

            startActivity(intent);
        }
    }

    /**
     * Request code for the all-files-access settings screen; onActivityResult matches it and
     * reopens the video picker once access is granted.
     */
    private int REQUEST_MANAGER_PERMISSION = 21321;

    /**
     * 申请 MANAGE_ALL_FILES_ACCESS_PERMISSION 权限
     */
    private boolean requestManagerPermission() {
        // Returns true straight away below Android 11. Without all-files access it shows an
        // explanation dialog and returns false, and the settings screen it opens reports back
        // through onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //判断是否已经具有权限
            if (!Environment.isExternalStorageManager()) {

                SimpleDialog simpleDialog = new SimpleDialog.Builder(this)
                        .setCancelOnTouchOutside(false)
                        .setLeftButton("", null)
                        .setMessage("石料帮需要申请文件管理权限，来帮助您选择文件")
                        .setRightButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivityForResult(intent, REQUEST_MANAGER_PERMISSION);
                            }
                        })
                        .create();

                simpleDialog.setCancelable(false);
                simpleDialog.setCanceledOnTouchOutside(false);

                simpleDialog.show();

                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    /**
     * 显示底部按钮
     */
    private void showBottomButton() {
        // btnSubmit is always hidden here; the upload button is always shown, and the save button
        // only in trace mode.
        btnSubmit.setVisibility(View.GONE);

        btnPonoSendorder.setVisibility(View.VISIBLE);

        if (isTrace) {
            btnSubmitSave.setVisibility(View.VISIBLE);
        } else {
            btnSubmitSave.setVisibility(View.GONE);
        }
    }


    /**
     * Used in weight-upload mode: it shows the image area, the photo picker and both delete
     * buttons, even before any media exists.
     */
    private void updataInfo() {
        this.findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);

        btnImageDelete.setVisibility(View.VISIBLE);
        btnVideoDelete.setVisibility(View.VISIBLE);

        imageView.setVisibility(View.VISIBLE);
        layoutPhoto.setVisibility(View.VISIBLE);

    }


    private void selectVideo() {

        // Stops here when storage access must be granted first; the picker is reopened from
        // onActivityResult after the user returns from settings.
        if (!requestManagerPermission()) return;

        // Single-video picker: clips from 1 to 16 seconds can be picked, the camera records up to
        // 15 seconds, and the result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .isPageStrategy(true)
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .minVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(true)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(-1)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(false)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .videoMinSecond(1)
                .videoMaxSecond(16)
                .recordVideoSecond(15)
                .cutOutQuality(90)//裁剪输出质量
                .minimumCompressSize(100)
                .videoQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Stores the field text in title as a side effect, then checks in order: weight present,
     * weight not zero (so "0.00" is rejected), image uploaded, and video uploaded when has_video
     * is 1. The first failing check shows its toast.
     */
    private boolean validateInfo() {
        title = editTitle.getText().toString();

        if (StringUtils.isEmpty(title)) {
            showLongToast("磅重不能为空!");
            return false;
        }

        if (StringUtils.parseFloat(title) == 0) {
            showLongToast("磅重必须大于0!");
            return false;
        }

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
     * 提交数据
     */
    private void validateSubmitInfo() {
        // Shared by the confirm button and both automatic submissions after an upload; it always
        // sends the upload request, never the save request.
        if (!validateInfo()) return;

        requestPonoSendorder();
    }

    /**
     * Set when the save or the upload request got errid 402; onMessageEvent resends the matching
     * request after the token refresh, and any other reply clears the flag.
     */
    private boolean publisChangeToken = false;
    private boolean uploadChangeToken = false;

    /**
     * 保存装卸货信息
     */
    private void publishNewsRequest() {

        // The reply of an earlier call may arrive after the screen was closed, so this guard
        // covers resends started from onMessageEvent.
        if (isDestroyed()) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");

        // The save actions mirror the upload actions in requestPonoSendorder; only the act names
        // differ, and the video path is sent for unloading alone.
        if (type == 1) {
            map.put("act", "saveLoadinfo");//保存装货信息

            map.put("load_pic", imagePath);
            map.put("load_num", title);

        } else if (type == 2) {
            map.put("act", "saveUnloadinfo");//保存卸货信息

            map.put("unload_pic", imagePath);
            map.put("unload_num", title);

            if (has_video == 1) {
                map.put("unload_video", videoPath);
            }
        }

        map.put("orderno", orderno);
        map.put("orderxh", orderxh);
        map.put("drivingorderid", orderDriverId);
        map.put("userid", SLBAppCache.getInstance().getUserId());


        showLoadingDialog();
        Api.getHost().uploadOrderImage(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

                dismissLoadingDialog();
                // Unlike the upload request, a failed save shows an alert; a null response is
                // treated the same way.
                showAlertMsg("上传失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);

                dismissLoadingDialog();

                if (respose == null) {
                    showAlertMsg("上传失败,请重试!");
                    return;
                }

                // 登录凭证失效，等待刷新后重新提交
                if (respose.errid == 402) {
                    publisChangeToken = true;
                    return;
                }

                publisChangeToken = false;

                if (respose.success()) {
                    showLongToast(respose.message);

                    // RESULT_OK lets the calling screen know that the slip changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLongToast(respose.message);
                }
            }
        });

    }


    /**
     * 发货
     */
    private void requestPonoSendorder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");

        if (type == 1) {
            map.put("act", "upload_loadinfo");//上传装货信息

            map.put("load_pic", imagePath);

            map.put("load_num", title);

        } else if (type == 2) {
            map.put("act", "upload_unloadinfo");//上传卸货信息

            map.put("unload_pic", imagePath);
            map.put("unload_num", title);

            if (has_video == 1) {
                map.put("unload_video", videoPath);
            }


        }

        map.put("orderno", orderno);
        map.put("orderxh", orderxh);
        map.put("drivingorderid", orderDriverId);
        map.put("userid", SLBAppCache.getInstance().getUserId());


        showLoadingDialog();
        Api.getHost().uploadOrderImage(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);

                dismissLoadingDialog();

                if (respose == null) {
                    return;
                }

                // 登录凭证失效，等待刷新后重新提交
                if (respose.errid == 402) {
                    uploadChangeToken = true;
                    return;
                }

                uploadChangeToken = false;

                // Success closes the screen with RESULT_OK; a failure shows the server message and
                // keeps the entered data for another try.
                if (respose.success()) {
                    setResult(RESULT_OK);
                    UploadOrderImageByTraceActivity.this.finish();
                } else {
                    showLongToast(respose.message);
                }

            }
        });
    }


    /**
     * 压缩视频
     */
    private void compressVideo(final String videoPath) {
        // Creates the app folder before conversion, since MediaController writes the converted
        // file there.
        showLongToast("正在处理视频中");

        FileUtils.createApplicationFolder();
        showLoadingDialog();
        // Converts on a new thread and delivers the result on the main thread, because
        // uploadVideoFile and the dialogs touch views.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                //subscriber.onNext()中传递的对象就相当于当前观察者需要处理的数据
                try {
                    String outFile = MediaController.getInstance().convertVideo(videoPath);
                    subscriber.onNext(outFile);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    e.fillInStackTrace();
                    subscriber.onError(e);
                }
            }

        })
                .subscribeOn(Schedulers.newThread())//subscribeOn指定subscribe事件发生在新线程上
                .observeOn(AndroidSchedulers.mainThread())//observeOn指定在主线程中执行，在这里subscribe方法中的ui更新操作就会在UI线程上被执行
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        Logger.d("onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError()");
                        // When conversion fails, the original, unconverted file is uploaded
                        // instead.
                        uploadVideoFile(videoPath);
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.d("onNext() " + s);
                        uploadVideoFile(s);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);

        // Photo results from the non-Meizu picker; only the first selected path is compressed and
        // uploaded.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {//不是魅族
            ArrayList<String> list = intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            curSelectCount += list.size();

            lubanYasuo(list.get(0).toString());

        } else if (requestCode == 101 && resultCode == RESULT_OK) {//拍照
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }

            Photo photo = resultPhotos.get(0);

            if (photo == null) return;

            Logger.d("Json=" + JsonUtils.toJson(photo));


            // The local camera file is compressed and uploaded. imagePath is set only when the
            // upload returns a server path.
            String photoPath = photo.path;

            File file = new File(photoPath);
            // A camera result whose file is missing is ignored silently.
            if (!file.exists()) {
                return;
            }

            lubanYasuo(photoPath);

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

            if (selectList == null || selectList.size() == 0) {
                return;
            }
            LocalMedia media = selectList.get(0);
            if (media == null) {
                return;
            }

            // Only videos whose MIME type contains "mp4" are accepted, matching the video/mp4 body
            // used by uploadVideoFile.
            if (!media.getMimeType().contains("mp4")) {
                ToastUitl.showLong("请上传mp4格式的视频");
                return;
            }

            // Size is compared in KB: a 5,000,000-byte clip gives 4882 and is converted first,
            // while a 2,000,000-byte clip gives 1953 and is uploaded as it is.
            long fileSize = media.getSize() / 1024;
            if (fileSize > 3000) {
                compressVideo(media.getRealPath());
            } else {
                uploadVideoFile(media.getRealPath());
            }

        } else if (requestCode == 189 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

            if (selectList == null || selectList.size() == 0) {
                return;
            }

            lubanYasuo(selectList.get(0).getRealPath());
        } else if (requestCode == REQUEST_MANAGER_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    selectVideo();
                    // 申请成功
                }
            }
        }
    }

    /**
     * Compresses the image with Luban and then uploads the compressed copy. On error, the loading
     * dialog started in onStart is dismissed here.
     */
    private void lubanYasuo(String imagePath) {
        Luban.with(this)
                .load(new File(imagePath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        Logger.d("lubanYasuo=" + file.getPath());
                        // The loading dialog is closed before uploadImageFile opens its own.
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
     * 上传文件
     *
     * @param imagePath
     */
    private void uploadImageFile(String imagePath) {
        showLoadingDialog();

        File file = new File(imagePath);
        // 创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用image
        MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);

        MultipartBody.Part typeIdBody = MultipartBody.Part.createFormData("type", String.valueOf(uploadImageType));
        MultipartBody.Part part = MultipartBody.Part.createFormData("drivingOrderId", orderDriverId);

        Api.getDefault(5).uploadImage1(typeIdBody, part, body).enqueue(new BaseCallBack<BaseRespose<String>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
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

                if (respose.success()) {
                    ToastUitl.showLong("上传图片成功!");

                    Logger.d(" image url is:" + respose.path);

                    // The server path replaces any earlier image; the local compressed file is not
                    // kept.
                    UploadOrderImageByTraceActivity.this.imagePath = respose.path;


                    UploadOrderImageByTraceActivity.this.findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
                    btnImageDelete.setVisibility(View.VISIBLE);

                    showImage();

                    // The server returns a recognised weight in num; getLoadNum writes it into the
                    // field, clearing the field when num is empty.
                    getLoadNum(respose.num);

                    //自动识别之后自动提交
                    if (!TextUtils.isEmpty(respose.num)) {
                        validateSubmitInfo();
                    } else {
                        ToastUitl.showLong("请填写磅单磅重");
                    }

                } else {
                    ToastUitl.showLong(respose.message);
                }
            }
        });
    }

    /**
     * Shows the given weight and sets the buttons: empty weight shows the update button and
     * enables the field; a non-empty weight on a locked screen hides both buttons and disables the
     * field; otherwise only the update button shows and the field's enabled state is left as it
     * was.
     */
    private void getLoadNum(String content) {

        // 先显示上次的磅重
        editTitle.setText(content);

        if (TextUtils.isEmpty(content)) {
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

    /**
     * 上传文件
     *
     * @param videoPath
     */
    private void uploadVideoFile(final String videoPath) {

        // The file may be the converted copy or the picked original; its existence and length are
        // only logged, not checked.
        showLoadingDialog();
        File file = new File(videoPath);

        Logger.d("File info " + file.exists() + " " + file.length());

        // 创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用video
        MultipartBody.Part body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);

        Api.getDefault(5).uploadVideo(body).enqueue(new BaseCallBack<BaseRespose<String>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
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

                if (respose.success()) {


                    Logger.d(" video url is:" + respose.path);

                    // A successful reply with no path is treated as a failure and shows the server
                    // message.
                    UploadOrderImageByTraceActivity.this.videoPath = respose.path;

                    if (StringUtils.isEmpty(UploadOrderImageByTraceActivity.this.videoPath)) {
                        ToastUitl.showLong(respose.message);
                        return;
                    }


                    ToastUitl.showLong("上传视频成功!");

                    rayoutVideoInfo.setVisibility(View.VISIBLE);

                    btnVideoDelete.setVisibility(View.VISIBLE);

                    //下载视频的缩略图
                    showVideo(true);

                } else {
                    ToastUitl.showLong(respose.message);
                }
            }
        });

    }

    /**
     * Loads the thumbnail from the video URL through Glide into imageViewVideo. Both listener
     * methods return false, so Glide still sets the result or error on the view; when the load
     * fails no automatic submit happens.
     */
    private void showVideo(boolean isUploadVideoFile) {
        if (isDestroyed()) return;

        String videoUrl = ApiConstants.getImageUrl(videoPath);

        Logger.d("videoUrl=" + videoUrl);

        showLoadingDialog();
        Glide.with(this).load(videoUrl).listener(new RequestListener<Drawable>() {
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


    /**
     * Loads the image URL from imagePath into imageView, and the listener only closes the loading
     * dialog opened here.
     */
    private void showImage() {
        if (isDestroyed()) return;

        String imgUrl = ApiConstants.getImageUrl(imagePath);

        showLoadingDialog();
        Glide.with(this).load(imgUrl).listener(new RequestListener<Drawable>() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Downloads go through downloadFile, which first asks for storage permission.
            case R.id.btn_download_imgview:

                if (TextUtils.isEmpty(imagePath)) {
                    showLongToast("暂无图片");
                    return;
                }

                downloadFile(false, imagePath, ".jpg");
                break;

            case R.id.image_view:
                // With no image yet, a tap opens the source chooser; otherwise the image opens
                // full screen from its full URL.
                if (TextUtils.isEmpty(imagePath)) {

                    seleImage();

                } else {
                    List<String> photosList = new ArrayList<>();
                    photosList.add(ApiConstants.getImageUrl(imagePath));
                    BigImagePagerActivity.startImagePagerActivity(this, photosList, 0);
                }
                break;

            case R.id.btn_video_example:
                // The example video URL comes from the cached user info and is played as it is,
                // without getImageUrl; without user info the tap does nothing.
                UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                if (userInfo == null) return;

                String videoUrl = userInfo.getVideo_example();

                if (TextUtils.isEmpty(videoUrl)) {
                    showLongToast("暂无示例视频");
                    return;
                }


                Intent intent = new Intent(UploadOrderImageByTraceActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", videoUrl);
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

            // 0 selects the save request and 1 the upload request after confirmation.
            case R.id.btn_submit_save:
                ponoSendorder(0);
                break;

            case R.id.btn_pono_sendorder:
                ponoSendorder(1);
                break;
        }
    }

    /**
     * Validates first, then asks for confirmation; the chosen request is sent from
     * onNegativeActionClicked, while the other two handlers do nothing.
     */
    private void ponoSendorder(int btnType) {
        if (!validateInfo()) return;


        String title = "确定要" + orderTitle + "吗?";
        showSimpleDialog(title, "我再想想", "上传", new OnDialogClickListener() {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

                if (btnType == 0) {
                    publishNewsRequest();
                } else {
                    requestPonoSendorder();
                }
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

            }
        }, false);

    }

    /**
     * 下载视频或者图片
     *
     * @param isVideo
     * @param path
     */
    private void downloadFile(boolean isVideo, String path, String format) {
        // Returns early while permission is being requested, so the tap must be repeated
        // afterwards.
        if (!isStartPermissions()) {
            return;
        }

        String url = ApiConstants.getImageUrl(path);

        showLoadingDialog();
        DownloadUtils.builder()
                .setContext(this)
                .setUrl(url)
                .setFileName(System.currentTimeMillis() + format)
                .setLister(new DownloadUtils.IDownloadlister() {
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
                })
                .download();
    }


    /**
     * Below Android 6 it returns true. Otherwise the first missing permission shows an explanation
     * dialog whose button requests it with code 99, and the method returns false.
     */
    private boolean isStartPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] reqPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

            for (int i = 0; i < reqPermission.length; i++) {
                if (this.checkSelfPermission(reqPermission[i]) != PackageManager.PERMISSION_GRANTED) {

                    SimpleDialog simpleDialog = new SimpleDialog.Builder(this)
                            .setCancelOnTouchOutside(false)
                            .setLeftButton("", null)
                            .setMessage("石料帮需要申请存储权限来选择照片")
                            .setRightButton("好的", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UploadOrderImageByTraceActivity.this.requestPermissions(reqPermission, 99);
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
     * Held in a field because the anonymous client below must reach the connection that is created
     * after it.
     */
    private MediaScannerConnection mMediaScanner;

    /**
     * 通知图库更新数据库
     *
     * @param fileAbsolutePath
     */
    public void refreshAlbum(final String fileAbsolutePath, final boolean isVideo) {

        // Scanning can only start once the connection is up, so scanFile is called from
        // onMediaScannerConnected with a video/mp4 or image/jpg type.
        MediaScannerConnection.MediaScannerConnectionClient client = new MediaScannerConnection.MediaScannerConnectionClient() {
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
            public void onScanCompleted(String s, Uri uri) {
                Log.i(TAG, " 扫描完成 path: " + s + " uri: " + uri);
            }
        };
        // The field is assigned before connect(), so the connected callback always finds it set.
        mMediaScanner = new MediaScannerConnection(this, client);
        mMediaScanner.connect();
    }


    public void seleImage() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);

        ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.choosePhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Meizu phones use PictureSelector with request code 189, and other phones use
                // PhotoPicker; both results go to lubanYasuo.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    //魅族
                    PictureSelector.create(UploadOrderImageByTraceActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(189);

                } else {
                    //不是魅族
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(UploadOrderImageByTraceActivity.this, PhotoPicker.REQUEST_CODE);

                }

                bottomSheetDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.takePhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

                // Opens the camera only when CAMERA is granted; EasyPhotos writes the photo
                // through the package's ".fileProvider" authority and returns under request code
                // 101.
                new RxPermissions(UploadOrderImageByTraceActivity.this).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            EasyPhotos.createCamera(UploadOrderImageByTraceActivity.this, true)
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 登录凭证刷新后重新提交之前失败的请求
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN
                && messageEvent.message.contains(this.getClass().getName())) {

            if (publisChangeToken) {
                publishNewsRequest();
            }

            if (uploadChangeToken) {
                requestPonoSendorder();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Exceptions from unregistering are swallowed, so a failed register in initPresenter
        // cannot crash the close.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_image;
    }
}
