/*
 * Connects the activity's view fields to the views with the matching ids, and clears those fields
 * again when the binding is released. The Unbinder interface is the way the binding is handed back
 * and released.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UnPlatformFindCarActivity_ViewBinding implements Unbinder {
  private UnPlatformFindCarActivity target;

  public UnPlatformFindCarActivity_ViewBinding(UnPlatformFindCarActivity target) {
    // When no root view is given, the window's decor view is used, so the search covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is found by id and cast to the field's type. The quoted field name is used to
   * describe the error if a view is missing.
   */
  public UnPlatformFindCarActivity_ViewBinding(UnPlatformFindCarActivity target, View source) {
    this.target = target;

    target.editTextNickName = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editTextNickName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.btnSelectShz = Utils.findRequiredViewAsType(source, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
    target.btnSelectLC = Utils.findRequiredViewAsType(source, R.id.btn_select_lc, "field 'btnSelectLC'", Button.class);
    target.editTextStartAddress = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'editTextStartAddress'", EditText.class);
    target.editTextEndAddress = Utils.findRequiredViewAsType(source, R.id.txt_address_shz, "field 'editTextEndAddress'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editStartPrice = Utils.findRequiredViewAsType(source, R.id.txt_price_start, "field 'editStartPrice'", EditText.class);
    target.editEndPrice = Utils.findRequiredViewAsType(source, R.id.txt_price_end, "field 'editEndPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    UnPlatformFindCarActivity target = this.target;
    // Unbinding a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind hits the check above, and the view
    // fields are then set to null.
    this.target = null;

    target.editTextNickName = null;
    target.editPhone = null;
    target.btnSelectShz = null;
    target.btnSelectLC = null;
    target.editTextStartAddress = null;
    target.editTextEndAddress = null;
    target.mBtnSubmit = null;
    target.editRemark = null;
    target.editStartPrice = null;
    target.editEndPrice = null;
  }
}
