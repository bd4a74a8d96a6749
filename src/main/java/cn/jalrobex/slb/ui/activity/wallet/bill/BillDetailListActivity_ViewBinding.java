/*
 * Binds BillDetailListActivity's list, loading tip, and income and outcome labels to their layout
 * views, and clears those four fields on unbind. None of them has a click handler, so only the
 * fields are touched.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class BillDetailListActivity_ViewBinding implements Unbinder {
  private BillDetailListActivity target;

  /**
   * Searches from the window's decor view, so the ids must exist in the activity's content.
   */
  public BillDetailListActivity_ViewBinding(BillDetailListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BillDetailListActivity_ViewBinding(BillDetailListActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.tvOutcome = Utils.findRequiredViewAsType(source, R.id.tv_outcome, "field 'tvOutcome'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets this.target to null.
    BillDetailListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIrc = null;
    target.mLoadedTip = null;
    target.tvOutcome = null;
    target.tvIncome = null;
  }
}
