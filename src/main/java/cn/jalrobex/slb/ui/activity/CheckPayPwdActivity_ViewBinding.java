/*
 * Connects the six view fields of CheckPayPwdActivity to their layout ids and clears them on
 * unbind. The constructor that takes only the activity searches that activity's window decor view.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CheckPayPwdActivity_ViewBinding implements Unbinder {
  private CheckPayPwdActivity target;

  public CheckPayPwdActivity_ViewBinding(CheckPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckPayPwdActivity_ViewBinding(CheckPayPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent or
    // the view has another type, so a layout missing one of these ids fails here.
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mBtPwdClear = Utils.findRequiredViewAsType(source, R.id.bt_pwd_clear, "field 'mBtPwdClear'", Button.class);
    target.mBtPwdEye = Utils.findRequiredViewAsType(source, R.id.bt_pwd_eye, "field 'mBtPwdEye'", Button.class);
    target.mFramePwd = Utils.findRequiredViewAsType(source, R.id.frame_pwd, "field 'mFramePwd'", FrameLayout.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", Button.class);
    target.txtBindAlipay = Utils.findRequiredViewAsType(source, R.id.txt_bindalipay, "field 'txtBindAlipay'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mPassword = null;
    target.mBtPwdClear = null;
    target.mBtPwdEye = null;
    target.mFramePwd = null;
    target.mRegister = null;
    target.txtBindAlipay = null;
  }
}
