/*
 * Binds thirty-one views of CreateOrderByTActivity's order form to the activity's fields and
 * clears them all on unbind. These cover the stone rows and totals, the receiver selection and
 * address texts, a SwitchCompat, several EditText inputs, and two receiver panels. The panel with
 * receiver info is a LinearLayout; the panel without it is a RelativeLayout. Every lookup is
 * required. The first missing id or mismatched widget class throws, and the lookups after it never
 * run, so the activity is left partly bound.
 */
package cn.jalrobex.slb.ui.activity;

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

public class CreateOrderByTActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private CreateOrderByTActivity target;

  /**
   * Resolves views from the window's decor view, so call it only after the content view is set.
   */
  public CreateOrderByTActivity_ViewBinding(CreateOrderByTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderByTActivity_ViewBinding(CreateOrderByTActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom and stop at the first failure. A missing layout_address_info
    // therefore aborts binding before any other field is assigned.
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.txtOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'txtOrderCount'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnSelectShz = Utils.findRequiredViewAsType(source, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", TextView.class);
    target.txtGoMapSlc = Utils.findRequiredViewAsType(source, R.id.txt_gomap_slc, "field 'txtGoMapSlc'", TextView.class);
    // Requires the app's MarqueeTextView class at txt_lc_address; a plain TextView there fails the
    // type check.
    target.txtLCAddress = Utils.findRequiredViewAsType(source, R.id.txt_lc_address, "field 'txtLCAddress'", MarqueeTextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.editBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    // Requires androidx SwitchCompat; a platform Switch with this id is not a subclass of it, so
    // binding would throw.
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
    target.editBangcha = Utils.findRequiredViewAsType(source, R.id.edit_bangcha, "field 'editBangcha'", EditText.class);
    target.txtZhhm = Utils.findRequiredViewAsType(source, R.id.txt_zhhm, "field 'txtZhhm'", TextView.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
    // Each receiver panel must keep its container class: layoutNoReceiverInfo as a RelativeLayout
    // and layoutReceiverInfo as a LinearLayout.
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    // Bound as an ImageView, unlike the TextView-based map links txtGoMap and txtGoMapSlc.
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    // recommend_bangcha is bound as a TextView, separate from the editable editBangcha input.
    target.recommend_bangcha = Utils.findRequiredViewAsType(source, R.id.recommend_bangcha, "field 'recommend_bangcha'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrderByTActivity target = this.target;
    // Nulling target before clearing the fields is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clearing order mirrors the binding order. Any field added to the constructor needs a
    // matching null here, or the activity keeps that view reference after unbind.
    target.layoutAddressInfo = null;
    target.mTxtMinername = null;
    target.mLayoutCarstones = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.txtOrderCount = null;
    target.mBtnSubmit = null;
    target.btnSelectShz = null;
    target.txtShz = null;
    target.txtAddress = null;
    target.txtGoMapSlc = null;
    target.txtLCAddress = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
    target.editBangDanInfo = null;
    target.editXieHuo = null;
    target.txtGoMap = null;
    target.switchVideo = null;
    target.editBangcha = null;
    target.txtZhhm = null;
    target.txtRoleTitle = null;
    target.layoutNoReceiverInfo = null;
    target.tvIsDefault = null;
    target.tvReceiveAddress = null;
    target.imageGomapReceive = null;
    target.tvReceiverName = null;
    target.tvXiehuo = null;
    target.textPhone = null;
    target.layoutReceiverInfo = null;
    target.recommend_bangcha = null;
  }
}
