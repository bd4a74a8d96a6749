/*
 * Generated ButterKnife binding for PreorderListActivity. It looks up six required views by id,
 * casts each to its declared type and assigns it to the activity's fields. unbind clears those
 * fields. No listeners are attached here; the activity wires its own clicks in initView.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class PreorderListActivity_ViewBinding implements Unbinder {
  private PreorderListActivity target;

  public PreorderListActivity_ViewBinding(PreorderListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout or the view has a different type.
   */
  public PreorderListActivity_ViewBinding(PreorderListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.spinnerOrder = Utils.findRequiredViewAsType(source, R.id.spinner_order, "field 'spinnerOrder'", MaterialSpinner.class);
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
  }

  @Override
  public void unbind() {
    PreorderListActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.viewPager = null;
    target.mTabLayout = null;
    target.spinnerOrder = null;
    target.actionFourth = null;
  }
}
