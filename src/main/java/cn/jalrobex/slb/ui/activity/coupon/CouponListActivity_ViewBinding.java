/*
 * Looks up the tab bar, pager, two text links and app bar under a root view and assigns them to
 * the activity's fields, throwing if any view is missing or of the wrong type. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * unbind nulls every field and the target, so a second call throws.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Delegates with the decor view so the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvInvalidCoupon = Utils.findRequiredViewAsType(source, R.id.tv_invalid_coupon, "field 'tvInvalidCoupon'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A null target means unbind has already run, so it fails instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.tvInvalidCoupon = null;
    target.tvCoupon = null;
    target.appBar = null;
  }
}
