/*
 * Binds CmBillDetailActivity's five labels and its detail row, and routes row clicks to
 * onViewClicked through a debouncing listener. The row view is kept in its own field so that
 * unbind can detach that listener after clearing the activity's fields.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CmBillDetailActivity_ViewBinding implements Unbinder {
  private CmBillDetailActivity target;

  /**
   * Kept separately because unbind must remove the click listener after the target's relayDetail
   * field is nulled.
   */
  private View relayDetailView;

  public CmBillDetailActivity_ViewBinding(CmBillDetailActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CmBillDetailActivity_ViewBinding(final CmBillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // The description names both the field and the method, so a missing id reports both in the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.relay_detail, "field 'relayDetail' and method 'onViewClicked'");
    target.relayDetail = Utils.castView(view, R.id.relay_detail, "field 'relayDetail'", RelativeLayout.class);
    relayDetailView = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after the previous
    // one, so a double tap does not open the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CmBillDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMark = null;
    target.tvAmount = null;
    target.tvNewNum = null;
    target.tvTime = null;
    target.tvSort = null;
    target.relayDetail = null;

    // Detaches the listener so the row no longer holds a reference to the activity through the
    // anonymous class.
    relayDetailView.setOnClickListener(null);
    relayDetailView = null;
  }
}
