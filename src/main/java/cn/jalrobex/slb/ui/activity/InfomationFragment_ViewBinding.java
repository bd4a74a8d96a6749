/*
 * Fills InfomationFragment's list and loading tip from the given view by id and clears both on
 * unbind.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class InfomationFragment_ViewBinding implements Unbinder {
  private InfomationFragment target;

  /**
   * Takes the fragment's root view as the source; both lookups are required and fail on a missing
   * id or wrong type.
   */
  public InfomationFragment_ViewBinding(InfomationFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    InfomationFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
