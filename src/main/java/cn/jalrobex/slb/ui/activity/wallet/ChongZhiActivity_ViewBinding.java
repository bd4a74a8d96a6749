/*
 * Binds and releases the three views a ChongZhiActivity reads: the constructor finds the spinner,
 * the amount field and the message label in a source view and stores them on the activity, and
 * unbind sets them back to null. The one-argument constructor searches the window's decor view, so
 * the activity's content must already be set.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class ChongZhiActivity_ViewBinding implements Unbinder {
  private ChongZhiActivity target;

  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChongZhiActivity_ViewBinding(ChongZhiActivity target, View source) {
    this.target = target;

    target.materialSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_subject, "field 'materialSpinner'", MaterialSpinner.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'editText'", EditText.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ChongZhiActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialSpinner = null;
    target.editText = null;
    target.tvMessage = null;
  }
}
