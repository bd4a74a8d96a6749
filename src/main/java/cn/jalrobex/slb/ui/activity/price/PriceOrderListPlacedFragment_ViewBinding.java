/*
 * Connects the fragment's list and loading-tip fields to views looked up by id in the given layout
 * root, and nulls them again on unbind.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class PriceOrderListPlacedFragment_ViewBinding implements Unbinder {
  private PriceOrderListPlacedFragment target;

  public PriceOrderListPlacedFragment_ViewBinding(PriceOrderListPlacedFragment target, View source) {
    this.target = target;

    // Required lookups throw if the view is missing or has the wrong type.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    PriceOrderListPlacedFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
