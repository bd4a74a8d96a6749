/*
 * Connects BindAlipayActivity's name and account fields to their layout views by id when
 * constructed, and sets both to null again when unbound.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.editAliAccount = Utils.findRequiredViewAsType(source, R.id.et_aliaccount, "field 'editAliAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    BindAlipayActivity target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.editAliAccount = null;
  }
}
