/*
 * Binds the fragment's list and loading-tip views from the given root view and clears them on
 * unbind. A missing or wrongly typed view throws during binding, and a second unbind throws
 * because target is already null.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class BMixListFragment_ViewBinding implements Unbinder {
  private BMixListFragment target;

  public BMixListFragment_ViewBinding(BMixListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    BMixListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
