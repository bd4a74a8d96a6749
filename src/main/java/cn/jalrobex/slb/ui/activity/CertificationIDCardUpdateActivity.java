/*
 * Lets the user pick the Z and B images of an ID card from the gallery, compresses each image with
 * Luban, uploads it, and then sends the returned URLs and card fields to the member setRealName
 * action. A pick starts in onClick, which sets type to "7" or "8". onActivityResult passes the
 * photo path to lubanYasuo, whose success stores localPath and calls uploadImageFile. The upload
 * callback uses type to choose whether to store response.data in idCardZUrl or idCardBUrl, merges
 * response.business into businessInfo, and fills the date field. The submit button runs
 * validateForm and then requestCertificationInfo. When either request replies with errid 402, a
 * flag is set, and an EVENT_CHANGE_TOKEN EventBus message naming this class replays that request.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BusinessResponse;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.base.BaseResposeBusiness;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CertificationIDCardUpdateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to PhotoPicker. onActivityResult ignores every other code. The later
     * upload branches on type, not on these codes.
     */
    private static final int REQUEST_CARNUM_Z = 103;
    private static final int REQUEST_CARNUM_B = 104;

    @BindView(R.id.edit_realname)
    TextView editRealName;
    @BindView(R.id.edit_idcard)
    TextView editIdCard;
    @BindView(R.id.edit_date)
    EditText editDate;
    @BindView(R.id.image_carnum_z)
    ImageView imageCardNumZ;
    @BindView(R.id.layout_carnum_b)
    LinearLayout layoutCarNumB;
    @BindView(R.id.image_carnum_b)
    ImageView imageCardNumB;
    @BindView(R.id.layout_carnum_z)
    LinearLayout layoutCarNumZ;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Set when the last image upload replied with errid 402. onMessageEvent then calls
     * uploadImageFile again, and that call reuses localPath and type, so both must still belong to
     * that image.
     */
    private boolean uploadImageChangeToken = false;
    /**
     * Same role for the submit request, which is replayed through requestCertificationInfo.
     */
    private boolean crtificationInfoChangeToken = false;

    /**
     * Path of the most recent compressed image. Each new pick overwrites it, and uploadImageFile
     * reads it.
     */
    private String localPath;
    /**
     * Filled from response.data of a successful upload. validateForm requires both before
     * submitting.
     */
    private String idCardZUrl;
    private String idCardBUrl;
    /**
     * Either "7" or "8", set in onClick before the picker opens. The upload sends it as the type
     * form part, and its callback uses it to choose which side to fill.
     */
    private String type;
    private UserInfo realNameInfo;
    /**
     * Created by the first successful upload and filled from response.business. On submit, its
     * values supply the name, number, dates and other card keys, not the text inputs.
     */
    private BusinessResponse businessInfo;
    /**
     * Start and end dates from the B upload, with '-' replaced by '.'. They are used only to build
     * the date text.
     */
    private String startDate;
    private String endData;

    @Override
    public void initPresenter() {
        // Registration errors are caught so that setup continues. EventBus, for example, throws
        // when the same subscriber registers twice.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Null when the activity starts without a realInfo extra. initView then leaves the inputs
        // empty.
        realNameInfo = (UserInfo) getIntent().getSerializableExtra("realInfo");
    }

    /**
     * Runs the checks in this order and stops at the first failure with a single message: both
     * image URLs, a non-blank name, an ID number of exactly 18 characters after trimming, and a
     * non-blank date. For example, a 17-character number passes the empty check but fails the
     * length check.
     */
    private boolean validateForm() {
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
        String idCardStr = editIdCard.getText().toString().trim();

        if (StringUtils.isEmpty(idCardStr)) {
            showAlertMsg("请输入身份证号!");
            return false;
        } else if (idCardStr.trim().length() != 18) {
            showAlertMsg("请输入18位有效的身份证号!");
            return false;
        }
        if (StringUtils.isEmpty(editDate.getText().toString().trim())) {
            ToastUitl.showLong("证件有效期不能为空!");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "上传证件", null, null);
        //曾经填写过身份证信息，再次展示
        if (realNameInfo != null) {
            editRealName.setText(realNameInfo.getIdName());
            editIdCard.setText(realNameInfo.getIdentityNo());
            editDate.setText(realNameInfo.getStart_end_date());
        }
        // A request starts only when validateForm passes. The request runs asynchronously and
        // closes the screen on success.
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

    @Override
    public void onClick(View view) {
        // type must be set before the picker opens, because it is read only after compression has
        // finished, when the upload is built.
        switch (view.getId()) {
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
     * Opens the gallery for a single image, with no camera and no preview. The result comes back
     * to onActivityResult with the same requestCode.
     */
    private void uploadImage(final int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult:" + requestCode);
        // Cancelled picks and other request codes are ignored, so the previous image and URL stay
        // in place.
        if (resultCode == RESULT_OK &&
                (requestCode == REQUEST_CARNUM_Z || requestCode == REQUEST_CARNUM_B)) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first path is used, which matches setPhotoCount(1).
                lubanYasuo(photos.get(0).toString(), requestCode);
            }
        }
    }

    /**
     * Compression runs asynchronously. onStart shows the loading dialog. onError hides it and asks
     * for a new pick. onSuccess hides it and passes the compressed file's path to uploadImageFile,
     * which shows its own dialog.
     */
    private void lubanYasuo(String localPath, int requestCode) {
        Luban.with(this)
                .load(new File(localPath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        Logger.d("lubanYasuo=" + file.getPath());
                        // The parameter shadows the field, so the outer instance is named
                        // explicitly to store the compressed path.
                        CertificationIDCardUpdateActivity.this.localPath = file.getPath();
                        uploadImageFile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        showShortToast("图片处理失败,请重新上传!");
                    }
                }).launch();
    }


    private void uploadImageFile() {
        // Does nothing until a compression has succeeded at least once.
        if (TextUtils.isEmpty(localPath)) return;
        showLoadingDialog();
        File file = new File(localPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The image goes in a multipart part named image[] under its own file name. A type part is
        // sent next to it, and the request uses the client returned by Api.getDefault(5).
        MultipartBody.Part keyBody = MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);

        MultipartBody.Part typeBody = MultipartBody.Part.createFormData(
                "type", String.valueOf(type));
        Api.getDefault(5).uploadImageBusiness(typeBody, keyBody).enqueue(new BaseCallBack<BaseResposeBusiness<String>>() {
            @Override
            public void onFailure(Call<BaseResposeBusiness<String>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseResposeBusiness<String>> call, BaseResposeBusiness<String> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // The reply is sorted three ways. A failed result shows the server message. errid
                // 402 only sets the retry flag and waits for the event. Anything else counts as
                // success.
                if (response == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                } else if (response.errid == 402) {
                    uploadImageChangeToken = true;
                } else {
                    uploadImageChangeToken = false;
                    ToastUitl.showLong("上传图片成功!");
                    Logger.d(" image url is:" + response.path);
                    // Whichever side uploads first creates businessInfo, and the other side adds
                    // its fields to it.
                    if (businessInfo == null) {
                        businessInfo = new BusinessResponse();
                    }
                    // "7" fills idCardZUrl and the Z image, and any other type fills the B side.
                    // The overlay layout for that side is hidden once the image is set. The Z
                    // reply gives the personal fields, and the B reply gives issue and the dates.
                    if ("7".equals(type)) {
                        idCardZUrl = response.data;
                        Glide.with(CertificationIDCardUpdateActivity.this)
                                .load(ApiConstants.getImageUrl(response.path))
                                .into(imageCardNumZ);
                        layoutCarNumZ.setVisibility(View.GONE);
                        if(response.business!=null) {
                            businessInfo.setAddress(response.business.getAddress());
                            businessInfo.setName(response.business.getName());
                            businessInfo.setNationality(response.business.getNationality());
                            businessInfo.setBirth(response.business.getBirth());
                            businessInfo.setNum(response.business.getNum());
                            businessInfo.setSex(response.business.getSex());
                            businessInfo.setIs_fake(response.business.getIs_fake());
                        }
                    } else {
                        idCardBUrl = response.data;
                        Glide.with(CertificationIDCardUpdateActivity.this)
                                .load(ApiConstants.getImageUrl(response.path))
                                .into(imageCardNumB);
                        layoutCarNumB.setVisibility(View.GONE);
                        if(response.business!=null) {
                            businessInfo.setIssue(response.business.getIssue());
                            businessInfo.setEnd_date(response.business.getEnd_date());
                            businessInfo.setStart_date(response.business.getStart_date());
                        }
                        // The dates are shown as start and end joined by a dash. For example,
                        // start "2015-01-02" and end "2035-01-02" become "2015.01.02-2035.01.02".
                        // The field is overwritten only when both dates are present.
                        if (businessInfo != null) {
                            startDate = businessInfo.getStart_date();
                            if (!TextUtils.isEmpty(startDate)) {
                                startDate = startDate.replace("-", ".");
                            }
                            endData = businessInfo.getEnd_date();
                            if (!TextUtils.isEmpty(endData)) {
                                endData = endData.replace("-", ".");
                            }
                            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endData)) {
                                editDate.setText(startDate + "-" + endData);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends both image URLs with type "2". When an upload has created businessInfo, it also sends
     * the card fields held there. If businessInfo is null, those keys are left out of the map.
     */
    private void requestCertificationInfo() {
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mod", "member");
        hashMap.put("act", "setRealName");
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        hashMap.put("idcard_src", idCardZUrl);
        hashMap.put("idcardback_src", idCardBUrl);
        hashMap.put("type", "2");
        if (businessInfo != null) {
            hashMap.put("name", businessInfo.getName());
            hashMap.put("identityNo", businessInfo.getNum());
            hashMap.put("start_date", businessInfo.getStart_date());
            hashMap.put("end_date", businessInfo.getEnd_date());
            hashMap.put("address", businessInfo.getAddress());
            hashMap.put("nationality", businessInfo.getNationality());
            hashMap.put("birth", businessInfo.getBirth());
            hashMap.put("sex", businessInfo.getSex());
            hashMap.put("issue",businessInfo.getIssue());
            hashMap.put("is_fake",businessInfo.getIs_fake());
        }
        Api.getDefaultHost().updateUserInfo(hashMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("请求异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("请求异常,请重试!");
                    return;
                }
                // Only a successful reply without errid 402 closes the screen. errid 402 keeps the
                // screen open until the event replays the request.
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                } else if (response.errid == 402) {
                    crtificationInfoChangeToken = true;
                } else {
                    crtificationInfoChangeToken = false;
                    finish();
                }
            }
        });
    }


    /**
     * Acts only when the event code matches and the message contains this class's name, so events
     * meant for other screens are ignored. It replays each request whose flag is set. A flag is
     * cleared only by a later successful reply that is not errid 402.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN
                && event.message.contains(getClass().getName())) {
            if (uploadImageChangeToken) uploadImageFile();
            if (crtificationInfoChangeToken) requestCertificationInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering to the destroyed activity. Errors are swallowed, as in
        // initPresenter.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_update;
    }
}
