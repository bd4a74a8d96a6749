/*
 * Connects the AgainPriceOrderActivity's view fields to widgets in its inflated layout, and later
 * detaches them. Construction looks up each resource id under a root view, checks the widget's
 * class and stores it on the activity. unbind() then nulls every one of those fields and drops the
 * held activity. The activity's content view must be set before construction, and unbind() may run
 * only once, because a second call throws. Both constructors share one lookup path; the
 * one-argument form just supplies the window's decor view as the root.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

/**
 * Implements the ButterKnife Unbinder contract, so the activity can keep this object and release
 * its views through unbind().
 */
public class AgainPriceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is non-null from construction until unbind()
   * runs, and null then marks the bindings as cleared.
   */
  private AgainPriceOrderActivity target;

  /**
   * Convenience entry for an activity: it binds against the whole window, so any id in the
   * activity's layout can be found.
   */
  public AgainPriceOrderActivity_ViewBinding(AgainPriceOrderActivity target) {
    // The ids below resolve only after the activity has inflated its content into the window, so
    // this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs the actual binding against any root view a caller passes. Every lookup is required,
   * so a missing id or a widget of another class makes ButterKnife throw IllegalStateException,
   * naming the field from its description string. Construction then stops partway, with the
   * earlier fields already assigned.
   */
  public AgainPriceOrderActivity_ViewBinding(AgainPriceOrderActivity target, View source) {
    // Stored first, so that unbind(), which takes no argument, has the activity whose fields it
    // must clear.
    this.target = target;

    // The widget at edit_minename must be a MarqueeTextView, a view class from the app's own
    // package. findRequiredViewAsType casts to the class given, so changing the layout tag to
    // another class fails here at runtime.
    target.editMinename = Utils.findRequiredViewAsType(source, R.id.edit_minename, "field 'editMinename'", MarqueeTextView.class);
    // The id and the field name differ here: txt_name_lc feeds mTxtMinername. A search of the
    // layout by field name will not find this widget.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // Like editMinename, this is cast to MarqueeTextView, so the widget at txt_shz_address must be
    // of that class or a subclass.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", MarqueeTextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
    target.editBangDanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
    target.editXieHuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
    target.layoutYundan = Utils.findRequiredViewAsType(source, R.id.layout_yundan, "field 'layoutYundan'", LinearLayout.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.etDeadline = Utils.findRequiredViewAsType(source, R.id.et_deadline, "field 'etDeadline'", EditText.class);
    target.edMineralSpecies = Utils.findRequiredViewAsType(source, R.id.ed_mineral_species, "field 'edMineralSpecies'", EditText.class);
    target.txtSelectMineralSpecies = Utils.findRequiredViewAsType(source, R.id.txt_select_mineral_species, "field 'txtSelectMineralSpecies'", TextView.class);
    target.editTonnum = Utils.findRequiredViewAsType(source, R.id.edit_tonnum, "field 'editTonnum'", EditText.class);
    // The two radio buttons and their group are bound as separate fields, so each button is
    // reachable directly as well as through radioGroupCarType.
    target.rbtnSelectModel = Utils.findRequiredViewAsType(source, R.id.rbtn_select_model, "field 'rbtnSelectModel'", RadioButton.class);
    target.rbtnUnlimitedModel = Utils.findRequiredViewAsType(source, R.id.rbtn_unlimited_model, "field 'rbtnUnlimitedModel'", RadioButton.class);
    target.radioGroupCarType = Utils.findRequiredViewAsType(source, R.id.radio_group_car_type, "field 'radioGroupCarType'", RadioGroup.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.txtYundanTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_yundan_total_price, "field 'txtYundanTotalPrice'", TextView.class);
    // Uses findRequiredView without a cast, so viewTrace is held as a plain View, and any widget
    // class placed at view_trace is accepted.
    target.viewTrace = Utils.findRequiredView(source, R.id.view_trace, "field 'viewTrace'");
    target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
    target.layoutTrace = Utils.findRequiredViewAsType(source, R.id.layout_trace, "field 'layoutTrace'", RelativeLayout.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
    target.tvRecommendPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price, "field 'tvRecommendPrice'", TextView.class);
    target.layoutRecommendPrice = Utils.findRequiredViewAsType(source, R.id.layout_recommend_price, "field 'layoutRecommendPrice'", RelativeLayout.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    // The invoice block binds a container, three checkboxes, two rows and two selection labels.
    // Nothing in this binding links the checkboxes to each other.
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.checkboxInvoiceNo = Utils.findRequiredViewAsType(source, R.id.checkbox_invoice_no, "field 'checkboxInvoiceNo'", CheckBox.class);
    target.checkboxInvoiceZhuan = Utils.findRequiredViewAsType(source, R.id.checkbox_invoice_zhuan, "field 'checkboxInvoiceZhuan'", CheckBox.class);
    target.llInvoiceZhuan = Utils.findRequiredViewAsType(source, R.id.ll_invoice_zhuan, "field 'llInvoiceZhuan'", LinearLayout.class);
    target.checkboxInvoicePu = Utils.findRequiredViewAsType(source, R.id.checkbox_invoice_pu, "field 'checkboxInvoicePu'", CheckBox.class);
    target.llInvoicePu = Utils.findRequiredViewAsType(source, R.id.ll_invoice_pu, "field 'llInvoicePu'", LinearLayout.class);
    target.tvInvoiceZhuanSel = Utils.findRequiredViewAsType(source, R.id.tv_invoice_zhuan_sel, "field 'tvInvoiceZhuanSel'", TextView.class);
    target.tvInvoicePuSel = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pu_sel, "field 'tvInvoicePuSel'", TextView.class);
  }

  /**
   * Releases the view references, so the activity no longer points at widgets after its views are
   * gone.
   */
  @Override
  public void unbind() {
    // Copied to a local before clearing, so the fields below are still reachable after this.target
    // is nulled.
    AgainPriceOrderActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the held activity lets it be collected even if this binder object is still
    // referenced.
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order. A field added above
    // must also be added here, or its widget stays referenced after unbind.
    target.editMinename = null;
    target.mTxtMinername = null;
    target.mTxtTotalprice = null;
    target.mBtnSubmit = null;
    target.txtShz = null;
    target.txtAddress = null;
    target.editPhone = null;
    target.editRemark = null;
    target.txtGoMap = null;
    target.switchVideo = null;
    target.editBangDanInfo = null;
    target.editXieHuo = null;
    target.layoutYundan = null;
    target.editZhuanghuo = null;
    target.txtIndex = null;
    target.etDeadline = null;
    target.edMineralSpecies = null;
    target.txtSelectMineralSpecies = null;
    target.editTonnum = null;
    target.rbtnSelectModel = null;
    target.rbtnUnlimitedModel = null;
    target.radioGroupCarType = null;
    target.editPrice = null;
    target.txtYundanTotalPrice = null;
    // viewTrace is cleared like the typed fields, even though it was bound without a cast.
    target.viewTrace = null;
    target.switchTrace = null;
    target.layoutTrace = null;
    target.txtRoleTitle = null;
    target.tvRecommendPrice = null;
    target.layoutRecommendPrice = null;
    target.layoutAddressInfo = null;
    target.layoutNoReceiverInfo = null;
    target.tvIsDefault = null;
    target.tvReceiveAddress = null;
    target.imageGomapReceive = null;
    target.tvReceiverName = null;
    target.tvXiehuo = null;
    target.textPhone = null;
    target.layoutReceiverInfo = null;
    target.llInvoice = null;
    target.checkboxInvoiceNo = null;
    target.checkboxInvoiceZhuan = null;
    target.llInvoiceZhuan = null;
    target.checkboxInvoicePu = null;
    target.llInvoicePu = null;
    target.tvInvoiceZhuanSel = null;
    // After this last reset, every bound field on the activity is null, so dereferencing any of
    // them afterwards throws NullPointerException.
    target.tvInvoicePuSel = null;
  }
}
