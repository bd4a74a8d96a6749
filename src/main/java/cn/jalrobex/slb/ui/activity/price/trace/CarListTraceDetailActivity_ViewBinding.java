/*
 * Looks up the recycler view by id for the trace list activity and clears it again on unbind.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class CarListTraceDetailActivity_ViewBinding implements Unbinder {
  private CarListTraceDetailActivity target;

  /**
   * The decor view is the lookup root, so the content view must be set first.
   */
  public CarListTraceDetailActivity_ViewBinding(CarListTraceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarListTraceDetailActivity_ViewBinding(CarListTraceDetailActivity target,
      View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    CarListTraceDetailActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
  }
}
