/*
 * Looks up the views of OrderSummarizeListActivity by id and assigns them to its package-visible
 * fields; unbind sets the same fields back to null. Each lookup fails if a view with that id is
 * missing from the layout or is not of the named type. The layout and the field types therefore
 * have to stay in step. The constructor has to run before the activity touches these fields, and
 * unbind works only once per binding object.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class OrderSummarizeListActivity_ViewBinding implements Unbinder {
  private OrderSummarizeListActivity target;

  @UiThread
  public OrderSummarizeListActivity_ViewBinding(OrderSummarizeListActivity target) {
    // The one-argument form searches the activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * In each lookup, the quoted string names the field so that a failure message shows which
   * binding broke.
   */
  @UiThread
  public OrderSummarizeListActivity_ViewBinding(OrderSummarizeListActivity target, View source) {
    this.target = target;

    // Bound in this order: the two time labels, the main list with its empty-state row, then the
    // filter list together with its toolbar icons, drawer and reset and confirm buttons.
    target.tvTimeOn = Utils.findRequiredViewAsType(source, R.id.tv_time_on, "field 'tvTimeOn'", TextView.class);
    target.tvTimeOff = Utils.findRequiredViewAsType(source, R.id.tv_time_off, "field 'tvTimeOff'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ircFilter = Utils.findRequiredViewAsType(source, R.id.irc_filter, "field 'ircFilter'", IRecyclerView.class);
    target.actionFive = Utils.findRequiredViewAsType(source, R.id.action_five, "field 'actionFive'", ImageView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.filterBtnReset = Utils.findRequiredViewAsType(source, R.id.filter_btn_reset, "field 'filterBtnReset'", Button.class);
    target.filterBtnConfirm = Utils.findRequiredViewAsType(source, R.id.filter_btn_confirm, "field 'filterBtnConfirm'", Button.class);
    // The remaining text views each bind to their own id; a missing id fails the whole binding,
    // not just that field.
    target.tvActuallyPaid = Utils.findRequiredViewAsType(source, R.id.tv_actually_paid, "field 'tvActuallyPaid'", TextView.class);
    target.tvMaterialCost = Utils.findRequiredViewAsType(source, R.id.tv_material_cost, "field 'tvMaterialCost'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvFixedPaid = Utils.findRequiredViewAsType(source, R.id.tv_fixed_paid, "field 'tvFixedPaid'", TextView.class);
    target.tvPrepay = Utils.findRequiredViewAsType(source, R.id.tv_prepay, "field 'tvPrepay'", TextView.class);
    target.tvLoadTon = Utils.findRequiredViewAsType(source, R.id.tv_load_ton, "field 'tvLoadTon'", TextView.class);
    target.tvUnloadTon = Utils.findRequiredViewAsType(source, R.id.tv_unload_ton, "field 'tvUnloadTon'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSummarizeListActivity target = this.target;
    // target is read and cleared first, so a repeated call throws IllegalStateException instead of
    // clearing the fields again. Afterwards every field bound above is null on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeOn = null;
    target.tvTimeOff = null;
    target.recyclerView = null;
    target.llNoData = null;
    target.ircFilter = null;
    target.actionFive = null;
    target.imgFilter = null;
    target.drawerLayout = null;
    target.filterBtnReset = null;
    target.filterBtnConfirm = null;
    target.tvActuallyPaid = null;
    target.tvMaterialCost = null;
    target.tvFreight = null;
    target.tvFixedPaid = null;
    target.tvPrepay = null;
    target.tvLoadTon = null;
    target.tvUnloadTon = null;
  }
}
