/*
 * Binds the ViewPager and the CommonTabLayout of CarListActivity by id and clears them on
 * unbind(). The views are looked up under either the activity's decor view or a given root view.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  /**
   * The one-argument form searches the whole activity window.
   */
  public CarListActivity_ViewBinding(CarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarListActivity_ViewBinding(CarListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the target first makes a second unbind() throw.
    CarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
  }
}
