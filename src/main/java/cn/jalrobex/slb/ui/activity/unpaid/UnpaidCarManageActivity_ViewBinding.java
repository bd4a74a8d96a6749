/*
 * Fills the activity's list and loading-tip fields from its views when constructed, and nulls both
 * fields in unbind. The one-argument constructor searches the window's decor view, so it must be
 * called after the activity has set its content view.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class UnpaidCarManageActivity_ViewBinding implements Unbinder {
  private UnpaidCarManageActivity target;

  public UnpaidCarManageActivity_ViewBinding(UnpaidCarManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnpaidCarManageActivity_ViewBinding(final UnpaidCarManageActivity target, View source) {
    this.target = target;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    UnpaidCarManageActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
