/*
 * Binds ten views of CreateOrderBigBusActivity's form to its fields and clears them on unbind.
 * Unlike CreateOrderActivity's binding, the name field here reads txt_stuname rather than
 * txt_name_lc. It also has no order count, address or map views. Each lookup throws if its id is
 * absent or the view has the wrong class.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CreateOrderBigBusActivity_ViewBinding implements Unbinder {
  private CreateOrderBigBusActivity target;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity has
   * set its content view.
   */
  public CreateOrderBigBusActivity_ViewBinding(CreateOrderBigBusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderBigBusActivity_ViewBinding(CreateOrderBigBusActivity target, View source) {
    this.target = target;

    // mTxtMinername is read from txt_stuname, so any layout used by this activity needs that id.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_stuname, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnSelectShz = Utils.findRequiredViewAsType(source, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateOrderBigBusActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMinername = null;
    target.mLayoutCarstones = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.mBtnSubmit = null;
    target.btnSelectShz = null;
    target.txtShz = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
  }
}
