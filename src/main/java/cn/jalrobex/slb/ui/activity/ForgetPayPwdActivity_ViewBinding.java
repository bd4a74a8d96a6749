/*
 * Binds the views of a pay-password reset screen onto fields of ForgetPayPwdActivity, then
 * releases them. A constructor looks up each required view by resource id under a source view and
 * casts it to the field's type. unbind then nulls those same fields, so the activity stops holding
 * the views. The fields must not be read before construction, and unbind may run only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
  private ForgetPayPwdActivity target;

  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    // With no explicit source, the activity's window decor view is the root that gets searched, so
    // every view of the set content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target, View source) {
    this.target = target;

    // Unlike in ForgetPwdActivity_ViewBinding, the phone field here is bound as a TextView rather
    // than an EditText.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mEditRepassword = Utils.findRequiredViewAsType(source, R.id.edit_repassword, "field 'mEditRepassword'", EditText.class);
    target.mBtPwdClear = Utils.findRequiredViewAsType(source, R.id.bt_pwd_clear, "field 'mBtPwdClear'", Button.class);
    target.mBtPwdEye = Utils.findRequiredViewAsType(source, R.id.bt_pwd_eye, "field 'mBtPwdEye'", Button.class);
    target.mBtRepwdClear = Utils.findRequiredViewAsType(source, R.id.bt_repwd_clear, "field 'mBtRepwdClear'", Button.class);
    target.mBtRepwdEye = Utils.findRequiredViewAsType(source, R.id.bt_repwd_eye, "field 'mBtRepwdEye'", Button.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
  }

  @Override
  public void unbind() {
    ForgetPayPwdActivity target = this.target;
    // A second call finds target already null and throws, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mEditCode = null;
    target.mPassword = null;
    target.mEditRepassword = null;
    target.mBtPwdClear = null;
    target.mBtPwdEye = null;
    target.mBtRepwdClear = null;
    target.mBtRepwdEye = null;
    target.btnSendCode = null;
  }
}
