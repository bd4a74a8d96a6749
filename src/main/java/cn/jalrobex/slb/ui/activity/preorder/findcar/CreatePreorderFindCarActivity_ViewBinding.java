/*
 * Binds the find-car preorder screen in the same way: each view is found by id under one root view
 * and assigned to a field of CreatePreorderFindCarActivity, and unbind nulls them again. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. All lookups are required, so a missing id or a view of the wrong class throws
 * during construction. Here two fields demand MarqueeTextView and one demands SwitchCompat, which
 * makes the layout's view classes matter more than for plain TextView fields.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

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

public class CreatePreorderFindCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its null state is what makes a second
   * unbind throw.
   */
  private CreatePreorderFindCarActivity target;

  public CreatePreorderFindCarActivity_ViewBinding(CreatePreorderFindCarActivity target) {
    // Delegates to the two-argument constructor with the whole window's view tree as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePreorderFindCarActivity_ViewBinding(CreatePreorderFindCarActivity target,
      View source) {
    this.target = target;

    // The id decides the view, not the field name: mTxtMinername reads txt_name_lc here, whereas
    // the confirm screen's binding reads txt_stuname for a field of the same name.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // The views under txt_lc_address and txt_shz_address must be MarqueeTextView or a subclass of
    // it; a plain TextView under either id makes the cast fail and construction throw.
    target.txtLCAddress = Utils.findRequiredViewAsType(source, R.id.txt_lc_address, "field 'txtLCAddress'", MarqueeTextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", MarqueeTextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    target.txtGoMapSlc = Utils.findRequiredViewAsType(source, R.id.txt_gomap_slc, "field 'txtGoMapSlc'", TextView.class);
    // The view under switch_video must be the appcompat SwitchCompat class or a subclass of it.
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
    target.editBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    target.llBangcha = Utils.findRequiredViewAsType(source, R.id.ll_bangcha, "field 'llBangcha'", LinearLayout.class);
    // Looked up without a cast, so whatever view sits under view_bangcha is stored as a plain
    // View.
    target.viewBangcha = Utils.findRequiredView(source, R.id.view_bangcha, "field 'viewBangcha'");
    target.editBangcha = Utils.findRequiredViewAsType(source, R.id.edit_bangcha, "field 'editBangcha'", EditText.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    // Each new binding needs a lookup here and a matching null assignment in unbind.
    target.recommend_bangcha = Utils.findRequiredViewAsType(source, R.id.recommend_bangcha, "field 'recommend_bangcha'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so that the field can be nulled before the views are cleared through the
    // local.
    CreatePreorderFindCarActivity target = this.target;
    // Any second call finds this.target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity stops referencing them. The order matches the
    // constructor, with nothing extra cleared.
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
    target.txtGoMapSlc = null;
    target.switchVideo = null;
    target.editBangDanInfo = null;
    target.editXieHuo = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.llBangcha = null;
    target.viewBangcha = null;
    target.editBangcha = null;
    target.layoutAddressInfo = null;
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
