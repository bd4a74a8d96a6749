/*
 * Finds each view of the unpaid order detail screen in a given view tree and stores it in the
 * matching field of UnpaidOrderDetailActivity, then sets those same fields back to null when
 * unbind is called. The constructor does all the binding in one pass and attaches no listeners,
 * only field assignments. The object keeps the activity in target between the two steps. unbind
 * uses that reference both to reach the fields and to refuse a second call. A view added to or
 * removed from the activity has to be changed in both the constructor and unbind, or a field is
 * left stale or never set.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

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
 * Implements Unbinder so whoever creates it can hold it and call unbind once, when the activity's
 * views are no longer needed.
 */
public class UnpaidOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null here means the bindings were
   * already released.
   */
  private UnpaidOrderDetailActivity target;

  public UnpaidOrderDetailActivity_ViewBinding(UnpaidOrderDetailActivity target) {
    // Binds against the window's decor view, so the whole window's tree is searched. The content
    // layout has to be set before this runs, or the first required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below runs in sequence and writes straight into the activity's field. If one
   * throws, the fields above it are already assigned and the ones after it stay as they were.
   */
  public UnpaidOrderDetailActivity_ViewBinding(UnpaidOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not in source or the view
    // is not of the given class. The quoted description names the field in that error message.
    // Binding is by id alone and the field name plays no part in the lookup, so mTxtMinername is
    // whatever view carries txt_stuname.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_stuname, "field 'mTxtMinername'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtOrderState'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    // Container fields are cast to the class given here. If the view under this id is changed in
    // the layout to a class that is not a LinearLayout, binding fails when the screen opens, not
    // at compile time.
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUpload'", Button.class);
    target.btnMineConfirm = Utils.findRequiredViewAsType(source, R.id.btn_mine_confirm, "field 'btnMineConfirm'", Button.class);
    target.btnUploadXHD = Utils.findRequiredViewAsType(source, R.id.btn_uploadxhd, "field 'btnUploadXHD'", Button.class);
    target.btnUploadSubmit = Utils.findRequiredViewAsType(source, R.id.btn_uploadsubmit, "field 'btnUploadSubmit'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // editPhone, editRemark and editZhuanghuo are typed as TextView, so any TextView subclass
    // placed under these ids passes the cast. The activity reaches them only through TextView's
    // methods.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.layoutZH = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZH'", LinearLayout.class);
    target.txtXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'txtXH'", TextView.class);
    target.layoutXH = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXH'", LinearLayout.class);
    target.txtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edit_confirmcode, "field 'txtConfirmCode'", TextView.class);
    // This container is expected to be a RelativeLayout, unlike the LinearLayout containers around
    // it, so its class in the layout has to match this one.
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnEndWay = Utils.findRequiredViewAsType(source, R.id.btn_end_way, "field 'btnEndWay'", Button.class);
    // The subsidy and freight views on this line and the next few are all required, so the layout
    // must contain them even when the activity leaves them hidden for an order.
    target.tvFreightAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_freight_after_subsidy, "field 'tvFreightAfterSubsidy'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtTonYzz = Utils.findRequiredViewAsType(source, R.id.txt_ton_yzz, "field 'txtTonYzz'", TextView.class);
    target.txtTonYxz = Utils.findRequiredViewAsType(source, R.id.txt_ton_yxz, "field 'txtTonYxz'", TextView.class);
    target.textviewActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.textview_activity_subsidy, "field 'textviewActivitySubsidy'", TextView.class);
    target.textviewFreightAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.textview_freight_after_subsidy, "field 'textviewFreightAfterSubsidy'", TextView.class);
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", LinearLayout.class);
    target.tvActivityFreightType = Utils.findRequiredViewAsType(source, R.id.tv_activity_freight_type, "field 'tvActivityFreightType'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The repay group, from tvTotalpriceRepay through layoutBottomRepay, is bound together with
    // layoutBottom on the line after it, so both bottom bars exist in the tree at the same time.
    target.tvTotalpriceRepay = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_repay, "field 'tvTotalpriceRepay'", TextView.class);
    target.txtPrepaidRepay = Utils.findRequiredViewAsType(source, R.id.txt_prepaid_repay, "field 'txtPrepaidRepay'", TextView.class);
    target.txtNeedRepay = Utils.findRequiredViewAsType(source, R.id.txt_need_repay, "field 'txtNeedRepay'", TextView.class);
    target.tvDetailRepay = Utils.findRequiredViewAsType(source, R.id.tv_detail_repay, "field 'tvDetailRepay'", TextView.class);
    target.btnSubmitRepay = Utils.findRequiredViewAsType(source, R.id.btn_submit_repay, "field 'btnSubmitRepay'", Button.class);
    target.layoutBottomRepay = Utils.findRequiredViewAsType(source, R.id.layout_bottom_repay, "field 'layoutBottomRepay'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", TextView.class);
    target.llConfirmcodeRight = Utils.findRequiredViewAsType(source, R.id.ll_confirmcode_right, "field 'llConfirmcodeRight'", LinearLayout.class);
    // Bound with findRequiredView and no class, so viewBangcha is a plain View and no cast check
    // is made. Any view type under view_bangcha is accepted.
    target.viewBangcha = Utils.findRequiredView(source, R.id.view_bangcha, "field 'viewBangcha'");
    target.textBangcha = Utils.findRequiredViewAsType(source, R.id.text_bangcha, "field 'textBangcha'", TextView.class);
    target.layoutBangcha = Utils.findRequiredViewAsType(source, R.id.layout_bangcha, "field 'layoutBangcha'", LinearLayout.class);
    target.actionFive = Utils.findRequiredViewAsType(source, R.id.action_five, "field 'actionFive'", ImageView.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    target.linearLayoutPreorder = Utils.findRequiredViewAsType(source, R.id.linear_layout_preorder, "field 'linearLayoutPreorder'", LinearLayout.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    target.linearLayoutOrder = Utils.findRequiredViewAsType(source, R.id.linear_layout_order, "field 'linearLayoutOrder'", LinearLayout.class);
    target.txtMinename = Utils.findRequiredViewAsType(source, R.id.txt_minename, "field 'txtMinename'", TextView.class);
    target.txtMineAddress = Utils.findRequiredViewAsType(source, R.id.txt_mine_address, "field 'txtMineAddress'", TextView.class);
    target.txtGomapMinerUnpaid = Utils.findRequiredViewAsType(source, R.id.txt_gomap_miner_unpaid, "field 'txtGomapMinerUnpaid'", TextView.class);
    target.txtBmixname = Utils.findRequiredViewAsType(source, R.id.txt_bmixname, "field 'txtBmixname'", TextView.class);
    target.txtGomapBmixUnpaid = Utils.findRequiredViewAsType(source, R.id.txt_gomap_bmix_unpaid, "field 'txtGomapBmixUnpaid'", TextView.class);
    target.txtBmixAddress = Utils.findRequiredViewAsType(source, R.id.txt_bmix_address, "field 'txtBmixAddress'", TextView.class);
    target.linearLayoutUnpaidOrder = Utils.findRequiredViewAsType(source, R.id.linear_layout_unpaid_order, "field 'linearLayoutUnpaidOrder'", LinearLayout.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    // txtBangdanInfo comes from the edit_bandaninfo id and, like the other edit_ ids, is held as a
    // TextView.
    target.txtBangdanInfo = Utils.findRequiredViewAsType(source, R.id.edit_bandaninfo, "field 'txtBangdanInfo'", TextView.class);
    target.btnFinishOrder = Utils.findRequiredViewAsType(source, R.id.btn_finishorder, "field 'btnFinishOrder'", Button.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancelorder, "field 'btnCancelOrder'", Button.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageView'", ImageView.class);
    target.txtCodeMSG = Utils.findRequiredViewAsType(source, R.id.txt_code_msg, "field 'txtCodeMSG'", TextView.class);
    target.txtTimeTitle = Utils.findRequiredViewAsType(source, R.id.txt_time_title, "field 'txtTimeTitle'", TextView.class);
    // rayoutHasVideo is also cast to RelativeLayout, so the view under layout_bangdan_video has to
    // be one.
    target.rayoutHasVideo = Utils.findRequiredViewAsType(source, R.id.layout_bangdan_video, "field 'rayoutHasVideo'", RelativeLayout.class);
    target.txtHasVideo = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo, "field 'txtHasVideo'", TextView.class);
    target.txtUnpayInfo = Utils.findRequiredViewAsType(source, R.id.txt_unpay_info, "field 'txtUnpayInfo'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    // layoutNoReceiverInfo and layoutReceiverInfo, on the line further down, are both required, so
    // both must be present in the layout, whichever of them the activity shows.
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    // Every id in this constructor is required. Hiding a view through its visibility keeps it
    // findable, but deleting it from the layout makes binding throw.
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
  }

  /**
   * Meant to run once, when the activity's views go away. A second call throws instead of silently
   * doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local because this.target is cleared on the next lines, while the fields still
    // have to be reached through it.
    UnpaidOrderDetailActivity target = this.target;
    // A null target means unbind already ran, so the repeated call is rejected with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are cleared, so the release counts as done even if a later step
    // fails.
    this.target = null;

    // Sets every field the constructor assigned to null, in the same order, so the activity no
    // longer holds its views. Code in the activity that touches these fields afterwards gets a
    // NullPointerException.
    target.mTxtMinername = null;
    target.txtOrderState = null;
    target.txtOrderId = null;
    target.mLayoutCarstones = null;
    target.mBtnAdd = null;
    target.mTxtTotalprice = null;
    target.txtTime = null;
    target.mBtnSubmit = null;
    target.btnUpload = null;
    target.btnMineConfirm = null;
    target.btnUploadXHD = null;
    target.btnUploadSubmit = null;
    target.checkbox = null;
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
    target.tvDetail = null;
    target.tvTotalpriceRepay = null;
    target.txtPrepaidRepay = null;
    target.txtNeedRepay = null;
    target.tvDetailRepay = null;
    target.btnSubmitRepay = null;
    target.layoutBottomRepay = null;
    target.layoutBottom = null;
    target.txtShare = null;
    target.txtCopy = null;
    target.llConfirmcodeRight = null;
    target.viewBangcha = null;
    target.textBangcha = null;
    target.layoutBangcha = null;
    target.actionFive = null;
    target.txtRemarkMore = null;
    target.linearLayoutPreorder = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.linearLayoutOrder = null;
    target.txtMinename = null;
    target.txtMineAddress = null;
    target.txtGomapMinerUnpaid = null;
    target.txtBmixname = null;
    target.txtGomapBmixUnpaid = null;
    target.txtBmixAddress = null;
    target.linearLayoutUnpaidOrder = null;
    target.txtMsg = null;
    target.txtBangdanInfo = null;
    target.btnFinishOrder = null;
    target.btnCancelOrder = null;
    target.imageView = null;
    target.txtCodeMSG = null;
    target.txtTimeTitle = null;
    target.rayoutHasVideo = null;
    target.txtHasVideo = null;
    target.txtUnpayInfo = null;
    target.txtBangdanMore = null;
    target.layoutAddressInfo = null;
    target.layoutNoReceiverInfo = null;
    target.tvIsDefault = null;
    target.tvReceiveAddress = null;
    target.imageGomapReceive = null;
    target.tvReceiverName = null;
    target.tvXiehuo = null;
    target.textPhone = null;
    target.layoutReceiverInfo = null;
    target.imageArrow = null;
  }
}
