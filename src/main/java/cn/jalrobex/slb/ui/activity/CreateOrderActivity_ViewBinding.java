/*
 * Looks up the sixteen views that CreateOrderActivity uses for its order form and assigns them to
 * the activity's fields. These include the name text, the stone row container, the add and submit
 * buttons, the total and count texts, the receiver selection, the address and map texts, and four
 * EditText inputs. Every lookup is required, so a missing id or a wrong widget class throws while
 * this object is being constructed. unbind nulls every one of those fields, and a second call
 * throws.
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

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * Searches the activity's whole window through its decor view. It therefore has to run after the
   * content view is set; before that, the required lookups find no ids and throw.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    // The field and id names differ here: mTxtMinername is read from txt_name_lc. A rename in the
    // layout must be matched on this line.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.txtOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'txtOrderCount'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnSelectShz = Utils.findRequiredViewAsType(source, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // txtAddress takes its view from txt_shz_address, not from an id named after the field.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", TextView.class);
    // Cast to the app's MarqueeTextView, so the view in the layout must be that class or a
    // subclass; otherwise binding throws.
    target.txtLCAddress = Utils.findRequiredViewAsType(source, R.id.txt_lc_address, "field 'txtLCAddress'", MarqueeTextView.class);
    target.txtGoMapSlc = Utils.findRequiredViewAsType(source, R.id.txt_gomap_slc, "field 'txtGoMapSlc'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // target is copied and then nulled before the fields are cleared. A repeat call therefore
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMinername = null;
    target.mLayoutCarstones = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.txtOrderCount = null;
    target.mBtnSubmit = null;
    target.btnSelectShz = null;
    target.txtShz = null;
    target.txtAddress = null;
    target.txtLCAddress = null;
    target.txtGoMapSlc = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
    target.editXieHuo = null;
    target.txtGoMap = null;
  }
}
