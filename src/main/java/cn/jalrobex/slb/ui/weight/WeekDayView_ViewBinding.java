/*
 * Assigns the four view fields of WeekDayView from its inflated children by id, and sets them back
 * to null on unbind.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class WeekDayView_ViewBinding implements Unbinder {
  private WeekDayView target;

  @UiThread
  public WeekDayView_ViewBinding(WeekDayView target) {
    // WeekDayView inflates its content into itself, so it is both the target and the search root.
    this(target, target);
  }

  @UiThread
  public WeekDayView_ViewBinding(WeekDayView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different class than the field
    // expects.
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.imageCook = Utils.findRequiredViewAsType(source, R.id.image_cook, "field 'imageCook'", ImageView.class);
    target.txtImagecount = Utils.findRequiredViewAsType(source, R.id.txt_imagecount, "field 'txtImagecount'", TextView.class);
    target.txtCook = Utils.findRequiredViewAsType(source, R.id.txt_cook, "field 'txtCook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be nulled after this.target is set to null. That
    // cleared reference is what makes a second unbind throw.
    WeekDayView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtDay = null;
    target.imageCook = null;
    target.txtImagecount = null;
    target.txtCook = null;
  }
}
