/*
 * Binds the views of the PriceOrderDetailByReceiverActivity layout to that activity's fields and
 * sends clicks on seven of them to its onViewClicked method. The two-argument constructor looks up
 * each id under the given root view, checks the view's type and stores it on the activity. The
 * one-argument constructor uses the window's decor view as that root, so it only succeeds after
 * the activity's layout has been inflated. The seven clickable views are also kept here so that
 * unbind can detach their listeners after it nulls every field it set.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PriceOrderDetailByReceiverActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind sets it to null; unbind uses that
   * null to detect a second call.
   */
  private PriceOrderDetailByReceiverActivity target;

  /**
   * Views that were given a click listener. Each one is the same object stored in the matching
   * target field, and it is kept here only so unbind can remove the listener.
   */
  private View actionThirdClickView;
  private View actionFiveClickView;
  private View txtGomapBmixrClickView;
  private View btnAddBangdanClickView;
  private View btnSubmitClickView;
  private View txtRemarkMoreClickView;
  private View txtBangdanMoreClickView;

  /**
   * Searches the whole window. The decor view contains the content view, so the lookups find the
   * layout's ids only once the content view has been set.
   */
  public PriceOrderDetailByReceiverActivity_ViewBinding(PriceOrderDetailByReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it and calls back into
   * it.
   */
  public PriceOrderDetailByReceiverActivity_ViewBinding(final PriceOrderDetailByReceiverActivity target,
                                                        View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fetches the raw View, castView checks its
    // type, and that same reference then gets the listener and is kept for unbind.
    View view;
    // If the id is absent or the view has another type, ButterKnife throws IllegalStateException,
    // and the message names the field. Fields bound before the failure stay set on the activity.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onViewClicked'");
    target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
    actionThirdClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a fast double tap reaches the activity once. All seven handlers call the same
    // onViewClicked, which must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as action_third: bind the field, keep the view for unbind, and forward
    // debounced clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.action_five, "field 'actionFive' and method 'onViewClicked'");
    target.actionFive = Utils.castView(view, R.id.action_five, "field 'actionFive'", ImageView.class);
    actionFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, plain lookups that only bind fields and attach no listener. They need nothing
    // from unbind except being nulled.
    target.tvTotalpriceRepay = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_repay, "field 'tvTotalpriceRepay'", TextView.class);
    target.tvJiedan = Utils.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'tvJiedan'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownView.class);
    target.linearLayoutJd = Utils.findRequiredViewAsType(source, R.id.linear_layout_jd, "field 'linearLayoutJd'", LinearLayout.class);
    target.tvUnloadedNum = Utils.findRequiredViewAsType(source, R.id.tv_unloaded_num, "field 'tvUnloadedNum'", TextView.class);
    target.tvUnloadPrice = Utils.findRequiredViewAsType(source, R.id.tv_unload_price, "field 'tvUnloadPrice'", TextView.class);
    // The type checked here is RelativeLayout. The element with this id must be a RelativeLayout
    // or a subclass of it, or binding throws.
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", RelativeLayout.class);
    target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
    target.txtOrdertime = Utils.findRequiredViewAsType(source, R.id.txt_ordertime, "field 'txtOrdertime'", TextView.class);
    target.txtNameShz = Utils.findRequiredViewAsType(source, R.id.txt_name_shz, "field 'txtNameShz'", TextView.class);
    // Clickable TextView. Its clicks go to the same onViewClicked handler as the image actions.
    view = Utils.findRequiredView(source, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr' and method 'onViewClicked'");
    target.txtGomapBmixr = Utils.castView(view, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr'", TextView.class);
    txtGomapBmixrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The element must be the app's MarqueeTextView class, not a plain TextView, for the cast to
    // pass. The same applies to txt_unloadinfo.
    target.txtShAddress = Utils.findRequiredViewAsType(source, R.id.txt_sh_address, "field 'txtShAddress'", MarqueeTextView.class);
    target.rayoutBmix = Utils.findRequiredViewAsType(source, R.id.rayout_bmix, "field 'rayoutBmix'", RelativeLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.imageIsUser = Utils.findRequiredViewAsType(source, R.id.image_is_user, "field 'imageIsUser'", ImageView.class);
    target.txtUnloadinfo = Utils.findRequiredViewAsType(source, R.id.txt_unloadinfo, "field 'txtUnloadinfo'", MarqueeTextView.class);
    target.txtBandaninfo = Utils.findRequiredViewAsType(source, R.id.txt_bandaninfo, "field 'txtBandaninfo'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.layoutPayCarStatus = Utils.findRequiredViewAsType(source, R.id.layout_pay_car_status, "field 'layoutPayCarStatus'", LinearLayout.class);
    // Bound as a plain View with no type check, so any widget type with this id is accepted. The
    // same holds for viewInstType, txtTrace, layout_trace and lineInvoice.
    target.viewPayCarStatus = Utils.findRequiredView(source, R.id.view_pay_car_status, "field 'viewPayCarStatus'");
    target.tvPayCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_car_status, "field 'tvPayCarStatus'", TextView.class);
    target.layoutInstType = Utils.findRequiredViewAsType(source, R.id.layout_inst_type, "field 'layoutInstType'", LinearLayout.class);
    target.viewInstType = Utils.findRequiredView(source, R.id.view_inst_type, "field 'viewInstType'");
    target.txtInstType = Utils.findRequiredViewAsType(source, R.id.txt_inst_type, "field 'txtInstType'", TextView.class);
    target.txtMineralSpecies = Utils.findRequiredViewAsType(source, R.id.txt_mineral_species, "field 'txtMineralSpecies'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
    target.txtTonNumber = Utils.findRequiredViewAsType(source, R.id.txt_ton_number, "field 'txtTonNumber'", TextView.class);
    target.txtTruckNum = Utils.findRequiredViewAsType(source, R.id.txt_truck_num, "field 'txtTruckNum'", TextView.class);
    target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_trans_price, "field 'txtTransPrice'", TextView.class);
    // Button that forwards debounced clicks to onViewClicked. Its view is kept in
    // btnAddBangdanClickView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_bangdan, "field 'btnAddBangdan' and method 'onViewClicked'");
    target.btnAddBangdan = Utils.castView(view, R.id.btn_add_bangdan, "field 'btnAddBangdan'", Button.class);
    btnAddBangdanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutUploadxhd = Utils.findRequiredViewAsType(source, R.id.layout_uploadxhd, "field 'layoutUploadxhd'", LinearLayout.class);
    // The element must be a TagFlowLayout from the com.zhy flowlayout library.
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    target.layoutCartype = Utils.findRequiredViewAsType(source, R.id.layout_cartype, "field 'layoutCartype'", LinearLayout.class);
    target.imageOrderFinish = Utils.findRequiredViewAsType(source, R.id.image_order_finish, "field 'imageOrderFinish'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Submit button, wired the same way as the other clickable views.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
    target.llBottomPrice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_price, "field 'llBottomPrice'", LinearLayout.class);
    target.tvPriceStatus = Utils.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tvPriceStatus'", TextView.class);
    target.llMinename = Utils.findRequiredViewAsType(source, R.id.ll_minename, "field 'llMinename'", LinearLayout.class);
    // The two "more" text views are the last clickable views. Both forward to onViewClicked and
    // are kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_remark_more, "field 'txtRemarkMore' and method 'onViewClicked'");
    target.txtRemarkMore = Utils.castView(view, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    txtRemarkMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_bangdan_more, "field 'txtBangdanMore' and method 'onViewClicked'");
    target.txtBangdanMore = Utils.castView(view, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    txtBangdanMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtSubsidyTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_subsidy_totalprice, "field 'txtSubsidyTotalprice'", TextView.class);
    target.llActivityTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_activity_totalprice, "field 'llActivityTotalprice'", LinearLayout.class);
    // txtTrace is bound without a type, so the field holds a plain View even though its name
    // suggests text.
    target.txtTrace = Utils.findRequiredView(source, R.id.txt_trace, "field 'txtTrace'");
    target.layout_trace = Utils.findRequiredView(source, R.id.layout_trace, "field 'layout_trace'");
    target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
    target.layoutTraceCarList = Utils.findRequiredViewAsType(source, R.id.layout_trace_car_list, "field 'layoutTraceCarList'", LinearLayout.class);
    target.layoutTraceCar = Utils.findRequiredViewAsType(source, R.id.layout_trace_car, "field 'layoutTraceCar'", LinearLayout.class);
    // This button gets no listener from this binding, unlike btnAddBangdan and btnSubmit. Anything
    // that happens on click must be attached by the activity itself.
    target.bAddCar = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'bAddCar'", Button.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    target.lineInvoice = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
  }

  /**
   * Must be called at most once, and only after the constructor completed. A constructor that
   * threw leaves no binding object to call it on.
   */
  @Override
  public void unbind() {
    PriceOrderDetailByReceiverActivity target = this.target;
    // A second call finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips even if a later step throws.
    this.target = null;

    // Drops the activity's references to its views. Activity code that reads any of these fields
    // after unbind gets null and must not use them.
    target.ivBack = null;
    target.actionThird = null;
    target.actionFive = null;
    target.tvTotalpriceRepay = null;
    target.tvJiedan = null;
    target.countDownView = null;
    target.linearLayoutJd = null;
    target.tvUnloadedNum = null;
    target.tvUnloadPrice = null;
    target.linearLayoutActivity = null;
    target.txtOrderid = null;
    target.txtOrdertime = null;
    target.txtNameShz = null;
    target.txtGomapBmixr = null;
    target.txtShAddress = null;
    target.rayoutBmix = null;
    target.txtPhone = null;
    target.imageIsUser = null;
    target.txtUnloadinfo = null;
    target.txtBandaninfo = null;
    target.txtOrderState = null;
    target.layoutPayCarStatus = null;
    target.viewPayCarStatus = null;
    target.tvPayCarStatus = null;
    target.layoutInstType = null;
    target.viewInstType = null;
    target.txtInstType = null;
    target.txtMineralSpecies = null;
    target.tvMarks = null;
    target.txtTonNumber = null;
    target.txtTruckNum = null;
    target.txtTransPrice = null;
    target.btnAddBangdan = null;
    target.layoutUploadxhd = null;
    target.txtCarTypes = null;
    target.layoutCartype = null;
    target.imageOrderFinish = null;
    target.llBottom = null;
    target.btnSubmit = null;
    target.mTxtTotalprice = null;
    target.llBottomPrice = null;
    target.tvPriceStatus = null;
    target.llMinename = null;
    target.txtRemarkMore = null;
    target.txtBangdanMore = null;
    target.tvActivitySubsidy = null;
    target.txtSubsidyTotalprice = null;
    target.llActivityTotalprice = null;
    target.txtTrace = null;
    target.layout_trace = null;
    target.switchTrace = null;
    target.layoutTraceCarList = null;
    target.layoutTraceCar = null;
    target.bAddCar = null;
    target.llInvoice = null;
    target.llInvoiceType = null;
    target.lineInvoice = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds target. The view reference is then released from this object too.
    actionThirdClickView.setOnClickListener(null);
    actionThirdClickView = null;
    actionFiveClickView.setOnClickListener(null);
    actionFiveClickView = null;
    txtGomapBmixrClickView.setOnClickListener(null);
    txtGomapBmixrClickView = null;
    btnAddBangdanClickView.setOnClickListener(null);
    btnAddBangdanClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    txtRemarkMoreClickView.setOnClickListener(null);
    txtRemarkMoreClickView = null;
    txtBangdanMoreClickView.setOnClickListener(null);
    txtBangdanMoreClickView = null;
  }
}
