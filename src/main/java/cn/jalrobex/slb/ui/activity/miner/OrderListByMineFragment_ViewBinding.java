/*
 * Binds the fragment's views, ButterKnife style: the constructor finds three required views by id
 * in the source view, checks their types, and assigns them to the fragment. unbind nulls those
 * fields and clears the target, so calling unbind a second time throws.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class OrderListByMineFragment_ViewBinding implements Unbinder {
  private OrderListByMineFragment target;

  public OrderListByMineFragment_ViewBinding(OrderListByMineFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListByMineFragment target = this.target;
    // A target already cleared by an earlier unbind makes this throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.linearLayoutNoData = null;
  }
}
