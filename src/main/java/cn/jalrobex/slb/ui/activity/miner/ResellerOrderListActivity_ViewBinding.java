/*
 * Connects ResellerOrderListActivity's annotated fields and its back-button handler to views found
 * under a root view, and undoes that on unbind. The constructor looks up each required view by id
 * and stores it in the target's field. It also wires the back button to onViewClicked through a
 * debouncing click listener. unbind clears those fields and the listener, and calling it a second
 * time throws.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ResellerOrderListActivity_ViewBinding implements Unbinder {
  private ResellerOrderListActivity target;

  /**
   * Keeps the back-button view so that unbind can detach its click listener.
   */
  private View view2131362824;

  public ResellerOrderListActivity_ViewBinding(ResellerOrderListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResellerOrderListActivity_ViewBinding(final ResellerOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.spinnerOrder = Utils.findRequiredViewAsType(source, R.id.spinner_order, "field 'spinnerOrder'", MaterialSpinner.class);
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362824 = view;
    // Clicks arrive through DebouncingOnClickListener, which filters out rapid repeated clicks
    // before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ResellerOrderListActivity target = this.target;
    // target is cleared below, so a second unbind fails here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
    target.txtTitle = null;
    target.spinnerOrder = null;
    target.actionFourth = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131362824.setOnClickListener(null);
    view2131362824 = null;
  }
}
