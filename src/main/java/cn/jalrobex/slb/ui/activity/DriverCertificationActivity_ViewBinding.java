/*
 * Connects DriverCertificationActivity's views and click handlers by id, and unbind undoes both.
 * Fields are assigned from the given root view. Five views also get debounced listeners that call
 * the activity's driverTime, submit, uploadFront, uploadBack and uploadPractice methods. The
 * binder keeps those clicked views so unbind can remove their listeners, which otherwise keep the
 * activity reachable through the captured target.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class DriverCertificationActivity_ViewBinding implements Unbinder {
  private DriverCertificationActivity target;

  /**
   * These five references exist only so unbind can detach the listeners. The three upload layouts
   * among them have no matching field on the activity.
   */
  private View driverTimeClickView;

  private View submitClickView;

  private View uploadFrontClickView;

  private View uploadBackClickView;

  private View uploadPracticeClickView;

  public DriverCertificationActivity_ViewBinding(DriverCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below call methods on it after the constructor
   * returns.
   */
  public DriverCertificationActivity_ViewBinding(final DriverCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.driverFrontImage = Utils.findRequiredViewAsType(source, R.id.driverFrontImage, "field 'driverFrontImage'", ImageView.class);
    target.driverBackImage = Utils.findRequiredViewAsType(source, R.id.driverBackImage, "field 'driverBackImage'", ImageView.class);
    target.driverPracticeImage = Utils.findRequiredViewAsType(source, R.id.driverPracticeImage, "field 'driverPracticeImage'", ImageView.class);
    // These are bound as plain View with no type check, unlike the lookups that use
    // findRequiredViewAsType.
    target.noFrontLayout = Utils.findRequiredView(source, R.id.noFrontLayout, "field 'noFrontLayout'");
    target.noBackLayout = Utils.findRequiredView(source, R.id.noBackLayout, "field 'noBackLayout'");
    target.rayout_checkbox = Utils.findRequiredView(source, R.id.rayout_checkbox, "field 'rayout_checkbox'");
    target.noPracticeLayout = Utils.findRequiredView(source, R.id.noPracticeLayout, "field 'noPracticeLayout'");
    target.tip = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
    target.driverNumber = Utils.findRequiredViewAsType(source, R.id.driverNumber, "field 'driverNumber'", EditText.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", EditText.class);
    target.driverModel = Utils.findRequiredViewAsType(source, R.id.driverModel, "field 'driverModel'", EditText.class);
    // A view that is both a field and a click target is looked up once. castView checks its type
    // for the field, the same view then receives the listener, and the description names both uses
    // so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.driverTime, "field 'driverTime' and method 'driverTime'");
    target.driverTime = Utils.castView(view, R.id.driverTime, "field 'driverTime'", TextView.class);
    driverTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driverTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submit is the only handler that is passed the clicked view.
        target.submit(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The upload layouts are click targets only, so they are looked up without a type and never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.uploadFrontLayout, "method 'uploadFront'");
    uploadFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBackLayout, "method 'uploadBack'");
    uploadBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPracticeLayout, "method 'uploadPractice'");
    uploadPracticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPractice();
      }
    });
  }

  @Override
  public void unbind() {
    DriverCertificationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverFrontImage = null;
    target.driverBackImage = null;
    target.driverPracticeImage = null;
    target.noFrontLayout = null;
    target.noBackLayout = null;
    target.rayout_checkbox = null;
    target.noPracticeLayout = null;
    target.tip = null;
    target.driverNumber = null;
    target.driverName = null;
    target.driverModel = null;
    target.driverTime = null;
    target.btn_submit = null;
    target.checkbox = null;

    // Listeners are removed through the separately held views, which nulling the activity's fields
    // above leaves intact. Only after that are the held references dropped.
    driverTimeClickView.setOnClickListener(null);
    driverTimeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    uploadFrontClickView.setOnClickListener(null);
    uploadFrontClickView = null;
    uploadBackClickView.setOnClickListener(null);
    uploadBackClickView = null;
    uploadPracticeClickView.setOnClickListener(null);
    uploadPracticeClickView = null;
  }
}
