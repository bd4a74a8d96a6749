/*
 * Binds the five child views of a ReceiverCarListDetailLayout into its fields, and clears those
 * fields in unbind.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ReceiverCarListDetailLayout_ViewBinding implements Unbinder {
  private ReceiverCarListDetailLayout target;

  public ReceiverCarListDetailLayout_ViewBinding(ReceiverCarListDetailLayout target) {
    // The layout is its own search root, so the ids are looked up among its inflated children.
    this(target, target);
  }

  public ReceiverCarListDetailLayout_ViewBinding(ReceiverCarListDetailLayout target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given type.
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.txtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_car_plate, "field 'txtCarPlate'", TextView.class);
    target.txt_title_car_plate = Utils.findRequiredViewAsType(source, R.id.txt_title_car_plate, "field 'txt_title_car_plate'", TextView.class);
    target.btnUploadbxh = Utils.findRequiredViewAsType(source, R.id.btn_uploadbxh, "field 'btnUploadbxh'", Button.class);
  }

  @Override
  public void unbind() {
    ReceiverCarListDetailLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind hit the exception above.
    this.target = null;

    target.imgState = null;
    target.imageDelete = null;
    target.txtCarPlate = null;
    target.txt_title_car_plate = null;
    target.btnUploadbxh = null;
  }
}
