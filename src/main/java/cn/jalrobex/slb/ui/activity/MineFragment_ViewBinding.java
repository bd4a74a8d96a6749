/*
 * Connects a MineFragment to the views of its layout and later disconnects them. The constructor
 * looks up each view by resource id under the given source view and stores it in a field of the
 * fragment, checking it against the expected class. unbind sets all these fields back to null and
 * forgets the fragment, so it may be called only once. Fragment code that touches these fields is
 * safe only between construction and unbind; afterwards each one reads as null. Each field name
 * sits beside its resource id and its view class.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.widget.MineTipView;
import cn.jalrobex.slb.widget.MyMarqueeView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each lookup is required. If an id is missing from source, or the view found is not the stated
   * class, the library throws IllegalStateException and the text "field '...'" names the field in
   * the message. So a layout that lacks one of these views fails here, at bind time, not later in
   * fragment code.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The lookups run in the same order as the resets in unbind.
    target.mLoginImageHead = Utils.findRequiredViewAsType(source, R.id.login_image_head, "field 'mLoginImageHead'", ImageView.class);
    target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickname'", TextView.class);
    target.relayMoney = Utils.findRequiredViewAsType(source, R.id.relay_money, "field 'relayMoney'", RelativeLayout.class);
    // relativeSetting is bound as an ImageView, so code using it must treat it as an image and not
    // as a layout.
    target.relativeSetting = Utils.findRequiredViewAsType(source, R.id.relay_setting, "field 'relativeSetting'", ImageView.class);
    // The field name layoutFeichengxu and the id layout_feichengyun differ; search for the id when
    // changing the layout.
    target.layoutFeichengxu = Utils.findRequiredViewAsType(source, R.id.layout_feichengyun, "field 'layoutFeichengxu'", RelativeLayout.class);
    // layoutPTchengyun is a LinearLayout, while layoutFindCar just below is a RelativeLayout;
    // changing a view's class in the layout breaks its lookup.
    target.layoutPTchengyun = Utils.findRequiredViewAsType(source, R.id.layout_ptchengyun, "field 'layoutPTchengyun'", LinearLayout.class);
    target.layoutFindCar = Utils.findRequiredViewAsType(source, R.id.layout_findcar, "field 'layoutFindCar'", RelativeLayout.class);
    target.layoutXiadan = Utils.findRequiredViewAsType(source, R.id.layout_xiadan, "field 'layoutXiadan'", LinearLayout.class);
    target.txtMyorder = Utils.findRequiredViewAsType(source, R.id.txt_myorder, "field 'txtMyorder'", TextView.class);
    target.txtWjdd = Utils.findRequiredViewAsType(source, R.id.txt_wjdd, "field 'txtWjdd'", TextView.class);
    target.layoutLCGL = Utils.findRequiredViewAsType(source, R.id.layout_lcgl, "field 'layoutLCGL'", LinearLayout.class);
    target.layoutJiedan = Utils.findRequiredViewAsType(source, R.id.layout_jiedan, "field 'layoutJiedan'", RelativeLayout.class);
    target.txtJiedan = Utils.findRequiredViewAsType(source, R.id.txt_jiedan, "field 'txtJiedan'", TextView.class);
    target.relativeLayoutJoinOrder = Utils.findRequiredViewAsType(source, R.id.relay_joinorder, "field 'relativeLayoutJoinOrder'", RelativeLayout.class);
    // line_joinorder, viewMineOrder, viewCarOrder and tipLayout are found without a class check
    // and stored as plain View, so any view type in the layout is accepted for them.
    target.line_joinorder = Utils.findRequiredView(source, R.id.view_joinorder, "field 'line_joinorder'");
    target.layoutBmix = Utils.findRequiredViewAsType(source, R.id.layout_bmix, "field 'layoutBmix'", LinearLayout.class);
    // relayBmixManage is a TextView, though its prefix matches fields that hold layouts.
    target.relayBmixManage = Utils.findRequiredViewAsType(source, R.id.relay_bmix_manage, "field 'relayBmixManage'", TextView.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txt_userid, "field 'txtUserId'", TextView.class);
    target.txtFeiOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_feiordernum, "field 'txtFeiOrderNum'", TextView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_ordernum, "field 'txtOrderNum'", TextView.class);
    target.txtFindCarOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_findcarordernum, "field 'txtFindCarOrderNum'", TextView.class);
    target.txtFindCar = Utils.findRequiredViewAsType(source, R.id.txt_findcar, "field 'txtFindCar'", TextView.class);
    // The ids rayout_mineorder and rayout_carorder are spelled this way in R, and the lookup must
    // match that spelling exactly.
    target.relativeLayoutMineOrder = Utils.findRequiredViewAsType(source, R.id.rayout_mineorder, "field 'relativeLayoutMineOrder'", RelativeLayout.class);
    target.viewMineOrder = Utils.findRequiredView(source, R.id.view_mineorder, "field 'viewMineOrder'");
    target.viewCarOrder = Utils.findRequiredView(source, R.id.view_carorder, "field 'viewCarOrder'");
    target.relativeLayoutCarOrder = Utils.findRequiredViewAsType(source, R.id.rayout_carorder, "field 'relativeLayoutCarOrder'", RelativeLayout.class);
    target.relativeLayoutTodyOrder = Utils.findRequiredViewAsType(source, R.id.relay_todayorder, "field 'relativeLayoutTodyOrder'", RelativeLayout.class);
    // layoutStoneInfo and relativeLayoutHuoyuan are both LinearLayout, whatever their names
    // suggest.
    target.layoutStoneInfo = Utils.findRequiredViewAsType(source, R.id.relay_stoneinfo, "field 'layoutStoneInfo'", LinearLayout.class);
    target.relativeLayoutHuoyuan = Utils.findRequiredViewAsType(source, R.id.relay_huoyuan, "field 'relativeLayoutHuoyuan'", LinearLayout.class);
    target.imgInvite = Utils.findRequiredViewAsType(source, R.id.image_invite, "field 'imgInvite'", ImageView.class);
    // txtHasValidateEnterprise is an ImageView, as is txtHasValidateIdCard below, although their
    // prefix matches the TextView fields around them.
    target.txtHasValidateEnterprise = Utils.findRequiredViewAsType(source, R.id.txt_has_validate_enterprise, "field 'txtHasValidateEnterprise'", ImageView.class);
    target.layoutValidateEnterprise = Utils.findRequiredViewAsType(source, R.id.layout_validate_enterprise, "field 'layoutValidateEnterprise'", LinearLayout.class);
    target.txtValidateEnterprise = Utils.findRequiredViewAsType(source, R.id.txt_validate_enterprise, "field 'txtValidateEnterprise'", TextView.class);
    target.layoutValidateIdCard = Utils.findRequiredViewAsType(source, R.id.layout_validate_idcard, "field 'layoutValidateIdCard'", LinearLayout.class);
    target.txtValidateIdCard = Utils.findRequiredViewAsType(source, R.id.txt_validate_idcard, "field 'txtValidateIdCard'", TextView.class);
    target.txtHasValidateIdCard = Utils.findRequiredViewAsType(source, R.id.txt_has_validate_idcard, "field 'txtHasValidateIdCard'", ImageView.class);
    target.imgCooperatePartner = Utils.findRequiredViewAsType(source, R.id.img_cooperate_partner, "field 'imgCooperatePartner'", ImageView.class);
    // txtMsgCount is found under the id txt_unread_count, so the field name and the id do not
    // match.
    target.txtMsgCount = Utils.findRequiredViewAsType(source, R.id.txt_unread_count, "field 'txtMsgCount'", TextView.class);
    target.txtOrderMsg = Utils.findRequiredViewAsType(source, R.id.txt_order_msg, "field 'txtOrderMsg'", TextView.class);
    // The layoutXd fields here and the layoutJd fields below are TextViews despite the layout
    // prefix.
    target.layoutXdDsh = Utils.findRequiredViewAsType(source, R.id.layout_xd_dsh, "field 'layoutXdDsh'", TextView.class);
    target.layoutXdDzf = Utils.findRequiredViewAsType(source, R.id.layout_xd_dzf, "field 'layoutXdDzf'", TextView.class);
    target.layoutXdJxz = Utils.findRequiredViewAsType(source, R.id.layout_xd_jxz, "field 'layoutXdJxz'", TextView.class);
    target.layoutXdYwc = Utils.findRequiredViewAsType(source, R.id.layout_xd_ywc, "field 'layoutXdYwc'", TextView.class);
    target.layoutAllOrder = Utils.findRequiredViewAsType(source, R.id.layout_all_order, "field 'layoutAllOrder'", TextView.class);
    target.layoutJdJxz = Utils.findRequiredViewAsType(source, R.id.layout_jd_jxz, "field 'layoutJdJxz'", TextView.class);
    target.layoutJdYwc = Utils.findRequiredViewAsType(source, R.id.layout_jd_ywc, "field 'layoutJdYwc'", TextView.class);
    target.layoutJdAllOrder = Utils.findRequiredViewAsType(source, R.id.layout_jd_all_order, "field 'layoutJdAllOrder'", TextView.class);
    // linearLayoutJd is the only LinearLayout in this run of order-related lookups.
    target.linearLayoutJd = Utils.findRequiredViewAsType(source, R.id.linear_layout_jd, "field 'linearLayoutJd'", LinearLayout.class);
    // The layoutBmix order entries are TextViews, while layoutBmix itself is a LinearLayout.
    target.layoutBmixCarorder = Utils.findRequiredViewAsType(source, R.id.layout_bmix_carorder, "field 'layoutBmixCarorder'", TextView.class);
    target.layoutBmixorder = Utils.findRequiredViewAsType(source, R.id.layout_bmixorder, "field 'layoutBmixorder'", TextView.class);
    target.layoutBmixTjOrder = Utils.findRequiredViewAsType(source, R.id.layout_bmix_tj_order, "field 'layoutBmixTjOrder'", TextView.class);
    target.relayMineManage = Utils.findRequiredViewAsType(source, R.id.relay_mine_manage, "field 'relayMineManage'", TextView.class);
    // imgMineManageArrow is an ImageView bound next to the TextView relayMineManage.
    target.imgMineManageArrow = Utils.findRequiredViewAsType(source, R.id.img_mine_manage_arrow, "field 'imgMineManageArrow'", ImageView.class);
    target.layoutMineCarorder = Utils.findRequiredViewAsType(source, R.id.layout_mine_carorder, "field 'layoutMineCarorder'", TextView.class);
    target.layoutMineOrder = Utils.findRequiredViewAsType(source, R.id.layout_mine_order, "field 'layoutMineOrder'", TextView.class);
    target.layoutMineOrderConfirm = Utils.findRequiredViewAsType(source, R.id.layout_mine_order_confirm, "field 'layoutMineOrderConfirm'", TextView.class);
    // relayCoupon is a RelativeLayout; imgCoupon and imgCouponRed are separate ImageViews inside
    // the same block.
    target.relayCoupon = Utils.findRequiredViewAsType(source, R.id.relay_coupon, "field 'relayCoupon'", RelativeLayout.class);
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", ImageView.class);
    target.imgCouponRed = Utils.findRequiredViewAsType(source, R.id.img_coupon_red, "field 'imgCouponRed'", ImageView.class);
    target.layoutLevel = Utils.findRequiredViewAsType(source, R.id.layout_level, "field 'layoutLevel'", RelativeLayout.class);
    target.imgGradeLogo = Utils.findRequiredViewAsType(source, R.id.img_grade_logo, "field 'imgGradeLogo'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // progressBar and tvProgress are bound side by side; the fragment sets them, not this binding.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // gridView is an android.widget.GridView; its adapter is not set here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.layoutValidate = Utils.findRequiredViewAsType(source, R.id.layout_validate, "field 'layoutValidate'", LinearLayout.class);
    target.txtValidateState = Utils.findRequiredViewAsType(source, R.id.txt_validate_state, "field 'txtValidateState'", TextView.class);
    target.txtValidateBtn = Utils.findRequiredViewAsType(source, R.id.txt_validate_btn, "field 'txtValidateBtn'", TextView.class);
    // tipLayout is found as a plain View, so any view class may sit under this id.
    target.tipLayout = Utils.findRequiredView(source, R.id.tipLayout, "field 'tipLayout'");
    // marqueeView and mineTipOneView must be of the app's own widget classes, or the checked
    // lookup throws.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MyMarqueeView.class);
    target.mineTipOneView = Utils.findRequiredViewAsType(source, R.id.mineTipOneView, "field 'mineTipOneView'", MineTipView.class);
  }

  /**
   * Releases every view reference that the constructor stored. The target is read into a local and
   * this.target is cleared before the fields are reset.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Each field assigned in the constructor is reset here, in the same order, so that the
    // fragment holds no view from the old layout.
    target.mLoginImageHead = null;
    target.mTxtNickname = null;
    target.relayMoney = null;
    target.relativeSetting = null;
    target.layoutFeichengxu = null;
    target.layoutPTchengyun = null;
    target.layoutFindCar = null;
    target.layoutXiadan = null;
    target.txtMyorder = null;
    target.txtWjdd = null;
    target.layoutLCGL = null;
    target.layoutJiedan = null;
    target.txtJiedan = null;
    target.relativeLayoutJoinOrder = null;
    target.line_joinorder = null;
    target.layoutBmix = null;
    target.relayBmixManage = null;
    target.txtUserId = null;
    target.txtFeiOrderNum = null;
    target.txtOrderNum = null;
    target.txtFindCarOrderNum = null;
    target.txtFindCar = null;
    target.relativeLayoutMineOrder = null;
    target.viewMineOrder = null;
    target.viewCarOrder = null;
    target.relativeLayoutCarOrder = null;
    target.relativeLayoutTodyOrder = null;
    target.layoutStoneInfo = null;
    target.relativeLayoutHuoyuan = null;
    target.imgInvite = null;
    // The ImageView and TextView fields are reset alike; the view classes checked at bind time
    // play no part here.
    target.txtHasValidateEnterprise = null;
    target.layoutValidateEnterprise = null;
    target.txtValidateEnterprise = null;
    target.layoutValidateIdCard = null;
    target.txtValidateIdCard = null;
    target.txtHasValidateIdCard = null;
    target.imgCooperatePartner = null;
    target.txtMsgCount = null;
    target.txtOrderMsg = null;
    target.layoutXdDsh = null;
    target.layoutXdDzf = null;
    target.layoutXdJxz = null;
    target.layoutXdYwc = null;
    target.layoutAllOrder = null;
    target.layoutJdJxz = null;
    target.layoutJdYwc = null;
    target.layoutJdAllOrder = null;
    target.linearLayoutJd = null;
    target.layoutBmixCarorder = null;
    target.layoutBmixorder = null;
    target.layoutBmixTjOrder = null;
    target.relayMineManage = null;
    target.imgMineManageArrow = null;
    target.layoutMineCarorder = null;
    target.layoutMineOrder = null;
    target.layoutMineOrderConfirm = null;
    target.relayCoupon = null;
    target.imgCoupon = null;
    target.imgCouponRed = null;
    target.layoutLevel = null;
    target.imgGradeLogo = null;
    target.tvProgress = null;
    target.progressBar = null;
    target.gridView = null;
    target.layoutValidate = null;
    target.txtValidateState = null;
    target.txtValidateBtn = null;
    target.tipLayout = null;
    target.marqueeView = null;
    // This is the last binding; after it, every view field the constructor set on the fragment is
    // null.
    target.mineTipOneView = null;
  }
}
