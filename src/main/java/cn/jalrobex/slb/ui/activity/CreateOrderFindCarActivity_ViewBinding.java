/*
 * Binds the views of a CreateOrderFindCarActivity layout to that activity's fields, and later
 * clears them. The constructor finds each required view by ID under one root and checks its class.
 * unbind nulls the same fields and refuses to run twice.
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
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

public class CreateOrderFindCarActivity_ViewBinding implements Unbinder {
  private CreateOrderFindCarActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set first, or the lookups
   * below throw.
   */
  public CreateOrderFindCarActivity_ViewBinding(CreateOrderFindCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderFindCarActivity_ViewBinding(CreateOrderFindCarActivity target, View source) {
    this.target = target;

    // Filled from txt_name_lc, so this screen's layout needs that ID rather than txt_stuname. The
    // first missing or mistyped view throws an IllegalStateException naming its field.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    target.txtLCAddress = Utils.findRequiredViewAsType(source, R.id.txt_lc_address, "field 'txtLCAddress'", TextView.class);
    // Requires the custom MarqueeTextView, or a subclass of it. A plain TextView under
    // txt_shz_address fails the class check.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", MarqueeTextView.class);
    // The four input fields here must be EditText instances, a stricter check than a TextView.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateOrderFindCarActivity target = this.target;
    // A second unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity's views be released once unbinding is done.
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
    target.editXieHuo = null;
  }
}
