/*
 * Binds the current-minimum label and the new-minimum input of LimitSettingMinimumDialogActivity
 * to its fields through ButterKnife. unbind clears both fields and can run only once; a repeated
 * call throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class LimitSettingMinimumDialogActivity_ViewBinding implements Unbinder {
  private LimitSettingMinimumDialogActivity target;

  public LimitSettingMinimumDialogActivity_ViewBinding(LimitSettingMinimumDialogActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LimitSettingMinimumDialogActivity_ViewBinding(LimitSettingMinimumDialogActivity target,
      View source) {
    this.target = target;

    target.tvAuthMinNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_min_num, "field 'tvAuthMinNum'", TextView.class);
    target.editNewAuthMinNum = Utils.findRequiredViewAsType(source, R.id.edit_new_auth_min_num, "field 'editNewAuthMinNum'", EditText.class);
  }

  @Override
  public void unbind() {
    LimitSettingMinimumDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthMinNum = null;
    target.editNewAuthMinNum = null;
  }
}
