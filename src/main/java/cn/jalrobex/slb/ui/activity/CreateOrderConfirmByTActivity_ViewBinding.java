/*
 * Binds the views of a CreateOrderConfirmByTActivity layout to that activity's fields, and later
 * clears them. The constructor finds every view by resource ID under one root view, checks its
 * class unless the field takes a plain View, and stores it. unbind releases the activity and nulls
 * the same fields. The layout must contain all of these IDs, because each lookup is required.
 * Unbinding twice is rejected.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CreateOrderConfirmByTActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor. unbind nulls it, and that null is the signal that the bindings
   * are already cleared.
   */
  private CreateOrderConfirmByTActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs. Otherwise the first lookup finds nothing and throws.
   */
  public CreateOrderConfirmByTActivity_ViewBinding(CreateOrderConfirmByTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderConfirmByTActivity_ViewBinding(CreateOrderConfirmByTActivity target,
      View source) {
    this.target = target;

    // Every findRequiredView call throws an IllegalStateException if its ID is missing under
    // source, and the message names the quoted field. The typed variant also throws if the found
    // view is not an instance of the given class. The first failure stops the constructor, and the
    // binding is never returned.
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    // Filled from txt_stuname, an ID that differs from the field name. Renaming either one means
    // editing this line.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_stuname, "field 'mTxtMinername'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtOrderState'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    // layoutOrderCoupon, txtCouponPrice and layoutKeyAccount each have a lookup here. A layout
    // variant that leaves out any of them makes binding fail.
    target.layoutOrderCoupon = Utils.findRequiredViewAsType(source, R.id.layout_order_coupon, "field 'layoutOrderCoupon'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.textviewTotalprice = Utils.findRequiredViewAsType(source, R.id.textview_totalprice, "field 'textviewTotalprice'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUpload'", Button.class);
    target.btnUploadXHD = Utils.findRequiredViewAsType(source, R.id.btn_uploadxhd, "field 'btnUploadXHD'", Button.class);
    target.btnUploadSubmit = Utils.findRequiredViewAsType(source, R.id.btn_uploadsubmit, "field 'btnUploadSubmit'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    // Bound with no class check, so the view under view_phone may be of any View type. The field
    // receives it as a plain View.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.layoutZH = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZH'", LinearLayout.class);
    target.txtXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'txtXH'", TextView.class);
    target.layoutXH = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXH'", LinearLayout.class);
    target.txtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edit_confirmcode, "field 'txtConfirmCode'", TextView.class);
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'", LinearLayout.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
    // Like viewPhone, the view_bangcha lookup accepts any View, so changing that element's type in
    // the layout never breaks this line.
    target.viewBangcha = Utils.findRequiredView(source, R.id.view_bangcha, "field 'viewBangcha'");
    target.textBangcha = Utils.findRequiredViewAsType(source, R.id.text_bangcha, "field 'textBangcha'", TextView.class);
    target.layoutBangcha = Utils.findRequiredViewAsType(source, R.id.layout_bangcha, "field 'layoutBangcha'", LinearLayout.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.btnDzht = Utils.findRequiredViewAsType(source, R.id.btn_dzht, "field 'btnDzht'", Button.class);
    // Requires a RelativeLayout, or a subclass of it. Turning layout_bangdan into a LinearLayout
    // in the XML would throw here at startup.
    target.layoutBangDan = Utils.findRequiredViewAsType(source, R.id.layout_bangdan, "field 'layoutBangDan'", RelativeLayout.class);
    target.txtBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'txtBangDanInfo'", TextView.class);
    target.btnFinishOrder = Utils.findRequiredViewAsType(source, R.id.btn_finishorder, "field 'btnFinishOrder'", Button.class);
    // rayoutHasVideo is filled from layout_bangdan_video and must also be a RelativeLayout, as
    // must layoutNoReceiverInfo further down.
    target.rayoutHasVideo = Utils.findRequiredViewAsType(source, R.id.layout_bangdan_video, "field 'rayoutHasVideo'", RelativeLayout.class);
    target.txtHasVideo = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo, "field 'txtHasVideo'", TextView.class);
    // linearLayoutTotalprice, textviewTotalprice and mTxtTotalprice are three separate lookups
    // with distinct IDs, each of which must exist.
    target.linearLayoutTotalprice = Utils.findRequiredViewAsType(source, R.id.linear_layout_totalprice, "field 'linearLayoutTotalprice'", LinearLayout.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    target.txtCouponPrice = Utils.findRequiredViewAsType(source, R.id.txt_coupon_price, "field 'txtCouponPrice'", TextView.class);
    target.layoutKeyAccount = Utils.findRequiredViewAsType(source, R.id.layout_key_account, "field 'layoutKeyAccount'", LinearLayout.class);
    target.tvOnlinePrice = Utils.findRequiredViewAsType(source, R.id.tv_online_price, "field 'tvOnlinePrice'", TextView.class);
    target.tvQuotaPrice = Utils.findRequiredViewAsType(source, R.id.tv_quota_price, "field 'tvQuotaPrice'", TextView.class);
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    // imageGomapReceive and imageArrow must be ImageView instances. A plain View under either ID
    // fails the class check.
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    // The invoice containers are the last lookups. A missing ID here still aborts binding, even
    // though every earlier field has already been assigned.
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateOrderConfirmByTActivity target = this.target;
    // Rejects a second unbind before any field is touched, so calling it twice fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is held only in the local copy from here on, so this binding keeps no reference
    // to it.
    this.target = null;

    // Nulling each field lets the activity's views be released. Code that runs after unbind must
    // not use these fields.
    target.layoutAddressInfo = null;
    target.mTxtMinername = null;
    target.txtOrderState = null;
    target.txtOrderId = null;
    target.mLayoutCarstones = null;
    target.layoutOrderCoupon = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.textviewTotalprice = null;
    target.txtTime = null;
    target.mBtnSubmit = null;
    target.btnUpload = null;
    target.btnUploadXHD = null;
    target.btnUploadSubmit = null;
    target.checkbox = null;
    target.txtShz = null;
    target.layoutPhone = null;
    target.viewPhone = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
    target.layoutZH = null;
    target.txtXH = null;
    target.layoutXH = null;
    target.txtConfirmCode = null;
    target.layoutConfirmCode = null;
    target.txtRoleTitle = null;
    target.viewBangcha = null;
    target.textBangcha = null;
    target.layoutBangcha = null;
    target.txtMsg = null;
    target.btnDzht = null;
    target.layoutBangDan = null;
    target.txtBangDanInfo = null;
    target.btnFinishOrder = null;
    target.rayoutHasVideo = null;
    target.txtHasVideo = null;
    target.linearLayoutTotalprice = null;
    target.txtRemarkMore = null;
    target.txtBangdanMore = null;
    target.txtCouponPrice = null;
    target.layoutKeyAccount = null;
    target.tvOnlinePrice = null;
    target.tvQuotaPrice = null;
    target.layoutNoReceiverInfo = null;
    target.tvIsDefault = null;
    target.tvReceiveAddress = null;
    target.imageGomapReceive = null;
    target.tvReceiverName = null;
    target.tvXiehuo = null;
    target.textPhone = null;
    target.layoutReceiverInfo = null;
    target.imageArrow = null;
    target.llInvoice = null;
    // This clearing list must stay in step with the constructor. A field bound there but missing
    // here keeps its view referenced after unbind.
    target.llInvoiceType = null;
  }
}
