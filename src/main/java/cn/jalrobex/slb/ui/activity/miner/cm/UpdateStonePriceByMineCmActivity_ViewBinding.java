/*
 * Connects the nine view fields of UpdateStonePriceByMineCmActivity to their layout views and sets
 * them back to null on unbind. Each lookup requires a view with the given id and the stated type,
 * and the quoted field name labels the failure.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdateStonePriceByMineCmActivity_ViewBinding implements Unbinder {
  private UpdateStonePriceByMineCmActivity target;

  /**
   * The single-argument form searches the activity's whole window by using its decor view as the
   * root.
   */
  public UpdateStonePriceByMineCmActivity_ViewBinding(UpdateStonePriceByMineCmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateStonePriceByMineCmActivity_ViewBinding(UpdateStonePriceByMineCmActivity target,
      View source) {
    this.target = target;

    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.txtStoneInfo = Utils.findRequiredViewAsType(source, R.id.txt_stone, "field 'txtStoneInfo'", TextView.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'editPrice'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMiniChange = Utils.findRequiredViewAsType(source, R.id.tv_mini_change, "field 'tvMiniChange'", TextView.class);
    target.tvModeAppointment = Utils.findRequiredViewAsType(source, R.id.tv_mode_appointment, "field 'tvModeAppointment'", TextView.class);
    target.tvModeImmediately = Utils.findRequiredViewAsType(source, R.id.tv_mode_immediately, "field 'tvModeImmediately'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdateStonePriceByMineCmActivity target = this.target;
    // A second unbind throws because target has already been set to null, so the views are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionFourth = null;
    target.txtStoneInfo = null;
    target.editPrice = null;
    target.tvFee = null;
    target.tvTime = null;
    target.tvMiniChange = null;
    target.tvModeAppointment = null;
    target.tvModeImmediately = null;
    target.layoutTime = null;
  }
}
