/*
 * Connects BillDetailActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field with the expected widget type. It also attaches debounced
 * click listeners to four views, and all four forward to the activity's single onViewClicked
 * handler. The click views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind must be called at most once: it nulls every activity field and
 * listener, and a second call throws.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  /**
   * Held only so unbind can remove this view's listener; the activity's matching field is cleared
   * separately.
   */
  private View llRecordClickView;

  private View relayDetailClickView;

  private View relayPaDownloadClickView;

  /**
   * The detail-list view has no activity field, so this reference is the only handle unbind has on
   * its listener.
   */
  private View detailListClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public BillDetailActivity_ViewBinding(BillDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view is not of
    // the given type. A layout edit that drops or retypes a view therefore fails at bind time
    // rather than later as a null field.
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRefundMark = Utils.findRequiredViewAsType(source, R.id.tv_refund_mark, "field 'tvRefundMark'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    // For clickable views the view is found once, cast for the field, and reused as the listener
    // target, so the field and the listener always refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordClickView = view;
    // Debouncing drops a second click that arrives before the first has been handled. All four
    // listeners call the same handler, which tells the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvTitleRelated = Utils.findRequiredViewAsType(source, R.id.tv_title_related, "field 'tvTitleRelated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relay_detail, "field 'relayDetail' and method 'onViewClicked'");
    target.relayDetail = Utils.castView(view, R.id.relay_detail, "field 'relayDetail'", RelativeLayout.class);
    relayDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View, so no type check is made for this id.
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvTitleState = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'tvTitleState'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.tvTitlePayMethod = Utils.findRequiredViewAsType(source, R.id.tv_title_pay_method, "field 'tvTitlePayMethod'", TextView.class);
    target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'llRelated'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relay_pa_download, "field 'relayPaDownload' and method 'onViewClicked'");
    target.relayPaDownload = Utils.castView(view, R.id.relay_pa_download, "field 'relayPaDownload'", RelativeLayout.class);
    relayPaDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutInstType = Utils.findRequiredViewAsType(source, R.id.ll_inst_type, "field 'layoutInstType'", LinearLayout.class);
    target.txtInstType = Utils.findRequiredViewAsType(source, R.id.tv_inst_type, "field 'txtInstType'", TextView.class);
    target.layoutRelatedOrders = Utils.findRequiredViewAsType(source, R.id.layout_related_orders, "field 'layoutRelatedOrders'", LinearLayout.class);
    // Bound for its click only; the activity has no matching field.
    view = Utils.findRequiredView(source, R.id.tv_detail_list, "method 'onViewClicked'");
    detailListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying this.target and then nulling it means a repeated unbind fails fast instead of
    // clearing the fields twice.
    BillDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMark = null;
    target.tvAmount = null;
    target.tvRefundMark = null;
    target.tvRefundTime = null;
    target.llRecord = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvPayMethod = null;
    target.tvTitleRelated = null;
    target.relayDetail = null;
    target.viewRecord = null;
    target.tvTitleType = null;
    target.tvTitleState = null;
    target.tvTitleTime = null;
    target.tvTitlePayMethod = null;
    target.tvRelated = null;
    target.llRelated = null;
    target.relayPaDownload = null;
    target.layoutInstType = null;
    target.txtInstType = null;
    target.layoutRelatedOrders = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable once unbound.
    llRecordClickView.setOnClickListener(null);
    llRecordClickView = null;
    relayDetailClickView.setOnClickListener(null);
    relayDetailClickView = null;
    relayPaDownloadClickView.setOnClickListener(null);
    relayPaDownloadClickView = null;
    detailListClickView.setOnClickListener(null);
    detailListClickView = null;
  }
}
