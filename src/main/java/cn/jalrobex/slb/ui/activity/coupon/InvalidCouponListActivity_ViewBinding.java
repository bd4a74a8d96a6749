/*
 * Connects the three view fields of InvalidCouponListActivity to views in its layout and clears
 * them again on unbind. The two-argument constructor looks up each view by id under a given root
 * view, and the one-argument form uses the activity window's decor view as that root.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class InvalidCouponListActivity_ViewBinding implements Unbinder {
  private InvalidCouponListActivity target;

  public InvalidCouponListActivity_ViewBinding(InvalidCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvalidCouponListActivity_ViewBinding(InvalidCouponListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has the wrong type; the
    // quoted text names the field in that error.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    InvalidCouponListActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.layoutNoData = null;
  }
}
