/*
 * Runs the first step of enterprise verification: it collects a business-licence image, company
 * details and bank details, then submits them and opens the second step. On open it loads the
 * user's latest saved verification record and fills the form from it. A licence image picked from
 * the gallery or taken with the camera is compressed with Luban and uploaded; the returned path
 * and business details fill the form and are kept for the submit. Every network call that gets an
 * errid of 402 raises its own flag, and an EventBus message naming this class runs each flagged
 * call again. EventBus is registered in initPresenter and unregistered in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BankCodeInfo;
import cn.jalrobex.slb.bean.BankNameBean;
import cn.jalrobex.slb.bean.BusinessResponse;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.bean.base.BaseResposeBusiness;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.BankNameAdapter;
import cn.jalrobex.slb.ui.weight.GlideEngine;
import cn.jalrobex.slb.utils.PhoneConstant;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.rey.material.app.BottomSheetDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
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

public class EnterpriseCertificationOneActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.tv_get_bank_name)
    TextView tvGetBankName;
    @BindView(R.id.et_union_bank)
    EditText etUnionBank;
    @BindView(R.id.image_compay_src)
    ImageView imageCompaySrc;

    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_uni_credit)
    EditText etUniCredit;
    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.et_parent_bank_name)
    EditText etParentBankName;
    @BindView(R.id.tv_get_union_bank)
    TextView tvGetUnionBank;

    /**
     * Server path of the licence image. It is set either by a successful upload or by the record
     * loaded on open. validateForm rejects an empty value, and the submit sends it under the key
     * "compay_src".
     */
    private String compay_src;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_one;
    }

    @Override
    public void initPresenter() {
        try {
            // Registration lets onMessageEvent receive the retry messages. Any exception thrown
            // while registering is caught here and not rethrown.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);
        // Starts prefilling the form from the latest saved record as soon as the screen is built.
        getCompanyVerifyInfo();
    }

    @OnClick({R.id.btn_next, R.id.tv_get_union_bank, R.id.tv_get_bank_name, R.id.image_compay_src})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // validateForm has already shown a toast for the first missing item, so this
                // branch only returns.
                if (!validateForm()) return;
                requestCompanyVerify();
                break;
            case R.id.image_compay_src:  //营业执照
                seleImage();
                break;
            case R.id.tv_get_bank_name:  //开户行银行名称
                getBanNames();
                break;
            case R.id.tv_get_union_bank:  //支付系统银行号
                requestBankCode();
                break;
        }
    }

    /**
     * Shows the branch search results as a list in a popup next to tvGetBankName. Picking a row
     * writes that row's branch name into etBankName and its pay_hang_number into etUnionBank. The
     * popup stays open after a pick and closes on an outside touch.
     */
    private void showBankNamePopWindow(List<BankNameBean> bankNameBeanList) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.dialog_recyclerview_change_detail, null, false);
        //参数为1.弹出View 2.宽度 3.高度
        final PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        BankNameAdapter bankNameAdapter = new BankNameAdapter(mContext, bankNameBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(bankNameAdapter);
        mPopWindow.setContentView(popupView);
        //宽度
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //高度
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //位置
        int[] pops = calculatePopWindowPos(tvGetBankName, popupView);
        // Shifts the popup 20 pixels left of the computed x, which is the screen width minus the
        // popup width.
        pops[0] = pops[0] - 20;

        // START|TOP makes the x and y offsets count from the screen's top-left corner. This
        // matches the coordinates that getLocationOnScreen gave to calculatePopWindowPos.
        mPopWindow.showAtLocation(tvGetBankName, Gravity.START | Gravity.TOP, pops[0], pops[1]);
        //点击外部关闭。
        mPopWindow.setOutsideTouchable(true);
        //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置效果，这里是透明度变化效果
        backgroundAlpha(0.5f);
        //在关闭窗口的时候恢复透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        bankNameAdapter.setOnClickListener(new BankNameAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // position indexes the same list that was given to the adapter, so both fields
                // come from one bean.
                etBankName.setText(bankNameBeanList.get(position).getOpen_bank_name());
                etUnionBank.setText(bankNameBeanList.get(position).getPay_hang_number());
            }
        });
    }

    /**
     * 计算popWindow显示的位置
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Returns {x, y} for the popup. x is always screen width minus popup width, which puts the
        // popup against the right edge of the screen. y depends on the space below the anchor.
        // Example: screen height 1920, anchor top 1700 and anchor height 100 leave 120 pixels
        // below. A popup 400 pixels high then opens upward, with y = 1700 - 400 = 1300. If enough
        // room is left, y is the anchor's bottom edge.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // The popup view has not been laid out yet. measure(0,0) passes UNSPECIFIED specs, so
        // getMeasuredWidth and getMeasuredHeight then give the size the content wants.
        contentView.measure(0,0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        // Opens upward when the pixels between the anchor's bottom and the screen's bottom are
        // fewer than the popup's measured height.
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth ;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth ;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Casts mContext to BaseActivity, so mContext must be an activity here. Changing alpha in
        // the window attributes fades the whole window, not a single view.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    /*********************************************图片选择相关*******************************************************/

    public void seleImage() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setTitle("请选择");
        bottomSheetDialog.outDuration(300);
        View outerView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView cancel = outerView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        TextView choosePhoto = outerView.findViewById(R.id.choosePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPhoneFirm must return exactly "isMeizu" for PictureSelector to be used; any
                // other value, including another brand, goes to PhotoPicker.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    //魅族去掉多选
                    /**
                     * 单选模式
                     */
                    PictureSelector.create(EnterpriseCertificationOneActivity.this)
                            .openGallery(PictureMimeType.ofImage())    //全部.PictureMimeType.ofAll() 、图片.ofImage() 、视频.ofVideo() 、音频.ofAudio()
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)
                            .selectionMode(PictureConfig.SINGLE)                    // 单选 or 多选PictureConfig.SINGLE
                            .forResult(PictureConfig.CHOOSE_REQUEST);               //结果回调onActivityResult code
                } else {
                    /**
                     * 相册选择，单张
                     */
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(EnterpriseCertificationOneActivity.this, PhotoPicker.REQUEST_CODE);
                }
                // The sheet is closed after starting either picker, so it is gone when the result
                // comes back.
                bottomSheetDialog.dismiss();
            }
        });
        TextView takePhoto = outerView.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the permission prompt, so the system dialog does not
                // appear over it.
                bottomSheetDialog.dismiss();
                RxPermissions rxPermissions = new RxPermissions(EnterpriseCertificationOneActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA) // ask single or multiple permission once
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) { // Always true pre-M
                                    // Opens the EasyPhotos camera with request code 101. The taken
                                    // photo comes back in onActivityResult under the extra key
                                    // "keyOfEasyPhotosResult".
                                    EasyPhotos.createCamera(EnterpriseCertificationOneActivity.this, true)
                                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                            .start(101);
                                } else {
                                    showLongToast("请授权打开摄像头");
                                }
                            }
                        });
            }
        });
        bottomSheetDialog.setContentView(outerView);
        bottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog is closed for every result, including a cancelled pick.
        dismissLoadingDialog();
        // Each branch runs only on RESULT_OK and uses only the first selected item. Every branch
        // hands a file path to lubanYasuo, which compresses the image and then uploads it.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            //相册选择回调
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // The PhotoPicker branch reads photos.get(0) with no null or size check; it relies on
            // setPhotoCount(1) having returned one path.
            String fileName = photos.get(0).toString();
            //图片质量压缩
            lubanYasuo(fileName);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // The camera branch checks the list, the first Photo and the file on disk, and returns
            // quietly if any of them is missing.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() == 0)
                return;
            Photo photo = resultPhotos.get(0);
            if (photo == null)
                return;
            Logger.d("Json=" + JsonUtils.toJson(photo));
            String fileName = photo.path;
            File file = new File(fileName);
            if (!file.exists()) return;
            //相机，图片质量压缩
            lubanYasuo(fileName);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            //图片选择回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty or null selection from PictureSelector leaves the form unchanged.
            if (selectList == null || selectList.size() == 0) return;
            //Luban图片压缩
            lubanYasuo(selectList.get(0).getRealPath());
        }
    }

    /**
     * Path of the last compressed image. uploadImageFile reads it, so a retry from onMessageEvent
     * uploads the same file again without compressing it anew.
     */
    private String localPath;

    /**
     * Compresses the chosen image before upload. On success it stores the compressed path and
     * uploads it at once. On error it closes the loading dialog and shows a toast.
     */
    private void lubanYasuo(String filePath) {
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
                        // localPath is set before the upload starts, so a later retry can find the
                        // file.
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
     * Uploads the compressed file at localPath as a multipart request. The request has an
     * "image[]" file part and a "type" part with the value "6". A successful response gives the
     * image path, which becomes compay_src and is shown in imageCompaySrc. It also gives business
     * details, which fill the company name and credit-code fields and set legalName. An empty
     * localPath returns before the loading dialog is shown.
     */
    private void uploadImageFile() {
        if (TextUtils.isEmpty(localPath)) return;
        showLoadingDialog();
        final File file = new File(localPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("type", String.valueOf(6));
        Api.getDefault(5).uploadImageBusiness(part, body)
                .enqueue(new BaseCallBack<BaseResposeBusiness<String>>() {
                    @Override
                    public void onFailure(Call<BaseResposeBusiness<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("上传图片失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseResposeBusiness<String>> call, BaseResposeBusiness<String> baseResposeBusiness) {
                        super.onBaseResponse(call, baseResposeBusiness);
                        dismissLoadingDialog();
                        if (baseResposeBusiness == null) {
                            ToastUitl.showLong("上传图片失败,请重试!");
                            return;
                        }
                        // Checks run in a fixed order: null response, then success() false, then
                        // errid 402. So a 402 raises the retry flag only when success() is true.
                        if (!baseResposeBusiness.success()) {
                            ToastUitl.showLong(baseResposeBusiness.message);
                            return;
                        }
                        if (baseResposeBusiness.errid == 402) {
                            uploadImageChangeToken = true;
                            return;
                        }
                        // The flag is cleared only on a normal success. A failure or an
                        // unsuccessful response leaves it as it was.
                        uploadImageChangeToken = false;
                        ToastUitl.showLong("上传图片成功!");
                        Logger.d(" image url is:" + baseResposeBusiness.path);
                        String imageUrl = baseResposeBusiness.path;
                        compay_src = imageUrl;
                        Glide.with(EnterpriseCertificationOneActivity.this)
                                .load(ApiConstants.getImageUrl(compay_src))
                                .into(imageCompaySrc);
                        // businessInfo is replaced by the response's business object even when
                        // that is null. In that case the submit sends none of the seven extra
                        // company fields, including any values prefilled on open.
                        businessInfo = baseResposeBusiness.business;
                        if (businessInfo != null) {
                            etCompanyName.setText(businessInfo.getName());
                            etUniCredit.setText(businessInfo.getReg_num());
                            // legalName from the licence is kept only until a submit response with
                            // data replaces it.
                            legalName = businessInfo.getPerson();
                        }

                    }
                });
    }

    /*********************************************获取银行名称*******************************************************/
    private void getBanNames() {
        // The branch name typed in etBankName is the search key. An empty field stops the call
        // with a toast. No loading dialog is shown for this search.
        String bankName = etBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            showLongToast("请输入开户行支行名称");
            return;
        }
        HashMap<String, String> unParams = new HashMap<>();
        unParams.put("bankName", bankName);
        Api.getDefault(5).getBanNames(unParams)
                .enqueue(new BaseCallBack<BaseRespose<List<BankNameBean>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<BankNameBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<BankNameBean>>> call, BaseRespose<List<BankNameBean>> listBaseRespose) {
                        super.onBaseResponse(call, listBaseRespose);
                        if (listBaseRespose == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }
                        if (!listBaseRespose.success()) {
                            showLongToast(listBaseRespose.message);
                            return;
                        }
                        if (listBaseRespose.errid == 402) {
                            banNameChangeToken = true;
                            return;
                        }
                        banNameChangeToken = false;
                        List<BankNameBean> bankNameBeanList = listBaseRespose.data;
                        // A successful but empty result shows the server's message instead of an
                        // empty popup.
                        if (bankNameBeanList == null || bankNameBeanList.size() <= 0) {
                            showLongToast(listBaseRespose.message);
                            return;
                        }
                        showBankNamePopWindow(bankNameBeanList);
                    }
                });
    }

    /*********************************************获取银行号*******************************************************/
    private void requestBankCode() {
        // Uses the same branch name as the search. A successful result with data writes only
        // etUnionBank; a result without data leaves the field unchanged.
        String bankName = etBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            showLongToast("请输入开户行支行名称");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> unParams = new HashMap<>();
        unParams.put("bankName", bankName);
        Api.getDefault(5).getBankCode(unParams)
                .enqueue(new BaseCallBack<BaseRespose<BankCodeInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<BankCodeInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<BankCodeInfo>> call, BaseRespose<BankCodeInfo> baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        if (baseRespose == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }
                        if (!baseRespose.success()) {
                            showLongToast(baseRespose.message);
                            return;
                        }
                        if (baseRespose.errid == 402) {
                            bankCodeChangeToken = true;
                            return;
                        }
                        bankCodeChangeToken = false;
                        BankCodeInfo bankCodeInfo = baseRespose.data;
                        if (bankCodeInfo != null)
                            etUnionBank.setText(bankCodeInfo.getUnionBank());
                    }
                });
    }

    /**
     * Checks the image path first, then six text fields in order: company name, credit code,
     * account, bank, branch, union bank. It shows the toast for the first empty item and stops
     * there, so the user sees one message at a time.
     */
    private boolean validateForm() {
        String companyName = etCompanyName.getText().toString().trim();
        String uniCredit = etUniCredit.getText().toString().trim();
        String accountNo = etAccountNo.getText().toString().trim();
        String parentBankName = etParentBankName.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        String unionBank = etUnionBank.getText().toString().trim();
        if (TextUtils.isEmpty(compay_src)) {
            showLongToast("请上传企业营业执照");
            return false;
        } else if (TextUtils.isEmpty(companyName)) {
            showLongToast("请输入企业名称");
            return false;
        } else if (TextUtils.isEmpty(uniCredit)) {
            showLongToast("请输入纳税识别号");
            return false;
        } else if (TextUtils.isEmpty(accountNo)) {
            showLongToast("请输入企业对公账号");
            return false;
        } else if (TextUtils.isEmpty(parentBankName)) {
            showLongToast("请输入开户行名称");
            return false;
        } else if (TextUtils.isEmpty(bankName)) {
            showLongToast("请输入开户行支行名称");
            return false;
        } else if (TextUtils.isEmpty(unionBank)) {
            showLongToast("请输入支付系统行号");
            return false;
        }
        return true;
    }

    /**
     * Each flag is raised when its call gets an errid of 402 and is cleared when the same call
     * later succeeds normally. onMessageEvent runs every call whose flag is still raised.
     */
    private boolean uploadImageChangeToken = false;
    private boolean banNameChangeToken = false;
    private boolean bankCodeChangeToken = false;
    private boolean companyVerifyChangeToken = false;
    private boolean verifyInfoChangeToken = false;

    /**
     * Sends the form with the user id and compay_src. The seven company fields go along only when
     * businessInfo exists, whether it came from an upload or from the prefill. When run from
     * onMessageEvent this skips validateForm and sends the fields as they are.
     */
    private void requestCompanyVerify() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> unParams = new HashMap<>();
        unParams.put("userid", userId);
        unParams.put("companyName", etCompanyName.getText().toString().trim());
        unParams.put("uniCredit", etUniCredit.getText().toString().trim());
        unParams.put("accountNo", etAccountNo.getText().toString().trim());
        unParams.put("parentBankName", etParentBankName.getText().toString().trim());
        unParams.put("bankName", etBankName.getText().toString().trim());
        unParams.put("unionBank", etUnionBank.getText().toString().trim());
        unParams.put("compay_src", compay_src);
        // The legal name sent here comes from businessInfo, not from the legalName field.
        if (businessInfo != null) {
            unParams.put("companyAddress", businessInfo.getAddress());
            unParams.put("legalName", businessInfo.getPerson());
            unParams.put("business", businessInfo.getBusiness());
            unParams.put("capital", businessInfo.getCapital());
            unParams.put("establish_date", businessInfo.getEstablish_date());
            unParams.put("bus_type", businessInfo.getType());
            unParams.put("valid_period", businessInfo.getValid_period());
        }
        Api.getDefault(5).companyVerify(unParams)
                .enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        if (baseRespose == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }
                        if (!baseRespose.success()) {
                            showLongToast(baseRespose.message);
                            return;
                        }
                        if (baseRespose.errid == 402) {
                            companyVerifyChangeToken = true;
                            return;
                        }
                        companyVerifyChangeToken = false;
                        CompanyVerifyInfo companyVerifyInfo = baseRespose.data;
                        if (companyVerifyInfo != null) {
                            // A response with data replaces the legalName taken from the licence;
                            // without data the earlier value is passed on.
                            legalName = companyVerifyInfo.getLegalName();
                        }
                        Intent intent = new Intent(EnterpriseCertificationOneActivity.this, EnterpriseCertificationTwoActivity.class);
                        intent.putExtra("legalName", legalName);
                        // companyInfo is the record loaded on open, not this submit's response. It
                        // is null when no record was loaded.
                        intent.putExtra("companyInfo", companyInfo);
                        startActivity(intent);
                    }
                });
    }

    /**
     * legalName and companyInfo are passed to the second step. businessInfo holds the extra
     * company fields that are sent on submit.
     */
    private String legalName;
    private CompanyVerifyInfo companyInfo;
    private BusinessResponse businessInfo;

    /**
     * Fills the form from the user's latest saved record. The record's company fields are copied
     * into businessInfo so that a submit without a new upload still sends them. Unlike the other
     * calls, an unsuccessful response returns here without a toast.
     */
    private void getCompanyVerifyInfo() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLongToast("用户id不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> unParams = new HashMap<>();
        unParams.put("userid", userId);
        Api.getDefault(5).getCompanyVerifyInfoLastest(unParams)
                .enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        if (baseRespose == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }
                        if (!baseRespose.success()) return;
                        if (baseRespose.errid == 402) {
                            verifyInfoChangeToken = true;
                            return;
                        }
                        verifyInfoChangeToken = false;
                        companyInfo = baseRespose.data;
                        if (companyInfo != null) {
                            compay_src = companyInfo.getCompay_src();
                            // The image is loaded only when the record has a path, but compay_src
                            // is assigned even when the path is empty, so validateForm still asks
                            // for an upload.
                            if (!TextUtils.isEmpty(compay_src))
                                Glide.with(EnterpriseCertificationOneActivity.this)
                                        .load(ApiConstants.getImageUrl(compay_src))
                                        .into(imageCompaySrc);
                            etCompanyName.setText(companyInfo.getCompanyName());
                            etUniCredit.setText(companyInfo.getUniCredit());
                            etAccountNo.setText(companyInfo.getAccountNo());
                            etParentBankName.setText(companyInfo.getParentBankName());
                            etBankName.setText(companyInfo.getBankName());
                            etUnionBank.setText(companyInfo.getUnionBank());
                            // businessInfo is created if needed and then overwritten from the
                            // record. A later successful upload replaces it.
                            if (businessInfo == null) {
                                businessInfo = new BusinessResponse();
                            }
                            businessInfo.setAddress(companyInfo.getCompanyAddress());
                            businessInfo.setPerson(companyInfo.getLegalName());
                            businessInfo.setBusiness(companyInfo.getBusiness());
                            businessInfo.setCapital(companyInfo.getCapital());
                            businessInfo.setEstablish_date(companyInfo.getEstablish_date());
                            businessInfo.setType(companyInfo.getBus_type());
                            businessInfo.setValid_period(companyInfo.getValid_period());
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because the flagged calls show dialogs and change views. Only an
     * EVENT_CHANGE_TOKEN message whose text contains this class's full name is handled. Flagged
     * calls then run in a fixed order: upload, bank search, bank code, submit, then prefill.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            //表示重新登陆消息
            if (messageEvent.message.contains(getClass().getName())) {
                //执行重新请求方法
                if (uploadImageChangeToken) {
                    uploadImageFile();
                }
                if (banNameChangeToken) {
                    getBanNames();
                }
                if (bankCodeChangeToken) {
                    requestBankCode();
                }
                if (companyVerifyChangeToken) {
                    requestCompanyVerify();
                }
                if (verifyInfoChangeToken) {
                    getCompanyVerifyInfo();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in initPresenter, so events are no longer delivered once
            // the activity is destroyed; any exception is caught and not rethrown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
