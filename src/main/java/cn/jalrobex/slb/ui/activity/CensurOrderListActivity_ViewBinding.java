/*
 * Looks up the activity's views by id, stores them in its fields, and sends clicks on the two date
 * labels to onViewClicked. unbind undoes every field and listener set here, and can run only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class CensurOrderListActivity_ViewBinding implements Unbinder {
  private CensurOrderListActivity target;

  private View viewTvUpDate;
  private View viewTvEndDate;

  public CensurOrderListActivity_ViewBinding(CensurOrderListActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CensurOrderListActivity_ViewBinding(final CensurOrderListActivity target,
      View source) {
    this.target = target;

    // These lookups throw if the id is missing from the layout or the view has a different type.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.actionThird = Utils.findRequiredViewAsType(source, R.id.action_third, "field 'actionThird'", ImageView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_ordertitle, "field 'txtOrderDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'tvUpDate' and method 'onViewClicked'");
    target.tvUpDate = Utils.castView(view, R.id.tv_up_date, "field 'tvUpDate'", TextView.class);
    // Kept so unbind can still remove the listener after the activity's field has been cleared.
    viewTvUpDate = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    CensurOrderListActivity target = this.target;
    // target is cleared first, so a second call is detected here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.actionThird = null;
    target.txtOrderDate = null;
    target.tvUpDate = null;
    target.tvEndDate = null;
    target.viewPager = null;
    target.mTabLayout = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous classes.
    viewTvUpDate.setOnClickListener(null);
    viewTvUpDate = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
  }
}
