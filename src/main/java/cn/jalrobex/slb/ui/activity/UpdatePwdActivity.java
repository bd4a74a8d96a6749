/*
 * Lets a logged-in user change the login password. Three fields (old, new, confirmation) are
 * checked locally first. The old and new values, each passed through EncryptionUtil.encode, are
 * then posted with the cached user id through Api.getHost().updatePwd. On success a dialog leads
 * to logout, which clears cached session data, opens LoginCodeActivity and finishes all activities
 * through AppManager. The activity registers on the default EventBus in initPresenter and
 * unregisters in onDestroy, so an EVENT_CHANGE_TOKEN event naming this class can replay the
 * request while the screen is alive.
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
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.EncryptionUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.baseapp.BaseApplication;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ACache;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功   能: 修改登录密码
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Old-password input; every edit here also empties mPassword (see oldPwdWatcher).
     */
    @BindView(R.id.edit_pwd_old)
    EditText mEditPwdOld;
    @BindView(R.id.bt_pwd_old_clear)
    Button mBtPwdOldClear;
    @BindView(R.id.frame_pwd_old)
    FrameLayout mFramePwdOld;
    /**
     * New-password input, compared against mEditRepassword in validateForm and sent as newPass.
     */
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

    /**
     * Submit button; onClick routes its id to updatePwd.
     */
    @BindView(R.id.register)
    Button mRegister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initPresenter() {
        // Any exception from registration is caught, so the rest of activity setup still runs.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "修改密码", null, null);
        // Attaches the clear, show-password and text listeners; nothing is validated until submit.
        initWatcher();
    }

    @Override
    public void onClick(View view) {
        // Only the register id is handled; other clicks do nothing.
        switch (view.getId()) {
            case R.id.register:
                updatePwd();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its message and
     * returns false: old non-empty, new non-empty, new equal to confirmation. For example, old
     * "a", new "b", confirm "c" passes both empty checks and fails on the mismatch. An empty
     * confirmation with a non-empty new password fails only the equality check. No length or
     * strength rule is applied.
     */
    private boolean validateForm() {
        String password = mPassword.getText().toString();
        String repassword = mEditRepassword.getText().toString();
        String oldPwd = mEditPwdOld.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            showAlertMsg("请输入旧密码");

            return false;
        }

        if (TextUtils.isEmpty(password)) {
            showAlertMsg("请输入密码");

            return false;
        }

        if (!password.equals(repassword)) {
            showAlertMsg("密码和确认密码不一致");

            return false;
        }

        return true;
    }

    private void updatePwd() {
        if (!validateForm()) return;


        // Fields are re-read after validation, so the values sent are the ones just checked.
        String oldPwd = mEditPwdOld.getText().toString();
        String newPwd = mPassword.getText().toString();

        final HashMap<String, String> map = new HashMap<>();
        // userid comes from the shared SLBAppCache; mod and act name the server action inside the
        // same form map.
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("oldPass", EncryptionUtil.encode(oldPwd));
        map.put("newPass", EncryptionUtil.encode(newPwd));
        map.put("mod", "member");
        map.put("act", "change_pass");

        // The loading dialog is dismissed on both callback paths, onResponse and onFailure.
        showLoadingDialog();
        final String finalNewPwd = newPwd;
        Api.getHost().updatePwd(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onResponse(Call<BaseRespose> call, Response<BaseRespose> response) {
                // The base callback runs first, before the dialog is dismissed and the body
                // inspected.
                super.onResponse(call, response);
                dismissLoadingDialog();
                // Retrofit leaves body null for unsuccessful HTTP responses, so those end here
                // with a retry message and the user stays on this screen.
                if (response.body() == null) {
                    showAlertMsg("修改失败,请重试");
                    return;
                }
                BaseRespose result = response.body();
                if (result.success()) {
                    // Only the positive button proceeds to logout; the negative and neutral
                    // handlers are empty and do nothing.
                    showSimpleDialog("修改成功,程序将退出到登陆页面", "确定", new OnDialogClickListener() {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            logout(finalNewPwd);
                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {

                        }

                        @Override
                        public void onNeutralActionClicked(DialogFragment fragment) {

                        }
                    });
                } else {
                    // When success() is false the server's own message is shown and the form is
                    // kept.
                    ToastUitl.showLong(result.message);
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
     * Ends the session after a successful change: takes the phone from the current user info
     * (empty if there is none), clears SLBAppCache for that phone, keeps the phone under MOBILE in
     * ACache while emptying TENANT and PWD, clears Api's request cache, then starts the login
     * screen.
     */
    private void logout(String password) {
        String mobile = "";
        if (SLBAppCache.getInstance().getCurUserInfo() != null) {
            mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
        }else{
            mobile = "";
        }

        Logger.d("MOBILE=" + mobile);
        SLBAppCache.getInstance().clear(mobile);
        ACache.get(BaseApplication.getBaseAppContext()).put("MOBILE", mobile);
        ACache.get(BaseApplication.getBaseAppContext()).put("TENANT", "");
        ACache.get(BaseApplication.getBaseAppContext()).put("PWD", "");

        Api.clearRequestCache();

        // The login screen is started with AUTO_LOGIN set to false, and hasShowMainPage is reset
        // to false before all activities are finished.
        Intent intent = new Intent(UpdatePwdActivity.this, LoginCodeActivity.class);
        intent.putExtra("AUTO_LOGIN", false);
        startActivity(intent);
        TGJApplication.hasShowMainPage = false;

        AppManager.getAppManager().finishAllActivity();
    }

    private void initWatcher() {
        // Each clear button empties only its own field; the watchers below then hide the button
        // because the text is empty.
        findViewById(R.id.bt_pwd_old_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditPwdOld.setText("");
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
            public void onClick(View view) {
                // 显示密码
                if (mPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    // 隐藏密码
                    mBtPwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // 光标置后
                Editable etext = mPassword.getText();
                int position = etext.toString().length();
                mPassword.setSelection(position);
            }
        });

        findViewById(R.id.bt_repwd_eye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示密码
                if (mEditRepassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_s);
                    mEditRepassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    // 隐藏密码
                    mBtRepwdEye.setBackgroundResource(R.mipmap.button_eye_n);
                    mEditRepassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // 光标置后
                Editable etext = mEditRepassword.getText();
                int position = etext.toString().length();
                mEditRepassword.setSelection(position);
            }
        });

        TextWatcher oldPwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the old password, including clearing it, empties the new-password
                // field; the confirmation field keeps its text.
                mPassword.setText("");

                // INVISIBLE rather than GONE keeps the button's space in the layout, so the field
                // does not shift as it appears and disappears.
                if (s.toString().length() > 0) {
                    mBtPwdOldClear.setVisibility(View.VISIBLE);
                } else {
                    mBtPwdOldClear.setVisibility(View.INVISIBLE);
                }
            }
        };

        TextWatcher pwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear button is visible only while the new password has at least one character.
                if (s.toString().length() > 0) {
                    mBtPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mBtPwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };

        TextWatcher repwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear button is visible only while the confirmation has at least one character.
                if (s.toString().length() > 0) {
                    mBtRepwdClear.setVisibility(View.VISIBLE);
                } else {
                    mBtRepwdClear.setVisibility(View.INVISIBLE);
                }
            }
        };

        // Watchers fire only on later edits; the button visibility before the first edit comes
        // from the layout.
        mEditPwdOld.addTextChangedListener(oldPwdWatcher);
        mPassword.addTextChangedListener(pwdWatcher);
        mEditRepassword.addTextChangedListener(repwdWatcher);
    }


    /**
     * Delivered on the main thread. For EVENT_CHANGE_TOKEN, if the event message contains this
     * class's fully qualified name, updatePwd runs again, re-validating the current fields and
     * re-sending the request. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (event.message.contains(this.getClass().getName())) {
                    updatePwd();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops events reaching the destroyed activity; any exception it throws
            // is caught.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
