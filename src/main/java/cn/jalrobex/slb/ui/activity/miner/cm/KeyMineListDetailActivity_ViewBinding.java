/*
 * Wires KeyMineListDetailActivity's views to its fields through ButterKnife's Unbinder contract.
 * The constructor looks up seven required views by id in a source view and stores them on the
 * target. unbind nulls the same fields so the activity no longer holds them. unbind can run only
 * once per binding, because a second call finds target already cleared and throws.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class KeyMineListDetailActivity_ViewBinding implements Unbinder {
  private KeyMineListDetailActivity target;

  public KeyMineListDetailActivity_ViewBinding(KeyMineListDetailActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity's layout must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public KeyMineListDetailActivity_ViewBinding(KeyMineListDetailActivity target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    target.tvAuthMinNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_min_num, "field 'tvAuthMinNum'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.layoutBill = Utils.findRequiredViewAsType(source, R.id.layout_bill, "field 'layoutBill'", RelativeLayout.class);
    target.layoutStones = Utils.findRequiredViewAsType(source, R.id.layout_stones, "field 'layoutStones'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KeyMineListDetailActivity target = this.target;
    // Clearing target first is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvAuthNum = null;
    target.tvAuthMinNum = null;
    target.tvMineName = null;
    target.tvAccountName = null;
    target.layoutBill = null;
    target.layoutStones = null;
  }
}
