/*
 * Binds the deposit amount EditText into MiniDepositAuthSettingActivity's field, from the decor
 * view or a given root, and clears it on unbind. Unbinding a second time throws.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class MiniDepositAuthSettingActivity_ViewBinding implements Unbinder {
  private MiniDepositAuthSettingActivity target;

  public MiniDepositAuthSettingActivity_ViewBinding(MiniDepositAuthSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiniDepositAuthSettingActivity_ViewBinding(MiniDepositAuthSettingActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an EditText.
    target.edMiniDepositAuth = Utils.findRequiredViewAsType(source, R.id.ed_mini_deposit_auth, "field 'edMiniDepositAuth'", EditText.class);
  }

  @Override
  public void unbind() {
    MiniDepositAuthSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMiniDepositAuth = null;
  }
}
