/*
 * Drives the screen for editing the legal representative's identity card in enterprise
 * certification. The form is prefilled from the "companyInfo" extra. The user picks or shoots a
 * card photo, which is compressed with Luban and uploaded as a multipart request tagged with
 * `type`. The server returns an image path plus recognised card fields, which are merged into
 * `businessInfo` and the text fields. The next button validates the form and forwards a merged
 * `companyInfo` to `UpdateEnterpriseCertificationThreeActivity`. `type` is set on click and read
 * in the upload callback; `localPath` and `uploadImageChangeToken` let an EventBus token-change
 * event repeat the last upload, with registration spanning `initPresenter` to `onDestroy`.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BusinessResponse;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.bean.base.BaseResposeBusiness;
import cn.jalrobex.slb.response.BaseCallBack;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//修改资料

public class UpdateEnterpriseCertificationTwoActivity extends BaseActivity {


    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_idcard)
    ImageView imgIdcard;
    @BindView(R.id.img_idcardback)
    ImageView imgIdcardback;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_idcardback)
    TextView tvIdcardback;
    @BindView(R.id.et_legalName)
    EditText etLegalName;
    @BindView(R.id.et_legalIds)
    EditText etLegalIds;
    @BindView(R.id.et_legalPhone)
    EditText etLegalPhone;


    /**
     * After `initView` this holds the full URL from `companyInfo`; after an upload it holds the
     * server-returned path, loaded through `ApiConstants.getImageUrl`. While empty, the next step
     * is blocked and the label asks for an upload.
     */
    private String idcard_src;
    private String idcardback_src;
    /**
     * Card fields gathered from `companyInfo` and from upload recognition results;
     * `getIdcardVerify` copies them back into `companyInfo`.
     */
    private BusinessResponse businessInfo;

    /**
     * Path of the last compressed image, kept so `onMessageEvent` can upload the same file again.
     */
    private String localPath;
    private CompanyVerifyInfo companyInfo;
    /**
     * Either "7" (set by `img_idcard`) or "8" (set by `img_idcardback`); the upload callback reads
     * it to decide which side the returned path belongs to.
     */
    private String type;
    /**
     * True only after a response with `errid` 402, so a token-change event re-uploads only when an
     * upload is pending.
     */
    private boolean uploadImageChangeToken = false;


    @Override
    public void initPresenter() {
        // Null when the extra is absent: `initView` then skips prefilling, and `getIdcardVerify`
        // creates a new object.
        companyInfo = (CompanyVerifyInfo) getIntent().getSerializableExtra("companyInfo");
        try {
            // Needed for `onMessageEvent` to receive token-change events; paired with the
            // unregister in `onDestroy`.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);

        if (companyInfo != null) {
            idcard_src = companyInfo.getIdcard_src_ful();
            if (!TextUtils.isEmpty(idcard_src)) {
                Glide.with(this)
                        .load(idcard_src)
                        .into(imgIdcard);
            }
            idcardback_src = companyInfo.getIdcardback_src_ful();
            if (!TextUtils.isEmpty(idcardback_src)) {
                Glide.with(this)
                        .load(idcardback_src)
                        .into(imgIdcardback);
            }
            // Runs after both sources are assigned so each label reads "update" when an image
            // exists, otherwise "upload".
            initIdcard();
            // `businessInfo` is still null on this first pass, so a new one is seeded with the
            // saved card fields; the next step then keeps them without a fresh upload.
            if (businessInfo == null) {
                businessInfo = new BusinessResponse();
            }
            businessInfo.setAddress(companyInfo.getAddress());
            businessInfo.setNationality(companyInfo.getNationality());
            businessInfo.setBirth(companyInfo.getBirth());
            businessInfo.setNum(companyInfo.getNum());
            businessInfo.setSex(companyInfo.getSex());
            businessInfo.setIssue(companyInfo.getIssue());
            businessInfo.setStart_date(companyInfo.getStart_date());
            businessInfo.setIs_fake(companyInfo.getIs_fake());
        }
    }

    private void initIdcard() {
        if (TextUtils.isEmpty(idcard_src)) {
            tvIdcard.setText("上传身份证信息面");
        } else {
            tvIdcard.setText("更新身份证信息面");
        }
        if (TextUtils.isEmpty(idcardback_src)) {
            tvIdcardback.setText("上传身份证国徽面");
        } else {
            tvIdcardback.setText("更新身份证国徽面");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_two_update;
    }

    @OnClick({R.id.btn_next, R.id.img_idcard, R.id.img_idcardback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Checks run in order: name, front image, back image, ID number, phone. The first
                // empty one shows a toast and stops.
                String idcards = etLegalIds.getText().toString().trim();
                String name = etLegalName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showLongToast("请输入法人姓名");
                    return;
                }
                if (TextUtils.isEmpty(idcard_src)) {
                    showLongToast("请上传与法人姓名一致的身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(idcardback_src)) {
                    showLongToast("请上传与法人姓名一致的身份证背面照");
                    return;
                }
                if (TextUtils.isEmpty(idcards)) {
                    showLongToast("请输入法人身份证号码");
                    return;
                }
                String legalPhone = etLegalPhone.getText().toString().trim();
                if (TextUtils.isEmpty(legalPhone)) {
                    showLongToast("请输入法人手机号");
                    return;
                }
                // `getIdcardVerify` re-reads the text fields itself rather than using these
                // locals.
                getIdcardVerify();
                break;
            case R.id.img_idcard: {
                // `type` must be set before the picker opens, because the upload callback reads it
                // later. For example, tapping `img_idcard` sets "7", and the response path lands
                // in `idcard_src`.
                type = String.valueOf(7);
                seleImage();
                break;
            }

            case R.id.img_idcardback: {
                type = String.valueOf(8);
                seleImage();
                break;
            }

        }
    }


    /**
     * Shows a bottom sheet with cancel, album and camera actions. Album results return with
     * `PhotoPicker.REQUEST_CODE`; camera results return with request code 101 once the CAMERA
     * permission is granted. Both are handled in `onActivityResult`.
     */
    public void seleImage() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        final View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        view.findViewById(R.id.cancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        view.findViewById(R.id.choosePhoto).setOnClickListener(v -> {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .setShowGif(false)
                    .setPreviewEnabled(true)
                    .start(UpdateEnterpriseCertificationTwoActivity.this, PhotoPicker.REQUEST_CODE);
            bottomSheetDialog.dismiss();
        });
        // The sheet closes before the permission prompt. A denial only shows a toast and no camera
        // opens.
        view.findViewById(R.id.takePhoto).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            RxPermissions rxPermissions = new RxPermissions(UpdateEnterpriseCertificationTwoActivity.this);
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        EasyPhotos.createCamera(UpdateEnterpriseCertificationTwoActivity.this, true)
                                .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                .start(101);
                    } else {
                        showLongToast("请授权打开摄像头");
                    }

                }
            });

        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any loading dialog is dismissed on every return, whatever the result. Cancelled or
        // unmatched results fall through without further work.
        dismissLoadingDialog();
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first path is used; the picker is limited to one photo.
            lubanYasuo(photos.get(0).toString());
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // The camera branch returns silently on an empty list, a null photo or a missing file,
            // leaving `localPath` and the images unchanged.
            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }
            Photo photo = resultPhotos.get(0);
            if (photo == null) {
                return;
            }
            Logger.d("Json=" + JsonUtils.toJson(photo));
            String sourcePath = photo.path;

            File file = new File(sourcePath);
            if (!file.exists()) {
                return;
            }
            lubanYasuo(sourcePath);
        }
    }

    /**
     * `onSuccess` stores the compressed path in `localPath` and then uploads it. On error a toast
     * is shown and the previous `localPath` is kept.
     */
    private void lubanYasuo(String path) {
        Luban.with(this).load(new File(path))
                .setCompressListener(new OnCompressListener() {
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
                }).launch();
    }


    /**
     * Sends two parts, "type" and "image[]". The response is checked in order: null, not
     * successful (server message shown), `errid` 402 (upload left pending), and only then the path
     * is applied.
     */
    private void uploadImageFile() {
        if (TextUtils.isEmpty(localPath))
            return;
        // The dialog opened here is dismissed in both the failure and the response callbacks.
        showLoadingDialog();
        File file = new File(localPath);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);
        MultipartBody.Part typePart = MultipartBody.Part.createFormData("type", type);

        Api.getDefault(5).uploadImageBusiness(typePart, body).enqueue(new BaseCallBack<BaseResposeBusiness<String>>() {
            @Override
            public void onFailure(Call<BaseResposeBusiness<String>> call, Throwable e) {
                super.onFailure(call, e);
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
                    ToastUitl.showLong((baseResponse.message));
                    return;
                }
                // token 需要更新，更新后再次上传
                if (baseResponse.errid == 402) {
                    // Nothing is applied here; `onMessageEvent` repeats `uploadImageFile` with the
                    // same `localPath` and `type` once the token-change event arrives.
                    uploadImageChangeToken = true;
                    return;
                }
                uploadImageChangeToken = false;
                ToastUitl.showLong("上传图片成功!");
                Logger.d(" image url is:" + baseResponse.path);
                if (businessInfo == null) {
                    businessInfo = new BusinessResponse();
                }
                // A type of "7" fills the front image plus name, number, address, nationality,
                // birth, sex and fake flag. Any other type, e.g. "8", fills the back image plus
                // issue, start and end dates.
                if ("7".equals(type)) {
                    idcard_src = baseResponse.path;
                    Glide.with(UpdateEnterpriseCertificationTwoActivity.this)
                            .load(ApiConstants.getImageUrl(idcard_src))
                            .into(imgIdcard);
                    if (baseResponse.business != null) {
                        businessInfo.setAddress(baseResponse.business.getAddress());
                        businessInfo.setName(baseResponse.business.getName());
                        businessInfo.setNationality(baseResponse.business.getNationality());
                        businessInfo.setBirth(baseResponse.business.getBirth());
                        businessInfo.setNum(baseResponse.business.getNum());
                        businessInfo.setSex(baseResponse.business.getSex());
                        businessInfo.setIs_fake(baseResponse.business.getIs_fake());
                    }
                    // `businessInfo` was created above, so the name and ID fields are always
                    // overwritten from it after a front upload.
                    if (businessInfo != null) {
                        etLegalName.setText(businessInfo.getName());
                        etLegalIds.setText(businessInfo.getNum());
                    }
                } else {
                    idcardback_src = baseResponse.path;
                    Glide.with(UpdateEnterpriseCertificationTwoActivity.this)
                            .load(ApiConstants.getImageUrl(idcardback_src))
                            .into(imgIdcardback);
                    if (baseResponse.business != null) {
                        businessInfo.setIssue(baseResponse.business.getIssue());
                        businessInfo.setEnd_date(baseResponse.business.getEnd_date());
                        businessInfo.setStart_date(baseResponse.business.getStart_date());
                    }
                }
                // Refreshes the upload/update labels now that one of the sources has changed.
                initIdcard();
            }

        });
    }

    /**
     * Merges the image sources, the three text fields and the card fields into `companyInfo`, then
     * passes it to the next screen as a Serializable extra. The validation in `onViewClicked` is
     * what guarantees non-empty images here.
     */
    private void getIdcardVerify() {
        if (companyInfo == null) {
            companyInfo = new CompanyVerifyInfo();
        }
        companyInfo.setIdcard_src(idcard_src);
        companyInfo.setIdcardback_src(idcardback_src);
        companyInfo.setLegalIds(etLegalIds.getText().toString().trim());
        companyInfo.setLegalPhone(etLegalPhone.getText().toString().trim());
        companyInfo.setLegalName(etLegalName.getText().toString().trim());
        // Only these card fields are carried over; the legal name comes from `etLegalName`, not
        // from `businessInfo`.
        if (businessInfo != null) {
            companyInfo.setAddress(businessInfo.getAddress());
            companyInfo.setNationality(businessInfo.getNationality());
            companyInfo.setBirth(businessInfo.getBirth());
            companyInfo.setNum(businessInfo.getNum());
            companyInfo.setSex(businessInfo.getSex());
            companyInfo.setIssue(businessInfo.getIssue());
            companyInfo.setStart_date(businessInfo.getStart_date());
            companyInfo.setIs_fake(businessInfo.getIs_fake());
        }
        Intent intent = new Intent(UpdateEnterpriseCertificationTwoActivity.this, UpdateEnterpriseCertificationThreeActivity.class);
        intent.putExtra("companyInfo", companyInfo);
        startActivity(intent);
    }


    /**
     * Runs on the main thread. It re-uploads only when the event message contains this class's
     * name and an upload is pending, so token refreshes triggered elsewhere are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (event.message.contains(getClass().getName()) && uploadImageChangeToken) {
                    uploadImageFile();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus stops delivering events to the finished activity; any exception
        // is swallowed.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

}
