/*
 * Lets a driver add a vehicle to an existing driver certification and submit it. The screen
 * collects three photos, the plate number, the use type, the vehicle type and the vehicle owner.
 * Each photo is chosen through a picker, compressed with Luban and uploaded as multipart; the
 * server's path and record id are stored in fields. The front-photo response can also prefill the
 * plate and use type. submit() checks those fields together with the DriverCertification passed in
 * the Intent, then posts one request. On success it updates the cached user info and finishes with
 * RESULT_OK.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.amap.util.ToastUtil;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarOwnerInfo;
import cn.jalrobex.slb.bean.DriverCertification;
import cn.jalrobex.slb.bean.DrivingLicenseBackBean;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.VehicleAuthResponse;
import cn.jalrobex.slb.bean.base.BaseResposeVehicle;
import cn.jalrobex.slb.bean.base.BaseResposeVehicleBack;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.softwindow.VehicleEditText;
import cn.jalrobex.slb.softwindow.VehicleKeyboardHelper;
import cn.jalrobex.slb.ui.weight.RelationAccountDialog;
import cn.jalrobex.slb.utils.ImageUtils;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The photo flow is asynchronous. An upload tap records the slot in imageType and opens the
 * picker. onActivityResult compresses the chosen file. uploadImageFile sends it and writes the
 * result into the fields for that slot, which publishNewsRequest reads later.
 */
public class CertificationAddDriverActivity extends BaseActivity {


    @BindView(R.id.driverFrontImage)
    ImageView driverFrontImage;

    @BindView(R.id.driverBackImage)
    ImageView driverBackImage;

    @BindView(R.id.driverPracticeImage)
    ImageView driverPracticeImage;

    @BindView(R.id.driverNumber)
    VehicleEditText driverNumber;

    @BindView(R.id.driverModel)
    TextView driverModel;

    @BindView(R.id.driverName)
    EditText driverName;

    @BindView(R.id.driverTime)
    TextView driverTime;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.ownerLayout)
    View ownerLayout;

    @BindView(R.id.tip)
    View tip;

    @BindView(R.id.ownerEdit)
    EditText ownerEdit;


    @BindView(R.id.windowView)
    View windowView;

    @BindView(R.id.noFrontLayout)
    View noFrontLayout;

    @BindView(R.id.noBackLayout)
    View noBackLayout;

    @BindView(R.id.noPracticeLayout)
    View noPracticeLayout;


    @BindView(R.id.driverModelLayout)
    View driverModelLayout;

    /**
     * The owner sent as link_owner. The "me" menu choice fills it with the current user's uid, the
     * "other" choice resets it to "", and confirming the lookup dialog fills it from the server
     * response.
     */
    private String link_owner;


    /**
     * Which photo slot an upload is for: 1 is the front, 2 is the back page, 3 is the practice
     * photo. It is set before the picker opens and read again when the upload response arrives.
     */
    public int imageType = 0;

    /**
     * Stays 0 until the owner menu is used, so setOwner changes nothing before the first choice.
     */
    private int ownerType;

    /**
     * Server paths of the uploaded photos. An empty string means not uploaded yet, which is what
     * valid() tests for the front and the back. The practice path is optional and is sent only
     * when set.
     */
    private String drivingFrontUrl = "";
    private String drivingBackUrl = "";
    private String drivingPracticeUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_driver_layout;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "添加车辆", null, null);
    }

    /**
     * The driver-side data from the caller. Its ids, names, dates and licence number are copied
     * into the submission as they are.
     */
    private DriverCertification driverCertification;


    /**
     * The caller gets the result through onActivityResult with request code 2222 and RESULT_OK
     * after a successful submit. The certification must be Serializable because it travels as an
     * Intent extra.
     */
    public static void showActivity(Activity activity, DriverCertification driverCertification) {
        Intent intent = new Intent(activity, CertificationAddDriverActivity.class);
        intent.putExtra("driverCertification", driverCertification);
        activity.startActivityForResult(intent, 2222);
    }


    /**
     * Validation runs first so nothing is sent on bad input. Clearing focus also closes the plate
     * keyboard popup before the loading dialog appears.
     */
    @OnClick(R.id.submit)
    public void submit(View v) {
        if (!valid()) {
            return;
        }
        clearFocus();
        publishNewsRequest();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing only that message. The
     * practice photo is never required here.
     */
    private boolean valid() {
        if (driverCertification == null) {
            ToastUtil.show(this, "认证信息异常");
            return false;
        }
        // Only the stored server path counts. A photo that was picked but whose upload failed
        // leaves this empty.
        if (drivingFrontUrl.isEmpty()) {
            ToastUtils.showLongToast(this, "请上传行驶证正面");
            return false;
        }
        if (drivingBackUrl.isEmpty()) {
            ToastUtils.showLongToast(this, "请上传行驶证副页");
            return false;
        }
        String driverNumberStr = driverNumber.getText().toString().trim();


        String driverTimeStr = driverTime.getText().toString().trim();

        // driverName holds the use type, not a person's name. The front-photo upload can fill it
        // in automatically.
        String driverNameStr = driverName.getText().toString().trim();

        String driverModelStr = driverModel.getText().toString().trim();


        if (driverNumberStr.isEmpty()) {
            ToastUtils.showLongToast(this, "请输入车牌号");
            return false;
        }
        if (driverNameStr.isEmpty()) {
            ToastUtils.showLongToast(this, "请输入使用性质");
            return false;
        }
        if (driverModelStr.isEmpty()) {
            ToastUtils.showLongToast(this, "请选择车辆类型");
            return false;
        }
        // driverTime is filled only by setOwner, which shows the owner choice.
        if (driverTimeStr.isEmpty()) {
            ToastUtils.showLongToast(this, "请选择关联车主");
            return false;
        }
        // Both menu choices assign link_owner in the same handler that fills driverTime, so this
        // check comes after the owner-choice check. For "other", link_owner stays "" until the
        // lookup dialog is confirmed.
        if (link_owner.isEmpty()) {
            ToastUtils.showLongToast(this, "请查询并关联车主");
            return false;
        }
        return true;
    }

    /**
     * Plate number read from the front photo by the server. It is sent back only when non-empty,
     * next to the plate the user may have edited.
     */
    private String hide_car_plate = "";

    /**
     * Builds the form from three sources: the passed certification, the ids and paths saved by the
     * uploads, and the current text of the input fields. It then posts it with driverAdd. The
     * loading dialog is dismissed on every callback path.
     */
    private void publishNewsRequest() {

        showLoadingDialog();
        HashMap map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // The ids are prefixed with "" so numeric getters become strings. A null getter result
        // would be sent as the text "null".
        map.put("driver_id", "" + driverCertification.getFontId());
        map.put("driver_back_id", "" + driverCertification.getBackId());
        if (!TextUtils.isEmpty(driverCertification.getDrivingPracticeUrl())) {
            map.put("driver_cert", driverCertification.getDrivingPracticeUrl());
        }
        // fontId and backId come from the front and back upload responses. They stay 0 when the
        // response had no record.
        map.put("vehicle_id", "" + fontId);
        map.put("vehicle_back_id", "" + backId);
        if (!TextUtils.isEmpty(drivingPracticeUrl)) {
            map.put("transpost_cert", drivingPracticeUrl);
        }
        map.put("idnum", "" + driverCertification.getDriverNumberStr());
        map.put("idname", "" + driverCertification.getDriverNameStr());
        map.put("vehicle_type", "" + driverCertification.getDriverModelStr());
        map.put("driver_license_no", "" + driverCertification.getDriver_license_no());

        // Read again from the view rather than from valid(), so the text as it stands at submit
        // time is sent.
        map.put("car_plate", driverNumber.getText().toString().trim());
        map.put("use_character", driverName.getText().toString().trim());
        map.put("truck_type", driverModel.getText().toString().trim());

        map.put("link_owner", link_owner);
        map.put("start_date", driverCertification.getStart_date());
        map.put("end_date", driverCertification.getEnd_date());
        if (!TextUtils.isEmpty(hide_car_plate))
            map.put("hide_car_plate", hide_car_plate);


        Logger.d("Json=" + JsonUtils.toJson(map));


        Api.getDefault(5).driverAdd(map).enqueue(new BaseCallBack<BaseRespose>() {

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

                // A null body is treated like a transport failure, so the user can press submit
                // again.
                if (respose == null) {
                    showAlertMsg("车辆添加失败,请重试!");
                    return;
                }

                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }

                // Success marks the cached user as pending review with driver_audit_status = 0 and
                // stores the new plate. Screens reading SLBAppCache then see the new state without
                // another request.
                UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                userInfo.driver_audit_status = 0;
                userInfo.car_plate = driverNumber.getText().toString().trim();
                SLBAppCache.getInstance().setCurUserInfo(userInfo);


                showLongToast(respose.message);
                // RESULT_OK reaches the activity that called showActivity with request code 2222.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The slot is recorded before the picker opens, because the picker result arrives later and
     * never says which button started it.
     */
    @OnClick(R.id.uploadFront)
    public void uploadFront() {
        clearFocus();
        imageType = 1;
        ImageUtils.getInstance().takePhoto(this);
    }


    @OnClick(R.id.uploadBack)
    public void uploadBack() {
        imageType = 2;
        clearFocus();
        ImageUtils.getInstance().takePhoto(this);
    }


    @OnClick(R.id.uploadPractice)
    public void uploadPractice() {
        imageType = 3;
        clearFocus();
        ImageUtils.getInstance().takePhoto(this);
    }

    /**
     * The phone number is checked locally for being non-empty and for mobile format before any
     * request. Only a valid number leads to the owner lookup.
     */
    @OnClick(R.id.checkPhone)
    public void checkPhone() {
        clearFocus();
        String phone = ownerEdit.getText().toString().trim();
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


    /**
     * 获取关联账号信息
     */
    private void requestCarOwner(String phone) {

        // Asks for the account tied to the phone number with mod=car and act=car_owner. When data
        // is returned, it shows a dialog with nickname(name) and the phone, so the user can
        // confirm the link.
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
            public void onBaseResponse(Call<BaseRespose<CarOwnerInfo>> call, BaseRespose<CarOwnerInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    showLongToast("获取关联用户信息失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                // A successful response without data ends quietly, with no message.
                if (respose.data == null) return;

                String hongming = respose.data.getNickname();
                String name = respose.data.getIdName();
                String phone = respose.data.getPhone();


                RelationAccountDialog dialog = new RelationAccountDialog.Builder(CertificationAddDriverActivity.this)
                        .setTitle(hongming + "(" + name + ")")
                        .setPhone(phone)
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // link_owner is set only when the user confirms. Cancelling leaves
                                // it "", so valid() keeps asking for an owner.
                                link_owner = respose.data.getLink_owner();
                            }
                        })
                        .create();
                dialog.show();

            }
        });


    }

    /**
     * Loads the Intent data and starts the vehicle type request, then wires the custom plate
     * keyboard to the plate field.
     */
    @Override
    public void initPresenter() {
        getData();
        //绑定键盘
        VehicleKeyboardHelper.bind(driverNumber);
        driverNumber.setOnFocusChangeListener2(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gives windowView 500 pixels of height while the plate field has focus, so the
                // page can scroll far enough for the keyboard popup. Losing focus sets it back to
                // 0.
                ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
                if (hasFocus) {
                    layoutParams.height = 500;
                } else {
                    layoutParams.height = 0;
                }
                windowView.setLayoutParams(layoutParams);

                if (hasFocus) {
                    // Posted so the scroll runs after the new height has been laid out. Scrolling
                    // at once would use the old content height.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearFocus();
                // Returning false lets the ScrollView still handle the touch and scroll. The
                // listener only closes the plate keyboard.
                return false;
            }
        });


    }

    /**
     * Clears focus from the plate field, which shrinks windowView through the focus listener. It
     * then dismisses the keyboard popup if one is showing.
     */
    private void clearFocus() {
        driverNumber.clearFocus();
        // Only a PopupWindow stored under the keyboard_ve tag is handled. A missing tag or any
        // other type is ignored.
        Object keyboardEditText = driverNumber.getTag(R.id.keyboard_ve);
        if (keyboardEditText == null) return;
        if (keyboardEditText instanceof PopupWindow) {
            PopupWindow popupWindow = (PopupWindow) keyboardEditText;
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * carInfoList holds the server's vehicle types. carArrays holds their display names in the
     * same order, and the popup menu is built from it.
     */
    private List<CarInfo> carInfoList = new ArrayList<>();
    private List<String> carArrays = new ArrayList<>();

    private void getData() {
        // May be null if the activity was not started through showActivity. In that case only
        // submit reacts, with an error in valid().
        driverCertification = (DriverCertification) getIntent().getSerializableExtra("driverCertification");

        // Every field starts editable and every photo slot starts showing its placeholder. A
        // placeholder is hidden once that slot's upload succeeds.
        tip.setVisibility(View.VISIBLE);
        noBackLayout.setVisibility(View.VISIBLE);
        noFrontLayout.setVisibility(View.VISIBLE);
        noPracticeLayout.setVisibility(View.VISIBLE);


        driverModel.setEnabled(true);
        driverName.setEnabled(true);
        driverTime.setEnabled(true);
        driverNumber.setEnabled(true);


        // Vehicle types are loaded once per screen. Until they arrive, showCarType shows a failure
        // message instead of a menu.
        requestCarType();

    }

    @OnClick(R.id.driverModelLayout)
    public void clickDriverModelLayout(View v) {
        showCarType();
    }

    @OnClick(R.id.selectOwnerLayout)
    public void clickselectOwnerLayout(View v) {
        showPopupMenu(driverTime);
    }


    /**
     * 请求车型列表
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
                // Without vehicle types the form cannot be completed, so a transport failure, a
                // null body or an unsuccessful response closes the screen.
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }
                if (!respose.success()) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }
                carInfoList = respose.data;
                // An empty list only shows a message and keeps the screen open. carArrays then
                // stays empty and showCarType refuses to open.
                if (carInfoList == null || carInfoList.size() == 0) {
                    showLongToast("获取车型信息失败,请重试!");
                    return;
                }
                // carArrays is appended to, not replaced. This is correct only because
                // requestCarType runs once, from getData.
                for (CarInfo carInfo : carInfoList) {
                    carArrays.add(carInfo.getF_cartype());
                }

            }
        });


    }


    /**
     * Builds a PopupMenu under driverModel from carArrays. The chosen name becomes the field's
     * text.
     */
    public void showCarType() {
        if (carArrays.size() == 0) {
            showLongToast("获取车型信息失败,请重试!");
            return;
        }
        final PopupMenu popupMenu = new PopupMenu(this, driverModel);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < carArrays.size(); i++) {
            // Menu ids are shifted by one so they never equal Menu.NONE (0). The third entry, for
            // example, has i = 2, id 3 and order 2.
            menu.add(Menu.NONE, i + 1, i, carArrays.get(i));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Undoes the shift: id 3 maps back to carArrays.get(2), the name added at i = 2.
                driverModel.setText(carArrays.get(itemId - 1));
                return true;
            }
        });

        popupMenu.show();
    }


    /**
     * Menu for who owns the vehicle, shown under driverTime. Each choice sets ownerType and
     * link_owner, then refreshes the row through setOwner.
     */
    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.menu_add_driver, popupMenu.getMenu());

        popupMenu.show();


        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.ownerMe:
                        ownerType = 1;
                        // The owner is the logged-in user, so no phone lookup is needed and the
                        // lookup row is hidden.
                        link_owner = SLBAppCache.getInstance().getCurUserInfo().getUid();
                        setOwner();


                        break;

                    case R.id.ownerOther:
                        ownerType = 2;
                        setOwner();

                        ownerEdit.setText("");
                        // Choosing another owner clears any earlier phone and link. The user must
                        // run the lookup and confirm again before submitting.
                        link_owner = "";

                        break;
                }

                return true;
            }
        });

        popupMenu.show();


    }

    /**
     * Shows the owner choice in driverTime and shows the phone lookup row only for "other". For
     * ownerType 0 nothing changes.
     */
    public void setOwner() {
        if (ownerType == 1) {
            driverTime.setText("车主是我");
            ownerLayout.setVisibility(View.GONE);
        } else if (ownerType == 2) {
            driverTime.setText("车主是他人");
            ownerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles three picker libraries, each by its own request code and result format. Each branch
     * takes only the first selected item and passes its path to lubanYasuo. Cancelled results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);


        if (requestCode == PhotoPicker.REQUEST_CODE) {
            //通过照相
            if (resultCode == RESULT_OK) {
                ArrayList<String> resultPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // A RESULT_OK intent is taken to carry at least one path, since the list is read
                // without a size check.
                String path = resultPhotos.get(0).toString();
                lubanYasuo(path);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {

                // The photos arrive as Parcelables under "keyOfEasyPhotosResult". An empty list, a
                // null entry or a path with no file on disk ends silently.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos == null || resultPhotos.size() == 0) return;
                Photo photo = resultPhotos.get(0);
                if (photo == null) return;


                Logger.d("Json=" + JsonUtils.toJson(photo));


                String path = photo.path;

                File file = new File(path);
                if (!file.exists()) {
                    return;
                }

                lubanYasuo(path);

            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The real path of the first selected media is used. An empty selection ends here.
                if (selectList == null || selectList.size() == 0) return;
                LocalMedia localMedia = selectList.get(0);
                String path = localMedia.getRealPath();
                lubanYasuo(path);
            }

        }
    }

    /**
     * Compresses the chosen image with Luban before upload. The loading dialog stays up during
     * compression, and on success the compressed file's path goes to uploadImageFile.
     */
    private void lubanYasuo(String path) {

        Luban.with(this).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
                showLoadingDialog();

            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                dismissLoadingDialog();

                Logger.d("lubanYasuo=" + file.getPath());

                // The compressed copy is uploaded, not the original file. imageType is left as it
                // was, so the upload goes to the slot chosen before the picker.
                String imgUrl = file.getPath();
                uploadImageFile(imgUrl);

            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                dismissLoadingDialog();
                showShortToast("图片处理失败,请重新上传!");
            }
        }).launch();

    }


    /**
     * Server record ids from the front and back uploads, sent as vehicle_id and vehicle_back_id.
     * They stay 0 until a response carries a record.
     */
    private int fontId = 0;
    private int backId = 0;

    /**
     * Sends the file as a multipart image[] part with a slot-specific type field. Slots 1 and 3
     * use uploadImageVehicle and slot 2 uses uploadImageVehicleBack. Each callback dismisses the
     * loading dialog shown here.
     */
    private void uploadImageFile(String imgurl) {


        showLoadingDialog();
        RequestBody requestFile = null;


        File file = new File(imgurl);
        requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part partImg = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);


        // The branch is chosen from imageType at send time. The callbacks check it again when the
        // response comes back.
        if (imageType == 1) {
            // The type value differs per slot: 5 here, 12 for the back page and 14 for the
            // practice photo.
            MultipartBody.Part partType = MultipartBody.Part.createFormData("type", String.valueOf(5));
            Api.getDefault(5).uploadImageVehicle(partType, partImg).enqueue(new BaseCallBack<BaseResposeVehicle<String>>() {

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
                    String imageName = respose.path;

                    Logger.d(" image url is:" + imageName);

                    // imageType may have changed if another upload button was tapped before this
                    // response arrived. Then the path is not stored or shown, but the vehicle data
                    // below is still applied.
                    if (imageType == 1) {
                        drivingFrontUrl = imageName;
                        Glide.with(CertificationAddDriverActivity.this).load(ApiConstants.getImageUrl(drivingFrontUrl)).into(driverFrontImage);

                        noFrontLayout.setVisibility(View.GONE);

                    }

                    // Data the server read from the front photo. It supplies the record id, fills
                    // the use type, and fills the plate when one was found, overwriting what the
                    // user typed.
                    VehicleAuthResponse vehicle = respose.vehicle;

                    if (vehicle != null) {
                        fontId = vehicle.getInsert_id();
                        driverName.setText(vehicle.getUse_character());
                        // Kept even when the plate field is not changed, so submit can send the
                        // server-read plate next to the typed one.
                        hide_car_plate = vehicle.getPlate_num();
                        if (hide_car_plate != null) {
                            driverNumber.setText(hide_car_plate);
                        }

                    }


                }
            });
        } else if (imageType == 2) {
            // The back page has its own endpoint and response type. Its record id arrives in the
            // business field instead of vehicle.
            MultipartBody.Part partType = MultipartBody.Part.createFormData("type", String.valueOf(12));
            Api.getDefault(5).uploadImageVehicleBack(partType, partImg).enqueue(new BaseCallBack<BaseResposeVehicleBack<String>>() {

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
                    String imageName = respose.path;

                    Logger.d(" image url is:" + imageName);

                    // Same recheck as for the front: the path is stored only if the back slot is
                    // still the current one, while backId is taken from any successful response.
                    if (imageType == 2) {
                        drivingBackUrl = imageName;
                        Glide.with(CertificationAddDriverActivity.this).load(ApiConstants.getImageUrl(drivingBackUrl)).into(driverBackImage);

                        noBackLayout.setVisibility(View.GONE);

                    }
                    // Only the record id is used from the back-page data, for vehicle_back_id.
                    DrivingLicenseBackBean vehicle = respose.business;
                    if (vehicle != null) {
                        backId = vehicle.getInsert_id();


                    }

                }
            });
        } else if (imageType == 3) {
            // The practice photo goes through the same endpoint as the front, but only its path is
            // kept. Any vehicle data in this response is ignored.
            MultipartBody.Part partType = MultipartBody.Part.createFormData("type", String.valueOf(14));
            Api.getDefault(5).uploadImageVehicle(partType, partImg).enqueue(new BaseCallBack<BaseResposeVehicle<String>>() {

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
                    String imageName = respose.path;

                    Logger.d(" image url is:" + imageName);

                    // Stores the optional practice path that publishNewsRequest sends as
                    // transpost_cert.
                    if (imageType == 3) {
                        drivingPracticeUrl = imageName;
                        Glide.with(CertificationAddDriverActivity.this).load(ApiConstants.getImageUrl(drivingPracticeUrl)).into(driverPracticeImage);

                        noPracticeLayout.setVisibility(View.GONE);

                    }

                }
            });
        }

    }


}
