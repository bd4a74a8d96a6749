/*
 * Fills the activity's six view fields by looking up each id in a source view, by default the
 * window's decor view, and checking that each is present and of the declared type. unbind clears
 * them again and can run only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdateStonePriceActivity_ViewBinding implements Unbinder {
  private UpdateStonePriceActivity target;

  public UpdateStonePriceActivity_ViewBinding(UpdateStonePriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateStonePriceActivity_ViewBinding(UpdateStonePriceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with a message
    // naming the field.
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.txtStoneInfo = Utils.findRequiredViewAsType(source, R.id.txt_stone, "field 'txtStoneInfo'", TextView.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'editPrice'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMiniChange = Utils.findRequiredViewAsType(source, R.id.tv_mini_change, "field 'tvMiniChange'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateStonePriceActivity target = this.target;
    // A second unbind throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionFourth = null;
    target.txtStoneInfo = null;
    target.editPrice = null;
    target.tvFee = null;
    target.tvTime = null;
    target.tvMiniChange = null;
  }
}
