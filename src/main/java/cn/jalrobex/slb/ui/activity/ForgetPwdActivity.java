/*
 * Runs a reset-password screen: the user enters a phone number, requests an SMS code, types a new
 * password twice and submits. initView fills the phone from the launching intent, sets up the
 * countdown button and wires the field listeners through initWatcher. onClick routes the code
 * button to requestCode and the submit id to registerUser. Each of these validates input, shows a
 * loading dialog and enqueues an asynchronous Retrofit call whose callback hides the dialog and
 * reports the outcome. On success, registerUser hands the phone and plain password back to the
 * caller as the activity result and finishes.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.request.SMSCodeRequest;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.EncryptionUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.security.Md5Security;
import com.jalrobex.common.weight.TimerButton;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields are package-private so the generated ForgetPwdActivity_ViewBinding can assign them;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.username)
    EditText mUsername;

    @BindView(R.id.edit_code)
    EditText mEditCode;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.edit_repassword)
    EditText mEditRepassword;

    @BindView(R.id.register)
    Button mRegister;

    @BindView(R.id.login)
    Button mLogin;

    @BindView(R.id.bt_username_clear)
    Button mBtUsernameClear;

    @BindView(R.id.bt_pwd_clear)
    Button mBtPwdClear;

    @BindView(R.id.bt_pwd_eye)
    Button mBtPwdEye;

    @BindView(R.id.bt_repwd_clear)
    Button mBtRepwdClear;

    @BindView(R.id.bt_repwd_eye)
    Button mBtRepwdEye;

    @BindView(R.id.btn_req_code)
    TimerButton btnSendCode;

    private String tenantId = "";
    /**
     * account and pwd capture the phone and plain password at submit time; the success callback
     * reads them instead of the edit fields, so edits made while the request runs do not change
     * the returned result.
     */
    private String account = "";
    private String pwd = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A caller may pass the phone under the extra key mobile; if it is absent or empty, the
        // field keeps its layout content.
        String mobile = getIntent().getStringExtra("mobile");
        if (StringUtils.isNotEmpty(mobile)) {
            mUsername.setText(mobile);
        }

        setToolBarInfo(true, null, " ", null);

        // Two minutes is 2 * 60 * 1000 = 120000 ms.
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);
        initWatcher();
    }

    /**
     * Countdown length in milliseconds, handed to the timer button through setLength.
     */
    public static final long TIME = 2 * 60 * 1000;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_req_code:
                requestCode();
                break;
            case R.id.register:
                registerUser();
                break;
        }
    }

    private void requestCode() {
        // These checks mirror the first two checks of validateForm: an empty number and a badly
        // formatted one each get their own alert, and neither starts the dialog or a request.
        String mobileStr = mUsername.getText().toString();
        if (TextUtils.isEmpty(mobileStr)) {
            showAlertMsg("请输入手机号");
            return;
        }
        if (!FormatUtil.isMobileNO(mobileStr)) {
            showAlertMsg("请输入正确格式的手机号");
            return;
        }
        showLoadingDialog();
        SMSCodeRequest request = new SMSCodeRequest();
        request.phone = mobileStr;
        request.type = "2";
        String token = "";
        String time = TimeUtil.getCurrentDate("yyyy-MM-dd");
        token = Md5Security.getMD5(time + mobileStr);
        Logger.d("request=" + mobileStr + " time=" + time + " token=" + token);
        // The call is asynchronous, so the loading dialog shown above stays up until onResponse or
        // onFailure dismisses it.
        Api.getDefault(5).reqSMSCode(mobileStr, "2", "", "").enqueue(new Callback<BaseRespose<String>>() {
            @Override
            public void onResponse(Call<BaseRespose<String>> call, Response<BaseRespose<String>> response) {
                dismissLoadingDialog();
                // Success needs a non-null response, a parsed body and the body's success flag.
                // Only then does the countdown start, so a failed send leaves the button free for
                // another try.
                if (response != null && response.body() != null && response.body().success()) {
                    btnSendCode.startTime();
                    showInfoMsg("验证码发送成功,请注意查收!");
                } else {
                    // A failure body's server message is shown in parentheses after the failure
                    // text; without a body, a generic retry hint is shown.
                    if (response.body() != null) {
                        showInfoMsg("验证码发送失败" + "(" + response.body().message + ")");
                    } else {
                        showInfoMsg("验证码发送失败,请稍后重试!");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                // Transport failures, such as no network, land here and never start the countdown.
                dismissLoadingDialog();
                showInfoMsg("验证码发送失败,请稍后重试!");
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own alert: phone
     * present, phone format, code present, password present, then password equals confirmation.
     * For example, with an empty code and mismatched passwords, only the missing-code alert shows.
     */
    private boolean validateForm() {
        String mobileStr = mUsername.getText().toString();
        // This local pwd shadows the field of the same name; the field is set only in
        // registerUser.
        String pwd = mPassword.getText().toString();
        String repwd = mEditRepassword.getText().toString();
        String code = mEditCode.getText().toString();
        if (TextUtils.isEmpty(mobileStr)) {
            showAlertMsg("请输入手机号");
            return false;
        }
        if (!FormatUtil.isMobileNO(mobileStr)) {
            showAlertMsg("请输入正确格式的手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showAlertMsg("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showAlertMsg("请输入密码");
            return false;
        }
        // pwd is known non-empty at this point, so an empty confirmation always fails here; the
        // comparison is exact, so a trailing space in only one box also fails.
        if (!pwd.equals(repwd)) {
            showAlertMsg("密码和确认密码不一致");
            return false;
        }

        return true;
    }

    private void registerUser() {
        if (!validateForm())
            return;

        String mobile = mUsername.getText().toString();
        String passwordStr = mPassword.getText().toString();
        String code = mEditCode.getText().toString();

        // Form parameters for the reset call: the code, the phone, the mod and act values, and the
        // password passed through EncryptionUtil.encode instead of being sent as typed.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("phone", mobile);

        params.put("mod", "member");
        params.put("act", "forgetpwd");

        String en_Password = EncryptionUtil.encode(passwordStr);

        params.put("password", en_Password);


        account = mobile;
        pwd = passwordStr;

        showLoadingDialog();
        Api.getHost().forgetPwd(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showNetErrorTip("网络异常,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null parsed response gets the same text as a network error, while a response
                // whose success flag is false shows the server's own message.
                if (respose == null) {
                    showAlertMsg("网络异常,请重试");
                } else {
                    if (!respose.success()) {
                        showAlertMsg(respose.message);
                    } else {
                        ToastUitl.showLong("密码设置成功,请登录!");

                        // The result intent carries the phone under mobile and the unencoded
                        // password under pwd, so the caller can fill its own form; RESULT_OK marks
                        // the reset as done.
                        Intent intent = new Intent();
                        intent.putExtra("mobile", account);
                        intent.putExtra("pwd", pwd);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initWatcher() {
        findViewById(R.id.bt_username_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUsername.setText("");
                mPassword.setText("");
                mEditRepassword.setText("");
            }
        });
        findViewById(R.id.bt_pwd_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPassword.setText("");
            }
        });
        findViewById(R.id.bt_repwd_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditRepassword.setText("");
            }
        });
        findViewById(R.id.bt_pwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eye toggle compares against TYPE_CLASS_TEXT plus
                // TYPE_TEXT_VARIATION_PASSWORD, 1 + 128 = 129. Only an exact match counts as
                // hidden, so any other input type, including 129 with extra flags, switches to
                // hidden on the next tap.
                if (mPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);//设置密码可见
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);//设置密码不可见
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                }
                // After the switch, the cursor is placed at the end of the text, for example at
                // index 6 for a six-character password.
                CharSequence pwd = mPassword.getText().toString();
                mPassword.setSelection(pwd.length());
            }
        });
        findViewById(R.id.bt_repwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditRepassword.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_s);//设置密码可见
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_n);//设置密码不可见
                    mEditRepassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                }
                CharSequence pwd = mEditRepassword.getText().toString();
                mEditRepassword.setSelection(pwd.length());
            }
        });
        // Each watcher acts only in afterTextChanged; the interface requires the other two
        // callbacks, which are left empty.
        TextWatcher usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 改变用户名清除小叉显示状态
                mPassword.setText("");
                // Any edit to the phone number first empties the new password box, which also
                // fires passwordWatcher and hides that box's clear button. The phone's own clear
                // button shows only while the field has text.
                if (s.toString().length() > 0) {
                    mBtUsernameClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the field's layout
                    // does not shift.
                    mBtUsernameClear.setVisibility(View.INVISIBLE);
                }
            }
        };
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 改变密码清除小叉显示状态
                if (s.toString().length() > 0) {
                    mBtPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mBtPwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };
        TextWatcher tenantWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 改变租户清除小叉显示状态
                if (s.toString().length() > 0) {
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.INVISIBLE);
                }
            }
        };

        TextWatcher repasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 改变确认密码清除小叉显示状态
                if (s.toString().length() > 0) {
                    mBtRepwdClear.setVisibility(View.VISIBLE);
                } else {
                    mBtRepwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };
        // The watchers are attached after initView's prefill, so filling the phone from the intent
        // neither empties the password nor changes clear-button visibility. They do fire on later
        // setText calls, such as those made by the clear buttons.
        mUsername.addTextChangedListener(usernameWatcher);
        mPassword.addTextChangedListener(passwordWatcher);
        mEditRepassword.addTextChangedListener(repasswordWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // btnSendCode is null if binding never happened or was undone, so it is checked before
        // onDestroy is forwarded to the countdown button.
        if (btnSendCode != null) {
            btnSendCode.onDestroy();
        }
    }
}
