/*
 * Connects the form of EnterpriseCertificationOneActivity to its layout: six text inputs, a next
 * button, an image and two text actions. The four clickable views all send their clicks to the
 * single onViewClicked method, which has to tell them apart by view id. unbind first clears every
 * activity field, then detaches each listener through the views kept in this class.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EnterpriseCertificationOneActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationOneActivity target;

  /**
   * One saved view is kept per clickable widget, because unbind removes listeners after the
   * activity fields are already null.
   */
  private View viewBtnNext;

  private View viewImageCompaySrc;

  private View viewTvGetUnionBank;

  private View viewTvGetBankName;

  public EnterpriseCertificationOneActivity_ViewBinding(EnterpriseCertificationOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationOneActivity_ViewBinding(final EnterpriseCertificationOneActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable widgets are found with findRequiredView and then cast, because the plain view is
    // also needed for the listener; a missing id or a wrong widget type fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the image go to the same onViewClicked as the next button.
    view = Utils.findRequiredView(source, R.id.image_compay_src, "field 'imageCompaySrc' and method 'onViewClicked'");
    target.imageCompaySrc = Utils.castView(view, R.id.image_compay_src, "field 'imageCompaySrc'", ImageView.class);
    viewImageCompaySrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields have no click handling, so each is found and cast in a single call.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etUniCredit = Utils.findRequiredViewAsType(source, R.id.et_uni_credit, "field 'etUniCredit'", EditText.class);
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etParentBankName = Utils.findRequiredViewAsType(source, R.id.et_parent_bank_name, "field 'etParentBankName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    // tvGetUnionBank and tvGetBankName also route to onViewClicked, so any behaviour for these
    // actions belongs in that method's switch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_get_union_bank, "field 'tvGetUnionBank' and method 'onViewClicked'");
    target.tvGetUnionBank = Utils.castView(view, R.id.tv_get_union_bank, "field 'tvGetUnionBank'", TextView.class);
    viewTvGetUnionBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUnionBank = Utils.findRequiredViewAsType(source, R.id.et_union_bank, "field 'etUnionBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_bank_name, "field 'tvGetBankName' and method 'onViewClicked'");
    target.tvGetBankName = Utils.castView(view, R.id.tv_get_bank_name, "field 'tvGetBankName'", TextView.class);
    viewTvGetBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the first call proceeds and
    // any later call hits the IllegalStateException.
    EnterpriseCertificationOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.imageCompaySrc = null;
    target.etCompanyName = null;
    target.etUniCredit = null;
    target.etAccountNo = null;
    target.etParentBankName = null;
    target.etBankName = null;
    target.tvGetUnionBank = null;
    target.etUnionBank = null;
    target.tvGetBankName = null;

    // Each listener is removed so that the views no longer hold an anonymous listener that
    // references the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewImageCompaySrc.setOnClickListener(null);
    viewImageCompaySrc = null;
    viewTvGetUnionBank.setOnClickListener(null);
    viewTvGetUnionBank = null;
    viewTvGetBankName.setOnClickListener(null);
    viewTvGetBankName = null;
  }
}
