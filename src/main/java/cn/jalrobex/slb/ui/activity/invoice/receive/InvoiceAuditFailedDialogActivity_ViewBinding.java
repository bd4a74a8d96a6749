/*
 * Wires the reason dialog's five views onto its fields and sends taps on the next button and close
 * icon to onViewClicked. Both clickable views are kept in their own fields so that unbind can
 * detach their listeners. The listeners are DebouncingOnClickListener instances, which drop rapid
 * repeat taps.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InvoiceAuditFailedDialogActivity_ViewBinding implements Unbinder {
  private InvoiceAuditFailedDialogActivity target;

  private View view2131362055;

  private View view2131362584;

  public InvoiceAuditFailedDialogActivity_ViewBinding(InvoiceAuditFailedDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceAuditFailedDialogActivity_ViewBinding(InvoiceAuditFailedDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched once, then cast and stored. The same instance thus becomes the field,
    // the saved reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131362055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    view2131362584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only get field assignments; they have no click handling.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvReasonNum = Utils.findRequiredViewAsType(source, R.id.tv_reason_num, "field 'tvReasonNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceAuditFailedDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.imageClose = null;
    target.etReason = null;
    target.tvReasonNum = null;
    target.tvTitle = null;

    // Removing the listeners matters because each anonymous listener captures target. Leaving them
    // on the views would keep the destroyed activity reachable.
    view2131362055.setOnClickListener(null);
    view2131362055 = null;
    view2131362584.setOnClickListener(null);
    view2131362584 = null;
  }
}
