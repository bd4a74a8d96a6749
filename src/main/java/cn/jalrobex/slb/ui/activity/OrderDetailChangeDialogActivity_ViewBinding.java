/*
 * Binds OrderDetailChangeDialogActivity's annotated fields to views found by id, and sends clicks
 * on the stone-name label and the change button to its onClick. Views are found in the given
 * source view, or in the window's decor view when only the activity is passed. A lookup fails if a
 * view is missing or has the wrong type. The two clickable views are kept in fields so that unbind
 * can remove their listeners after it nulls the activity's fields, and unbind may run only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

public class OrderDetailChangeDialogActivity_ViewBinding implements Unbinder {
  private OrderDetailChangeDialogActivity target;

  /**
   * Holds the stone-name label so unbind can clear its click listener.
   */
  private View view7f0a0ba4;

  /**
   * Holds the change button for the same reason.
   */
  private View view7f0a00d8;

  public OrderDetailChangeDialogActivity_ViewBinding(OrderDetailChangeDialogActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailChangeDialogActivity_ViewBinding(final OrderDetailChangeDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBmixname = Utils.findRequiredViewAsType(source, R.id.tv_bmixname, "field 'tvBmixname'", MarqueeTextView.class);
    target.tvMineralSpecies = Utils.findRequiredViewAsType(source, R.id.tv_mineral_species, "field 'tvMineralSpecies'", TextView.class);
    target.tvXhdw = Utils.findRequiredViewAsType(source, R.id.tv_xhdw, "field 'tvXhdw'", TextView.class);
    // The view is found and then cast in a separate step because it backs both a field and a click
    // handler, and the description names both in any error.
    view = Utils.findRequiredView(source, R.id.txt_stone_name, "field 'txtStoneName' and method 'onClick'");
    target.txtStoneName = Utils.castView(view, R.id.txt_stone_name, "field 'txtStoneName'", MarqueeTextView.class);
    view7f0a0ba4 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, which reduces
    // double taps that could open the picker twice or send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xieHuo, "field 'editXieHuo'", EditText.class);
    target.editBangdaninfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'editBangdaninfo'", EditText.class);
    target.editTransprice = Utils.findRequiredViewAsType(source, R.id.edit_transprice, "field 'editTransprice'", EditText.class);
    target.tvPricePerMine = Utils.findRequiredViewAsType(source, R.id.tv_price_per_mine, "field 'tvPricePerMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailChangeDialogActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBmixname = null;
    target.tvMineralSpecies = null;
    target.tvXhdw = null;
    target.txtStoneName = null;
    target.editXieHuo = null;
    target.editBangdaninfo = null;
    target.editTransprice = null;
    target.tvPricePerMine = null;
    target.btnChange = null;

    // The anonymous listeners capture the activity, so clearing them stops the views from keeping
    // it reachable.
    view7f0a0ba4.setOnClickListener(null);
    view7f0a0ba4 = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
  }
}
