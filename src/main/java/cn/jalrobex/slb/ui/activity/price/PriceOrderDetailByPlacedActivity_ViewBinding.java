/*
 * Looks up the views of an order detail screen by resource id, casts each to its declared widget
 * type and stores it in the matching field of a PriceOrderDetailByPlacedActivity. Nine of those
 * views also get a debounced click listener that forwards to the activity's single
 * onViewClicked(View) handler. The raw views carrying listeners are kept in this object's own
 * fields, so unbind() can later detach them and clear every activity field. The required call
 * order is: construct once after the layout exists, then unbind exactly once; a second unbind
 * throws.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the only link from this binding back to the activity, and owns the listeners it attached,
 * so its lifetime runs from construction to the single unbind() call.
 */
public class PriceOrderDetailByPlacedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which also marks the binding as
   * already released.
   */
  private PriceOrderDetailByPlacedActivity target;

  /**
   * Each of these nine fields keeps the plain View that received a click listener, because the
   * typed activity field is nulled first in unbind() and the listener still has to be removed from
   * the view itself.
   */
  private View actionThirdClickView;

  private View actionFiveClickView;

  private View tvDetailClickView;

  private View btnSubmitRepayClickView;

  private View txtGomapBmixrClickView;

  private View txtShowcarClickView;

  private View tvStopOrderClickView;

  private View btnFinishOrderClickView;

  private View txtRemarkMoreClickView;

  /**
   * Convenience entry for an activity: ids are searched from the window's decor view, so the whole
   * content of the window is covered, including anything set by setContentView.
   */
  public PriceOrderDetailByPlacedActivity_ViewBinding(PriceOrderDetailByPlacedActivity target) {
    // getWindow().getDecorView() must already contain the inflated layout; if it is called before
    // setContentView, the first required lookup fails and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, which lets the same lookups run on a view other than the decor
   * view; the target parameter is final because every anonymous listener below captures it.
   */
  public PriceOrderDetailByPlacedActivity_ViewBinding(final PriceOrderDetailByPlacedActivity target,
      View source) {
    // Stored before any lookup so unbind() has a non-null target to check.
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is absent from the
    // tree, and the typed variant also throws if the view is not an ImageView, so a layout change
    // surfaces here rather than as a later null dereference.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Reused scratch variable for each view that needs both a typed field and a listener.
    View view;
    // The description string names both the field and the handler, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onViewClicked'");
    // Cast is separate from the lookup because the untyped view is still needed below for the
    // listener and for the field that unbind() uses.
    target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
    // Saved so unbind() can clear this view's listener even after target.actionThird has been set
    // to null.
    actionThirdClickView = view;
    // The debouncing listener shares one enabled flag across all its instances, so while one click
    // is being handled, a second tap on this or any other debounced view in the app is dropped
    // until the flag is reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method, so the view passed here is the only thing that
        // tells the sources apart.
        target.onViewClicked(v);
      }
    });
    // Same lookup, cast, save and listen sequence as for actionThird, applied to the second
    // toolbar image.
    view = Utils.findRequiredView(source, R.id.action_five, "field 'actionFive' and method 'onViewClicked'");
    target.actionFive = Utils.castView(view, R.id.action_five, "field 'actionFive'", ImageView.class);
    actionFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field and id names need not match: txtRealPaid is read from txt_real_price, so searching the
    // layout by field name can miss it.
    target.txtRealPaid = Utils.findRequiredViewAsType(source, R.id.txt_real_price, "field 'txtRealPaid'", TextView.class);
    target.txtPrePaid = Utils.findRequiredViewAsType(source, R.id.txt_prepaid, "field 'txtPrePaid'", TextView.class);
    target.txtNeedRepay = Utils.findRequiredViewAsType(source, R.id.txt_need_repay, "field 'txtNeedRepay'", TextView.class);
    // The detail text view is both bound as a field and wired to the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to Button; if the layout changes this id to a different widget class the cast throws
    // during construction.
    view = Utils.findRequiredView(source, R.id.btn_submit_repay, "field 'btnSubmitRepay' and method 'onViewClicked'");
    target.btnSubmitRepay = Utils.castView(view, R.id.btn_submit_repay, "field 'btnSubmitRepay'", Button.class);
    btnSubmitRepayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here to txtNameShz get no listener; they are only stored for the activity to
    // update.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvJiedan = Utils.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'tvJiedan'", TextView.class);
    // CountDownView is a project widget, so the cast checks for that exact class or a subclass.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'countDownView'", CountDownView.class);
    target.linearLayoutJd = Utils.findRequiredViewAsType(source, R.id.linear_layout_jd, "field 'linearLayoutJd'", LinearLayout.class);
    // The cast type comes from the class argument, not the field name: linearLayoutActivity must
    // be a RelativeLayout in the layout, or construction fails.
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", RelativeLayout.class);
    target.txtTitleOrderid = Utils.findRequiredViewAsType(source, R.id.txt_title_orderid, "field 'txtTitleOrderid'", TextView.class);
    target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
    target.txtStateTitle = Utils.findRequiredViewAsType(source, R.id.txt_state_title, "field 'txtStateTitle'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtTimeTitle = Utils.findRequiredViewAsType(source, R.id.txt_time_title, "field 'txtTimeTitle'", TextView.class);
    target.txtOrdertime = Utils.findRequiredViewAsType(source, R.id.txt_ordertime, "field 'txtOrdertime'", TextView.class);
    target.imageFinish = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageFinish'", ImageView.class);
    target.txtNameTitle = Utils.findRequiredViewAsType(source, R.id.txt_name_title, "field 'txtNameTitle'", TextView.class);
    target.txtGomapMiner = Utils.findRequiredViewAsType(source, R.id.txt_gomap_miner, "field 'txtGomapMiner'", TextView.class);
    // MarqueeTextView fields require the layout to declare that custom class; a plain TextView at
    // this id would fail the cast.
    target.txtMinename = Utils.findRequiredViewAsType(source, R.id.txt_minename, "field 'txtMinename'", MarqueeTextView.class);
    target.txtShName = Utils.findRequiredViewAsType(source, R.id.txt_sh_name, "field 'txtShName'", MarqueeTextView.class);
    target.txtNameShz = Utils.findRequiredViewAsType(source, R.id.txt_name_shz, "field 'txtNameShz'", TextView.class);
    // Fifth clickable view; like the others it routes to onViewClicked and is remembered for
    // detaching.
    view = Utils.findRequiredView(source, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr' and method 'onViewClicked'");
    target.txtGomapBmixr = Utils.castView(view, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr'", TextView.class);
    txtGomapBmixrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtShAddress = Utils.findRequiredViewAsType(source, R.id.txt_sh_address, "field 'txtShAddress'", MarqueeTextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtUnloadinfo = Utils.findRequiredViewAsType(source, R.id.txt_unloadinfo, "field 'txtUnloadinfo'", MarqueeTextView.class);
    // Bound as a plain View with no cast, so any widget class at view_zh is accepted.
    target.viewZh = Utils.findRequiredView(source, R.id.view_zh, "field 'viewZh'");
    target.editZhuanghuo = Utils.findRequiredViewAsType(source, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", MarqueeTextView.class);
    target.layoutZh = Utils.findRequiredViewAsType(source, R.id.layout_zh, "field 'layoutZh'", LinearLayout.class);
    target.viewXh = Utils.findRequiredView(source, R.id.view_xh, "field 'viewXh'");
    target.editXiehuo = Utils.findRequiredViewAsType(source, R.id.edit_xiehuo, "field 'editXiehuo'", MarqueeTextView.class);
    target.layoutXh = Utils.findRequiredViewAsType(source, R.id.layout_xh, "field 'layoutXh'", LinearLayout.class);
    target.txtBandaninfo = Utils.findRequiredViewAsType(source, R.id.txt_bandaninfo, "field 'txtBandaninfo'", TextView.class);
    target.llBandaninfo = Utils.findRequiredViewAsType(source, R.id.ll_bandaninfo, "field 'llBandaninfo'", RelativeLayout.class);
    target.txtHasvideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo_title, "field 'txtHasvideoTitle'", TextView.class);
    // Typed as SwitchCompat from androidx, so a platform Switch at this id would not pass the
    // cast.
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
    target.txtHasVideo = Utils.findRequiredViewAsType(source, R.id.txt_hasvideo, "field 'txtHasVideo'", TextView.class);
    target.layoutBangdanVideo = Utils.findRequiredViewAsType(source, R.id.layout_bangdan_video, "field 'layoutBangdanVideo'", RelativeLayout.class);
    // These five buttons are bound without a click listener in this class, so tapping them does
    // nothing through this binding.
    target.btnEndWay = Utils.findRequiredViewAsType(source, R.id.btn_end_way, "field 'btnEndWay'", Button.class);
    target.btnCancelorder = Utils.findRequiredViewAsType(source, R.id.btn_cancelorder, "field 'btnCancelorder'", Button.class);
    target.btnMineConfirm = Utils.findRequiredViewAsType(source, R.id.btn_mine_confirm, "field 'btnMineConfirm'", Button.class);
    target.btnUploadbz = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUploadbz'", Button.class);
    target.btnUploadxhd = Utils.findRequiredViewAsType(source, R.id.btn_uploadxhd, "field 'btnUploadxhd'", Button.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.imgAddCarPlate = Utils.findRequiredViewAsType(source, R.id.img_add_car_plate, "field 'imgAddCarPlate'", ImageView.class);
    target.tvBmixname = Utils.findRequiredViewAsType(source, R.id.tv_bmixname, "field 'tvBmixname'", MarqueeTextView.class);
    target.imgIconOrangeDown = Utils.findRequiredViewAsType(source, R.id.img_icon_orange_down, "field 'imgIconOrangeDown'", ImageView.class);
    target.tvChangeAddress = Utils.findRequiredViewAsType(source, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
    target.llChangeDetail = Utils.findRequiredViewAsType(source, R.id.ll_change_detail, "field 'llChangeDetail'", LinearLayout.class);
    target.viewOrderState = Utils.findRequiredView(source, R.id.view_order_state, "field 'viewOrderState'");
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.layoutOrderState = Utils.findRequiredViewAsType(source, R.id.layout_order_state, "field 'layoutOrderState'", LinearLayout.class);
    target.viewOrderDriverinfo = Utils.findRequiredView(source, R.id.view_order_driverinfo, "field 'viewOrderDriverinfo'");
    target.txtOrderDriverinfo = Utils.findRequiredViewAsType(source, R.id.txt_order_driverinfo, "field 'txtOrderDriverinfo'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.layoutOrderDriverinfo = Utils.findRequiredViewAsType(source, R.id.layout_order_driverinfo, "field 'layoutOrderDriverinfo'", LinearLayout.class);
    target.txtMineralSpecies = Utils.findRequiredViewAsType(source, R.id.txt_mineral_species, "field 'txtMineralSpecies'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
    target.txtTonNumber = Utils.findRequiredViewAsType(source, R.id.txt_ton_number, "field 'txtTonNumber'", TextView.class);
    target.txtCarTypeTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_type_title, "field 'txtCarTypeTitle'", TextView.class);
    // txtCarTypes is a TagFlowLayout from the flowlayout library despite its text-style name.
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_trans_price, "field 'txtTransPrice'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtProgTitle = Utils.findRequiredViewAsType(source, R.id.txt_prog_title, "field 'txtProgTitle'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    // progressBar reads id progress_bar_h, another case where field and id names differ.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progressBar'", ProgressBar.class);
    target.txtTonNowNum = Utils.findRequiredViewAsType(source, R.id.txt_ton_now_num, "field 'txtTonNowNum'", TextView.class);
    // txtTonnumber (txt_tonnumber) and txtTonNumber (txt_ton_number, above) are separate fields
    // bound to two different ids.
    target.txtTonnumber = Utils.findRequiredViewAsType(source, R.id.txt_tonnumber, "field 'txtTonnumber'", TextView.class);
    target.txtUnloadedNum = Utils.findRequiredViewAsType(source, R.id.txt_unloaded_num, "field 'txtUnloadedNum'", TextView.class);
    target.txtUnloadedPrice = Utils.findRequiredViewAsType(source, R.id.txt_unloaded_price, "field 'txtUnloadedPrice'", TextView.class);
    target.layoutTonYzz = Utils.findRequiredViewAsType(source, R.id.layout_ton_yzz, "field 'layoutTonYzz'", RelativeLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    // Sixth clickable view, using the same pattern as the earlier ones.
    view = Utils.findRequiredView(source, R.id.txt_showcar, "field 'txtShowcar' and method 'onViewClicked'");
    target.txtShowcar = Utils.castView(view, R.id.txt_showcar, "field 'txtShowcar'", TextView.class);
    txtShowcarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtCarinfos = Utils.findRequiredViewAsType(source, R.id.txt_carinfos, "field 'txtCarinfos'", TextView.class);
    target.btnZhddetial = Utils.findRequiredViewAsType(source, R.id.btn_zhddetial, "field 'btnZhddetial'", Button.class);
    target.txtDriverstate = Utils.findRequiredViewAsType(source, R.id.txt_driverstate, "field 'txtDriverstate'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.layoutDriver = Utils.findRequiredViewAsType(source, R.id.layout_driver, "field 'layoutDriver'", RelativeLayout.class);
    target.layoutCartype = Utils.findRequiredViewAsType(source, R.id.layout_cartype, "field 'layoutCartype'", LinearLayout.class);
    target.layoutCars = Utils.findRequiredViewAsType(source, R.id.layout_cars, "field 'layoutCars'", LinearLayout.class);
    // Seventh clickable view; tvStopOrder is a TextView but is wired exactly like the buttons.
    view = Utils.findRequiredView(source, R.id.tv_stop_order, "field 'tvStopOrder' and method 'onViewClicked'");
    target.tvStopOrder = Utils.castView(view, R.id.tv_stop_order, "field 'tvStopOrder'", TextView.class);
    tvStopOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Eighth clickable view, read from btn_finishorder and cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_finishorder, "field 'btnFinishOrder' and method 'onViewClicked'");
    target.btnFinishOrder = Utils.castView(view, R.id.btn_finishorder, "field 'btnFinishOrder'", Button.class);
    btnFinishOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtDownTime = Utils.findRequiredViewAsType(source, R.id.txt_downtime, "field 'txtDownTime'", TextView.class);
    // mTxtTotalprice (txt_totalprice) and txtTotalPrice (txt_total_price) are two distinct views
    // despite the similar names.
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    // Ninth and last clickable view; any further listener needs its own field here and a matching
    // detach step in unbind().
    view = Utils.findRequiredView(source, R.id.txt_remark_more, "field 'txtRemarkMore' and method 'onViewClicked'");
    target.txtRemarkMore = Utils.castView(view, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    txtRemarkMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    // Untyped lookups like viewTrace only need the id to exist, whatever its class.
    target.viewTrace = Utils.findRequiredView(source, R.id.view_trace, "field 'viewTrace'");
    target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
    target.layoutTrace = Utils.findRequiredViewAsType(source, R.id.layout_trace, "field 'layoutTrace'", RelativeLayout.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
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
    target.layoutShName = Utils.findRequiredViewAsType(source, R.id.layout_sh_name, "field 'layoutShName'", LinearLayout.class);
    target.viewLineShName = Utils.findRequiredView(source, R.id.view_line_sh_name, "field 'viewLineShName'");
    // rayoutBmix is spelled as declared on the activity and must be a RelativeLayout.
    target.rayoutBmix = Utils.findRequiredViewAsType(source, R.id.rayout_bmix, "field 'rayoutBmix'", RelativeLayout.class);
    target.viewLineBmix = Utils.findRequiredView(source, R.id.view_line_bmix, "field 'viewLineBmix'");
    target.layoutPhoneBmix = Utils.findRequiredViewAsType(source, R.id.layout_phone_bmix, "field 'layoutPhoneBmix'", LinearLayout.class);
    target.viewLinePhone = Utils.findRequiredView(source, R.id.view_line_phone, "field 'viewLinePhone'");
    target.layoutUnloadinfo = Utils.findRequiredViewAsType(source, R.id.layout_unloadinfo, "field 'layoutUnloadinfo'", LinearLayout.class);
    target.txtInstType = Utils.findRequiredViewAsType(source, R.id.txt_inst_type, "field 'txtInstType'", TextView.class);
    target.layoutInstType = Utils.findRequiredViewAsType(source, R.id.layout_inst_type, "field 'layoutInstType'", RelativeLayout.class);
    target.viewInstType = Utils.findRequiredView(source, R.id.view_inst_type, "field 'viewInstType'");
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    // Last lookup; if any earlier required lookup or cast threw, construction never completes and
    // no binding object exists to unbind.
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
  }

  /**
   * Releases the references so the activity and its views can be collected; it must run exactly
   * once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the work below, while the fields are
    // still reachable through the local.
    PriceOrderDetailByPlacedActivity target = this.target;
    // A second call finds target already null and fails here, so double unbinding is reported
    // instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that if a later step throws, a retry still fails at the check above rather
    // than reaching the half-cleared fields again.
    this.target = null;

    // Every field set by the constructor is reset to null, in the same order, so the activity
    // holds no view after unbinding; using a field after this point throws NullPointerException.
    target.ivBack = null;
    target.actionThird = null;
    target.actionFive = null;
    target.txtRealPaid = null;
    target.txtPrePaid = null;
    target.txtNeedRepay = null;
    target.tvDetail = null;
    target.btnSubmitRepay = null;
    target.llBottom = null;
    target.tvJiedan = null;
    target.countDownView = null;
    target.linearLayoutJd = null;
    target.linearLayoutActivity = null;
    target.txtTitleOrderid = null;
    target.txtOrderid = null;
    target.txtStateTitle = null;
    target.txtState = null;
    target.txtTimeTitle = null;
    target.txtOrdertime = null;
    target.imageFinish = null;
    target.txtNameTitle = null;
    target.txtGomapMiner = null;
    target.txtMinename = null;
    target.txtShName = null;
    target.txtNameShz = null;
    target.txtGomapBmixr = null;
    target.txtShAddress = null;
    target.txtPhone = null;
    target.txtUnloadinfo = null;
    target.viewZh = null;
    target.editZhuanghuo = null;
    target.layoutZh = null;
    target.viewXh = null;
    target.editXiehuo = null;
    target.layoutXh = null;
    target.txtBandaninfo = null;
    target.llBandaninfo = null;
    target.txtHasvideoTitle = null;
    target.switchVideo = null;
    target.txtHasVideo = null;
    target.layoutBangdanVideo = null;
    target.btnEndWay = null;
    target.btnCancelorder = null;
    target.btnMineConfirm = null;
    target.btnUploadbz = null;
    target.btnUploadxhd = null;
    target.txtStatus = null;
    target.imgAddCarPlate = null;
    target.tvBmixname = null;
    target.imgIconOrangeDown = null;
    target.tvChangeAddress = null;
    target.llChangeDetail = null;
    target.viewOrderState = null;
    target.txtOrderState = null;
    target.layoutOrderState = null;
    target.viewOrderDriverinfo = null;
    target.txtOrderDriverinfo = null;
    target.tvOwner = null;
    target.layoutOrderDriverinfo = null;
    target.txtMineralSpecies = null;
    target.tvMarks = null;
    target.txtTonNumber = null;
    target.txtCarTypeTitle = null;
    target.txtCarTypes = null;
    target.txtTransPrice = null;
    target.txtTotalPrice = null;
    target.txtProgTitle = null;
    target.txtProgress = null;
    target.progressBar = null;
    target.txtTonNowNum = null;
    target.txtTonnumber = null;
    target.txtUnloadedNum = null;
    target.txtUnloadedPrice = null;
    target.layoutTonYzz = null;
    target.layoutProgress = null;
    // txtShowcar is nulled here, but its listener stays on the view until txtShowcarClickView is
    // processed below.
    target.txtShowcar = null;
    target.txtCarinfos = null;
    target.btnZhddetial = null;
    target.txtDriverstate = null;
    target.btnDelete = null;
    target.layoutDriver = null;
    target.layoutCartype = null;
    target.layoutCars = null;
    target.tvStopOrder = null;
    target.btnFinishOrder = null;
    target.txtDownTime = null;
    target.mTxtTotalprice = null;
    target.layoutPrice = null;
    target.txtRemarkMore = null;
    target.txtBangdanMore = null;
    target.viewTrace = null;
    target.switchTrace = null;
    target.layoutTrace = null;
    target.txtRoleTitle = null;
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
    target.layoutShName = null;
    target.viewLineShName = null;
    target.rayoutBmix = null;
    target.viewLineBmix = null;
    target.layoutPhoneBmix = null;
    target.viewLinePhone = null;
    target.layoutUnloadinfo = null;
    target.txtInstType = null;
    target.layoutInstType = null;
    target.viewInstType = null;
    target.llInvoice = null;
    // Last activity field; the fields added above and the nulling here have to stay in step when
    // views are added or removed.
    target.llInvoiceType = null;

    // Removing the listener breaks the chain from view to anonymous listener to the captured
    // activity, which nulling the field alone would not do.
    actionThirdClickView.setOnClickListener(null);
    // Dropping the saved view as well leaves this binding holding no views after unbind().
    actionThirdClickView = null;
    actionFiveClickView.setOnClickListener(null);
    actionFiveClickView = null;
    tvDetailClickView.setOnClickListener(null);
    tvDetailClickView = null;
    btnSubmitRepayClickView.setOnClickListener(null);
    btnSubmitRepayClickView = null;
    txtGomapBmixrClickView.setOnClickListener(null);
    txtGomapBmixrClickView = null;
    txtShowcarClickView.setOnClickListener(null);
    txtShowcarClickView = null;
    tvStopOrderClickView.setOnClickListener(null);
    tvStopOrderClickView = null;
    btnFinishOrderClickView.setOnClickListener(null);
    btnFinishOrderClickView = null;
    txtRemarkMoreClickView.setOnClickListener(null);
    // Completes the nine detach steps, one for each listener attached in the constructor; all nine
    // saved views are non-null here because construction succeeded.
    txtRemarkMoreClickView = null;
  }
}
