/*
 * Binds each view field of CarListOrderDetailLayout to its child view by id and clears the fields
 * on unbind. The one-argument constructor searches the target view's own children. Each lookup
 * needs a view with that id and of the expected class, and the quoted field name appears in the
 * error when one is missing. unbind works once; a second call throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CarListOrderDetailLayout_ViewBinding implements Unbinder {
  private CarListOrderDetailLayout target;

  public CarListOrderDetailLayout_ViewBinding(CarListOrderDetailLayout target) {
    // The target is also the source, so ids are looked up among the layout's own descendants.
    this(target, target);
  }

  public CarListOrderDetailLayout_ViewBinding(CarListOrderDetailLayout target, View source) {
    this.target = target;

    // The order of the lookups does not matter; each one is independent and writes a single field.
    target.tvDrivingOrderId = Utils.findRequiredViewAsType(source, R.id.tv_drivingOrderId, "field 'tvDrivingOrderId'", TextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.imgPosition = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'imgPosition'", ImageView.class);
    target.txtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_car_plate, "field 'txtCarPlate'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.btnUploadbz = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUploadbz'", Button.class);
    target.btnUploadbxh = Utils.findRequiredViewAsType(source, R.id.btn_uploadbxh, "field 'btnUploadbxh'", Button.class);
    target.layoutZhCode = Utils.findRequiredViewAsType(source, R.id.layout_zh_code, "field 'layoutZhCode'", RelativeLayout.class);
    // The field is typed as plain View, so no cast is requested.
    target.viewTonZhCode = Utils.findRequiredView(source, R.id.view_ton_zh_code, "field 'viewTonZhCode'");
    target.layoutPayCarStatus = Utils.findRequiredViewAsType(source, R.id.layout_pay_car_status, "field 'layoutPayCarStatus'", LinearLayout.class);
    target.tvPayCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_car_status, "field 'tvPayCarStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CarListOrderDetailLayout target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding keeps no reference to the view after unbinding.
    this.target = null;

    target.tvDrivingOrderId = null;
    target.imgState = null;
    target.imageDelete = null;
    target.imgPosition = null;
    target.txtCarPlate = null;
    target.txtPhone = null;
    target.btnUploadbz = null;
    target.btnUploadbxh = null;
    target.layoutZhCode = null;
    target.viewTonZhCode = null;
    target.layoutPayCarStatus = null;
    target.tvPayCarStatus = null;
  }
}
