/*
 * Connects the registration activity's annotated fields to views in a layout and clears them
 * again. Each constructor looks up every id with Butter Knife's findRequiredViewAsType and assigns
 * the result to the matching field. unbind releases the activity and nulls each field. It can run
 * only once per binding instance.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class RegisterAcountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind call is detected.
   */
  private RegisterAcountActivity target;

  public RegisterAcountActivity_ViewBinding(RegisterAcountActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAcountActivity_ViewBinding(RegisterAcountActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to be of the given class. The
    // quoted text names the field in the error raised when it is not.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    target.editInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_invite, "field 'editInviteCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mEditRepassword = Utils.findRequiredViewAsType(source, R.id.edit_repassword, "field 'mEditRepassword'", EditText.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", Button.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", Button.class);
    target.mBtUsernameClear = Utils.findRequiredViewAsType(source, R.id.bt_username_clear, "field 'mBtUsernameClear'", Button.class);
    target.mBtPwdClear = Utils.findRequiredViewAsType(source, R.id.bt_pwd_clear, "field 'mBtPwdClear'", Button.class);
    target.mBtPwdEye = Utils.findRequiredViewAsType(source, R.id.bt_pwd_eye, "field 'mBtPwdEye'", Button.class);
    target.mBtRepwdClear = Utils.findRequiredViewAsType(source, R.id.bt_repwd_clear, "field 'mBtRepwdClear'", Button.class);
    target.mBtRepwdEye = Utils.findRequiredViewAsType(source, R.id.bt_repwd_eye, "field 'mBtRepwdEye'", Button.class);
    target.mTenantName = Utils.findRequiredViewAsType(source, R.id.tenant, "field 'mTenantName'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.rayout_checkbox = Utils.findRequiredViewAsType(source, R.id.rayout_checkbox, "field 'rayout_checkbox'", RelativeLayout.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterAcountActivity target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the activity stops
    // referencing its views.
    target.ivBack = null;
    target.mUsername = null;
    target.mEditCode = null;
    target.editInviteCode = null;
    target.mPassword = null;
    target.mEditRepassword = null;
    target.mRegister = null;
    target.mLogin = null;
    target.mBtUsernameClear = null;
    target.mBtPwdClear = null;
    target.mBtPwdEye = null;
    target.mBtRepwdClear = null;
    target.mBtRepwdEye = null;
    target.mTenantName = null;
    target.btnSendCode = null;
    target.checkBox = null;
    target.rayout_checkbox = null;
    target.tvGoLogin = null;
    target.txtAgreement = null;
  }
}
