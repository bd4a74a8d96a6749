/*
 * Lets a driver enter a weight and attach one proof image for an order, then submit both to the
 * server. The intent extras set the mode: type picks the title and the upload action, while
 * canUpdate, state and orderDriverId decide whether the screen can be edited or is view-only. An
 * image is picked from the gallery or taken with the camera, compressed with Luban and uploaded as
 * a multipart file. The path the server returns replaces imagePath and is shown with Glide.
 * Submitting checks the weight and imagePath, asks for confirmation, then sends the path and
 * weight in one form request; on success it returns RESULT_OK and finishes.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.utils.PhoneConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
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
 * @desc 司机装卸货单磅重与凭证图片上传
 */
public class UploadOrderImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_selephoto)
    ImageView mImageSelephoto;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    /**
     * Running total of gallery images returned by PhotoPicker; it is only ever incremented, and
     * only the first image of each result is processed.
     */
    private int curSelectCount = 0;
    String content;
    String title;
    /**
     * Created lazily before the first camera launch or on state restore; onActivityResult reads
     * its current photo path for request code 1, so it must exist before that result arrives.
     */
    ImageCaptureManager captureManager;
    /**
     * Mode from the "type" extra, -1 when absent: 1 and 3 send loading data and 2 sends unloading
     * data; it selects the title, the request fields and the success toast.
     */
    private int type;
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;
    /**
     * An empty value makes the screen read-only; otherwise it is sent as drivingOrderId, and also
     * as order_xh for type 3.
     */
    private String orderDriverId = "";
    /**
     * Server-side image path: it starts as the "loadPic" extra, is replaced by the path
     * uploadImageFile returns and is cleared by the delete button; ApiConstants.getImageUrl turns
     * it into a display URL.
     */
    String imagePath;
    /**
     * False makes the screen view-only; it defaults to true, is read from the "canUpdate" extra
     * and is forced to false for states "4" and "5".
     */
    private boolean canUpdate = true;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Title used in the toolbar, the confirmation dialog and the missing-image toast; initView
     * replaces the default according to type and canUpdate.
     */
    String orderTitle = "查看装卸货单";
    private String loadNum;
    String state;
    @BindView(R.id.image_view)
    ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_image;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Reads the extras, works out the title and the edit mode, wires the click handlers and, in
     * read-only mode, hides every control that changes data. Example: type=2 with state "4" ends
     * with the view title and with the submit, delete and add-photo controls hidden.
     */
    @Override
    public void initView() {
        canUpdate = getIntent().getBooleanExtra("canUpdate", true);
        loadNum = getIntent().getStringExtra("loadNum");
        imagePath = getIntent().getStringExtra("loadPic");
        type = getIntent().getIntExtra("type", -1);
        state = getIntent().getStringExtra("state");
        // States "4" and "5" lock the screen whatever the canUpdate extra says.
        if ("4".equals(state) || "5".equals(state)) {
            canUpdate = false;
        }

        // Types 1 and 3 share the weight title and type 2 gets the unloading-bill title; any other
        // type keeps the default view title.
        if (type == 1) {
            orderTitle = "上传磅重";
        } else if (type == 2) {
            orderTitle = "上传卸货单";
        } else if (type == 3) {
            orderTitle = "上传磅重";
        }
        // When editing is off, the view title overrides any title chosen from type.
        if (!canUpdate) {
            orderTitle = "查看装卸货单";
        }
        orderDriverId = getIntent().getStringExtra("orderDriverId");
        String finalOrderTitle = orderTitle;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the dialog, so an empty or zero weight or a missing image
                // never reaches the confirmation step.
                if (!validateInfo()) {
                    return;
                }
                UploadOrderImageActivity.this.showSimpleDialog("确定要" + finalOrderTitle + "吗?", "我再想想", "上传", new OnDialogClickListener() {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {

                    }

                    // Only this callback sends the request; the positive and neutral callbacks do
                    // nothing.
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        publishNewsRequest();
                    }

                    @Override
                    public void onNeutralActionClicked(DialogFragment fragment) {

                    }
                }, false);
            }
        });
        setToolBarInfo(true, orderTitle, null, null);
        // 设置初始为0
        mEditContent.setSelection(0);
        mEditContent.setMaxLines(5);
        // A stored weight of exactly "0" or "0.00" is treated as no weight and leaves the field
        // empty; other forms such as "0.0" are still filled in.
        if (StringUtils.isNotEmpty(loadNum) && !"0".equals(loadNum) && !"0.00".equals(loadNum)) {
            editTitle.setText(loadNum);
        }
        if (StringUtils.isNotEmpty(imagePath)) {
            findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
            showImage();
        }
        // Tapping the preview opens the full-screen pager with a one-item list, starting at index
        // 0.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> photoArry = new ArrayList<>();
                photoArry.add(ApiConstants.getImageUrl(imagePath));
                BigImagePagerActivity.startImagePagerActivity(UploadOrderImageActivity.this,
                        photoArry, 0);
            }
        });
        // Both the picture icon and its container go to onClick, which opens the picker sheet.
        mImageSelephoto.setOnClickListener(this);
        layoutPhoto.setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The UI is reset and imagePath is cleared, so validateInfo fails until a new
                // image replaces it.
                imagePath = null;
                layoutPhoto.setVisibility(View.VISIBLE);
                findViewById(R.id.rayout_image).setVisibility(View.GONE);
            }
        });
        // The window resizes when the keyboard opens instead of being covered by it, and the
        // keyboard stays hidden when the screen starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Without update rights or an order id nothing can be submitted, so the weight field is
        // disabled and the delete, submit and add-photo controls are hidden; the existing image
        // can still be opened full screen.
        if (!canUpdate || StringUtils.isEmpty(orderDriverId)) {
            editTitle.setEnabled(false);
            findViewById(R.id.btn_delete).setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            layoutPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Copies both text fields into content and title, then checks in this order: weight not empty,
     * weight not zero, image path present; the first failure shows a toast and returns false.
     * Example: weight "0.00" with an image set fails the second check.
     */
    private boolean validateInfo() {
        content = mEditContent.getText().toString();
        title = editTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showLongToast("磅重不能为空!");
            return false;
        }
        // What non-numeric text turns into is decided by StringUtils.parseFloat; only a result of
        // exactly 0 is rejected here.
        if (StringUtils.parseFloat(title) == 0) {
            showLongToast("磅重必须大于0!");
            return false;
        }
        if (StringUtils.isEmpty(imagePath)) {
            showLongToast("请" + orderTitle + "图片!");
            return false;
        }
        return true;
    }

    /**
     * Sends the weight and the stored image path as a form map through uploadOrderImage, with
     * title already set by validateInfo. The act and field names depend on type; for any type
     * other than 1, 2 or 3 only drivingOrderId and mod are sent.
     */
    private void publishNewsRequest() {
        // The dialog callback can arrive after the activity is destroyed, and nothing is sent in
        // that case.
        if (isDestroyed()) {
            return;
        }
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("drivingOrderId", orderDriverId);
        map.put("mod", "driver");
        if (type == 1) {
            map.put("act", "upload_loadinfo");
            map.put("load_pic", imagePath);
            map.put("load_num", title);
        } else if (type == 2) {
            map.put("act", "upload_unloadinfo");
            map.put("unload_pic", imagePath);
            map.put("unload_num", title);
        }else if (type == 3){
            map.put("act", "upload_loadinfo_pono");
            map.put("load_pic", imagePath);
            map.put("load_num", title);
            map.put("order_xh",orderDriverId);
        }
        Call<BaseRespose> call = Api.getHost().uploadOrderImage(map);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("上传失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                // A null body is handled the same way as a network failure.
                if (baseRespose == null) {
                    showAlertMsg("上传失败,请重试!");
                    return;
                }
                // On success the caller gets RESULT_OK and the screen closes; otherwise the server
                // message is shown and the user can submit again.
                if (baseRespose.success()) {
                    if (type == 2) {
                        showLongToast("卸货单上传成功");
                    } else {
                        showLongToast("装货单上传成功!");
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    /**
     * The capture manager's state is saved only if a camera flow created it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The manager is created here when missing, so it exists when a request-code-1 result is
        // handled after the activity is recreated.
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(UploadOrderImageActivity.this);
        }
        captureManager.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Sends each of the three image sources to lubanYasuo: PhotoPicker gallery results, the camera
     * started with request code 1, and PictureSelector. Each branch uses only the first image, and
     * cancelled results are ignored because resultCode must be RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> selectedImages = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // The counter grows by the size of the whole selection, which is 1 per pick with the
            // photo count set in seleImage.
            curSelectCount = curSelectCount + selectedImages.size();
            lubanYasuo(selectedImages.get(0).toString());
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera writes to the path the capture manager prepared; that file is added to
            // the gallery and then compressed.
            if (captureManager.getCurrentPhotoPath() != null) {
                captureManager.galleryAddPic();
                lubanYasuo(captureManager.getCurrentPhotoPath());
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty PictureSelector result is ignored, and the local file is taken from
            // getRealPath.
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            lubanYasuo(selectList.get(0).getRealPath());
        }
    }

    /**
     * Compresses the file with Luban and passes the compressed file to uploadImageFile. The
     * loading dialog is shown on start and dismissed on success or error, and the upload then
     * shows it again.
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
                        uploadImageFile(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is uploaded and imagePath keeps its previous value.
                        dismissLoadingDialog();
                        showShortToast("图片处理失败,请重新上传!");
                    }
                }).launch();
    }

    /**
     * Posts the file as a multipart "image[]" part, together with a "type" field, through
     * Api.getDefault(5). On success the returned path replaces the imagePath field and the preview
     * takes the place of the add-photo area; on failure the old path stays.
     */
    private void uploadImageFile(String imagePath) {
        showLoadingDialog();
        File file = new File(imagePath);
        // 创建 RequestBody，用于封装 请求RequestBody
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // 创建 MultipartBody.Part  用于 文件上传   相当于input标签
        MultipartBody.Part imageMultipartBody = MultipartBody.Part.createFormData("image[]", file.getName(), imageRequestBody);
        // The "type" part is the literal 2 for every upload and does not follow the activity's
        // type field.
        MultipartBody.Part typeMultipartBody = MultipartBody.Part.createFormData("type", String.valueOf(2));
        Call<BaseRespose<String>> baseResposeCall = Api.getDefault(5).uploadImage(typeMultipartBody,imageMultipartBody);
        baseResposeCall.enqueue(new BaseCallBack<BaseRespose<String>>() {
            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<String>> call, BaseRespose<String> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    ToastUitl.showLong("上传图片失败,请重试!");
                    return;
                }
                if (!baseRespose.success()) {
                    ToastUitl.showLong(baseRespose.message);
                    return;
                }
                ToastUitl.showLong("上传图片成功!");
                Logger.d(" image url is:" + baseRespose.path);
                // The parameter has the same name as the field, so the outer instance is named
                // explicitly; a plain imagePath here would only change the local file path.
                UploadOrderImageActivity.this.imagePath = baseRespose.path;
                findViewById(R.id.rayout_image).setVisibility(View.VISIBLE);
                layoutPhoto.setVisibility(View.GONE);
                showImage();
            }
        });
    }

    /**
     * The guard stops a Glide load after destruction, because this also runs from network
     * callbacks.
     */
    private void showImage() {
        if (isDestroyed()) {
            return;
        }
        String url = ApiConstants.getImageUrl(imagePath);
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            // Both listener methods return false, so Glide still handles the result itself and
            // updates the target with the image or the error state.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                return false;
            }
        }).into(imageView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_selephoto || v.getId() == R.id.layout_photo) {
            seleImage();
        }
    }

    /**
     * Shows a bottom sheet with cancel, gallery and camera choices. Gallery uses PictureSelector
     * when PhoneConstant.checkPhoneFirm() returns the string checked below and PhotoPicker
     * otherwise, both limited to one image. Camera first asks for the CAMERA permission, and each
     * flow returns through onActivityResult.
     */
    public void seleImage() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(UploadOrderImageActivity.this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        View view = LayoutInflater.from(UploadOrderImageActivity.this).inflate(R.layout.bottom_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        TextView choosePhoto = (TextView) view.findViewById(R.id.choosePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    PictureSelector.create(UploadOrderImageActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)// 是否开启微信图片选择风格
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(UploadOrderImageActivity.this, PhotoPicker.REQUEST_CODE);
                }
                bottomSheetDialog.dismiss();
            }
        });
        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the permission prompt, so a denial leaves only the
                // toast.
                bottomSheetDialog.dismiss();

                new RxPermissions(UploadOrderImageActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    // The manager must exist before launching, because the result
                                    // with request code 1 reads its photo path.
                                    if (captureManager == null) {
                                        captureManager = new ImageCaptureManager(UploadOrderImageActivity.this);
                                    }
                                    // If the capture file cannot be created, the exception is only
                                    // printed and the camera is not opened.
                                    try {
                                        Intent intent = captureManager.dispatchTakePictureIntent();
                                        startActivityForResult(intent, 1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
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
}
