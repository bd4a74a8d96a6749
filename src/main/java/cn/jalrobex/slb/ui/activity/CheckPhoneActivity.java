/*
 * Confirms the logged-in user's phone number by SMS code and then routes them to the home screen.
 * initPresenter reads a UserInfo from the intent, and initView depends on that field, finishing at
 * once if it is null. Tapping the code button requests an SMS and starts the TimerButton
 * countdown. The confirm button sends the entered code to the server. On success checkUserPrivate
 * asks whether the user's signature is current; if not, it opens UserSignDialogActivity with
 * request code 107, and onActivityResult decides between the home screen and finishing. The back
 * arrow opens LoginCodeActivity and calls AppManager.finishAllActivity.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.UserSign;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.security.Md5Security;
import com.jalrobex.common.weight.TimerButton;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Countdown length in milliseconds, passed to TimerButton.setLength in initView.
     */
    public static final long TIME = 120000;//120秒

    @BindView(R.id.txt_mobile)
    TextView txtMobile;

    @BindView(R.id.edit_code)
    EditText mEditCode;

    @BindView(R.id.btn_req_code)
    TimerButton btnSendCode;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Filled from userInfo in initView and used as the number for the SMS code request.
     */
    private String mobile = "";
    UserInfo userInfo;

    @Override
    public void initPresenter() {
        // Null when the "userInfo" extra is absent, which initView handles by closing the screen.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
    }


    @Override
    public void initView() {

        // Every later step reads userInfo, so the screen closes before any listener is attached or
        // any view is filled.
        if (userInfo == null) {
            ToastUitl.showLong("获取数据失败!");
            finish();
            return;
        }
        ivBack.setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        setToolBarInfo(true, "验证手机", null, null);

        // The button shows the "before" text until startTime is called, then counts down for TIME
        // with the "after" suffix.
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);

        txtMobile.setText(userInfo.getPhone());
        mobile = userInfo.getPhone();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_phone;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Leaves this flow entirely: the login code screen is started and the activities
            // tracked by AppManager are finished.
            case R.id.iv_back:
                startActivity(LoginCodeActivity.class);
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.btn_req_code:
                requestCode();
                break;
            case R.id.register:
                checkPhone();
                break;



        }

    }


    /**
     * Shows the loading dialog and sends the SMS request for mobile, with type "5", an empty third
     * argument and the user id from getIs_user. Each callback path dismisses the dialog.
     */
    private void requestCode() {


        showLoadingDialog();

        final String userid = userInfo.getIs_user();
        String currentDate = TimeUtil.getCurrentDate("yyyy-MM-dd");
        String token = Md5Security.getMD5(currentDate + mobile);
        Logger.d("request=" + mobile + " time=" + currentDate + " token=" + token);
        Call<BaseRespose<String>> call = Api.getDefault(5).reqSMSCode(mobile, "5", "", userid);
        call.enqueue(new Callback<BaseRespose<String>>() {
            @Override
            public void onResponse(Call<BaseRespose<String>> call, Response<BaseRespose<String>> response) {
                dismissLoadingDialog();
                // When a body exists, the server's message is appended to the error text;
                // otherwise the generic retry text is shown.
                if (response == null || response.body() == null || !response.body().success()) {
                    if (response.body() != null) {
                        showInfoMsg("验证码发送失败(" + response.body().message + ")");
                    } else {

                        showInfoMsg("验证码发送失败,请稍后重试!");
                    }


                } else {
                    // The countdown starts only after the server reports success, so a failed
                    // request leaves the button free to be tapped again.
                    btnSendCode.startTime();//once start button timer

                    showInfoMsg("验证码发送成功,请注意查收!");
                    String s = response.body().data;
                }

            }

            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                // Network or conversion errors get the same generic message as a response without
                // a body.
                dismissLoadingDialog();
                showInfoMsg("验证码发送失败,请稍后重试!");

            }
        });
    }

    /**
     * Only checks that the code field is non-empty; a code made only of spaces passes.
     */
    private boolean validateForm() {

        String code = mEditCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showAlertMsg("请输入验证码");
            return false;
        }


        return true;
    }

    /**
     * Sends the phone, the entered code and the account id, with mod "member" and act
     * "setRealPhone", to checkPhoneValidate. The account id here comes from getAccount, while the
     * SMS request uses getIs_user.
     */
    private void checkPhone() {

        if (!validateForm()) return;
        showLoadingDialog();

        String code = mEditCode.getText().toString();

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mod", "member");
        paramMap.put("act", "setRealPhone");
        paramMap.put("phone", userInfo.getPhone());
        paramMap.put("code", code);
        paramMap.put("userid",userInfo.getAccount());

        Call<BaseRespose<UserSign>> call = Api.getDefaultHost().checkPhoneValidate(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<UserSign>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserSign>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("电话验证失败,请重试!");

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserSign>> call, BaseRespose<UserSign> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null body is treated like a network failure.
                if (respose == null) {
                    ToastUitl.showLong("电话验证失败,请重试!");
                    return;
                }

                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                } else {

                    // Only a successful validation moves on to the signature check; a failed one
                    // shows the server message and leaves the user on this screen.
                    checkUserPrivate(userInfo.getAccount());
                }

            }
        });
    }


    /**
     * Decides between the signature dialog and the home screen. A network failure, a null body, an
     * unsuccessful response or missing data all go straight home. Only is_sign == 1 opens the
     * dialog; for example, is_sign 0 goes home. No loading dialog is shown during this call.
     */
    private void checkUserPrivate(String userid) {

        Api.getDefault(5).isSignLatest("2", userid).enqueue(new BaseCallBack<BaseRespose<PrivateSign>>() {
            @Override
            public void onFailure(Call<BaseRespose<PrivateSign>> call, Throwable t) {
                super.onFailure(call, t);

                jumpToHomePage();

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PrivateSign>> call, BaseRespose<PrivateSign> respose) {
                super.onBaseResponse(call, respose);

                if (respose == null) {
                    jumpToHomePage();
                    return;
                }

                if (respose.success() && respose.data != null) {
                    if (respose.data.is_sign == 1) {
                        //签名不是最新
                        Intent intent = new Intent(CheckPhoneActivity.this, UserSignDialogActivity.class);
                        intent.putExtra("privateSign", respose.data);
                        intent.putExtra("userId", userInfo.getAccount());
                        // Request code 107 must match the check in onActivityResult, or the
                        // dialog's result is ignored.
                        startActivityForResult(intent, 107);


                    } else {
                        //签名是最新

                        jumpToHomePage();
                    }

                } else {
                    jumpToHomePage();
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult  data=" + data);
        // Only results for 107 are handled. RESULT_OK continues to the home screen; a cancel or
        // any other code closes this screen without marking the user as non-guest.
        if (requestCode == 107) {
            if (resultCode == Activity.RESULT_OK) {

                jumpToHomePage();
            } else {

                finish();
            }
        }


    }

    private void jumpToHomePage() {
        // Marks the app as no longer in guest mode before starting HomeActivity with
        // fromLogin=true. This screen is then finished, so back does not return to it.
        TGJApplication.getInstance().setGuest(false);

        Intent i = new Intent(CheckPhoneActivity.this, HomeActivity.class);
        i.putExtra("fromLogin", true);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the TimerButton release its countdown when the screen goes away. The null check
        // covers a destroy that happens before the view was bound.
        if (btnSendCode != null) {
            btnSendCode.onDestroy();
        }
    }

}
