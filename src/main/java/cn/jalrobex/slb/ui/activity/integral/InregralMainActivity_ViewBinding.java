/*
 * Looks up the points screen's seven views by id under the given root and stores them in the
 * activity's fields; unbind nulls them so the activity stops holding the views. Every lookup is
 * required and typed, so a missing id or a view of another class throws during construction.
 * unbind can succeed only once.
 */
package cn.jalrobex.slb.ui.activity.integral;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class InregralMainActivity_ViewBinding implements Unbinder {
  private InregralMainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public InregralMainActivity_ViewBinding(InregralMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InregralMainActivity_ViewBinding(final InregralMainActivity target, View source) {
    this.target = target;
    target.tvIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_integral_total, "field 'tvIntegralTotal'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvPrevMonth = Utils.findRequiredViewAsType(source, R.id.tv_prev_month, "field 'tvPrevMonth'", TextView.class);
    target.tvNextMonth = Utils.findRequiredViewAsType(source, R.id.tv_next_month, "field 'tvNextMonth'", TextView.class);
    target.tvTabIncome = Utils.findRequiredViewAsType(source, R.id.tv_tab_income, "field 'tvTabIncome'", TextView.class);
    target.tvTabExpend = Utils.findRequiredViewAsType(source, R.id.tv_tab_expend, "field 'tvTabExpend'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InregralMainActivity target = this.target;
    // A second unbind arrives here with target already null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegralTotal = null;
    target.tvMonth = null;
    target.tvPrevMonth = null;
    target.tvNextMonth = null;
    target.tvTabIncome = null;
    target.tvTabExpend = null;
    target.viewPager = null;
  }
}
