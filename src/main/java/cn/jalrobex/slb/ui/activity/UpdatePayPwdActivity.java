/*
 * Lets the signed-in user either set a first payment password or change an existing one, choosing
 * the mode from whether the cached UserInfo already holds a payment password. initView picks the
 * mode once and adjusts the form, and onClick re-checks the same field to route the submit button
 * to setPayPwd or updatePwd. Both paths run validateForm first, then send a form map through
 * Api.getHost().updatePayPwd and handle the reply in a BaseCallBack that dismisses the loading
 * dialog before anything else. initWatcher wires the clear and show/hide buttons and shows each
 * clear button only while its field has text.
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
import retrofit2.Response;

public class UpdatePayPwdActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.edit_pwd_old)
    EditText mEditPwdOld;
    @BindView(R.id.bt_pwd_old_clear)
    Button mBtPwdOldClear;
    @BindView(R.id.frame_pwd_old)
    FrameLayout mFramePwdOld;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.bt_pwd_clear)
    Button mBtPwdClear;
    @BindView(R.id.bt_pwd_eye)
    Button mBtPwdEye;
    @BindView(R.id.frame_pwd)
    FrameLayout mFramePwd;
    @BindView(R.id.edit_repassword)
    EditText mEditRepassword;
    @BindView(R.id.bt_repwd_clear)
    Button mBtRepwdClear;
    @BindView(R.id.bt_repwd_eye)
    Button mBtRepwdEye;
    @BindView(R.id.re_pwd_layout)
    FrameLayout mRePwdLayout;
    @BindView(R.id.register)
    Button mRegister;

    /**
     * Snapshot of the cached current user taken in initView; its payment password decides set
     * versus change mode throughout, and setPayPwd writes the new value back into it.
     */
    private UserInfo userInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_update_paypwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // With no cached user the screen shows a login prompt and closes at once; the early return
        // means initWatcher is not called in that case.
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if(userInfo == null){
            ToastUitl.showLong("请先登录");
            finish();
            return;
        }

        // An empty or null payment password means set mode: the old-password frame is hidden so
        // only the new and confirm fields remain, and the button text becomes the "set" label.
        if(TextUtils.isEmpty(userInfo.getPayment_pwd())){
            mFramePwdOld.setVisibility(View.GONE);
            mRegister.setText("设置");
            setToolBarInfo(true,"设置支付密码",null,null);
        }else{
            setToolBarInfo(true,"修改支付密码",null,null);
        }
        initWatcher();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register:
                // Same test as in initView, so the branch matches the form layout chosen there as
                // long as userInfo keeps the same payment password.
                if(TextUtils.isEmpty(userInfo.getPayment_pwd())){
                    // 设置支付密码
                    setPayPwd();
                }else{
                    updatePwd();
                }
                break;



        }

    }

    /**
     * Checks fields in a fixed order and stops at the first problem, showing a single alert. The
     * old password is checked only in change mode, where it must be non-empty and exactly 6
     * characters long. The new password must be exactly 6 characters and the confirmation must
     * equal it; for example "123456" with "12345" passes the emptiness check and then fails at
     * equals with the mismatch alert, since the confirmation length is not tested on its own.
     */
    private boolean validateForm() {
        String password = mPassword.getText().toString();
        String repassword = mEditRepassword.getText().toString();
        String oldPassword = mEditPwdOld.getText().toString();

        if(!TextUtils.isEmpty(userInfo.getPayment_pwd())){
            // 修改支付密码时需校验旧密码
            if(TextUtils.isEmpty(oldPassword)) {
                showAlertMsg("请输入旧密码");
                return false;
            }
            if(oldPassword.length()!=6){
                showAlertMsg("密码为6位数字");
                return false;
            }
        }

        if(TextUtils.isEmpty(password)) {
            showAlertMsg("请输入密码");
            return false;
        }
        if(password.length()!=6){
            showAlertMsg("密码为6位数字");
            return false;
        }

        if(TextUtils.isEmpty(repassword)) {
            showAlertMsg("请输入确认密码");
            return false;
        }
        if(!password.equals(repassword)){
            showAlertMsg("密码和确认密码不一致");
            return false;
        }

        return true;
    }

    private void setPayPwd() {

        if (!validateForm()) {
            return;
        }


        // Captured as final so the callback can store the same value in the cached user on
        // success.
        final String password = mPassword.getText().toString();


        HashMap<String,String> map = new HashMap<>();
        // The request names its action through the "mod" and "act" entries; set mode sends only
        // the new password.
        map.put("userid",SLBAppCache.getInstance().getUserId());
        map.put("payment_pwd",password);

        map.put("mod","member");
        map.put("act","set_payment_pwd");

        // The dialog is dismissed in both onResponse and onFailure, so any completed call closes
        // it.
        showLoadingDialog();
        Api.getHost().updatePayPwd(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onResponse(Call<BaseRespose> call, Response<BaseRespose> response) {
                super.onResponse(call, response);
                dismissLoadingDialog();

                // A response with no parsed body is treated as a failure.
                if(response.body() == null){
                    showAlertMsg("设置支付密码失败,请重试");
                    return;
                }

                BaseRespose headBean = response.body();

                // On success the cached user gets the new payment password, so the next visit
                // opens in change mode; a server-side failure shows the server's message and keeps
                // the screen open for another try.
                if(headBean.success()) {
                    // 修改本地用户密码
                    userInfo.setPayment_pwd(password);
                    SLBAppCache.getInstance().setCurUserInfo(userInfo);

                    ToastUitl.showLong("设置支付密码成功!");
                    finish();
                }else {
                    showAlertMsg(headBean.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("设置支付密码失败,请重试");
            }
        });


    }

    private void updatePwd() {
        if (!validateForm()) {
            return;
        }


        String oldPassword = mEditPwdOld.getText().toString();
        String password = mPassword.getText().toString();


        // Change mode sends the old password alongside the new one under the change action,
        // through the same endpoint as setPayPwd.
        HashMap<String,String> map = new HashMap<>();
        map.put("userid",SLBAppCache.getInstance().getUserId());
        map.put("old_payment_pwd",oldPassword);
        map.put("payment_pwd",password);

        map.put("mod","member");
        map.put("act","change_payment_pwd");

        showLoadingDialog();
        Api.getHost().updatePayPwd(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onResponse(Call<BaseRespose> call, Response<BaseRespose> response) {
                super.onResponse(call, response);
                dismissLoadingDialog();

                if(response.body() == null){
                    showAlertMsg("修改失败,请重试");
                    return;
                }

                BaseRespose headBean = response.body();

                // Success closes the screen; otherwise the server message is shown and the entered
                // values stay in place.
                if(headBean.success()) {
                    ToastUitl.showLong("修改支付密码成功!");
                    finish();
                }else {
                    showAlertMsg(headBean.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("修改失败");
            }
        });
    }


    /**
     * Attaches click handlers to the three clear buttons and two eye buttons, then one TextWatcher
     * per field. Each watcher shows its clear button when the field has text and makes it
     * INVISIBLE, which keeps its space in the layout, when the field is empty.
     */
    private void initWatcher() {


        findViewById(R.id.bt_pwd_old_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPwdOld.setText("");
            }
        });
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
                // An exact match against text plus the password variation means the field is
                // masked, so it is switched to plain text with the open-eye image. Any other input
                // type, including an initial one from the layout that differs, is switched to
                // masked.
                if(mPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }else{
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the text.
                mPassword.setSelection(mPassword.getText().toString().length());
            }
        });
        findViewById(R.id.bt_repwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as for the new password, applied to the confirmation field and its
                // own eye button.
                if(mEditRepassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }else{
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mEditRepassword.setSelection(mEditRepassword.getText().toString().length());
            }
        });


        TextWatcher oldPwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the old password, including clearing it, also empties the
                // new-password field; that in turn fires pwdWatcher and hides its clear button.
                mPassword.setText("");

                if(s.toString().length() > 0){
                    mBtPwdOldClear.setVisibility(View.VISIBLE);
                }else{
                    mBtPwdOldClear.setVisibility(View.INVISIBLE);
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
                if(s.toString().length() > 0){
                    mBtPwdClear.setVisibility(View.VISIBLE);
                }else{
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
                if(s.toString().length() > 0){
                    mBtRepwdClear.setVisibility(View.VISIBLE);
                }else{
                    mBtRepwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };

        mEditPwdOld.addTextChangedListener(oldPwdWatcher);
        mPassword.addTextChangedListener(pwdWatcher);
        mEditRepassword.addTextChangedListener(repwdWatcher);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
