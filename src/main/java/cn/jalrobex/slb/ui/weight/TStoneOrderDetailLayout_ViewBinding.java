/*
 * Finds each view the order detail layout needs, by resource ID inside a root view, and stores it
 * in the matching field of a TStoneOrderDetailLayout; it can clear those fields again later. The
 * one-argument constructor passes the layout itself as the search root to the two-argument
 * constructor. That constructor does all lookups at once, in the order written, and keeps the
 * target so unbind can reach it. unbind is meant to run once per binding: it drops the stored
 * target, then nulls every field the constructor set, so the layout no longer holds those view
 * references.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements Butter Knife's Unbinder, so a caller holding this object can release the bindings
 * without knowing the field list.
 */
public class TStoneOrderDetailLayout_ViewBinding implements Unbinder {
  /**
   * Holds the layout whose fields were filled. It stays non-null from construction until the first
   * unbind, and unbind checks for null here to reject a second call.
   */
  private TStoneOrderDetailLayout target;

  /**
   * Passing target as both arguments makes every lookup search the layout's own view tree. This
   * compiles only because TStoneOrderDetailLayout is a View, and it needs the child views to be
   * attached to that tree at the moment of the call.
   */
  public TStoneOrderDetailLayout_ViewBinding(TStoneOrderDetailLayout target) {
    this(target, target);
  }

  /**
   * source is the root that every lookup searches, and it may differ from target when the child
   * views sit in another container. Each typed lookup throws if its ID is absent or the view found
   * is not of the requested class, and the quoted field text appears in that error. Because target
   * is stored first and lookups run one after another, a failure partway leaves earlier fields set
   * and later ones untouched.
   */
  public TStoneOrderDetailLayout_ViewBinding(TStoneOrderDetailLayout target, View source) {
    // Stored before any lookup, so this instance refers to the layout it may already have partly
    // filled.
    this.target = target;

    target.txtStoneName = Utils.findRequiredViewAsType(source, R.id.txt_stone_name, "field 'txtStoneName'", TextView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.txtTonNumber = Utils.findRequiredViewAsType(source, R.id.txt_ton_number, "field 'txtTonNumber'", TextView.class);
    target.txtStonePrice = Utils.findRequiredViewAsType(source, R.id.txt_stone_price, "field 'txtStonePrice'", TextView.class);
    target.txtStoneYushou = Utils.findRequiredViewAsType(source, R.id.txt_stone_yushou, "field 'txtStoneYushou'", TextView.class);
    // Requested as a TagFlowLayout from the flowlayout library rather than a TextView, so the view
    // at this ID in the layout XML must be that widget type despite the txt prefix.
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_trans_price, "field 'txtTransPrice'", TextView.class);
    target.txtTransYushou = Utils.findRequiredViewAsType(source, R.id.txt_trans_yushou, "field 'txtTransYushou'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtCarTypeTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_type_title, "field 'txtCarTypeTitle'", TextView.class);
    target.layoutYunfei = Utils.findRequiredViewAsType(source, R.id.layout_yunfei, "field 'layoutYunfei'", LinearLayout.class);
    target.layoutLiaofei = Utils.findRequiredViewAsType(source, R.id.layout_liaofei, "field 'layoutLiaofei'", LinearLayout.class);
    target.layoutTon = Utils.findRequiredViewAsType(source, R.id.layout_ton, "field 'layoutTon'", LinearLayout.class);
    target.layoutCarType = Utils.findRequiredViewAsType(source, R.id.layout_cartype, "field 'layoutCarType'", LinearLayout.class);
    target.txtShowCar = Utils.findRequiredViewAsType(source, R.id.txt_showcar, "field 'txtShowCar'", TextView.class);
    target.layoutCars = Utils.findRequiredViewAsType(source, R.id.layout_cars, "field 'layoutCars'", LinearLayout.class);
    target.layoutCarList = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarList'", LinearLayout.class);
    target.txtWJS = Utils.findRequiredViewAsType(source, R.id.txt_wjs, "field 'txtWJS'", TextView.class);
    target.txtYJS = Utils.findRequiredViewAsType(source, R.id.txt_yjs, "field 'txtYJS'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.txtOrderDriverInfo = Utils.findRequiredViewAsType(source, R.id.txt_order_driverinfo, "field 'txtOrderDriverInfo'", TextView.class);
    target.txtYzzTon = Utils.findRequiredViewAsType(source, R.id.txt_ton_yzz, "field 'txtYzzTon'", TextView.class);
    target.txtYzzLiaofei = Utils.findRequiredViewAsType(source, R.id.txt_liaofei_yzz, "field 'txtYzzLiaofei'", TextView.class);
    target.txtYxzTon = Utils.findRequiredViewAsType(source, R.id.txt_ton_yxz, "field 'txtYxzTon'", TextView.class);
    target.txtYxzYuufei = Utils.findRequiredViewAsType(source, R.id.txt_yunfei_yzz, "field 'txtYxzYuufei'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.txtCurTon = Utils.findRequiredViewAsType(source, R.id.txt_cur_ton, "field 'txtCurTon'", TextView.class);
    target.txtTotalTon = Utils.findRequiredViewAsType(source, R.id.txt_tonnumber, "field 'txtTotalTon'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progressBar'", ProgressBar.class);
    target.imgAddCarPlate = Utils.findRequiredViewAsType(source, R.id.img_add_car_plate, "field 'imgAddCarPlate'", ImageView.class);
    target.tvStopOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_stop_order_status, "field 'tvStopOrderStatus'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    // findRequiredView, unlike the typed variant, returns a plain View with no class check, so any
    // widget type at this ID is accepted. The same holds for the other view-prefixed fields bound
    // this way.
    target.viewActivity1 = Utils.findRequiredView(source, R.id.view_activity1, "field 'viewActivity1'");
    target.tvActivityUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_unit_price, "field 'tvActivityUnitPrice'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.llActivity1 = Utils.findRequiredViewAsType(source, R.id.ll_activity1, "field 'llActivity1'", LinearLayout.class);
    target.tvChangeAddress = Utils.findRequiredViewAsType(source, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
    // MarqueeTextView resolves from this same package, since it has no import, so the XML element
    // at this ID must be that class or a subclass of it.
    target.tvBmixname = Utils.findRequiredViewAsType(source, R.id.tv_bmixname, "field 'tvBmixname'", MarqueeTextView.class);
    target.imgIconOrangeDown = Utils.findRequiredViewAsType(source, R.id.img_icon_orange_down, "field 'imgIconOrangeDown'", ImageView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    // The requested class is LinearLayout, so the field's declared type must accept a LinearLayout
    // and the view at this ID must be one.
    target.rlChangeDetail = Utils.findRequiredViewAsType(source, R.id.ll_change_detail, "field 'rlChangeDetail'", LinearLayout.class);
    target.txtYzzTonUnpaid = Utils.findRequiredViewAsType(source, R.id.txt_ton_yzz_unpaid, "field 'txtYzzTonUnpaid'", TextView.class);
    target.layoutTonYzzUnpaid = Utils.findRequiredViewAsType(source, R.id.layout_ton_yzz_unpaid, "field 'layoutTonYzzUnpaid'", LinearLayout.class);
    target.txtYxzTonUnpaid = Utils.findRequiredViewAsType(source, R.id.txt_ton_yxz_unpaid, "field 'txtYxzTonUnpaid'", TextView.class);
    target.layoutYxzUnpaid = Utils.findRequiredViewAsType(source, R.id.layout_yxz_unpaid, "field 'layoutYxzUnpaid'", LinearLayout.class);
    target.linearLayoutUnpaidOrder = Utils.findRequiredViewAsType(source, R.id.linear_layout_unpaid_order, "field 'linearLayoutUnpaidOrder'", LinearLayout.class);
    target.textViewNotSubmitted = Utils.findRequiredViewAsType(source, R.id.textView_not_submitted, "field 'textViewNotSubmitted'", TextView.class);
    target.tvSubmitted = Utils.findRequiredViewAsType(source, R.id.tv_submitted, "field 'tvSubmitted'", TextView.class);
    target.txtMineConfirmed = Utils.findRequiredViewAsType(source, R.id.txt_mine_confirmed, "field 'txtMineConfirmed'", TextView.class);
    target.viewActivityCoupon = Utils.findRequiredView(source, R.id.view_activity_coupon, "field 'viewActivityCoupon'");
    // Requested as a RelativeLayout. If the container type at this ID changes in the XML without a
    // matching change to this class argument, the lookup throws during construction.
    target.layoutCouponLiaofei = Utils.findRequiredViewAsType(source, R.id.layout_coupon_liaofei, "field 'layoutCouponLiaofei'", RelativeLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.viewTotalPrice1 = Utils.findRequiredView(source, R.id.view_total_price1, "field 'viewTotalPrice1'");
    target.txtTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_total_price1, "field 'txtTotalPrice1'", TextView.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linear_layout3, "field 'linearLayout3'", LinearLayout.class);
    target.txtStoneYushuTitle = Utils.findRequiredViewAsType(source, R.id.txt_stone_yushu_title, "field 'txtStoneYushuTitle'", TextView.class);
    target.txtStonePriceKey = Utils.findRequiredViewAsType(source, R.id.txt_stone_price_key, "field 'txtStonePriceKey'", TextView.class);
    target.layoutDriverReceived = Utils.findRequiredViewAsType(source, R.id.layout_driver_received, "field 'layoutDriverReceived'", LinearLayout.class);
    target.tvPayCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_car_status, "field 'tvPayCarStatus'", TextView.class);
    target.layoutPayCarStatus = Utils.findRequiredViewAsType(source, R.id.layout_pay_car_status, "field 'layoutPayCarStatus'", LinearLayout.class);
    target.viewPayCarStatus = Utils.findRequiredView(source, R.id.view_pay_car_status, "field 'viewPayCarStatus'");
    target.txtInstType = Utils.findRequiredViewAsType(source, R.id.txt_inst_type, "field 'txtInstType'", TextView.class);
    target.layoutInstType = Utils.findRequiredViewAsType(source, R.id.layout_inst_type, "field 'layoutInstType'", LinearLayout.class);
    target.viewInstType = Utils.findRequiredView(source, R.id.view_inst_type, "field 'viewInstType'");
  }

  /**
   * Releases the references so the views are no longer reachable through the layout's fields once
   * the caller is done with them.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared next, while the local is still needed to
    // null the view fields below.
    TStoneOrderDetailLayout target = this.target;
    // A second call finds target already null and throws, so each binding instance supports
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding object no longer keeps the layout reachable
    // either.
    this.target = null;

    // Each field set in the constructor is reset here. A field bound there but not listed here
    // keeps its view reference after unbind. Afterward, code in the layout that reads these fields
    // gets null.
    target.txtStoneName = null;
    target.txtIndex = null;
    target.txtTonNumber = null;
    target.txtStonePrice = null;
    target.txtStoneYushou = null;
    target.txtCarTypes = null;
    target.txtTransPrice = null;
    target.txtTransYushou = null;
    target.txtTotalPrice = null;
    target.txtCarTypeTitle = null;
    target.layoutYunfei = null;
    target.layoutLiaofei = null;
    target.layoutTon = null;
    target.layoutCarType = null;
    target.txtShowCar = null;
    target.layoutCars = null;
    target.layoutCarList = null;
    target.txtWJS = null;
    target.txtYJS = null;
    target.txtOrderState = null;
    target.txtOrderDriverInfo = null;
    target.txtYzzTon = null;
    target.txtYzzLiaofei = null;
    target.txtYxzTon = null;
    target.txtYxzYuufei = null;
    target.layoutProgress = null;
    target.txtProgress = null;
    target.txtCurTon = null;
    target.txtTotalTon = null;
    target.progressBar = null;
    target.imgAddCarPlate = null;
    target.tvStopOrderStatus = null;
    target.tvOwner = null;
    target.viewActivity1 = null;
    target.tvActivityUnitPrice = null;
    target.tvActivitySubsidy = null;
    target.llActivity1 = null;
    target.tvChangeAddress = null;
    target.tvBmixname = null;
    target.imgIconOrangeDown = null;
    target.txtStatus = null;
    target.rlChangeDetail = null;
    target.txtYzzTonUnpaid = null;
    target.layoutTonYzzUnpaid = null;
    target.txtYxzTonUnpaid = null;
    target.layoutYxzUnpaid = null;
    target.linearLayoutUnpaidOrder = null;
    target.textViewNotSubmitted = null;
    target.tvSubmitted = null;
    target.txtMineConfirmed = null;
    target.viewActivityCoupon = null;
    target.layoutCouponLiaofei = null;
    target.tvCouponPrice = null;
    target.viewTotalPrice1 = null;
    target.txtTotalPrice1 = null;
    target.linearLayout3 = null;
    target.txtStoneYushuTitle = null;
    target.txtStonePriceKey = null;
    target.layoutDriverReceived = null;
    target.tvPayCarStatus = null;
    target.layoutPayCarStatus = null;
    target.viewPayCarStatus = null;
    target.txtInstType = null;
    target.layoutInstType = null;
    target.viewInstType = null;
  }
}
