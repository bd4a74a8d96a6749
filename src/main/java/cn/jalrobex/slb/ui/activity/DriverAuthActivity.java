/*
 * Runs a driver-verification screen. It shows the cached user's masked name and identity number,
 * lets the user pick or photograph a driving-licence image, compresses and uploads that image,
 * then submits the uploaded path in a verification request. Image choice goes through a bottom
 * sheet to one of three pickers. Their results all arrive in onActivityResult and pass to
 * lubanYasuo, which hands the compressed file to uploadImageFile. A successful upload stores the
 * server path in travelLicenseUrl and the expiry in endDate, and publishNewsRequest sends both.
 * When the cache reports the driver as already validated, the editing controls are hidden and
 * tapping the image no longer opens a picker.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.DriverAuthResponse;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.base.BaseResposeDriver;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.utils.DesensitizeUtil;
import cn.jalrobex.slb.utils.PhoneConstant;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DriverAuthActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_travellicense)
    ImageView imageTravellicense;

    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100; //请求码
    /**
     * Server path of the licence image. Empty means nothing is uploaded yet, which validateInfo
     * rejects. initView seeds it from the cached user, and each successful upload replaces it.
     */
    private String travelLicenseUrl = "";

    @BindView(R.id.txt_carplate)
    TextView txtCarPlate;
    @BindView(R.id.txt_cartype)
    TextView txtCarType;

    @BindView(R.id.checkbox)
    android.widget.CheckBox checkBox;

    @BindView(R.id.txt_services)
    TextView txtServices;

    @BindView(R.id.txt_term_validity)
    TextView txtTermValidity;

    /**
     * Expiry returned by the upload endpoint. It stays null until an upload response carries
     * driver data, and publishNewsRequest sends it as dl_enddate unchanged.
     */
    private String endDate;

    /**
     * Back always reports RESULT_OK to the caller, whether or not a request was submitted, and the
     * event is still passed on to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_auth;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "司机认证", null, null);
        // Submitting goes through publishNewsRequest, which validates before any network call.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishNewsRequest();
            }
        });

        imageTravellicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the driver is validated the licence image is read-only, so a tap does
                // nothing.
                if (SLBAppCache.getInstance().checkDriverValidate()) {
                    return;
                }
                seleImage();

            }
        });

        // Opens the agreement page in WebViewActiviy, passing the page address and the title as
        // the url and title extras.
        txtServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DriverAuthActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example//admin99/slb_driver_policy.html");
                intent.putExtra("title", "司机用户注册居间服务协议");
                startActivity(intent);
            }
        });

        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();

        // Without a cached user, the masked fields, the validated-state hiding and the stored
        // licence are all skipped, so travelLicenseUrl stays empty.
        if (userInfo == null) {
            return;
        }

        String name = userInfo.getIdName();
        String identityNo = userInfo.getIdentityNo();

        // The masked name is shown in txtCarType and the masked identity number in txtCarPlate.
        // The unmasked values are not displayed on this screen, and desensitizeId receives the
        // bounds 3 and 13.
        String maskedName = DesensitizeUtil.desensitizeName(name);
        String maskedIdentityNo = DesensitizeUtil.desensitizeId(identityNo, 3, 13);
        txtCarType.setText(maskedName);
        txtCarPlate.setText(maskedIdentityNo);
        // Shows the cached expiry on its own. After an upload that returns driver data, this label
        // is replaced by a start-end range.
        txtTermValidity.setText(userInfo.getDriver_license_enddate());

        // A validated driver sees only the read-only details: the submit button, licence section,
        // hint and agreement row are all removed.
        if (SLBAppCache.getInstance().checkDriverValidate()) {
            findViewById(R.id.btn_submit).setVisibility(View.GONE);
            findViewById(R.id.layout_travellicense).setVisibility(View.GONE);
            findViewById(R.id.txt_hint).setVisibility(View.GONE);
            findViewById(R.id.rayout_checkbox).setVisibility(View.GONE);
        }

        // A licence already stored on the server counts as uploaded, so validateInfo passes
        // without a new image. The stored path becomes a full address through
        // ApiConstants.getImageUrl before Glide loads it.
        if (StringUtils.isNotEmpty(userInfo.driver_license)) {
            travelLicenseUrl = userInfo.driver_license;
            Glide.with(this).load(ApiConstants.getImageUrl(travelLicenseUrl)).into(imageTravellicense);
        }

    }

    private void uploadImage(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    /**
     * Builds a bottom sheet with cancel, gallery and camera entries, and each entry dismisses the
     * sheet. The request code each picker is started with decides which branch of onActivityResult
     * handles its result.
     */
    public void seleImage() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        TextView choosePhotoBtn = (TextView) view.findViewById(R.id.choosePhoto);//打开相册
        choosePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When PhoneConstant.checkPhoneFirm() returns the value compared here,
                // PictureSelector handles single selection and answers with
                // PictureConfig.CHOOSE_REQUEST. Every other device uses PhotoPicker, limited to
                // one photo, which answers with PhotoPicker.REQUEST_CODE.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    PictureSelector.create(DriverAuthActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)
                            .selectionMode(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(DriverAuthActivity.this, PhotoPicker.REQUEST_CODE);
                }
                bottomSheetDialog.dismiss();
            }
        });
        TextView tackPhotoBtn = (TextView) view.findViewById(R.id.takePhoto);//启动相机
        tackPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                // The camera needs the CAMERA permission at run time, and only a grant starts
                // EasyPhotos. Its request code 101 is the one onActivityResult checks for camera
                // results; a denial only shows a toast.
                new RxPermissions(DriverAuthActivity.this).request(
                        Manifest.permission.CAMERA).subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            EasyPhotos.createCamera(DriverAuthActivity.this, true)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes any loading dialog for every result, including cancelled pickers and request
        // codes no branch handles.
        dismissLoadingDialog();
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        // The PhotoPicker branch reads photos.get(0) without a null or empty
        // check, unlike the two branches below.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            String url = photos.get(0).toString();
            lubanYasuo(url);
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
            String url = photo.path;
            File file = new File(url);
            if (!file.exists()) {
                return;
            }
            lubanYasuo(url);

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            lubanYasuo(selectList.get(0).getRealPath());
        }

    }

    /**
     * 校验信息
     */
    private boolean validateInfo() {
        // Checks run in order, licence first and then the agreement, so only the first failing
        // check shows its toast.
        if (StringUtils.isEmpty(travelLicenseUrl)) {
            showLongToast("请上传本人驾驶证");
            return false;
        }

        if (!checkBox.isChecked()) {
            showLongToast("请先阅读协议并同意");
            return false;
        }

        return true;
    }

    /**
     * 发布审核
     */
    private void publishNewsRequest() {
        boolean pass = validateInfo();
        if (!pass) {
            return;
        }

        showLoadingDialog();

        // The request carries the user id, licence path and expiry together with the fixed mod and
        // act values. dl_enddate is null when no upload in this session returned driver data.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("driver_license", travelLicenseUrl);
        params.put("dl_enddate", endDate);
        params.put("mod", "driver_ton");
        params.put("act", "driver_varify");

        Call<BaseRespose> call = Api.getHost()
                .editCarInfo(params);

        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("司机认证失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null) {
                    showAlertMsg("司机认证失败,请重试!");
                    return;
                }

                if (response.success()) {
                    showLongToast(response.message);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showLongToast(response.message);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Compresses the chosen image before uploading it. On success the loading dialog is closed,
     * then uploadImageFile opens its own. On error the dialog shown in onStart is closed as well.
     */
    private void lubanYasuo(String filePath) {
        // Luban compresses the single file asynchronously, and the compressed copy, not the
        // original, is what gets uploaded.
        Luban.with(this)
                .load(new File(filePath))
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        // Compression can finish after the user left; the upload would show its dialog on a closed screen.
                        if (isDestroyed()) {
                            return;
                        }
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
     * Sends the file as the multipart part named image[] with a generic image media type.
     * Alongside it goes a type part carrying the string "4", through the client returned by
     * Api.getDefault(5).
     */
    private void uploadImageFile(String filePath) {
        showLoadingDialog();

        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);

        MultipartBody.Part partJson = MultipartBody.Part.createFormData("type", String.valueOf(4));

        Call<BaseResposeDriver<String>> call = Api.getDefault(5)
                .uploadImageDriver(partJson, body);

        call.enqueue(new BaseCallBack<BaseResposeDriver<String>>() {
            @Override
            public void onFailure(Call<BaseResposeDriver<String>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseResposeDriver<String>> call, BaseResposeDriver<String> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // The answer can arrive after the user left; Glide.with on a destroyed activity throws.
                if (isDestroyed()) {
                    return;
                }

                if (response == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }

                // The returned path replaces travelLicenseUrl, so a later submit sends the newest
                // image, and the preview reloads from the full address.
                if (response.success()) {
                    ToastUitl.showLong("上传图片成功!");
                    Logger.d(" image url is:" + response.path);

                    travelLicenseUrl = response.path;
                    Glide.with(DriverAuthActivity.this)
                            .load(ApiConstants.getImageUrl(travelLicenseUrl))
                            .into(imageTravellicense);

                    // With driver data present, the label shows start and end joined by a hyphen,
                    // so start S and end E display as S-E; only the end is kept for submission.
                    // Without driver data, endDate keeps its earlier value.
                    DriverAuthResponse driver = response.driver;
                    if (driver != null) {
                        String startDate = driver.getStart_date();
                        endDate = driver.getEnd_date();
                        txtTermValidity.setText(startDate + "-" + endDate);
                    }

                } else {
                    ToastUitl.showLong(response.message);
                }
            }

        });
    }
}
