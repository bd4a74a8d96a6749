/*
 * Binds the tracking dialog's two buttons and two text fields to the activity and connects the
 * click handling. Both buttons get a DebouncingOnClickListener that forwards to onViewClicked, and
 * the activity chooses its action by the clicked view's id. The clicked views are kept in fields
 * so that unbind can remove their listeners. unbind works once and throws on a second call.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class TrackingInvoiceDialogActivity_ViewBinding implements Unbinder {
  private TrackingInvoiceDialogActivity target;

  /**
   * Kept only so that unbind can clear the next button's listener and drop the reference.
   */
  private View view7f0a0107;

  /**
   * Kept only so that unbind can clear the close button's listener and drop the reference.
   */
  private View view7f0a0318;

  public TrackingInvoiceDialogActivity_ViewBinding(TrackingInvoiceDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackingInvoiceDialogActivity_ViewBinding(final TrackingInvoiceDialogActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0a0107 = view;
    // A debouncing listener drops a tap that follows another too quickly, so a fast double tap on
    // next sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    view7f0a0318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edMailingCompany = Utils.findRequiredViewAsType(source, R.id.ed_mailing_company, "field 'edMailingCompany'", EditText.class);
    target.edTrackingNo = Utils.findRequiredViewAsType(source, R.id.ed_tracking_no, "field 'edTrackingNo'", EditText.class);
  }

  @Override
  public void unbind() {
    TrackingInvoiceDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.imageClose = null;
    target.edMailingCompany = null;
    target.edTrackingNo = null;

    // The listeners are removed as well as the fields, so the buttons no longer hold a reference
    // to the activity.
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
  }
}
