/*
 * Finds the order-detail screen's views by resource ID and stores each one in a field of an
 * OrderDetailActivity, then later nulls those same fields. The constructors pick a root view, the
 * window's decor view by default, and fill every field from it; unbind reverses this. Binding must
 * run after the activity's layout is inflated, and each binding can be unbound only once, because
 * the stored target reference marks it as live.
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

/**
 * Implementing Unbinder lets the activity hold this object and release its views through unbind
 * without knowing the field list.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as proof that the bindings
   * were already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Searches the whole window hierarchy; called before setContentView, the required lookups below
   * find nothing and throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the ID, casts the view to the given class and writes it into
   * the target's field. The quoted string names the field in the exception thrown when a view is
   * absent or of another type, so one missing ID aborts the constructor and leaves later fields
   * unset.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The field name does not follow the ID here: the field is filled from txt_stuname, so
    // renaming either side means editing this line.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_stuname, "field 'mTxtMinername'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtOrderState'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUpload'", Button.class);
    target.btnUploadXHD = Utils.findRequiredViewAsType(source, R.id.btn_uploadxhd, "field 'btnUploadXHD'", Button.class);
    target.btnUploadSubmit = Utils.findRequiredViewAsType(source, R.id.btn_uploadsubmit, "field 'btnUploadSubmit'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // Requested as TextView although the IDs begin with edit_, so the cast succeeds for any
    // TextView subclass placed in the layout.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.layoutZH = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZH'", LinearLayout.class);
    target.txtXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'txtXH'", TextView.class);
    target.layoutXH = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXH'", LinearLayout.class);
    target.txtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edit_confirmcode, "field 'txtConfirmCode'", TextView.class);
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'", RelativeLayout.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.btnDzht = Utils.findRequiredViewAsType(source, R.id.btn_dzht, "field 'btnDzht'", Button.class);
    target.btnFinishOrder = Utils.findRequiredViewAsType(source, R.id.btn_finishorder, "field 'btnFinishOrder'", Button.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancelorder, "field 'btnCancelOrder'", Button.class);
    target.relativeLayoutAgree = Utils.findRequiredViewAsType(source, R.id.rayout_checkbox, "field 'relativeLayoutAgree'", RelativeLayout.class);
    target.txtGoMapMiner = Utils.findRequiredViewAsType(source, R.id.txt_gomap_miner, "field 'txtGoMapMiner'", TextView.class);
    target.txtGoMapBMix = Utils.findRequiredViewAsType(source, R.id.txt_gomap_bmixr, "field 'txtGoMapBMix'", TextView.class);
    target.txtPrePaid = Utils.findRequiredViewAsType(source, R.id.txt_prepaid, "field 'txtPrePaid'", TextView.class);
    target.txtAmountReturn = Utils.findRequiredViewAsType(source, R.id.txt_returnamount, "field 'txtAmountReturn'", TextView.class);
    target.txtRealPaid = Utils.findRequiredViewAsType(source, R.id.txt_real_price, "field 'txtRealPaid'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageView'", ImageView.class);
    target.txtCodeMSG = Utils.findRequiredViewAsType(source, R.id.txt_code_msg, "field 'txtCodeMSG'", TextView.class);
    target.txtDownTime = Utils.findRequiredViewAsType(source, R.id.txt_downtime, "field 'txtDownTime'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
  }

  /**
   * Call once during teardown; afterwards every field listed below is null, so later code touching
   * them throws NullPointerException.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call fails here instead of nulling fields that a newer binding may have filled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as finished, while the local copy still
    // reaches the activity for the assignments below.
    this.target = null;

    // Dropping these references lets the views be garbage-collected even while the activity object
    // stays reachable.
    target.mTxtMinername = null;
    target.txtOrderState = null;
    target.txtOrderId = null;
    target.mLayoutCarstones = null;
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
    target.txtMsg = null;
    target.btnDzht = null;
    target.btnFinishOrder = null;
    target.btnCancelOrder = null;
    target.relativeLayoutAgree = null;
    target.txtGoMapMiner = null;
    target.txtGoMapBMix = null;
    target.txtPrePaid = null;
    target.txtAmountReturn = null;
    target.txtRealPaid = null;
    target.layoutPrice = null;
    target.imageView = null;
    target.txtCodeMSG = null;
    target.txtDownTime = null;
    // Mirrors the constructor's last assignment; any field added there must also be nulled here,
    // or its view stays referenced after unbind.
    target.txtBangdanMore = null;
  }
}
