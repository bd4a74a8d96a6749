/*
 * Collects a company's registration details (name, contact, phone, region, street address and
 * coordinates), sends them to the server, and shows the review state of an earlier submission.
 * initPresenter reads the credentials and the skip flag from the launching Intent and registers
 * for EventBus events. initView uses the cached user's company status to decide whether to fetch
 * the stored details into the form and lock it. The region and coordinates come back from the
 * location picker through onActivityResult and are kept in fields that requestSetCompany sends.
 * When a successful response carries errid 402, a flag is set so that a later token-change event
 * for this class repeats that request.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CompanyInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * description: 企业信息
 */
public class RegisterEnterpriseInformationActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the location picker's result.
     */
    private static final int REQUEST_LOCATION = 100;
    @BindView(R.id.tv_sel_location)
    TextView tvSelLocation;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;

    /**
     * Set either by the location picker or by the fetched company info, and put into the submit
     * map exactly as stored.
     */
    private String prov;//省
    private String city;//城市
    private String area;//区

    /**
     * Stay 0.0 until a location is picked or fetched; in that case the submit map receives "0.0"
     * for both.
     */
    private double longitude = 0.0;//经度
    private double latitude = 0.0;//纬度

    /**
     * The mobile and password are only forwarded by startLoginActivity; userid may be replaced by
     * the cached id in requestSetCompany.
     */
    private String mobile;
    private String password;
    private String userid;
    /**
     * When true, the skip link is shown, and back, skip and a successful submit all lead to the
     * login screen instead of finishing or opening the home page.
     */
    private boolean isSkip;
    /**
     * Each flag records that its request got errid 402, so onMessageEvent knows which request to
     * repeat.
     */
    private boolean companyChangeToken = false;//企业信息，重新登录
    private boolean companyInfoChangeToken = false;//企业信息详情，重新登录

    @Override
    public void initPresenter() {
        // The Intent keys are "mobile", "pwd", "userId" and "isSkip"; isSkip defaults to false,
        // which hides the skip link.
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("pwd");
        userid = getIntent().getStringExtra("userId");
        isSkip = getIntent().getBooleanExtra("isSkip", false);
        if (isSkip) {
            tvSkip.setVisibility(View.VISIBLE);
        } else {
            tvSkip.setVisibility(View.GONE);
        }
        // Exceptions from registering are caught so that a failed subscribe does not interrupt
        // setup; onDestroy unregisters in the same guarded way.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_information_register;
    }

    @Override
    public void initView() {
        getCompanyInfo();
    }

    /**
     * Sets up the form from the cached company_info code. "0" leaves an empty, editable form; "1"
     * and "3" fetch the data and lock the form; "2" fetches the data but keeps the form editable
     * with submit shown. Any other non-empty code only fetches. A missing user or an empty code
     * leaves the screen untouched.
     */
    private void getCompanyInfo() {
        UserInfo cacheUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (cacheUserInfo == null) {
            return;
        }
        String companyInfoStatus = cacheUserInfo.getCompany_info();
        if (TextUtils.isEmpty(companyInfoStatus)) {
            return;
        }
        // The status is cleared and turned red first, so "0" and unknown codes show no text, and
        // only "3" switches the colour to green.
        tvState.setText("");
        tvState.setTextColor(getResources().getColor(R.color.colors_e61515));
        if ("0".equals(companyInfoStatus)) {//未提交

        } else {//已提交
            // The fetch is asynchronous: the locking and status text below apply at once, and the
            // fields are filled later when the response arrives.
            requestCompanyInfo();
            if ("1".equals(companyInfoStatus)) {//审核中
                initCompanyView();
                tvState.setText("审核中");
            } else if ("3".equals(companyInfoStatus)) {//审核通过
                initCompanyView();
                tvState.setText("审核通过");
                tvState.setTextColor(getResources().getColor(R.color.green));
            } else if ("2".equals(companyInfoStatus)) {//审核失败
                btnSubmit.setVisibility(View.VISIBLE);
                tvState.setText("审核失败");
            }
        }
    }

    /**
     * 设置控件
     */
    private void initCompanyView() {
        // Disables every input, including the location row, and hides the submit button and arrow,
        // so data under review or already approved cannot be edited or resent from here.
        btnSubmit.setVisibility(View.GONE);
        imageArrow.setVisibility(View.GONE);
        etCompanyName.setEnabled(false);
        etContactName.setEnabled(false);
        etPhone.setEnabled(false);
        etAddress.setEnabled(false);
        rlLocation.setEnabled(false);
    }

    /**
     * The location row opens RegisterLocationAddressActivity for a result under REQUEST_LOCATION;
     * back only finishes this screen when isSkip is false.
     */
    @OnClick({R.id.btn_submit, R.id.tv_skip, R.id.rl_location, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (isSkip) {
                    startLoginActivity();
                } else {
                    finish();
                }
                break;
            case R.id.btn_submit:
                requestSetCompany();
                break;
            case R.id.tv_skip://跳过
                startLoginActivity();
                break;
            case R.id.rl_location://选择定位
                Intent intent = new Intent(RegisterEnterpriseInformationActivity.this, RegisterLocationAddressActivity.class);
                startActivityForResult(intent, REQUEST_LOCATION);
                break;
        }
    }

    /**
     * Opens the code-login screen with the stored mobile and password, then asks AppManager to
     * finish all the activities it tracks.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pwd", password);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is applied; a cancelled pick keeps the previous location and
        // coordinates.
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            prov = data.getStringExtra("prov");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            // The region text is the plain concatenation of the parts, e.g. prov "A", city "B",
            // area "C" shows "ABC".
            String selLocation = prov + city + area;
            tvSelLocation.setText(selLocation);
            etAddress.setText(data.getStringExtra("location"));
        }
    }

    /**
     * 企业信息，表单验证
     */
    private boolean validateForm() {
        String companyName = etCompanyName.getText().toString().trim();
        String contactName = etContactName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String selLocation = tvSelLocation.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        if (TextUtils.isEmpty(companyName)) {
            showAlertMsg("请输入料场（商混站/施工单位）名称");
            return false;
        }
        if (TextUtils.isEmpty(contactName)) {
            showAlertMsg("请输入联系人");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showAlertMsg("请输入联系人电话");
            return false;
        }
        if (TextUtils.isEmpty(selLocation)) {
            showAlertMsg("请选择定位");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            showAlertMsg("请输入街道、门牌号等");
            return false;
        }
        return true;
    }

    /**
     * Clears the guest flag before opening HomeActivity with "fromLogin" set, then finishes this
     * screen.
     */
    private void jumpToHomePage() {
        TGJApplication.getInstance().setGuest(false);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fromLogin", true);
        startActivity(intent);
        finish();
    }

    /**
     * 提交企业信息
     */
    private void requestSetCompany() {
        // Validation runs before the user id lookup, so form errors are reported first.
        if (!validateForm()) {
            return;
        }
        // Falls back to the cached user id when the Intent gave none; the id found is kept in the
        // field for later submits.
        if (TextUtils.isEmpty(userid)) {
            userid = SLBAppCache.getInstance().getUserId();
        }
        if (TextUtils.isEmpty(userid)) {
            showAlertMsg("用户id不能为空");
            return;
        }
        // Each callback path below dismisses this dialog, whether the request fails or succeeds.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("company_name", etCompanyName.getText().toString().trim());
        map.put("contact_name", etContactName.getText().toString().trim());
        map.put("phone", etPhone.getText().toString());
        map.put("prov", prov);
        map.put("city", city);
        map.put("area", area);
        map.put("address", etAddress.getText().toString().trim());
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        Call<BaseRespose> call = Api.getDefault(5).setCompany(map);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable error) {
                super.onFailure(call, error);
                dismissLoadingDialog();
                ToastUitl.showLong("请求失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose data) {
                super.onBaseResponse(call, data);
                dismissLoadingDialog();
                if (data == null) {
                    ToastUitl.showLong("请求失败,请重试!");
                    return;
                }

                // A failed result shows the server message; a successful one either waits for a
                // token change (errid 402) or leaves through login or home, depending on isSkip.
                if (!data.success()) {
                    showLongToast(data.message);
                } else {
                    // On 402 nothing else happens now; the flag lets onMessageEvent resend this
                    // same submit once a matching token-change event arrives.
                    if (data.errid == 402) {
                        companyChangeToken = true;
                        return;
                    }
                    companyChangeToken = false;
                    //跳转主页
                    if (isSkip) {
                        startLoginActivity();
                    } else {
                        jumpToHomePage();
                    }
                    showLongToast(data.message);
                }
            }
        });
    }

    /**
     * 请求企业信息
     */
    private void requestCompanyInfo() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        // The mod and act parameters select the company_info action; the user id always comes from
        // the cache, not from the Intent.
        map.put("mod", "login");
        map.put("act", "company_info");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Call<BaseRespose<CompanyInfo>> call = Api.getDefaultHost().getCompanyInfo(map);
        call.enqueue(new BaseCallBack<BaseRespose<CompanyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CompanyInfo>> call, Throwable error) {
                super.onFailure(call, error);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyInfo>> call, BaseRespose<CompanyInfo> data) {
                super.onBaseResponse(call, data);
                dismissLoadingDialog();
                if (data == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!data.success()) {
                    showLongToast(data.message);
                } else {
                    if (data.errid == 402) {
                        companyInfoChangeToken = true;
                        return;
                    }
                    companyInfoChangeToken = false;
                    CompanyInfo companyInfo = data.data;
                    // Also copies the region and coordinates into the fields, so resubmitting
                    // after a failed review sends the fetched location unless a new one is picked.
                    if (companyInfo != null) {
                        etCompanyName.setText(companyInfo.getCompany_name());
                        etContactName.setText(companyInfo.getContact_name());
                        etPhone.setText(companyInfo.getPhone());
                        String selectedLocation = companyInfo.getProv() + companyInfo.getCity() + companyInfo.getArea();
                        tvSelLocation.setText(selectedLocation);
                        prov = companyInfo.getProv();
                        city = companyInfo.getCity();
                        area = companyInfo.getArea();
                        etAddress.setText(companyInfo.getAddress());
                        longitude = companyInfo.getLongitude();
                        latitude = companyInfo.getLatitude();
                    }
                }
            }
        });
    }

    /**
     * Reacts only to EVENT_CHANGE_TOKEN events whose message contains this class's full name. It
     * repeats each request whose flag is set, so both run if both got 402.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) { // 重新登录
            if (companyChangeToken) {
                requestSetCompany();
            }
            if (companyInfoChangeToken) {
                requestCompanyInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to this destroyed activity.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
