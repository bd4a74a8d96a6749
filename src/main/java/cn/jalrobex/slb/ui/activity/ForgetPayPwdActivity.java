/*
 * Resets the current user's six-digit payment password using an SMS code. initView reads the phone
 * from SLBAppCache's current user and shows it, wires the submit and code buttons to onClick, and
 * sets up clear and show/hide controls for both password boxes. The code button calls requestCode,
 * which starts a TimerButton countdown on a successful reply. The submit button calls
 * registerUser, which runs validateForm and then posts the code, phone and encoded password. Both
 * paths share the mobile field, which is set once in initView, so the phone cannot be edited here.
 */
package cn.jalrobex.slb.ui.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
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

public class ForgetPayPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.edit_repassword)
    EditText mEditRepassword;
    @BindView(R.id.bt_pwd_clear)
    Button mBtPwdClear;
    @BindView(R.id.bt_repwd_clear)
    Button mBtRepwdClear;
    @BindView(R.id.bt_pwd_eye)
    Button mBtPwdEye;
    @BindView(R.id.bt_repwd_eye)
    Button mBtRepwdEye;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.btn_req_code)
    TimerButton btnSendCode;


    /**
     * Set once from the cached user in initView and never from user input; both requestCode and
     * validateForm reject it when it is empty or not a valid mobile format.
     */
    String mobile;
    /**
     * Countdown length in milliseconds for the code button: 1000 × 2 × 60 = 120000, i.e. two
     * minutes before a new code can be requested.
     */
    public static final long TIME = 1000 * 2 * 60;//120000

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_paypwd;
    }

    @Override
    public void initView() {
        // getCurUserInfo() is dereferenced directly, so this screen needs a cached user; a null or
        // empty phone just leaves the username label unchanged.
        mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
        if (StringUtils.isNotEmpty(mobile)) {
            mUsername.setText(mobile);
        }
        findViewById(R.id.register).setOnClickListener(this);
        setToolBarInfo(true, "忘记支付密码", null, null);
        // The button text switches between the before prompt and a seconds-remaining suffix; the
        // countdown itself starts only after a successful send, in requestCode.
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);
        initWatcher();
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // The submit view and the code button share this handler, which dispatches on view id;
        // other ids are ignored.
        int id = view.getId();
        if (id == R.id.register) {
            registerUser();
            //获取验证码
        } else if (id == R.id.btn_req_code) {
            requestCode();
        }
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        if (TextUtils.isEmpty(mobile)) {
            showAlertMsg("请输入手机号");
            return;
        }
        if (!FormatUtil.isMobileNO(mobile)) {
            showAlertMsg("请输入正确格式的手机号");
            return;
        }
        showLoadingDialog();
        String date = TimeUtil.getCurrentDate("yyyy-MM-dd");
        String token = Md5Security.getMD5(date + mobile);
        Logger.d("request=" + mobile + " time=" + date + " token=" + token);
        // The dialog is dismissed in both callbacks, and a failed send leaves the button idle, so
        // the user can press again right away.
        Api.getDefault(5).reqSMSCode(mobile, "3", "", "").enqueue(new Callback<BaseRespose<String>>() {
            @Override
            public void onResponse(Call<BaseRespose<String>> call, Response<BaseRespose<String>> response) {
                dismissLoadingDialog();
                // The countdown starts only when the body exists and reports success. A body with
                // success false shows its message in brackets, and a missing body falls back to
                // the generic retry text.
                if (response != null && response.body() != null && response.body().success()) {
                    btnSendCode.startTime();
                    showInfoMsg("验证码发送成功,请注意查收!");
                } else {
                    if (response.body() != null) {
                        showInfoMsg("验证码发送失败(" + response.body().message + ")");
                    } else {
                        showInfoMsg("验证码发送失败,请稍后重试!");
                    }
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
     * 验证表单
     *
     * @return bool
     */
    private boolean validateForm() {
        String password = mPassword.getText().toString();
        String repassword = mEditRepassword.getText().toString();
        String code = mEditCode.getText().toString();
        // Checks run in the order mobile, format, code, password present, length, match, and stop
        // at the first failure. Passwords are not trimmed, so spaces count toward the length:
        // "12345" fails with the six-digit prompt, and "123456" with a different confirmation
        // fails on mismatch.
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
        if (TextUtils.isEmpty(password)) {
            showAlertMsg("请输入支付密码");
            return false;
        }
        if (password.length() != 6) {
            showAlertMsg("请输入6位支付密码");
            return false;
        }
        if (!password.equals(repassword)) {
            showAlertMsg("支付密码和确认支付密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 重置支付密码
     */
    private void registerUser() {

        if (!validateForm()) {
            return;
        }
        String password = mPassword.getText().toString();
        String code = mEditCode.getText().toString();

        // The request carries fixed module and action values beside the code and phone. The
        // password goes only as EncryptionUtil.encode output, never as entered.
        Map<String, String> maps = new HashMap<>();
        maps.put("code", code);
        maps.put("phone", mobile);
        maps.put("mod", "member");
        maps.put("act", "forget_pay_pwd");
        maps.put("pwd", EncryptionUtil.encode(password));

        showLoadingDialog();
        // Unlike requestCode, this goes through Api.getHost() and BaseCallBack, and a null parsed
        // response has its own branch.
        Api.getHost().forgetPwd(maps).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showNetErrorTip("网络异常,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("网络异常,请重试");
                    return;
                }
                if (response.success()) {
                    // The cache call runs before finish(), so its effect is in place by the time
                    // this activity closes.
                    SLBAppCache.getInstance().hasSetPayPwd();
                    ToastUitl.showLong("支付密码重置成功!");
                    finish();
                } else {
                    showAlertMsg(response.message);
                }
            }
        });
    }

    /**
     * 密码监听
     */
    private void initWatcher() {
        // The clear buttons empty their box, and the afterTextChanged watchers attached at the end
        // then hide the clear button again, because the text length drops to zero.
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
                // Only the exact TEXT | TEXT_VARIATION_PASSWORD combination counts as hidden. Any
                // other input type, including one set differently in the layout, is treated as
                // visible and switched to hidden on tap.
                if (mPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    //明文
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    //暗文
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                mPassword.setSelection(mPassword.getText().toString().length());

            }
        });
        findViewById(R.id.bt_repwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as above, for the confirmation box and its own eye button, so each
                // box can be shown or hidden independently.
                if (mEditRepassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    //明文
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    //暗文
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mEditRepassword.setSelection(mEditRepassword.getText().toString().length());

            }
        });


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
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.bt_tenant_clear).setVisibility(View.INVISIBLE);
                }

            }
        };

        TextWatcher pwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the
                // row does not shift while typing. Before the first edit, the button keeps
                // whatever visibility the layout gives it.
                if (s.toString().length() > 0) {
                    mBtPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mBtPwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };
        TextWatcher repwdWatcher = new TextWatcher() {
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
        // Attaching here ties each clear button's visibility to the text length of its own box.
        mPassword.addTextChangedListener(pwdWatcher);
        mEditRepassword.addTextChangedListener(repwdWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if the button field was never filled; the
        // TimerButton then gets its own onDestroy call.
        if (btnSendCode != null) {
            btnSendCode.onDestroy();
        }
    }
}
