/*
 * Fills twenty-six fields of the invoice apply activity from one root view and attaches debounced
 * click listeners that all forward to the same onViewClicked. The clickable views are also held
 * here privately, because unbind has to remove their listeners; one of them, the address selector,
 * has no field on the activity. unbind first clears the fields, then detaches the listeners, and
 * throws if it is called a second time.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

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

import com.aspsine.irecyclerview.IRecyclerView;

/**
 * Binds the invoice apply screen's views into the activity's fields and routes its five
 * clickable views to onViewClicked. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class InvoiceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value afterwards marks the
   * bindings as cleared.
   */
  private InvoiceApplyActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the four View fields below serve
   * the same purpose.
   */
  private View btnGetTaxIdView;

  private View btnSubmitView;

  private View ivBackView;

  private View llIsopenView;

  private View layoutAddressSelView;

  public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped, cast into the activity's field,
    // remembered here, and given a listener.
    View view;
    // The description string is used only in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_get_tax_id, "field 'btnGetTaxId' and method 'onViewClicked'");
    target.btnGetTaxId = Utils.castView(view, R.id.btn_get_tax_id, "field 'btnGetTaxId'", TextView.class);
    btnGetTaxIdView = view;
    // Clicks go through DebouncingOnClickListener, which ignores a click that comes while an
    // earlier click on a debounced view is still being handled, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged so onViewClicked can tell the five sources
        // apart.
        target.onViewClicked(p0);
      }
    });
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPersonalName = Utils.findRequiredViewAsType(source, R.id.edt_personal_name, "field 'edtPersonalName'", EditText.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
    target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etReceiverPhone'", EditText.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.etReceiverAddress = Utils.findRequiredViewAsType(source, R.id.et_receiver_address, "field 'etReceiverAddress'", EditText.class);
    target.etMarks = Utils.findRequiredViewAsType(source, R.id.et_marks, "field 'etMarks'", EditText.class);
    // The back arrow goes through the same onViewClicked as submit and the tax-id lookup, not
    // through a separate handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.radioRise1 = Utils.findRequiredViewAsType(source, R.id.radio_rise1, "field 'radioRise1'", RadioButton.class);
    target.radioRise2 = Utils.findRequiredViewAsType(source, R.id.radio_rise2, "field 'radioRise2'", RadioButton.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    // The whole llIsopen row is clickable; tvIsopen and imgArrowIsopen below are only bound and
    // get no listeners.
    view = Utils.findRequiredView(source, R.id.ll_isopen, "field 'llIsopen' and method 'onViewClicked'");
    target.llIsopen = Utils.castView(view, R.id.ll_isopen, "field 'llIsopen'", LinearLayout.class);
    llIsopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsopen = Utils.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tvIsopen'", TextView.class);
    target.imgArrowIsopen = Utils.findRequiredViewAsType(source, R.id.img_arrow_isopen, "field 'imgArrowIsopen'", ImageView.class);
    target.llUnitOpen = Utils.findRequiredViewAsType(source, R.id.ll_unit_open, "field 'llUnitOpen'", LinearLayout.class);
    // Only a listener is wanted here, so the view is neither cast nor stored on the activity, and
    // the message names the method alone.
    view = Utils.findRequiredView(source, R.id.layout_address_sel, "method 'onViewClicked'");
    layoutAddressSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound.
    target.btnGetTaxId = null;
    target.edtUnitName = null;
    target.edtTaxId = null;
    target.edtAddress = null;
    target.edtPhone = null;
    target.edtBank = null;
    target.edtAccountNum = null;
    target.btnSubmit = null;
    target.edtPersonalName = null;
    target.etReceiverName = null;
    target.etReceiverPhone = null;
    target.tvAddressInfo = null;
    target.etReceiverAddress = null;
    target.etMarks = null;
    target.ivBack = null;
    target.txtTitle = null;
    target.recyclerView = null;
    target.layoutReceiverInfo = null;
    target.radioRise1 = null;
    target.radioRise2 = null;
    target.llUnit = null;
    target.llPersonal = null;
    target.llIsopen = null;
    target.tvIsopen = null;
    target.imgArrowIsopen = null;
    target.llUnitOpen = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity; clearing the fields alone would leave the activity reachable through these views.
    btnGetTaxIdView.setOnClickListener(null);
    btnGetTaxIdView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llIsopenView.setOnClickListener(null);
    llIsopenView = null;
    layoutAddressSelView.setOnClickListener(null);
    layoutAddressSelView = null;
  }
}
