/*
 * Binds LoginRecordActivity's list field to the view with id irc, found under the window's decor
 * view by default, and nulls that field on unbind.
 */
package cn.jalrobex.slb.ui.activity.setting.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class LoginRecordActivity_ViewBinding implements Unbinder {
  private LoginRecordActivity target;

  public LoginRecordActivity_ViewBinding(LoginRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginRecordActivity_ViewBinding(LoginRecordActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginRecordActivity target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
  }
}
