/*
 * Binds ConfirmOrderListActivity's ViewPager and CommonTabLayout fields to views found by id under
 * a source view, and clears them again in unbind. The constructor must run before the activity
 * reads either field. unbind works only once, because a second call finds target already null and
 * throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class ConfirmOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private ConfirmOrderListActivity target;

  public ConfirmOrderListActivity_ViewBinding(ConfirmOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderListActivity_ViewBinding(ConfirmOrderListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
  }
}
