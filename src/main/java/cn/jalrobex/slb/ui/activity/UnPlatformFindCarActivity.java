/*
 * Collects a contact name, phone, loading and unloading places, a price range and a remark, checks
 * them, and posts them to the server as an unverified cargo request. The two picker buttons open
 * selection screens, and onActivityResult copies each result into the matching address field.
 * Guests get a login prompt instead of a submission. A successful post opens a result screen and
 * closes this one with RESULT_OK.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 未认证发布-找车
 */

public class UnPlatformFindCarActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the picker results apart: REQUEST_BMIX
     * fills the unloading field and REQUEST_LC fills the loading field.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_LC = 102;

    @BindView(R.id.edit_nickname)
    EditText editTextNickName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;
    @BindView(R.id.btn_select_lc)
    Button btnSelectLC;
    @BindView(R.id.txt_name_lc)
    EditText editTextStartAddress;
    @BindView(R.id.txt_address_shz)
    EditText editTextEndAddress;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.txt_price_start)
    EditText editStartPrice;
    @BindView(R.id.txt_price_end)
    EditText editEndPrice;

    private HashMap<String, String> paramMap = new HashMap<>();
    private Miner selectMiner;
    private BMixInfo bMixInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_unplatform_findcar;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "UnPlatformFindCarActivity");
        setToolBarInfo(true, "非认证货源发布", null, null);

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest check runs before validation, so a guest sees the login prompt and
                // never the form error toasts.
                if (TGJApplication.getInstance().isGuest()) {
                    SimpleDialog dialog = new SimpleDialog.Builder(UnPlatformFindCarActivity.this).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the login screen and then finishes the activities AppManager
                            // tracks, so the user leaves the current screens.
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create();
                    dialog.show();
                } else if (validateForm()) {
                    confirmOrder();
                }
            }
        });


        btnSelectLC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked Miner returns under REQUEST_LC, and its name becomes the loading
                // place.
                startActivityForResult(new Intent(UnPlatformFindCarActivity.this, SelecMinerActivity.class), REQUEST_LC);
            }
        });


        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked BMixInfo returns under REQUEST_BMIX, and its address becomes the
                // unloading place.
                startActivityForResult(new Intent(UnPlatformFindCarActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });

        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the remark at 255 characters. Pasting 300 characters deletes positions 255
                // to 300. The delete fires this watcher again, but the text is then exactly 255
                // long, so it stops there.
                int length = 255;
                int len = editable.length();
                if (len > length) {
                    editable.delete(length, len);
                    ToastUitl.showLong("已达到最大输入限制");
                }

            }
        });

    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing one toast for it.
     * It returns true only if every check passes.
     */
    private boolean validateForm() {
        if (StringUtils.isEmpty(editTextNickName.getText().toString())) {
            ToastUitl.showLong("请输入联系人!");
            return false;
        }

        String phone = editPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUitl.showLong("请输入联系电话!");
            return false;
        }

        // A phone number that is present must also pass PhoneUtil.isPhone, so a number of the
        // wrong shape is refused here.
        if (!PhoneUtil.isPhone(phone)) {
            ToastUitl.showLong("请输入正确格式的手机号!");
            return false;
        }

        if (StringUtils.isEmpty(editTextStartAddress.getText().toString())) {
            ToastUitl.showLong("请输入或选择装货位置!");
            return false;
        }

        if (StringUtils.isEmpty(editTextEndAddress.getText().toString())) {
            ToastUitl.showLong("请输入或选择卸货位置!");
            return false;
        }

        // Each price must be strictly greater than zero after parsing, so 0 or -5 is refused with
        // the matching prompt.
        Double startPrice = StringUtils.parseDouble(editStartPrice.getText().toString());
        if (startPrice <= 0) {
            ToastUitl.showLong("请输入最低费用!");
            return false;
        }

        Double endPrice = StringUtils.parseDouble(editEndPrice.getText().toString());
        if (endPrice <= 0) {
            ToastUitl.showLong("请输入最高费用!");
            return false;
        }

        // Equal prices pass, for example 50 and 50. A low of 50 with a high of 30 fails here.
        if (startPrice > endPrice) {
            ToastUitl.showLong("最低费用不能大于最高费用!");
            return false;
        }

        return true;
    }

    /**
     * Hides the keyboard, shows the loading dialog, and sends the form as a map of strings through
     * the unverifiedPdo call.
     */
    private void confirmOrder() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        showLoadingDialog();

        // A new map is built on every submit, so no values carry over from an earlier attempt.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("start_poi", editTextStartAddress.getText().toString());
        paramMap.put("end_poi", editTextEndAddress.getText().toString());
        paramMap.put("name", editTextNickName.getText().toString());
        paramMap.put("phone", editPhone.getText().toString());
        // The prices are sent as the raw text the user typed, not as the values parsed during
        // validation.
        paramMap.put("transprice_per_mine_low", editStartPrice.getText().toString());
        paramMap.put("transprice_per_mine_high", editEndPrice.getText().toString());
        paramMap.put("mark", editRemark.getText().toString());
        // These two fixed entries name the server action that the request calls.
        paramMap.put("mod", "order");
        paramMap.put("act", "unverified_pdo");

        // Every callback path dismisses the loading dialog before showing any message.
        Api.getHost().unverifiedPdo(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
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
                // A null response is treated as a failure, and the user is asked to retry.
                if (response == null) {
                    showAlertMsg("发布失败,请重试!");
                    return;
                }
                if (response.success()) {
                    Intent intent = new Intent(UnPlatformFindCarActivity.this, PayResultActivity.class);
                    intent.putExtra("title", "发布成功");
                    intent.putExtra("content", "您发布的货源需求正在审核中");

                    intent.putExtra("leftText", "查看已发布");
                    intent.putExtra("rightText", "返回主页");

                    startActivity(intent);

                    // Marks the screen that opened this one with RESULT_OK before closing.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // If the server rejects the request, its own message is shown, and the form
                    // stays open for editing.
                    showLongToast(response.message);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            // A missing "BMix" extra returns early. The later checks are skipped, but they test
            // other request codes anyway.
            BMixInfo bMixInfo = (BMixInfo) data.getSerializableExtra("BMix");
            if (bMixInfo == null) return;
            editTextEndAddress.setText(bMixInfo.getAddress());
        }


        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            Miner miner = (Miner) data.getSerializableExtra("Miner");
            if (miner == null) return;
            editTextStartAddress.setText(miner.getName());
        }

        // A RESULT_OK under REQUEST_CONFIRM (104) simply closes this screen.
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            finish();
        }

    }

    int REQUEST_CONFIRM = 104;


}
