/*
 * Collects a driver's verification data (real name, 18-character ID number, car type, plate,
 * ID-card front and back photos, driving licence and vehicle licence) and submits it to the
 * server. View setup first loads the car-type list and fills the spinner, and only then fetches
 * any saved driver info to prefill the form, so a saved type name can be matched against the
 * filled list. Each photo slot goes through picker, compression and upload, and the server path
 * that comes back is kept in a field that validation and submission read. Submission validates,
 * posts every field, updates the cached user, then opens the home screen or returns RESULT_OK
 * depending on the launch flag.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.Tools;

import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * desc :司机注册信息
 */
public class EditCarInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Full car-type records from the server; replaced by the response list in requestCarType.
     */
    private List<CarInfo> carInfoList = new ArrayList<>();
    /**
     * Display names built in the same order as carInfoList, so one spinner position indexes both
     * lists.
     */
    private List<String> carArrays = new ArrayList<>();
    private ArrayAdapter<String> carAdapter;
    @BindView(R.id.spinner_cartype)
    MaterialSpinner spinnerCartype;
    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;

    /**
     * Holds the f_id of the chosen type, not its display name; it defaults to the first record's
     * id once the list loads.
     */
    private String carType;
    /**
     * Filled from the plate field inside validateInfo, so it is only current after validation has
     * run.
     */
    private String carPlate;
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 0x64;
    /**
     * Read from the launching intent; after a successful submit it picks between opening
     * HomeActivity and returning a result.
     */
    private boolean fromLaucher = false;
    private boolean isUpdate = false;

    @Override
    public void initPresenter() {
        // Missing extra defaults to false, which makes a successful submit set RESULT_OK and
        // finish.
        fromLaucher = getIntent().getBooleanExtra("fromLaucher", false);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "司机认证", null, null);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishNewsRequest();
            }
        });

        // Each of the four photo slots passes its own request code (101 to 104); that code travels
        // through picking, compression and upload to choose which field and view receive the
        // result.
        imageDrivinglicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(101);
            }
        });

        imageTravellicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(102);
            }
        });

        imageCardNumZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(103);
            }
        });

        imageCardNumB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(104);
            }
        });

        findViewById(R.id.txt_pricontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditCarInfoActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/driver_policy.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }
        });
        // Starts the load chain: car types first, then saved driver info from inside the car-type
        // callback.
        requestCarType();
    }

    private void requestCarType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "order");
        map.put("act", "ltcar");

        Api.getDefaultHost().getCarTypeList(map)
                .enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
                        super.onFailure(call, t);
                        showLongToast("获取车型信息失败,请重试!");
                        EditCarInfoActivity.this.finish();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
                        super.onBaseResponse(call, response);
                        // A failed call or unsuccessful response closes the screen, so the form is
                        // never left open without a type list.
                        if (response == null || !response.success()) {
                            showLongToast("获取车型信息失败,请重试!");
                            EditCarInfoActivity.this.finish();
                            return;
                        }
                        carInfoList = response.data;
                        // An empty list shows the toast and returns without filling the spinner or
                        // loading saved info; carType stays unset and the screen stays open.
                        if (carInfoList == null || carInfoList.size() == 0) {
                            showLongToast("获取车型信息失败,请重试!");
                            return;
                        }
                        for (CarInfo carInfo : carInfoList) {
                            carArrays.add(carInfo.getF_cartype());
                        }
                        // The adapter wraps carArrays directly, so its positions match carInfoList
                        // positions.
                        carAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, carArrays);
                        spinnerCartype.setAdapter(carAdapter);
                        carAdapter.setDropDownViewResource(R.layout.item_spinselect);
                        carType = carInfoList.get(0).getF_id();
                        spinnerCartype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                // Converts the picked position into the record's id. Example:
                                // choosing position 2 sets carType to
                                // carInfoList.get(2).getF_id().
                                carType = carInfoList.get(position).getF_id();
                            }
                        });

                        //需要更新信息
                        requestCarInfo();
                    }
                });
    }


    private void uploadImage(final int requestCode) {
        // Opens a picker limited to one photo with the camera hidden; the request code comes back
        // in onActivityResult.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    ImageCaptureManager captureManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult:" + requestCode);
        // Only a confirmed pick for one of the four photo codes is processed; cancelled picks and
        // other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 101 || requestCode == 102 || requestCode == 103 || requestCode == 104) && data != null) {
            List<String> photolist = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first selected path is used, which fits the single-photo limit set in
            // uploadImage.
            lubanYasuo(photolist.get(0).toString(), requestCode);
        }
    }


    /**
     * 校验信息
     *
     * @return
     */
    private boolean validateInfo() {
        // Checks run in form order and stop at the first failure with a toast, so the user sees
        // one message at a time. This method also stores realName, cardNumber and carPlate, which
        // publishNewsRequest sends afterwards.
        realName = etRealname.getText().toString();
        if (StringUtils.isEmpty(realName)) {
            showLongToast("请输入真实姓名");
            return false;
        }
        if (!Tools.checkChinese(realName)) {
            showLongToast("请输入正确格式的姓名");
            return false;
        }

        cardNumber = etCardNum.getText().toString();
        if (StringUtils.isEmpty(cardNumber)) {
            showLongToast("请输入身份证号");
            return false;
        }
        // Length is checked before Tools.validate; a 17-character entry is rejected here without
        // reaching the validator.
        if (cardNumber.length() != 18) {
            showLongToast("请输入正确格式的身份证号");
            return false;
        }
        if (!Tools.validate(cardNumber)) {
            showLongToast("请输入正确格式的身份证号");
            return false;
        }

        if (StringUtils.isEmpty(carType)) {
            showLongToast("请选择车辆类型");
            return false;
        }

        carPlate = etMobile.getText().toString();
        if (StringUtils.isEmpty(carPlate)) {
            showLongToast("请输入车牌号");
            return false;
        }

        // The four image fields are only set by a successful upload or by prefilled saved info, so
        // an empty value means that photo was never supplied.
        if (StringUtils.isEmpty(idCardZUrl)) {
            showLongToast("请上传身份证正面图片");
            return false;
        }

        if (StringUtils.isEmpty(idCardBUrl)) {
            showLongToast("请上传身份证国徽面图片");
            return false;
        }

        if (StringUtils.isEmpty(drivingLicenseUrl)) {
            showLongToast("请上传驾照");
            return false;
        }

        if (StringUtils.isEmpty(travelLicenseUrl)) {
            showLongToast("请上传行驶证");
            return false;
        }
        // The agreement box must be ticked last; every other field is checked before it.
        if (!checkbox.isChecked()) {
            showLongToast("请先阅读并同意服务条款!");
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @BindView(R.id.image_drivinglicense)
    ImageView imageDrivinglicense;
    private String drivingLicenseUrl;
    @BindView(R.id.image_travellicense)
    ImageView imageTravellicense;
    private String travelLicenseUrl;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private String cardNumber;
    @BindView(R.id.et_carnum)
    EditText etCardNum;
    private String realName;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.image_carnum_z)
    ImageView imageCardNumZ;
    private String idCardZUrl;
    @BindView(R.id.layout_carnum_b)
    LinearLayout layoutCarNumB;
    @BindView(R.id.image_carnum_b)
    ImageView imageCardNumB;
    @BindView(R.id.layout_carnum_z)
    LinearLayout layoutCarNumZ;
    private String idCardBUrl;
    @BindView(R.id.layout__drivinglicense)
    LinearLayout layoutDrivinglicense;
    @BindView(R.id.layout_travellicense)
    LinearLayout layoutTravellicense;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Fetches the current user's saved driver record; a missing or unsuccessful response leaves
     * the form blank for a first-time entry.
     */
    private void requestCarInfo() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "driver");
        map.put("act", "carinfo");
        map.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarInfo(map)
                .enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
                        // Failure only dismisses the dialog, leaving the form empty and editable.
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null || !response.success()) {
                            return;
                        }
                        loadCarInfo(response.data);
                    }
                });
    }

    private void loadCarInfo(DriverCarInfo carInfo) {
        // Replaces the toolbar title set in initView, since a saved record was found.
        setToolBarInfo(true, "车辆信息", null, null);
        etMobile.setText(carInfo.car_plate);
        // Kept only to be sent back unchanged on submit; nothing on screen edits it.
        hide_car_plate = carInfo.hide_car_plate;
        // Each saved photo path is stored as if it had just been uploaded, so validation passes
        // without re-uploading, and its placeholder layout is hidden.
        if (StringUtils.isNotEmpty(carInfo.driver_license)) {
            drivingLicenseUrl = carInfo.driver_license;
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.driver_license)).into(imageDrivinglicense);
            layoutDrivinglicense.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(carInfo.vehicle_license)) {
            travelLicenseUrl = carInfo.vehicle_license;
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.vehicle_license)).into(imageTravellicense);
            layoutTravellicense.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(carInfo.getId_pic_front())) {
            idCardZUrl = carInfo.getId_pic_front();
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.getId_pic_front())).into(imageCardNumZ);
            layoutCarNumZ.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(carInfo.getId_pic_back())) {
            idCardBUrl = carInfo.getId_pic_back();
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.getId_pic_back())).into(imageCardNumB);
            layoutCarNumB.setVisibility(View.GONE);
        }

        etRealname.setText(carInfo.getName());
        // An id number of "0" is treated as no stored value and leaves the field empty.
        if (!"0".equals(carInfo.getId_num())) {
            etCardNum.setText(carInfo.getId_num());
        }
        if (StringUtils.isNotEmpty(carInfo.car_type)) {
            // Maps the saved type name back to a position. Example: carArrays ["A","B"] and
            // car_type "B" give index 1, so carType becomes carInfoList.get(1).getF_id() and the
            // spinner selects 1; a name not in the list gives -1 and the default stays.
            int carIdx = carArrays.indexOf(carInfo.car_type);
            if (carInfoList.size() > 0 && carIdx >= 0) {
                carType = carInfoList.get(carIdx).getF_id();
                spinnerCartype.setSelectedIndex(carIdx);
            }
        }
    }

    /**
     * 提交认证信息
     */
    private void publishNewsRequest() {
        // validateInfo must run first because it fills realName, cardNumber and carPlate, which
        // are read below.
        if (!validateInfo()) {
            return;
        }
        showLoadingDialog();
        HashMap map = new HashMap();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("driver_license", drivingLicenseUrl);
        map.put("vehicle_license", travelLicenseUrl);
        map.put("id_pic_front", idCardZUrl);
        map.put("id_pic_back", idCardBUrl);
        map.put("car_plate", carPlate);
        // The hidden plate is added only when loadCarInfo supplied a non-empty value.
        if (!TextUtils.isEmpty(hide_car_plate)) {
            map.put("hide_car_plate", hide_car_plate);
        }
        map.put("car_type", carType);
        map.put("name", realName);
        map.put("id_num", cardNumber);
        map.put("mod", "drivingorder");
        map.put("act", "adddriverinfo");
        Logger.d("Json=" + map);
        Api.getHost().editCarInfo(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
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
                        // A null response shows an alert; an unsuccessful one only toasts the
                        // server message and keeps the form open for correction.
                        if (response == null) {
                            showAlertMsg("车辆添加失败,请重试!");
                            return;
                        }
                        if (response.success()) {
                            // On success the cached user gets audit status 0 and the submitted
                            // plate, and the changed object is written back through setCurUserInfo
                            // before the screen closes.
                            UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                            userInfo.driver_audit_status = 0;
                            userInfo.car_plate = carPlate;
                            SLBAppCache.getInstance().setCurUserInfo(userInfo);
                            showLongToast(response.message);
                            if (fromLaucher) {
                                startActivity(HomeActivity.class);
                            } else {
                                setResult(Activity.RESULT_OK);
                            }
                            finish();

                        } else {
                            showLongToast(response.message);
                        }
                    }
                });
    }


    /**
     * Compresses the picked file before upload; the dialog shown in onStart is closed on both
     * success and error, and uploadImageFile then opens its own.
     */
    private void lubanYasuo(String filePath, final int requestCode) {
        Luban.with(this)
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
                        uploadImageFile(file.getPath(), requestCode);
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
     *
     * @param imageFile
     */
    private void uploadImageFile(String imageFile, final int requestCode) {
        // Photo codes map to the upload type field: 103 and 104 send 5, 101 and 102 send 4. Other
        // codes keep 0, but onActivityResult only forwards those four.
        int type = 0;
        if (requestCode == 103 || requestCode == 104) {  //身份证信息
            type = 5;
        } else if (requestCode == 101 || requestCode == 102) {  //认证信息
            type = 4;
        }
        showLoadingDialog();
        File file = new File(imageFile);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The file goes in a form part named "image[]" under its own file name, and the type
        // number goes in a separate "type" part.
        MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);
        MultipartBody.Part typeBody = MultipartBody.Part.createFormData("type", String.valueOf(type));
        Api.getDefault(5).uploadImage(typeBody, imageBodyPart)
                .enqueue(new BaseCallBack<BaseRespose<String>>() {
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
                        // An unsuccessful upload toasts the server message and leaves the slot's
                        // stored path unchanged.
                        if (!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }
                        ToastUitl.showLong("上传图片成功!");
                        Logger.d(" image url is:" + response.path);
                        // The stored path is read from response.path, not response.data.
                        String imageUrl = response.path;
                        // The request code picks the slot: its path field is set, the image is
                        // loaded through ApiConstants.getImageUrl and the placeholder layout is
                        // hidden, the same steps loadCarInfo uses for saved photos.
                        if (requestCode == 101) {
                            drivingLicenseUrl = imageUrl;
                            Glide.with(EditCarInfoActivity.this).load(ApiConstants.getImageUrl(drivingLicenseUrl)).into(imageDrivinglicense);
                            layoutDrivinglicense.setVisibility(View.GONE);
                        } else if (requestCode == 102) {
                            travelLicenseUrl = imageUrl;
                            Glide.with(EditCarInfoActivity.this).load(ApiConstants.getImageUrl(travelLicenseUrl)).into(imageTravellicense);
                            layoutTravellicense.setVisibility(View.GONE);
                        } else if (requestCode == 103) {
                            idCardZUrl = imageUrl;
                            Glide.with(EditCarInfoActivity.this).load(ApiConstants.getImageUrl(idCardZUrl)).into(imageCardNumZ);
                            layoutCarNumZ.setVisibility(View.GONE);
                        } else if (requestCode == 104) {
                            idCardBUrl = imageUrl;
                            Glide.with(EditCarInfoActivity.this).load(ApiConstants.getImageUrl(idCardBUrl)).into(imageCardNumB);
                            layoutCarNumB.setVisibility(View.GONE);
                        }

                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_carinfo;
    }
    /**
     * Set only by loadCarInfo and sent back in publishNewsRequest when non-empty.
     */
    private String hide_car_plate;
}
