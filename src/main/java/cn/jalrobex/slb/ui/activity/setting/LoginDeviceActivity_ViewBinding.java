/*
 * Assigns LoginDeviceActivity's four view fields, the toolbar's edit and done buttons, the slide
 * list and the add button, by finding each id under a root view. The one-argument constructor uses
 * the window's decor view as that root. unbind nulls the fields and then blocks any second call.
 * No click listeners are attached here.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.SlideRecyclerView;

public class LoginDeviceActivity_ViewBinding implements Unbinder {
  private LoginDeviceActivity target;

  public LoginDeviceActivity_ViewBinding(LoginDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginDeviceActivity_ViewBinding(LoginDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or its view has a different type.
    target.actionSecond = Utils.findRequiredViewAsType(source, R.id.action_second, "field 'actionSecond'", Button.class);
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mIrc'", SlideRecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    LoginDeviceActivity target = this.target;
    // target is cleared first, so any later call throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSecond = null;
    target.actionFourth = null;
    target.mIrc = null;
    target.btnAdd = null;
  }
}
