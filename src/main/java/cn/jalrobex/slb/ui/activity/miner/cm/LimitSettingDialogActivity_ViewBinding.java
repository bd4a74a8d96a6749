/*
 * Binds the dialog's three amount inputs, next button and close icon to
 * LimitSettingDialogActivity's fields through ButterKnife, and unbind nulls all five so the
 * activity stops referencing them. Each lookup is required, so a missing id or a view of another
 * type fails at bind time, with the field name in the message.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class LimitSettingDialogActivity_ViewBinding implements Unbinder {
  private LimitSettingDialogActivity target;

  public LimitSettingDialogActivity_ViewBinding(LimitSettingDialogActivity target) {
    // Looks the views up from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LimitSettingDialogActivity_ViewBinding(LimitSettingDialogActivity target, View source) {
    this.target = target;

    target.editAuthNum = Utils.findRequiredViewAsType(source, R.id.edit_auth_num, "field 'editAuthNum'", EditText.class);
    target.editAuthMinNum = Utils.findRequiredViewAsType(source, R.id.edit_auth_min_num, "field 'editAuthMinNum'", EditText.class);
    target.editMiniDepositAuth = Utils.findRequiredViewAsType(source, R.id.edit_mini_deposit_auth, "field 'editMiniDepositAuth'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    LimitSettingDialogActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAuthNum = null;
    target.editAuthMinNum = null;
    target.editMiniDepositAuth = null;
    target.btnNext = null;
    target.imageClose = null;
  }
}
