/*
 * Binds the four views of AdjustQuotaActivity and clears them on unbind. No click listeners are
 * attached here, and the fields are filled directly, so the activity's fields must stay
 * non-private.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class AdjustQuotaActivity_ViewBinding implements Unbinder {
  private AdjustQuotaActivity target;

  public AdjustQuotaActivity_ViewBinding(AdjustQuotaActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AdjustQuotaActivity_ViewBinding(AdjustQuotaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong view type, so
    // layout and field types must match.
    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    target.btnLimitSubtract = Utils.findRequiredViewAsType(source, R.id.btn_limit_subtract, "field 'btnLimitSubtract'", Button.class);
    target.btnLimitAdd = Utils.findRequiredViewAsType(source, R.id.btn_limit_add, "field 'btnLimitAdd'", TextView.class);
    target.editAuthNum = Utils.findRequiredViewAsType(source, R.id.edit_auth_num, "field 'editAuthNum'", EditText.class);
  }

  @Override
  public void unbind() {
    AdjustQuotaActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthNum = null;
    target.btnLimitSubtract = null;
    target.btnLimitAdd = null;
    target.editAuthNum = null;
  }
}
