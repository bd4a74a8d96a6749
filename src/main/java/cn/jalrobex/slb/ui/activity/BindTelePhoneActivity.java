/*
 * Binds a mobile number to the user passed in through the Intent: the user requests an SMS code,
 * then submits number, code and an optional invite code to the bind endpoint. On success the
 * returned user is cached, and the push registration ID is uploaded when one exists. The
 * agreement-signing status is then checked before routing to the home screen or the enterprise
 * information screen. The calls share state through fields: requestCode stores userId and hasReg
 * from the SMS response, and registerUser sends that userId as the account, so binding needs an
 * earlier successful code request.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.register.RegisterEnterpriseInformationActivity;
import cn.jalrobex.slb.utils.PhoneUtil;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号码
 */
public class BindTelePhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Equals 120000 and is handed to the code button's setLength as the length of its countdown.
     */
    public static final long TIME = 120 * 1000;
    @BindView(R.id.username)
    EditText mUsername;
    @BindView(R.id.invite_layout)
    FrameLayout frameLayoutInvite;
    @BindView(R.id.edit_invite)
    EditText editInvite;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.bt_repwd_clear)
    Button mBtRepwdClear;
    @BindView(R.id.edit_repassword)
    EditText mEditRepassword;
    @BindView(R.id.btn_req_code)
    TimerButton btnSendCode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.layout_top)
    LinearLayout linearLayoutTop;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.layout_org)
    LinearLayout layoutOrg;

    @BindView(R.id.radio_org)
    RadioButton radioOrg;
    @BindView(R.id.radio_big)
    RadioButton radioBig;
    @BindView(R.id.radio_visit)
    RadioButton radioVisit;
    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.bt_pwd_clear)
    Button mBtPwdClear;
    @BindView(R.id.bt_pwd_eye)
    Button mBtPwdEye;
    @BindView(R.id.bt_repwd_eye)
    Button mBtRepwdEye;


    /**
     * Filled from the userid of a successful SMS code response and sent as the account when
     * binding; it stays null until such a response arrives.
     */
    private String userId;
    /**
     * Read from the "userInfo" extra; its account is sent with the SMS code request, which would
     * fail with this still null.
     */
    UserInfo userInfo;
    /**
     * Set true when the SMS code response data is "1"; it then blanks the user type and invite
     * code on binding and sends enterprise users straight to the main page.
     */
    private boolean hasReg = false;

    /**
     * Read from the "usertype" extra and compared with the miner and business constants in
     * jumpToHomePage; cleared for already registered users before binding.
     */
    private String userType = "";
    /**
     * Read from the "is_user" extra and passed along with the SMS code request; jumpToHomePage
     * uses its own local value from the cached user instead.
     */
    private String is_user = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_telephone;
    }



    @Override
    public void initPresenter() {
        // All three values come from Intent extras, so a missing extra leaves the field null.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        userType = getIntent().getStringExtra("usertype");
        is_user = getIntent().getStringExtra("is_user");
    }

    @Override
    public void initView() {
        // finish() does not end this method, so the remaining setup below still runs after the
        // toast.
        if (userInfo == null) {
            ToastUitl.showLong("获取数据失败!");
            finish();
        }
        findViewById(R.id.register).setOnClickListener(this);
        setToolBarInfo(true, null, " ", null);
        // The button shows "获取验证码" until startTime() is called, then counts down for TIME with the
        // "秒后重新获取" suffix.
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);

        // Only the second half of the text is colored, through the font tag parsed by
        // Html.fromHtml.
        tvGoLogin.setText(Html.fromHtml("有账号？<font color='#FFAA05'>直接登录</font>"));
        tvGoLogin.setOnClickListener(this);
        initWatcher();

        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.callServicePhone(mContext);
            }
        });

        // Checking this option shows layoutOrg and hides the phone, code, invite and submit rows;
        // unchecking it only hides layoutOrg, so those rows return only when radioBig or
        // radioVisit becomes checked.
        radioOrg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutOrg.setVisibility(View.VISIBLE);
                    hideInputView();
                } else {
                    layoutOrg.setVisibility(View.GONE);
                }
            }
        });


        radioBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showInputView();
                }
            }
        });

        radioVisit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showInputView();
                }
            }
        });

        initAgreement();
    }

    /**
     * Shows the four views that hideInputView hides; the two methods always touch the same set.
     */
    private void showInputView() {
        findViewById(R.id.username_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.frame_code).setVisibility(View.VISIBLE);
        findViewById(R.id.invite_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.register).setVisibility(View.VISIBLE);


    }

    private void hideInputView() {
        findViewById(R.id.username_layout).setVisibility(View.GONE);
        findViewById(R.id.frame_code).setVisibility(View.GONE);
        findViewById(R.id.invite_layout).setVisibility(View.GONE);
        findViewById(R.id.register).setVisibility(View.GONE);
    }

    /**
     * Builds the agreement line with two clickable ranges. With "您已阅读并同意签署《用户协议》和《隐私协议》", the
     * first 《 sits at index 9, so end is 9 + 4 + 2 = 15 and the span covers 《用户协议》; the last 《 is
     * at 16, so end2 is 22, the full length, covering 《隐私协议》.
     */
    private void initAgreement() {
        String agreementNote = "您已阅读并同意签署《" + "用户协议" + "》和《" + "隐私协议" + "》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreementNote);
        int start = agreementNote.indexOf("《");
        // The + 2 adds both book-title marks to the four-character title, so the brackets are part
        // of the clickable text.
        int end = start + "用户协议".length() + 2;
        // Opens WebViewActiviy with the user agreement page and its title in the "url" and "title"
        // extras.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BindTelePhoneActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example//admin99/user_contact.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme color without the default underline.
                ds.setColor(getResources().getColor(R.color.colors_ffc107));
                ds.setUnderlineText(false);
            }
        }, start, end, 0);

        int start2 = agreementNote.lastIndexOf("《");
        int end2 = start2 + "隐私协议".length() + 2;
        // Same pattern as the first span, but it opens the privacy agreement page.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BindTelePhoneActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example//admin99/slb_user_privacy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colors_ffc107));
                ds.setUnderlineText(false);
            }
        }, start2, end2, 0);
        // Without LinkMovementMethod the ClickableSpan onClick handlers would never receive
        // touches.
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        // Handles the code button, the submit button and the go-login text, which all register
        // this activity as listener in initView.
        switch (v.getId()) {
            case R.id.btn_req_code:
                requestCode();
                break;
            case R.id.register:
                registerUser();
                break;

            case R.id.tv_go_login:
                // The login screen is started before every activity tracked by AppManager is
                // finished.
                startActivity(LoginCodeActivity.class);
                AppManager.getAppManager().finishAllActivity();
                break;

            default:
                break;
        }
    }


    /**
     * Written by requestCode and by validateForm, and read by registerUser, so it holds whatever
     * was in the phone field at the last of those calls.
     */
    private String mobile = "";




    /**
     * Checks the number is non-empty and well formed, then requests an SMS code with type "4", the
     * passed-in user's account and is_user; the loading dialog is dismissed in both callbacks.
     */
    private void requestCode() {
        mobile = mUsername.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showAlertMsg("请输入手机号");
            return;
        }

        if (!FormatUtil.isMobileNO(mobile)) {
            showAlertMsg("请输入正确格式的手机号");
            return;
        }

        showLoadingDialog();
        String preDate = TimeUtil.getCurrentDate("yyyy-MM-dd");
        String authStr = Md5Security.getMD5(preDate + mobile);
        String userid = userInfo.getAccount();
        Logger.d("request=" + mobile + " time=" + preDate + " token=" + authStr);
        Api.getDefault(5).reqSMSCodeUserid(mobile, "4", userid,is_user).enqueue(new Callback<BaseRespose<String>>() {
            @Override
            public void onResponse(Call<BaseRespose<String>> call, Response<BaseRespose<String>> response) {
                dismissLoadingDialog();
                // On success the server message is shown and its userid kept; data "1" marks an
                // already registered number, which hides the top layout and invite box and does
                // not start the countdown; otherwise the invite box is shown and the countdown
                // starts.
                if (response != null && response.body() != null && response.body().success()) {
                    showInfoMsg(response.body().message);
                    userId = response.body().userid;

                    if ("1".equals(response.body().data)) {
                        hasReg = true;
                        linearLayoutTop.setVisibility(View.GONE);
                        frameLayoutInvite.setVisibility(View.INVISIBLE);
                    } else {
                        frameLayoutInvite.setVisibility(View.VISIBLE);
                        btnSendCode.startTime();
                    }

                } else if (response.body() != null) {
                    showInfoMsg("验证码发送失败(" + response.body().message + ")");
                } else {
                    showInfoMsg("验证码发送失败,请稍后重试!");
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<String>> call, Throwable t) {
                dismissLoadingDialog();
                showInfoMsg("验证码发送失败,请稍后重试!");
            }
        });
    }


    /**
     * Refreshes mobile from the field and checks, in order, an empty number, its format, an empty
     * code and the agreement checkbox; the first failure shows its message and returns false.
     */
    private boolean validateForm() {
        // Because mobile is read again here, binding sends the number now in the field, which may
        // differ from the one the code was sent to.
        mobile = mUsername.getText().toString();
        String code = mEditCode.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            showAlertMsg("请输入手机号");
            return false;
        }


        if (!FormatUtil.isMobileNO(mobile)) {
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


    /**
     * Hides any earlier server error, validates the form, then calls bindTelephone with mobile,
     * code, the stored userId and the invite code.
     */
    private void registerUser() {
        tvToast.setVisibility(View.GONE);
        if (!validateForm()) {
            return;
        }

        String code = mEditCode.getText().toString();
        String account = userId;

        String inviteCode = editInvite.getText().toString();
        //老用户不再选择用户类型
        if (hasReg) {
            userType = "";
            inviteCode = "";
        }


        showLoadingDialog();
        Api.getDefault(5).bindTelephone(mobile, code, account, inviteCode).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showNetErrorTip("网络异常,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null response gets an alert; an unsuccessful one shows its message in tvToast,
                // or nothing when the message is empty, and stops the flow.
                if (respose == null) {
                    showAlertMsg("网络异常,请重试");
                    return;
                }
                if (!respose.success()) {
                    if (!TextUtils.isEmpty(respose.message)) {
                        tvToast.setVisibility(View.VISIBLE);
                        tvToast.setText(respose.message);
                    }
                    return;
                }
                // The cached user is set before updateRegID so that both the registration upload
                // and the later routing read this new user from SLBAppCache.
                SLBAppCache.getInstance().setCurUserInfo(respose.data);
                Logger.d("UserInfo is:" + JsonUtils.toJson(respose.data));
                Logger.d("UserInfo has Reg:" + hasReg);
                Logger.d("UserInfo Cache is:" + JsonUtils.toJson(SLBAppCache.getInstance().getCurUserInfo()));

                updateRegID(SLBAppCache.getInstance().getUserId());

            }
        });
    }

    /**
     * Uploads the push registration ID for the cached user when the application has one, otherwise
     * goes straight on; every path, including network failure, ends in checkUserPrivate, so the
     * upload result never blocks login.
     */
    private void updateRegID(final String userid) {
        if (StringUtils.isEmpty(TGJApplication.getRegistrationID())) {
            Logger.d("获取REGID失败!");
            checkUserPrivate(userid);
            return;
        }

        Api.getDefault(5).updateRegistID(SLBAppCache.getInstance().getUserId(), TGJApplication.getRegistrationID()).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                Logger.d("更新REGID失败!");
                checkUserPrivate(userid);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                // Called before the null check so that even a null response continues the login
                // flow.
                checkUserPrivate(userid);
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    Logger.d(respose.message);
                } else {
                    Logger.d("更新REGID成功!");
                }

            }
        });
    }

    /**
     * Asks whether the user must sign the latest agreement, using type "2". Only a successful
     * response with data whose is_sign is 1 opens the signing dialog for result 107; every other
     * outcome goes to jumpToHomePage.
     */
    private void checkUserPrivate(String userId) {
        Api.getDefault(5).isSignLatest("2", userId).enqueue(new BaseCallBack<BaseRespose<PrivateSign>>() {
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
                    //需要同意用户协议
                    if (respose.data.is_sign == 1) {
                        Intent intent = new Intent(BindTelePhoneActivity.this, UserSignDialogActivity.class);
                        intent.putExtra("privateSign", respose.data);
                        intent.putExtra("userId", userId);
                        // The answer comes back in onActivityResult under the same request code
                        // 107.
                        startActivityForResult(intent, 107);
                    } else {
                        jumpToHomePage();
                    }
                } else {
                    jumpToHomePage();
                }
            }
        });
    }

    /**
     * Routes by the cached user's is_user. An empty or null value does nothing and leaves this
     * screen open. Enterprise users already registered go to the main page; new enterprise users
     * of miner or business type go to enterprise registration; all others go to the main page.
     */
    private void jumpToHomePage() {

        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        String is_user="";
        if (userInfo != null) {
            is_user = userInfo.getIs_user();
        }

        if (!TextUtils.isEmpty(is_user)) {
            if (AppConstant.IS_USER_ENTERPRISE.equals(is_user)) {
                if (hasReg) {
                    jumpToMainPage();
                } else {
                    if (AppConstant.USERTYPE_MINER.equals(userType) || AppConstant.USERTYPE_BUSINESS.equals(userType)) {
                        // The isSkip extra is set to true, and this activity is not finished on
                        // this path, unlike jumpToMainPage.
                        Intent intent_main = new Intent(this, RegisterEnterpriseInformationActivity.class);
                        intent_main.putExtra("isSkip", true);
                        startActivity(intent_main);
                    } else {
                        jumpToMainPage();
                    }
                }

            } else {
                jumpToMainPage();
            }
        }
    }

    /**
     * Clears the guest flag before opening HomeActivity with fromLogin set, then closes this
     * screen.
     */
    private void jumpToMainPage() {

        TGJApplication.getInstance().setGuest(false);
        Intent intent_main = new Intent(BindTelePhoneActivity.this, HomeActivity.class);
        intent_main.putExtra("fromLogin", true);
        startActivity(intent_main);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult  data=" + data);
        // A RESULT_OK from the signing dialog resumes the normal routing; any other result closes
        // this screen without going home.
        if (requestCode == 107) {
            if (resultCode == RESULT_OK) {
                jumpToHomePage();
            } else {
                finish();
            }
        }
    }

    /**
     * Wires the clear and show-password buttons for both password fields, and the watchers that
     * show each clear button only while its field has text.
     */
    private void initWatcher() {
        findViewById(R.id.bt_pwd_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPassword.setText("");
            }
        });
        findViewById(R.id.bt_repwd_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditRepassword.setText("");
            }
        });
        findViewById(R.id.bt_pwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TYPE_CLASS_TEXT and TYPE_TEXT_VARIATION_PASSWORD are distinct bits, so their sum
                // is the masked-password type; this toggles between it and plain text and swaps
                // the eye icon to match.
                if (mPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                }
                // Moves the cursor to the end of the text after the input type changes.
                mPassword.setSelection(mPassword.getText().toString().length());

            }
        });
        findViewById(R.id.bt_repwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as above, applied to the repeat-password field and its own eye
                // button.
                if (mEditRepassword.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mEditRepassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                }
                mEditRepassword.setSelection(mEditRepassword.getText().toString().length());
            }
        });

        // Attached to mPassword below and drives mBtPwdClear; INVISIBLE keeps the button's space
        // in the layout when the field is empty.
        TextWatcher usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
                if (s.toString().length() > 0) {
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.INVISIBLE);
                }
            }
        };

        // Shows mBtRepwdClear only while mEditRepassword has at least one character.
        TextWatcher repasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mBtRepwdClear.setVisibility(View.VISIBLE);
                } else {
                    mBtRepwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };

        mPassword.addTextChangedListener(usernameWatcher);
        mEditRepassword.addTextChangedListener(repasswordWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The TimerButton is stopped when the screen is destroyed, guarded in case the view was
        // never bound.
        if (btnSendCode != null)
            btnSendCode.onDestroy();
    }


    private  void isUserType(){
    }
}
