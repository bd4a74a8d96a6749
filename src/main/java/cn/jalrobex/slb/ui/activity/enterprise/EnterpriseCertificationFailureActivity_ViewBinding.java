/*
 * Binds the seven labels of EnterpriseCertificationFailureActivity to its layout and routes clicks
 * on the recertify label to the activity's onViewClicked. The constructor looks up each required
 * view by id and stores it on the activity. unbind nulls those fields and removes the click
 * listener, and it may run only once.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EnterpriseCertificationFailureActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationFailureActivity target;

  /**
   * This view is kept separately from target.tvRecertification because unbind clears the
   * activity's field first and still needs the view afterwards to detach the listener.
   */
  private View viewTvRecertification;

  public EnterpriseCertificationFailureActivity_ViewBinding(EnterpriseCertificationFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationFailureActivity_ViewBinding(final EnterpriseCertificationFailureActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched once and used both as the field value and as the click source; the
    // description names both uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_recertification, "field 'tvRecertification' and method 'onViewClicked'");
    target.tvRecertification = Utils.castView(view, R.id.tv_recertification, "field 'tvRecertification'", TextView.class);
    viewTvRecertification = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls onViewClicked only once.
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
  }

  @Override
  public void unbind() {
    EnterpriseCertificationFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecertification = null;
    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvAccountNo = null;
    target.tvParentBankName = null;
    target.tvLegalName = null;
    target.tvLegalIds = null;

    // Detaching the listener drops its reference to the activity, which would otherwise stay
    // reachable through the view.
    viewTvRecertification.setOnClickListener(null);
    viewTvRecertification = null;
  }
}
