/*
 * Finds three clickable rows in the ResellerManageActivity layout and routes their clicks to
 * onViewClicked. It keeps each row so unbind can remove the listener.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ResellerManageActivity_ViewBinding implements Unbinder {
  private ResellerManageActivity target;

  /**
   * Held only so unbind can detach listeners; clicks dispatch by view id in onViewClicked.
   */
  private View viewResellerOrder;
  private View viewStoneManage;
  private View viewSetting;

  public ResellerManageActivity_ViewBinding(ResellerManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResellerManageActivity_ViewBinding(final ResellerManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_reseller_order, "method 'onViewClicked'");
    viewResellerOrder = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being handled, so a double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stone_manage, "method 'onViewClicked'");
    viewStoneManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResellerManageActivity target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the inner class's reference to the activity before the row
    // references are cleared.
    viewResellerOrder.setOnClickListener(null);
    viewResellerOrder = null;
    viewStoneManage.setOnClickListener(null);
    viewStoneManage = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
