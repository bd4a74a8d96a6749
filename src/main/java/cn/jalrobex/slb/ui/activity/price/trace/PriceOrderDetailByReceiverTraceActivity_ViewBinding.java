/*
 * Connects a price-order detail screen's fields to views in its layout and routes the clicks of
 * eight of those views to the screen's onViewClicked. The constructor looks up each id in the
 * source view, checks its type and assigns it to the matching field. For clickable views it also
 * keeps the view in a private field so the listener can be removed later. unbind reverses this: it
 * clears every field on the screen, detaches the stored listeners and drops the screen reference,
 * so a binding can be cleared only once. Every lookup is required, so construction must happen
 * after the layout is in place.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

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

public class PriceOrderDetailByReceiverTraceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the screen from construction until unbind. unbind treats a null value here as a sign
   * that the bindings were already cleared.
   */
  private PriceOrderDetailByReceiverTraceActivity target;

  /**
   * These are the views that received a click listener, kept only so unbind can detach it. unbind
   * cannot read them back from the screen, because by then it has already nulled those fields.
   */
  private View actionThirdView;
  private View actionFiveView;
  private View txtGomapBmixrView;
  private View btnSubmitView;
  private View txtRemarkMoreView;
  private View txtBangdanMoreView;
  private View btnTraceSubmitView;
  private View btnAddCarView;

  /**
   * Binds against the window's decor view, so the content view must already be set when this runs;
   * otherwise the required lookups fail.
   */
  public PriceOrderDetailByReceiverTraceActivity_ViewBinding(
      PriceOrderDetailByReceiverTraceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can serve as the source, as long as it contains every listed id. The parameter is
   * final because the anonymous click listeners below capture it.
   */
  public PriceOrderDetailByReceiverTraceActivity_ViewBinding(
      final PriceOrderDetailByReceiverTraceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that quotes the description text if
    // the id is missing or the view has the wrong type. Layout changes therefore fail here rather
    // than leaving null fields for later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Clickable views are first fetched untyped, because the same view object is needed both for
    // the typed field and for the listener.
    view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onViewClicked'");
    target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
    actionThirdView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks, and that gate is shared by all such listeners. Quick double taps
    // therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so onViewClicked has to
        // branch on the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as action_third: a typed field, a stored view and a debounced listener that
    // calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.action_five, "field 'actionFive' and method 'onViewClicked'");
    target.actionFive = Utils.castView(view, R.id.action_five, "field 'actionFive'", ImageView.class);
    actionFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalpriceRepay = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_repay, "field 'tvTotalpriceRepay'", TextView.class);
    target.tvJiedan = Utils.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'tvJiedan'", TextView.class);
    // countDownView is a custom CountDownView, so the layout must use that class or a subclass for
    // the type check to pass.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownView.class);
    target.linearLayoutJd = Utils.findRequiredViewAsType(source, R.id.linear_layout_jd, "field 'linearLayoutJd'", LinearLayout.class);
    target.tvUnloadedNum = Utils.findRequiredViewAsType(source, R.id.tv_unloaded_num, "field 'tvUnloadedNum'", TextView.class);
    target.tvUnloadPrice = Utils.findRequiredViewAsType(source, R.id.tv_unload_price, "field 'tvUnloadPrice'", TextView.class);
    // This id is checked against RelativeLayout, so changing the layout's container type for it
    // breaks binding.
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", RelativeLayout.class);
    target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
    target.txtOrdertime = Utils.findRequiredViewAsType(source, R.id.txt_ordertime, "field 'txtOrdertime'", TextView.class);
    target.txtNameShz = Utils.findRequiredViewAsType(source, R.id.txt_name_shz, "field 'txtNameShz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr' and method 'onViewClicked'");
    target.txtGomapBmixr = Utils.castView(view, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr'", TextView.class);
    txtGomapBmixrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // MarqueeTextView is checked here as well, so a plain TextView in the layout would fail the
    // cast.
    target.txtShAddress = Utils.findRequiredViewAsType(source, R.id.txt_sh_address, "field 'txtShAddress'", MarqueeTextView.class);
    target.rayoutBmix = Utils.findRequiredViewAsType(source, R.id.rayout_bmix, "field 'rayoutBmix'", RelativeLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtUnloadinfo = Utils.findRequiredViewAsType(source, R.id.txt_unloadinfo, "field 'txtUnloadinfo'", MarqueeTextView.class);
    target.txtBandaninfo = Utils.findRequiredViewAsType(source, R.id.txt_bandaninfo, "field 'txtBandaninfo'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.layoutPayCarStatus = Utils.findRequiredViewAsType(source, R.id.layout_pay_car_status, "field 'layoutPayCarStatus'", LinearLayout.class);
    // No type is given for this id or for txt_trace, so any View is accepted.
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
    // btn_add_bangdan is only assigned and gets no listener here, unlike btn_submit and
    // btn_add_car.
    target.btnAddBangdan = Utils.findRequiredViewAsType(source, R.id.btn_add_bangdan, "field 'btnAddBangdan'", Button.class);
    target.layoutUploadxhd = Utils.findRequiredViewAsType(source, R.id.layout_uploadxhd, "field 'layoutUploadxhd'", LinearLayout.class);
    // A TagFlowLayout from the com.zhy flowlayout library is expected under this id.
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    target.layoutCartype = Utils.findRequiredViewAsType(source, R.id.layout_cartype, "field 'layoutCartype'", LinearLayout.class);
    target.imageOrderFinish = Utils.findRequiredViewAsType(source, R.id.image_order_finish, "field 'imageOrderFinish'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // btn_submit and btn_trace_submit share onViewClicked with the other six clickable views, so
    // both submit paths meet in that one method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    // txt_remark_more and txt_bangdan_more follow the same pattern of a stored view plus a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.txt_remark_more, "field 'txtRemarkMore' and method 'onViewClicked'");
    target.txtRemarkMore = Utils.castView(view, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    txtRemarkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_bangdan_more, "field 'txtBangdanMore' and method 'onViewClicked'");
    target.txtBangdanMore = Utils.castView(view, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    txtBangdanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtSubsidyTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_subsidy_totalprice, "field 'txtSubsidyTotalprice'", TextView.class);
    target.llActivityTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_activity_totalprice, "field 'llActivityTotalprice'", LinearLayout.class);
    target.txtTrace = Utils.findRequiredView(source, R.id.txt_trace, "field 'txtTrace'");
    // The switch is only bound here; no checked-change handling is set up in this binding.
    target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
    target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
    target.layoutTraceCarList = Utils.findRequiredViewAsType(source, R.id.layout_trace_car_list, "field 'layoutTraceCarList'", LinearLayout.class);
    target.textViewTraceBangdan = Utils.findRequiredViewAsType(source, R.id.textView_trace_bangdan, "field 'textViewTraceBangdan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_trace_submit, "field 'btnTraceSubmit' and method 'onViewClicked'");
    target.btnTraceSubmit = Utils.castView(view, R.id.btn_trace_submit, "field 'btnTraceSubmit'", Button.class);
    btnTraceSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTraceCar = Utils.findRequiredViewAsType(source, R.id.layout_trace_car, "field 'layoutTraceCar'", LinearLayout.class);
    // btn_add_car is the last clickable binding. Each clickable id needs a matching stored-view
    // field and a matching detach step in unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onViewClicked'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    btnAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, because the first call nulls target and a second call then throws.
   */
  @Override
  public void unbind() {
    // Reading the screen into a local lets the method null this.target first. A repeated call then
    // fails fast, while the rest of this call still has the screen to clear.
    PriceOrderDetailByReceiverTraceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the screen drop its view references. Any later use of these
    // fields sees null.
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
    target.switchTrace = null;
    target.txtRoleTitle = null;
    target.layoutTraceCarList = null;
    target.textViewTraceBangdan = null;
    target.btnTraceSubmit = null;
    target.layoutTraceCar = null;
    target.btnAddCar = null;

    // Each listener holds the screen through the captured target, so a view still referenced
    // elsewhere would otherwise keep the screen alive. The listeners are detached for that reason.
    actionThirdView.setOnClickListener(null);
    actionThirdView = null;
    actionFiveView.setOnClickListener(null);
    actionFiveView = null;
    txtGomapBmixrView.setOnClickListener(null);
    txtGomapBmixrView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    txtRemarkMoreView.setOnClickListener(null);
    txtRemarkMoreView = null;
    txtBangdanMoreView.setOnClickListener(null);
    txtBangdanMoreView = null;
    btnTraceSubmitView.setOnClickListener(null);
    btnTraceSubmitView = null;
    // After this, the binding holds no views and no screen, and it cannot be reused.
    btnAddCarView.setOnClickListener(null);
    btnAddCarView = null;
  }
}
