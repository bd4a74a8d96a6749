/*
 * Binds the sixteen view fields of LoginActivity to views found by id under a root view, and sets
 * them all back to null in unbind. The one-argument constructor searches the window's decor view,
 * so it must run after the content view is set. Each lookup goes through findRequiredViewAsType,
 * which fails when the id is missing or the view is not of the class given. The class given is the
 * class the field receives, so the names do not show the widget type: btnGuestLogin is bound as a
 * TextView, tvRegister and loginForgetpwd as Buttons, and frameCode as a RelativeLayout. Adding a
 * field means adding it both here and in unbind.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The order of these lookups does not matter, but every id listed must exist in the layout or
    // binding fails.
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
    target.tvLoginPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tvLoginPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Bindings can be cleared once. The stored target is taken and nulled before the fields, so a
    // second call throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvLoginPassword = null;
  }
}
