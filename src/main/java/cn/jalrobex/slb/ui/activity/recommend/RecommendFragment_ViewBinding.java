/*
 * Connects a RecommendFragment to the views of its inflated layout and later releases them. The
 * constructor finds each view by resource id inside the given source view and assigns it to a
 * fragment field. For eight of these views it also installs a debouncing click listener that
 * forwards to the fragment's single onViewClicked(View) handler. unbind() undoes this: it nulls
 * every fragment field, detaches those click listeners and drops its own references. The
 * constructor and unbind() must each run once, in that order, because a second unbind() throws.
 */
package cn.jalrobex.slb.ui.activity.recommend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.zhy.view.flowlayout.TagFlowLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and reset to null by unbind(), which treats
   * the null as its 'already cleared' marker.
   */
  private RecommendFragment target;

  /**
   * Clickable views are kept here, in addition to any fragment field, because unbind() still needs
   * them to remove their listeners after the fragment fields are nulled. For image_gomap_start,
   * image_end_gomap, btn_jd_driver and btn_jd_fleet these fields are the only binding reference,
   * since no fragment field holds them.
   */
  private View ivBackView;

  private View editPhoneView;

  private View btnRefuseView;

  private View btnSubmitView;

  private View imageGomapStartView;

  private View imageEndGomapView;

  private View btnJdDriverView;

  private View btnJdFleetView;

  /**
   * Precondition: source must contain every id looked up below. Butter Knife's findRequiredView
   * throws IllegalStateException, naming the field or method, when an id is absent. castView and
   * findRequiredViewAsType throw when the view is not of the requested class. So a layout change
   * that drops or retypes a view fails here at bind time.
   */
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field assignment and a click
    // listener, or a listener alone.
    View view;
    // Found as a plain View first so that the same instance can be cast into the fragment field
    // and also kept for registering and later removing the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it on the next main-thread pass. A quick second tap, on this view or any
    // other debounced one, is ignored until then, so onViewClicked is not called twice for one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes here with itself as the argument, so the fragment's handler
        // can tell the sources apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    // Display-only views: bound to fields with a class check but given no listener.
    target.txtDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'txtDownTime'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", MarqueeTextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", MarqueeTextView.class);
    target.txtStonename = Utils.findRequiredViewAsType(source, R.id.txt_stonename, "field 'txtStonename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onViewClicked'");
    // Cast to TextView yet wired as a click target like the buttons, so taps on it also reach
    // onViewClicked.
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", TextView.class);
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLoadinfo = Utils.findRequiredViewAsType(source, R.id.txt_loadinfo, "field 'txtLoadinfo'", TextView.class);
    target.xiehuoBottomTips = Utils.findRequiredViewAsType(source, R.id.xiehuoBottomTips, "field 'xiehuoBottomTips'", TextView.class);
    target.txtUnloadinfo = Utils.findRequiredViewAsType(source, R.id.txt_unloadinfo, "field 'txtUnloadinfo'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    // txtCarTypes is checked against TagFlowLayout, not TextView. The class named here, not the
    // field prefix, is what the cast enforces.
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RecyclerView.class);
    target.tvTonNum = Utils.findRequiredViewAsType(source, R.id.tv_ton_num, "field 'tvTonNum'", TextView.class);
    target.txtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalprice'", TextView.class);
    target.llUnitPrice = Utils.findRequiredViewAsType(source, R.id.ll_unit_Price, "field 'llUnitPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    target.txtBangcha = Utils.findRequiredViewAsType(source, R.id.txt_bangcha, "field 'txtBangcha'", TextView.class);
    target.layoutBangcha = Utils.findRequiredViewAsType(source, R.id.layout_bangcha, "field 'layoutBangcha'", RelativeLayout.class);
    target.textViewBangcha = Utils.findRequiredViewAsType(source, R.id.textView_bangcha, "field 'textViewBangcha'", TextView.class);
    target.textViewPriceOrder = Utils.findRequiredViewAsType(source, R.id.textView_price_order, "field 'textViewPriceOrder'", TextView.class);
    target.zhuanghuoBottomTips = Utils.findRequiredViewAsType(source, R.id.zhuanghuoBottomTips, "field 'zhuanghuoBottomTips'", TextView.class);
    target.viewCountDown = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'viewCountDown'", CountDownView.class);
    target.llPreorder = Utils.findRequiredViewAsType(source, R.id.ll_preorder, "field 'llPreorder'", LinearLayout.class);
    target.layoutLoaded = Utils.findRequiredViewAsType(source, R.id.layout_loaded, "field 'layoutLoaded'", LinearLayout.class);
    target.layoutUnloaded = Utils.findRequiredViewAsType(source, R.id.layout_unloaded, "field 'layoutUnloaded'", LinearLayout.class);
    target.layoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'layoutCountDown'", LinearLayout.class);
    target.layoutTonNum = Utils.findRequiredViewAsType(source, R.id.layout_ton_num, "field 'layoutTonNum'", LinearLayout.class);
    target.llMinename = Utils.findRequiredViewAsType(source, R.id.ll_minename, "field 'llMinename'", LinearLayout.class);
    target.layoutMineDetail = Utils.findRequiredViewAsType(source, R.id.layout_mine_detail, "field 'layoutMineDetail'", LinearLayout.class);
    target.layoutStartPoi = Utils.findRequiredViewAsType(source, R.id.layout_start_poi, "field 'layoutStartPoi'", RelativeLayout.class);
    target.textPriceName = Utils.findRequiredViewAsType(source, R.id.text_price_name, "field 'textPriceName'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtSubsidyTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_subsidy_totalprice, "field 'txtSubsidyTotalprice'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.txtTotalpriceActivity = Utils.findRequiredViewAsType(source, R.id.txt_totalprice_activity, "field 'txtTotalpriceActivity'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.llActivityTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_activity_totalprice, "field 'llActivityTotalprice'", LinearLayout.class);
    target.textActivityPriceName = Utils.findRequiredViewAsType(source, R.id.text_activity_price_name, "field 'textActivityPriceName'", TextView.class);
    // viewTrace and txtTrace are bound with findRequiredView rather than the typed lookup, so they
    // receive the view as found with no class check.
    target.viewTrace = Utils.findRequiredView(source, R.id.view_trace, "field 'viewTrace'");
    target.layoutTrace = Utils.findRequiredViewAsType(source, R.id.layout_trace, "field 'layoutTrace'", RelativeLayout.class);
    target.txtTrace = Utils.findRequiredView(source, R.id.txt_trace, "field 'txtTrace'");
    target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
    target.llBottomFleet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_fleet, "field 'llBottomFleet'", LinearLayout.class);
    // These last four views are registered for clicks only. Their description string therefore
    // mentions just the method, and no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.image_gomap_start, "method 'onViewClicked'");
    imageGomapStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_end_gomap, "method 'onViewClicked'");
    imageEndGomapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jd_driver, "method 'onViewClicked'");
    btnJdDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jd_fleet, "method 'onViewClicked'");
    btnJdFleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment stays reachable for the nulling below after the field
    // itself is cleared.
    RecommendFragment target = this.target;
    // A second unbind() on the same binding fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above trips on a later call even if a step below
    // throws.
    this.target = null;

    // Drops the fragment's references to views of the discarded layout. After this, fragment code
    // that reads these fields gets null.
    target.ivBack = null;
    target.txtDownTime = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.txtStonename = null;
    target.editPhone = null;
    target.txtLoadinfo = null;
    target.xiehuoBottomTips = null;
    target.txtUnloadinfo = null;
    target.txtDesc = null;
    target.txtRemarkMore = null;
    target.txtCarTypes = null;
    target.rlLabel = null;
    target.tvTonNum = null;
    target.txtTotalprice = null;
    target.llUnitPrice = null;
    target.btnRefuse = null;
    target.btnSubmit = null;
    target.tvCurrentPage = null;
    target.tvTotalPage = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.txtBangcha = null;
    target.layoutBangcha = null;
    target.textViewBangcha = null;
    target.textViewPriceOrder = null;
    target.zhuanghuoBottomTips = null;
    target.viewCountDown = null;
    target.llPreorder = null;
    target.layoutLoaded = null;
    target.layoutUnloaded = null;
    target.layoutCountDown = null;
    target.layoutTonNum = null;
    target.llMinename = null;
    target.layoutMineDetail = null;
    target.layoutStartPoi = null;
    target.textPriceName = null;
    target.tvActivitySubsidy = null;
    target.txtSubsidyTotalprice = null;
    target.llActivity = null;
    target.txtTotalpriceActivity = null;
    target.relativeLayout = null;
    target.llActivityTotalprice = null;
    target.textActivityPriceName = null;
    target.viewTrace = null;
    target.layoutTrace = null;
    target.txtTrace = null;
    target.switchTrace = null;
    target.llBottomFleet = null;

    // Each anonymous listener captures the fragment as target. Removing them stops the old view
    // tree from holding the fragment, and nulling the fields drops the binding's own hold on the
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imageGomapStartView.setOnClickListener(null);
    imageGomapStartView = null;
    imageEndGomapView.setOnClickListener(null);
    imageEndGomapView = null;
    btnJdDriverView.setOnClickListener(null);
    btnJdDriverView = null;
    btnJdFleetView.setOnClickListener(null);
    btnJdFleetView = null;
  }
}
