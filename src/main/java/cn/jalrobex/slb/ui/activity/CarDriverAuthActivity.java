/*
 * Runs the driver certification screen: it loads the car type list, pre-fills any existing driver
 * record, collects licence photos and the vehicle owner link, then submits everything in one
 * request. Car types are fetched first, and only after they arrive does requestCarInfo run, so a
 * stored type name can be mapped to a spinner index. A licence image goes through one path: picker
 * or camera result in onActivityResult, then lubanYasuo compression, then uploadImageFile or
 * uploadImageVehicle, chosen by the shared imageType field. The uploads and the pre-fill write the
 * shared fields drivingLicenseUrl, travelLicenseUrl, dlEnddate and hide_car_plate. The owner
 * spinner and the phone lookup dialog set link_owner, and publishNewsRequest reads all of these
 * after validateInfo passes.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarOwnerInfo;
import cn.jalrobex.slb.bean.DriverAuthResponse;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.VehicleAuthResponse;
import cn.jalrobex.slb.bean.base.BaseResposeDriver;
import cn.jalrobex.slb.bean.base.BaseResposeVehicle;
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

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.ImageCaptureManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 车辆信息界面
 */
public class CarDriverAuthActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Parallel to carArrays: spinner position i corresponds to carInfoList.get(i), which is how a
     * selected position becomes a type id.
     */
    private List<CarInfo> carInfoList = new ArrayList<>();
    /**
     * Display names appended in the same order as carInfoList; loadCarInfo searches this list with
     * indexOf to find a stored type's position.
     */
    private List<String> carArrays = new ArrayList<>();
    private ArrayAdapter<String> carAdapter;
    /**
     * Holds the server id from getF_id of the chosen type, not its display name; it is sent as
     * truck_type, and while it is empty validateInfo blocks submission.
     */
    private String carType;
    @BindView(R.id.spinner_cartype)
    MaterialSpinner spinnerCartype;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    /**
     * Assigned from etMobile inside validateInfo, so publishNewsRequest sends the plate text as it
     * stood at validation time.
     */
    private String carPlate;
    @BindView(R.id.image_drivinglicense)
    ImageView imageDrivinglicense;
    @BindView(R.id.layout_drivinglicense)
    LinearLayout layoutDrivinglicense;
    @BindView(R.id.image_travellicense)
    ImageView imageTravellicense;
    @BindView(R.id.layout_travellicense)
    LinearLayout layoutTravellicense;

    /**
     * Relative path returned by the upload or the pre-fill; it is passed through
     * ApiConstants.getImageUrl both for Glide display and for submission, and while it is empty
     * submission is refused.
     */
    private String drivingLicenseUrl;
    private String travelLicenseUrl;
    @BindView(R.id.spinner_relation_owner)
    MaterialSpinner spinnerRelationOwner;
    @BindView(R.id.rl_relation_account)
    RelativeLayout rlRelationAccount;
    @BindView(R.id.et_relation_account)
    EditText etRelationAccount;
    @BindView(R.id.tv_relation_account)
    TextView tvRelationAccount;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.txt_term_validity_car)
    TextView txtTermValidityCar;
    @BindView(R.id.txt_term_validity_driver)
    TextView txtTermValidityDriver;
    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;
    @BindView(R.id.linear_term_validity_car)
    LinearLayout linearTermValidityCar;
    @BindView(R.id.linear_term_validity_driver)
    LinearLayout linearTermValidityDriver;


    /**
     * Licence end date taken from the upload's recognition result or from the stored record;
     * dashes are stripped before it is sent.
     */
    private String dlEnddate;
    /**
     * Plate value taken from the vehicle licence upload result or the stored record; it is sent
     * only when non-empty.
     */
    private String hide_car_plate;


    /**
     * Decides where a successful submit goes: true opens HomeActivity, false returns RESULT_OK to
     * the caller.
     */
    private boolean fromLaucher = false;
    /**
     * Label text of the chosen owner option; validateInfo only checks that it is non-empty.
     */
    private String carOwnerType;
    /**
     * Owner id sent as link_owner. Choosing yourself sets it to the cached user id. Choosing
     * another owner clears it until a lookup dialog is confirmed. A pre-fill overwrites it with
     * the stored value.
     */
    private String link_owner;

    @Override
    public void initPresenter() {
        // Routes clicks on the lookup TextView to this class's onClick, which validates the phone
        // and starts the owner lookup.
        fromLaucher = getIntent().getBooleanExtra("fromLaucher", false);
        tvRelationAccount.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_car_auth;
    }


    @Override
    public void initView() {
        setToolBarInfo(true, "司机认证", null, null);

        // Submit always goes through publishNewsRequest, which returns early unless validateInfo
        // passes.
        findViewById(R.id.btn_submit).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        publishNewsRequest();
                    }
                });
        imageDrivinglicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageType must be set before the picker opens, because the compression callback
                // reads it later to decide which upload endpoint receives the file.
                imageType = "1";
                seleImage();
            }
        });
        imageTravellicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "2";
                seleImage();
            }
        });
        // Opens the service agreement in WebViewActiviy, passing the page address and title as
        // extras.
        findViewById(R.id.txt_pricontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarDriverAuthActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/driver_policy.html");
                intent.putExtra("title", "司机用户注册居间服务协议");
                startActivity(intent);
            }
        });
        // requestCarType starts requestCarInfo on success, so the pre-fill runs only after the
        // type list exists; getRelationOwner needs no network.
        requestCarType();
        getRelationOwner();
    }


    /**
     * Fetches car types. A network failure or an unsuccessful response finishes the activity,
     * while an empty list only shows a toast and leaves the screen open with no types.
     */
    private void requestCarType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "order");
        map.put("act", "ltcar");
        Api.getDefaultHost().getCarTypeList(map).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取车型信息失败,请重试!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null || !response.success()) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }

                carInfoList = response.data;
                // With no types, carType stays unset, so validateInfo will refuse any submission.
                if (carInfoList == null || carInfoList.size() == 0) {
                    showLongToast("获取车型信息失败,请重试!");
                    return;
                }
                // Names are added in response order so spinner positions line up with carInfoList
                // indexes.
                for (CarInfo carInfo : carInfoList) {
                    carArrays.add(carInfo.getF_cartype());
                }
                carAdapter = new ArrayAdapter<String>(mContext, R.layout.item_spinselect, carArrays);
                spinnerCartype.setAdapter(carAdapter);
                carAdapter.setDropDownViewResource(R.layout.item_spinselect);
                // Converts the selected position back to a type id through the parallel list.
                spinnerCartype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        carType = carInfoList.get(position).getF_id();
                    }
                });
                // Preselects the first type's id so a submission has a type even if the spinner is
                // never touched.
                carType = carInfoList.get(0).getF_id();
                // The pre-fill is requested only here, after carArrays is populated, so its
                // indexOf lookup can succeed.
                requestCarInfo();
            }
        });

    }

    /**
     * 设置关联车主选项
     */
    private void getRelationOwner() {
        // Position 0 means the current user owns the car; position 1 means another account does.
        spinnerRelationOwner.setItems("车主是我", "车主是他人");
        spinnerRelationOwner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                carOwnerType = item.toString();
                // Self: the phone row is hidden and the cached user id becomes link_owner. Other:
                // the row is shown and link_owner is cleared, so validateInfo fails until a lookup
                // is confirmed.
                if (position == 0) {
                    isRelationOwner = true;
                    rlRelationAccount.setVisibility(View.GONE);
                    link_owner = SLBAppCache.getInstance().getUserId();
                } else {
                    isRelationOwner = false;
                    rlRelationAccount.setVisibility(View.VISIBLE);
                    link_owner = null;
                }
                spinnerRelationOwner.setText(item.toString());
            }
        });

    }


    /**
     * Looks up an account by phone and shows its nickname, idName and phone in a dialog. Only the
     * confirm button assigns link_owner; cancel leaves it unchanged.
     */
    private void requestCarOwner(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "car");
        map.put("act", "car_owner");
        map.put("phone", phone);
        Api.getDefaultHost().getCarOwner(map).enqueue(new BaseCallBack<BaseRespose<CarOwnerInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarOwnerInfo>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取关联用户信息失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarOwnerInfo>> call, BaseRespose<CarOwnerInfo> orderInfoBaseRespose) {
                super.onBaseResponse(call, orderInfoBaseRespose);
                if (orderInfoBaseRespose == null) {
                    showLongToast("获取关联用户信息失败,请重试!");
                    return;
                }

                // An unsuccessful lookup shows the server message instead of the generic failure
                // text.
                if (!orderInfoBaseRespose.success()) {
                    showLongToast(orderInfoBaseRespose.message);
                    return;
                }

                // Null data ends the lookup silently, with no dialog and no toast.
                if (orderInfoBaseRespose.data == null) return;
                String nickname = orderInfoBaseRespose.data.getNickname();
                String idName = orderInfoBaseRespose.data.getIdName();
                String phone = orderInfoBaseRespose.data.getPhone();

                new RelationAccountDialog.Builder(CarDriverAuthActivity.this)
                        .setTitle(nickname + "(" + idName + ")")
                        .setPhone(phone)
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // link_owner is read from the looked-up response only when the
                                // user presses confirm.
                                link_owner = orderInfoBaseRespose.data.getLink_owner();
                            }
                        }).create().show();
            }
        });
    }


    private void uploadImage(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .setPreviewEnabled(true)
                .start(CarDriverAuthActivity.this, requestCode);
    }


    /**
     * Bottom sheet with cancel, gallery and camera options, each of which dismisses the sheet.
     * Every result returns to onActivityResult under a distinct request code.
     */
    public void seleImage() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setTitle("请选择");
        mBottomSheetDialog.outDuration(300);

        View mDialogView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancel = (TextView) mDialogView.findViewById(R.id.cancel);
        TextView choosePhoto = (TextView) mDialogView.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) mDialogView.findViewById(R.id.takePhoto);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
            }
        });
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PhoneConstant.checkPhoneFirm() returns this marker, PictureSelector opens
                // under CHOOSE_REQUEST; any other device uses PhotoPicker under its REQUEST_CODE.
                // Both are limited to a single image.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    PictureSelector.create(CarDriverAuthActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)// 是否开启微信图片选择风格
                            .selectionMode(1)// 多选 or 单选
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(CarDriverAuthActivity.this, PhotoPicker.REQUEST_CODE);
                }
                mBottomSheetDialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Camera permission is requested at runtime before launching; a denial only shows
                // a toast.
                RxPermissions rxPermissions = new RxPermissions(CarDriverAuthActivity.this); // where this is an Activity or Fragment instance
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Request code 101 matches the camera branch in
                                    // onActivityResult; the file provider authority is the package
                                    // name plus ".fileProvider".
                                    EasyPhotos.createCamera(CarDriverAuthActivity.this, true)
                                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                            .start(101);
                                } else {
                                    showLongToast("请授权打开摄像头");
                                }
                            }
                        });
            }
        });
        mBottomSheetDialog.setContentView(mDialogView);
        mBottomSheetDialog.show();
    }

    ImageCaptureManager captureManager;

    /**
     * Each of the three request codes takes the first returned image path and hands it to
     * lubanYasuo; results that are not RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picker was set to one photo, so only index 0 is used.
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            lubanYasuo(photos.get(0).toString());
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The camera result is read under the key "keyOfEasyPhotosResult". An empty list, a
            // null entry or a missing file stops processing before compression.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() == 0) return;
            Photo photo = resultPhotos.get(0);
            if (photo == null) return;
            Logger.d("Json=" + JsonUtils.toJson(photo));
            final String imagePath = photo.path;
            if (!(new File(imagePath).exists())) return;
            lubanYasuo(imagePath);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) return;
            // getRealPath is used for PictureSelector items rather than a content path.
            lubanYasuo(selectList.get(0).getRealPath());

        }

    }


    /**
     * Either "1" for the driving licence or "2" for the travel licence. It is read when
     * compression succeeds, so it reflects the last image tapped at that moment.
     */
    private String imageType = "1";

    private boolean isUpdate = false;
    /**
     * True by default, matching the spinner's first option; when false, validateInfo also requires
     * a well-formed phone number.
     */
    private boolean isRelationOwner = true;

    /**
     * Checks fields in a fixed order, and the first failure shows its toast and returns false. It
     * also assigns carPlate as a side effect, which publishNewsRequest relies on.
     */
    private boolean validateInfo() {
        if (StringUtils.isEmpty(carType)) {
            showLongToast("请选择车辆类型");
            return false;
        }

        carPlate = etMobile.getText().toString();
        if (StringUtils.isEmpty(carPlate)) {
            showLongToast("请输入车牌号");
            return false;
        }

        if (StringUtils.isEmpty(drivingLicenseUrl)) {
            showLongToast("请上传驾驶证");
            return false;
        }

        if (StringUtils.isEmpty(travelLicenseUrl)) {
            showLongToast("请上传行驶证");
            return false;
        }

        if (!checkbox.isChecked()) {
            showLongToast("请先阅读并同意服务条款!");
            return false;
        }

        if (TextUtils.isEmpty(carOwnerType)) {
            showLongToast("请选择关联车主类型");
            return false;
        }
        // An empty link_owner covers the "other owner" case where no lookup has been confirmed
        // yet.
        if (TextUtils.isEmpty(link_owner)) {
            showLongToast("请先关联");
            return false;
        }
        // 判断是否是关联车主,如果不是关联车主需要先关联
        if (!isRelationOwner) {
            String phone = etRelationAccount.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showLongToast("请填写关联账号手机号");
                return false;
            }
            if (!FormatUtil.isMobileNO(phone)) {
                showLongToast("请输入正确格式的手机号");
                return false;
            }
        }
        return true;
    }


    /**
     * 请求汽车信息
     */
    private void requestCarInfo() {
        // The loading dialog is dismissed in both callbacks. A failure is silent, and only a
        // successful response with non-null data triggers the pre-fill.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "driver");
        map.put("act", "carinfo");


        map.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarInfo(map).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response != null && response.success() && response.data != null) {
                    loadCarInfo(response.data);
                }
            }
        });
    }


    /**
     * Fills the form from an existing record. Stored licence images are treated as already
     * uploaded, and their placeholder layouts are hidden.
     */
    private void loadCarInfo(DriverCarInfo carInfo) {
        setToolBarInfo(true, "司机认证", null, null);

        etMobile.setText(carInfo.car_plate);
        hide_car_plate = carInfo.hide_car_plate;
        if (StringUtils.isNotEmpty(carInfo.driver_license)) {
            drivingLicenseUrl = carInfo.driver_license;
            Glide.with(CarDriverAuthActivity.this)
                    .load(ApiConstants.getImageUrl(carInfo.driver_license))
                    .into(imageDrivinglicense);
            layoutDrivinglicense.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(carInfo.vehicle_license)) {
            travelLicenseUrl = carInfo.vehicle_license;
            Glide.with(CarDriverAuthActivity.this)
                    .load(ApiConstants.getImageUrl(carInfo.vehicle_license))
                    .into(imageTravellicense);
            layoutTravellicense.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(carInfo.car_type_id)) {
            // The stored type is matched by display name. For example, with carArrays ["A","B"]
            // and truck_type "B", the index is 1, so carType becomes carInfoList.get(1).getF_id().
            // A name that is not found gives -1, the guard skips it, and the default first type is
            // kept.
            int selectIndex = carArrays.indexOf(carInfo.truck_type);
            if (carInfoList.size() > 0 && selectIndex >= 0) {
                carType = carInfoList.get(selectIndex).getF_id();
                spinnerCartype.setSelectedIndex(selectIndex);
            }
        }

        if (StringUtils.isNotEmpty(carInfo.dl_enddate)) {
            dlEnddate = carInfo.dl_enddate;
        }

        // A non-empty idName is taken to mean another owner; carOwnerType is set explicitly
        // alongside the index.
        if (StringUtils.isNotEmpty(carInfo.getIdName())) {
            spinnerRelationOwner.setSelectedIndex(1);
            carOwnerType = "车主是他人";
        } else {
            spinnerRelationOwner.setSelectedIndex(0);
            carOwnerType = "车主是我";
        }
        // link_owner comes from the record in both branches, so a previously linked owner passes
        // validation without a new lookup.
        link_owner = carInfo.getLink_owner();
    }

    /**
     * 提交发布
     */
    private void publishNewsRequest() {

        if (!validateInfo()) return;
        showLoadingDialog();
        // Raw map of form fields. Image paths are expanded with ApiConstants.getImageUrl, and the
        // optional fields are added only when present.
        HashMap map = new HashMap<>();
        map.put("mod", "drivingorder");
        map.put("act", "adddriverinfo");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("driver_license", ApiConstants.getImageUrl(drivingLicenseUrl));
        if (!TextUtils.isEmpty(dlEnddate)) {
            // Dashes are removed, so a value shaped "YYYY-MM-DD" is sent as "YYYYMMDD".
            map.put("dl_enddate", dlEnddate.replace("-", ""));
        }
        map.put("car_plate", carPlate);
        if (!TextUtils.isEmpty(hide_car_plate)) {
            map.put("hide_car_plate", hide_car_plate);
        }
        map.put("truck_type", carType);
        map.put("vehicle_license", ApiConstants.getImageUrl(travelLicenseUrl));

        // 关联账号
        map.put("link_owner", link_owner);

        Logger.d("Json=" + map);

        // Sent through Api.getHost(), unlike the lookups in this screen, which use
        // Api.getDefaultHost().
        Api.getHost().editCarInfo(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("车辆添加失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("车辆添加失败,请重试!");
                    return;
                }
                // On success the cached user gets driver_audit_status 0 and the new plate, and it
                // is written back so other screens read the updated state.
                if (response.success()) {
                    // 设置车辆状态
                    UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                    userInfo.driver_audit_status = 0;
                    userInfo.car_plate = carPlate;
                    SLBAppCache.getInstance().setCurUserInfo(userInfo);
                    showLongToast(response.message);
                    // 添加车辆成功后 跳转
                    if (fromLaucher) {
                        startActivity(HomeActivity.class);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();

                } else {
                    showLongToast(response.message);
                }
            }
        });
    }


    /**
     * Compresses the picked image asynchronously. Loading is shown on start and dismissed on
     * success or error, and on success the compressed file is routed to an upload by imageType.
     */
    private void lubanYasuo(String imagePath) {
        Luban.with(this)
                .load(new File(imagePath))                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showLoadingDialog();// 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        Logger.d("lubanYasuo=" + file.getPath());
                        // 压缩成功后调用，返回压缩后的图片文件
                        if ("1".equals(imageType)) {
                            uploadImageFile(file.getPath());
                        }
                        if ("2".equals(imageType)) {
                            uploadImageVehicle(file.getPath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissLoadingDialog();
                        showShortToast("图片处理失败,请重新上传!");
                    }
                }).launch();    //启动压缩
    }


    /**
     * Multipart upload with the file under "image[]" and a "type" field of 4. On success it stores
     * the returned path, displays the image, hides the placeholder and keeps the recognised
     * validity dates.
     */
    private void uploadImageFile(final String imagePath) {
        showLoadingDialog();
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);
        // Type 4 here and type 5 in uploadImageVehicle distinguish the two licence kinds on the
        // same upload call shape.
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(4));
        Api.getDefault(5).uploadImageDriver(type, body).enqueue(new BaseCallBack<BaseResposeDriver<String>>() {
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
                if (response == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }

                ToastUitl.showLong("上传图片成功!");
                // 处理上传的图片显示
                String filename = response.path;
                Logger.d(" image url is:" + response.path);
                drivingLicenseUrl = filename;
                Glide.with(CarDriverAuthActivity.this)
                        .load(ApiConstants.getImageUrl(drivingLicenseUrl))
                        .into(imageDrivinglicense);
                layoutDrivinglicense.setVisibility(View.GONE);

                // Recognition data is optional. When present, the end date is kept for submission
                // and "start-end" is shown in the driver validity text.
                DriverAuthResponse driverAuthResponse = response.driver;
                if (driverAuthResponse != null) {
                    dlEnddate = driverAuthResponse.getEnd_date();
                    String startDate = driverAuthResponse.getStart_date();
                    // 驾驶证
                    txtTermValidityDriver.setText(startDate + "-" + dlEnddate);
                    linearTermValidityDriver.setVisibility(View.GONE);
                }

            }
        });

    }


    /**
     * Same flow as uploadImageFile with type 5, but the recognised plate number is stored into
     * hide_car_plate instead of dates.
     */
    private void uploadImageVehicle(final String imagePath) {
        showLoadingDialog();
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(5));
        Api.getDefault(5).uploadImageVehicle(type, body).enqueue(new BaseCallBack<BaseResposeVehicle<String>>() {
            @Override
            public void onFailure(Call<BaseResposeVehicle<String>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseResposeVehicle<String>> call, BaseResposeVehicle<String> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }

                ToastUitl.showLong("上传图片成功!");
                // 处理上传的图片显示
                String filename = response.path;
                Logger.d(" image url is:" + response.path);
                travelLicenseUrl = filename;
                Glide.with(CarDriverAuthActivity.this)
                        .load(ApiConstants.getImageUrl(travelLicenseUrl))
                        .into(imageTravellicense);

                layoutTravellicense.setVisibility(View.GONE);

                // When vehicle data is absent, hide_car_plate keeps its previous value.
                VehicleAuthResponse vehicleAuthResponse = response.vehicle;
                if (vehicleAuthResponse != null) {
                    hide_car_plate = vehicleAuthResponse.getPlate_num();
                }
            }
        });
    }


    /**
     * Handles only the lookup TextView. The phone is checked with the same empty and format rules
     * as validateInfo before requestCarOwner runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_relation_account) {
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

        }
    }
}
