/*
 * Binds the certification activity's views into its fields and sends clicks from four of them (the
 * next button, the licence image and two text links) to the activity's single onViewClicked
 * handler. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set. Each clickable view is also kept in a field of this class so that unbind
 * can detach its listener. unbind clears the activity's view fields as well, and it works only
 * once.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdateEnterpriseCertificationOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value marks the bindings as
   * cleared, so a second unbind throws.
   */
  private UpdateEnterpriseCertificationOneActivity target;

  /**
   * These four fields hold the only views that get listeners. They exist so unbind can remove
   * those listeners; the activity keeps its own typed references.
   */
  private View btnNextView;
  private View imageCompaySrcView;
  private View tvGetUnionBankView;
  private View tvGetBankNameView;

  public UpdateEnterpriseCertificationOneActivity_ViewBinding(
      UpdateEnterpriseCertificationOneActivity target) {
    // Searches the whole window hierarchy, so the layout must already be inflated, or the first
    // missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateEnterpriseCertificationOneActivity_ViewBinding(
      final UpdateEnterpriseCertificationOneActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // A debouncing listener ignores a repeat click that arrives in quick succession. All four
    // click views share onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_compay_src, "field 'imageCompaySrc' and method 'onViewClicked'");
    target.imageCompaySrc = Utils.castView(view, R.id.image_compay_src, "field 'imageCompaySrc'", ImageView.class);
    imageCompaySrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call. They get no listener, so no View
    // reference is kept for them.
    target.tvCompaySrc = Utils.findRequiredViewAsType(source, R.id.tv_compay_src, "field 'tvCompaySrc'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etUniCredit = Utils.findRequiredViewAsType(source, R.id.et_uni_credit, "field 'etUniCredit'", EditText.class);
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etParentBankName = Utils.findRequiredViewAsType(source, R.id.et_parent_bank_name, "field 'etParentBankName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_union_bank, "field 'tvGetUnionBank' and method 'onViewClicked'");
    target.tvGetUnionBank = Utils.castView(view, R.id.tv_get_union_bank, "field 'tvGetUnionBank'", TextView.class);
    tvGetUnionBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUnionBank = Utils.findRequiredViewAsType(source, R.id.et_union_bank, "field 'etUnionBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_bank_name, "field 'tvGetBankName' and method 'onViewClicked'");
    target.tvGetBankName = Utils.castView(view, R.id.tv_get_bank_name, "field 'tvGetBankName'", TextView.class);
    tvGetBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEnterpriseCertificationOneActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the listener views after they were
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.imageCompaySrc = null;
    target.tvCompaySrc = null;
    target.etCompanyName = null;
    target.etUniCredit = null;
    target.etAccountNo = null;
    target.etParentBankName = null;
    target.etBankName = null;
    target.tvGetUnionBank = null;
    target.etUnionBank = null;
    target.tvGetBankName = null;

    // Removing the listeners drops the anonymous classes that capture the final target, so the
    // views no longer reference the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    imageCompaySrcView.setOnClickListener(null);
    imageCompaySrcView = null;
    tvGetUnionBankView.setOnClickListener(null);
    tvGetUnionBankView = null;
    tvGetBankNameView.setOnClickListener(null);
    tvGetBankNameView = null;
  }
}
