/*
 * Looks up the activity's recycler view and loading tip by id and stores them in its fields, then
 * nulls them again on unbind; each binding holds its target only until unbind.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class StoneListByResellerActivity_ViewBinding implements Unbinder {
  private StoneListByResellerActivity target;

  public StoneListByResellerActivity_ViewBinding(StoneListByResellerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoneListByResellerActivity_ViewBinding(StoneListByResellerActivity target,
      View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    StoneListByResellerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.mLoadedTip = null;
  }
}
