/*
 * Looks up the views of an order-detail screen by resource id and stores each one in a field of an
 * OrderDetailByFleetActivity, then clears those fields again on request. The two-argument
 * constructor does all the lookups against one root view; the one-argument form supplies the
 * activity window's decor view as that root. unbind is meant to be called once, after
 * construction, and detaches the activity from this binding before it releases the view fields.
 * The activity and this binding share state only through the activity's view fields, which are
 * non-null between construction and unbind.
 */
package cn.jalrobex.slb.ui.activity.fleet;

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
 * Implements ButterKnife's Unbinder, so a caller can hold the result of binding and later release
 * every stored view through the single unbind method.
 */
public class OrderDetailByFleetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays non-null from construction until the first
   * unbind call, and unbind uses a null value here to detect a second call.
   */
  private OrderDetailByFleetActivity target;

  /**
   * Binds against the whole window by passing the decor view as the search root, so every id below
   * must exist somewhere in the activity's current content; call it only after the activity's
   * layout has been set, or the lookups fail.
   */
  public OrderDetailByFleetActivity_ViewBinding(OrderDetailByFleetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source and assigns it straight into the activity's fields, so those
   * fields must be accessible from this package; the first missing or mistyped view throws,
   * leaving the fields assigned before it set and the rest untouched.
   */
  public OrderDetailByFleetActivity_ViewBinding(OrderDetailByFleetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source, throws if none exists, and casts
    // it to the given class; the quoted text only names the field in the resulting error message,
    // so renaming a field without updating that text makes errors misleading but changes nothing
    // else.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Lookup goes by resource id alone, so a field name and its id need not match, as here where
    // the field and id carry unrelated names; changing either side of such a pair does not affect
    // the other.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_stuname, "field 'mTxtMinername'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtOrderState'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUpload'", Button.class);
    target.btnMineConfirm = Utils.findRequiredViewAsType(source, R.id.btn_mine_confirm, "field 'btnMineConfirm'",
        Button.class);
    target.btnUploadXHD = Utils.findRequiredViewAsType(source, R.id.btn_uploadxhd, "field 'btnUploadXHD'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // The view is cast to TextView, so any TextView subclass the layout declares under this id is
    // accepted; code that needs a subclass's own methods must cast again or change the class
    // passed here.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.layoutZH = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZH'", LinearLayout.class);
    target.txtXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'txtXH'", TextView.class);
    target.layoutXH = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXH'", LinearLayout.class);
    target.txtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edit_confirmcode, "field 'txtConfirmCode'", TextView.class);
    // The class argument must match the layout's actual view type or one of its supertypes; a
    // RelativeLayout binding fails at lookup if the layout element under this id has a different
    // class.
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'",
        RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnEndWay = Utils.findRequiredViewAsType(source, R.id.btn_end_way, "field 'btnEndWay'", Button.class);
    target.tvFreightAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_freight_after_subsidy, "field 'tvFreightAfterSubsidy'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtTonYzz = Utils.findRequiredViewAsType(source, R.id.txt_ton_yzz, "field 'txtTonYzz'", TextView.class);
    target.txtTonYxz = Utils.findRequiredViewAsType(source, R.id.txt_ton_yxz, "field 'txtTonYxz'", TextView.class);
    target.textviewActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.textview_activity_subsidy, "field 'textviewActivitySubsidy'", TextView.class);
    target.textviewFreightAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.textview_freight_after_subsidy, "field 'textviewFreightAfterSubsidy'", TextView.class);
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", LinearLayout.class);
    target.tvActivityFreightType = Utils.findRequiredViewAsType(source, R.id.tv_activity_freight_type, "field 'tvActivityFreightType'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", TextView.class);
    target.llConfirmcodeRight = Utils.findRequiredViewAsType(source, R.id.ll_confirmcode_right, "field 'llConfirmcodeRight'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so this field accepts whatever view type
    // the layout places under the id and is only checked for existence.
    target.viewBangcha = Utils.findRequiredView(source, R.id.view_bangcha, "field 'viewBangcha'");
    target.textBangcha = Utils.findRequiredViewAsType(source, R.id.text_bangcha, "field 'textBangcha'", TextView.class);
    target.layoutBangcha = Utils.findRequiredViewAsType(source, R.id.layout_bangcha, "field 'layoutBangcha'", LinearLayout.class);
    target.actionThird = Utils.findRequiredViewAsType(source, R.id.action_third, "field 'actionThird'", ImageView.class);
    target.actionFive = Utils.findRequiredViewAsType(source, R.id.action_five, "field 'actionFive'", ImageView.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    target.linearLayoutPreorder = Utils.findRequiredViewAsType(source, R.id.linear_layout_preorder, "field 'linearLayoutPreorder'", LinearLayout.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.btnDzht = Utils.findRequiredViewAsType(source, R.id.btn_dzht, "field 'btnDzht'", Button.class);
    target.txtBangdanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bandaninfo, "field 'txtBangdanInfo'", TextView.class);
    // The id and field names differ here as well; what ties them together is only this call, so
    // the layout id and this line must change together.
    target.relativeLayoutAgree = Utils.findRequiredViewAsType(source, R.id.rayout_checkbox, "field 'relativeLayoutAgree'",
        RelativeLayout.class);
    target.txtGoMapMiner = Utils.findRequiredViewAsType(source, R.id.txt_gomap_miner, "field 'txtGoMapMiner'", TextView.class);
    target.txtGoMapBMix = Utils.findRequiredViewAsType(source, R.id.txt_gomap_bmixr, "field 'txtGoMapBMix'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageView'", ImageView.class);
    target.txtCodeMSG = Utils.findRequiredViewAsType(source, R.id.txt_code_msg, "field 'txtCodeMSG'", TextView.class);
    target.txtTimeTitle = Utils.findRequiredViewAsType(source, R.id.txt_time_title, "field 'txtTimeTitle'", TextView.class);
    target.rayoutHasVideo = Utils.findRequiredViewAsType(source, R.id.layout_bangdan_video, "field 'rayoutHasVideo'",
        RelativeLayout.class);
    target.txtHasVideo = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo, "field 'txtHasVideo'", TextView.class);
    target.txtUnpayInfo = Utils.findRequiredViewAsType(source, R.id.txt_unpay_info, "field 'txtUnpayInfo'", TextView.class);
    target.txtNameTitle = Utils.findRequiredViewAsType(source, R.id.txt_name_title, "field 'txtNameTitle'", TextView.class);
    target.txtNameShz = Utils.findRequiredViewAsType(source, R.id.txt_name_shz, "field 'txtNameShz'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'",
        TextView.class);
    target.btnFleetSubmit = Utils.findRequiredViewAsType(source, R.id.btn_fleet_submit, "field 'btnFleetSubmit'",
        Button.class);
    target.layoutFleetCar = Utils.findRequiredViewAsType(source, R.id.layout_fleet_car, "field 'layoutFleetCar'",
        LinearLayout.class);
    target.btnJdFleet = Utils.findRequiredViewAsType(source, R.id.btn_jd_fleet, "field 'btnJdFleet'", Button.class);
    target.txtMineralSpecies = Utils.findRequiredViewAsType(source, R.id.txt_mineral_species, "field 'txtMineralSpecies'",
        TextView.class);
    target.layoutInstType = Utils.findRequiredViewAsType(source, R.id.layout_inst_type, "field 'layoutInstType'",
        LinearLayout.class);
    // Another untyped lookup: any view class is accepted for this id, and only its presence is
    // required.
    target.viewInstType = Utils.findRequiredView(source, R.id.view_inst_type, "field 'viewInstType'");
    target.txtInstType = Utils.findRequiredViewAsType(source, R.id.txt_inst_type, "field 'txtInstType'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.textViewFleetBangdan = Utils.findRequiredViewAsType(source, R.id.textView_fleet_bangdan, "field 'textViewFleetBangdan'", TextView.class);
    target.zhuanghuoName = Utils.findRequiredViewAsType(source, R.id.zhuanghuoName, "field 'zhuanghuoName'", TextView.class);
    target.zhuanghuoAddress = Utils.findRequiredViewAsType(source, R.id.zhuanghuoAddress, "field 'zhuanghuoAddress'", TextView.class);
    target.zhuanghuoLocationImage = Utils.findRequiredViewAsType(source, R.id.zhuanghuoLocationImage, "field 'zhuanghuoLocationImage'", ImageView.class);
    target.xiehuoName = Utils.findRequiredViewAsType(source, R.id.xiehuoName, "field 'xiehuoName'", TextView.class);
    target.xiehuoAddress = Utils.findRequiredViewAsType(source, R.id.xiehuoAddress, "field 'xiehuoAddress'", TextView.class);
    target.distance_order = Utils.findRequiredViewAsType(source, R.id.distance_order, "field 'distance_order'", TextView.class);
    target.xiehuoBottomTips = Utils.findRequiredViewAsType(source, R.id.xiehuoBottomTips, "field 'xiehuoBottomTips'", TextView.class);
    target.xiehuoTips = Utils.findRequiredViewAsType(source, R.id.xiehuoTips, "field 'xiehuoTips'", TextView.class);
    target.xiehuoLocationImage = Utils.findRequiredViewAsType(source, R.id.xiehuoLocationImage, "field 'xiehuoLocationImage'", ImageView.class);
    target.imageIsUser = Utils.findRequiredViewAsType(source, R.id.image_is_user, "field 'imageIsUser'", ImageView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    // Last lookup; every assignment above runs in order, so adding a field means adding both a
    // lookup here and a matching null assignment in unbind, or the activity keeps a reference
    // after unbind.
    target.lineInvoice = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
  }

  /**
   * Releases the views bound by the constructor; a second call, or a call on a binding whose
   * target was already cleared, throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the view fields are
    // nulled, while the method still has the activity to write to.
    OrderDetailByFleetActivity target = this.target;
    // A null target means unbind already ran, because the constructor always sets it and only this
    // method clears it; failing loudly exposes double-release bugs in the caller.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before touching the views means that if anything below threw, a later
    // call would still report the bindings as cleared rather than repeat the work.
    this.target = null;

    // Each view field set in the constructor is reset to null here, so the activity no longer
    // refers to views of a layout being torn down; after this point, code in the activity that
    // reads these fields sees null.
    target.llBottom = null;
    target.mTxtMinername = null;
    target.txtOrderState = null;
    target.txtOrderId = null;
    target.mLayoutCarstones = null;
    target.mBtnAdd = null;
    target.txtTime = null;
    target.btnUpload = null;
    target.btnMineConfirm = null;
    target.btnUploadXHD = null;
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
    target.ivBack = null;
    target.btnEndWay = null;
    target.tvFreightAfterSubsidy = null;
    target.tvActivitySubsidy = null;
    target.txtTonYzz = null;
    target.txtTonYxz = null;
    target.textviewActivitySubsidy = null;
    target.textviewFreightAfterSubsidy = null;
    target.linearLayoutActivity = null;
    target.tvActivityFreightType = null;
    target.txtShare = null;
    target.txtCopy = null;
    target.llConfirmcodeRight = null;
    target.viewBangcha = null;
    target.textBangcha = null;
    target.layoutBangcha = null;
    target.actionThird = null;
    target.actionFive = null;
    target.txtRemarkMore = null;
    target.linearLayoutPreorder = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.txtMsg = null;
    target.btnDzht = null;
    target.txtBangdanInfo = null;
    target.relativeLayoutAgree = null;
    target.txtGoMapMiner = null;
    target.txtGoMapBMix = null;
    target.imageView = null;
    target.txtCodeMSG = null;
    target.txtTimeTitle = null;
    target.rayoutHasVideo = null;
    target.txtHasVideo = null;
    target.txtUnpayInfo = null;
    target.txtNameTitle = null;
    target.txtNameShz = null;
    target.txtBangdanMore = null;
    target.btnFleetSubmit = null;
    target.layoutFleetCar = null;
    target.btnJdFleet = null;
    target.txtMineralSpecies = null;
    target.layoutInstType = null;
    target.viewInstType = null;
    target.txtInstType = null;
    target.txtPrice = null;
    target.textViewFleetBangdan = null;
    target.zhuanghuoName = null;
    target.zhuanghuoAddress = null;
    target.zhuanghuoLocationImage = null;
    target.xiehuoName = null;
    target.xiehuoAddress = null;
    target.distance_order = null;
    target.xiehuoBottomTips = null;
    target.xiehuoTips = null;
    target.xiehuoLocationImage = null;
    target.imageIsUser = null;
    target.llInvoice = null;
    target.llInvoiceType = null;
    // Matches the last lookup in the constructor; the null assignments follow the same order as
    // the lookups, which makes a field missing from either list easier to spot when editing.
    target.lineInvoice = null;
  }
}
