/*
 * Binds the views of the price-order confirmation screen to fields of its activity, and later
 * clears those fields. The constructors look up each view by resource id in a root view and store
 * it in the matching activity field. unbind() runs once after binding and sets every one of those
 * fields back to null. The class keeps its activity in a single field, and that field also records
 * whether unbinding has already happened.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binder for one activity instance. Each field set in the constructor has a matching line in
 * unbind(), so adding or removing a view means editing both lists.
 */
public class CreatePriceOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the bindings have been
   * cleared, and unbind() checks it to refuse a second call.
   */
  private CreatePriceOrderConfirmActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must be present in the
   * activity's window by the time this runs.
   */
  public CreatePriceOrderConfirmActivity_ViewBinding(CreatePriceOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view only supplies the lookups; the results are written directly into the target's
   * fields. Taking the root as a parameter lets a caller bind against a view other than the decor
   * view.
   */
  public CreatePriceOrderConfirmActivity_ViewBinding(CreatePriceOrderConfirmActivity target,
      View source) {
    // Stored before any lookup. If a later lookup throws, this reference and the fields already
    // assigned remain set.
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view cannot be cast
    // to the given class. The quoted field name appears only in that exception's message.
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // The class passed here decides the cast, regardless of how the field is named, so the layout
    // view must be compatible with TextView.
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.editXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXH'", EditText.class);
    target.editBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
    // Cast to the project's MarqueeTextView. The view declared in the layout for this id must be
    // that class or a subclass of it.
    target.editMinename = Utils.findRequiredViewAsType(source, R.id.edit_minename, "field 'editMinename'", MarqueeTextView.class);
    target.txtNameLc = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'txtNameLc'", TextView.class);
    target.txtNameShz = Utils.findRequiredViewAsType(source, R.id.txt_name_shz, "field 'txtNameShz'", TextView.class);
    target.btnSelectShz = Utils.findRequiredViewAsType(source, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", MarqueeTextView.class);
    target.txtAddressShz = Utils.findRequiredViewAsType(source, R.id.txt_address_shz, "field 'txtAddressShz'", TextView.class);
    target.txtGomap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGomap'", TextView.class);
    target.txtShzAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtShzAddress'", MarqueeTextView.class);
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
    target.txtHasVideo = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo, "field 'txtHasVideo'", TextView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.txtGuige = Utils.findRequiredViewAsType(source, R.id.txt_guige, "field 'txtGuige'", TextView.class);
    target.txtStoneName = Utils.findRequiredViewAsType(source, R.id.txt_stone_name, "field 'txtStoneName'", TextView.class);
    target.txtTonNumber = Utils.findRequiredViewAsType(source, R.id.txt_ton_number, "field 'txtTonNumber'", TextView.class);
    target.textViewTonnum = Utils.findRequiredViewAsType(source, R.id.textView_tonnum, "field 'textViewTonnum'", TextView.class);
    // The car-type tags are a TagFlowLayout from the com.zhy flow-layout library, not a TextView,
    // despite the txt prefix.
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    target.layoutCartype = Utils.findRequiredViewAsType(source, R.id.layout_cartype, "field 'layoutCartype'", LinearLayout.class);
    target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_trans_price, "field 'txtTransPrice'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.llMinename = Utils.findRequiredViewAsType(source, R.id.ll_minename, "field 'llMinename'", LinearLayout.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    // findRequiredView does no cast and returns a plain View, so the field only needs View methods
    // such as visibility changes.
    target.viewTrace = Utils.findRequiredView(source, R.id.view_trace, "field 'viewTrace'");
    target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
    target.layoutTrace = Utils.findRequiredViewAsType(source, R.id.layout_trace, "field 'layoutTrace'", RelativeLayout.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
    // Another untyped lookup. Like the other view_line ids in this list, it is stored as a plain
    // View.
    target.viewLineShz = Utils.findRequiredView(source, R.id.view_line_shz, "field 'viewLineShz'");
    target.layoutShz = Utils.findRequiredViewAsType(source, R.id.layout_shz, "field 'layoutShz'", RelativeLayout.class);
    target.layoutXiehuo = Utils.findRequiredViewAsType(source, R.id.layout_xiehuo, "field 'layoutXiehuo'", LinearLayout.class);
    target.viewLinePhone = Utils.findRequiredView(source, R.id.view_line_phone, "field 'viewLinePhone'");
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.viewLineShzAddress = Utils.findRequiredView(source, R.id.view_line_shz_address, "field 'viewLineShzAddress'");
    target.layoutShzAddress = Utils.findRequiredViewAsType(source, R.id.layout_shz_address, "field 'layoutShzAddress'", RelativeLayout.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    // The resource id ll_invoice_confirm differs from the field name. Renaming the id in the
    // layout means changing it here, while the quoted string only affects error text.
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice_confirm, "field 'llInvoice'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
  }

  /**
   * Releases the bindings. It must be called at most once, after the constructor has finished.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared before the per-field nulling below while
    // the activity is still reachable.
    CreatePriceOrderConfirmActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call fails at the check above even though the fields
    // below have not been touched yet.
    this.target = null;

    // After these assignments, code in the activity that reads a bound field gets null, so it must
    // not touch these views once unbinding has happened.
    target.mTxtTotalprice = null;
    target.mBtnSubmit = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
    target.editXH = null;
    target.editBangDanInfo = null;
    target.editMinename = null;
    target.txtNameLc = null;
    target.txtNameShz = null;
    target.btnSelectShz = null;
    target.txtShz = null;
    target.txtAddressShz = null;
    target.txtGomap = null;
    target.txtShzAddress = null;
    target.switchVideo = null;
    target.txtHasVideo = null;
    target.txtIndex = null;
    target.tvDeadline = null;
    target.txtGuige = null;
    target.txtStoneName = null;
    target.txtTonNumber = null;
    target.textViewTonnum = null;
    target.txtCarTypes = null;
    target.layoutCartype = null;
    target.txtTransPrice = null;
    target.txtTotalPrice = null;
    target.llMinename = null;
    target.txtRemarkMore = null;
    target.txtBangdanMore = null;
    target.viewTrace = null;
    target.switchTrace = null;
    target.layoutTrace = null;
    target.txtRoleTitle = null;
    target.viewLineShz = null;
    target.layoutShz = null;
    target.layoutXiehuo = null;
    target.viewLinePhone = null;
    target.layoutPhone = null;
    target.viewLineShzAddress = null;
    target.layoutShzAddress = null;
    target.layoutAddressInfo = null;
    target.layoutNoReceiverInfo = null;
    target.tvIsDefault = null;
    target.tvReceiveAddress = null;
    target.imageGomapReceive = null;
    target.tvReceiverName = null;
    target.tvXiehuo = null;
    target.textPhone = null;
    target.layoutReceiverInfo = null;
    target.imageArrow = null;
    // The invoice fields are cleared last, mirroring their position at the end of the
    // constructor's lookup list.
    target.llInvoice = null;
    target.llInvoiceType = null;
  }
}
