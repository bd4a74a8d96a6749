/*
 * Binds a PriceReceiveOrderActivity to the views of its layout. The constructor looks up each view
 * by id, stores it in the matching activity field, and wires three views so their clicks reach the
 * activity's onViewClicked; unbind undoes all of that. Lookups go through ButterKnife's Utils,
 * which throw an exception naming the quoted field when an id is absent or the view has another
 * type, so the layout must contain every id used here. The activity's fields are valid only
 * between construction and unbind, and unbind may run only once.
 */
package cn.jalrobex.slb.ui.activity.price;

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

import com.zhy.view.flowlayout.TagFlowLayout;

public class PriceReceiveOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; it is null once unbind has run, and that
   * is how a second unbind is detected.
   */
  private PriceReceiveOrderActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; only the map image and
   * the remark text also fill an activity field.
   */
  private View imageGomapView;

  private View txtRemarkMoreView;

  private View btnSubmitView;

  public PriceReceiveOrderActivity_ViewBinding(PriceReceiveOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole content
    // tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PriceReceiveOrderActivity_ViewBinding(final PriceReceiveOrderActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: each is fetched untyped first so the same View
    // can be cast into its field and also get a listener.
    View view;
    target.tvJiedan = Utils.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'tvJiedan'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'countDownView'", CountDownView.class);
    target.linearLayoutJd = Utils.findRequiredViewAsType(source, R.id.linear_layout_jd, "field 'linearLayoutJd'", LinearLayout.class);
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", RelativeLayout.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.txtStonename = Utils.findRequiredViewAsType(source, R.id.txt_stonename, "field 'txtStonename'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.txtUnloadinfo = Utils.findRequiredViewAsType(source, R.id.txt_unloadinfo, "field 'txtUnloadinfo'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalprice'", TextView.class);
    target.llUnitPrice = Utils.findRequiredViewAsType(source, R.id.ll_unit_Price, "field 'llUnitPrice'", LinearLayout.class);
    target.txtTotalpriceActivity = Utils.findRequiredViewAsType(source, R.id.txt_totalprice_activity, "field 'txtTotalpriceActivity'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtSubsidyTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_subsidy_totalprice, "field 'txtSubsidyTotalprice'", TextView.class);
    target.llActivityTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_activity_totalprice, "field 'llActivityTotalprice'", LinearLayout.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.btnUploadbz = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUploadbz'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    target.layoutCartype = Utils.findRequiredViewAsType(source, R.id.layout_cartype, "field 'layoutCartype'", LinearLayout.class);
    target.tvTonNum = Utils.findRequiredViewAsType(source, R.id.tv_ton_num, "field 'tvTonNum'", TextView.class);
    // The description names both the field and the method, so the error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.image_gomap, "field 'imageGomap' and method 'onViewClicked'");
    target.imageGomap = Utils.castView(view, R.id.image_gomap, "field 'imageGomap'", ImageView.class);
    imageGomapView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; all three
    // click targets share the activity's single onViewClicked, which must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMinename = Utils.findRequiredViewAsType(source, R.id.ll_minename, "field 'llMinename'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_remark_more, "field 'txtRemarkMore' and method 'onViewClicked'");
    target.txtRemarkMore = Utils.castView(view, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    txtRemarkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xiehuoBottomTips = Utils.findRequiredViewAsType(source, R.id.xiehuoBottomTips, "field 'xiehuoBottomTips'", TextView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RecyclerView.class);
    target.txtBandaninfo = Utils.findRequiredViewAsType(source, R.id.txt_bandaninfo, "field 'txtBandaninfo'", TextView.class);
    target.txtBangdanMore = Utils.findRequiredViewAsType(source, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
    // viewTrace and lineInvoice are stored as plain View, so no type check is made for them.
    target.viewTrace = Utils.findRequiredView(source, R.id.view_trace, "field 'viewTrace'");
    target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
    target.layoutTrace = Utils.findRequiredViewAsType(source, R.id.layout_trace, "field 'layoutTrace'", RelativeLayout.class);
    target.imageIsUser = Utils.findRequiredViewAsType(source, R.id.image_is_user, "field 'imageIsUser'", ImageView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    target.lineInvoice = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
    // The submit button has no field in the activity; it is looked up only to receive clicks, and
    // it is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PriceReceiveOrderActivity target = this.target;
    // A second unbind fails here instead of passing silently, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity, and so the guard above
    // catches any repeat call.
    this.target = null;

    // Setting every bound field to null lets the views be collected, and any use of these fields
    // after unbind fails with a NullPointerException.
    target.tvJiedan = null;
    target.countDownView = null;
    target.linearLayoutJd = null;
    target.linearLayoutActivity = null;
    target.txtEnd = null;
    target.layoutInfo = null;
    target.txtStonename = null;
    target.editPhone = null;
    target.txtUnloadinfo = null;
    target.txtDesc = null;
    target.txtTotalprice = null;
    target.llUnitPrice = null;
    target.txtTotalpriceActivity = null;
    target.tvActivitySubsidy = null;
    target.txtSubsidyTotalprice = null;
    target.llActivityTotalprice = null;
    target.llActivity = null;
    target.btnUploadbz = null;
    target.btnConfirm = null;
    target.txtCarTypes = null;
    target.layoutCartype = null;
    target.tvTonNum = null;
    target.imageGomap = null;
    target.llMinename = null;
    target.txtRemarkMore = null;
    target.xiehuoBottomTips = null;
    target.rlLabel = null;
    target.txtBandaninfo = null;
    target.txtBangdanMore = null;
    target.viewTrace = null;
    target.switchTrace = null;
    target.layoutTrace = null;
    target.imageIsUser = null;
    target.llInvoice = null;
    target.llInvoiceType = null;
    target.lineInvoice = null;

    // Detaching the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold.
    imageGomapView.setOnClickListener(null);
    imageGomapView = null;
    txtRemarkMoreView.setOnClickListener(null);
    txtRemarkMoreView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
