/*
 * Lets a driver edit a stored vehicle record: the form is filled from a DriverCarInfo passed in
 * the Intent, the user changes the fields, and the result is posted back to the server. initView
 * first asks the server for the car type list, and initData runs only after that list arrives, so
 * the stored truck type can be matched to a spinner position. Each of the three license images
 * follows one path: a tap sets imageType, a gallery or camera picker returns in onActivityResult,
 * Luban compresses the file, and uploadImageFile posts it. The upload response then fills in the
 * stored path, ids and plate fields. The owner spinner, the phone lookup dialog and initData all
 * share link_owner, which must be non-empty before publishNewsRequest will submit.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarOwnerInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.DrivingLicenseBackBean;
import cn.jalrobex.slb.bean.VehicleAuthResponse;
import cn.jalrobex.slb.bean.base.BaseResposeVehicle;
import cn.jalrobex.slb.bean.base.BaseResposeVehicleBack;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.ui.weight.RelationAccountDialog;
import cn.jalrobex.slb.utils.PhoneConstant;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;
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
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements View.OnClickListener only for the relation-account lookup text, which is registered
 * in initPresenter; every other click uses its own anonymous listener.
 */
public class EditCarManageInfoActivity extends BaseActivity implements View.OnClickListener {

    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    @BindView(R.id.image_travellicense)
    ImageView imageTravellicense;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.spinner_cartype)
    MaterialSpinner spinnerCartype;
    @BindView(R.id.spinner_relation_owner)
    MaterialSpinner spinnerRelationOwner;

    /**
     * This view, together with noBackLayout and noPracticeLayout, is hidden unconditionally in
     * initView, so the three image views are always visible on this screen.
     */
    @BindView(R.id.layout_travellicense)
    View noFrontLayout;

    @BindView(R.id.noBackLayout)
    View noBackLayout;

    @BindView(R.id.noPracticeLayout)
    View noPracticeLayout;

    @BindView(R.id.rl_relation_account)
    RelativeLayout rlRelationAccount;

    @BindView(R.id.tv_relation_account)
    TextView tvRelationAccount;

    @BindView(R.id.et_relation_account)
    EditText etRelationAccount;

    @BindView(R.id.properties)
    TextView properties;

    @BindView(R.id.driverBackImage)
    ImageView driverBackImage;

    @BindView(R.id.driverPracticeImage)
    ImageView driverPracticeImage;


    /**
     * Filled from the car type response. carArrays is built by walking this list in order, so a
     * spinner position indexes both lists alike.
     */
    private List<CarInfo> carInfoList = new ArrayList<>();

    /**
     * Holds each entry's f_cartype string, in the same order as carInfoList; it backs carAdapter
     * and lets initData find a saved truck type with indexOf.
     */
    private List<String> carArrays = new ArrayList<>();
    private ArrayAdapter<String> carAdapter;

    /**
     * The f_cartype text of the chosen car type, taken from truck_type in initData or from the
     * spinner listener; it is sent as truck_type and must be non-empty to submit.
     */
    private String carType;
    /**
     * Filled from the record in initData, but validateInfo re-reads it from etMobile, so the
     * submitted plate is whatever the text box holds at submit time.
     */
    private String car_plate;

    /**
     * Text of the chosen owner-spinner item; validateInfo only checks that it is non-empty.
     */
    private String carOwnerType;


    /**
     * Server path of the front license image, taken from the record or from a type-5 upload
     * response; validateInfo requires it and it is sent as vehicle_license.
     */
    private String travelLicenseUrl;

    /**
     * Chooses what a successful submit does: open HomeActivity when true, otherwise return
     * RESULT_OK to the caller; both paths then finish.
     */
    private boolean fromLaucher = false;
    private DriverCarInfo driverCarInfo;

    /**
     * Set by the image taps before the picker opens (1 front, 2 back page, 3 practice image).
     * uploadImageFile reads it when the upload starts and again when the response arrives, so it
     * decides both the type code sent and the field that gets the returned path.
     */
    public int imageType = 0;

    /**
     * initData only displays the stored back image and does not copy its path here, so
     * validateInfo blocks submission until a back image has been uploaded on this screen.
     */
    private String drivingBackUrl = "";
    /**
     * Optional; publishNewsRequest sends transpost_cert only when a practice image was uploaded
     * here.
     */
    private String drivingPracticeUrl = "";

    /**
     * True means the owner is the current user. When false, validateInfo also requires a valid
     * phone in etRelationAccount.
     */
    private boolean isRelationOwner = true;

    @Override
    public void initPresenter() {
        // Chooses where a successful submit leads; see publishNewsRequest.
        fromLaucher = getIntent().getBooleanExtra("fromLaucher", false);
        // May be null; initData then returns at once and the form stays empty apart from the
        // spinners.
        driverCarInfo = (DriverCarInfo) getIntent().getSerializableExtra("driverCarInfo");
        // The lookup text is wired here rather than in initView, and the activity's own onClick
        // handles it.
        tvRelationAccount.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "修改车辆", null, null);
        // Submission goes through validateInfo first, so an incomplete form only shows a toast.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishNewsRequest();
            }
        });

        imageTravellicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageType must be set before seleImage opens a picker, because the upload reads
                // it only after the picker returns.
                imageType = 1;
                seleImage();
            }
        });

        driverBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = 2;
                seleImage();
            }
        });

        driverPracticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = 3;
                seleImage();
            }
        });


        // Together with the next two lines, this hides the placeholder layouts, so the image views
        // themselves act as the tap targets.
        noFrontLayout.setVisibility(View.GONE);
        noBackLayout.setVisibility(View.GONE);
        noPracticeLayout.setVisibility(View.GONE);
        // This call is asynchronous and fills the form only on success. getRelationOwner runs
        // synchronously, so the owner spinner already has its items when initData later sets its
        // text.
        requestCarType();
        getRelationOwner();
    }

    //加载已填写车辆信息
    private String link_owner;

    /**
     * Ids taken from the record and replaced by insert ids in the front (fontId) and back (backId)
     * upload responses. They are sent as decimal strings, so 0 goes out as "0".
     */
    private int fontId = 0;
    private int backId = 0;
    /**
     * Taken from the record or from the plate_num in a front-image upload response; it is sent
     * only when non-empty.
     */
    private String hide_car_plate;

    /**
     * Runs only from the car type success callback, after carArrays is filled. If the record's
     * truck_type is not in the list, the spinner keeps its default position, but carType still
     * holds the stored value and will be submitted.
     */
    private void initData() {
        if (driverCarInfo == null) {
            return;
        }
        carType = driverCarInfo.truck_type;
        car_plate = driverCarInfo.car_plate;
        travelLicenseUrl = driverCarInfo.vehicle_license;
        hide_car_plate = driverCarInfo.hide_car_plate;
        fontId = driverCarInfo.getVehicle_id();
        backId = driverCarInfo.getVehicle_back_id();
        // For example, with carArrays ["A","B","C"] and truck_type "B", indexOf returns 1 and the
        // spinner shows position 1; a value not in the list gives -1 and selection is skipped.
        int indexOf = carArrays.indexOf(carType);
        if (indexOf >= 0) {
            spinnerCartype.setSelectedIndex(indexOf);
        }
        etMobile.setText(driverCarInfo.car_plate);
        link_owner = driverCarInfo.getLink_owner();
        // A null link_owner leaves the owner spinner untouched and carOwnerType null, so
        // validateInfo will ask for an owner type. An empty string only sets the hint.
        if (link_owner != null) {
            if (TextUtils.isEmpty(link_owner)) {
                spinnerRelationOwner.setHint("请选择关联车主类型");
            } else {
                // The owner counts as the current user when the value matches the cached user's
                // uid or is the literal "self". Any other value switches to the "other owner"
                // layout and shows the record's phone.
                if (link_owner.equals(SLBAppCache.getInstance().getCurUserInfo().getUid()) || link_owner.equals("self")) {
                    carOwnerType = "车主是我";
                    isRelationOwner = true;
                    spinnerRelationOwner.setText("车主是我");
                } else {
                    isRelationOwner = false;
                    carOwnerType = "车主是他人";
                    spinnerRelationOwner.setText("车主是他人");
                    rlRelationAccount.setVisibility(View.VISIBLE);
                    etRelationAccount.setText(driverCarInfo.getPhone()+"");
                }
            }
        }

        // The three stored images are only displayed here; of their paths, only vehicle_license
        // was copied into a field above.
        if (StringUtils.isNotEmpty(driverCarInfo.vehicle_license)) {
            Glide.with(this).load(ApiConstants.getImageUrl(driverCarInfo.vehicle_license)).into(imageTravellicense);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.getVehicle_license_back())) {
            Glide.with(this).load(ApiConstants.getImageUrl(driverCarInfo.getVehicle_license_back())).into(driverBackImage);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.getTranspost_cert())) {
            Glide.with(this).load(ApiConstants.getImageUrl(driverCarInfo.getTranspost_cert())).into(driverPracticeImage);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.getUse_character())) {
            properties.setText(driverCarInfo.getUse_character());
        }
    }

    //车型类型
    private void requestCarType() {
        // mod/act select the server operation; the same pair style is used by every request in
        // this screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltcar");

        Api.getDefaultHost().getCarTypeList(params).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
                // A transport failure or an unsuccessful response closes the screen, since the
                // form cannot be edited without the type list.
                super.onFailure(call, t);
                showLongToast("获取车型信息失败,请重试!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null || !respose.success()) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }
                carInfoList = respose.data;
                // An empty list only shows a toast: the screen stays open with an empty spinner,
                // and initData is never called.
                if (carInfoList == null || carInfoList.size() == 0) {
                    showLongToast("获取车型信息失败,请重试!");
                    return;
                }

                for (CarInfo carInfo : carInfoList) {
                    carArrays.add(carInfo.getF_cartype());
                }

                carAdapter = new ArrayAdapter<String>(mContext, R.layout.item_spinselect, carArrays);
                spinnerCartype.setAdapter(carAdapter);
                // item_spinselect is used for both the closed spinner and its drop-down rows.
                carAdapter.setDropDownViewResource(R.layout.item_spinselect);
                if (carArrays != null && carArrays.size() != 0) {
                    // Filling the form here, and not in initView, makes sure the type list exists
                    // for the indexOf lookup.
                    initData();
                }
                spinnerCartype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        // The position indexes carInfoList directly, which is valid because
                        // carArrays was built from it in the same order.
                        carType = carInfoList.get(position).getF_cartype();
                    }
                });
            }
        });
    }

    /**
     * Sets up the two fixed owner choices. Choosing "self" links the current user id and clears
     * any typed phone. Choosing "other" shows the phone row and clears link_owner, so submission
     * stays blocked until a lookup is confirmed.
     */
    private void getRelationOwner() {
        spinnerRelationOwner.setItems(new String[]{"车主是我", "车主是他人"});
        spinnerRelationOwner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int tithePosition, long id, Object item) {
                carOwnerType = item.toString();
                if (tithePosition == 0) {
                    isRelationOwner = true;
                    rlRelationAccount.setVisibility(View.GONE);
                    link_owner = SLBAppCache.getInstance().getUserId();
                    etRelationAccount.setText("");
                } else {
                    isRelationOwner = false;
                    rlRelationAccount.setVisibility(View.VISIBLE);
                    link_owner = null;
                }
                spinnerRelationOwner.setText(item.toString());
            }
        });
    }

    //关联车主
    private void requestCarOwner(String phone) {

        // Looks up the account registered under the given phone; the caller has already checked
        // the phone's format.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "car_owner");
        params.put("phone", phone);

        Api.getDefaultHost().getCarOwner(params).enqueue(new BaseCallBack<BaseRespose<CarOwnerInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<CarOwnerInfo>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取关联用户信息失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarOwnerInfo>> call, final BaseRespose<CarOwnerInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    showLongToast("获取关联用户信息失败,请重试!");
                    return;
                }

                // An unsuccessful response shows the server's own message instead of the generic
                // failure text.
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }

                // The dialog title is "nickname(idName)", and the looked-up phone is shown beneath
                // it.
                String nickname = respose.data.getNickname();
                String idName = respose.data.getIdName();
                String weiUserPhone = respose.data.getPhone();
                final RelationAccountDialog dialog = new RelationAccountDialog.Builder(EditCarManageInfoActivity.this)
                        .setTitle(nickname + "(" + idName + ")")
                        .setPhone(weiUserPhone)
                        .setLeftButton("取消", new View.OnClickListener() {
                            // Cancel changes nothing, so link_owner keeps its previous value,
                            // which is null if the user just switched to "other".
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only confirming links the owner; the value comes from the lookup
                                // response, not from the typed phone.
                                link_owner = respose.data.getLink_owner();
                            }
                        }).create();
                dialog.show();
            }
        });
    }

    /**
     * 打开图片选择器
     *
     * @param requestCode 请求码
     */
    private void uploadImage(int requestCode) {
        // Any result with PhotoPicker.REQUEST_CODE is handled by onActivityResult like a gallery
        // pick; other request codes are ignored there.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(EditCarManageInfoActivity.this, requestCode);
    }

    /**
     * 弹出选择照片方式对话框
     */
    public void seleImage() {
        // Builds a bottom sheet with three choices: cancel, gallery or camera. Every path that
        // returns an image ends in onActivityResult and then lubanYasuo.
        BottomSheetDialog builder = new BottomSheetDialog(this);
        builder.setTitle("请选择");
        builder.outDuration(300);
        final BottomSheetDialog theBuilder = builder;
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                theBuilder.dismiss();
            }
        });
        TextView choosePhoto = (TextView) view.findViewById(R.id.choosePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Devices for which checkPhoneFirm reports "isMeizu" use PictureSelector, whose
                // result returns with PictureConfig.CHOOSE_REQUEST; all others use PhotoPicker
                // with a single photo and preview.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    PictureSelector.create(EditCarManageInfoActivity.this)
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
                            .start(EditCarManageInfoActivity.this, PhotoPicker.REQUEST_CODE);
                }

                theBuilder.dismiss();
            }
        });
        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the permission prompt, so a denial leaves only the
                // toast on screen.
                theBuilder.dismiss();

                RxPermissions rxPermission = new RxPermissions(EditCarManageInfoActivity.this);
                // The camera opens only if the CAMERA permission is granted. Its result returns
                // with request code 101, and the authority (package name plus ".fileProvider") has
                // to match a FileProvider declared for the app.
                rxPermission.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    EasyPhotos.createCamera(EditCarManageInfoActivity.this, true)
                                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                            .start(101);
                                } else {
                                    showLongToast("请授权打开摄像头");
                                }
                            }
                        });

            }
        });
        builder.setContentView(view);
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closed on every result, including cancelled ones, since no branch below runs unless the
        // result is RESULT_OK.
        dismissLoadingDialog();
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first path is used, which matches the single-photo limit set when the
            // picker was opened.
            String url = photos.get(0).toString();
            lubanYasuo(url);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The camera result is read from the "keyOfEasyPhotosResult" extra. Each guard below
            // just returns, so an empty list, a null photo or a missing file leads to no upload.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }

            Photo photo = resultPhotos.get(0);
            if (photo == null) {
                return;
            }
            Logger.d("Json=" + JsonUtils.toJson(photo));
            String p = photo.path;
            File imageFile = new File(p);
            if (!imageFile.exists()) {
                return;
            }

            lubanYasuo(p);

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                // The real path of the first selected media is compressed and uploaded; an empty
                // selection does nothing.
                String picLocalPath = selectList.get(0).getRealPath();
                lubanYasuo(picLocalPath);
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false. The
     * practice image is never required. For example, with "self" chosen, both images uploaded and
     * a type and plate set, the check passes without any phone.
     */
    private boolean validateInfo() {
        if (StringUtils.isEmpty(carType)) {
            showLongToast("请选择车辆类型");
            return false;
        }

        // The plate is read from the text box here, so text filled in by a back-image upload is
        // what gets submitted.
        car_plate = etMobile.getText().toString();
        if (StringUtils.isEmpty(car_plate)) {
            showLongToast("请输入车牌号");
            return false;
        }

        if (StringUtils.isEmpty(travelLicenseUrl)) {
            showLongToast("请上传行驶证正面");
            return false;
        }

        if (StringUtils.isEmpty(drivingBackUrl)) {
            showLongToast("请上传行驶证副页");
            return false;
        }

        if (TextUtils.isEmpty(carOwnerType)) {
            showLongToast("请选择关联车主类型");
            return false;
        }

        // For an "other" owner, link_owner stays null until the lookup dialog is confirmed, so
        // this check fails even when a valid phone has been typed.
        if (TextUtils.isEmpty(link_owner)) {
            showLongToast("请先关联");
            return false;
        }

        if (!isRelationOwner) {
            String relationPhone = etRelationAccount.getText().toString().trim();
            if (TextUtils.isEmpty(relationPhone)) {
                showLongToast("请填写关联账号手机号");
                return false;
            }

            if (!FormatUtil.isMobileNO(relationPhone)) {
                showLongToast("请输入正确格式的手机号");
                return false;
            }
        }

        return true;
    }

    //加载车辆信息
    private void requestCarInfo() {
        // Loads the current user's saved car info and passes it to loadCarInfo; a failed or
        // unsuccessful response only closes the loading dialog.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "driver");
        params.put("act", "carinfo");
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarInfo(params).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null || !respose.success()) {
                    return;
                }
                loadCarInfo(respose.data);
            }
        });
    }

    private void loadCarInfo(DriverCarInfo carInfo) {
        // Sets the title, plate and front license from the given info. When its car_type is in the
        // list, carType becomes that entry's f_id and the spinner moves to it.
        setToolBarInfo(true, "车辆信息", null, null);
        etMobile.setText(carInfo.car_plate);
        if (StringUtils.isNotEmpty(carInfo.vehicle_license)) {
            travelLicenseUrl = carInfo.vehicle_license;
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.vehicle_license)).into(imageTravellicense);
        }

        if (StringUtils.isNotEmpty(carInfo.car_type)) {
            int indexOf = carArrays.indexOf(carInfo.car_type);
            // indexOf is at least 0 only when carArrays is non-empty, and carInfoList has the same
            // length, so the get call stays in range.
            if (carInfoList.size() > 0 && indexOf >= 0) {
                carType = carInfoList.get(indexOf).getF_id();
                spinnerCartype.setSelectedIndex(indexOf);
            }
        }
    }

    private void publishNewsRequest() {
        if (!validateInfo()) {
            return;
        }
        showLoadingDialog();
        // A raw Map holding string values; the optional keys hide_car_plate and transpost_cert are
        // added only when non-empty, so the server gets no empty values for them.
        Map files = new HashMap<>();
        files.put("userid", SLBAppCache.getInstance().getUserId());
        files.put("vehicle_license", travelLicenseUrl);
        files.put("car_plate", car_plate);
        if (!TextUtils.isEmpty(hide_car_plate)) {
            files.put("hide_car_plate", hide_car_plate);
        }
        files.put("truck_type", carType);
        files.put("vehicle_id", fontId + "");
        files.put("vehicle_back_id", backId + "");
        if (!TextUtils.isEmpty(drivingPracticeUrl)) {
            files.put("transpost_cert", drivingPracticeUrl);
        }
        files.put("mod", "car");
        files.put("act", "add_car_plate");
        files.put("link_owner", link_owner);

        Logger.d("Json=" + files);
        // Posted through Api.getHost(), not getDefaultHost() as the lookups are. Both failure
        // paths show an alert and leave the form open for a retry.
        Api.getHost().editCarInfo(files).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("车辆添加失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("车辆添加失败,请重试!");
                    return;
                }

                // On success the server message is toasted, then the screen either opens
                // HomeActivity or returns RESULT_OK, and closes. On failure the message is toasted
                // and the form stays open.
                if (respose.success()) {
                    showLongToast(respose.message);
                    if (fromLaucher) {
                        startActivity(HomeActivity.class);
                    } else {
                        setResult(RESULT_OK);
                    }

                    finish();
                } else {
                    showLongToast(respose.message);
                }
            }
        });
    }

    /**
     * 鲁班图片压缩
     *
     * @param filePath 压缩的文件路径
     */
    private void lubanYasuo(String filePath) {
        // The loading dialog is shown only while compressing and closed before the upload starts,
        // and uploadImageFile then shows its own. A compression error ends the chain with a toast
        // and no upload.
        Luban.with(EditCarManageInfoActivity.this)
                .load(new File(filePath))
                .setCompressListener(new OnCompressListener() {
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
     * 上传图片方法
     *
     * @param path 图片文件路径
     */
    private void uploadImageFile(String path) {
        // The file is sent as the multipart part "image[]" with a "type" code picked by imageType:
        // 1 sends 5, 2 sends 12, 3 sends 14. All three go through Api.getDefault(5), and any other
        // imageType value sends nothing.
        showLoadingDialog();
        File mAvatarFile = new File(path);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), mAvatarFile);
        MultipartBody.Part parts = MultipartBody.Part.createFormData("image[]", mAvatarFile.getName(), imageBody);

        if (imageType == 1) {
            MultipartBody.Part partBrand = MultipartBody.Part.createFormData("type", String.valueOf(5));
            Api.getDefault(5).uploadImageVehicle(partBrand, parts).enqueue(new BaseCallBack<BaseResposeVehicle<String>>() {

                @Override
                public void onFailure(Call<BaseResposeVehicle<String>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUitl.showLong("上传图片失败,请重试!");
                }

                @Override
                public void onBaseResponse(Call<BaseResposeVehicle<String>> call, BaseResposeVehicle<String> respose) {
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
                    String iconUrl = respose.path;
                    // imageType is read again when the response arrives, so the returned path is
                    // stored only if the front slot is still the one selected.
                    if (imageType == 1) {
                        travelLicenseUrl = iconUrl;
                        Glide.with(EditCarManageInfoActivity.this).load(ApiConstants.getImageUrl(travelLicenseUrl)).into(imageTravellicense);
                    }

                    // A vehicle object in the front response supplies the new fontId, the
                    // use-character text shown in properties, and the plate_num kept as
                    // hide_car_plate.
                    VehicleAuthResponse vehicle = respose.vehicle;
                    if (vehicle != null) {
                        fontId = vehicle.getInsert_id();
                        properties.setText(vehicle.getUse_character());
                        hide_car_plate = vehicle.getPlate_num();
                    }
                }
            });
        } else if (imageType == 2) {
            MultipartBody.Part partBrand = MultipartBody.Part.createFormData("type", String.valueOf(12));
            // The back page uses a separate response type, whose business object carries the id
            // and plate read from the image.
            Api.getDefault(5).uploadImageVehicleBack(partBrand, parts).enqueue(new BaseCallBack<BaseResposeVehicleBack<String>>() {

                @Override
                public void onFailure(Call<BaseResposeVehicleBack<String>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUitl.showLong("上传图片失败,请重试!");
                }

                @Override
                public void onBaseResponse(Call<BaseResposeVehicleBack<String>> call, BaseResposeVehicleBack<String> respose) {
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
                    String iconUrl = respose.path;
                    if (imageType == 2) {
                        drivingBackUrl = iconUrl;
                        Glide.with(EditCarManageInfoActivity.this).load(ApiConstants.getImageUrl(drivingBackUrl)).into(driverBackImage);
                    }

                    // backId is replaced, and the plate text box is overwritten with the returned
                    // plate, which validateInfo later submits as car_plate.
                    DrivingLicenseBackBean business = respose.business;
                    if (business != null) {
                        backId = business.getInsert_id();
                        etMobile.setText(business.getCar_plate());
                    }
                }
            });
        } else if (imageType == 3) {
            MultipartBody.Part partBrand = MultipartBody.Part.createFormData("type", String.valueOf(14));
            // The practice image uses the same upload call and response type as the front image,
            // but with type 14. Only its path is kept; no id or plate is read from the response.
            Api.getDefault(5).uploadImageVehicle(partBrand, parts).enqueue(new BaseCallBack<BaseResposeVehicle<String>>() {

                @Override
                public void onFailure(Call<BaseResposeVehicle<String>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUitl.showLong("上传图片失败,请重试!");
                }

                @Override
                public void onBaseResponse(Call<BaseResposeVehicle<String>> call, BaseResposeVehicle<String> respose) {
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
                    String iconUrl = respose.path;
                    // The path is stored only if slot 3 is still selected when the response
                    // arrives; it is sent later as transpost_cert.
                    if (imageType == 3) {
                        drivingPracticeUrl = iconUrl;
                        Glide.with(EditCarManageInfoActivity.this).load(ApiConstants.getImageUrl(drivingPracticeUrl)).into(driverPracticeImage);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with the add-car screen, which is why the placeholder layouts exist
        // and initView hides them.
        return R.layout.activity_add_car;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_relation_account:
                // Applies the same empty and format checks that validateInfo uses for the relation
                // phone before starting the lookup.
                String phone = etRelationAccount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showLongToast("请填写关联账号手机号");
                    return;
                }

                if (!FormatUtil.isMobileNO(phone)) {
                    showLongToast("请输入正确格式的手机号");
                    return;
                }

                requestCarOwner(phone);
                break;
            default:
                break;
        }
    }
}
