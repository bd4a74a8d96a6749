/*
 * Binds an OldRegisterActivity to the views of its registration layout. A constructor looks up
 * each required view by resource id inside a root view and writes it into the matching activity
 * field, and unbind sets those fields back to null. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind may be called only once per
 * binding.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class OldRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OldRegisterActivity target;

  /**
   * Searches from the decor view, the top of the window's hierarchy, so any id in the content
   * layout that has been set can be found.
   */
  public OldRegisterActivity_ViewBinding(OldRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Butter Knife's helper throws when the id is absent under source or
   * the view is not of the given class, and the quoted field name goes into that error message.
   */
  public OldRegisterActivity_ViewBinding(OldRegisterActivity target, View source) {
    this.target = target;

    target.radioVisit = Utils.findRequiredViewAsType(source, R.id.radio_visit, "field 'radioVisit'", RadioButton.class);
    target.radioBig = Utils.findRequiredViewAsType(source, R.id.radio_big, "field 'radioBig'", RadioButton.class);
    target.radioOrg = Utils.findRequiredViewAsType(source, R.id.radio_org, "field 'radioOrg'", RadioButton.class);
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
    target.layoutOrg = Utils.findRequiredViewAsType(source, R.id.layout_org, "field 'layoutOrg'", LinearLayout.class);
    target.mTenantName = Utils.findRequiredViewAsType(source, R.id.tenant, "field 'mTenantName'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    // The send-code button must be a TimerButton from the common widget package, not a plain
    // Button, or this typed lookup fails.
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.txtUserAgreement = Utils.findRequiredViewAsType(source, R.id.txt_user_agreement, "field 'txtUserAgreement'", TextView.class);
    target.txtPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.txt_privacy_agreement, "field 'txtPrivacyAgreement'", TextView.class);
    // The field name rayout_checkbox is used as it stands on the activity.
    target.rayout_checkbox = Utils.findRequiredViewAsType(source, R.id.rayout_checkbox, "field 'rayout_checkbox'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable so its fields can still be cleared after
    // this.target is set to null.
    OldRegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its view references; any code that reads these
    // fields after unbind gets null.
    target.radioVisit = null;
    target.radioBig = null;
    target.radioOrg = null;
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
    target.layoutOrg = null;
    target.mTenantName = null;
    target.txtPhone = null;
    target.btnSendCode = null;
    target.checkBox = null;
    target.txtUserAgreement = null;
    target.txtPrivacyAgreement = null;
    target.rayout_checkbox = null;
  }
}
