/*
 * Binds PriceOrderListReceiverFragment's irc and loadedTip views by id; findRequiredViewAsType
 * fails if either view is missing or has the wrong type. unbind nulls both fields, which the
 * fragment's null check on irc relies on, and a second unbind throws.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class PriceOrderListReceiverFragment_ViewBinding implements Unbinder {
  private PriceOrderListReceiverFragment target;

  public PriceOrderListReceiverFragment_ViewBinding(PriceOrderListReceiverFragment target,
      View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    PriceOrderListReceiverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
