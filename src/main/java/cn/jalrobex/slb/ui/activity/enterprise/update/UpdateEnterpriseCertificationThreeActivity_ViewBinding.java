/*
 * Connects the activity's view fields and its click handler to the layout, and undoes that on
 * unbind. The four clickable views are found, cast, stored in local reference fields and given
 * listeners that forward to onViewClicked. The nine text views are only found and cast. unbind
 * clears the activity's fields and the four listeners, and it can run only once.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdateEnterpriseCertificationThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; its null value is what makes a second
   * unbind throw.
   */
  private UpdateEnterpriseCertificationThreeActivity target;

  /**
   * Kept only for clickable views so unbind can remove their listeners; the text views get no
   * listener and so need no reference.
   */
  private View imageCompaySrcViewRef;
  private View imageIdcardSrcViewRef;
  private View imageIdcardbackSrcViewRef;
  private View btnNextViewRef;

  public UpdateEnterpriseCertificationThreeActivity_ViewBinding(
      UpdateEnterpriseCertificationThreeActivity target) {
    // Uses the window's decor view as the search root, so every required id must be somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateEnterpriseCertificationThreeActivity_ViewBinding(
      final UpdateEnterpriseCertificationThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, rather than leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.image_compay_src, "field 'imageCompaySrc' and method 'onViewClicked'");
    target.imageCompaySrc = Utils.castView(view, R.id.image_compay_src, "field 'imageCompaySrc'", ImageView.class);
    imageCompaySrcViewRef = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked, which
    // then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_idcard_src, "field 'imageIdcardSrc' and method 'onViewClicked'");
    target.imageIdcardSrc = Utils.castView(view, R.id.image_idcard_src, "field 'imageIdcardSrc'", ImageView.class);
    imageIdcardSrcViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_idcardback_src, "field 'imageIdcardbackSrc' and method 'onViewClicked'");
    target.imageIdcardbackSrc = Utils.castView(view, R.id.image_idcardback_src, "field 'imageIdcardbackSrc'", ImageView.class);
    imageIdcardbackSrcViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Text views are bound with a single find-and-cast call and get no listener.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniCredit = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit, "field 'tvUniCredit'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
    target.tvParentBankName = Utils.findRequiredViewAsType(source, R.id.tv_parent_bank_name, "field 'tvParentBankName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvUnionBank = Utils.findRequiredViewAsType(source, R.id.tv_union_bank, "field 'tvUnionBank'", TextView.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legalName, "field 'tvLegalName'", TextView.class);
    target.tvLegalIds = Utils.findRequiredViewAsType(source, R.id.tv_legalIds, "field 'tvLegalIds'", TextView.class);
    target.tvLegalPhone = Utils.findRequiredViewAsType(source, R.id.tv_legalPhone, "field 'tvLegalPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateEnterpriseCertificationThreeActivity target = this.target;
    // The second call finds target null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCompaySrc = null;
    target.imageIdcardSrc = null;
    target.imageIdcardbackSrc = null;
    target.btnNext = null;
    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvAccountNo = null;
    target.tvParentBankName = null;
    target.tvBankName = null;
    target.tvUnionBank = null;
    target.tvLegalName = null;
    target.tvLegalIds = null;
    target.tvLegalPhone = null;

    // Removing each listener drops the anonymous listener that holds the activity, and nulling the
    // reference releases the view.
    imageCompaySrcViewRef.setOnClickListener(null);
    imageCompaySrcViewRef = null;
    imageIdcardSrcViewRef.setOnClickListener(null);
    imageIdcardSrcViewRef = null;
    imageIdcardbackSrcViewRef.setOnClickListener(null);
    imageIdcardbackSrcViewRef = null;
    btnNextViewRef.setOnClickListener(null);
    btnNextViewRef = null;
  }
}
