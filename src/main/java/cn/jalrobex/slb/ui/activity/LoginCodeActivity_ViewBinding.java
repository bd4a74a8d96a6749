/*
 * Looks up each view that LoginCodeActivity's fields need inside a root view and assigns it to the
 * activity, then nulls the same fields in unbind. The one-argument constructor uses the activity
 * window's decor view as the root, so the activity's content view must already be set when it
 * runs. Every lookup is required: if an id is absent or the view has another class, the
 * constructor throws at that field and the fields after it stay unassigned. One instance binds one
 * target, and unbind may be called only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class LoginCodeActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind runs; the null that unbind leaves here is what marks
     * the bindings as cleared.
     */
    private LoginCodeActivity target;

    /**
     * The decor view covers the whole window, so any id in the activity's layout can be found;
     * getWindow() needs an attached activity.
     */
    public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
        this.target = target;

        // Butter Knife's lookup finds the view by id under source and checks it against the class;
        // the quoted field name appears only in the exception message when the view is missing or
        // of the wrong type.
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", Button.class);
        target.mBtPwdEye = Utils.findRequiredViewAsType(source, R.id.bt_pwd_eye, "field 'mBtPwdEye'", Button.class);
        target.mBtPwdClear = Utils.findRequiredViewAsType(source, R.id.bt_pwd_clear, "field 'mBtPwdClear'", Button.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.btnWXLogin = Utils.findRequiredViewAsType(source, R.id.btn_wxlogin, "field 'btnWXLogin'", Button.class);
        target.btnGuestLogin = Utils.findRequiredViewAsType(source, R.id.btn_guestlogin, "field 'btnGuestLogin'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", Button.class);
        target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
        target.frameCode = Utils.findRequiredViewAsType(source, R.id.frame_code, "field 'frameCode'", RelativeLayout.class);
        target.tvLoginCode = Utils.findRequiredViewAsType(source, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
        target.usercodeLayout = Utils.findRequiredViewAsType(source, R.id.usercode_layout, "field 'usercodeLayout'", FrameLayout.class);
        target.loginForgetpwd = Utils.findRequiredViewAsType(source, R.id.login_forgetpwd, "field 'loginForgetpwd'", Button.class);
        // The layout must declare a TimerButton under btn_req_code; a plain Button there fails the
        // type check.
        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        target.tvLoginPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tvLoginPassword'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local first, so the null check and the field resets below act on
        // the same reference after the field is cleared.
        LoginCodeActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here, which drops the activity's
        // references to the layout views; the fields must not be used after unbind.
        target.mUsername = null;
        target.mPassword = null;
        target.mLogin = null;
        target.mBtPwdEye = null;
        target.mBtPwdClear = null;
        target.txtError = null;
        target.btnWXLogin = null;
        target.btnGuestLogin = null;
        target.checkBox = null;
        target.tvRegister = null;
        target.txtAgreement = null;
        target.frameCode = null;
        target.tvLoginCode = null;
        target.usercodeLayout = null;
        target.loginForgetpwd = null;
        target.btnSendCode = null;
        target.editCode = null;
        target.tvLoginPassword = null;
    }
}
