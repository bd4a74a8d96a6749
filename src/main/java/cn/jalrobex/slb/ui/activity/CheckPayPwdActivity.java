/*
 * Checks the user's six-character payment password with the server before opening
 * BindAlipayActivity. In initView, a user with no cached login is turned away and a user with no
 * payment password is sent to UpdatePayPwdActivity, and both cases finish this screen. Otherwise
 * initView sets up the toolbar, the clear and show/hide buttons, and the label showing
 * getAli_account. Tapping register runs validateForm and, if that passes, posts the password with
 * mod member and act balance_pay_pwd. On success it opens BindAlipayActivity and finishes.
 */
package cn.jalrobex.slb.ui.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import retrofit2.Call;

public class CheckPayPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.bt_pwd_clear)
    Button mBtPwdClear;
    @BindView(R.id.bt_pwd_eye)
    Button mBtPwdEye;
    @BindView(R.id.frame_pwd)
    FrameLayout mFramePwd;
    @BindView(R.id.register)
    Button mRegister;

    @BindView(R.id.txt_bindalipay)
    TextView txtBindAlipay;

    /**
     * Set once in initView; a null value finishes the activity at once, so the code below can use
     * it freely.
     */
    private UserInfo userInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_paypwd;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo == null) {
            ToastUitl.showLong("请先登录");
            finish();
            return;
        }

        // TextUtils.isEmpty treats null and "" alike. In both cases there is no password to check
        // yet, so the user is sent to set one first.
        if (TextUtils.isEmpty(userInfo.getPayment_pwd())) {
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            finish();
            return;
        }

        setToolBarInfo(true, "验证支付密码", null, null);
        initWatcher();

        // Adds the account from getAli_account on a new line below the text the label already
        // holds.
        txtBindAlipay.setText(txtBindAlipay.getText().toString() + "\n" + userInfo.getAli_account());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                checkPayPwd();  //注册按钮
                break;
        }
    }

    //检查表单
    private boolean validateForm() {

        String password = mPassword.getText().toString();

        if (TextUtils.isEmpty(password)) {
            showAlertMsg("请输入密码");
            return false;
        }
        // Only the length is checked here, so any six characters pass (for example "12ab56"),
        // while "12345" gets the alert.
        if (password.length() != 6) {
            showAlertMsg("密码为6位数字");
            return false;
        }

        return true;
    }


    //注册按钮事件
    private void checkPayPwd() {
        //检查表单
        if (!validateForm()) {
            return;
        }
        // The text that passed validateForm is sent as payment_pwd, together with the userid from
        // the app cache.
        String password = mPassword.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("payment_pwd", password);
        map.put("mod", "member");
        map.put("act", "balance_pay_pwd");

        Api.getHost().checkPayPwd(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        // Both callbacks close the loading dialog first, so it does not stay up
                        // after either a reply or a network error.
                        dismissLoadingDialog();
                        ToastUitl.showLong("验证失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();

                        if (response == null) {
                            ToastUitl.showLong("验证失败,请重试!");
                            return;
                        }
                        // On success the user moves on to BindAlipayActivity and this screen
                        // closes. A rejected password keeps the screen open and toasts the
                        // server's message.
                        if (response.success()) {
                            ToastUitl.showLong("验证成功");
                            startActivity(BindAlipayActivity.class);
                            finish();
                        } else {
                            ToastUitl.showLong(response.message);
                        }
                    }
                });
    }

    private void initWatcher() {
        //初始化监听器
        findViewById(R.id.bt_pwd_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPassword.setText("");
            }
        });
        findViewById(R.id.bt_pwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact combination TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD counts
                // as hidden; any other input type is switched to hidden on the next tap.
                if (mPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    //display password
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    //hide password
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the caret, so it is put back after the last
                // character.
                mPassword.setSelection(mPassword.getText().toString().length());
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout while
                // the field is empty.
                if (s.toString().length() > 0) {
                    mBtPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mBtPwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };
        //添加监听器
        mPassword.addTextChangedListener(watcher);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
