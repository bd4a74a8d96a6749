/*
 * Binds the invoice-title edit screen's views onto the activity's fields and routes clicks to it.
 * Each view is looked up by id under a root view, and a missing view or one of the wrong class
 * stops construction. Six clickable views (the open-state row, submit, back, get-tax-id, delete
 * and save) all get debounced listeners that call the same target.onViewClicked, which must tell
 * them apart by the clicked view's id. unbind reverses this by clearing the fields and detaching
 * those listeners, and it may run only once per binding.
 */
package cn.jalrobex.slb.ui.activity.invoice.title;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InvoiceEditTitleActivity_ViewBinding implements Unbinder {
  private InvoiceEditTitleActivity target;

  /**
   * The six clickable views are kept here, apart from the target's fields, so unbind can remove
   * their listeners even when the target has no field for the view.
   */
  private View llIsopenView;

  private View btnSubmitView;

  private View ivBackView;

  private View btnGetTaxIdView;

  private View btnDeleteView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the root, so every id must be reachable from the activity's
   * whole window.
   */
  public InvoiceEditTitleActivity_ViewBinding(InvoiceEditTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. This constructor both fills
   * the fields and attaches the listeners in one pass.
   */
  public InvoiceEditTitleActivity_ViewBinding(final InvoiceEditTitleActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.radioInvoiceType1 = Utils.findRequiredViewAsType(source, R.id.radio_invoice_type1, "field 'radioInvoiceType1'", RadioButton.class);
    target.radioInvoiceType2 = Utils.findRequiredViewAsType(source, R.id.radio_invoice_type2, "field 'radioInvoiceType2'", RadioButton.class);
    target.radioRise1 = Utils.findRequiredViewAsType(source, R.id.radio_rise1, "field 'radioRise1'", RadioButton.class);
    target.radioRise2 = Utils.findRequiredViewAsType(source, R.id.radio_rise2, "field 'radioRise2'", RadioButton.class);
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    // This view is needed both as a field and as a click source, so it is found once as a plain
    // View and then cast. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_isopen, "field 'llIsopen' and method 'onViewClicked'");
    target.llIsopen = Utils.castView(view, R.id.ll_isopen, "field 'llIsopen'", LinearLayout.class);
    llIsopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIsopen = Utils.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tvIsopen'", TextView.class);
    target.imgArrowIsopen = Utils.findRequiredViewAsType(source, R.id.img_arrow_isopen, "field 'imgArrowIsopen'", ImageView.class);
    target.llUnitOpen = Utils.findRequiredViewAsType(source, R.id.ll_unit_open, "field 'llUnitOpen'", LinearLayout.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.edtPersonalName = Utils.findRequiredViewAsType(source, R.id.edt_personal_name, "field 'edtPersonalName'", EditText.class);
    target.edtUnitName = Utils.findRequiredViewAsType(source, R.id.edt_unit_name, "field 'edtUnitName'", EditText.class);
    target.edtTaxId = Utils.findRequiredViewAsType(source, R.id.edt_tax_id, "field 'edtTaxId'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edtBank'", EditText.class);
    target.edtAccountNum = Utils.findRequiredViewAsType(source, R.id.edt_account_num, "field 'edtAccountNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutButtonEdit = Utils.findRequiredViewAsType(source, R.id.layout_button_edit, "field 'layoutButtonEdit'", LinearLayout.class);
    // Back, get-tax-id, delete and save have no field on the target; they are found only to attach
    // a listener and are kept in this binding's own fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_tax_id, "method 'onViewClicked'");
    btnGetTaxIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Drops the reference to the target first, so a second call fails fast instead of clearing an
   * activity that is already unbound.
   */
  @Override
  public void unbind() {
    InvoiceEditTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.radioInvoiceType1 = null;
    target.radioInvoiceType2 = null;
    target.radioRise1 = null;
    target.radioRise2 = null;
    target.llPersonal = null;
    target.llIsopen = null;
    target.tvIsopen = null;
    target.imgArrowIsopen = null;
    target.llUnitOpen = null;
    target.llUnit = null;
    target.edtPersonalName = null;
    target.edtUnitName = null;
    target.edtTaxId = null;
    target.edtAddress = null;
    target.edtPhone = null;
    target.edtBank = null;
    target.edtAccountNum = null;
    target.btnSubmit = null;
    target.layoutButtonEdit = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // target and would otherwise keep the activity reachable through its views.
    llIsopenView.setOnClickListener(null);
    llIsopenView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGetTaxIdView.setOnClickListener(null);
    btnGetTaxIdView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
