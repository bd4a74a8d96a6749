/*
 * Looks up the five views of AddCarPlateActivity by id under a root view and stores them in its
 * fields, then nulls them when unbind is called. The one-argument constructor uses the window's
 * decor view as the root, so the layout must already be set. After unbind clears the target, a
 * second call throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class AddCarPlateActivity_ViewBinding implements Unbinder {
    private AddCarPlateActivity target;

    public AddCarPlateActivity_ViewBinding(AddCarPlateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has a different class, naming the field
     * in the message.
     */
    public AddCarPlateActivity_ViewBinding(AddCarPlateActivity target, View source) {
        this.target = target;

        target.txtAddCar = Utils.findRequiredViewAsType(source, R.id.txt_add_car, "field 'txtAddCar'", TextView.class);
        target.txtSelectCar = Utils.findRequiredViewAsType(source, R.id.txt_select_car, "field 'txtSelectCar'", TextView.class);
        target.layoutCars = Utils.findRequiredViewAsType(source, R.id.layout_cars, "field 'layoutCars'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // The view under id recyclerView is bound as a RelativeLayout, so the layout must use that
        // class for it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddCarPlateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAddCar = null;
        target.txtSelectCar = null;
        target.layoutCars = null;
        target.btnSubmit = null;
        target.recyclerView = null;
    }
}
