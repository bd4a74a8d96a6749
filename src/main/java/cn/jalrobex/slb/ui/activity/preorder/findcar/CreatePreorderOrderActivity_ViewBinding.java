/*
 * Binds the preorder order screen: each view is found by id under one root and stored in a field
 * of CreatePreorderOrderActivity, and unbind nulls those fields again. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. Any
 * missing id or mismatched view class throws during construction. unbind succeeds once and throws
 * on every later call.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

public class CreatePreorderOrderActivity_ViewBinding implements Unbinder {
  private CreatePreorderOrderActivity target;

  public CreatePreorderOrderActivity_ViewBinding(CreatePreorderOrderActivity target) {
    // Uses the window's decor view as the root for every lookup in the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePreorderOrderActivity_ViewBinding(CreatePreorderOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view cannot be cast to the requested
    // class. The quoted field name only appears in that error.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.txtOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'txtOrderCount'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnSelectShz = Utils.findRequiredViewAsType(source, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // txt_shz_address is requested as TextView here, so any TextView subclass is accepted, whereas
    // the find-car binding requires a MarqueeTextView for the same id.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", TextView.class);
    target.txtGoMapSlc = Utils.findRequiredViewAsType(source, R.id.txt_gomap_slc, "field 'txtGoMapSlc'", TextView.class);
    // Only txtLCAddress needs a MarqueeTextView in this screen.
    target.txtLCAddress = Utils.findRequiredViewAsType(source, R.id.txt_lc_address, "field 'txtLCAddress'", MarqueeTextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.editBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    // The view under switch_video must be a SwitchCompat or a subclass of it.
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
    target.editBangcha = Utils.findRequiredViewAsType(source, R.id.edit_bangcha, "field 'editBangcha'", EditText.class);
    target.txtZhhm = Utils.findRequiredViewAsType(source, R.id.txt_zhhm, "field 'txtZhhm'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatePreorderOrderActivity target = this.target;
    // The first unbind sets this.target to null, so every later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor filled, so a newly bound field needs a line here
    // too.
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
  }
}
