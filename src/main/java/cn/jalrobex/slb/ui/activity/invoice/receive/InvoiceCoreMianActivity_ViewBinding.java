/*
 * Binds the hub's back icon and title text onto the activity's fields and nulls them in unbind. No
 * click listeners are attached in this binding.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InvoiceCoreMianActivity_ViewBinding implements Unbinder {
  private InvoiceCoreMianActivity target;

  public InvoiceCoreMianActivity_ViewBinding(InvoiceCoreMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceCoreMianActivity_ViewBinding(InvoiceCoreMianActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceCoreMianActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
  }
}
