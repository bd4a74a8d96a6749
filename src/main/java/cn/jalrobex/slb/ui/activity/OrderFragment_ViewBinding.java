/*
 * Sets OrderFragment's layoutXd and layoutJd from the given source view and fails if either is
 * missing or is not a RelativeLayout. unbind nulls both fields and throws if called a second time.
 * No click listeners are set here, because OrderFragment attaches them in initView.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.layoutXd = Utils.findRequiredViewAsType(source, R.id.layout_xd, "field 'layoutXd'", RelativeLayout.class);
    target.layoutJd = Utils.findRequiredViewAsType(source, R.id.layout_jd, "field 'layoutJd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutXd = null;
    target.layoutJd = null;
  }
}
