/*
 * Finds ten child views of a CarStoneDetailOrderLayout by id and stores them in its fields. On
 * unbind it sets those fields, and its own reference to the layout, back to null. The lookups
 * happen in the constructor, so the layout's fields hold views only after this object exists.
 * unbind may run only once.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CarStoneDetailOrderLayout_ViewBinding implements Unbinder {
  private CarStoneDetailOrderLayout target;

  /**
   * Searches the layout's own children, so the layout must already hold inflated views with all of
   * these ids.
   */
  public CarStoneDetailOrderLayout_ViewBinding(CarStoneDetailOrderLayout target) {
    this(target, target);
  }

  /**
   * A missing id or a view of the wrong type raises an exception naming the field, so every id
   * below must exist in source.
   */
  public CarStoneDetailOrderLayout_ViewBinding(CarStoneDetailOrderLayout target, View source) {
    this.target = target;

    target.txtStoneName = Utils.findRequiredViewAsType(source, R.id.txt_stonename, "field 'txtStoneName'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_cartype, "field 'txtCarType'", TextView.class);
    target.txtCarNums = Utils.findRequiredViewAsType(source, R.id.txt_carnumber, "field 'txtCarNums'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtShowCar = Utils.findRequiredViewAsType(source, R.id.txt_showcar, "field 'txtShowCar'", TextView.class);
    target.layoutCars = Utils.findRequiredViewAsType(source, R.id.layout_cars, "field 'layoutCars'", LinearLayout.class);
    target.layoutDriver = Utils.findRequiredViewAsType(source, R.id.layout_driver, "field 'layoutDriver'", RelativeLayout.class);
    target.txtCarInfos = Utils.findRequiredViewAsType(source, R.id.txt_carinfos, "field 'txtCarInfos'", TextView.class);
    target.txtDriverInfo = Utils.findRequiredViewAsType(source, R.id.txt_driverinfo, "field 'txtDriverInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CarStoneDetailOrderLayout target = this.target;
    // A null target marks bindings as already released; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStoneName = null;
    target.txtCarType = null;
    target.txtCarNums = null;
    target.txtPrice = null;
    target.txtState = null;
    target.txtShowCar = null;
    target.layoutCars = null;
    target.layoutDriver = null;
    target.txtCarInfos = null;
    target.txtDriverInfo = null;
  }
}
