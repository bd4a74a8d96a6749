/*
 * Binds the view fields of CouponChooseListActivity to views found by id, and sets them back to
 * null in unbind. The one-argument constructor searches the activity window's decor view, and the
 * other constructor searches any root view it is given.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class CouponChooseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which also marks the bindings as released.
   */
  private CouponChooseListActivity target;

  public CouponChooseListActivity_ViewBinding(CouponChooseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponChooseListActivity_ViewBinding(CouponChooseListActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type. The quoted field description only names
    // the field in Butter Knife's error when the lookup fails.
    target.tvAvailableCount = Utils.findRequiredViewAsType(source, R.id.tv_available_count, "field 'tvAvailableCount'", TextView.class);
    target.ircAvailable = Utils.findRequiredViewAsType(source, R.id.irc_available, "field 'ircAvailable'", IRecyclerView.class);
    target.tvUnavailableCount = Utils.findRequiredViewAsType(source, R.id.tv_unavailable_count, "field 'tvUnavailableCount'", TextView.class);
    target.ircUnavailable = Utils.findRequiredViewAsType(source, R.id.irc_unavailable, "field 'ircUnavailable'", IRecyclerView.class);
    target.tvInvalidCoupon = Utils.findRequiredViewAsType(source, R.id.tv_invalid_coupon, "field 'tvInvalidCoupon'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.linearLayoutAvailable = Utils.findRequiredViewAsType(source, R.id.linear_layout_available, "field 'linearLayoutAvailable'", LinearLayout.class);
    target.linearLayoutUnavailable = Utils.findRequiredViewAsType(source, R.id.linear_layout_unavailable, "field 'linearLayoutUnavailable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponChooseListActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvAvailableCount = null;
    target.ircAvailable = null;
    target.tvUnavailableCount = null;
    target.ircUnavailable = null;
    target.tvInvalidCoupon = null;
    target.tvCouponPrice = null;
    target.btnNext = null;
    target.tvCoupon = null;
    target.linearLayoutAvailable = null;
    target.linearLayoutUnavailable = null;
  }
}
