/*
 * Binds the views of an UpdatePwdActivity layout into the activity's fields and later releases
 * them. Either constructor resolves each view id under a root view and casts it to the field's
 * type. The one-argument constructor uses the window's decor view as that root. unbind is meant to
 * be called once after construction: it drops the kept activity reference and nulls every bound
 * field.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set back to null by unbind, which is how a second unbind is
   * detected.
   */
  private UpdatePwdActivity target;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // The decor view only contains the layout once the activity's content has been set, so
    // constructing earlier makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field name is used in the exception message if an id is missing or its view has a
   * different type.
   */
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    target.mEditPwdOld = Utils.findRequiredViewAsType(source, R.id.edit_pwd_old, "field 'mEditPwdOld'", EditText.class);
    target.mBtPwdOldClear = Utils.findRequiredViewAsType(source, R.id.bt_pwd_old_clear, "field 'mBtPwdOldClear'", Button.class);
    target.mFramePwdOld = Utils.findRequiredViewAsType(source, R.id.frame_pwd_old, "field 'mFramePwdOld'", FrameLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mBtPwdClear = Utils.findRequiredViewAsType(source, R.id.bt_pwd_clear, "field 'mBtPwdClear'", Button.class);
    target.mBtPwdEye = Utils.findRequiredViewAsType(source, R.id.bt_pwd_eye, "field 'mBtPwdEye'", Button.class);
    target.mFramePwd = Utils.findRequiredViewAsType(source, R.id.frame_pwd, "field 'mFramePwd'", FrameLayout.class);
    target.mEditRepassword = Utils.findRequiredViewAsType(source, R.id.edit_repassword, "field 'mEditRepassword'", EditText.class);
    target.mBtRepwdClear = Utils.findRequiredViewAsType(source, R.id.bt_repwd_clear, "field 'mBtRepwdClear'", Button.class);
    target.mBtRepwdEye = Utils.findRequiredViewAsType(source, R.id.bt_repwd_eye, "field 'mBtRepwdEye'", Button.class);
    target.mRePwdLayout = Utils.findRequiredViewAsType(source, R.id.re_pwd_layout, "field 'mRePwdLayout'", FrameLayout.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", Button.class);
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling fields makes any repeated unbind hit the check above.
    this.target = null;

    // Nulling each field lets the views be released even while the activity itself is still
    // reachable.
    target.mEditPwdOld = null;
    target.mBtPwdOldClear = null;
    target.mFramePwdOld = null;
    target.mPassword = null;
    target.mBtPwdClear = null;
    target.mBtPwdEye = null;
    target.mFramePwd = null;
    target.mEditRepassword = null;
    target.mBtRepwdClear = null;
    target.mBtRepwdEye = null;
    target.mRePwdLayout = null;
    target.mRegister = null;
  }
}
