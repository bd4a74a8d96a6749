/*
 * Binds editText and routes clicks on the back and search views to onViewClicked through
 * debouncing listeners. References to both views are kept so unbind can detach their listeners.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class OrderListSearchActivity_ViewBinding implements Unbinder {
  private OrderListSearchActivity target;

  private View ivBack;

  private View btnSearch;

  public OrderListSearchActivity_ViewBinding(OrderListSearchActivity target) {
    // Uses the window's decor view as the root in which to look up views.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListSearchActivity_ViewBinding(final OrderListSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot finish the
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    // Listeners are removed before the references are cleared; calling unbind a second time
    // throws.
    ivBack.setOnClickListener(null);
    ivBack = null;
    btnSearch.setOnClickListener(null);
    btnSearch = null;
  }
}
