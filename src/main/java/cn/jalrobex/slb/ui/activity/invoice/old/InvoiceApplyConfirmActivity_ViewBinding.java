/*
 * Binds the views of an InvoiceApplyConfirmActivity to that activity's fields and routes clicks on
 * four of them to its onViewClicked method, then undoes both in unbind. The one-argument
 * constructor searches the window's decor view; the two-argument one looks up each view by id
 * through ButterKnife's Utils, which throws if a required view is missing or has the wrong type.
 * unbind may run only once: it clears the target reference before anything else, so a second call
 * throws, and then nulls each field and detaches each listener.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InvoiceApplyConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private InvoiceApplyConfirmActivity target;

  /**
   * These four hold the views that got a click listener, kept only so unbind can remove those
   * listeners again.
   */
  private View ivBackView;
  private View textViewInvoiceAmountView;
  private View btnBackView;
  private View btnSubmitView;

  public InvoiceApplyConfirmActivity_ViewBinding(InvoiceApplyConfirmActivity target) {
    // Uses the whole window's decor view as the lookup root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceApplyConfirmActivity_ViewBinding(final InvoiceApplyConfirmActivity target,
      View source) {
    this.target = target;

    // Reused in turn for each of the four click targets below.
    View view;
    // The quoted text only describes the binding in the exception thrown when the id is missing or
    // the view is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.llInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.ll_invoice_amount, "field 'llInvoiceAmount'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTaxId = Utils.findRequiredViewAsType(source, R.id.tv_tax_id, "field 'tvTaxId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    // The description names a method rather than a field because this view is only wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, so the activity must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_invoice_amount, "method 'onViewClicked'");
    textViewInvoiceAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceApplyConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a second unbind hits the guard above.
    this.target = null;

    target.txtTitle = null;
    target.llInvoiceAmount = null;
    target.tvCategory = null;
    target.tvInvoiceType = null;
    target.tvType = null;
    target.tvName = null;
    target.tvTaxId = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvBank = null;
    target.tvAccountNum = null;
    target.tvMarks = null;
    target.tvAmount = null;
    target.llUnit = null;
    target.layoutReceiverInfo = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textViewInvoiceAmountView.setOnClickListener(null);
    textViewInvoiceAmountView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
