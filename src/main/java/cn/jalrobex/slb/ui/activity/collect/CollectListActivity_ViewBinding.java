/*
 * Binds the activity's progress bar, pager and tab bar fields from its window and clears them on
 * unbind.
 */
package cn.jalrobex.slb.ui.activity.collect;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class CollectListActivity_ViewBinding implements Unbinder {
  private CollectListActivity target;

  public CollectListActivity_ViewBinding(CollectListActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CollectListActivity_ViewBinding(CollectListActivity target, View source) {
    this.target = target;

    target.ProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'ProgressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    CollectListActivity target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ProgressBar = null;
    target.viewPager = null;
    target.mTabLayout = null;
  }
}
