/*
 * Connects a BillListActivity to its views. The constructor looks up six views by id and stores
 * them in the activity's fields. It also puts a debounced click listener on the date-select row
 * that forwards to onViewClicked, and unbind undoes all of this.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the date-select row, because the
   * activity has no field for that view.
   */
  private View llDateSelectView;

  public BillListActivity_ViewBinding(BillListActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BillListActivity_ViewBinding(final BillListActivity target, View view) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvOutcome = Utils.findRequiredViewAsType(view, R.id.tv_outcome, "field 'tvOutcome'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    // The click target is a required lookup, so a layout without ll_date_select fails here instead
    // of quietly losing the click.
    view = Utils.findRequiredView(view, R.id.ll_date_select, "method 'onViewClicked'");
    llDateSelectView = view;
    // DebouncingOnClickListener ignores clicks that come while an earlier click is still pending,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvOutcome = null;
    target.tvIncome = null;

    llDateSelectView.setOnClickListener(null);
    llDateSelectView = null;
  }
}
