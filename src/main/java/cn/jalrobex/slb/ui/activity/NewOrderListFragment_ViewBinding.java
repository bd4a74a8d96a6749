/*
 * Binds NewOrderListFragment's list and loading-tip views from its root view and nulls both fields
 * on unbind, where a second call throws. After unbind, irc is null, and the fragment's response
 * handling checks for exactly that before touching the list.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class NewOrderListFragment_ViewBinding implements Unbinder {
  private NewOrderListFragment target;

  public NewOrderListFragment_ViewBinding(NewOrderListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    NewOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
