/*
 * Connects the enterprise add-card screen's view fields to the views in its layout, and clears
 * them again later. The one-argument constructor finds the activity window's decor view and passes
 * it to the two-argument constructor. That constructor assigns each field from a layout id with a
 * type check. unbind releases the held activity and nulls every field the constructor set. Binding
 * happens once, and unbind may run at most once, because a second call throws.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class AddBankCardByEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null here means the bindings have already been
   * cleared.
   */
  private AddBankCardByEnterpriseActivity target;

  public AddBankCardByEnterpriseActivity_ViewBinding(AddBankCardByEnterpriseActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardByEnterpriseActivity_ViewBinding(AddBankCardByEnterpriseActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field description is what the failure message reports if the view is missing or has another
    // type. The first failing lookup ends the constructor, so the fields after it stay unset.
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etBankCard'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'editMobile'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.txtServices = Utils.findRequiredViewAsType(source, R.id.txt_services, "field 'txtServices'", TextView.class);
    target.txtMobileTips = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobileTips'", TextView.class);
    target.radioButtonPersonalPa = Utils.findRequiredViewAsType(source, R.id.radio_button_personal_pa, "field 'radioButtonPersonalPa'", RadioButton.class);
    target.radioButtonPersonalTl = Utils.findRequiredViewAsType(source, R.id.radio_button_personal_tl, "field 'radioButtonPersonalTl'", RadioButton.class);
    target.radioGroupPersonal = Utils.findRequiredViewAsType(source, R.id.radio_group_personal, "field 'radioGroupPersonal'", RadioGroup.class);
    target.radioGroupCategory = Utils.findRequiredViewAsType(source, R.id.radio_group_category, "field 'radioGroupCategory'", RadioGroup.class);
    target.radioButtonCategory1 = Utils.findRequiredViewAsType(source, R.id.radio_button_category1, "field 'radioButtonCategory1'", RadioButton.class);
    target.radioButtonCategory2 = Utils.findRequiredViewAsType(source, R.id.radio_button_category2, "field 'radioButtonCategory2'", RadioButton.class);
    target.checkboxCompanyPa = Utils.findRequiredViewAsType(source, R.id.checkbox_company_pa, "field 'checkboxCompanyPa'", CheckBox.class);
    target.checkboxCompanyTl = Utils.findRequiredViewAsType(source, R.id.checkbox_company_tl, "field 'checkboxCompanyTl'", CheckBox.class);
    // These two fields are bound as LinearLayout containers rather than inputs, so their layout
    // views must be LinearLayouts or the cast check fails.
    target.llCategory1 = Utils.findRequiredViewAsType(source, R.id.ll_category1, "field 'llCategory1'", LinearLayout.class);
    target.llCategory2 = Utils.findRequiredViewAsType(source, R.id.ll_category2, "field 'llCategory2'", LinearLayout.class);
    target.editAccountNo = Utils.findRequiredViewAsType(source, R.id.edit_accountNo, "field 'editAccountNo'", EditText.class);
    target.editParentBankName = Utils.findRequiredViewAsType(source, R.id.edit_parentBankName, "field 'editParentBankName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.tvGetUnionBank = Utils.findRequiredViewAsType(source, R.id.tv_get_union_bank, "field 'tvGetUnionBank'", TextView.class);
    target.etUnionBank = Utils.findRequiredViewAsType(source, R.id.et_union_bank, "field 'etUnionBank'", EditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniCredit = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit, "field 'tvUniCredit'", TextView.class);
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before the field is nulled, so the clearing below can
    // still reach it.
    AddBankCardByEnterpriseActivity target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity stops referencing
    // its views after unbind. A new binding above needs a matching line here.
    target.etBankCard = null;
    target.editMobile = null;
    target.btnDelete = null;
    target.btnSubmit = null;
    target.checkBox = null;
    target.txtServices = null;
    target.txtMobileTips = null;
    target.radioButtonPersonalPa = null;
    target.radioButtonPersonalTl = null;
    target.radioGroupPersonal = null;
    target.radioGroupCategory = null;
    target.radioButtonCategory1 = null;
    target.radioButtonCategory2 = null;
    target.checkboxCompanyPa = null;
    target.checkboxCompanyTl = null;
    target.llCategory1 = null;
    target.llCategory2 = null;
    target.editAccountNo = null;
    target.editParentBankName = null;
    target.etBankName = null;
    target.tvGetUnionBank = null;
    target.etUnionBank = null;
    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvBusType = null;
    target.tvPerson = null;
  }
}
