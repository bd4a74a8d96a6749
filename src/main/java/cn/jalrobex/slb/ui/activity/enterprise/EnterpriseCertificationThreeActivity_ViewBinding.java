/*
 * Connects the activity's views by id: it finds the next button, back icon and six text views in
 * the given root, stores them in the activity's fields, and routes both clicks through debounced
 * listeners to onViewClicked. unbind undoes this once by clearing the fields and listeners, and a
 * second call throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EnterpriseCertificationThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as proof that bindings were already cleared.
   */
  private EnterpriseCertificationThreeActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View btnNextView;

  private View ivBackView;

  public EnterpriseCertificationThreeActivity_ViewBinding(
      EnterpriseCertificationThreeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationThreeActivity_ViewBinding(
      final EnterpriseCertificationThreeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names the field and method that needed it, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not start HomeActivity twice.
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
    // The back icon has no field; it is looked up only to attach the click handler.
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
    EnterpriseCertificationThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvAccountNo = null;
    target.tvParentBankName = null;
    target.tvLegalName = null;
    target.tvLegalIds = null;

    // Clearing listeners stops the views from keeping a reference to the destroyed activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
