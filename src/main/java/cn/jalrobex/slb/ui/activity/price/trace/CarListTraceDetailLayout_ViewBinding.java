/*
 * Finds the six child views of the car trace row by id and stores them in the layout's fields, and
 * unbind sets them back to null.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CarListTraceDetailLayout_ViewBinding implements Unbinder {
  private CarListTraceDetailLayout target;

  public CarListTraceDetailLayout_ViewBinding(CarListTraceDetailLayout target) {
    // The layout is itself a View, so it serves as both the binding target and the lookup root.
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing from the inflated row or has a different view type.
   */
  public CarListTraceDetailLayout_ViewBinding(CarListTraceDetailLayout target, View source) {
    this.target = target;

    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.imgPosition = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'imgPosition'", ImageView.class);
    target.txtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_car_plate, "field 'txtCarPlate'", TextView.class);
    target.btnUploadbz = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUploadbz'", Button.class);
    target.btnUploadbxh = Utils.findRequiredViewAsType(source, R.id.btn_uploadbxh, "field 'btnUploadbxh'", Button.class);
  }

  @Override
  public void unbind() {
    CarListTraceDetailLayout target = this.target;
    // Calling unbind a second time throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgState = null;
    target.imageDelete = null;
    target.imgPosition = null;
    target.txtCarPlate = null;
    target.btnUploadbz = null;
    target.btnUploadbxh = null;
  }
}
