/*
 * Finds fifteen views of the record-detail layout by id and assigns them, already cast, to the
 * activity's fields. unbind later clears those same fields. No click listeners are set here, so
 * this class keeps no View references of its own.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdateEnterpriseCertificationRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private UpdateEnterpriseCertificationRecordDetailActivity target;

  public UpdateEnterpriseCertificationRecordDetailActivity_ViewBinding(
      UpdateEnterpriseCertificationRecordDetailActivity target) {
    // Looks up views in the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateEnterpriseCertificationRecordDetailActivity_ViewBinding(
      UpdateEnterpriseCertificationRecordDetailActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not of the given class, and it names
    // the field in the message.
    target.imageCompaySrc = Utils.findRequiredViewAsType(source, R.id.image_compay_src, "field 'imageCompaySrc'", ImageView.class);
    target.imageIdcardSrc = Utils.findRequiredViewAsType(source, R.id.image_idcard_src, "field 'imageIdcardSrc'", ImageView.class);
    target.imageIdcardbackSrc = Utils.findRequiredViewAsType(source, R.id.image_idcardback_src, "field 'imageIdcardbackSrc'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniCredit = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit, "field 'tvUniCredit'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
    target.tvParentBankName = Utils.findRequiredViewAsType(source, R.id.tv_parent_bank_name, "field 'tvParentBankName'", TextView.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legalName, "field 'tvLegalName'", TextView.class);
    target.tvLegalIds = Utils.findRequiredViewAsType(source, R.id.tv_legalIds, "field 'tvLegalIds'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvUnionBank = Utils.findRequiredViewAsType(source, R.id.tv_union_bank, "field 'tvUnionBank'", TextView.class);
    target.tvLegalPhone = Utils.findRequiredViewAsType(source, R.id.tv_legalPhone, "field 'tvLegalPhone'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvInstType = Utils.findRequiredViewAsType(source, R.id.tv_inst_type, "field 'tvInstType'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateEnterpriseCertificationRecordDetailActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code that still touches these fields, such as a late network callback,
    // gets null.
    target.imageCompaySrc = null;
    target.imageIdcardSrc = null;
    target.imageIdcardbackSrc = null;
    target.tvCompanyName = null;
    target.tvUniCredit = null;
    target.tvAccountNo = null;
    target.tvParentBankName = null;
    target.tvLegalName = null;
    target.tvLegalIds = null;
    target.tvBankName = null;
    target.tvUnionBank = null;
    target.tvLegalPhone = null;
    target.tvStatus = null;
    target.tvAddTime = null;
    target.tvInstType = null;
  }
}
