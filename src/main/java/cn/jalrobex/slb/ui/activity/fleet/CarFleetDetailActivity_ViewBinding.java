/*
 * Connects the vehicle-detail layout to CarFleetDetailActivity. It finds thirteen required views
 * by id within the source view and assigns them to the activity's fields. No listeners are set
 * here; the activity wires its own clicks. unbind clears those fields and can run only once.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CarFleetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks bindings that have already been released.
   */
  private CarFleetDetailActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public CarFleetDetailActivity_ViewBinding(CarFleetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarFleetDetailActivity_ViewBinding(CarFleetDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not the named type, and the
    // description string names the field.
    target.imageTravellicense = Utils.findRequiredViewAsType(source, R.id.image_travellicense, "field 'imageTravellicense'", ImageView.class);
    target.txtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_carplate, "field 'txtCarPlate'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_cartype, "field 'txtCarType'", TextView.class);
    target.txtCarOwner = Utils.findRequiredViewAsType(source, R.id.txt_car_owner, "field 'txtCarOwner'", TextView.class);
    target.tvTitleCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_title_car_owner, "field 'tvTitleCarOwner'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.properties = Utils.findRequiredViewAsType(source, R.id.properties, "field 'properties'", TextView.class);
    // These fields are typed as plain View, so they are found without a cast.
    target.uploadPracticeLayout = Utils.findRequiredView(source, R.id.practiceLayout, "field 'uploadPracticeLayout'");
    target.uploadBackLayout = Utils.findRequiredView(source, R.id.backLayout, "field 'uploadBackLayout'");
    target.propertiesLayout = Utils.findRequiredView(source, R.id.propertiesLayout, "field 'propertiesLayout'");
    target.propertiesView = Utils.findRequiredView(source, R.id.propertiesView, "field 'propertiesView'");
    target.driverPracticeImage = Utils.findRequiredViewAsType(source, R.id.driverPracticeImage, "field 'driverPracticeImage'", ImageView.class);
    target.driverBackImage = Utils.findRequiredViewAsType(source, R.id.driverBackImage, "field 'driverBackImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarFleetDetailActivity target = this.target;
    // A second unbind fails here because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbinding.
    target.imageTravellicense = null;
    target.txtCarPlate = null;
    target.txtCarType = null;
    target.txtCarOwner = null;
    target.tvTitleCarOwner = null;
    target.btnSubmit = null;
    target.properties = null;
    target.uploadPracticeLayout = null;
    target.uploadBackLayout = null;
    target.propertiesLayout = null;
    target.propertiesView = null;
    target.driverPracticeImage = null;
    target.driverBackImage = null;
  }
}
