/*
 * Connects a BillListFragment to its view tree. The constructor looks up the recycler and the
 * loading tip under source and stores them in the fragment. unbind clears both fields and can run
 * only once.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class BillListFragment_ViewBinding implements Unbinder {
  private BillListFragment target;

  public BillListFragment_ViewBinding(BillListFragment target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    BillListFragment target = this.target;
    // The first unbind sets target to null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.mLoadedTip = null;
  }
}
