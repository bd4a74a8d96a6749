/*
 * Edits a company's certification data before handing it to the second step screen. If a
 * CompanyVerifyInfo extra is present, the form is prefilled from it with masked values. A business
 * licence photo is picked or taken, compressed with Luban and uploaded, and the recognised
 * business data fills the company name. Two server lookups fill the bank branch and union bank
 * number fields. Each of the three requests sets a flag when the server answers errid 402, and an
 * EventBus token-change event naming this class reruns every flagged request. The EventBus
 * registration in initPresenter is paired with the unregistration in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.Manifest;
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
import com.jalrobex.common.commonutils.StringUtils;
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

public class UpdateEnterpriseCertificationOneActivity extends BaseActivity {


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
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_union_bank)
    EditText etUnionBank;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_compay_src)
    TextView tvCompaySrc;
    @BindView(R.id.tv_get_bank_name)
    TextView tvGetBankName;
    @BindView(R.id.tv_get_union_bank)
    TextView tvGetUnionBank;


    /**
     * Path of the compressed licence image, set by lubanYasuo on success and read by
     * uploadImageFile; it is kept in a field so a token-change retry can upload the same file
     * again.
     */
    private String localPath;
    /**
     * Licence image location: the full URL from the prefill, or the server path after an upload
     * (shown through ApiConstants.getImageUrl). It drives the upload/update label and must be
     * non-empty for validateForm to pass.
     */
    private String compay_src;

    private CompanyVerifyInfo companyInfo;//企业信息

    /**
     * Each of these three flags is set when its request gets errid 402, and cleared only when a
     * later response gets past that check; onMessageEvent reruns whichever are set.
     */
    private boolean uploadImageChangeToken = false;//上传营业执照切换token
    private boolean banNameChangeToken = false;//获取开户行支行切换token
    private boolean bankCodeChangeToken = false;//请求联行号切换token

    /**
     * Business data carried to the next step; it is seeded from companyInfo in initPresenter and
     * replaced wholesale by each successful upload.
     */
    private BusinessResponse businessInfo;//识别工商信息返回数据


    /**
     * Routes the four clickable views; the next button moves on only after validateForm passes.
     */
    @OnClick({R.id.image_compay_src, R.id.tv_get_bank_name, R.id.tv_get_union_bank, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_compay_src:
                seleImage();
                break;
            case R.id.tv_get_bank_name:
                getBanNames();
                break;
            case R.id.tv_get_union_bank:
                //查询联行号
                requestBankCode();
                break;
            case R.id.btn_next:
                if (!validateForm())
                    return;
                getCompanyVerify();

                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification_one_update;
    }

    @Override
    public void initPresenter() {

        // Registration is wrapped so that an exception from EventBus does not stop the prefill
        // below; onDestroy unregisters the same way.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // Without this extra the form stays empty, and getCompanyVerify later creates a fresh
        // CompanyVerifyInfo.
        companyInfo = (CompanyVerifyInfo) getIntent().getSerializableExtra("companyInfo");
        if (companyInfo != null) {
            compay_src = companyInfo.getCompay_src_ful();
            if (!TextUtils.isEmpty(compay_src)) {
                Glide.with(this).load(compay_src).into(imageCompaySrc);
            }
            initCompaySrc();
            etCompanyName.setText(companyInfo.getCompanyName());
            // Sensitive fields are shown through StringUtils.maskString, each with its own count
            // arguments, so the displayed text need not equal the stored value.
            etUniCredit.setText(StringUtils.maskString(companyInfo.getUniCredit(), 3, 4));
            etAccountNo.setText(StringUtils.maskString(companyInfo.getAccountNo(), 3, 3));
            etParentBankName.setText(StringUtils.maskString(companyInfo.getParentBankName(), 2, 2));
            etBankName.setText(StringUtils.maskString(companyInfo.getBankName(), 2, 2));
            etUnionBank.setText(StringUtils.maskString(companyInfo.getUnionBank(), 0, 2));

            // Copying the stored business fields here lets getCompanyVerify write the same values
            // back when no new licence is uploaded.
            if (businessInfo == null)
                businessInfo = new BusinessResponse();

            businessInfo.setAddress(companyInfo.getAddress());
            businessInfo.setPerson(companyInfo.getLegalName());
            businessInfo.setBusiness(companyInfo.getBusiness());
            businessInfo.setCapital(companyInfo.getCapital());
            businessInfo.setEstablish_date(companyInfo.getEstablish_date());
            businessInfo.setType(companyInfo.getBus_type());
            businessInfo.setValid_period(companyInfo.getValid_period());
        }


    }


    @Override
    public void initView() {
        setToolBarInfo(true, "企业认证", null, null);
    }


    /**
     * Label reflects whether an image location exists; it is called after the prefill and after
     * each successful upload.
     */
    private void initCompaySrc() {
        if (TextUtils.isEmpty(compay_src)) {
            tvCompaySrc.setText("上传营业执照");
        } else {
            tvCompaySrc.setText("更新营业执照");
        }
    }


    /**
     * 表单校验
     */
    private boolean validateForm() {
        // Each field is checked in a fixed order, licence image first. The first empty one shows
        // its toast and fails the check, so only one message appears per tap.
        String company_name = etCompanyName.getText().toString().trim();

        String uni_credit = etUniCredit.getText().toString().trim();
        String account_no = etAccountNo.getText().toString().trim();
        String parent_bank_name = etParentBankName.getText().toString().trim();
        String bank_name = etBankName.getText().toString().trim();
        String union_bank = etUnionBank.getText().toString().trim();

        if (TextUtils.isEmpty(compay_src)) {
            showLongToast("请上传企业营业执照");
            return false;
        }
        if (TextUtils.isEmpty(company_name)) {
            showLongToast("请输入企业名称");
            return false;
        }
        if (TextUtils.isEmpty(uni_credit)) {
            showLongToast("请输入纳税识别号");
            return false;
        }
        if (TextUtils.isEmpty(account_no)) {
            showLongToast("请输入企业对公账号");
            return false;
        }


        if (TextUtils.isEmpty(parent_bank_name)) {
            showLongToast("请输入开户行名称");
            return false;
        }

        if (TextUtils.isEmpty(bank_name)) {
            showLongToast("请输入开户行支行名称");
            return false;
        }

        if (TextUtils.isEmpty(union_bank)) {
            showLongToast("请输入支付系统行号");
            return false;
        }

        return true;
    }


    /**
     * 更新企业信息,进入下一步
     */
    private void getCompanyVerify() {
        // Builds the payload for the second step. Only the company name and image location are
        // read from the form here; the business fields come from businessInfo, and the other
        // companyInfo values stay as loaded.
        if (companyInfo == null)
            companyInfo = new CompanyVerifyInfo();


        companyInfo.setCompanyName(etCompanyName.getText().toString().trim());
        companyInfo.setCompay_src(compay_src);

        // businessInfo is null after an upload whose response had no business data; in that case
        // companyInfo keeps its earlier business values.
        if (businessInfo != null) {
            companyInfo.setCompanyAddress(businessInfo.getAddress());
            companyInfo.setPerson(businessInfo.getPerson());
            companyInfo.setBusiness(businessInfo.getBusiness());
            companyInfo.setCapital(businessInfo.getCapital());
            companyInfo.setEstablish_date(businessInfo.getEstablish_date());
            companyInfo.setBus_type(businessInfo.getType());
            companyInfo.setValid_period(businessInfo.getValid_period());
        }


        Intent intent = new Intent(this, UpdateEnterpriseCertificationTwoActivity.class);
        intent.putExtra("companyInfo", companyInfo);

        startActivity(intent);
    }


    /**
     * 显示开户行支行列表弹窗
     *
     * @param bankNameBeanList
     */
    private void showBankNamePopWindow(final List<BankNameBean> bankNameBeanList) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_recyclerview_change_detail, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        BankNameAdapter adapter = new BankNameAdapter(mContext, bankNameBeanList);

        //给RecyclerView添加布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //给RecyclerView添加适配器
        recyclerView.setAdapter(adapter);

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The computed position is right-aligned to the screen, then nudged 20 px left so the
        // popup does not touch the screen edge.
        final int[] pos = calculatePopWindowPos(tvGetBankName, view);
        pos[0] = pos[0] - 20;

        popupWindow.showAtLocation(tvGetBankName, Gravity.TOP | Gravity.START, pos[0], pos[1]);

        //设置点击任意外部取消显示
        popupWindow.setOutsideTouchable(true);
        // Outside touches dismiss the popup; a transparent background drawable is set alongside
        // that flag.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   //设置背景透明色

        // Dimming is undone only by the dismiss listener, so every exit path must go through
        // dismiss.
        backgroundAlpha(0.5f); //设置屏幕透明度
        //弹出菜单取消监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f); //恢复屏幕亮度
            }
        });

        // Picking a row fills both the branch name and its union bank number; this listener does
        // not dismiss the popup.
        adapter.setOnClickListener(new BankNameAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                etBankName.setText(bankNameBeanList.get(position).getOpen_bank_name());
                etUnionBank.setText(bankNameBeanList.get(position).getPay_hang_number());
            }
        });


    }

    // 传入anchorView以及页面布局，判断当前pop位置方法
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // 计算contentView的高宽
        contentView.measure(0, 0);
        final int contentViewHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < contentViewHeight;
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = anchorLoc[1] - contentViewHeight;
        } else {
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


    /**
     * 窗口透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window (0.5 dims, 1 restores). This relies on
        // mContext being a BaseActivity.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }




    /*
    选择图片
     */
    public void seleImage() {
        // Bottom sheet with cancel, gallery and camera actions. Each action starts a picker under
        // a different request code (PictureConfig.CHOOSE_REQUEST, PhotoPicker.REQUEST_CODE, 101),
        // and onActivityResult routes on those codes.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setTitle("请选择");
        dialog.outDuration(300);
        View versionCodeGetInLayout = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        versionCodeGetInLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        versionCodeGetInLayout.findViewById(R.id.choosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The gallery library is chosen by the value PhoneConstant.checkPhoneFirm returns;
                // both paths allow one image and hide the camera.
                if (PhoneConstant.checkPhoneFirm().equals("isMeizu")) {
                    PictureSelector.create(UpdateEnterpriseCertificationOneActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isUseCustomCamera(false)
                            .isWeChatStyle(true)
                            .selectionMode(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setShowGif(false).setPreviewEnabled(true).start(UpdateEnterpriseCertificationOneActivity.this, PhotoPicker.REQUEST_CODE);
                }

                dialog.dismiss();

            }
        });
        versionCodeGetInLayout.findViewById(R.id.takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                RxPermissions rxPermissions = new RxPermissions(UpdateEnterpriseCertificationOneActivity.this);
                // The camera opens only after the CAMERA permission is granted; a denial shows a
                // toast and nothing else.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    EasyPhotos.createCamera(UpdateEnterpriseCertificationOneActivity.this, true)
                                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                                            .start(101);

                                } else {
                                    showLongToast("请授权打开摄像头");
                                }
                            }
                        });

            }
        });

        dialog.setContentView(versionCodeGetInLayout);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissLoadingDialog();
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            final ArrayList<String> photos =
                    data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            //压缩,识别营业执照
            lubanYasuo(photos.get(0).toString());
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

            // Camera results with no photo, a null entry or a missing file are dropped without a
            // message.
            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }
            final Photo photo = resultPhotos.get(0);
            if (photo == null) {
                return;
            }
            Logger.d("Json=" + JsonUtils.toJson(photo));

            String path = photo.path;

            final File file = new File(path);
            if (!file.exists()) {
                return;
            }
            //压缩,识别营业执照
            lubanYasuo(path);

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null || result.size() == 0)
                return;
            String path = result.get(0).getRealPath();
            //压缩,识别营业执照
            lubanYasuo(path);
        }
    }

    /*压缩*/
    private void lubanYasuo(String path) {
        //压缩
        Luban.with(this).
                load(new File(path)).
                setCompressListener(new OnCompressListener() {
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
                }).
                launch();
    }


    /**
     * 上传图片
     */

    private void uploadImageFile() {
        // Sends localPath as multipart part "image[]" with form field type "6". On success the
        // returned path becomes compay_src, the image and label refresh, and the recognised
        // business data replaces businessInfo.
        if (TextUtils.isEmpty(localPath))
            return;

        showLoadingDialog();
        File file = new File(localPath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image[]", file.getName(), imageBody);

        MultipartBody.Part type = MultipartBody.Part.createFormData("type", String.valueOf(6));
        // Response checks run in order: null, then not success (show the server message), then
        // errid 402 (set the retry flag and stop). Only after all three does the result get
        // applied.
        Api.getDefault(5).uploadImageBusiness(type, filePart).enqueue(new BaseCallBack<BaseResposeBusiness<String>>() {
            @Override
            public void onFailure(Call<BaseResposeBusiness<String>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("上传图片失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseResposeBusiness<String>> call, BaseResposeBusiness<String> response) {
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

                // 402 leaves the loading dialog closed and shows nothing; the retry comes from
                // onMessageEvent after the token change.
                if (response.errid == 402) {
                    uploadImageChangeToken = true;
                    return;
                }

                uploadImageChangeToken = false;
                ToastUitl.showLong("上传图片成功!");
                Logger.d(" image url is:" + response.path);
                String img_url = response.path;
                compay_src = img_url;
                Glide.with(UpdateEnterpriseCertificationOneActivity.this).load(ApiConstants.getImageUrl(compay_src)).into(imageCompaySrc);
                initCompaySrc();

                // Replaced even when null, so an upload without recognition drops the earlier
                // business data from the next step's payload.
                businessInfo = response.business;
                //识别成功自动输入公司信息
                if (businessInfo != null) {

                    // Only the company name is filled from recognition; the other recognised
                    // fields travel through businessInfo.
                    etCompanyName.setText(businessInfo.getName());
                }

            }
        });
    }


    /**
     * 获取开户支行名称
     */
    private void getBanNames() {
        // Queries branches matching the typed branch name. A non-empty list opens the popup, while
        // an empty or null list shows the server message. Unlike requestBankCode, no loading
        // dialog is shown and a network failure shows nothing here.
        String bankName = etBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            showLongToast("请输入开户行支行名称");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("bankName", bankName);

        Api.getDefault(5).getBanNames(map).enqueue(new BaseCallBack<BaseRespose<List<BankNameBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BankNameBean>>> call, Throwable e) {
                super.onFailure(call, e);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankNameBean>>> call, BaseRespose<List<BankNameBean>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);

                    return;
                }
                if (response.errid == 402) {
                    banNameChangeToken = true;
                    return;
                }
                banNameChangeToken = false;

                List<BankNameBean> bankNameBeanList = response.data;
                if (bankNameBeanList != null && bankNameBeanList.size() > 0)
                    showBankNamePopWindow(bankNameBeanList);
                else {
                    showLongToast(response.message);
                }

            }
        });
    }


    /**
     * Looks up the union bank number for the typed branch name and writes it into etUnionBank. It
     * uses the same null / not-success / 402 order as the other requests, and a null data body
     * changes nothing.
     */
    private void requestBankCode() {

        String bankName = etBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            showLongToast("请输入开户行支行名称");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("bankName", bankName);

        Api.getDefault(5).getBankCode(map).enqueue(new BaseCallBack<BaseRespose<BankCodeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BankCodeInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BankCodeInfo>> call, BaseRespose<BankCodeInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    showLongToast(response.message);

                    return;
                }
                if (response.errid == 402) {
                    bankCodeChangeToken = true;
                    return;
                }
                bankCodeChangeToken = false;

                BankCodeInfo bankCodeInfo = response.data;
                if (bankCodeInfo != null) {
                    etUnionBank.setText(bankCodeInfo.getUnionBank());
                }
            }
        });

    }


    /**
     * Runs on the main thread. It reacts only to token-change events whose message contains this
     * class's full name, and then reruns each request whose flag is set, so several can fire from
     * one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            //切换token回调
            if (uploadImageChangeToken)
                uploadImageFile();
            if (banNameChangeToken)
                getBanNames();
            if (bankCodeChangeToken)
                requestBankCode();

        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops token-change events from reaching a destroyed activity and its
        // views.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


}
