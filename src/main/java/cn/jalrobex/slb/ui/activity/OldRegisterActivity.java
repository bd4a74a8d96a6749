/*
 * Registers an account from a phone number and an SMS code. requestCode sends the code and, on
 * success, keeps the returned userId. registerUser then checks the form, builds a parameter map
 * with that id, the code, the chosen identity and the optional invite code and nickname, and posts
 * it. A successful reply carrying a user goes to jumpToHomePage. initView wires the buttons,
 * initWatcher the clear and show-password controls, and initUserType the identity choice that
 * becomes user_type.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.request.RegisterRequest;
import cn.jalrobex.slb.request.SMSCodeRequest;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.PhoneUtil;
import cn.jalrobex.slb.utils.RandomUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.security.Md5Security;
import com.jalrobex.common.weight.TimerButton;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册 申请账号 (the earlier register screen): the user also picks an identity here, 大户 ("0"),
 * 料场 ("1", whose company name row shows) or 司机 ("3"), sent as user_type with the registration.
 */
public class OldRegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Countdown length for the SMS-code button, in milliseconds: 60 * 2 * 1000 = 120000, i.e. two
     * minutes before a new code can be requested.
     */
    public static final long TIME = 60 * 2 * 1000;
    @BindView(R.id.username)
    EditText mUsername;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.edit_invite)
    EditText editInviteCode;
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
    @BindView(R.id.tenant)
    EditText mTenantName;
    @BindView(R.id.btn_req_code)
    TimerButton btnSendCode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.rayout_checkbox)
    RelativeLayout rayout_checkbox;
    @BindView(R.id.radio_big)
    RadioButton radioBig;
    @BindView(R.id.radio_org)
    RadioButton radioOrg;
    @BindView(R.id.radio_visit)
    RadioButton radioVisit;
    @BindView(R.id.layout_org)
    LinearLayout layoutOrg;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_user_agreement)
    TextView txtUserAgreement;
    @BindView(R.id.txt_privacy_agreement)
    TextView txtPrivacyAgreement;

    private String userId;
    /**
     * Set from a successful registration reply; jumpToHomePage reads it and returns early while it
     * is null.
     */
    private UserInfo userInfo;
    /**
     * Starts as the usertype extra, or USERTYPE_BIG when that is empty; each identity click
     * replaces it, and registerUser sends it as user_type.
     */
    private String usertype;
    /**
     * Passed as the last argument of every SMS-code request; it stays "0" because nothing in this
     * class reassigns it.
     */
    private String is_user = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_register;
    }

    @Override
    public void initPresenter() {
        // A non-empty extra that matches none of the three types leaves every identity unchecked
        // and the company row hidden, but it is still sent as user_type.
        usertype = getIntent().getStringExtra("usertype");
        if (TextUtils.isEmpty(usertype)) {
            usertype = AppConstant.USERTYPE_BIG;
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "注册", null, null);
        // The button shows 获取验证码 until a send succeeds, then counts down from TIME with 秒后重新获取.
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        // The back icon has no bound field, so it is found by id and handled in onClick as
        // iv_back.
        findViewById(R.id.iv_back).setOnClickListener(this);
        txtPhone.setOnClickListener(this);
        txtUserAgreement.setOnClickListener(this);
        txtPrivacyAgreement.setOnClickListener(this);
        initWatcher();
        initUserType();
    }

    /**
     * The three identities act as one single-choice group; the company row shows for 料场 only.
     */
    private void initUserType() {
        View.OnClickListener typeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button's state is set from whether it is the clicked view, so exactly one
                // stays checked after a click.
                radioBig.setChecked(v == radioBig);
                radioOrg.setChecked(v == radioOrg);
                radioVisit.setChecked(v == radioVisit);
                if (v == radioBig) {
                    usertype = AppConstant.USERTYPE_BIG;
                } else if (v == radioOrg) {
                    usertype = AppConstant.USERTYPE_MINER;
                } else {
                    usertype = AppConstant.USERTYPE_VISIT;
                }
                layoutOrg.setVisibility(radioOrg.isChecked() ? View.VISIBLE : View.GONE);
            }
        };
        radioBig.setOnClickListener(typeListener);
        radioOrg.setOnClickListener(typeListener);
        radioVisit.setOnClickListener(typeListener);
        // The listener runs only on clicks, so the initial usertype is applied to the buttons and
        // the company row here.
        radioBig.setChecked(AppConstant.USERTYPE_BIG.equals(usertype));
        radioOrg.setChecked(AppConstant.USERTYPE_MINER.equals(usertype));
        radioVisit.setChecked(AppConstant.USERTYPE_VISIT.equals(usertype));
        layoutOrg.setVisibility(radioOrg.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * The page title and address reach WebViewActiviy as the "title" and "url" extras.
     */
    private void openAgreement(String title, String url) {
        Intent intent = new Intent(this, WebViewActiviy.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.register:
                // The agreement box is checked here before registerUser and again in validateForm;
                // this toast is the one a user sees, because it runs first.
                if (!checkBox.isChecked()) {
                    ToastUitl.showLong("请先阅读并同意用户协议和隐私政策");
                    return;
                }
                registerUser();
                break;
            case R.id.login:
                // Opens the code-login screen and finishes this one, so pressing back does not
                // return to registration.
                startActivity(LoginCodeActivity.class);
                finish();
                break;
            case R.id.txt_phone:
                PhoneUtil.callServicePhone(this);
                break;
            case R.id.txt_user_agreement:
                openAgreement("用户协议", "https://portal.example//admin99/user_contact.html");
                break;
            case R.id.txt_privacy_agreement:
                openAgreement("隐私政策", "https://portal.example//admin99/user_privacy.html");
                break;
            case R.id.btn_req_code:
                //请求验证码
                requestCode();
                break;
        }
    }

    private void requestCode() {
        String phone = mUsername.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showAlertMsg("请输入手机号");
            return;
        }
        // These are the same two phone checks as validateForm, so a code is never requested for an
        // empty or malformed number.
        if (!FormatUtil.isMobileNO(phone)) {
            showAlertMsg("请输入正确格式的手机号");
            return;
        }

        // The dialog is dismissed in both callbacks, whether the call succeeds or fails.
        showLoadingDialog();

        SMSCodeRequest request = new SMSCodeRequest();
        request.phone = phone;
        request.type = "1";
        // The date and its MD5 hash with the phone number are only logged; the request below sends
        // the phone number, the type "1", an empty string and is_user.
        String nowTime = TimeUtil.getCurrentDate("yyyy-MM-dd");
        Logger.d("request=" + phone + " time=" + nowTime + " token=" + Md5Security.getMD5(nowTime + phone));
        Api.getDefault(5).reqSMSCode(phone, "1", "", is_user).enqueue(new Callback<BaseRespose<String>>() {
            @Override
            public void onResponse(Call<BaseRespose<String>> call, Response<BaseRespose<String>> response) {
                dismissLoadingDialog();
                // Only a successful response starts the countdown and stores userId, so a failed
                // send leaves the button available for another attempt.
                if (response != null && response.body() != null && response.body().success()) {
                    // 验证码请求成功
                    btnSendCode.startTime();
                    // The server returns this id with the code, and registerUser sends it as
                    // "userid"; it stays null until a code has been sent successfully.
                    userId = response.body().data;
                    showInfoMsg("验证码发送成功,请注意查收!");
                } else if (response.body() != null) {
                    showInfoMsg("验证码发送失败(" + response.body().message + ")");
                } else {
                    showInfoMsg("验证码发送失败,请稍后重试!");
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                // On a network failure the countdown never starts, so the button can be tapped
                // again at once.
                dismissLoadingDialog();
                showInfoMsg("验证码发送失败,请稍后重试!");
            }
        });
    }

    /**
     * Checks the phone number, the code and the agreement checkbox, in that order, and stops at
     * the first failure. The password and confirmation are read but never compared or required.
     */
    private boolean validateForm() {
        String phone = mUsername.getText().toString();
        String pwd = mPassword.getText().toString();
        String repwd = mEditRepassword.getText().toString();
        String code = mEditCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showAlertMsg("请输入手机号");
            return false;
        }
        if (!FormatUtil.isMobileNO(phone)) {
            showAlertMsg("请输入正确格式的手机号");
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            showAlertMsg("请输入验证码");
            return false;
        }

        if (!checkBox.isChecked()) {
            showLongToast("请先阅读协议并同意");
            return false;
        }
        return true;
    }

    private void registerUser() {

        // The field is read for every identity even when its row is hidden; the name reaches the
        // parameter map only for the 料场 type.
        String tenantName = mTenantName.getText().toString();

        // An empty nickname is replaced with today's date as yyMMdd plus 4 random characters, for
        // example "240315" + "a1B2", giving 10 characters in total.
        if (TextUtils.isEmpty(tenantName)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
            Date curDate = new Date(System.currentTimeMillis());
            tenantName = formatter.format(curDate);
            // The 4-character random suffix makes generated names from the same day differ.
            tenantName = tenantName + RandomUtil.getStringRandom(4);
            Logger.d("tenantName1: " + tenantName);
        }

        // Validation runs after the nickname fallback, so a rejected form still builds a generated
        // name; the name is only written into registerRequest.
        if (!validateForm()) return;
        String phone = mUsername.getText().toString();
        String pwd = mPassword.getText().toString();
        String code = mEditCode.getText().toString();

        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.phone = phone;
        registerRequest.nickname = tenantName;
        registerRequest.pwd = pwd;
        registerRequest.code = code;

        // This map is the actual request payload. registerRequest is built above but never sent.
        // The password and nickname are not included here.
        HashMap<String, String> params = new HashMap<>();
        // mod "member" and act "ad" are fixed for every registration; only the fields below vary.
        params.put("mod", "member");
        params.put("act", "ad");
        // Holds null if no code was sent successfully in this session.
        params.put("userid", userId);
        params.put("phone", phone);
        params.put("code", code);
        // Sends whichever identity is selected at submit time, not the one the screen was opened
        // with.
        params.put("user_type", usertype);
        String invite_code = editInviteCode.getText().toString();
        // The invite code is optional and is left out of the map entirely when it is empty.
        if (StringUtils.isNotEmpty(invite_code)) {
            params.put("invite_code", invite_code);
        }
        // The nickname, typed or generated, is sent only for the 料场 (miner) identity.
        if (AppConstant.USERTYPE_MINER.equals(usertype)) {
            params.put("nickname", tenantName);
        }

        Logger.d("JSON=" + JsonUtils.toJson(params));

        // The loading dialog stays up until one of the two callbacks dismisses it.
        showLoadingDialog();
        Api.getHost().regist(params).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // A network failure keeps the user on the form with everything they typed, so they
                // can submit again.
                showNetErrorTip("网络异常,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null parsed reply gets the same network-error text as a failed call.
                if (response == null) {
                    showAlertMsg("网络异常,请重试");
                    return;
                }
                if (response.success()) {
                    // A successful response with no data shows an error and does not log the user
                    // in.
                    userInfo = response.data;
                    if (userInfo == null) {
                        ToastUitl.showLong("数据异常");
                        return;
                    }
                    showLongToast("注册成功!");

                    jumpToHomePage();
                } else {
                    // Any rejected registration shows the server's message in an alert and keeps
                    // the form.
                    showAlertMsg(response.message);
                }
            }
        });
    }

    /**
     * Saves the token and user in the app cache and clears guest mode before opening HomeActivity,
     * so the home screen starts logged in.
     */
    private void jumpToHomePage() {
        if (userInfo == null)
            return;
        SLBAppCache.getInstance().setUToken(userInfo.getUtoken());
        SLBAppCache.getInstance().setCurUserInfo(userInfo);
        TGJApplication.getInstance().setGuest(false);
        Intent intent = new Intent(this, HomeActivity.class);
        // HomeActivity receives fromLogin true and type 0; finishing here takes registration off
        // the back stack.
        intent.putExtra("fromLogin", true);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }


    private void initWatcher() {
        // findViewById returns the same view as mBtUsernameClear, because both use
        // R.id.bt_username_clear.
        findViewById(R.id.bt_username_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The username clear button also empties both password fields, so a new phone
                // number never keeps an old password.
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

        // The tenant clear button has no bound field, so both this listener and its watcher look
        // it up by id.
        findViewById(R.id.bt_tenant_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTenantName.setText("");
            }
        });
        findViewById(R.id.bt_pwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128) hides the characters.
                // Any other input type is treated as visible.
                if (mPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    // Switching to plain TYPE_CLASS_TEXT shows the characters; the eye_s icon
                    // marks the visible state and eye_n the hidden one.
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                mPassword.setSelection(mPassword.getText().toString().length());
            }
        });
        findViewById(R.id.bt_repwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the password toggle, but for the confirmation field and its own eye
                // button.
                if (mEditRepassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mEditRepassword.setSelection(mEditRepassword.getText().toString().length());
            }
        });

        // The username clear button appears once any character is typed, and becomes INVISIBLE
        // when the field is empty, so it keeps its space in the layout.
        TextWatcher username = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    mBtUsernameClear.setVisibility(View.VISIBLE);
                } else {
                    mBtUsernameClear.setVisibility(View.INVISIBLE);
                }
            }
        };

        TextWatcher password = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches hide the button, so the password clear button stays hidden
                // whatever the field contains.
                if (editable.toString().length() > 0) {
                    mBtPwdClear.setVisibility(View.GONE);
                } else {
                    mBtPwdClear.setVisibility(View.GONE);
                }
            }
        };

        // Shows the tenant clear button only while the nickname field has text, the same rule as
        // the username field.
        TextWatcher tenantname = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.INVISIBLE);
                }
            }
        };

        TextWatcher repassword = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // As with the password field, the repeat-password clear button is always hidden.
                if (editable.toString().length() > 0) {
                    mBtRepwdClear.setVisibility(View.GONE);
                } else {
                    mBtRepwdClear.setVisibility(View.GONE);
                }
            }
        };


        // Until the first edit, each clear button keeps the visibility set in the layout; after
        // that, the watchers set it.
        mUsername.addTextChangedListener(username);
        mPassword.addTextChangedListener(password);
        mEditRepassword.addTextChangedListener(repassword);
        mTenantName.addTextChangedListener(tenantname);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown on destroy; the null check covers destruction after the views
        // have been unbound.
        if (null != btnSendCode) {
            btnSendCode.onDestroy();
        }
    }
}
