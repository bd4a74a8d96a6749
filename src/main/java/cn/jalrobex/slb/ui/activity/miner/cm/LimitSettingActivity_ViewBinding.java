/*
 * Binds LimitSettingActivity's two amount labels to its fields through ButterKnife, and clears
 * them again in unbind, which throws if it is called a second time.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class LimitSettingActivity_ViewBinding implements Unbinder {
  private LimitSettingActivity target;

  public LimitSettingActivity_ViewBinding(LimitSettingActivity target) {
    // Uses the window's decor view as the search root, so both ids must exist in the content view
    // that is already set.
    this(target, target.getWindow().getDecorView());
  }

  public LimitSettingActivity_ViewBinding(LimitSettingActivity target, View source) {
    this.target = target;

    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    target.tvAuthMinNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_min_num, "field 'tvAuthMinNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LimitSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthNum = null;
    target.tvAuthMinNum = null;
  }
}
