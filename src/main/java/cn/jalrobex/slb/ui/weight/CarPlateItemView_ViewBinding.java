/*
 * Fills and clears the four view fields of a CarPlateItemView. The one-argument constructor
 * searches under the item itself, which matches CarPlateItemView binding right after inflating its
 * layout into itself. Each lookup throws IllegalStateException if its ID is missing or holds a
 * view of the wrong type.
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

public class CarPlateItemView_ViewBinding implements Unbinder {

    private CarPlateItemView target;

    public CarPlateItemView_ViewBinding(CarPlateItemView target) {
        this(target, target);
    }

    public CarPlateItemView_ViewBinding(CarPlateItemView target, View source) {
        this.target = target;
        target.lockTypeButton = Utils.findRequiredViewAsType(source, R.id.lock_type_button, "field 'lockTypeButton'", Button.class);
        target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", InputView.class);
        target.txtSelectCar = Utils.findRequiredViewAsType(source, R.id.txt_select_car, "field 'txtSelectCar'", TextView.class);
    }

    @Override
    public void unbind() {
        CarPlateItemView target = this.target;
        // Clearing target first makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lockTypeButton = null;
        target.imageDelete = null;
        target.inputView = null;
        target.txtSelectCar=null;
    }
}
