/*
 * Assigns the six labels of EnterpriseCertificationSuccessActivity from its layout and clears them
 * again. There are no click bindings, so unbind only nulls fields. The one-argument constructor
 * passes the activity window's decor view as the search root to the two-argument one.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EnterpriseCertificationSuccessActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationSuccessActivity target;

  public EnterpriseCertificationSuccessActivity_ViewBinding(
      EnterpriseCertificationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationSuccessActivity_ViewBinding(
      EnterpriseCertificationSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is not a TextView, so the
    // layout must keep all six ids.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniCredit = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit, "field 'tvUniCredit'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
    target.tvParentBankName = Utils.findRequiredViewAsType(source, R.id.tv_parent_bank_name, "field 'tvParentBankName'", TextView.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legalName, "field 'tvLegalName'", TextView.class);
    target.tvLegalIds = Utils.findRequiredViewAsType(source, R.id.tv_legalIds, "field 'tvLegalIds'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseCertificationSuccessActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvAccountNo = null;
    target.tvParentBankName = null;
    target.tvLegalName = null;
    target.tvLegalIds = null;
  }
}
