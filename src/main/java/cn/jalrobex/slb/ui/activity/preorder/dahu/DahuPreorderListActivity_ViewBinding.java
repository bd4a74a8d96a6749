/*
 * Binds six views of DahuPreorderListActivity by id and type, with no click handlers, and unbind
 * clears the same six fields.
 */
package cn.jalrobex.slb.ui.activity.preorder.dahu;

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

public class DahuPreorderListActivity_ViewBinding implements Unbinder {
  private DahuPreorderListActivity target;

  /**
   * Searches from the activity window's decor view.
   */
  public DahuPreorderListActivity_ViewBinding(DahuPreorderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with its field description if the id is missing under source or the view has
   * another type, so construction stops at the first mismatch.
   */
  public DahuPreorderListActivity_ViewBinding(DahuPreorderListActivity target, View source) {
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
    DahuPreorderListActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null.
    target.ivBack = null;
    target.txtTitle = null;
    target.viewPager = null;
    target.mTabLayout = null;
    target.spinnerOrder = null;
    target.actionFourth = null;
  }
}
