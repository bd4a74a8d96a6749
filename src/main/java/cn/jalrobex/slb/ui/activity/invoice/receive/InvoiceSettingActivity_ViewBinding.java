/*
 * Binds the settings screen's views into the activity's fields by id, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. Every lookup is
 * required, so a missing id or a wrong widget type fails when binding happens.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InvoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call is detected and throws.
   */
  private InvoiceSettingActivity target;

  public InvoiceSettingActivity_ViewBinding(InvoiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSettingActivity_ViewBinding(InvoiceSettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchCompat.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.checkboxType1 = Utils.findRequiredViewAsType(source, R.id.checkbox_type1, "field 'checkboxType1'", CheckBox.class);
    target.checkboxType2 = Utils.findRequiredViewAsType(source, R.id.checkbox_type2, "field 'checkboxType2'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InvoiceSettingActivity target = this.target;
    // Reading and nulling target before clearing the fields makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.switchBtn = null;
    target.layoutType = null;
    target.checkboxType1 = null;
    target.checkboxType2 = null;
  }
}
