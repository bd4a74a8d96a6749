/*
 * Binds FleetManagementActivity's title, settings icon, two tab labels, vehicle list, empty-state
 * layout and bottom button to its fields, and nulls them on unbind. Each lookup is required and
 * typed, so a missing or wrongly typed view fails at bind time rather than later.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class FleetManagementActivity_ViewBinding implements Unbinder {
  private FleetManagementActivity target;

  /**
   * Defaults the lookup root to the activity window's decor view.
   */
  public FleetManagementActivity_ViewBinding(FleetManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id here that is absent from the inflated layout, or that has a different widget type,
   * throws during construction.
   */
  public FleetManagementActivity_ViewBinding(FleetManagementActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.actionThird = Utils.findRequiredViewAsType(source, R.id.action_third, "field 'actionThird'", ImageView.class);
    target.tabFleet = Utils.findRequiredViewAsType(source, R.id.tab_fleet, "field 'tabFleet'", TextView.class);
    target.tabOwner = Utils.findRequiredViewAsType(source, R.id.tab_owner, "field 'tabOwner'", TextView.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    FleetManagementActivity target = this.target;
    // Clearing the reference first means a repeated unbind() throws here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.actionThird = null;
    target.tabFleet = null;
    target.tabOwner = null;
    target.irc = null;
    target.llNoData = null;
    target.btnNext = null;
  }
}
