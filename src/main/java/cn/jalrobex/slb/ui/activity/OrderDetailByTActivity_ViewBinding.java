/*
 * Connects an order-detail activity to the widgets in its inflated layout, using the ButterKnife
 * Unbinder contract. The constructor looks up each widget by resource id under one root view and
 * stores it straight into a field of the activity. The only state kept here is the activity
 * reference, which unbind uses once to set every one of those fields back to null. Construction
 * must come after the activity's layout exists, and unbind can run only once per instance.
 */
package cn.jalrobex.slb.ui.activity;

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
 * Holds the activity between binding and unbinding, and writes directly to its fields. Those
 * fields must therefore be visible from this package and cannot be private or final. Each field is
 * assigned once in the constructor and cleared once in unbind, in the same order.
 */
public class OrderDetailByTActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value means the bindings were already
   * cleared, and unbind uses that to refuse a second call.
   */
  private OrderDetailByTActivity target;

  /**
   * Convenience form for when the activity itself is the binding root, so the widgets are searched
   * for under its whole window.
   */
  public OrderDetailByTActivity_ViewBinding(OrderDetailByTActivity target) {
    // The decor view contains the content view only after the activity has set its layout. If it
    // is called before that, the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for every id and stops at the first one it cannot find or cast. When that
   * happens, the activity's fields before that point are set and the later ones stay unassigned.
   */
  public OrderDetailByTActivity_ViewBinding(OrderDetailByTActivity target, View source) {
    // Stored before any lookup runs, so unbind has a reference even if other code later reads the
    // partly filled fields.
    this.target = target;

    // Utils.findRequiredViewAsType finds the view by id under source and casts it to the given
    // class. If the id is missing, or the view is of another type, it throws
    // IllegalStateException, and the quoted string names the field in the message. That tells a
    // maintainer which binding broke.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The field name and the id differ here: mTxtMinername is filled from txt_stuname. To trace
    // this widget in the layout, search by the id, not by the field name. Several later bindings
    // also pair names that do not match, such as txtXH with edit_xiehuo and txtBangdanInfo with
    // edit_bandaninfo.
    target.mTxtMinername = Utils.findRequiredViewAsType(source, R.id.txt_stuname, "field 'mTxtMinername'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtOrderState'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUpload'", Button.class);
    target.btnMineConfirm = Utils.findRequiredViewAsType(source, R.id.btn_mine_confirm, "field 'btnMineConfirm'", Button.class);
    target.btnUploadXHD = Utils.findRequiredViewAsType(source, R.id.btn_uploadxhd, "field 'btnUploadXHD'", Button.class);
    target.btnUploadSubmit = Utils.findRequiredViewAsType(source, R.id.btn_uploadsubmit, "field 'btnUploadSubmit'", Button.class);
    // The class argument is the narrowest type the activity field needs. Changing the field's
    // declared type means changing this argument too, or the assignment will not compile.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
    // The fields named edit… are bound as plain TextView. Any view at that id that extends
    // TextView, including an input field, passes the type check, but the activity sees only
    // TextView methods through these fields.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", TextView.class);
    target.layoutZH = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZH'", LinearLayout.class);
    target.txtXH = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'txtXH'", TextView.class);
    target.layoutXH = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXH'", LinearLayout.class);
    target.xiehuoBottomTips = Utils.findRequiredViewAsType(source, R.id.xiehuoBottomTips, "field 'xiehuoBottomTips'", TextView.class);
    target.txtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edit_confirmcode, "field 'txtConfirmCode'", TextView.class);
    // Worked example of the type check: if layout_confirmcode were declared in the layout as a
    // LinearLayout, casting it to RelativeLayout.class would fail. Construction would then throw,
    // and the message would name field 'layoutConfirmCode', before any later binding ran.
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnEndWay = Utils.findRequiredViewAsType(source, R.id.btn_end_way, "field 'btnEndWay'", Button.class);
    target.tvFreightAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_freight_after_subsidy, "field 'tvFreightAfterSubsidy'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtTonYzz = Utils.findRequiredViewAsType(source, R.id.txt_ton_yzz, "field 'txtTonYzz'", TextView.class);
    target.txtTonYxz = Utils.findRequiredViewAsType(source, R.id.txt_ton_yxz, "field 'txtTonYxz'", TextView.class);
    target.textviewActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.textview_activity_subsidy, "field 'textviewActivitySubsidy'", TextView.class);
    target.textviewFreightAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.textview_freight_after_subsidy, "field 'textviewFreightAfterSubsidy'", TextView.class);
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", LinearLayout.class);
    target.layoutActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.layout_activity_subsidy, "field 'layoutActivitySubsidy'", LinearLayout.class);
    target.tvActivityFreightType = Utils.findRequiredViewAsType(source, R.id.tv_activity_freight_type, "field 'tvActivityFreightType'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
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
    // Utils.findRequiredView still fails if the id is missing, but it returns a plain View and
    // does no type check. Any widget type can sit at view_bangcha without breaking this binding.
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
    target.btnFinishOrder = Utils.findRequiredViewAsType(source, R.id.btn_finishorder, "field 'btnFinishOrder'", Button.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancelorder, "field 'btnCancelOrder'", Button.class);
    // The id rayout_checkbox is spelled as it stands. Renaming it in the layout without changing
    // it here makes this required lookup throw when the binding is built.
    target.relativeLayoutAgree = Utils.findRequiredViewAsType(source, R.id.rayout_checkbox, "field 'relativeLayoutAgree'", RelativeLayout.class);
    target.txtGoMapMiner = Utils.findRequiredViewAsType(source, R.id.txt_gomap_miner, "field 'txtGoMapMiner'", TextView.class);
    target.txtGoMapBMix = Utils.findRequiredViewAsType(source, R.id.txt_gomap_bmixr, "field 'txtGoMapBMix'", TextView.class);
    target.txtPrePaid = Utils.findRequiredViewAsType(source, R.id.txt_prepaid, "field 'txtPrePaid'", TextView.class);
    target.txtAmountReturn = Utils.findRequiredViewAsType(source, R.id.txt_returnamount, "field 'txtAmountReturn'", TextView.class);
    target.txtRealPaid = Utils.findRequiredViewAsType(source, R.id.txt_real_price, "field 'txtRealPaid'", TextView.class);
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txt_return, "field 'txtReturn'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageView'", ImageView.class);
    target.txtCodeMSG = Utils.findRequiredViewAsType(source, R.id.txt_code_msg, "field 'txtCodeMSG'", TextView.class);
    target.txtDownTime = Utils.findRequiredViewAsType(source, R.id.txt_downtime, "field 'txtDownTime'", TextView.class);
    target.txtTimeTitle = Utils.findRequiredViewAsType(source, R.id.txt_time_title, "field 'txtTimeTitle'", TextView.class);
    // Bound as RelativeLayout, so the element at layout_bangdan_video must be a RelativeLayout or
    // a subclass of it for the cast to pass.
    target.rayoutHasVideo = Utils.findRequiredViewAsType(source, R.id.layout_bangdan_video, "field 'rayoutHasVideo'", RelativeLayout.class);
    target.txtHasVideo = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo, "field 'txtHasVideo'", TextView.class);
    target.txtUnpayInfo = Utils.findRequiredViewAsType(source, R.id.txt_unpay_info, "field 'txtUnpayInfo'", TextView.class);
    target.txtNameTitle = Utils.findRequiredViewAsType(source, R.id.txt_name_title, "field 'txtNameTitle'", TextView.class);
    target.txtNameShz = Utils.findRequiredViewAsType(source, R.id.txt_name_shz, "field 'txtNameShz'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    target.layoutZhCode = Utils.findRequiredViewAsType(source, R.id.layout_zh_code, "field 'layoutZhCode'", RelativeLayout.class);
    target.layoutKeyAccount = Utils.findRequiredViewAsType(source, R.id.layout_key_account, "field 'layoutKeyAccount'", LinearLayout.class);
    target.tvOnlinePrice = Utils.findRequiredViewAsType(source, R.id.tv_online_price, "field 'tvOnlinePrice'", TextView.class);
    target.tvQuotaPrice = Utils.findRequiredViewAsType(source, R.id.tv_quota_price, "field 'tvQuotaPrice'", TextView.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.layoutNoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.imageGomapReceive = Utils.findRequiredViewAsType(source, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvXiehuo = Utils.findRequiredViewAsType(source, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    target.zhuanghuoName = Utils.findRequiredViewAsType(source, R.id.zhuanghuoName, "field 'zhuanghuoName'", TextView.class);
    target.zhuanghuoAddress = Utils.findRequiredViewAsType(source, R.id.zhuanghuoAddress, "field 'zhuanghuoAddress'", TextView.class);
    target.zhuanghuoLocationImage = Utils.findRequiredViewAsType(source, R.id.zhuanghuoLocationImage, "field 'zhuanghuoLocationImage'", ImageView.class);
    target.xiehuoName = Utils.findRequiredViewAsType(source, R.id.xiehuoName, "field 'xiehuoName'", TextView.class);
    target.xiehuoTips = Utils.findRequiredViewAsType(source, R.id.xiehuoTips, "field 'xiehuoTips'", TextView.class);
    target.xiehuoAddress = Utils.findRequiredViewAsType(source, R.id.xiehuoAddress, "field 'xiehuoAddress'", TextView.class);
    // The only field written in snake_case. The quoted description matches it exactly, so error
    // messages name it as distance_order.
    target.distance_order = Utils.findRequiredViewAsType(source, R.id.distance_order, "field 'distance_order'", TextView.class);
    target.xiehuoLocationImage = Utils.findRequiredViewAsType(source, R.id.xiehuoLocationImage, "field 'xiehuoLocationImage'", ImageView.class);
    // The second untyped lookup, like viewBangcha. The activity can only treat this field as a
    // View.
    target.viewInstType = Utils.findRequiredView(source, R.id.view_inst_type, "field 'viewInstType'");
    target.layoutInstType = Utils.findRequiredViewAsType(source, R.id.layout_inst_type, "field 'layoutInstType'", RelativeLayout.class);
    target.txtInstType = Utils.findRequiredViewAsType(source, R.id.txt_inst_type, "field 'txtInstType'", TextView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    // Last lookup. Construction finishes, and the activity sees every field set, only if all the
    // preceding ids were found with matching types.
    target.imageIsUser = Utils.findRequiredViewAsType(source, R.id.image_is_user, "field 'imageIsUser'", ImageView.class);
  }

  /**
   * Releases the activity's references to its widgets so the view tree is not kept reachable
   * through those fields. After this call the fields are null, and activity code that touches them
   * gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // A local copy keeps the activity reachable while its fields are cleared, even though
    // this.target is set to null two statements later.
    OrderDetailByTActivity target = this.target;
    // A second call sees the null left by the first and fails at once with this exception instead
    // of silently doing nothing. Callers must make sure each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields. This instance is therefore marked as unbound
    // even if clearing the fields were interrupted partway.
    this.target = null;

    // Each field assigned in the constructor is cleared here in the same order. A widget binding
    // added to or removed from the constructor needs a matching line in this list, or that field
    // keeps pointing at its view after unbind.
    target.llBottom = null;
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
    target.txtShz = null;
    target.editPhone = null;
    target.editRemark = null;
    target.editZhuanghuo = null;
    target.layoutZH = null;
    target.txtXH = null;
    target.layoutXH = null;
    target.xiehuoBottomTips = null;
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
    target.layoutActivitySubsidy = null;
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
    // viewBangcha was bound untyped, but clearing it is the same as for every typed field, because
    // only the reference is dropped.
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
    target.btnFinishOrder = null;
    target.btnCancelOrder = null;
    target.relativeLayoutAgree = null;
    target.txtGoMapMiner = null;
    target.txtGoMapBMix = null;
    target.txtPrePaid = null;
    target.txtAmountReturn = null;
    target.txtRealPaid = null;
    target.txtReturn = null;
    target.layoutPrice = null;
    target.imageView = null;
    target.txtCodeMSG = null;
    target.txtDownTime = null;
    target.txtTimeTitle = null;
    target.rayoutHasVideo = null;
    target.txtHasVideo = null;
    target.txtUnpayInfo = null;
    target.txtNameTitle = null;
    target.txtNameShz = null;
    target.txtBangdanMore = null;
    target.layoutZhCode = null;
    target.layoutKeyAccount = null;
    target.tvOnlinePrice = null;
    target.tvQuotaPrice = null;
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
    target.zhuanghuoName = null;
    target.zhuanghuoAddress = null;
    target.zhuanghuoLocationImage = null;
    target.xiehuoName = null;
    target.xiehuoTips = null;
    target.xiehuoAddress = null;
    target.distance_order = null;
    target.xiehuoLocationImage = null;
    target.viewInstType = null;
    target.layoutInstType = null;
    target.txtInstType = null;
    target.llInvoice = null;
    target.llInvoiceType = null;
    // Final field cleared. The activity object itself is not changed beyond these assignments, and
    // this instance cannot be bound again.
    target.imageIsUser = null;
  }
}
