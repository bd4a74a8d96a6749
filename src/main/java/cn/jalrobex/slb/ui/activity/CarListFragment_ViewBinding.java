/*
 * Binds the recycler view, the loading tip, the add-car image and the empty-state layout of
 * CarListFragment under a root view, and clears them on unbind().
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class CarListFragment_ViewBinding implements Unbinder {
  private CarListFragment target;

  /**
   * Unlike the activity bindings, this class has only the root-view constructor, because a
   * fragment has no window of its own to search.
   */
  public CarListFragment_ViewBinding(CarListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tvAddCar'", ImageView.class);
    target.llNoCar = Utils.findRequiredViewAsType(source, R.id.ll_no_car, "field 'llNoCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Once cleared, further unbind() calls throw. The fragment's own checks on irc == null rely on
    // this nulling.
    CarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.tvAddCar = null;
    target.llNoCar = null;
  }
}
