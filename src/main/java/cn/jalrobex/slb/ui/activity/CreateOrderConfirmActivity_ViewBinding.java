/*
 * Binds the views of a CreateOrderConfirmActivity layout to that activity's fields, and later
 * releases them. The constructor looks up each view by resource ID under a root view, checks its
 * type and stores it in the matching field. unbind sets every one of those fields back to null.
 * Create the binding after the layout is in place, and unbind it at most once, because a second
 * call throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CreateOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null once unbind runs, which is how a
   * repeated unbind is detected.
   */
  private CreateOrderConfirmActivity target;

  /**
   * Searches from the window's decor view, so any view in the activity's window can be found. The
   * content view must already be set, or the first required lookup fails.
   */
  public CreateOrderConfirmActivity_ViewBinding(CreateOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderConfirmActivity_ViewBinding(CreateOrderConfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the ID is absent
    // under source or the view is not of the given class. A single missing view therefore stops
    // the whole binding. This field is filled from txt_stuname, not from an ID that matches its
    // name.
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
    // editPhone, editRemark and editZhuanghuo are only checked as TextView, so any TextView
    // subclass passes, EditText included.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.layoutZH = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZH'", LinearLayout.class);
    target.txtXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'txtXH'", TextView.class);
    target.layoutXH = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXH'", LinearLayout.class);
    target.txtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edit_confirmcode, "field 'txtConfirmCode'", TextView.class);
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'", LinearLayout.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.btnDzht = Utils.findRequiredViewAsType(source, R.id.btn_dzht, "field 'btnDzht'", Button.class);
    target.btnFinishOrder = Utils.findRequiredViewAsType(source, R.id.btn_finishorder, "field 'btnFinishOrder'", Button.class);
  }

  @Override
  public void unbind() {
    CreateOrderConfirmActivity target = this.target;
    // Runs before anything is cleared, so a second call fails here without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding cannot be reused
    // even if clearing were interrupted.
    this.target = null;

    // Nulling each field releases the activity's hold on its views. After this point the activity
    // must not read any of these fields.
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
    target.txtRemarkMore = null;
    target.txtMsg = null;
    target.btnDzht = null;
    target.btnFinishOrder = null;
  }
}
