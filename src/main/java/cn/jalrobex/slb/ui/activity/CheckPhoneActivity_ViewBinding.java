/*
 * Binds CheckPhoneActivity's four annotated view fields by looking each id up in a source view and
 * casting it to the field's type. unbind clears those fields and the target reference, so a second
 * unbind throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  private CheckPhoneActivity target;

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    // With no source view given, the window's decor view is used, so ids are searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the id is missing or the view
    // has a different type.
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPhoneActivity target = this.target;
    // target is nulled on the first unbind, which makes a repeated call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMobile = null;
    target.mEditCode = null;
    target.btnSendCode = null;
    target.ivBack = null;
  }
}
