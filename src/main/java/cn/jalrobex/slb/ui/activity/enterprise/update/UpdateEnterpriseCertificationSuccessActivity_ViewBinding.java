/*
 * Looks up the success activity's button and nine text views under a root view, stores them in the
 * activity's fields, and routes clicks on btn_back and iv_back to onViewClicked. unbind reverses
 * this by nulling the fields and removing both click listeners, and a second call throws.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdateEnterpriseCertificationSuccessActivity_ViewBinding implements Unbinder {
  private UpdateEnterpriseCertificationSuccessActivity target;

  /**
   * Kept only so unbind can detach the click listeners; iv_back has no field on the activity.
   */
  private View btnBackView;

  private View ivBackView;

  public UpdateEnterpriseCertificationSuccessActivity_ViewBinding(
      UpdateEnterpriseCertificationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateEnterpriseCertificationSuccessActivity_ViewBinding(
      final UpdateEnterpriseCertificationSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method that depend on this view, so a missing
    // btn_back makes the lookup throw with that description.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // The debouncing wrapper suppresses repeated clicks in quick succession, then passes the
    // clicked view to onViewClicked, which chooses the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniCredit = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit, "field 'tvUniCredit'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
    target.tvParentBankName = Utils.findRequiredViewAsType(source, R.id.tv_parent_bank_name, "field 'tvParentBankName'", TextView.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legalName, "field 'tvLegalName'", TextView.class);
    target.tvLegalIds = Utils.findRequiredViewAsType(source, R.id.tv_legalIds, "field 'tvLegalIds'", TextView.class);
    target.tvLegalPhone = Utils.findRequiredViewAsType(source, R.id.tv_legalPhone, "field 'tvLegalPhone'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvUnionBank = Utils.findRequiredViewAsType(source, R.id.tv_union_bank, "field 'tvUnionBank'", TextView.class);
    // iv_back must exist in the layout even though only its click is bound, since findRequiredView
    // throws when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEnterpriseCertificationSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the null check.
    this.target = null;

    target.btnBack = null;
    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvAccountNo = null;
    target.tvParentBankName = null;
    target.tvLegalName = null;
    target.tvLegalIds = null;
    target.tvLegalPhone = null;
    target.tvBankName = null;
    target.tvUnionBank = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
