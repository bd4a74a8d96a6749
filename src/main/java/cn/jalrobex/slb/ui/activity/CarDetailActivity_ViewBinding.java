/*
 * Binds the car detail screen's views to the matching fields of CarDetailActivity, and later
 * clears those fields. The constructor looks up each view by id under one root view and stores it
 * in the activity. unbind() then sets every one of those fields to null and drops the activity
 * reference, so it can succeed only once per binding.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set when this runs.
   */
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    this.target = target;

    // ButterKnife throws an IllegalStateException if the id is absent or the view has another
    // type; the description string names the field in that message.
    target.imageTravellicense = Utils.findRequiredViewAsType(source, R.id.image_travellicense, "field 'imageTravellicense'", ImageView.class);
    target.txtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_carplate, "field 'txtCarPlate'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_cartype, "field 'txtCarType'", TextView.class);
    target.txtCarOwner = Utils.findRequiredViewAsType(source, R.id.txt_car_owner, "field 'txtCarOwner'", TextView.class);
    target.properties = Utils.findRequiredViewAsType(source, R.id.properties, "field 'properties'", TextView.class);
    // These four fields are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.uploadPracticeLayout = Utils.findRequiredView(source, R.id.practiceLayout, "field 'uploadPracticeLayout'");
    target.uploadBackLayout = Utils.findRequiredView(source, R.id.backLayout, "field 'uploadBackLayout'");
    target.propertiesLayout = Utils.findRequiredView(source, R.id.propertiesLayout, "field 'propertiesLayout'");
    target.propertiesView = Utils.findRequiredView(source, R.id.propertiesView, "field 'propertiesView'");
    target.driverPracticeImage = Utils.findRequiredViewAsType(source, R.id.driverPracticeImage, "field 'driverPracticeImage'", ImageView.class);
    target.driverBackImage = Utils.findRequiredViewAsType(source, R.id.driverBackImage, "field 'driverBackImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read and then cleared before the fields are nulled, so a second unbind() hits
    // the null check and throws instead of silently repeating.
    CarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTravellicense = null;
    target.txtCarPlate = null;
    target.txtCarType = null;
    target.txtCarOwner = null;
    target.properties = null;
    target.uploadPracticeLayout = null;
    target.uploadBackLayout = null;
    target.propertiesLayout = null;
    target.propertiesView = null;
    target.driverPracticeImage = null;
    target.driverBackImage = null;
  }
}
