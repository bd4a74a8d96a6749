/*
 * Finds the order list screen's views in a given tree and assigns five of them to
 * UnpaidOrderListActivity fields. Clicks on three views are routed to the activity's
 * onViewClicked, and those three views are kept so unbind can detach their listeners. unbind
 * clears the fields, removes the listeners and refuses a second call.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class UnpaidOrderListActivity_ViewBinding implements Unbinder {
  private UnpaidOrderListActivity target;

  /**
   * Kept so unbind can reach these views again. txt_create_order has no field in the activity, so
   * txtCreateOrderView is the only reference to it.
   */
  private View actionThirdView;
  private View actionFiveView;
  private View txtCreateOrderView;

  public UnpaidOrderListActivity_ViewBinding(UnpaidOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnpaidOrderListActivity_ViewBinding(final UnpaidOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under action_third is not an ImageView.
    target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
    actionThirdView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before passing the tapped view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_five, "field 'actionFive' and method 'onViewClicked'");
    target.actionFive = Utils.castView(view, R.id.action_five, "field 'actionFive'", ImageView.class);
    actionFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    // Bound only for its click: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.txt_create_order, "method 'onViewClicked'");
    txtCreateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UnpaidOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionThird = null;
    target.actionFive = null;
    target.viewPager = null;
    target.mTabLayout = null;
    target.linearLayoutBottom = null;

    // Detaching the listeners stops these views from calling onViewClicked on an activity whose
    // fields are already null.
    actionThirdView.setOnClickListener(null);
    actionThirdView = null;
    actionFiveView.setOnClickListener(null);
    actionFiveView = null;
    txtCreateOrderView.setOnClickListener(null);
    txtCreateOrderView = null;
  }
}
