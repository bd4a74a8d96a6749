/*
 * Binds the twelve @BindView fields of OrderConfirmActivity to views of its layout by resource id,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed. A missing id or a view of another class makes Butter
    // Knife throw, with the field named in the message.
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.txtStoneName = Utils.findRequiredViewAsType(source, R.id.txt_stonename, "field 'txtStoneName'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.btnOrderDetail = Utils.findRequiredViewAsType(source, R.id.btn_orderdetail, "field 'btnOrderDetail'", Button.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    // The id edit_cartype is bound to the field txtCarType as a TextView.
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.edit_cartype, "field 'txtCarType'", TextView.class);
    target.txtCarnums = Utils.findRequiredViewAsType(source, R.id.txt_carnums, "field 'txtCarnums'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null and must not be read.
    target.txtStart = null;
    target.txtEnd = null;
    target.txtStoneName = null;
    target.txtOrderId = null;
    target.btnSubmit = null;
    target.btnFinish = null;
    target.btnOrderDetail = null;
    target.editPhone = null;
    target.txtCarType = null;
    target.txtCarnums = null;
    target.txtTotalPrice = null;
    target.txtDesc = null;
  }
}
