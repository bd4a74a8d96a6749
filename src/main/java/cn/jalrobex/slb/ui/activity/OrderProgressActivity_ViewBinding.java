/*
 * Looks up OrderProgressActivity's list and loading-tip views by id and assigns them to its
 * fields; unbind sets those fields back to null.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class OrderProgressActivity_ViewBinding implements Unbinder {
  private OrderProgressActivity target;

  @UiThread
  public OrderProgressActivity_ViewBinding(OrderProgressActivity target) {
    // With no explicit root view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProgressActivity_ViewBinding(OrderProgressActivity target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    OrderProgressActivity target = this.target;
    // A second unbind throws. Setting irc to null is what lets returnListData detect that the
    // views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
