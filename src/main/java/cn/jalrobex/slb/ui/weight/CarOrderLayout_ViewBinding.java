/*
 * Copies view references from an inflated hierarchy into a CarOrderLayout's fields and later
 * clears them. The two-argument constructor looks up each ID under source and writes the result
 * straight into the target's package-visible fields, so it has to run after the layout holding
 * those IDs is inflated. unbind nulls the same twelve fields and works only once per binding
 * instance.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class CarOrderLayout_ViewBinding implements Unbinder {
    private CarOrderLayout target;

    /**
     * Uses the target itself as the search root, which fits when the target has already inflated
     * its layout into itself.
     */
    public CarOrderLayout_ViewBinding(CarOrderLayout target) {
        this(target, target);
    }

    /**
     * Each lookup is required: a missing ID or a view of another type makes ButterKnife throw
     * IllegalStateException, with the quoted field description in its message.
     */
    public CarOrderLayout_ViewBinding(CarOrderLayout target, View source) {
        this.target = target;
        target.mSpinnerStone = Utils.findRequiredViewAsType(source, R.id.spinner_stone, "field 'mSpinnerStone'", MaterialSpinner.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
        // btnDelete is read from the btn_submit ID, so a layout change has to keep that ID for
        // this field to bind.
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnDelete'", Button.class);
        target.editTonnage = Utils.findRequiredViewAsType(source, R.id.edit_tonnage, "field 'editTonnage'", EditText.class);
        target.mSpinnerCar = Utils.findRequiredViewAsType(source, R.id.spinner_car, "field 'mSpinnerCar'", MaterialSpinner.class);
        target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtCarSelect = Utils.findRequiredViewAsType(source, R.id.txt_name_lc, "field 'txtCarSelect'", TextView.class);
        target.txtAddCar = Utils.findRequiredViewAsType(source, R.id.txt_add_car, "field 'txtAddCar'", TextView.class);
        target.historyView = Utils.findRequiredViewAsType(source, R.id.historyView, "field 'historyView'", TextView.class);
        target.layoutCars = Utils.findRequiredViewAsType(source, R.id.layout_cars, "field 'layoutCars'", LinearLayout.class);
        // tip is found as a plain View, with no type check.
        target.tip = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
    }

    @Override
    public void unbind() {
        CarOrderLayout target = this.target;
        // target is cleared before the fields are nulled, so a second unbind reaches this check
        // and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSpinnerStone = null;
        target.txtTotalPrice = null;
        target.btnDelete = null;
        target.editTonnage = null;
        target.mSpinnerCar = null;
        target.txtIndex = null;
        target.txtPrice = null;
        target.txtCarSelect = null;
        target.txtAddCar = null;
        target.historyView = null;
        target.layoutCars = null;
        target.tip = null;
    }
}
