/*
 * Binds the preorder-confirm screen: each widget is looked up by its resource id and stored in a
 * field of CreatePreorderConfirmActivity, and unbind clears those fields again. The two-argument
 * constructor does every lookup in one pass under the given root view. The one-argument form only
 * supplies the window's decor view as that root. Every lookup is required, so a layout that lacks
 * one of these ids, or holds a view of the wrong class under it, makes construction throw before
 * the activity can use any field. unbind may succeed only once and nulls exactly the fields the
 * constructor set.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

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

public class CreatePreorderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, and
   * its being null is how unbind detects a repeated call.
   */
  private CreatePreorderConfirmActivity target;

  public CreatePreorderConfirmActivity_ViewBinding(CreatePreorderConfirmActivity target) {
    // The decor view is the root of the whole window, so these lookups can only succeed once the
    // activity's content view has been set; calling this earlier makes the first required lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePreorderConfirmActivity_ViewBinding(CreatePreorderConfirmActivity target, View source) {
    // Kept so that unbind can later reach the same activity and clear its fields.
    this.target = target;

    // A field is tied to the id, not to its own name: mTxtMinername reads the view with id
    // txt_stuname. Each findRequiredViewAsType call throws if the id is not found under source or
    // if the view cannot be cast to the class given. The quoted text only names the field in that
    // error message.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_stuname, "field 'mTxtMinername'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtOrderState'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.layoutOrderCoupon = Utils.findRequiredViewAsType(source, R.id.layout_order_coupon, "field 'layoutOrderCoupon'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUpload'", Button.class);
    target.btnUploadXHD = Utils.findRequiredViewAsType(source, R.id.btn_uploadxhd, "field 'btnUploadXHD'", Button.class);
    target.btnUploadSubmit = Utils.findRequiredViewAsType(source, R.id.btn_uploadsubmit, "field 'btnUploadSubmit'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // Ids named edit_* are requested as TextView here, so the view under each id only has to be a
    // TextView or a subclass of it, and the field receives it typed as TextView.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.layoutZH = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZH'", LinearLayout.class);
    // txtXH is filled from edit_xiehuo, and rayoutHasVideo further down from layout_bangdan_video.
    // When renaming a field or an id, change the pairing in the lookup line rather than inferring
    // it from the names.
    target.txtXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'txtXH'", TextView.class);
    target.layoutXH = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXH'", LinearLayout.class);
    target.txtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edit_confirmcode, "field 'txtConfirmCode'", TextView.class);
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'", LinearLayout.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
    // findRequiredView does no cast, so any kind of view under view_bangcha is accepted and stored
    // as a plain View.
    target.viewBangcha = Utils.findRequiredView(source, R.id.view_bangcha, "field 'viewBangcha'");
    target.textBangcha = Utils.findRequiredViewAsType(source, R.id.text_bangcha, "field 'textBangcha'", TextView.class);
    target.layoutBangcha = Utils.findRequiredViewAsType(source, R.id.layout_bangcha, "field 'layoutBangcha'", LinearLayout.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.btnDzht = Utils.findRequiredViewAsType(source, R.id.btn_dzht, "field 'btnDzht'", Button.class);
    target.layoutBangDan = Utils.findRequiredViewAsType(source, R.id.layout_bangdan, "field 'layoutBangDan'", RelativeLayout.class);
    target.txtBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'txtBangDanInfo'", TextView.class);
    target.btnFinishOrder = Utils.findRequiredViewAsType(source, R.id.btn_finishorder, "field 'btnFinishOrder'", Button.class);
    target.rayoutHasVideo = Utils.findRequiredViewAsType(source, R.id.layout_bangdan_video, "field 'rayoutHasVideo'", RelativeLayout.class);
    target.txtHasVideo = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo, "field 'txtHasVideo'", TextView.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    target.linearLayoutDahuPreorder = Utils.findRequiredViewAsType(source, R.id.linear_layout_dahu_preorder, "field 'linearLayoutDahuPreorder'", LinearLayout.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    target.txtCouponPrice = Utils.findRequiredViewAsType(source, R.id.txt_coupon_price, "field 'txtCouponPrice'", TextView.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    // Adding a bound view takes a lookup line here and a matching null assignment in unbind.
    // Without the second, the activity keeps that view after unbind.
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields below are still reached
    // through the local.
    CreatePreorderConfirmActivity target = this.target;
    // Any call after the first lands here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views after unbind. The list
    // mirrors the constructor's lookups one for one.
    target.mTxtMinername = null;
    target.txtOrderState = null;
    target.txtOrderId = null;
    target.mLayoutCarstones = null;
    target.layoutOrderCoupon = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.txtTime = null;
    target.mBtnSubmit = null;
    target.btnUpload = null;
    target.btnUploadXHD = null;
    target.btnUploadSubmit = null;
    target.checkbox = null;
    target.txtShz = null;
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
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.linearLayoutDahuPreorder = null;
    target.txtRemarkMore = null;
    target.txtBangdanMore = null;
    target.txtCouponPrice = null;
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
  }
}
