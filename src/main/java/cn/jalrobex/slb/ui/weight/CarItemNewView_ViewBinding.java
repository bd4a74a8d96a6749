/*
 * Finds the four child views of a CarItemNewView by id, stores them in its package-visible fields,
 * and clears them on unbind. The single-argument constructor searches from the row itself, which
 * is the path used when the row binds itself after inflating its layout. Every lookup is required,
 * so a missing id or a wrong view type fails at bind time.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.parkingwang.keyboard.view.InputView;

public class CarItemNewView_ViewBinding implements Unbinder {
  private CarItemNewView target;

  public CarItemNewView_ViewBinding(CarItemNewView target) {
    this(target, target);
  }

  public CarItemNewView_ViewBinding(CarItemNewView target, View source) {
    this.target = target;

    target.lockTypeButton = Utils.findRequiredViewAsType(source, R.id.lock_type_button, "field 'lockTypeButton'", Button.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", InputView.class);
    target.txtSelectCar = Utils.findRequiredViewAsType(source, R.id.txt_select_car, "field 'txtSelectCar'", TextView.class);
  }

  @Override
  public void unbind() {
    CarItemNewView target = this.target;
    // unbind may run only once; a second call throws because the target reference has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockTypeButton = null;
    target.imageDelete = null;
    target.inputView = null;
    target.txtSelectCar = null;
  }
}
