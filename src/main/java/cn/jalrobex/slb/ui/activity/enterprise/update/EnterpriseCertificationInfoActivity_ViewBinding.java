/*
 * Binds the enterprise certification info activity's view fields to views in its layout, then
 * clears those fields again through ButterKnife's Unbinder contract. The one-argument constructor
 * passes the window's decor view as the search root to the two-argument constructor. That
 * constructor looks up every id under the root and assigns the result to the matching activity
 * field. unbind() nulls the same fields and the stored target, so each binding can be unbound only
 * once. The activity should read these fields only after construction and not after unbind.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EnterpriseCertificationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the activity's fields; a null value marks the binding as already
   * cleared.
   */
  private EnterpriseCertificationInfoActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set. Otherwise the
   * required lookups below do not find their ids and fail.
   */
  public EnterpriseCertificationInfoActivity_ViewBinding(
      EnterpriseCertificationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationInfoActivity_ViewBinding(EnterpriseCertificationInfoActivity target,
      View source) {
    // The target is stored first so unbind() can clear the fields later, whatever order the
    // lookups below finish in.
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted string names the field in that error. One missing id
    // therefore stops binding of every field that follows.
    target.layoutVerifyStatus = Utils.findRequiredViewAsType(source, R.id.layout_verify_status, "field 'layoutVerifyStatus'", RelativeLayout.class);
    target.tvPaVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_pa_verify_status, "field 'tvPaVerifyStatus'", TextView.class);
    target.tvTlVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_tl_verify_status, "field 'tvTlVerifyStatus'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniCredit = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit, "field 'tvUniCredit'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
    target.tvParentBankName = Utils.findRequiredViewAsType(source, R.id.tv_parent_bank_name, "field 'tvParentBankName'", TextView.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legalName, "field 'tvLegalName'", TextView.class);
    target.tvLegalIds = Utils.findRequiredViewAsType(source, R.id.tv_legalIds, "field 'tvLegalIds'", TextView.class);
    target.imgCountUnread = Utils.findRequiredViewAsType(source, R.id.img_count_unread, "field 'imgCountUnread'", ImageView.class);
    // The view_line ids use findRequiredView, which checks only that the view exists and does no
    // class check, unlike the typed lookups around them.
    target.viewLineCompanyNamePa = Utils.findRequiredView(source, R.id.view_line_companyName_pa, "field 'viewLineCompanyNamePa'");
    target.layoutCompanyNamePa = Utils.findRequiredViewAsType(source, R.id.layout_companyName_pa, "field 'layoutCompanyNamePa'", RelativeLayout.class);
    target.tvCompanyNamePa = Utils.findRequiredViewAsType(source, R.id.tv_companyName_pa, "field 'tvCompanyNamePa'", TextView.class);
    target.textTitleCompanyName = Utils.findRequiredViewAsType(source, R.id.text_title_companyName, "field 'textTitleCompanyName'", TextView.class);
    target.viewLineUniCreditPa = Utils.findRequiredView(source, R.id.view_line_uniCredit_pa, "field 'viewLineUniCreditPa'");
    target.tvUniCreditPa = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit_pa, "field 'tvUniCreditPa'", TextView.class);
    target.layoutUniCreditPa = Utils.findRequiredViewAsType(source, R.id.layout_uniCredit_pa, "field 'layoutUniCreditPa'", RelativeLayout.class);
    target.textTitleUniCredit = Utils.findRequiredViewAsType(source, R.id.text_title_uniCredit, "field 'textTitleUniCredit'", TextView.class);
    target.tvLegalNamePa = Utils.findRequiredViewAsType(source, R.id.tv_legalName_pa, "field 'tvLegalNamePa'", TextView.class);
    target.layoutLegalNamePa = Utils.findRequiredViewAsType(source, R.id.layout_legalName_pa, "field 'layoutLegalNamePa'", RelativeLayout.class);
    target.viewLineLegalNamePa = Utils.findRequiredView(source, R.id.view_line_legalName_pa, "field 'viewLineLegalNamePa'");
    target.textTitleLegalName = Utils.findRequiredViewAsType(source, R.id.text_title_legalName, "field 'textTitleLegalName'", TextView.class);
    target.viewLineLegalIdsPa = Utils.findRequiredView(source, R.id.view_line_legalIds_pa, "field 'viewLineLegalIdsPa'");
    target.tvLegalIdsPa = Utils.findRequiredViewAsType(source, R.id.tv_legalIds_pa, "field 'tvLegalIdsPa'", TextView.class);
    target.layoutLegalIdsPa = Utils.findRequiredViewAsType(source, R.id.layout_legalIds_pa, "field 'layoutLegalIdsPa'", RelativeLayout.class);
    target.textTitleLegalIds = Utils.findRequiredViewAsType(source, R.id.text_title_legalIds, "field 'textTitleLegalIds'", TextView.class);
    target.viewLineLegalPhonePa = Utils.findRequiredView(source, R.id.view_line_legalPhone_pa, "field 'viewLineLegalPhonePa'");
    target.tvLegalPhonePa = Utils.findRequiredViewAsType(source, R.id.tv_legalPhone_pa, "field 'tvLegalPhonePa'", TextView.class);
    target.layoutLegalPhonePa = Utils.findRequiredViewAsType(source, R.id.layout_legalPhone_pa, "field 'layoutLegalPhonePa'", RelativeLayout.class);
    target.textTitleLegalPhone = Utils.findRequiredViewAsType(source, R.id.text_title_legalPhone, "field 'textTitleLegalPhone'", TextView.class);
    // The last assignment; every field bound here must also be nulled in unbind() so the two lists
    // stay in step when a field is added or removed.
    target.tvLegalPhone = Utils.findRequiredViewAsType(source, R.id.tv_legalPhone, "field 'tvLegalPhone'", TextView.class);
  }

  /**
   * Meant to be called once, when the activity's views are torn down, so the activity stops
   * holding view references.
   */
  @Override
  public void unbind() {
    EnterpriseCertificationInfoActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are, so the guard above trips on any later
    // call.
    this.target = null;

    // Nulls the same fields, in the same order the constructor assigned them. A field left out
    // here would keep its view reachable from the activity after unbind.
    target.layoutVerifyStatus = null;
    target.tvPaVerifyStatus = null;
    target.tvTlVerifyStatus = null;
    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvAccountNo = null;
    target.tvParentBankName = null;
    target.tvLegalName = null;
    target.tvLegalIds = null;
    target.imgCountUnread = null;
    target.viewLineCompanyNamePa = null;
    target.layoutCompanyNamePa = null;
    target.tvCompanyNamePa = null;
    target.textTitleCompanyName = null;
    target.viewLineUniCreditPa = null;
    target.tvUniCreditPa = null;
    target.layoutUniCreditPa = null;
    target.textTitleUniCredit = null;
    target.tvLegalNamePa = null;
    target.layoutLegalNamePa = null;
    target.viewLineLegalNamePa = null;
    target.textTitleLegalName = null;
    target.viewLineLegalIdsPa = null;
    target.tvLegalIdsPa = null;
    target.layoutLegalIdsPa = null;
    target.textTitleLegalIds = null;
    target.viewLineLegalPhonePa = null;
    target.tvLegalPhonePa = null;
    target.layoutLegalPhonePa = null;
    target.textTitleLegalPhone = null;
    // The final field nulled, matching the constructor's last assignment. After this, the target's
    // bound fields are all null until a new binding is created.
    target.tvLegalPhone = null;
  }
}
