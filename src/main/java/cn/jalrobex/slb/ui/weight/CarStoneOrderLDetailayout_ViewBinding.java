/*
 * Connects a CarStoneOrderLDetailayout to its eight child views by id and releases them on unbind.
 * The layout reaches this class through ButterKnife.bind on itself after inflating its row, so
 * these fields stay null until initView has run.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class CarStoneOrderLDetailayout_ViewBinding implements Unbinder {
  private CarStoneOrderLDetailayout target;

  public CarStoneOrderLDetailayout_ViewBinding(CarStoneOrderLDetailayout target) {
    this(target, target);
  }

  /**
   * Each lookup throws an exception naming the field if source lacks the id or holds a view of
   * another type.
   */
  public CarStoneOrderLDetailayout_ViewBinding(CarStoneOrderLDetailayout target, View source) {
    this.target = target;

    target.mEditCarnum = Utils.findRequiredViewAsType(source, R.id.edit_carnum, "field 'mEditCarnum'", EditText.class);
    target.mSpinnerStone = Utils.findRequiredViewAsType(source, R.id.spinner_stone, "field 'mSpinnerStone'", MaterialSpinner.class);
    target.mSpinnerCar = Utils.findRequiredViewAsType(source, R.id.spinner_car, "field 'mSpinnerCar'", MaterialSpinner.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);
    // btnDelete is the view with id btn_submit; in the layout, clicking it reports a delete.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnDelete'", Button.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CarStoneOrderLDetailayout target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCarnum = null;
    target.mSpinnerStone = null;
    target.mSpinnerCar = null;
    target.mEditPrice = null;
    target.btnDelete = null;
    target.txtTotalPrice = null;
    target.txtIndex = null;
    target.txtPrice = null;
  }
}
