/*
 * Binds views of a layout into fields of CreateOrderFindCarByTActivity, then clears them again.
 * The one-argument constructor takes the activity's window decor view as the search root and
 * passes it to the two-argument constructor. That constructor looks up each view by resource id
 * and assigns it to the matching activity field. unbind later drops the stored target and nulls
 * those same fields, and each binding instance can unbind only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

public class CreateOrderFindCarByTActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind clears it; unbind
   * uses null here to tell that it has already run.
   */
  private CreateOrderFindCarByTActivity target;

  @UiThread
  public CreateOrderFindCarByTActivity_ViewBinding(CreateOrderFindCarByTActivity target) {
    // The decor view is the search root, so every id looked up below must already be in the
    // content view the activity has set; otherwise the first missing view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderFindCarByTActivity_ViewBinding(CreateOrderFindCarByTActivity target,
      View source) {
    // Kept so that unbind clears the fields of this same activity later.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a wrong widget type throws IllegalStateException, whose message names the quoted field,
    // so the layout, these classes and the field types must change together.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // These two fields are bound as MarqueeTextView, so their layout entries must be that class or
    // a subclass, or the cast fails.
    target.txtLCAddress = Utils.findRequiredViewAsType(source, R.id.txt_lc_address, "field 'txtLCAddress'", MarqueeTextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", MarqueeTextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    target.txtGoMapSlc = Utils.findRequiredViewAsType(source, R.id.txt_gomap_slc, "field 'txtGoMapSlc'", TextView.class);
    // Bound as the AppCompat SwitchCompat, so a plain Switch in the layout would fail the type
    // check.
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
    target.editBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
    target.relativeLayoutTotalprice = Utils.findRequiredViewAsType(source, R.id.relative_layout_totalprice, "field 'relativeLayoutTotalprice'", RelativeLayout.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    // These three checkboxes are separate fields. Nothing here links their checked states; any
    // such link has to be coded in the activity.
    target.checkboxInvoiceNo = Utils.findRequiredViewAsType(source, R.id.checkbox_invoice_no, "field 'checkboxInvoiceNo'", CheckBox.class);
    target.checkboxInvoiceZhuan = Utils.findRequiredViewAsType(source, R.id.checkbox_invoice_zhuan, "field 'checkboxInvoiceZhuan'", CheckBox.class);
    target.tvInvoiceZhuanSel = Utils.findRequiredViewAsType(source, R.id.tv_invoice_zhuan_sel, "field 'tvInvoiceZhuanSel'", TextView.class);
    target.llInvoiceZhuan = Utils.findRequiredViewAsType(source, R.id.ll_invoice_zhuan, "field 'llInvoiceZhuan'", LinearLayout.class);
    target.checkboxInvoicePu = Utils.findRequiredViewAsType(source, R.id.checkbox_invoice_pu, "field 'checkboxInvoicePu'", CheckBox.class);
    target.tvInvoicePuSel = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pu_sel, "field 'tvInvoicePuSel'", TextView.class);
    target.llInvoicePu = Utils.findRequiredViewAsType(source, R.id.ll_invoice_pu, "field 'llInvoicePu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderFindCarByTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the activity's references to the view tree. Code that reads
    // these fields afterwards gets null, so it must check them first.
    target.mTxtMinername = null;
    target.mLayoutCarstones = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.mBtnSubmit = null;
    target.txtShz = null;
    target.txtLCAddress = null;
    target.txtAddress = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
    target.txtGoMap = null;
    target.txtGoMapSlc = null;
    target.switchVideo = null;
    target.editBangDanInfo = null;
    target.editXieHuo = null;
    target.relativeLayoutTotalprice = null;
    target.layoutAddressInfo = null;
    target.layoutNoReceiverInfo = null;
    target.tvIsDefault = null;
    target.tvReceiveAddress = null;
    target.imageGomapReceive = null;
    target.tvReceiverName = null;
    target.tvXiehuo = null;
    target.textPhone = null;
    target.layoutReceiverInfo = null;
    target.llInvoice = null;
    target.checkboxInvoiceNo = null;
    target.checkboxInvoiceZhuan = null;
    target.tvInvoiceZhuanSel = null;
    target.llInvoiceZhuan = null;
    target.checkboxInvoicePu = null;
    target.tvInvoicePuSel = null;
    target.llInvoicePu = null;
  }
}
