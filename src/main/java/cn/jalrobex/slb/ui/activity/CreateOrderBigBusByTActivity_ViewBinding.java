/*
 * Binds fifteen views of CreateOrderBigBusByTActivity to its fields and nulls every one of them on
 * unbind. The views include a ScrollView, an inner LinearLayout and an untyped windowView. Each
 * lookup throws when the id is absent or the view is the wrong class. Layout edits must therefore
 * keep these ids and widget classes in step with this binding.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CreateOrderBigBusByTActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private CreateOrderBigBusByTActivity target;

  /**
   * Searches the decor view, so it only works once the content view is in place.
   */
  public CreateOrderBigBusByTActivity_ViewBinding(CreateOrderBigBusByTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderBigBusByTActivity_ViewBinding(CreateOrderBigBusByTActivity target,
      View source) {
    this.target = target;

    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    // There are two separate total views: mTxtTotalprice from txt_totalprice and
    // textviewTotalprice from textview_totalprice.
    target.textviewTotalprice = Utils.findRequiredViewAsType(source, R.id.textview_totalprice, "field 'textviewTotalprice'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnSelectShz = Utils.findRequiredViewAsType(source, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // Typed as ScrollView, so a view with this id that is not a ScrollView or a subclass of it
    // makes binding throw.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // No type check is made, because windowView is a plain View: any widget carrying the
    // windowView id satisfies it.
    target.windowView = Utils.findRequiredView(source, R.id.windowView, "field 'windowView'");
  }

  @Override
  public void unbind() {
    CreateOrderBigBusByTActivity target = this.target;
    // The target is taken and nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMinername = null;
    target.mLayoutCarstones = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.textviewTotalprice = null;
    target.mBtnSubmit = null;
    target.btnSelectShz = null;
    target.txtShz = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
    target.txtRoleTitle = null;
    target.llLayout = null;
    target.scroll_view = null;
    target.windowView = null;
  }
}
