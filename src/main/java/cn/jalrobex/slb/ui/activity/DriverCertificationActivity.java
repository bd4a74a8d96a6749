/*
 * Lets a driver submit licence details for certification. It loads any existing driver info and a
 * server-side number pattern, then lets the user photograph the licence front, back and a third
 * certificate, compress and upload each one, and pick a validity period. initPresenter starts both
 * requests, and the info response decides isUpdate, which refreshUpdate, valid and submit use to
 * choose between two paths. In update mode submit posts the form straight to driverVerify;
 * otherwise the collected DriverCertification is handed to CertificationAddDriverActivity. Upload
 * responses and loaded info write into shared fields (URLs, fontId, backId, dates) that valid and
 * submit read later.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.AddDriverBusinessResponse;
import cn.jalrobex.slb.bean.DriverAuthResponse;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.DriverCertification;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.base.BaseResposeDriver;
import cn.jalrobex.slb.bean.base.BaseResposeDriverBack;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.ImageUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Network and compression callbacks write fields and views directly, so the values submit reads
 * are whatever the last finished callback wrote.
 */
public class DriverCertificationActivity extends BaseActivity {

    @BindView(R.id.driverModel)
    EditText driverModel;
    @BindView(R.id.driverName)
    EditText driverName;
    @BindView(R.id.driverNumber)
    EditText driverNumber;
    @BindView(R.id.driverTime)
    TextView driverTime;
    @BindView(R.id.tip)
    View tip;
    @BindView(R.id.driverFrontImage)
    ImageView driverFrontImage;
    @BindView(R.id.driverBackImage)
    ImageView driverBackImage;
    @BindView(R.id.driverPracticeImage)
    ImageView driverPracticeImage;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rayout_checkbox)
    View rayout_checkbox;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Each of the three placeholders is visible while its image is missing and hidden once
     * loadCarInfo or an upload response supplies that image.
     */
    @BindView(R.id.noFrontLayout)
    View noFrontLayout;//还没上传
    @BindView(R.id.noBackLayout)
    View noBackLayout;
    @BindView(R.id.noPracticeLayout)
    View noPracticeLayout;

    /**
     * True when the server already holds a licence front image, or when forced; it switches submit
     * to a direct driverVerify call and skips the number-pattern check.
     */
    private boolean isUpdate = false;
    /**
     * Comes from the intent extra; when true, refreshUpdate sets isUpdate even if the server has
     * no licence image.
     */
    private boolean isForceUpdate = false;
    /**
     * Most recently built picker, kept so the focus listener can dismiss it.
     */
    TimePickerView tpView;

    /**
     * Filled from the sys config response; while it is empty (config not loaded yet or failed),
     * isValidNumber accepts any number.
     */
    String regex = "";

    public static void showActivity(Context context) {
        Intent intent = new Intent(context, DriverCertificationActivity.class);
        context.startActivity(intent);
    }
    public static void showActivity(Activity context,int  requestCode) {
        Intent intent = new Intent(context, DriverCertificationActivity.class);
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * Only this overload sets the isForceUpdate extra; the others leave it absent, so
     * initPresenter reads false.
     */
    public static void showActivity(Activity context,int  requestCode,boolean isForceUpdate) {
        Intent intent = new Intent(context, DriverCertificationActivity.class);
        intent.putExtra("isForceUpdate",isForceUpdate);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Set by the upload click handlers before the picker opens; uploadImageFile reads it after the
     * picker returns to choose the endpoint and target view: 1 front, 2 back, 3 practice.
     */
    public int imageType = 0;
    /**
     * Server paths from an upload response or the loaded info; empty means none yet. valid rejects
     * an empty front or back, while the practice image is optional.
     */
    private String drivingFrontUrl = "";
    private String drivingBackUrl = "";
    private String drivingPracticeUrl = "";
    /**
     * Last parsed payloads of back and front upload responses.
     */
    AddDriverBusinessResponse backDriver;
    DriverAuthResponse frontDriver;
    private int timePickerType = 0;//0:开始时间 start 1:结束时间 end
    private String showDateFormat = "yyyy-MM-dd";
    /**
     * Holds the first picker choice between the two steps; it is copied into start_date only when
     * an end date is chosen, so a start without an end never changes start_date.
     */
    private String prepare_start_date = "";

    /**
     * When any of the three edit texts gains focus, an open date picker is dismissed.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (tpView != null && tpView.isShowing()) {
                    tpView.dismiss();
                }
            }
        }
    };

    @Override
    public void initPresenter() {
        // Read before the requests start, so refreshUpdate sees it when the info response arrives.
        isForceUpdate = getIntent().getBooleanExtra("isForceUpdate",false);
        getData();
        initViewFocus();
    }

    private void initViewFocus() {
        driverNumber.setOnFocusChangeListener(onFocusChangeListener);
        driverName.setOnFocusChangeListener(onFocusChangeListener);
        driverModel.setOnFocusChangeListener(onFocusChangeListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_certification_layout;
    }

    private void getData() {
        // This request and the config request run in parallel; the loading dialog opened by
        // getCertificationData is dismissed by whichever callback finishes first.
        getCertificationData();
        setToolBarInfo(true, "司机认证", null, null);
        rayout_checkbox.setVisibility(View.VISIBLE);
        getRegexp();
    }

    private void getRegexp() {
        Api.getDefault(5).getSysConfig().enqueue(new BaseCallBack<BaseRespose<SysConfigInfo>>() {
            // A failed config request leaves isUpdate and the buttons to getCertificationData,
            // since the two requests can finish in either order.
            @Override
            public void onFailure(Call<BaseRespose<SysConfigInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<SysConfigInfo>> call, BaseRespose<SysConfigInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // The pattern is replaced only by a non-empty value; a failed or empty response
                // keeps the previous one.
                if(response != null && response.success() && response.data != null){
                    if(response.data.getIdcard_regexp() != null && !response.data.getIdcard_regexp().isEmpty()){
                        regex = response.data.getIdcard_regexp();
                    }
                }
            }
        });
    }

    /**
     * Both branches show the submit button; update mode also sets its text, and create mode shows
     * all three placeholders, which loadCarInfo, called after this on success, may hide again for
     * images the server already has.
     */
    private void refreshUpdate() {
        if (isForceUpdate) {//来自于其他页面刷新的信息，必须要更新
            isUpdate = true;
        }
        if (isUpdate) {
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("提交");
        } else {
            noBackLayout.setVisibility(View.VISIBLE);
            noFrontLayout.setVisibility(View.VISIBLE);
            noPracticeLayout.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        // valid stops at its first failed check and shows one toast.
        boolean valid = valid();
        if (valid) {
            // The create path sends no request here; the bean carries the ids and URLs to the next
            // screen.
            if (!isUpdate) {//认证
                DriverCertification certification = getCertificationBean();
                CertificationAddDriverActivity.showActivity(this, certification);
            } else {
                //更新
                HashMap<String, String> datas = new HashMap<>();
                datas.put("userid", SLBAppCache.getInstance().getUserId());
                // fontId and backId are sent as strings, so "0" goes out when no upload or loaded
                // info supplied an id.
                datas.put("driver_id", "" + fontId);//前
                datas.put("driver_back_id", "" + backId);//后
                // The practice certificate is optional; the key is left out when there is no URL.
                if (!TextUtils.isEmpty(drivingPracticeUrl)) {
                    datas.put("driver_cert", drivingPracticeUrl);
                }
                datas.put("idnum", driverNumber.getText().toString().trim());
                datas.put("idname", driverName.getText().toString().trim());
                datas.put("vehicle_type", driverModel.getText().toString().trim());
                datas.put("driver_license_no", "" + driver_license_no);//"证件编号"

                datas.put("start_date", start_date);//"开始时间"
                datas.put("end_date", end_date);//"结束时间"
                // A failure and a null response show the same retry alert; a response with success
                // false shows the server message as a toast and keeps the screen open.
                Api.getDefault(5).driverVerify(datas).enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        showAlertMsg("司机认证提交失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            showAlertMsg("司机认证提交失败,请重试!");
                            return;
                        }
                        // On success the cached user gets audit status 0 and car_plate set to the
                        // entered driver number, is saved back to the cache, and RESULT_OK goes to
                        // a caller that started this screen with a request code.
                        if (response.success()) {
                            UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
                            curUserInfo.driver_audit_status = 0;
                            curUserInfo.car_plate = driverNumber.getText().toString().trim();
                            SLBAppCache.getInstance().setCurUserInfo(curUserInfo);
                            showLongToast(response.message);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showLongToast(response.message);
                        }

                    }
                });
            }
        }
    }

    /**
     * Snapshot of the current text and fields; it includes the period display text as well as the
     * separate start and end dates.
     */
    private DriverCertification getCertificationBean() {
        DriverCertification certification = new DriverCertification();
        certification.setDriverModelStr(driverModel.getText().toString().trim());
        certification.setDriverNameStr(driverName.getText().toString().trim());
        certification.setDriverNumberStr(driverNumber.getText().toString().trim());
        certification.setDriverTimeStr(driverTime.getText().toString().trim());
        certification.setDrivingBackUrl(drivingBackUrl);
        certification.setDrivingFrontUrl(drivingFrontUrl);
        certification.setDrivingPracticeUrl(drivingPracticeUrl);
        certification.setFontId(fontId);
        certification.setBackId(backId);
        certification.setDriver_license_no(driver_license_no);
        certification.setStart_date(start_date);
        certification.setEnd_date(end_date);
        return certification;
    }

    /**
     * Compiles the pattern on each call and requires a whole-string match, so a pattern of \d{3}
     * accepts "123" but not "1234"; a null or empty pattern returns true.
     */
    public boolean isValidNumber(String number) {
         if(regex != null && !regex.isEmpty()){
             Pattern pattern = Pattern.compile(regex);
             return pattern.matcher(number).matches();
         }
         return true;
    }

    private boolean valid() {//一些控件内容的检查
        // The order of checks decides which toast the user sees: front, back, number, period,
        // name, model, agreement, then number pattern.
        if (drivingFrontUrl.isEmpty()) {
            ToastUtils.showLongToast(this, "请上传驾驶证正面");
            return false;
        }
        if (drivingBackUrl.isEmpty()) {
            ToastUtils.showLongToast(this, "请上传驾驶证副页");
            return false;
        }

        String numberStr = driverNumber.getText().toString().trim();
        String timeStr = driverTime.getText().toString().trim();
        String nameStr = driverName.getText().toString().trim();
        String modelStr = driverModel.getText().toString().trim();
        if (numberStr.isEmpty()) {
            ToastUtils.showLongToast(this, "请输入驾驶证号");
            return false;
        }
        // The period needs both the display text and separate start and end values; a loaded
        // period, an uploaded front and the picker each set all three together.
        if (timeStr.isEmpty() || start_date.isEmpty() || end_date.isEmpty()) {
            ToastUtils.showLongToast(this, "请选择有效期限");
            return false;
        }
        if (nameStr.isEmpty()) {
            ToastUtils.showLongToast(this, "请输入姓名");
            return false;
        }
        if (modelStr.isEmpty()) {
            ToastUtils.showLongToast(this, "请输入准驾车型");
            return false;
        }

        if (!checkbox.isChecked()) {
            showLongToast("请先阅读并同意服务条款!");
            return false;
        }
        // The pattern is checked only in create mode.
        if (!isUpdate && !isValidNumber(numberStr)) {
            ToastUtils.showLongToast(this, "请检查驾驶证号");
            return false;
        }
        return true;
    }

    @OnClick(R.id.driverTime)
    public void driverTime() {
        // Hides the keyboard for whichever view has focus before the picker opens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            //隐藏输入法
        }
        // Always opens the first step with the start title; onTimeSelect chains the second step.
        String title = "开始时间";
        showTimePickerView(title);
    }

    /**
     * Each upload handler records which image is expected, then opens the photo flow through
     * ImageUtils; the result arrives in onActivityResult.
     */
    @OnClick(2131364886)
    public void uploadFront() {
        imageType = 1;
        ImageUtils.getInstance().takePhoto(this);
    }

    @OnClick(2131364885)
    public void uploadBack() {
        imageType = 2;
        ImageUtils.getInstance().takePhoto(this);
    }

    @OnClick(2131364887)
    public void uploadPractice() {
        imageType = 3;
        ImageUtils.getInstance().takePhoto(this);
    }

    private void showTimePickerView(String titile) {
        Calendar selectedDate = Calendar.getInstance();
        int selectedYear = selectedDate.get(Calendar.YEAR);
        int selectedMonth = selectedDate.get(Calendar.MONTH);
        int selectedDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        int selectedHour = selectedDate.get(Calendar.HOUR_OF_DAY);
        int selectedMiniute = selectedDate.get(Calendar.MINUTE);
        selectedDate.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMiniute);
        // Two-step selection: while timePickerType is 0, the formatted start is stored and the
        // picker reopens for the end; the next selection commits both and writes "start至end" into
        // driverTime. timePickerType goes back to 0 only after an end selection.
        tpView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timePickerType == 0) {
                    prepare_start_date = TimeUtil.getFormatTime(showDateFormat, date);
                    timePickerType = 1;
                    showTimePickerView("结束时间");
                } else if (timePickerType == 1) {
                    timePickerType = 0;
                    start_date = prepare_start_date;
                    end_date = TimeUtil.getFormatTime(showDateFormat, date);
                    driverTime.setText(start_date + "至" + end_date);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//是否显示对应 年，月，日，时，分，秒
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(titile)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(null, null)
                .isDialog(false)
                .build();
        tpView.show();
    }

    private void getCertificationData() {
        // Dismissed by this request's callback or by the config callback, whichever comes first.
        showLoadingDialog();
        HashMap<String, String> mes = new HashMap<>();
        mes.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).getDriverInfo(mes).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                // A failed info request falls back to create mode unless refreshUpdate forces
                // update.
                isUpdate = false;
                refreshUpdate();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Update mode depends only on a non-empty driver_license (the front image); other
                // fields do not affect it.
                if (response != null && response.success() && response.data != null && response.data.driver_license != null && !response.data.driver_license.isEmpty()) {
                    isUpdate = true;
                } else {
                    isUpdate = false;
                }
                refreshUpdate();
                // The form is filled even in create mode when data is present, for example partial
                // info without a front image.
                if (response != null && response.success() && response.data != null) {
                    loadCarInfo(response.data);
                }
            }
        });
    }

    /**
     * Each text field is applied only when the server value is non-empty, so missing values leave
     * what the user or an upload already entered.
     */
    private void loadCarInfo(DriverCarInfo carInfo) {
        if (carInfo.getIdname() != null && !carInfo.getIdname().isEmpty()) {
            driverName.setText(carInfo.getIdname());
        }

        if (carInfo.getVehicle_type() != null && !carInfo.getVehicle_type().isEmpty()) {
            driverModel.setText(carInfo.getVehicle_type());
        }
        if (carInfo.getStart_date() != null && !carInfo.getStart_date().isEmpty() && carInfo.getEnd_date() != null && !carInfo.getEnd_date().isEmpty()) {
            start_date = carInfo.getStart_date();
            end_date = carInfo.getEnd_date();
            driverTime.setText(carInfo.getStart_date() + "至" + carInfo.getEnd_date());
        }
        if (carInfo.getId_num() != null && !carInfo.getId_num().isEmpty()) {
            driverNumber.setText(carInfo.getId_num());
            // The licence number is copied as returned, with no emptiness check of its own, but
            // only when id_num is present.
            driver_license_no = carInfo.getDriver_license_no();

        }

        if (carInfo.driver_license != null && !carInfo.driver_license.isEmpty()) {
            drivingFrontUrl = carInfo.driver_license;
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.driver_license)).into(driverFrontImage);
            // A driver_id of 0 leaves fontId unchanged; driver_back_id below works the same way
            // for backId.
            if (carInfo.getDriver_id() != 0) {
                fontId = carInfo.getDriver_id();
            }
            noFrontLayout.setVisibility(View.GONE);
        } else {
            noFrontLayout.setVisibility(View.VISIBLE);
        }
        if (carInfo.getDriver_license_back() != null && !carInfo.getDriver_license_back().isEmpty()) {
            drivingBackUrl = carInfo.getDriver_license_back();
            if (carInfo.getDriver_back_id() != 0) {
                backId = carInfo.getDriver_back_id();
            }
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.getDriver_license_back())).into(driverBackImage);
            noBackLayout.setVisibility(View.GONE);
        } else {
            noBackLayout.setVisibility(View.VISIBLE);
        }
        if (carInfo.getDriver_cert() != null && !carInfo.getDriver_cert().isEmpty()) {
            drivingPracticeUrl = carInfo.getDriver_cert();
            Glide.with(this).load(ApiConstants.getImageUrl(carInfo.getDriver_cert())).into(driverPracticeImage);
            noPracticeLayout.setVisibility(View.GONE);
        } else {
            noPracticeLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles three picker flows, each only with RESULT_OK; each takes the first selected image
     * and passes its path to lubanYasuo, and a cancel does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> selectPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            String uploadImage = selectPhotos.get(0).toString();
            lubanYasuo(uploadImage);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Skips the result when the list is empty, the photo is null or its file is missing on
            // disk.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() == 0) return;
            Photo photo = resultPhotos.get(0);
            if (photo == null) return;
            Logger.d("Json=" + JsonUtils.toJson(photo));
            String realPath = photo.path;
            File file = new File(realPath);
            if (!file.exists()) return;
            lubanYasuo(realPath);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0) return;
            String realPath = localMedias.get(0).getRealPath();
            lubanYasuo(realPath);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            finish();
        }

    }

    /**
     * Compresses before upload; the dialog opened in onStart is closed in onSuccess, and
     * uploadImageFile then opens it again for the request.
     */
    private void lubanYasuo(String path) {
        Luban.with(this)
                .load(new File(path))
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
                        // On a compression error the loading dialog opened in onStart is closed
                        // and a toast is shown.
                        dismissLoadingDialog();
                        showShortToast("图片处理失败,请重新上传!");
                    }
                }).launch();
    }

    /**
     * The type form field differs by kind (4, 11, 13); front and practice share uploadImageDriver,
     * while back uses uploadImageBackDriver with a different response type.
     */
    private void uploadImageFile(String path) {
        showLoadingDialog();
        File file = new File(path);
        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The compressed file goes in a multipart part named image[] under its own file name.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("image[]", file.getName(), requestBodyFile);
        if (imageType == 1) {//正面
            MultipartBody.Part partType = MultipartBody.Part.createFormData("type", String.valueOf(4));
            Api.getDefault(5).uploadImageDriver(partType, multipartBody).enqueue(new BaseCallBack<BaseResposeDriver<String>>() {
                @Override
                public void onFailure(Call<BaseResposeDriver<String>> call, Throwable throwable) {
                    super.onFailure(call, throwable);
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
                    Logger.d(" image url is:" + response.path);
                    String imageUrlPath = response.path;
                    // imageType is read again when the response arrives; if another upload kind
                    // was started meanwhile, this URL is not stored, but the driver payload below
                    // is still applied.
                    if (imageType == 1) {
                        drivingFrontUrl = imageUrlPath;
                        Glide.with(DriverCertificationActivity.this).load(ApiConstants.getImageUrl(drivingFrontUrl)).into(driverFrontImage);
                        noFrontLayout.setVisibility(View.GONE);
                    }
                    frontDriver = response.driver;
                    // A front payload overwrites model, period and start/end dates
                    // unconditionally, but number and name only when they are non-null.
                    if (frontDriver != null) {
                        fontId = frontDriver.getInsert_id();
                        driverModel.setText(frontDriver.getVehicle_type());
                        driverTime.setText(frontDriver.getStart_date() + "至" + frontDriver.getEnd_date());
                        start_date = frontDriver.getStart_date();
                        end_date = frontDriver.getEnd_date();
                        String idnum = frontDriver.getIdnum();
                        if (idnum != null)
                            driverNumber.setText(idnum);
                        String name = frontDriver.getName();
                        if (name != null)
                            driverName.setText(name);
                    }
                }
            });
        } else if (imageType == 2) {//背面
            MultipartBody.Part partType = MultipartBody.Part.createFormData("type", String.valueOf(11));
            Api.getDefault(5).uploadImageBackDriver(partType, multipartBody).enqueue(new BaseCallBack<BaseResposeDriverBack<String>>() {
                @Override
                public void onFailure(Call<BaseResposeDriverBack<String>> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                    dismissLoadingDialog();
                    ToastUitl.showLong("上传图片失败,请重试!");
                }

                @Override
                public void onBaseResponse(Call<BaseResposeDriverBack<String>> call, BaseResposeDriverBack<String> response) {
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
                    Logger.d(" image url is:" + response.path);
                    String imageUrlPath = response.path;
                    if (imageType == 2) {
                        drivingBackUrl = imageUrlPath;
                        Glide.with(DriverCertificationActivity.this).load(ApiConstants.getImageUrl(drivingBackUrl)).into(driverBackImage);
                        noBackLayout.setVisibility(View.GONE);
                    }
                    // The back payload supplies backId and the licence number that submit and
                    // getCertificationBean send.
                    backDriver = response.business;
                    if (backDriver != null) {
                        backId = backDriver.getInsert_id();
                        driver_license_no = backDriver.getDriver_license_no();
                    }
                }
            });
        } else if (imageType == 3) {
            MultipartBody.Part partType = MultipartBody.Part.createFormData("type", String.valueOf(13));
            Api.getDefault(5).uploadImageDriver(partType, multipartBody).enqueue(new BaseCallBack<BaseResposeDriver<String>>() {
                @Override
                public void onFailure(Call<BaseResposeDriver<String>> call, Throwable throwable) {
                    super.onFailure(call, throwable);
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
                    Logger.d(" image url is:" + response.path);
                    String imageUrlPath = response.path;
                    // The practice response only stores its URL; it fills no form fields.
                    if (imageType == 3) {
                        drivingPracticeUrl = imageUrlPath;
                        Glide.with(DriverCertificationActivity.this).load(ApiConstants.getImageUrl(drivingPracticeUrl)).into(driverPracticeImage);
                        noPracticeLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Insert ids from upload responses or the loaded info; 0 means none known.
     */
    private int fontId = 0;
    private int backId = 0;
    /**
     * Empty until loaded, uploaded or picked; valid requires start_date and end_date to be
     * non-empty.
     */
    private String driver_license_no = "";
    private String start_date = "";
    private String end_date = "";


    @Override
    public void initView() {
        // Tapping the agreement text opens WebViewActiviy with url and title extras.
        findViewById(R.id.txt_pricontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DriverCertificationActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/slb_driver_policy.html");
                intent.putExtra("title", "司机用户注册居间服务协议");
                startActivity(intent);
            }
        });

    }
}
