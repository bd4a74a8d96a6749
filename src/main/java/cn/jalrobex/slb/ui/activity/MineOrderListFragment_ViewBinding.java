package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

/**
 * Binds the fragment's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class MineOrderListFragment_ViewBinding implements Unbinder {
  private MineOrderListFragment target;

  /**
   * Both views are required. A missing id or a wrong type throws here, so irc and loadedTip are
   * non-null between binding and unbind.
   */
  public MineOrderListFragment_ViewBinding(final MineOrderListFragment target, View source) {
    this.target = target;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    MineOrderListFragment target = this.target;
    // Unbinding may happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's network callbacks check irc for null to tell that the views are gone.
    target.irc = null;
    target.loadedTip = null;
  }
}
