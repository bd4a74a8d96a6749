/*
 * Collects a user's ID-card certification and submits it. The user taps the front or back image,
 * which sets the upload type and opens a single-photo picker. The chosen file is compressed with
 * Luban, then sent as a multipart upload. Each upload response gives the stored reference of the
 * image, a display path and card fields. These fields fill businessInfo and the on-screen inputs.
 * On submit the form is checked and sent as a setRealName request. A 402 errid on any request sets
 * a flag, and a token-change event that names this class replays each flagged request.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BusinessResponse;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.UserVerifyInfo;
import cn.jalrobex.slb.bean.base.BaseResposeBusiness;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.PermissionsConstant;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CertificationIDCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the photo picker, and only these two are accepted in onActivityResult.
     * They pair with upload type "7" for the front side and "8" for the back side, both set in
     * onClick.
     */
    private final static int REQUEST_CARNUM_Z = 103;
    private final static int REQUEST_CARNUM_B = 104;

    @BindView(R.id.edit_realname)
    EditText editRealName;
    @BindView(R.id.edit_idcard)
    EditText editIdCard;
    @BindView(R.id.image_carnum_z)
    ImageView imageCardNumZ;
    @BindView(R.id.image_carnum_b)
    ImageView imageCardNumB;
    @BindView(R.id.edit_date)
    EditText editDate;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    //正面
    @BindView(R.id.layout_carnum_z)
    LinearLayout layoutCarNumZ;
    //反面
    @BindView(R.id.layout_carnum_b)
    LinearLayout layoutCarNumB;

    @BindView(R.id.textView_real_name_auth)
    TextView textViewRealNameAuth;

    @BindView(R.id.textView_real_name_auth1)
    TextView textViewRealNameAuth1;

    @BindView(R.id.textView_real_name_auth2)
    TextView textViewRealNameAuth2;

    @BindView(R.id.txt_agreement)
    TextView txtAgreement;


    /**
     * Read from the intent extras. When prefilled data is present they are replaced with the
     * cached current user's values. Both are sent unchanged in the submit.
     */
    private String userType;
    private String is_user = "0";


    /**
     * Holds the card fields gathered from the prefilled realInfo and from each upload response.
     * Front uploads supply name, number, address, birth, sex, nationality and is_fake. Back
     * uploads supply issue and the two validity dates.
     */
    private BusinessResponse businessInfo;
    /**
     * Server-side references to the two photos, taken from the upload response's data field and
     * not from its display path. validateForm needs both before it allows a submit.
     */
    private String idCardZUrl;
    private String idCardBUrl;
    private UserInfo realNameInfo;

    /**
     * Set when an image upload returns errid 402. A later token-change event then runs
     * uploadImageFile again with the current localPath and type.
     */
    private boolean uploadImageChangeToken = false;
    /**
     * Set when the submit gets errid 402, so a code 30 event resubmits the certification form.
     */
    private boolean crtificationInfoChangeToken = false;
    /**
     * Does the same job for the agreement-URL request and reruns requestPaContract.
     */
    private boolean paContractToken = false;

    private UserVerifyInfo realInfo;

    /**
     * The side currently being uploaded. It is read again when the upload response arrives, so a
     * response always fills the side this field names at that moment.
     */
    private String type;
    /**
     * Path of the last compressed image. uploadImageFile returns at once while it is empty.
     */
    private String localPath;

    /**
     * Display forms of the validity dates with dashes turned into dots. For example, start
     * "2020-01-05" and end "2030-01-05" show as "2020.01.05-2030.01.05". The submit sends the dash
     * forms kept in businessInfo, not these values.
     */
    private String startDate;
    private String endData;


    /**
     * Filled in by requestPaContract. The second agreement link opens whatever value this holds at
     * the moment of the tap.
     */
    private String paAgreementUrl;

    /**
     * 初始化页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    /**
     * 初始化presenter
     */
    @Override
    public void initPresenter() {

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // Extras passed by the caller. realInfo is present only when earlier verification data
        // exists.
        userType = getIntent().getStringExtra("userType");
        is_user = getIntent().getStringExtra("is_user");
        realInfo = (UserVerifyInfo) getIntent().getSerializableExtra("realInfo");
        // Photos are displayed from the *_url fields, while idCardZUrl and idCardBUrl keep the
        // stored references that the submit needs. Because of this, resubmitting without
        // re-uploading still passes validateForm.
        if (realInfo != null) {
            idCardZUrl = realInfo.getIdcard_src();
            idCardBUrl = realInfo.getIdcardback_src();
            Glide.with(this).load(realInfo.getIdcard_src_url()).into(imageCardNumZ);
            Glide.with(this).load(realInfo.getIdcardback_src_url()).into(imageCardNumB);

            editRealName.setText(realInfo.getIdName());
            editIdCard.setText(realInfo.getIdentityNo());

            //自动填充时需要初始化businessInfo
            if (businessInfo == null) {
                businessInfo = new BusinessResponse();
            }
            businessInfo.setStart_date(realInfo.getStart_date());
            businessInfo.setEnd_date(realInfo.getEnd_date());
            businessInfo.setAddress(realInfo.getAddress());
            businessInfo.setNationality(realInfo.getNationality());
            businessInfo.setBirth(realInfo.getBirth());
            businessInfo.setSex(realInfo.getSex());
            businessInfo.setIssue(realInfo.getIssue());
            businessInfo.setIs_fake(realInfo.getIs_fake());

            startDate = realInfo.getStart_date();
            if (!TextUtils.isEmpty(startDate)) {
                startDate = startDate.replace("-", ".");

            }

            endData = realInfo.getEnd_date();
            if (!TextUtils.isEmpty(endData)) {
                endData = endData.replace("-", ".");

            }
            editDate.setText(startDate + "-" + endData);


            // Only in the prefilled case are userType and is_user taken from the cached user
            // instead of the extras.
            UserInfo UserInfo = SLBAppCache.getInstance().getCurUserInfo();
            if (UserInfo != null) {
                userType = UserInfo.getUser_type();
                is_user = UserInfo.getIs_user();
            }
        }

        // The ID number can be typed only when the cache's checkNoValidate returns true. Otherwise
        // it comes from the prefill or from a front upload.
        if (SLBAppCache.getInstance().checkNoValidate()) {
            editIdCard.setEnabled(true);
        }else{
            editIdCard.setEnabled(false);
        }

        // Fetches the URL for the second agreement link once, when the screen starts.
        requestPaContract();

    }


    /**
     * 校验内容
     */
    private boolean validateForm() {

        // The checks run in a fixed order and stop at the first failure, each with its own
        // message. The order is front photo, back photo, name, ID number, validity date, then the
        // agreement checkbox.
        if (StringUtils.isEmpty(idCardZUrl)) {
            ToastUitl.showLong("请上传证件照信息面!");
            return false;
        }

        if (StringUtils.isEmpty(idCardBUrl)) {
            ToastUitl.showLong("请上传证件照国徽面!");
            return false;
        }


        if (StringUtils.isEmpty(editRealName.getText().toString().trim())) {
            ToastUitl.showLong("真实姓名不能为空!");
            return false;
        }

        String idCardNo = editIdCard.getText().toString().trim();

        if (StringUtils.isEmpty(idCardNo)) {
            showAlertMsg("请输入身份证号!");
            return false;
        }

        // Checks only the length. For example, 17 characters are rejected and any 18 characters
        // pass.
        if (idCardNo.trim().length() != 18) {
            showAlertMsg("请输入18位有效的身份证号!");
            return false;
        }

        if (StringUtils.isEmpty(editDate.getText().toString().trim())) {
            ToastUitl.showLong("证件有效期不能为空!");
            return false;
        }

        if (!checkBox.isChecked()) {
            showLongToast("请先阅读协议并同意");
            return false;
        }

        return true;
    }

    /**
     * 数据与页面初始化
     */
    @Override
    public void initView() {
        setToolBarInfo(true, "实名认证", null, null);
        // The notice dialog appears every time the screen initialises. Its only button just
        // dismisses it.
        showDialog();
        initAgreement();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForm()) {
                    return;
                }
                requestCertificationInfo();
            }
        });
    }

    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("重要提示")
                .setMessage("1.用户提交认证信息后，信息不可更改\n" +
                        "2.同一用户信息仅可用于认证单个账号")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }


    @Override
    public void onClick(View v) {


        // type is set before the picker opens because the upload that follows reads it to label
        // the image side.
        switch (v.getId()) {

            case R.id.image_carnum_z:
                type = String.valueOf(7);
                uploadImage(REQUEST_CARNUM_Z);
                break;
            case R.id.image_carnum_b:
                type = String.valueOf(8);
                uploadImage(REQUEST_CARNUM_B);
                break;
        }

    }


    /**
     * On versions before Jelly Bean this returns true without checking. Otherwise it reports
     * whether the read-storage permission is granted.
     */
    public boolean checkReadStoragePermission() {
        boolean flag = true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
        }

        return flag;
    }

    private void initAgreement() {
        // Both spans are placed by searching for "《" in this text. The first "《" starts the
        // user-agreement span and the last "《" starts the second one, each as long as its
        // bracketed title. Changing the text without keeping these bracketed titles will shift the
        // clickable ranges.
        String strAgreementContent = "您已阅读并同意《" + "用户协议" + "》、《" + "平安服务协议"+"》";
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append(strAgreementContent);
        int index = strAgreementContent.indexOf("《");
        //将指定的位置的文字替换为可点击/有颜色的文字
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(CertificationIDCardActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/user_contact.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colors_ffc107));
                ds.setUnderlineText(false);
            }
        }, index, index + "《用户协议》".length(), 0);

        int lastIndex = strAgreementContent.lastIndexOf("《");
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(CertificationIDCardActivity.this, WebViewActiviy.class);
                intent.putExtra("url", paAgreementUrl);
                intent.putExtra("title", "平安服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colors_ffc107));
                ds.setUnderlineText(false);
            }
        }, lastIndex, lastIndex + "《平安服务协议》".length(), 0);

        // A LinkMovementMethod is needed, otherwise the ClickableSpans never receive taps.
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(mSpannableStringBuilder, TextView.BufferType.SPANNABLE);
    }


    /**
     * Opens a one-photo picker with no camera, passing the request code through. Without
     * permission, it shows a dialog that cannot be cancelled, and its button requests read
     * permission with request code 2. The picker does not open during this call.
     */
    private void uploadImage(int request_code) {

        if (checkReadStoragePermission()) {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(this, request_code);
        } else {
            SimpleDialog mCustomDailog = new SimpleDialog.Builder(this)
                    .setCancelOnTouchOutside(false)
                    .setLeftButton("", null)
                    .setMessage("石料帮需要申请存储权限来选择证件照片")
                    .setRightButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(CertificationIDCardActivity.this, PermissionsConstant.PERMISSIONS_EXTERNAL_READ, 2);
                        }
                    }).create();
            mCustomDailog.setCancelable(false);
            mCustomDailog.setCanceledOnTouchOutside(false);
            mCustomDailog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult:" + requestCode);

        // A cancelled or failed pick is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        if ((requestCode == REQUEST_CARNUM_Z || requestCode == REQUEST_CARNUM_B) && data != null) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first selected path is used, which fits setPhotoCount(1).
            lubanYasuo(photos.get(0).toString(), requestCode);
        }

    }

    private void lubanYasuo(String path, int requestCode) {

        // onStart shows the loading dialog. Success stores the compressed path and starts the
        // upload, after the dialog is dismissed because uploadImageFile shows its own. An error
        // asks the user to pick again.
        Luban.with(this)
                .load(new File(path))                     //传人要压缩的图片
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

    private void uploadImageFile() {

        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        showLoadingDialog();

        // Sends the file under the part name "image[]" and the side code under "type".
        File fileOne = new File(localPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), fileOne);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", fileOne.getName(), requestFile);
        MultipartBody.Part body_type = MultipartBody.Part.createFormData("type", String.valueOf(type));

        Api.getDefault(5).uploadImageBusiness(body_type, body).enqueue(new BaseCallBack<BaseResposeBusiness<String>>() {


            @Override
            public void onFailure(Call<BaseResposeBusiness<String>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseResposeBusiness<String>> call, BaseResposeBusiness<String> baseResponse) {
                super.onBaseResponse(call, baseResponse);
                dismissLoadingDialog();

                if (baseResponse == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }


                if (!baseResponse.success()) {
                    ToastUitl.showLong(baseResponse.message);
                } else {

                    // Inside the success branch, errid 402 marks an expired token. The upload
                    // result is dropped and the flag waits for the token-change event to retry.
                    if (baseResponse.errid == 402) {                 //请求成功，但是token失效
                        uploadImageChangeToken = true;
                        return;
                    }

                    uploadImageChangeToken = false;
                    ToastUitl.showLong("上传图片成功!");
                    Logger.d(" image url is:" + baseResponse.path);

                    if (businessInfo == null) {
                        businessInfo = new BusinessResponse();
                    }

                    // For the front side, data becomes idCardZUrl, the preview loads from path and
                    // the placeholder layout is hidden. The returned name and number overwrite
                    // whatever is in the edit fields.
                    if ("7".equals(type)) {
                        idCardZUrl = baseResponse.data;
                        Glide.with(CertificationIDCardActivity.this).load(ApiConstants.getImageUrl(baseResponse.path)).into(imageCardNumZ);
                        layoutCarNumZ.setVisibility(View.GONE);

                        if (baseResponse.business != null) {

                            businessInfo.setAddress(baseResponse.business.getAddress());
                            businessInfo.setName(baseResponse.business.getName());
                            businessInfo.setNationality(baseResponse.business.getNationality());
                            businessInfo.setBirth(baseResponse.business.getBirth());
                            businessInfo.setNum(baseResponse.business.getNum());
                            businessInfo.setSex(baseResponse.business.getSex());
                            businessInfo.setIs_fake(baseResponse.business.getIs_fake());
                        }


                        if (businessInfo != null) {
                            editRealName.setText(businessInfo.getName());
                            editIdCard.setText(businessInfo.getNum());
                        }

                    } else {
                        // Any type other than "7" is treated as the back side. Its dates are shown
                        // in dotted form while businessInfo keeps them as they arrived.
                        idCardBUrl = baseResponse.data;
                        Glide.with(CertificationIDCardActivity.this).load(ApiConstants.getImageUrl(baseResponse.path)).into(imageCardNumB);
                        layoutCarNumB.setVisibility(View.GONE);

                        if (baseResponse.business != null) {

                            businessInfo.setIssue(baseResponse.business.getIssue());
                            businessInfo.setEnd_date(baseResponse.business.getEnd_date());
                            businessInfo.setStart_date(baseResponse.business.getStart_date());
                        }

                        if (businessInfo != null) {

                            startDate = businessInfo.getStart_date();
                            if (!TextUtils.isEmpty(startDate)) {
                                startDate = startDate.replace("-", ".");

                            }

                            endData = businessInfo.getEnd_date();
                            if (!TextUtils.isEmpty(endData)) {
                                endData = endData.replace("-", ".");
                            }

                            editDate.setText(startDate + "-" + endData);
                        }

                    }


                }
            }
        });

    }

    /**
     * 认证请求
     */
    private void requestCertificationInfo() {

        showLoadingDialog();
        String realName = editRealName.getText().toString().trim();
        String idCardNo = editIdCard.getText().toString().trim();
        // These base fields are always sent, including the two photo references and the user type
        // values.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "setRealName");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("idcard_src", idCardZUrl);
        params.put("idcardback_src", idCardBUrl);
        params.put("user_type", userType);
        params.put("is_user", is_user);

        // Name, number and card fields are added only when businessInfo exists, which the prefill
        // and every successful upload guarantee. Name and number are read from the edit fields, so
        // the user's edits take priority over uploaded values.
        if (businessInfo != null) {
            params.put("name", realName);
            params.put("identityNo", idCardNo);
            params.put("start_date", businessInfo.getStart_date());
            params.put("end_date", businessInfo.getEnd_date());
            params.put("address", businessInfo.getAddress());
            params.put("nationality", businessInfo.getNationality());
            params.put("birth", businessInfo.getBirth());
            params.put("sex", businessInfo.getSex());
            params.put("issue", businessInfo.getIssue());
            params.put("is_fake", businessInfo.getIs_fake());
        }

        Api.getDefaultHost().updateUserInfo(params).enqueue(new BaseCallBack<BaseRespose>() {


            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();

                // A transport failure opens the result screen with state 1 and closes this one.
                Intent intent = new Intent(CertificationIDCardActivity.this, CertificationResultActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseResponse) {
                super.onBaseResponse(call, baseResponse);
                dismissLoadingDialog();

                if (baseResponse == null) {
                    return;
                }


                if (!baseResponse.success()) {
                    if (!TextUtils.isEmpty(baseResponse.message)) {
                        ToastUitl.showLong(baseResponse.message);
                    }
                } else {

                    // A 402 leaves the user on this screen. The token-change event resubmits it,
                    // rereading the form fields as they are at that time.
                    if (baseResponse.errid == 402) {                 //请求成功，但是token失效
                        crtificationInfoChangeToken = true;
                        return;
                    }

                    crtificationInfoChangeToken = false;

                    // On success the flow moves to the personal submission step with is_user and
                    // closes this screen.
                    Intent intent = new Intent(CertificationIDCardActivity.this, CertificationSubmitByPersonalActivity.class);
                    intent.putExtra("is_user", is_user);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void requestPaContract() {
        Api.getDefault(5).requestPaContract(SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose>() {

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);

                if (baseRespose == null) {
                    return;
                }


                // A failed business response leaves paAgreementUrl unchanged.
                if (!baseRespose.success()) {

                } else {

                    if (baseRespose.errid == 402) {                 //请求成功，但是token失效
                        paContractToken = true;
                        return;
                    }

                    paContractToken = false;

                    // The response data is converted to a string and used as the second
                    // agreement's link.
                    paAgreementUrl = baseRespose.data.toString();

                }

            }
        });
    }

    /**
     * Acts only on token-change events whose message contains this class's name, and replays each
     * request whose flag is set. A flag is cleared only when its replayed call succeeds without
     * 402.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (event.message.contains(this.getClass().getName())) {
                    if (uploadImageChangeToken) {
                        uploadImageFile();
                    }

                    if (crtificationInfoChangeToken) {
                        requestCertificationInfo();
                    }

                    if (paContractToken) {
                        requestPaContract();
                    }
                }

                break;
        }
    }


    /**
     * activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering balances the registration made in initPresenter, so events stop
            // reaching the destroyed screen.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
