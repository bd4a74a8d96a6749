/*
 * Binds the six annotated views of DriverAuthActivity by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and each lookup fails if its view
 * is missing or of another type. unbind may run once: it clears target first, so a second call
 * throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class DriverAuthActivity_ViewBinding implements Unbinder {
  private DriverAuthActivity target;

  public DriverAuthActivity_ViewBinding(DriverAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverAuthActivity_ViewBinding(DriverAuthActivity target, View source) {
    this.target = target;

    // The description string only labels the field in the error raised when that lookup fails.
    target.imageTravellicense = Utils.findRequiredViewAsType(source, R.id.image_travellicense, "field 'imageTravellicense'", ImageView.class);
    target.txtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_carplate, "field 'txtCarPlate'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_cartype, "field 'txtCarType'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.txtServices = Utils.findRequiredViewAsType(source, R.id.txt_services, "field 'txtServices'", TextView.class);
    target.txtTermValidity = Utils.findRequiredViewAsType(source, R.id.txt_term_validity, "field 'txtTermValidity'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTravellicense = null;
    target.txtCarPlate = null;
    target.txtCarType = null;
    target.checkBox = null;
    target.txtServices = null;
    target.txtTermValidity = null;
  }
}
