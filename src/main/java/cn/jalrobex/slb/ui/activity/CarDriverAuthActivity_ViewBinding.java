/*
 * Binds the driver and vehicle authentication screen's views to CarDriverAuthActivity's fields,
 * and later clears them. The fields include spinners, text inputs, license images,
 * term-of-validity rows and the related-account views. The constructor resolves every id under one
 * root view, casting each to the field's declared type, including the library MaterialSpinner.
 * unbind() nulls the same fields in the same order and drops the activity reference, so each
 * binding can be cleared once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class CarDriverAuthActivity_ViewBinding implements Unbinder {
  private CarDriverAuthActivity target;

  /**
   * Convenience constructor that searches the activity's whole window, through its decor view, for
   * the ids. It is valid only after the content view has been set.
   */
  public CarDriverAuthActivity_ViewBinding(CarDriverAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarDriverAuthActivity_ViewBinding(CarDriverAuthActivity target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field if the layout lacks the id
    // or holds a view of another class. A layout edit that renames or retypes one of these views
    // therefore breaks binding at screen start rather than later.
    target.spinnerCartype = Utils.findRequiredViewAsType(source, R.id.spinner_cartype, "field 'spinnerCartype'", MaterialSpinner.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.imageDrivinglicense = Utils.findRequiredViewAsType(source, R.id.image_drivinglicense, "field 'imageDrivinglicense'", ImageView.class);
    target.imageTravellicense = Utils.findRequiredViewAsType(source, R.id.image_travellicense, "field 'imageTravellicense'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.layoutDrivinglicense = Utils.findRequiredViewAsType(source, R.id.layout_drivinglicense, "field 'layoutDrivinglicense'", LinearLayout.class);
    target.layoutTravellicense = Utils.findRequiredViewAsType(source, R.id.layout_travellicense, "field 'layoutTravellicense'", LinearLayout.class);
    target.txtTermValidityDriver = Utils.findRequiredViewAsType(source, R.id.txt_term_validity_driver, "field 'txtTermValidityDriver'", TextView.class);
    target.linearTermValidityDriver = Utils.findRequiredViewAsType(source, R.id.linear_term_validity_driver, "field 'linearTermValidityDriver'", LinearLayout.class);
    target.txtTermValidityCar = Utils.findRequiredViewAsType(source, R.id.txt_term_validity_car, "field 'txtTermValidityCar'", TextView.class);
    target.linearTermValidityCar = Utils.findRequiredViewAsType(source, R.id.linear_term_validity_car, "field 'linearTermValidityCar'", LinearLayout.class);
    target.etRelationAccount = Utils.findRequiredViewAsType(source, R.id.et_relation_account, "field 'etRelationAccount'", EditText.class);
    target.spinnerRelationOwner = Utils.findRequiredViewAsType(source, R.id.spinner_relation_owner, "field 'spinnerRelationOwner'", MaterialSpinner.class);
    // This is the only field bound as a RelativeLayout, so the view under rl_relation_account must
    // be a RelativeLayout or one of its subclasses.
    target.rlRelationAccount = Utils.findRequiredViewAsType(source, R.id.rl_relation_account, "field 'rlRelationAccount'", RelativeLayout.class);
    target.tvRelationAccount = Utils.findRequiredViewAsType(source, R.id.tv_relation_account, "field 'tvRelationAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a repeated unbind() throw "Bindings already cleared." Every
    // field added to the constructor must also be nulled here, or the activity keeps holding that
    // view.
    CarDriverAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCartype = null;
    target.linearPhone = null;
    target.etMobile = null;
    target.imageDrivinglicense = null;
    target.imageTravellicense = null;
    target.checkbox = null;
    target.layoutDrivinglicense = null;
    target.layoutTravellicense = null;
    target.txtTermValidityDriver = null;
    target.linearTermValidityDriver = null;
    target.txtTermValidityCar = null;
    target.linearTermValidityCar = null;
    target.etRelationAccount = null;
    target.spinnerRelationOwner = null;
    target.rlRelationAccount = null;
    target.tvRelationAccount = null;
  }
}
