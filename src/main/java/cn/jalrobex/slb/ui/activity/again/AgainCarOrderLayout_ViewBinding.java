/*
 * Wires the child views of an AgainCarOrderLayout into its fields and releases them again. The
 * constructor looks up each id inside a root view and stores the cast result straight into the
 * layout's fields. unbind later sets those same fields back to null, and it may run only once per
 * binding object.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class AgainCarOrderLayout_ViewBinding implements Unbinder {
    /**
     * Holds the layout while bindings are live; null marks that unbind has already run.
     */
    private AgainCarOrderLayout target;

    public AgainCarOrderLayout_ViewBinding(AgainCarOrderLayout againCarOrderLayout) {
        // Passes the layout as its own search root, so the layout must itself be a View and every
        // id below has to sit inside its own subtree.
        this(againCarOrderLayout, againCarOrderLayout);
    }

    public AgainCarOrderLayout_ViewBinding(AgainCarOrderLayout againCarOrderLayout, View view) {
        this.target = againCarOrderLayout;
        // Each lookup fails with an exception naming the quoted field if the id is absent or the
        // view has another type. A failure part-way leaves earlier fields set and later ones
        // untouched.
        againCarOrderLayout.mSpinnerStone = Utils.findRequiredViewAsType(view, R.id.spinner_stone, "field 'mSpinnerStone'", MaterialSpinner.class);
        againCarOrderLayout.txtTotalPrice = Utils.findRequiredViewAsType(view, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
        againCarOrderLayout.btnDelete = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btnDelete'", Button.class);
        againCarOrderLayout.editTonnage = Utils.findRequiredViewAsType(view, R.id.edit_tonnage, "field 'editTonnage'", EditText.class);
        // The tip field is looked up without a type, so it receives a plain View.
        againCarOrderLayout.tip = Utils.findRequiredView(view, R.id.tip, "field 'tip'");
        againCarOrderLayout.mSpinnerCar = Utils.findRequiredViewAsType(view, R.id.spinner_car, "field 'mSpinnerCar'", MaterialSpinner.class);
        againCarOrderLayout.txtIndex = Utils.findRequiredViewAsType(view, R.id.txt_index, "field 'txtIndex'", TextView.class);
        againCarOrderLayout.txtPrice = Utils.findRequiredViewAsType(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
        againCarOrderLayout.txtCarSelect = Utils.findRequiredViewAsType(view, R.id.txt_name_lc, "field 'txtCarSelect'", TextView.class);
        againCarOrderLayout.txtAddCar = Utils.findRequiredViewAsType(view, R.id.txt_add_car, "field 'txtAddCar'", TextView.class);
        againCarOrderLayout.layoutCars = Utils.findRequiredViewAsType(view, R.id.layout_cars, "field 'layoutCars'", LinearLayout.class);
        againCarOrderLayout.historyView = Utils.findRequiredViewAsType(view, R.id.historyView, "field 'historyView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AgainCarOrderLayout againCarOrderLayout = this.target;
        // A second unbind call lands here and throws rather than silently doing nothing.
        if (againCarOrderLayout == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        againCarOrderLayout.mSpinnerStone = null;
        againCarOrderLayout.txtTotalPrice = null;
        againCarOrderLayout.btnDelete = null;
        againCarOrderLayout.editTonnage = null;
        againCarOrderLayout.tip = null;
        againCarOrderLayout.mSpinnerCar = null;
        againCarOrderLayout.txtIndex = null;
        againCarOrderLayout.txtPrice = null;
        againCarOrderLayout.txtCarSelect = null;
        againCarOrderLayout.txtAddCar = null;
        againCarOrderLayout.layoutCars = null;
        againCarOrderLayout.historyView = null;
    }
}
