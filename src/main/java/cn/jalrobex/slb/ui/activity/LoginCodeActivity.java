/*
 * Runs the phone-and-SMS-code login screen, with WeChat authorization and guest entry as other
 * ways in. The user types a phone number, requests a code through requestCode, and submits it
 * through verifyLoginCode; watchers on both fields keep the login button's enabled look in step
 * with their contents. Either login path stores the returned UserInfo in the shared userInfo field
 * and the token in SLBAppCache before jumpToHomePage moves on. The WeChat path is asynchronous:
 * loginByWX only sends the authorization request, and the code comes back later as a MessageEvent
 * that starts requestUserInfoByCode. Follow-up screens started for result with codes 106 and 107
 * report back through onActivityResult, which then either goes to the home page or closes this
 * screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.Editable;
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.register.RegisterAcountActivity;
import cn.jalrobex.slb.ui.activity.register.RegisterSelectActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ACache;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.NetWorkUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.security.Md5Security;
import com.jalrobex.common.weight.TimerButton;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_REGISTER_CODE = 100;
    public static final int REQUEST_RESETPWD_CODE = 101;
    /**
     * Countdown length in milliseconds (60 seconds) passed to the code button, so a new code can
     * be requested at most once a minute after a successful send.
     */
    public static final long TIME = 60000L;
    @BindView(R.id.username)
    EditText mUsername;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.bt_pwd_eye)
    Button mBtPwdEye;
    @BindView(R.id.bt_pwd_clear)
    Button mBtPwdClear;
    @BindView(R.id.edit_code)
    EditText editCode;//验证码输入
    @BindView(R.id.btn_req_code)
    TimerButton btnSendCode;//发送验证码
    @BindView(R.id.frame_code)
    RelativeLayout frameCode;
    @BindView(R.id.usercode_layout)
    FrameLayout usercodeLayout;
    @BindView(R.id.login_forgetpwd)
    Button loginForgetpwd;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.tv_register)
    Button tvRegister;//注册
    @BindView(R.id.btn_guestlogin)
    TextView btnGuestLogin;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.btn_wxlogin)
    Button btnWXLogin;

    //验证码登陆-密码登陆
    @BindView(R.id.tv_login_password)
    TextView tvLoginPassword;
    @BindView(R.id.tv_login_code)
    TextView tvLoginCode;

    /**
     * Phone number passed in by the caller; when present it overrides the cached number in the
     * phone field.
     */
    private String mobile1;
    private boolean isBindPhone;
    /**
     * Logged-in user shared by the login callbacks and jumpToHomePage, which does nothing while
     * this is null. It is written by both the SMS path and the WeChat path.
     */
    private UserInfo userInfo;
    /**
     * Login type forwarded to HomeActivity: it keeps its default of 1 after an SMS-code login, and
     * the WeChat path sets it to 0 just before jumping.
     */
    private int type = 1;

    SendAuth.Req req;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // Setup starts in the code-login state: the login button stays disabled and dimmed until
        // both fields have text, the usercode layout and forget-password link are hidden, and the
        // code row is shown.
        Api.clearRequestCache();

        mLogin.getBackground().setAlpha(120);
        mLogin.setEnabled(false);

        usercodeLayout.setVisibility(View.GONE);
        loginForgetpwd.setVisibility(View.INVISIBLE);
        frameCode.setVisibility(View.VISIBLE);
        // The timer button shows its "before" text until startTime is called, then counts down
        // over TIME with the "after" suffix.
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);

        // Colors the two tab labels so the code-login tab reads as the active one.
        tvLoginPassword.setTextColor(getResources().getColor(R.color.txt_color));
        tvLoginCode.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initView() {
        String str = "HelloWorld";
        String md5str = Md5Security.getMD5(str);
        System.out.println("MD5=" + md5str);

        // The watchers are attached before the phone field is prefilled, so the setText calls
        // below already run through them.
        initWatcher();//文本框输入变化时改变登陆按钮-可用不可用

        // Prefill order matters: the cached number is applied first, an intent "mobile" extra
        // overrides it, and a phone rebind clears the field so the user must enter the new number.
        ACache aCache = ACache.get(this);
        String phone = aCache.getAsString("MOBILE");
        if (StringUtils.isNotEmpty(phone)) {
            mUsername.setText(phone);
        }
        mobile1 = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile1)) {
            mUsername.setText(mobile1);
        }

        isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);
        if (isBindPhone) {
            mUsername.setText("");
            this.showLongToast("请用新手机号重新登录");
        }

        // The code field is still empty at this point, so this returns early and the login button
        // stays disabled.
        getButtonState();

        btnWXLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat login is blocked until the agreement checkbox is ticked, matching the
                // check in validateForm.
                if (!checkBox.isChecked()) {
                    showLongToast("请先阅读协议并同意");
                    return;
                }
                loginByWX();
            }
        });

        btnGuestLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guest mode is flagged on the application before HomeActivity opens; this screen
                // is not finished, so back returns here.
                TGJApplication.getInstance().setGuest(true);
                LoginCodeActivity.this.startActivity(HomeActivity.class);
            }
        });

        tvRegister.setOnClickListener(this);

        initAgreement();
    }

    /**
     * Turns the last part of the register prompt into a link that opens RegisterSelectActivity
     * with isRegister set. The span starts at index 14, so for the 18-character prompt it covers
     * characters 14 to 17, the final four.
     */
    private void initRegister() {
        SpannableStringBuilder spanRegister = new SpannableStringBuilder();
        String str = "欢迎来到石料帮，还没有账号？立即注册";
        spanRegister.append(str);
        spanRegister.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginCodeActivity.this, RegisterSelectActivity.class);
                intent.putExtra("isRegister", true);
                LoginCodeActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colors_ff803f));       //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        }, 14, str.length(), 0);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tvRegister.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegister.setText(spanRegister, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds the agreement sentence with two tappable spans, each opening WebViewActiviy with a
     * page URL and title. Each span runs from a book-title bracket over the four-character name
     * plus both brackets: the first starts at index 9 and ends at 15, the second starts at 16 and
     * ends at 22, the end of the text.
     */
    private void initAgreement() {
        String agreement = "您已详细阅读并同意《" + "用户协议" + "》与《" + "隐私协议" + "》";

        SpannableStringBuilder spanAgreement = new SpannableStringBuilder();
        spanAgreement.append(agreement);
        // indexOf and lastIndexOf find the two opening brackets because the sentence contains
        // exactly two of them.
        int index = agreement.indexOf("《");
        spanAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginCodeActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/user_contact.html");
                intent.putExtra("title", "用户协议");
                LoginCodeActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colors_ffc107));       //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        }, index, index + "用户协议".length() + 2, 0);

        int lastIndex = agreement.lastIndexOf("《");
        spanAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginCodeActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/slb_user_privacy.html");
                intent.putExtra("title", "隐私协议");
                LoginCodeActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colors_ffc107));       //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        }, lastIndex, lastIndex + "隐私协议".length() + 2, 0);

        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(spanAgreement, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dispatches clicks by view id for the views that use this activity as their listener; the
     * code button and the register button are registered in setup. Switching to password login
     * opens LoginActivity and finishes this screen, so the two login screens replace each other
     * rather than stack.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forgetpwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("mobile", mUsername.getText().toString());
                startActivityForResult(intent, REQUEST_RESETPWD_CODE);
                break;
            case R.id.btn_req_code://发送验证码
                requestCode();
                break;
            case R.id.tv_login_password://切换密码登陆
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_register:
                startActivity(RegisterAcountActivity.class);
                break;
            case R.id.login://验证码登陆校验
                verifyLoginCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult  data=" + data);
        if (requestCode == REQUEST_RESETPWD_CODE && resultCode == RESULT_OK) {
            mUsername.setText(data.getStringExtra("mobile"));
        } else if (requestCode == 106 && resultCode == RESULT_OK) {
            finish();
            jumpToHomePage();
        } else if (requestCode == 107) {
            if (resultCode == RESULT_OK) {
                jumpToHomePage();
            } else {
                finish();
            }
        }
    }

    /**
     * Checks the phone number locally, then asks the server to send a login code. The countdown
     * starts only on a successful response, so after a failure the button can be pressed again at
     * once.
     */
    private void requestCode() {
        String username = mUsername.getText().toString().trim();
        //验证手机号
        if (TextUtils.isEmpty(username)) {
            showAlertMsg("请输入手机号");
            return;
        } else if (!FormatUtil.isMobileNO(username)) {
            showAlertMsg("请输入正确格式的手机号");
            return;
        }

        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "login");
        params.put("act", "send_logincode");
        params.put("phone", username);
        Api.getDefaultHost().reqSMSCodeByLogin(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showInfoMsg("验证码发送失败,请稍后重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    ToastUitl.showLong("验证码发送失败,请稍后重试!");
                    return;
                }
                if (response.success()) {
                    btnSendCode.startTime();
                    showInfoMsg("验证码发送成功,请注意查收!");
                } else {
                    if (!TextUtils.isEmpty(response.message)) {
                        showInfoMsg("验证码发送失败(" + response.message + ")");
                    } else {
                        showInfoMsg("验证码发送失败,请稍后重试!");
                    }
                }
            }
        });
    }

    /**
     * Submits the phone number and code for verification. On success it saves the token, clears
     * guest mode and goes home with type still 1; a null response, a failed response or missing
     * user data stops with a message and leaves the user on this screen.
     */
    private void verifyLoginCode() {
        if (!validateForm()) {
            return;
        }

        showLoadingDialog();
        String username = mUsername.getText().toString().trim();
        String code = editCode.getText().toString().trim();

        HashMap<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("mod", "login");
        reqParam.put("act", "verify_logincode");
        reqParam.put("phone", username);
        reqParam.put("code", code);

        Api.getHost().reqVerifyLogincode(reqParam).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // A network failure is split into no connection versus other errors so the user
                // sees which one happened.
                if (!NetWorkUtils.isNetConnected(LoginCodeActivity.this)) {
                    showAlertMsg(getString(R.string.network_is_not_available));
                } else {
                    showAlertMsg("登录失败!");
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (null == response) {
                    txtError.setText("2:" + response);
                    showAlertMsg("调用登录接口服务器返回失败!");
                    return;
                }

                if (!response.success()) {
                    showAlertMsg(response.message);
                    return;
                }

                userInfo = response.data;
                if (null == userInfo) {
                    ToastUitl.showLong("数据异常");
                    return;
                }

                LoginCodeActivity.this.showLongToast("登录成功");
                SLBAppCache.getInstance().setUToken(userInfo.getUtoken());//保存utoken
                TGJApplication.getInstance().setGuest(false);
                Logger.d("UserInfo is:" + JsonUtils.toJson(response.data));

                jumpToHomePage();
            }
        });
    }

    /**
     * Asks whether the account must sign the latest private agreement. Only is_sign equal to 1
     * opens UserSignDialogActivity for result 107; a failed call, a null or unsuccessful response
     * and any other value go straight to the home page, so the user is never left stranded here.
     */
    private void checkUserPrivate(String userId) {
        Api.getDefault(5).isSignLatest("2", userId).enqueue(new BaseCallBack<BaseRespose<PrivateSign>>() {
            @Override
            public void onFailure(Call<BaseRespose<PrivateSign>> call, Throwable t) {
                super.onFailure(call, t);
                jumpToHomePage();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PrivateSign>> call, BaseRespose<PrivateSign> response) {
                super.onBaseResponse(call, response);
                if (null == response) {
                    jumpToHomePage();
                    return;
                }

                if (!response.success() || response.data == null) {
                    jumpToHomePage();
                    return;
                }
                if (response.data.is_sign == 1) {
                    Intent intent = new Intent(LoginCodeActivity.this, UserSignDialogActivity.class);
                    intent.putExtra("privateSign", response.data);
                    intent.putExtra("userId", userInfo.getAccount());
                    startActivityForResult(intent, 107);
                } else {
                    jumpToHomePage();
                }
            }
        });
    }

    /**
     * Final step of every successful login: it caches the user, clears guest mode, opens
     * HomeActivity with fromLogin and type, and finishes this screen.
     */
    private void jumpToHomePage() {
        if (userInfo == null) {
            return;
        }
        SLBAppCache.getInstance().setCurUserInfo(userInfo);
        TGJApplication.getInstance().setGuest(false);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fromLogin", true);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    /**
     * Reports the push registration id for the account, then runs the agreement check whatever the
     * outcome: an empty id, a failed call and every response all lead to checkUserPrivate.
     */
    private void updateRegID() {
        String regID = TGJApplication.getRegistrationID();

        if (StringUtils.isEmpty(regID)) {
            Logger.d("获取REGID失败!");
            checkUserPrivate(userInfo.getAccount());
            return;
        }

        Api.getDefault(5).updateRegistID(userInfo.getAccount(), TGJApplication.getRegistrationID()).enqueue(new BaseCallBack<BaseRespose>() {

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                Logger.d("更新REGID失败!");
                checkUserPrivate(userInfo.getAccount());
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                // The agreement check runs before the response is examined, so a null or failed
                // response is only logged.
                checkUserPrivate(userInfo.getAccount());
                if (null == response) {
                    return;
                }

                if (response.success()) {
                    Logger.d("更新REGID成功!");
                } else {
                    Logger.d(response.message);
                }
            }
        });
    }

    /**
     * Only sends the authorization request through the WeChat SDK with the user-info scope; the
     * authorization code comes back later through onMessageEvent.
     */
    private void loginByWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Runs on the main thread, so the network call and dialogs it starts can touch the UI
     * directly. Only events with code EVENT_WXCODE are handled, and their message carries the
     * authorization code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 8: 微信授权返回的code
        if (event.code == MessageEvent.EVENT_WXCODE) {
            String code = event.message;
            Logger.d("code=" + code);
            requestUserInfoByCode(code);
        }
    }

    /**
     * Exchanges the WeChat code for a user and then picks the next screen. Unlike the other paths,
     * a network failure here finishes this activity.
     */
    private void requestUserInfoByCode(String code) {
        showLoadingDialog();
        Api.getDefault(5).getUserInfoByCode(code).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("获取用户信息失败!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    ToastUitl.showLong("获取用户信息失败!");
                    return;
                }

                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                userInfo = response.data;
                if (null == userInfo) {
                    ToastUitl.showLong("数据异常");
                    return;
                }

                SLBAppCache.getInstance().setUToken(userInfo.getUtoken());//保存utoken

                // An account without a phone number goes to BindTelePhoneActivity, which is not
                // started for result, so this screen stays open underneath.
                if (StringUtils.isEmpty(userInfo.getPhone())) {
                    Intent intent = new Intent(LoginCodeActivity.this, BindTelePhoneActivity.class);
                    intent.putExtra("isRegister", false);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                    return;
                }
                // The phone-check step runs unless both environment flags are true. It applies to
                // an enterprise user with company_auth "1" or to a personal user whose
                // phone_checked is "0"; those users go to CheckPhoneActivity, and success returns
                // through code 106.
                if (!ApiConstants.isCeShiEnv() || !ApiConstants.isDevEnv()) {
                    String isUser = userInfo.getIs_user();
                    String companyAuth = userInfo.getCompany_auth();
                    if ((AppConstant.IS_USER_ENTERPRISE.equals(isUser) && "1".equals(companyAuth)) || AppConstant.IS_USER_PERSONAL.equals(isUser)) {
                        String phoneChecked = response.data.getPhone_checked();
                        if ("0".equals(phoneChecked)) { // 未绑定手机
                            Intent intent = new Intent(LoginCodeActivity.this, CheckPhoneActivity.class);
                            intent.putExtra("userInfo", response.data);
                            startActivityForResult(intent, 106);
                            return;
                        }
                    }
                }
                userInfo = response.data;
                // Type 0 marks this as a WeChat login for HomeActivity.
                type = 0;
                jumpToHomePage();
            }
        });
    }

    /**
     * Checks in this order and stops at the first failure: phone format, agreement checkbox, then
     * a non-empty code. The format check is needed because the button only requires the fields to
     * be non-empty.
     */
    private boolean validateForm() {
        String username = mUsername.getText().toString().trim();
        String code = editCode.getText().toString().trim();

        if (!FormatUtil.isMobileNO(username)) {
            showAlertMsg("请输入正确格式的手机号");
            return false;
        }
        if (!checkBox.isChecked()) {
            showLongToast("请先阅读协议并同意");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showAlertMsg("请输入验证码");
            return false;
        }
        return true;
    }

    private void initWatcher() {
        //当验证码输入框信息变化时，获取按钮可用状态
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the code disables the button; any other text defers to getButtonState,
                // which also requires a phone number.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    setButtonEnabled(false);
                } else {
                    getButtonState();
                }
            }
        };
        editCode.addTextChangedListener(textWatcher);

        //当手机号码输入框信息变化时，获取按钮可用状态
        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw length, so fewer than 11 characters, such as 10 digits, disables
                // the button; at 11 or more, with a code such as "1234", getButtonState enables
                // it.
                if (s.length() < 11) {
                    setButtonEnabled(false);
                } else {
                    getButtonState();
                }
            }
        });
    }

    /**
     * Only ever enables the button: it returns without changes when either trimmed field is empty,
     * so disabling is left to the watchers and the initial setup.
     */
    private void getButtonState() {
        String username = mUsername.getText().toString().trim();
        String code = editCode.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }

        setButtonEnabled(true);
    }

    /**
     * Enabled and disabled states differ in clickability, background alpha (255 versus 120) and
     * text color, so all three must change together to keep the look and behavior matched.
     */
    private void setButtonEnabled(boolean enable) {
        if (enable) {
            mLogin.setEnabled(true);
            mLogin.getBackground().setAlpha(255);
            mLogin.setTextColor(this.getResources().getColor(R.color.black));
        } else {
            mLogin.setEnabled(false);
            mLogin.getBackground().setAlpha(120);
            mLogin.setTextColor(this.getResources().getColor(R.color.title_color));
        }
    }
}
