/*
 * Looks up twelve views by id under a root view and stores them in the fields of an
 * AddCarActivity, then nulls those same fields when unbind is called. The one-argument constructor
 * uses the activity window's decor view as that root and hands off to the two-argument
 * constructor, which holds the target until unbind. Construction must come after the activity's
 * layout is set, and unbind may run only once per binding.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.softwindow.VehicleEditText;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class AddCarActivity_ViewBinding implements Unbinder {
    private AddCarActivity target;

    /**
     * Searching from the decor view covers the whole window, so every id below must already be
     * inflated into the activity's content when this runs.
     */
    public AddCarActivity_ViewBinding(AddCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each ButterKnife lookup throws if the id is missing or the view is not of the given class,
     * and the quoted field name goes into that error message.
     */
    public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
        this.target = target;

        target.spinnerCartype = Utils.findRequiredViewAsType(source, R.id.spinner_cartype, "field 'spinnerCartype'", MaterialSpinner.class);
        target.imageTravellicense = Utils.findRequiredViewAsType(source, R.id.image_travellicense, "field 'imageTravellicense'", ImageView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", VehicleEditText.class);
        target.etRelationAccount = Utils.findRequiredViewAsType(source, R.id.et_relation_account, "field 'etRelationAccount'", EditText.class);
        target.spinnerRelationOwner = Utils.findRequiredViewAsType(source, R.id.spinner_relation_owner, "field 'spinnerRelationOwner'", MaterialSpinner.class);
        target.rlRelationAccount = Utils.findRequiredViewAsType(source, R.id.rl_relation_account, "field 'rlRelationAccount'", RelativeLayout.class);
        target.tvRelationAccount = Utils.findRequiredViewAsType(source, R.id.tv_relation_account, "field 'tvRelationAccount'", TextView.class);
        target.properties = Utils.findRequiredViewAsType(source, R.id.properties, "field 'properties'", TextView.class);
        target.driverPracticeImage = Utils.findRequiredViewAsType(source, R.id.driverPracticeImage, "field 'driverPracticeImage'", ImageView.class);
        target.driverBackImage = Utils.findRequiredViewAsType(source, R.id.driverBackImage, "field 'driverBackImage'", ImageView.class);
        // The only lookup with no type check, so any view class found under this id is accepted.
        target.windowView = Utils.findRequiredView(source, R.id.windowView, "field 'windowView'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        AddCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity stop holding its views once it is torn down.
        target.spinnerCartype = null;
        target.imageTravellicense = null;
        target.etMobile = null;
        target.etRelationAccount = null;
        target.spinnerRelationOwner = null;
        target.rlRelationAccount = null;
        target.tvRelationAccount = null;
        target.properties = null;
        target.driverPracticeImage = null;
        target.driverBackImage = null;
        target.windowView = null;
        target.scrollView = null;
    }
}
