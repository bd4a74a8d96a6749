/*
 * Lets a signed-in user compose and post an information entry: a category picked from a list
 * loaded from the server, a title, a phone number, free text, and up to nine images. Images come
 * back through onActivityResult from a gallery picker or the camera. They are compressed with
 * Luban, uploaded singly or as a batch, and the server paths that come back are appended to
 * imageSrcList, which feeds the grid. Whenever imageSrcList has fewer than nine entries it ends
 * with the literal string "null" as an add-tile, so every reader strips that entry and puts it
 * back. Submitting validates the form, joins the uploaded paths with commas and posts them, and a
 * token-change event delivered over EventBus runs the same submit again.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.MessageType;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.interfaces.OnClickButtonLinstener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.GridDetailViewAdapter;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.ui.weight.ItemPopupSlide;
import cn.jalrobex.slb.ui.weight.OnSelectListener;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.PhoneConstant;
import cn.jalrobex.slb.utils.PhoneUtil;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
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
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.PermissionsConstant;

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

/**
 * Form screen. It registers with EventBus in initPresenter and unregisters in onDestroy, so
 * onMessageEvent can fire only between those two calls.
 */
public class PublishNewsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.grad_view)
    GridView gridView;

    /**
     * Built in initView over imageSrcList. Each later change to the list is pushed to it through
     * setImageList.
     */
    GridDetailViewAdapter gridViewAdapter;

    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;

    @BindView(R.id.txt_location)
    TextView mTxtLocation;

    @BindView(R.id.edit_title)
    EditText editTitle;

    @BindView(R.id.edit_phone)
    EditText mEditPhone;

    @BindView(R.id.edit_content)
    EditText mEditContent;

    @BindView(R.id.txt_type_tag)
    TextView txtTypeTag;

    @BindView(R.id.txt_type)
    TextView txtType;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.action_third)
    ImageView btnSubmit;

    @BindView(R.id.image_selephoto)
    ImageView mImageSelephoto;


    /**
     * phone, title and content are filled by validateInfo and read by publishNewsRequest, so they
     * hold current form values only right after a validation pass.
     */
    String phone;
    String title;
    String content;
    /**
     * Assigned only when an item is chosen in showMessageTypeDialog. The other popup writes
     * txtType directly and leaves this field untouched.
     */
    MessageType messageType;
    /**
     * Stays null until requsetMsgType gets a successful response. showMessageTypePopup returns
     * without showing anything while it is null.
     */
    List<MessageType> messageTypes;
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    /////////////////////////////////位置相关变量///////////////////////////////////////////
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP = 2;

    /**
     * Holds the camera file path in the 101 result branch, then is overwritten with the server
     * path once an upload succeeds.
     */
    String imagePath;
    ImageCaptureManager captureManager;

    private String address;
    private String lon;
    private String lat;

    /**
     * Grows by the size of each PhotoPicker result. Nothing shown here reduces it when images are
     * deleted.
     */
    private int curSelectCount = 0;
    String imageUrl;

    /**
     * Uploaded server paths plus the trailing placeholder. With two uploads it reads [a, b,
     * "null"]; with nine it has no placeholder, which hides the add-tile.
     */
    List<String> imageSrcList = new ArrayList<>();

    /**
     * 消息类型
     */
    private List<String> msgTypeItemList = new ArrayList<>();
    private boolean isUpdate = false;


    ItemPopupSlide mPricePopup;

    /**
     * Starts the category request as early as possible so the list is usually loaded by the time
     * the tag is tapped. EventBus throws if a subscriber registers twice, and that exception is
     * swallowed here.
     */
    @Override
    public void initPresenter() {
        requsetMsgType();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * Adds the path from the last single upload just before the add-tile. For example, [a, "null"]
     * becomes [a, b, "null"]; if the new entry makes nine, the placeholder is not re-added.
     */
    private void showImageView() {
        gridView.setVisibility(View.VISIBLE);
        imageSrcList.remove("null");
        Logger.d("图片地址:" + imagePath);
        imageSrcList.add(imagePath);
        if (imageSrcList.size() < 9) {
            imageSrcList.add("null");
        }
        gridViewAdapter.setImageList(imageSrcList);
    }

    /**
     * Returns to the empty state by hiding the grid and showing the pick-photo layout again.
     */
    private void clearImageView() {
        gridView.setVisibility(View.GONE);
        layoutPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the back, submit, category and photo buttons and seeds the grid adapter. It must run
     * before any result can touch gridViewAdapter.
     */
    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtTitle.setText("发布信息");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishNewsRequest();
            }
        });

        mEditContent.setSelection(0);
        mEditContent.setMaxLines(5);

        mImageSelephoto.setOnClickListener(this);
        // Keeps the keyboard hidden on entry and resizes the window when the keyboard opens, so
        // the form fields stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        txtTypeTag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showMessageTypePopup();
            }
        });

        // Seeds the placeholder before the adapter is built, so the grid first shows only the
        // add-tile.
        imageSrcList.add("null");

        gridViewAdapter = new GridDetailViewAdapter(this, imageSrcList, new OnClickButtonLinstener() {
            @Override
            public void onDeleteClick(View v, int index) {
                Logger.d("onDeleteClick " + index);
                imageSrcList.remove(index);
                gridViewAdapter.setImageList(imageSrcList);
                if (imageSrcList.size() < 9 && imageSrcList.size() > 0) {
                    String lastString = imageSrcList.get(imageSrcList.size() - 1);
                    if (!lastString.equals("null")) {
                        imageSrcList.add("null");
                    }
                }
            }

            @Override
            public void onImageClick(View v, int index) {
                // Maps every entry, including a trailing placeholder, through
                // ApiConstants.getImageUrl, so the tapped index still points at the same image in
                // the pager list.
                List<String> wxSerList = new ArrayList<>();
                for (String image : imageSrcList) {
                    String wxImageUrl = ApiConstants.getImageUrl(image);
                    wxSerList.add(wxImageUrl);
                }
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, wxSerList, index);
            }
        });
        // 添加图片显示
        gridView.setAdapter(gridViewAdapter);
    }

    /**
     * Fetches the category list with the mod/act routing pair used by this module. A failure, a
     * null response or an unsuccessful response all leave messageTypes null.
     */
    private void requsetMsgType() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("mod", "publishinfo");
        map.put("act", "info_type");
        Api.getDefaultHost().getMessageType(map).enqueue(new BaseCallBack<BaseRespose<List<MessageType>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<MessageType>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<MessageType>>> call, BaseRespose<List<MessageType>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                messageTypes = response.data;
                // Appends to msgTypeItemList rather than replacing it, so each successful call
                // adds another copy of the names. It is called only from initPresenter.
                for (MessageType msgType : messageTypes) {
                    msgTypeItemList.add(msgType.getType());
                }

            }
        });

    }

    /**
     * Shows a modal drop-down under the category tag, listing the name of each loaded MessageType.
     */
    public void showMessageTypePopup() {

        if (messageTypes == null) {
            return;
        }
        final List<String> ItemList = new ArrayList<>();
        for (MessageType msgType : messageTypes) {
            ItemList.add(msgType.getType());
        }

        final ListPopupWindow listPopupWindow;
        listPopupWindow = new ListPopupWindow(this);
        // The list is rebuilt from messageTypes on each call, so the popup always reflects the
        // last successful load.
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, ItemList));
        listPopupWindow.setAnchorView(txtTypeTag);
        listPopupWindow.setWidth(DisplayUtil.dip2px(100));
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String content1 = ItemList.get(i);
                // This text is what validateInfo checks for emptiness and what publishNewsRequest
                // sends, trimmed, as "type".
                txtType.setText(content1);

                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }


    /**
     * Alternative picker that uses the sliding ItemPopupSlide fed from msgTypeItemList. A match
     * sets both messageType and the displayed text.
     */
    public void showMessageTypeDialog() {

        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();

        mPricePopup = new ItemPopupSlide(this, new OnSelectListener() {
            @Override
            public void onSelectItem(String message) {
                Logger.d("选中了:" + message);
                for (MessageType msgType : messageTypes) {
                    // Compares the chosen string with each type name. If names repeat, the last
                    // match wins.
                    if (message.equals(msgType.getType())) {
                        messageType = msgType;
                        // The name is wrapped in '#' marks, and publishNewsRequest reads txtType,
                        // so the submitted type includes those marks on this path.
                        txtType.setText("#" + messageType.getType() + "#");
                    }
                }
                mPricePopup.dismiss();
            }

        }, "");
        mPricePopup.setBackgroundBlack(250);
        mPricePopup.setDate(msgTypeItemList);
        mPricePopup.setWidth(250);
        mPricePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Arguments are fractions of the popup's own size. The popup enters from one full width to
        // the right and one full height above its resting place; the dismiss animation reverses
        // that.
        Animation showAnimation = createTranslateAnimation(1, 0, -1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 1, 0, -1);

        mPricePopup.setPopupGravity(Gravity.RIGHT | Gravity.BOTTOM);
        mPricePopup.setShowAnimation(showAnimation);
        mPricePopup.setDismissAnimation(dismissAnimation);
        mPricePopup.showPopupWindow(txtTypeTag);
    }

    /**
     * Builds a self-relative translate animation that lasts 500 ms and slows toward its end.
     */
    private Animation createTranslateAnimation(float fromXValue, float toXValue, float fromYValue, float toYValue) {
        Animation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromXValue,
                TranslateAnimation.RELATIVE_TO_SELF, toXValue,
                TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
                TranslateAnimation.RELATIVE_TO_SELF, toYValue
        );
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }


    /**
     * Checks in a fixed order: category, title, phone present, phone format. It stops at the first
     * failure and shows its toast. Content is read but never checked, so an empty body can be
     * posted.
     */
    private boolean validateInfo() {
        if (TextUtils.isEmpty(txtType.getText().toString().trim())) {
            showLongToast("请选择信息类别");
            return false;
        }

        // phone and content are captured before the title check, so they update even when
        // validation later fails.
        phone = mEditPhone.getText().toString();
        content = mEditContent.getText().toString();


        title = editTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showLongToast("标题不能为空");
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            showLongToast("手机号不能为空");
            return false;
        }
        if (!PhoneUtil.isPhone(phone)) {
            showLongToast("请输入正确格式的手机号");
            return false;
        }
        return true;
    }

    /**
     * Validates first and returns without any side effect if validation fails. Otherwise it hides
     * the keyboard, shows the loading dialog and posts the form.
     */
    private void publishNewsRequest() {
        if (!validateInfo()) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() supplies the window token here, so a focused view is expected when
        // submit is tapped.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();

        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("title", title);
        map.put("content", content);
        map.put("phone", phone);
        map.put("mod", "publishinfo");
        map.put("act", "newMess");
        map.put("type", txtType.getText().toString().trim());


        // Joins uploaded paths without the placeholder. For example, [a, b, "null"] sends imgmult
        // "a,b", and the list is afterwards restored to [a, b, "null"] so the grid is unchanged.
        if (imageSrcList != null && imageSrcList.size() > 0) {
            // remove returns whether a placeholder was present, so one is put back only if it
            // existed before.
            boolean hadTile = imageSrcList.remove("null");
            String imgMult = "";
            int i = 0;
            for (String imagePath : imageSrcList) {
                if (i == imageSrcList.size() - 1) {
                    imgMult = imgMult + imagePath;
                } else {
                    imgMult = imgMult + imagePath + ",";
                }
                i++;
            }
            if (hadTile) {
                imageSrcList.add("null");
            }
            // When the list held only the placeholder, the join is empty and imgmult is left out
            // of the request.
            if (StringUtils.isNotEmpty(imgMult)) {
                map.put("imgmult", imgMult);
            }

        }

        Api.getHost().publishNews(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("发布失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("发布失败,请重试!");
                    return;
                }

                if (response.success()) {
                    showLongToast("您发布的信息正在审核中，请稍后查看!");
                    // RESULT_OK tells the launching screen that a post went through before this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * Routes picker and camera results into compression. Gallery picks go through lubanYasuoList;
     * the camera shot goes through lubanYasuo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs first so that a loading dialog left open from before picking closes whatever the
        // result.
        dismissLoadingDialog();


        Logger.d("REQUEST:" + requestCode + " ResultCode:" + resultCode);

        // Multi-select PhotoPicker result. data and the photo list are read without null checks on
        // this path.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            curSelectCount += photos.size();
            photos.get(0).toString();
            lubanYasuoList(photos);

        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Request code 101 matches the EasyPhotos camera launches in seleImage. Only the first
            // returned photo is used.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }
            Photo photo = resultPhotos.get(0);
            if (photo == null) {
                return;
            }
            String json = JsonUtils.toJson(photo);
            Logger.d("Json=" + json);
            imagePath = photo.path;
            File file = new File(imagePath);
            // If the captured file is missing, the result is ignored without any message.
            if (!file.exists()) {
                return;
            }

            lubanYasuo(imagePath);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() != 0) {
                    List<String> imageFileList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        imageFileList.add(localMedia.getRealPath());
                    }
                    lubanYasuoList(imageFileList);
                }

            }
        }
    }

    /**
     * Compresses one file, then hands the output to uploadImageFile. On error the dialog closes
     * and the failure is only logged.
     */
    private void lubanYasuo(String imagePath) {
        Luban.with(this).load(new File(imagePath))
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
                    public void onError(Throwable throwable) {
                        dismissLoadingDialog();
                        Logger.d("onError:" + throwable.fillInStackTrace());
                    }
                }).launch();
    }

    /**
     * Uploads one file as a multipart part named "image[]" together with a "type" field of "1". On
     * success the returned path becomes imagePath and is appended to the grid through
     * showImageView.
     */
    private void uploadImageFile(String filePath) {
        showLoadingDialog();
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(1));

        Api.getDefault(5).uploadImage(type, image).enqueue(new BaseCallBack<BaseRespose<String>>() {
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

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                ToastUitl.showLong("上传图片成功!");
                Logger.d(" image url is:" + response.path);
                // showImageView reads this field, so the assignment must come before that call.
                imagePath = response.path;
                // 添加上传的图片
                imageUrl = ApiConstants.getImageUrl(imagePath);
                layoutPhoto.setVisibility(View.GONE);
                showImageView();

            }
        });
    }

    /**
     * Starts one Luban compression per input file. Each success is collected, and the batch upload
     * fires when the collected count equals the input count.
     */
    private void lubanYasuoList(List<String> imageFileList) {
        if (imageFileList == null || imageFileList.size() <= 0) {
            return;
        }
        List<File> imageFiles = new ArrayList<>();
        for (int i = 0; i < imageFileList.size(); i++) {
            File file = new File(imageFileList.get(i));
            Luban.with(this).load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoadingDialog();
                            Logger.d("newImageList=" + file.getPath());
                            // Files are collected in completion order, not input order. If any
                            // compression errors, the count never matches the input and no upload
                            // happens for that batch.
                            imageFiles.add(file);
                            // 全部压缩完成后一起上传
                            if (imageFiles != null && imageFiles.size() == imageFileList.size()) {
                                uploadMultImageFile(imageFiles);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            dismissLoadingDialog();
                            Logger.d("onError:" + throwable.fillInStackTrace());
                        }
                    }).launch();
        }
    }

    /**
     * Uploads all compressed files in one request. The response path is a comma-separated list,
     * and its pieces are appended to the grid before the add-tile.
     */
    private void uploadMultImageFile(List<File> curImageFileList) {
        showLoadingDialog();
        Map<String, RequestBody> fileParams = new HashMap<>();
        for (File file : curImageFileList) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The key closes the name quote and appends a filename attribute, so each multipart
            // part named from it also carries the file's name. Files with the same name map to the
            // same key, and the later one replaces the earlier.
            fileParams.put("image[]\"; filename=\"" + file.getName(), requestFile);
        }
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(1));

        Api.getDefault(5).uploadMultiImage(type, fileParams).enqueue(new BaseCallBack<BaseRespose<String>>() {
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

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                ToastUitl.showLong("上传图片成功!");
                Logger.d(" image url is:" + response.path);
                imagePath = response.path;
                // 添加上传的图片

                layoutPhoto.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                imageSrcList.remove("null");
                // Splits the returned list and skips empty pieces. For example, "a,b," adds a and
                // b only.
                String[] imageList = imagePath.split(",");
                for (String imagePath : imageList) {
                    if (imagePath != null && !imagePath.equals("")) {
                        imageSrcList.add(imagePath);
                    }
                }

                // The placeholder is re-added only while the list is under nine. The batch itself
                // is not trimmed to fit.
                if (imageSrcList.size() < 9) {
                    imageSrcList.add("null");
                }
                gridViewAdapter.setImageList(imageSrcList);
            }
        });
    }


    /**
     * Handles only the photo button. The other buttons get their own listeners in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_selephoto:
                seleImage();
                break;
        }
    }

    /**
     * Despite its name, this checks any permission passed in; it is also used for CAMERA. Below
     * API 16 it reports granted.
     */
    public boolean checkReadStoragePermission(String permission) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return flag;
        }
        flag = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        return flag;
    }

    /**
     * Remaining slots passed to PhotoPicker. It is recomputed each time seleImage runs.
     */
    private int selPhotoCount;

    /**
     * The placeholder counts toward the size, so 10 minus the size gives the free slots. For
     * example, [a, b, c, "null"] has size 4, giving 6, which is 9 minus 3.
     */
    public void seleImage() {
        if (imageSrcList != null && imageSrcList.size() > 0) {
            selPhotoCount = 10 - imageSrcList.size();
        } else {
            selPhotoCount = 9;
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancle = (TextView) view.findViewById(R.id.cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        TextView choosePhoto = (TextView) view.findViewById(R.id.choosePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If storage read permission is missing, shows an explanation whose confirm button
                // requests that permission with request code 2. Otherwise it opens a picker right
                // away.
                if (!checkReadStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    SimpleDialog simpleDialog = new SimpleDialog.Builder(PublishNewsActivity.this)
                            .setCancelOnTouchOutside(false)
                            .setLeftButton("", null)
                            .setMessage("石料帮需要申请存储权限来选择照片")
                            .setRightButton("好的", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityCompat.requestPermissions(PublishNewsActivity.this, PermissionsConstant.PERMISSIONS_EXTERNAL_READ,
                                            2);
                                }
                            })
                            .create();
                    simpleDialog.setCancelable(false);
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.show();
                } else {
                    String phoneType = PhoneConstant.checkPhoneFirm();
                    // When PhoneConstant.checkPhoneFirm() returns "isMeizu", PictureSelector is
                    // used instead of PhotoPicker. That branch allows 9 selections regardless of
                    // how many slots are already used.
                    if (phoneType.equals("isMeizu")) {
                        PictureSelector.create(PublishNewsActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isUseCustomCamera(false).isWeChatStyle(true)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .maxSelectNum(9)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        // PhotoPicker is limited to the remaining slots, with the camera tile and
                        // GIFs turned off and preview turned on.
                        PhotoPicker.builder()
                                .setPhotoCount(selPhotoCount)
                                .setShowCamera(false)
                                .setShowGif(false)
                                .setPreviewEnabled(true)
                                .start(PublishNewsActivity.this, PhotoPicker.REQUEST_CODE);
                    }
                }
                bottomSheetDialog.dismiss();
            }
        });

        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the permission flow, so the explanation dialog is
                // not stacked on top of it.
                bottomSheetDialog.dismiss();
                if (!checkReadStoragePermission(Manifest.permission.CAMERA)) {
                    SimpleDialog simpleDialog = new SimpleDialog.Builder(PublishNewsActivity.this)
                            .setCancelOnTouchOutside(false)
                            .setLeftButton("", null)
                            .setMessage("石料帮需要申请相机权限和存储权限来帮助您选择内容")
                            .setRightButton("好的", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RxPermissions rxPermission = new RxPermissions(PublishNewsActivity.this);
                                    // Requests the camera permission through RxPermissions. Only
                                    // when it is granted does the camera open with request code
                                    // 101; a denial shows a toast instead.
                                    rxPermission.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                // The authority is built from the package name plus
                                                // ".fileProvider", so it has to match a FileProvider
                                                // declared under that authority.
                                                EasyPhotos.createCamera(PublishNewsActivity.this, true)
                                                        .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                                        .start(101);
                                            } else {
                                                showLongToast("请授权打开摄像头");
                                            }
                                        }
                                    });
                                }
                            })
                            .create();
                    simpleDialog.setCancelable(false);
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.show();
                } else {
                    EasyPhotos.createCamera(PublishNewsActivity.this, true)
                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                            .start(101);
                }
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_news;
    }

    /**
     * Runs on the main thread. It resubmits only when the token-change event names this class's
     * fully qualified name, so token changes meant for other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            // 重新提交发布
            publishNewsRequest();
        }
    }

    /**
     * Unregisters the subscriber that initPresenter registered. An exception thrown when it was
     * never registered is swallowed.
     */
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
