/*
 * Shows the signed-in user's account screen: avatar, phone, nickname, and the enterprise and
 * certification status labels. It also lets the user change the avatar and nickname. initPresenter
 * loads the cached UserInfo and registers for EventBus. initView wires the toolbar save button and
 * the rows, then fills the views from that cached user. A new avatar travels from the bottom sheet
 * (seleImage) to a gallery or camera screen, back through onActivityResult into imagePath, then
 * through uploadImageFile, whose reply path becomes headIconUrl. Saving runs validateForm, then
 * updateUserInfoRequest, which writes the result back to SLBAppCache. Three flags remember calls
 * answered with errid 402, and onMessageEvent re-issues them when a matching EVENT_CHANGE_TOKEN
 * event arrives.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.enterprise.EnterpriseCertificationFailureActivity;
import cn.jalrobex.slb.ui.activity.enterprise.EnterpriseCertificationOneActivity;
import cn.jalrobex.slb.ui.activity.enterprise.update.EnterpriseCertificationInfoActivity;
import cn.jalrobex.slb.ui.activity.register.RegisterEnterpriseInformationActivity;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.PhoneConstant;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.PermissionsConstant;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.functions.Action1;

/**
 * 完善资料
 */
public class EditUserActivity extends BaseActivity {
    /**
     * Request code that selectConnection passes to startActivityForResult for the contact picker.
     */
    public static final int PICK_CONTACT = 102;
    /**
     * Request code that onRequestPermissionsResult checks before reading contacts from mIntent.
     */
    public final static int PERMISSIONS_REQUEST_READ_CONTACTS = 102;
    /**
     * Server-side avatar path, not a full URL; every Glide load passes it through
     * ApiConstants.getImageUrl first. updateInfo seeds it from the cached user, and only a
     * successful upload replaces it. validateForm requires it, and the save request sends it as
     * "avatar".
     */
    private String headIconUrl;
    /**
     * Local file of the picked or captured photo, set in onActivityResult. It stays in a field so
     * that a replay from onMessageEvent can upload the same file again.
     */
    private String imagePath;
    @BindView(R.id.login_image_head)
    ImageView loginImageHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.tv_auth_info)
    TextView tvAuthInfo;
    @BindView(R.id.layout_auth_info)
    RelativeLayout layoutAuthInfo;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.w_divider)
    View wDivider;
    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;
    private Drawable defaultIcon;
    /**
     * Read only by showDatePickerDialog type 1, to open the picker on the current date.
     */
    Calendar calendar = null;
    /**
     * Request code for the PictureSelector gallery, which is used only when
     * PhoneConstant.checkPhoneFirm() returns "isMeizu"; onActivityResult matches on it.
     */
    public static final int request_add_code=188;
    /**
     * Cached user object; setCompanyInfo and updateInfo read it. The avatar and nickname are
     * written back into it only after a successful save.
     */
    UserInfo curUserInfo;
    private Intent mIntent;
    /**
     * Shared by setHeadIcon and the upload preview, so both show the default user icon while
     * loading and when a load fails.
     */
    RequestOptions requestOptions;
    @Override
    public void initPresenter() {
        requestOptions=new RequestOptions();
        requestOptions.error(R.mipmap.icon_default_user);
        requestOptions.placeholder(R.mipmap.icon_default_user);
        calendar = Calendar.getInstance();
        defaultIcon = getResources().getDrawable(R.mipmap.usericon_default);
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo == null) {
            showLongToast("加载当前用户信息失败!");
            finish();
            return;
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    /**
     * Copies avatar path, phone and nickname from curUserInfo into the views. setHeadIcon loads
     * only a non-empty path, so an empty avatar leaves the placeholder shown.
     */
    private void updateInfo() {
        headIconUrl = curUserInfo.getAvatar();
        setHeadIcon();
        txtMobile.setText(curUserInfo.getPhone());
        etName.setText(curUserInfo.getNickname());

    }
    /**
     * Stops at the first failure and returns false. An empty avatar gives a toast; a name that is
     * empty after trim gives an alert, e.g. "   " trims to "" and fails.
     */
    private boolean validateForm() {
        if (StringUtils.isEmpty(headIconUrl)) {
            ToastUitl.showLong("头像不能为空!");
            return false;
        }
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            showAlertMsg("请输入姓名!");
            return false;
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(SLBAppCache.getInstance().isPersonalUsers()){
            getUserStatus();
        }

    }

    @Override
    public void initView() {
        // Reports event id 28 twice, once through ApiRequest.requestBuriedPoint and once as a
        // RequestUtils record with type "1" and an empty parameter_id.
        ApiRequest.requestBuriedPoint(28,"");
        HashMap<String,String> map=new HashMap<>();
        map.put("type","1");
        map.put("event_id","28");
        map.put("parameter_id","");
        RequestUtils.getInstance().addRecord(map);
        // The toolbar's right button saves only when validateForm passes; otherwise validateForm
        // has already shown its message.
        setToolBarInfo(true, "账号信息", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForm()) {
                    return;
                }
                    updateUserInfoRequest();
            }
        });
        loginImageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seleImage();
            }
        });
        // The driver row is made visible and clickable only when checkDriverValidate() is true;
        // otherwise it keeps the visibility set by the layout.
        if(SLBAppCache.getInstance().checkDriverValidate()){
            rayoutDriverAuth.setVisibility(View.VISIBLE);
            rayoutDriverAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DriverInfoActivity.showActivity(EditUserActivity.this);
                }
            });
        }
        // Opens the enterprise registration form with isSkip set to false.
        layoutEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EditUserActivity.this, RegisterEnterpriseInformationActivity.class);
                intent.putExtra("isSkip",false);
                startActivity(intent);
            }
        });

        // Personal users go to the ID info screen if checkHasValidateID() holds, else to ID card
        // selection. Other users go to enterprise info if checkHasValidate() holds, else
        // requestCompanySkipPage fetches a web page to open.
        layoutAuthInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SLBAppCache.getInstance().isPersonalUsers()) {
                    if (SLBAppCache.getInstance().checkHasValidateID()) {
                        startActivity(CertificationInfoActivity.class);
                    } else {
                        startActivity(CertificationIDCardSelectActivity.class);
                    }
                } else {
                    if (SLBAppCache.getInstance().checkHasValidate()) {
                        startActivity(EnterpriseCertificationInfoActivity.class);
                    } else {
                        requestCompanySkipPage();
                    }

                }

            }
        });
        // Labels are filled after the listeners are set; both steps read curUserInfo.
        setCompanyInfo();

       updateInfo();
    }

    /**
     *初始化显示界面
     */
    private void setCompanyInfo() {
        // Returns without touching any view when the user is missing or is_user is empty, so the
        // enterprise row keeps its layout visibility in those cases.
        if (curUserInfo == null)return;
        String is_user=curUserInfo.getIs_user();
        company_auth = curUserInfo.getCompany_auth();
        if(TextUtils.isEmpty(is_user))return;
        // Personal users never see the enterprise row; all other users get its status label and
        // the auth label.
        if (SLBAppCache.getInstance().isPersonalUsers()) {
            layoutEnterprise.setVisibility(View.GONE);
        }else {
            layoutEnterprise.setVisibility(View.VISIBLE);
            company_info = curUserInfo.getCompany_info();
            // company_info codes "0" to "3" each set text, colour and background; any other
            // non-empty value leaves the label as the layout defines it.
            if(!TextUtils.isEmpty(company_info)){
                if ("0".equals(company_info)) {
                    tvCompanyInfo.setText("未完善");
                    tvCompanyInfo.setTextColor(getResources().getColor(R.color.colors_e61515));
                    tvCompanyInfo.setBackgroundResource(R.drawable.bg_rectangle_radius2_e61515);
                } else if ("1".equals(company_info)) {
                    tvCompanyInfo.setText("审核中");
                    tvCompanyInfo.setTextColor(getResources().getColor(R.color.colors_ffffaa05));
                    tvCompanyInfo.setBackgroundResource(R.drawable.bg_rectangle_radius2_ffaa05);
                } else if ("2".equals(company_info)) {
                    tvCompanyInfo.setText("审核失败");
                    tvCompanyInfo.setTextColor(getResources().getColor(R.color.colors_ffffaa05));
                    tvCompanyInfo.setBackgroundResource(R.drawable.bg_rectangle_radius2_ffaa05);
                } else if ("3".equals(company_info)) {
                    tvCompanyInfo.setText("已完善");
                    tvCompanyInfo.setTextColor(getResources().getColor(R.color.colors_ff89a4fd));
                    tvCompanyInfo.setBackgroundResource(R.drawable.bg_rectangle_radius2_89a4fd);
                }
            }
            // company_auth is read again here; a null value returns before tvAuthInfo changes.
            // Codes "0" and "2" both show 未认证, "1" shows 已认证, "3" shows 审核中, and any other value
            // leaves the text unchanged.
            company_auth = curUserInfo.getCompany_auth();
            if(company_auth == null)return;
            if (company_auth.equals("0")) {
                tvAuthInfo.setText("未认证");
            } else if (company_auth.equals("1")) {
                tvAuthInfo.setText("已认证");
            } else if (company_auth.equals("2")) {
                tvAuthInfo.setText("未认证");
            } else if (company_auth.equals("3")) {
                tvAuthInfo.setText("审核中");
            }
        }
    }

    @BindView(R.id.layout_enterprise)
    RelativeLayout layoutEnterprise;
    /**
     * Each flag is set when its request gets errid 402 and cleared on any other errid;
     * onMessageEvent re-issues every request whose flag is set.
     */
    private boolean userStatusChangeToken = false;
    private boolean updateUserInfoChangeToken = false;
    private boolean uploadImageChangeToken = false;
    @BindView(R.id.layout_driverauth)
    RelativeLayout rayoutDriverAuth;

    //按企业认证状态跳转对应页面
    private void startEnterpriseCertification(String status) {
        if ("0".equals(status)) {
            startActivity(EnterpriseCertificationOneActivity.class);
        } else if ("2".equals(status)) {
            startActivity(EnterpriseCertificationFailureActivity.class);
        } else if ("3".equals(status)) {
            ToastUitl.showLong("企业认证审核中");
        }
    }

    private void getEnterpriseCertification() {

    }

    /**
     * Needs a non-empty user id from SLBAppCache; without one it toasts and sends nothing. The
     * loading dialog is dismissed on both failure and response.
     */
    private void getUserStatus() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userId);
        Api.getDefault(5).getUserStatus(map).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }

                // A 402 reply flags this call for replay and returns before the label is touched.
                if (respose.errid == 402) {
                    userStatusChangeToken = true;
                    return;
                } else {
                    userStatusChangeToken = false;
                }
                if (respose.data == null) return;
                // Status 0 to 3 each map to one label text; any other value leaves the previous
                // text in place.
                int status = respose.data.getStatus();
                if (status == 0) {
                    tvAuthInfo.setText("已上传");
                } else if (1 == status) {
                    tvAuthInfo.setText("未认证");
                } else if (2 == status) {
                    tvAuthInfo.setText("无证件信息");
                } else if (3 == status) {
                    tvAuthInfo.setText("证件已过期");
                }
            }
        });
    }

    /**
     * Sends the trimmed name and the current headIconUrl. On success the cached user is updated
     * and re-stored, EVENT_UPDATE_USERINFO is posted so other subscribers can refresh, and the
     * screen closes.
     */
    private void updateUserInfoRequest() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "change_nickname");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("nickname", etName.getText().toString().trim());
        map.put("avatar", headIconUrl);
        Api.getDefaultHost().updateUserInfo(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("修改失败!");
            }


            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();

                if (respose == null) {
                    ToastUitl.showLong("修改失败!");
                    return;
                }

                // Checked before success(), so a 402 reply shows no message and only flags the
                // save for replay.
                if (respose.errid == 402) {
                    updateUserInfoChangeToken = true;
                    return;
                } else {
                    updateUserInfoChangeToken = false;
                }
                if (respose.success()) {
                    curUserInfo.setAvatar(headIconUrl);
                    curUserInfo.setNickname(etName.getText().toString());

                    SLBAppCache.getInstance().setCurUserInfo(curUserInfo);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, ""));
                    ToastUitl.showLong("修改成功");
                    finish();
                } else {
                    ToastUitl.showLong(respose.message);
                }

            }
        });
    }


    /**
     * 选择日期
     *
     * @param dateType 0:表示生日,1:表示入职时间
     */
    private void showDatePickerDialog(int dateType) {
        // Type 0 opens on year 1990 with month 1 and day 1; DatePickerDialog months are
        // zero-based, so month 1 is February. Type 1 opens on the calendar's current date. Any
        // other type uses the type-0 values with an empty title.
        DatePickerDialog datePickerDialog = null;
        int year = 1990, month = 1, day = 1;
        String title = "";
        if (dateType == 0) {
            month = 1;
            day = 1;
            title = "请选择生日";
        } else if (dateType == 1) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            title = "请选择入职时间";
        }
        datePickerDialog = new DatePickerDialog(EditUserActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            }
        }, year, month, day);
        datePickerDialog.setTitle(title);
        datePickerDialog.show();
    }

    /**
     * Single-photo PhotoPicker without camera or preview, with GIFs shown; the result comes back
     * to onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    private void uploadHeadIcon() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Accepts any permission name; seleImage passes it both the storage and the camera permission.
     * Below API 16 it returns true without checking.
     */
    public boolean checkReadStoragePermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return true;
        }
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(EditUserActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }


    //显示底部弹出框
    public void seleImage() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setTitle("请选择");
        dialog.outDuration(300);


        View v = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancelText = (TextView) v.findViewById(R.id.cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//点击取消按钮，对话框消失
            }
        });
        TextView choosePhoto = (TextView) v.findViewById(R.id.choosePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, an explanation dialog requests it with code 2, and
                // no gallery opens. onRequestPermissionsResult handles only code 102, so the user
                // must tap again after granting.
                if (!checkReadStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    SimpleDialog simpleDialog = new SimpleDialog.Builder(EditUserActivity.this).setCancelOnTouchOutside(false).setLeftButton("", null).setMessage("石料帮需要申请存储权限来选择照片").setRightButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(EditUserActivity.this, PermissionsConstant.PERMISSIONS_EXTERNAL_READ, 2);
                        }
                    }).create();
                    simpleDialog.setCancelable(false);
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.show();
                } else {

                    // The Meizu branch uses PictureSelector in single-select mode with
                    // request_add_code; every other device uses PhotoPicker with preview, under
                    // PhotoPicker.REQUEST_CODE.
                    if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                        PictureSelector.create(EditUserActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isUseCustomCamera(false)
                                .isWeChatStyle(true)//使用微信样式
                                .selectionMode(1)//单选
                                .forResult(EditUserActivity.request_add_code);
                    } else {
                        //选择相册
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(false)
                                .setShowGif(false)
                                .setPreviewEnabled(true)
                                .start(EditUserActivity.this, PhotoPicker.REQUEST_CODE);
                    }
                }

                dialog.dismiss();
            }
        });

        TextView takePhoto = (TextView) v.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without camera permission, an explanation dialog asks for it through
                // RxPermissions. When it is granted, the EasyPhotos camera opens with request code
                // 101 and FileProvider authority packageName + ".fileProvider"; when denied, a
                // toast is shown.
                if (!checkReadStoragePermission(Manifest.permission.CAMERA)) {
                    SimpleDialog simpleDialog = new SimpleDialog.Builder(EditUserActivity.this).setCancelOnTouchOutside(false).setLeftButton("", null).setMessage("石料帮需要申请相机权限和存储权限来帮助您拍照更换头像").setRightButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new RxPermissions(EditUserActivity.this).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        EasyPhotos.createCamera(EditUserActivity.this, true)
                                                .setFileProviderAuthority(getPackageName() + ".fileProvider").start(101);
                                    } else {
                                        showLongToast("请授权打开摄像头");
                                    }

                                }
                            });
                        }
                    }).create();
                    simpleDialog.setCancelable(false);
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.show();
                } else {
                    //开启拍照页面
                    EasyPhotos.createCamera(EditUserActivity.this, true)
                            .setFileProviderAuthority(getPackageName() + ".fileProvider").start(101);
                }
            }
        });

        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog is dismissed for every result, including cancelled ones.
        dismissLoadingDialog();
        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        // Each of the three sources takes only the first item, stores its path in imagePath and
        // uploads it; results that are not RESULT_OK are ignored.
        if (requestCode == PhotoPicker.REQUEST_CODE
                && resultCode == RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            imagePath = photos.get(0).toString();
            uploadImageFile();
        } else if (requestCode == 101
                && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (resultPhotos == null || resultPhotos.size() == 0) return;
            Photo photo = resultPhotos.get(0);//选择或者拍照的图片，目前仅支持单张。
            if (photo == null) return;
            Logger.d("Json=" + JsonUtils.toJson(photo));
            imagePath = photo.path;
            File mImageFile = new File(imagePath);
            // The captured file must exist on disk before it is uploaded; otherwise nothing
            // happens.
            if (!mImageFile.exists()) return;
            uploadImageFile();
        } else if (requestCode == request_add_code && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) return;
            LocalMedia localMedia = selectList.get(0);
            imagePath = localMedia.getRealPath();
            uploadImageFile();
        }
    }




    //上传图片
    private void uploadImageFile() {

        if (TextUtils.isEmpty(imagePath)) return;
        showLoadingDialog();
        File file = new File(imagePath);
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("image[]", file.getName(), image);
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(3));

        Api.getDefault(5).uploadImage(type, part).enqueue(new BaseCallBack<BaseRespose<String>>() {
            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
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
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }


                // A 402 reply flags the upload for replay; because imagePath is kept, the replay
                // sends the same file again.
                if (respose.errid == 402) {
                    uploadImageChangeToken = true;
                    return;
                } else {
                    uploadImageChangeToken = false;
                }
                Logger.d(" image url is:" + respose.path);
                // headIconUrl changes only here, after a successful reply, so a failed upload
                // leaves the previous avatar in place for saving. The loading dialog is shown
                // again and the Glide listener dismisses it whether the preview loads or fails.
                headIconUrl = respose.path;
                showLoadingDialog();
                // The path from the server goes through ApiConstants.getImageUrl here, as setHeadIcon
                // does for the stored avatar.
                Glide.with(EditUserActivity.this).load(ApiConstants.getImageUrl(headIconUrl)).apply(requestOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ToastUitl.showLong("上传图片失败!");
                        dismissLoadingDialog();
                        // Returning false lets Glide still apply the error drawable from
                        // requestOptions.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ToastUitl.showLong("上传图片成功!");
                        dismissLoadingDialog();
                        return false;
                    }
                }).into(loginImageHead);
            }
        });
    }

    private String H5Url;
    private String skipUrl;

    /**
     * Fetches the enterprise verification links and opens WebViewActiviy with H5Url as "url",
     * skipUrl as "copyUrl", the title 企业认证 and isCopy set to true. Null data opens nothing.
     */
    private void requestCompanySkipPage() {
        showLoadingDialog();
        Api.getDefault(5).requestCompanySkipPage().enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                CompanyVerifyInfo companyVerifyInfo = respose.data;
                if (companyVerifyInfo != null) {
                    H5Url = companyVerifyInfo.getH5Url();
                    skipUrl = companyVerifyInfo.getSkipUrl();
                    Intent intent=new Intent(EditUserActivity.this,WebViewActiviy.class);
                    intent.putExtra("url", H5Url);
                    intent.putExtra("copyUrl", skipUrl);
                    intent.putExtra("title", "企业认证");
                    intent.putExtra("isCopy", true);
                    startActivity(intent);
                }
            }
        });
    }

    private String company_auth;
    private String company_info;
    /**
     * Skips Glide for an empty path, so the view keeps whatever it already shows.
     */
    private void setHeadIcon() {
        if (StringUtils.isNotEmpty(headIconUrl)) {
            Glide.with(EditUserActivity.this).load(ApiConstants.getImageUrl(headIconUrl)).apply(requestOptions).into(loginImageHead);
        }
    }

    /**
     * Shows a two-item picker with index 1 (女) preselected, cycling disabled and no outside-touch
     * cancel.
     */
    public void onSexSelectShow(View view) {
        OptionPicker picker = new OptionPicker(this, new String[]{"男", "女"});
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(Color.GRAY, 60);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(15);
        picker.show();
    }

    /**
     * Asks for GET_ACCOUNTS and READ_CONTACTS through requestEach, which reports each permission
     * separately. Each granted result starts the phone-type contact picker with PICK_CONTACT.
     */
    private void selectConnection() {
        new RxPermissions(EditUserActivity.this).requestEach(Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CONTACTS)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

                            EditUserActivity.this.startActivityForResult(intent, PICK_CONTACT);
                        }
                    }
                });
    }

    /**
     * Every row overwrites the previous values, so the last row wins. Spaces are removed from the
     * name; spaces and dashes are removed from the number, and only its last 11 characters are
     * kept. For example, "+86 139-0000-0000" becomes "+8613900000000" (14 characters), then
     * "13900000000". Only the name is put into etName.
     */
    private void getContacts(Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        String phoneNumber = "";
        String contactName = "";
        Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
        while (cursor.moveToNext()) {
            //姓名
            contactName = cursor.getString(1).replaceAll(" ", "");
            phoneNumber = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");
            if (phoneNumber.length() > 11) {
                phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
            }
        }

        cursor.close();
        etName.setText(contactName);
    }

    /**
     * Only code 102 is handled: a granted first result reads contacts from mIntent, and a denied
     * one shows a toast. All other codes, including 2, are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContacts(mIntent);
            } else {
                Toast.makeText(this, "你拒绝了此应用对读取联系人权限的申请！", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Runs on the main thread and reacts only to EVENT_CHANGE_TOKEN events whose message contains
     * this class's fully qualified name. The flags are independent, so one event can replay
     * several requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(this.getClass().getName())) {
            if (updateUserInfoChangeToken) {
                updateUserInfoRequest();
            }
            if (uploadImageChangeToken) {
                uploadImageFile();
            }
            if (userStatusChangeToken) {
                getUserStatus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
