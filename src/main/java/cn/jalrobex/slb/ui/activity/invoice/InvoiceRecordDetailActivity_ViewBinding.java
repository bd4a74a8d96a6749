/*
 * Binds the invoice record detail screen's views into fields of InvoiceRecordDetailActivity and
 * later releases them. A constructor looks up each view by resource id inside a root view, checks
 * its type and stores it straight into the activity's fields. unbind() reverses this by setting
 * every one of those fields back to null. The order of calls must be: construct once, then call
 * unbind at most once, because a second unbind throws. The activity's fields are only valid
 * between those two points.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Unbinder implementation whose lifetime is tied to the activity it fills: holding this object
 * keeps the activity reachable until unbind() drops the reference.
 */
public class InvoiceRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it is set by the constructor and cleared by unbind(), and a null
   * value is how unbind() detects that bindings were already released.
   */
  private InvoiceRecordDetailActivity target;

  /**
   * Activity-only entry point that delegates with the window's decor view as the search root, so
   * every id is looked up across the whole window content.
   */
  public InvoiceRecordDetailActivity_ViewBinding(InvoiceRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups in source, in declaration order; the first id that fails aborts the
   * constructor with the remaining fields left unassigned.
   */
  public InvoiceRecordDetailActivity_ViewBinding(InvoiceRecordDetailActivity target, View source) {
    this.target = target;

    // A required lookup: if R.id.iv_back is not found under source, or the view found is not an
    // ImageView, ButterKnife's Utils throws an IllegalStateException quoting the description
    // string. A layout change that drops or retypes an id therefore fails at bind time instead of
    // producing a null field later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnAuditFailed = Utils.findRequiredViewAsType(source, R.id.btn_audit_failed, "field 'btnAuditFailed'", Button.class);
    target.btnAuditPassed = Utils.findRequiredViewAsType(source, R.id.btn_audit_passed, "field 'btnAuditPassed'", Button.class);
    target.btnUnableInvoice = Utils.findRequiredViewAsType(source, R.id.btn_unable_invoice, "field 'btnUnableInvoice'", Button.class);
    target.btnUploadInvoice = Utils.findRequiredViewAsType(source, R.id.btn_upload_invoice, "field 'btnUploadInvoice'", Button.class);
    target.llIsopen = Utils.findRequiredViewAsType(source, R.id.ll_isopen, "field 'llIsopen'", LinearLayout.class);
    target.tvIsopen = Utils.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tvIsopen'", TextView.class);
    target.imgArrowIsopen = Utils.findRequiredViewAsType(source, R.id.img_arrow_isopen, "field 'imgArrowIsopen'", ImageView.class);
    target.layoutTaxId = Utils.findRequiredViewAsType(source, R.id.layout_tax_id, "field 'layoutTaxId'", LinearLayout.class);
    target.llUnitOpen = Utils.findRequiredViewAsType(source, R.id.ll_unit_open, "field 'llUnitOpen'", LinearLayout.class);
    target.linearLayoutImage = Utils.findRequiredViewAsType(source, R.id.linear_layout_image, "field 'linearLayoutImage'", LinearLayout.class);
    target.tvOldInvoiceId = Utils.findRequiredViewAsType(source, R.id.tv_old_invoice_id, "field 'tvOldInvoiceId'", TextView.class);
    target.tvMailingCompany = Utils.findRequiredViewAsType(source, R.id.tv_mailing_company, "field 'tvMailingCompany'", TextView.class);
    target.tvTrackingNo = Utils.findRequiredViewAsType(source, R.id.tv_tracking_no, "field 'tvTrackingNo'", TextView.class);
    target.imgCopyTrackingNo = Utils.findRequiredViewAsType(source, R.id.img_copy_tracking_no, "field 'imgCopyTrackingNo'", ImageView.class);
    target.layoutPaperInvoice = Utils.findRequiredViewAsType(source, R.id.layout_paper_invoice, "field 'layoutPaperInvoice'", LinearLayout.class);
    target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.tv_deliver, "field 'tvDeliver'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
    target.imageInvoice = Utils.findRequiredViewAsType(source, R.id.image_invoice, "field 'imageInvoice'", ImageView.class);
    // The class argument must match the widget type declared in the layout. This container and
    // layoutReapply are RelativeLayout, while the other containers are LinearLayout; asking for
    // the wrong one fails the type check.
    target.layoutElectronicInvoice = Utils.findRequiredViewAsType(source, R.id.layout_electronic_invoice, "field 'layoutElectronicInvoice'", RelativeLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvSupplyerName = Utils.findRequiredViewAsType(source, R.id.tv_supplyer_name, "field 'tvSupplyerName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_deliver_type, "field 'tvDeliverType'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTaxId = Utils.findRequiredViewAsType(source, R.id.tv_tax_id, "field 'tvTaxId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
    target.layoutIncoiceInfo = Utils.findRequiredViewAsType(source, R.id.layout_incoice_info, "field 'layoutIncoiceInfo'", LinearLayout.class);
    target.tvRelatedOrder = Utils.findRequiredViewAsType(source, R.id.tv_related_order, "field 'tvRelatedOrder'", TextView.class);
    target.layoutRelatedOrder = Utils.findRequiredViewAsType(source, R.id.layout_related_order, "field 'layoutRelatedOrder'", LinearLayout.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvProvno = Utils.findRequiredViewAsType(source, R.id.tv_provno, "field 'tvProvno'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    // The chongkai button, the revoke/update button group and the layoutBtn1/layoutBtn2 containers
    // are bound as separate fields, so the activity can show or hide each action independently.
    target.btnChongkai = Utils.findRequiredViewAsType(source, R.id.btn_chongkai, "field 'btnChongkai'", Button.class);
    target.layoutBtnRevokeUpdate = Utils.findRequiredViewAsType(source, R.id.layout_btn_revoke_update, "field 'layoutBtnRevokeUpdate'", LinearLayout.class);
    target.btnRevoke = Utils.findRequiredViewAsType(source, R.id.btn_revoke, "field 'btnRevoke'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.layoutBtn1 = Utils.findRequiredViewAsType(source, R.id.layout_btn1, "field 'layoutBtn1'", LinearLayout.class);
    target.layoutBtn2 = Utils.findRequiredViewAsType(source, R.id.layout_btn2, "field 'layoutBtn2'", LinearLayout.class);
    target.layoutReapply = Utils.findRequiredViewAsType(source, R.id.layout_reapply, "field 'layoutReapply'", RelativeLayout.class);
  }

  /**
   * Releases every bound view so this binding no longer ties the view hierarchy to the activity's
   * fields. After this call, any activity code that reads these fields sees null.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first so the field can be cleared before the views are, while
    // the local is still used for the assignments below.
    InvoiceRecordDetailActivity target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added to the constructor must
    // also be added to this list, or its view stays referenced after unbind.
    target.ivBack = null;
    target.txtTitle = null;
    target.btnAuditFailed = null;
    target.btnAuditPassed = null;
    target.btnUnableInvoice = null;
    target.btnUploadInvoice = null;
    target.llIsopen = null;
    target.tvIsopen = null;
    target.imgArrowIsopen = null;
    target.layoutTaxId = null;
    target.llUnitOpen = null;
    target.linearLayoutImage = null;
    target.tvOldInvoiceId = null;
    target.tvMailingCompany = null;
    target.tvTrackingNo = null;
    target.imgCopyTrackingNo = null;
    target.layoutPaperInvoice = null;
    target.tvDeliver = null;
    target.tvStatus = null;
    target.tvFailureReason = null;
    target.imageInvoice = null;
    target.layoutElectronicInvoice = null;
    target.tvCategory = null;
    target.tvSupplyerName = null;
    target.tvAmount = null;
    target.tvApplyTime = null;
    target.tvDeliverType = null;
    target.tvInvoiceType = null;
    target.tvType = null;
    target.tvName = null;
    target.tvTaxId = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvBank = null;
    target.tvAccountNum = null;
    target.tvMarks = null;
    target.layoutIncoiceInfo = null;
    target.tvRelatedOrder = null;
    target.layoutRelatedOrder = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvProvno = null;
    target.tvReceiverAddress = null;
    target.layoutReceiverInfo = null;
    target.linearLayoutBottom = null;
    target.btnChongkai = null;
    target.layoutBtnRevokeUpdate = null;
    target.btnRevoke = null;
    target.btnUpdate = null;
    target.layoutBtn1 = null;
    target.layoutBtn2 = null;
    target.layoutReapply = null;
  }
}
