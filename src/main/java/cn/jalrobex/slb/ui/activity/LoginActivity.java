/*
 * Runs the password login screen. It fills in the phone and password ahead of time, enables the
 * login button only when both fields hold text, and requires the agreement checkbox before any
 * login is attempted. A password login (loadUserInfo) keeps the returned UserInfo and then calls
 * uploadInfoRequest to report device and location details. The server's pop_up flag then decides
 * whether the user goes straight to the home screen or must first pass a verification-code dialog.
 * For WeChat login, the auth code arrives later as an EventBus event and is exchanged for a
 * UserInfo. Background location updates only supply the longitude and latitude sent with the
 * device report.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.LoginPhoneInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.jpush.ExampleUtil;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.register.RegisterAcountActivity;
import cn.jalrobex.slb.ui.activity.register.RegisterSelectActivity;
import cn.jalrobex.slb.utils.EncryptionUtil;
import cn.jalrobex.slb.utils.LoginOut;
import cn.jalrobex.slb.utils.SpUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ACache;
import com.jalrobex.common.commonutils.AppUtil;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.NetWorkUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.security.Md5Security;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_REGISTER_CODE = 100;
    /**
     * Request code for the forgot-password screen. onActivityResult matches it and refills both
     * fields from the mobile and pwd extras that screen returns.
     */
    public static final int REQUEST_RESETPWD_CODE = 101;
    @BindView(R.id.username)
    EditText mUsername;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.bt_pwd_clear)
    Button mBtPwdClear;
    @BindView(R.id.bt_pwd_eye)
    Button mBtPwdEye;
    @BindView(R.id.tv_register)
    Button tvRegister;
    @BindView(R.id.login_forgetpwd)
    Button loginForgetpwd;
    /**
     * Holds the last WeChat authorization request built by loginByWX. The resulting auth code
     * comes back as an EVENT_WXCODE message, not through this field.
     */
    SendAuth.Req req;
    @BindView(R.id.btn_wxlogin)
    Button btnWXLogin;
    @BindView(R.id.btn_guestlogin)
    TextView btnGuestLogin;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.tv_login_password)
    TextView tvLoginPassword;
    @BindView(R.id.tv_login_code)
    TextView tvLoginCode;
    @BindView(R.id.usercode_layout)
    FrameLayout usercodeLayout;
    @BindView(R.id.frame_code)
    RelativeLayout frameCode;
    /**
     * Account from the most recent password or WeChat login. uploadInfoRequest and jumpToHomePage
     * both return at once while it is null, so it must be set before either one can do anything.
     */
    private UserInfo userInfo;

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Credentials taken from the launching Intent. When both are non-empty, initView ticks the
     * agreement box and logs in at once.
     */
    private String mobile1, pwd;
    /**
     * Copied from the server's pop_up flag on each device report. In production environments it
     * decides whether the verification dialog is shown.
     */
    private boolean popUp;
    private String address;//地址信息
    /**
     * Longitude and latitude as decimal strings, written by the location listener. They stay null
     * until the first successful fix, and uploadInfoRequest leaves them out while they are empty.
     */
    private String lon;//经度
    private String lat;//纬度

    /**
     * Set to true when the device report comes back with errid 402. A later EVENT_CHANGE_TOKEN
     * event naming this class then repeats uploadInfoRequest. Any other successful report clears
     * it.
     */
    private boolean uploadPhotoChangeToken = false;

    /**
     * Verification dialog, created only when pop_up is true. requestVerifyCode dismisses it after
     * the code is accepted.
     */
    private LoginVerificationCodeDialog mDialog;

    @Override
    public void initPresenter() {
        Api.clearRequestCache();
        // The screen starts with the login button disabled and dimmed to alpha 120 of 255, the
        // same look setButtonEnabled(false) gives. The password panel is shown and the code panel
        // is hidden.
        mLogin.getBackground().setAlpha(120);
        mLogin.setEnabled(false);
        usercodeLayout.setVisibility(View.VISIBLE);
        loginForgetpwd.setVisibility(View.VISIBLE);
        frameCode.setVisibility(View.GONE);
        tvLoginPassword.setTextColor(getResources().getColor(R.color.black));
        tvLoginCode.setTextColor(getResources().getColor(R.color.txt_color));
    }

    @Override
    public void initView() {
        String md5 = Md5Security.getMD5("HelloWorld");
        System.out.println("MD5=" + md5);
        initWatcher();
        // The phone cached under MOBILE is only a default. A non-empty mobile extra from the
        // Intent, set just below, overwrites it.
        String userphone = ACache.get(this).getAsString("MOBILE");
        if (StringUtils.isNotEmpty(userphone)) {
            mUsername.setText(userphone);
        }
        mobile1 = getIntent().getStringExtra("mobile");
        pwd = getIntent().getStringExtra("pwd");
        if (!TextUtils.isEmpty(mobile1)) {
            mUsername.setText(mobile1);
        }
        if (!TextUtils.isEmpty(pwd)) {
            mPassword.setText(pwd);
        }
        // When both credentials came in the Intent, the agreement box is ticked in code so that
        // validateForm accepts the automatic login.
        if (!TextUtils.isEmpty(mobile1) && !TextUtils.isEmpty(pwd)) {
            checkBox.setChecked(true);
            loadUserInfo();
        }
        // initWatcher ran before the setText calls above, so the watchers have already reacted to
        // them. This call only adds the enable step, because getButtonState never disables the
        // button.
        getButtonState();
        btnWXLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat path checks the agreement itself because it skips validateForm. It
                // then checks for the WeChat package before sending the auth request.
                if (!checkBox.isChecked()) {
                    showLongToast("请先阅读协议并同意");
                    return;
                }
                if (!AppUtil.isInstallApp(LoginActivity.this, "com.tencent.mm")) {
                    showLongToast("未检测到微信客户端，请安装后重试。");
                    return;
                }
                loginByWX();
            }
        });
        btnGuestLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest entry marks the application as guest and opens HomeActivity. It stores no
                // token and does not finish this screen.
                TGJApplication.getInstance().setGuest(true);
                startActivity(HomeActivity.class);
            }
        });
        tvRegister.setOnClickListener(this);
        initAgreement();
        // Location starts only if coarse location is already granted; this screen never asks for
        // it. Without the permission, lon and lat stay null and are left out of the device report.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //有了权限，具体的动作
            initLocationSDK();
        }

        // Caches ANDROID_ID once, so uploadInfoRequest reads the stored value instead of querying
        // Settings again.
        if (TextUtils.isEmpty(SpUtils.getString(this, "ANDROID_ID"))) {
            SpUtils.putString(this, "ANDROID_ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    /**
     * Creates the location client once, guarded by the null check, and starts repeating
     * battery-saving fixes every 60000 ms, that is once a minute. Each successful fix overwrites
     * address, lat and lon and passes the AMapLocation to SLBAppCache. Any exception during setup
     * is printed and swallowed, so lon and lat then simply stay unset.
     */
    private void initLocationSDK() {
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        Logger.d("onLocationChanged:" + amapLocation);
                        if (amapLocation != null) {
                            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                                //定位成功回调信息，设置相关消息
                                Logger.d("位置结果:" + amapLocation.toStr());
                                address = amapLocation.getAddress();
                                // The coordinates are turned into strings by concatenation, so a
                                // latitude of 31.23 is stored as "31.23".
                                lat = amapLocation.getLatitude() + "";
                                lon = amapLocation.getLongitude() + "";
                                SLBAppCache.getInstance().setLocation(amapLocation);
                            } else {
                                //显示错误信息ErrCode是错误码，errInfo是错误信息
                                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                            }
                        }
                    }
                });
                //设置定位模式为Battery_Saving，低功耗模式。
                mLocationOption.setOnceLocationLatest(false);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                // Continuous mode together with the interval keeps updates coming until deactivate
                // stops the client.
                mLocationOption.setOnceLocation(false);
                mLocationOption.setInterval(60000L);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports device details for the logged-in uid and decides the next step. A transport failure,
     * a null response, a response that is not success() or a response with no data each shows an
     * error toast and calls LoginOut.loginOutNoLogin. errid 406 is checked before success() and
     * returns silently whatever success() says. errid 402 is reached only when success() is true;
     * it sets the retry flag and waits. Any other result goes on to the pop_up decision.
     */
    private void uploadInfoRequest() {
        if (userInfo == null) {
            return;
        }
        showLoadingDialog();
        String phoneType = Build.MODEL;
        String platformVer = ExampleUtil.GetVersion(LoginActivity.this);
        String equipmentId = SpUtils.getString(this, "ANDROID_ID");
        // If the cached value is missing, the id is read straight from Settings and also stored
        // for later calls.
        if (TextUtils.isEmpty(equipmentId)) {
            equipmentId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            SpUtils.putString(this, "ANDROID_ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        String IpAddress = NetWorkUtils.getIPAddress(LoginActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "login");
        params.put("act", "phone_info");
        params.put("userid", userInfo.getUid());
        // The server receives the device model with spaces replaced by hyphens, so "Pixel 7" is
        // sent as "Pixel-7".
        params.put("phone_type", phoneType.replace(" ", "-"));
        params.put("platform_ver", platformVer);
        params.put("equipment_id", equipmentId);
        params.put("login_mode", "2");
        // IP, longitude, latitude and MAC are added only when non-empty, so the server finds these
        // keys absent rather than blank.
        if (!TextUtils.isEmpty(IpAddress)) {
            params.put("ip_address", IpAddress);
        }
        if (!TextUtils.isEmpty(lon)) {
            params.put("longitude", lon);
        }
        if (!TextUtils.isEmpty(lat)) {
            params.put("latitude", lat);
        }
        params.put("type", "0");
        String MacAddress = NetWorkUtils.getMacAddress(LoginActivity.this);
        if (!TextUtils.isEmpty(MacAddress)) {
            params.put("mac_address", MacAddress);
        }

        Api.getHost().uploadPhotoInfo(params).enqueue(new BaseCallBack<BaseRespose<LoginPhoneInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<LoginPhoneInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("接口请求失败,请稍后重试");
                LoginOut.loginOutNoLogin(LoginActivity.this);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<LoginPhoneInfo>> call, BaseRespose<LoginPhoneInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("接口请求失败,请稍后重试");
                    LoginOut.loginOutNoLogin(LoginActivity.this);
                    return;
                }
                if (respose.errid == 406) {
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong("接口请求失败,请稍后重试");
                    LoginOut.loginOutNoLogin(LoginActivity.this);
                    return;
                }
                if (respose.errid == 402) {
                    uploadPhotoChangeToken = true;
                    return;
                }
                uploadPhotoChangeToken = false;
                if (respose.data == null) {
                    ToastUitl.showLong("接口请求失败,请稍后重试");
                    LoginOut.loginOutNoLogin(LoginActivity.this);
                    return;
                }
                LoginPhoneInfo loginPhoneInfo = respose.data;
                popUp = loginPhoneInfo.isPop_up();
                // When ApiConstants.isCeShiEnv() or isCsEnv() is true, verification is skipped and
                // the user goes home whatever pop_up says.
                if (ApiConstants.isCeShiEnv() || ApiConstants.isCsEnv()) {
                    jumpToHomePage();
                } else {
                    // When pop_up is true, the dialog's callback passes the code the user typed,
                    // together with the phone and id from this LoginPhoneInfo, to
                    // requestVerifyCode.
                    if (popUp) {
                        //弹框
                        mDialog = new LoginVerificationCodeDialog.Builder(LoginActivity.this, loginPhoneInfo)
                                .setIsCloseToLogin(false)
                                .setClickListener(new LoginVerificationCodeDialog.Builder.onClickListener() {
                                    @Override
                                    public void onVerifyCode(String code) {
                                        requestVerifyCode(loginPhoneInfo.getPhone(), code, loginPhoneInfo.getId());
                                    }
                                }).create();
                        mDialog.show();
                    } else {
                        jumpToHomePage();
                    }
                }
            }
        });
    }

    /**
     * Sends the entered code with the server-supplied phone and id, using the uid held in
     * SLBAppCache rather than this.userInfo. Only a success() response closes the dialog and moves
     * to the home screen. An empty phone stops the request before it is sent.
     */
    private void requestVerifyCode(String phone, String code, String id) {
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showLong("手机号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "login");
        params.put("act", "verify_code");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("phone", phone);
        params.put("code", code);
        // The id key is sent only when the server supplied one.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        Api.getDefaultHost().verifyCode(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                ToastUitl.showLong("请求失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);

                if (respose == null) {
                    ToastUitl.showLong("接口请求失败,请稍后重试");
                    return;
                }

                if (respose.success()) {
                    mDialog.dismiss();
                    // The static isShowDialog flag is reset together with the dismiss, so it
                    // matches the dialog's real state.
                    LoginVerificationCodeDialog.isShowDialog = false;
                    jumpToHomePage();
                }
                // The server's message is shown for every non-null response, whether or not it
                // succeeded.
                ToastUitl.showLong(respose.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before teardown. deactivate also sets the field to null, so
        // the listener stops writing into this activity.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            deactivate();
        }
        super.onDestroy();
    }

    /**
     * Stops and releases the location client and drops the listener reference. Once
     * mlocationClient is null, further calls leave the client alone.
     */
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * Builds the registration prompt in tvRegister, where only the trailing 立即注册 is clickable and
     * opens RegisterSelectActivity with isRegister true.
     */
    private void initRegister() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("欢迎来到石料帮，还没有账号？立即注册");
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击事件
                Intent intent = new Intent(LoginActivity.this, RegisterSelectActivity.class);
                intent.putExtra("isRegister", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.colors_ff803f));
                // 去除下划线
                ds.setUnderlineText(false);
            }
        };
        //设置部分文字点击事件
        spannableStringBuilder.setSpan(clickSpan, 14, "欢迎来到石料帮，还没有账号？立即注册".length(), 0);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps at all; without it
        // the text would only be coloured.
        tvRegister.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegister.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }


    /**
     * Turns the two bracketed titles in the agreement sentence into links. Each link opens
     * WebViewActiviy with its own url and title extras and is drawn in colors_ffc107 with no
     * underline.
     */
    private void initAgreement() {
        // 《用户协议》与《隐私协议》
        String agreement = "您已详细阅读并同意《" + "用户协议" + "》与《" + "隐私协议" + "》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreement);
        // Each span covers the 4 title characters plus both brackets. Here 《 is first found at
        // offset 9, so the span runs from 9 to 15 over 《用户协议》.
        int index = agreement.indexOf("《");
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击事件
                Intent intent = new Intent(LoginActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example//admin99/user_contact.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.colors_ffc107));
                // 去除下划线
                ds.setUnderlineText(false);
            }
        };
        //设置部分文字点击事件
        spannableStringBuilder.setSpan(clickSpan, index, index + 4 + 2, 0);

        // The second link is located from the last 《, which sits at offset 16, so its span runs
        // from 16 to 22, the end of the 22-character sentence.
        int index1 = agreement.lastIndexOf("《");
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击事件
                Intent intent = new Intent(LoginActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example//admin99/user_privacy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.colors_ffc107));
                // 去除下划线
                ds.setUnderlineText(false);
            }
        };
        //设置部分文字点击事件
        spannableStringBuilder.setSpan(clickSpan1, index1, index1 + 4 + 2, 0);
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Password login. It checks the form, then sends the trimmed phone and the
     * EncryptionUtil-encoded password with mod login and act lt. On success it keeps the user in
     * userInfo and chains into uploadInfoRequest. Nothing is written to SLBAppCache until
     * jumpToHomePage runs.
     */
    private void loadUserInfo() {
        if (!validateForm()) {
            return;
        }
        showLoadingDialog();
        String mobile = mUsername.getText().toString().trim();
        // This local pwd, read from the field, hides the Intent-supplied field of the same name
        // inside this method.
        String pwd = mPassword.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "login");
        params.put("act", "lt");
        params.put("phone", mobile);
        params.put("pwd", EncryptionUtil.encode(pwd));
        Api.getHost().login(params).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                // Connectivity is checked when the failure arrives, to choose between the
                // network-unavailable text and a generic login failure.
                if (!NetWorkUtils.isNetConnected(LoginActivity.this)) {
                    showAlertMsg(getString(R.string.network_is_not_available));
                } else {
                    showAlertMsg("登录失败!");
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    txtError.setText("2:" + respose);
                    showAlertMsg("调用登录接口服务器返回失败!");
                    return;
                }
                if (!respose.success()) {
                    showAlertMsg(respose.message);
                    return;
                }
                // At this point the account lives only in this activity. It becomes the app's
                // current user only when jumpToHomePage commits it.
                userInfo = respose.data;
                if (userInfo == null) {
                    ToastUitl.showLong("数据异常");
                    return;
                }
                showLongToast("登录成功");
                Logger.d("UserInfo uid:" + userInfo.getUid());

                uploadInfoRequest();
            }
        });
    }

    /**
     * Commits the login: it stores the token and user in SLBAppCache, clears guest mode, opens
     * HomeActivity with fromLogin true and type 0, and finishes this screen. With userInfo null it
     * does nothing, so an incomplete login can never reach the home screen through here.
     */
    private void jumpToHomePage() {
        if (userInfo == null) {
            return;
        }
        SLBAppCache.getInstance().setUToken(userInfo.getUtoken());
        SLBAppCache.getInstance().setCurUserInfo(userInfo);
        TGJApplication.getInstance().setGuest(false);

        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fromLogin", true);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Delivered on the main thread. EVENT_WXCODE carries the WeChat auth code. EVENT_CHANGE_TOKEN
     * is acted on only when its message contains this class's full name and an earlier report
     * returned errid 402.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_WXCODE) {
            String code = event.message;
            Logger.d("code=" + code);
            requestUserInfoByCode(code);
        }
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                if (uploadPhotoChangeToken) {
                    uploadInfoRequest();
                }
            }
        }
    }

    /**
     * Exchanges the WeChat code through Api.getDefault(5). The token is saved as soon as a user
     * arrives. An account without a phone is sent to BindTelePhoneActivity, which leaves this
     * screen open; any other account goes through jumpToHomePage. This path skips
     * uploadInfoRequest and the verification dialog. A transport failure finishes this activity,
     * while a null or unsuccessful response only shows a toast.
     */
    private void requestUserInfoByCode(String code) {
        showLoadingDialog();
        Api.getDefault(5).getUserInfoByCode(code).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("获取用户信息失败!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取用户信息失败!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                userInfo = respose.data;
                if (userInfo == null) {
                    ToastUitl.showLong("数据异常");
                    return;
                }
                SLBAppCache.getInstance().setUToken(userInfo.getUtoken());
                if (StringUtils.isEmpty(userInfo.getPhone())) {
                    Intent intent = new Intent(LoginActivity.this, BindTelePhoneActivity.class);
                    intent.putExtra("isRegister", false);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                } else {
                    userInfo = respose.data;
                    jumpToHomePage();
                }
            }
        });
    }

    /**
     * Registers the app id and sends a SendAuth.Req with the snsapi_userinfo scope. The result
     * does not come back through this call; the code arrives later as an EVENT_WXCODE event.
     */
    private void loginByWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WECHAT_APP_ID");
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Any id not listed falls through without doing anything.
        switch (v.getId()) {
            case R.id.login:
                loadUserInfo();
                break;
            case R.id.login_forgetpwd:
                Intent intent2 = new Intent(this, ForgetPwdActivity.class);
                intent2.putExtra("mobile", mUsername.getText().toString());
                // Passes the phone currently typed in the field and waits for
                // REQUEST_RESETPWD_CODE so the reset credentials can be filled back in.
                startActivityForResult(intent2, REQUEST_RESETPWD_CODE);
                break;
            case R.id.tv_login_code:
                // Switching to code login replaces this screen rather than stacking on top of it.
                Intent intent3 = new Intent(this, LoginCodeActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.tv_register:
                startActivity(RegisterAcountActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult  data=" + data);
        // On OK the returned Intent is read directly, so the reset screen must return data
        // carrying the mobile and pwd extras.
        if ((requestCode == REQUEST_RESETPWD_CODE) && (resultCode == RESULT_OK)) {
            mUsername.setText(data.getStringExtra("mobile"));
            mPassword.setText(data.getStringExtra("pwd"));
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
     * Checks run in order: phone format first, then the agreement. The first failure shows its
     * message and returns false, so only one message is shown.
     */
    private boolean validateForm() {
        if (!FormatUtil.isMobileNO(mUsername.getText().toString().trim())) {
            showAlertMsg("请输入正确格式的手机号");
            return false;
        }
        if (!checkBox.isChecked()) {
            showLongToast("请先阅读协议并同意");
            return false;
        }
        return true;
    }

    private void initWatcher() {
        findViewById(R.id.bt_pwd_clear).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                mPassword.setText("");
            }
        });
        findViewById(R.id.bt_pwd_eye).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                // The eye button compares the exact input-type value, so only plain text-password
                // mode counts as hidden. Each tap swaps both the mode and the icon.
                if (mPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the password after the input type changes.
                mPassword.setSelection(mPassword.getText().toString().length());
            }
        });
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A password made only of spaces counts as empty and disables the button.
                // Otherwise getButtonState decides, and it also requires a non-empty phone.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    setButtonEnabled(false);
                } else {
                    getButtonState();
                }
            }
        };
        mPassword.addTextChangedListener(passwordWatcher);
        TextWatcher usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone length here is the raw, untrimmed length. With 10 characters the
                // button is disabled; with 11 it is enabled if a password is present. The real
                // format check waits for validateForm.
                if (editable.length() < 11) {
                    setButtonEnabled(false);
                } else {
                    getButtonState();
                }
            }
        };
        mUsername.addTextChangedListener(usernameWatcher);
    }

    /**
     * Only ever enables the button; disabling is left to the watchers. For example, a phone made
     * only of spaces returns here and leaves the button in whatever state it was.
     */
    private void getButtonState() {
        String username = mUsername.getText().toString().trim();
        String pass = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            return;
        }
        setButtonEnabled(true);
    }

    /**
     * Switches the enabled flag, the background alpha (255 when enabled, 120 when disabled) and
     * the text colour together, so the look always matches whether the button can be pressed.
     */
    private void setButtonEnabled(boolean b) {
        if (b) {
            mLogin.setEnabled(true);
            mLogin.getBackground().setAlpha(255);
            mLogin.setTextColor(getResources().getColor(R.color.black));
        } else {
            mLogin.setEnabled(false);
            mLogin.getBackground().setAlpha(120);
            mLogin.setTextColor(getResources().getColor(R.color.title_color));
        }
    }

}
