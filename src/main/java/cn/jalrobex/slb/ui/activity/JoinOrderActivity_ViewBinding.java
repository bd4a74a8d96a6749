/*
 * Binds JoinOrderActivity's code input, join button and fleet layout to views found by id under a
 * root view, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. A missing view or one of the wrong type
 * makes findRequiredViewAsType fail. A second unbind throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.SplitEditTextView;

public class JoinOrderActivity_ViewBinding implements Unbinder {
  private JoinOrderActivity target;

  public JoinOrderActivity_ViewBinding(JoinOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinOrderActivity_ViewBinding(JoinOrderActivity target, View source) {
    this.target = target;

    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'editTextCode'", SplitEditTextView.class);
    target.btnJoinOrder = Utils.findRequiredViewAsType(source, R.id.btn_join_order, "field 'btnJoinOrder'", Button.class);
    target.layoutFleet = Utils.findRequiredViewAsType(source, R.id.layout_fleet, "field 'layoutFleet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JoinOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCode = null;
    target.btnJoinOrder = null;
    target.layoutFleet = null;
  }
}
