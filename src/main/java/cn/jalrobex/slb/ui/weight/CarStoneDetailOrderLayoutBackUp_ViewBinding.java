/*
 * Looks up fifteen child views of a CarStoneDetailOrderLayoutBackUp by resource id and stores each
 * one in the matching field of that layout. Later it sets those fields back to null. The
 * constructor does every lookup at once. unbind releases the references and may run only once per
 * binding object, because a second call finds target already cleared and throws.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CarStoneDetailOrderLayoutBackUp_ViewBinding implements Unbinder {
  /**
   * Holds the layout between binding and unbind, and also acts as the flag that tells whether
   * unbind has already run.
   */
  private CarStoneDetailOrderLayoutBackUp target;

  /**
   * Binds with the layout itself as the view tree to search, so its own children must already
   * contain every id listed below.
   */
  public CarStoneDetailOrderLayoutBackUp_ViewBinding(CarStoneDetailOrderLayoutBackUp target) {
    this(target, target);
  }

  /**
   * Each lookup throws an exception naming the field if source has no view with that id or the
   * view has another type, so every listed id must exist in whatever tree source holds.
   */
  public CarStoneDetailOrderLayoutBackUp_ViewBinding(CarStoneDetailOrderLayoutBackUp target,
      View source) {
    this.target = target;

    target.txtStoneName = Utils.findRequiredViewAsType(source, R.id.txt_stonename, "field 'txtStoneName'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_cartype, "field 'txtCarType'", TextView.class);
    target.txtCarNums = Utils.findRequiredViewAsType(source, R.id.txt_carnumber, "field 'txtCarNums'", TextView.class);
    target.layoutTotalCars = Utils.findRequiredViewAsType(source, R.id.layout_totalcars, "field 'layoutTotalCars'", LinearLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtCarInfos = Utils.findRequiredViewAsType(source, R.id.txt_carinfos, "field 'txtCarInfos'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    // Field names and ids do not always match: btnSubmit reads btn_confirm, btnZHDetail reads
    // btn_zhddetial and btnCancel reads btn_delete. When renaming views in the layout, search by
    // id.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnSubmit'", Button.class);
    target.txtDriverState = Utils.findRequiredViewAsType(source, R.id.txt_driverstate, "field 'txtDriverState'", TextView.class);
    target.btnZHDetail = Utils.findRequiredViewAsType(source, R.id.btn_zhddetial, "field 'btnZHDetail'", Button.class);
    target.layoutDriver = Utils.findRequiredViewAsType(source, R.id.layout_driver, "field 'layoutDriver'", RelativeLayout.class);
    target.layoutMoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_moreinfo, "field 'layoutMoreInfo'", LinearLayout.class);
    target.txtShowCar = Utils.findRequiredViewAsType(source, R.id.txt_showcar, "field 'txtShowCar'", TextView.class);
    target.layoutCars = Utils.findRequiredViewAsType(source, R.id.layout_cars, "field 'layoutCars'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    CarStoneDetailOrderLayoutBackUp target = this.target;
    // A null target means bindings were already released, so a second unbind fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the layout's fields are then cleared through the
    // local copy.
    this.target = null;

    target.txtStoneName = null;
    target.txtCarType = null;
    target.txtCarNums = null;
    target.layoutTotalCars = null;
    target.txtPrice = null;
    target.txtCarInfos = null;
    target.txtState = null;
    target.btnSubmit = null;
    target.txtDriverState = null;
    target.btnZHDetail = null;
    target.layoutDriver = null;
    target.layoutMoreInfo = null;
    target.txtShowCar = null;
    target.layoutCars = null;
    target.btnCancel = null;
  }
}
