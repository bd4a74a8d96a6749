/*
 * Binds the views of AddBankCardActivity to its fields by resource id when it is constructed, and
 * clears those same fields again in unbind. Every field set in the constructor is nulled in
 * unbind, so the two lists must be changed together.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Searches from the window's decor view, so this constructor only works once the activity's
   * content view has been set.
   */
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent from source or the view has another type, the
   * lookup throws and binding stops at that field. The quoted string names the field in that
   * error.
   */
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.txtRealName = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txtRealName'", TextView.class);
    target.txtIdCard = Utils.findRequiredViewAsType(source, R.id.txt_idcard, "field 'txtIdCard'", TextView.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etBankCard'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'editMobile'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.txtServices = Utils.findRequiredViewAsType(source, R.id.txt_services, "field 'txtServices'", TextView.class);
    target.txtMobileTips = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobileTips'", TextView.class);
    target.radioButtonPa = Utils.findRequiredViewAsType(source, R.id.radio_button_pa, "field 'radioButtonPa'", RadioButton.class);
    target.radioButtonTl = Utils.findRequiredViewAsType(source, R.id.radio_button_tl, "field 'radioButtonTl'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call fails
    // on the check below instead of clearing twice.
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the activity's views be collected even while this binder
    // object is still held.
    target.txtRealName = null;
    target.txtIdCard = null;
    target.etBankCard = null;
    target.editMobile = null;
    target.btnDelete = null;
    target.btnSubmit = null;
    target.checkBox = null;
    target.txtServices = null;
    target.txtMobileTips = null;
    target.radioButtonPa = null;
    target.radioButtonTl = null;
    target.radioGroup = null;
  }
}
