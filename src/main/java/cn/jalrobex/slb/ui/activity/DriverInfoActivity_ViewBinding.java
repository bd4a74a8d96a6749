/*
 * Connects each view field of DriverInfoActivity to its layout view by id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Lookups go through ButterKnife's Utils.findRequired
 * methods, which fail with the quoted field name when a view is missing.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class DriverInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only while bound. Unbind sets this to null, which marks the binding as
     * spent.
     */
    private DriverInfoActivity target;

    public DriverInfoActivity_ViewBinding(DriverInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DriverInfoActivity_ViewBinding(DriverInfoActivity target, View source) {
        this.target = target;

        // Every binding is required, so the layout must contain all twelve ids. The eight typed
        // fields are also cast-checked, while the three placeholder layouts and the tip are taken
        // as plain View.
        target.driverFrontImage = Utils.findRequiredViewAsType(source, R.id.driverFrontImage, "field 'driverFrontImage'", ImageView.class);
        target.driverBackImage = Utils.findRequiredViewAsType(source, R.id.driverBackImage, "field 'driverBackImage'", ImageView.class);
        target.driverPracticeImage = Utils.findRequiredViewAsType(source, R.id.driverPracticeImage, "field 'driverPracticeImage'", ImageView.class);
        target.noFrontLayout = Utils.findRequiredView(source, R.id.noFrontLayout, "field 'noFrontLayout'");
        target.noBackLayout = Utils.findRequiredView(source, R.id.noBackLayout, "field 'noBackLayout'");
        target.noPracticeLayout = Utils.findRequiredView(source, R.id.noPracticeLayout, "field 'noPracticeLayout'");
        target.tip = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
        target.driverNumber = Utils.findRequiredViewAsType(source, R.id.driverNumber, "field 'driverNumber'", EditText.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", EditText.class);
        target.driverModel = Utils.findRequiredViewAsType(source, R.id.driverModel, "field 'driverModel'", EditText.class);
        target.driverTime = Utils.findRequiredViewAsType(source, R.id.driverTime, "field 'driverTime'", TextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    public void unbind() {
        DriverInfoActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so the activity must
        // not use them after this.
        target.driverFrontImage = null;
        target.driverBackImage = null;
        target.driverPracticeImage = null;
        target.noFrontLayout = null;
        target.noBackLayout = null;
        target.noPracticeLayout = null;
        target.tip = null;
        target.driverNumber = null;
        target.driverName = null;
        target.driverModel = null;
        target.driverTime = null;
        target.btn_submit = null;
    }
}
