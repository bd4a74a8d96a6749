/*
 * Assigns the activity's seven view fields from views found by id under a given root, and sets
 * them back to null on unbind. The single-argument constructor uses the window's decor view as
 * that root.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdateStonePriceByMineActivity_ViewBinding implements Unbinder {
  private UpdateStonePriceByMineActivity target;

  public UpdateStonePriceByMineActivity_ViewBinding(UpdateStonePriceByMineActivity target) {
    // Binds against the whole window so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateStonePriceByMineActivity_ViewBinding(UpdateStonePriceByMineActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null. The text names the field in that error.
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.txtStoneInfo = Utils.findRequiredViewAsType(source, R.id.txt_stone, "field 'txtStoneInfo'", TextView.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'editPrice'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMiniChange = Utils.findRequiredViewAsType(source, R.id.tv_mini_change, "field 'tvMiniChange'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateStonePriceByMineActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once binding ends.
    target.actionFourth = null;
    target.txtStoneInfo = null;
    target.editPrice = null;
    target.tvFee = null;
    target.tvTime = null;
    target.tvMiniChange = null;
    target.tvMineName = null;
  }
}
