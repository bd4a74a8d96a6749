/*
 * Binds CertificationAddDriverActivity's view fields and click handlers to views found by id,
 * either in a given root or in the activity's decor view. Each clickable view gets a debouncing
 * listener that calls one method on the activity, and it is kept in a private field so that unbind
 * can remove that listener. unbind sets every bound field and held view to null and drops the
 * target, so a second call throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.softwindow.VehicleEditText;

public class CertificationAddDriverActivity_ViewBinding implements Unbinder {
  private CertificationAddDriverActivity target;

  /**
   * Each of these holds a view that has a listener, only so that unbind can detach it; some of
   * these views also have a field on the activity, and some have none.
   */
  private View driverModelLayoutView;

  private View submitView;

  private View uploadFrontLayoutView;

  private View uploadBackLayoutView;

  private View uploadPracticeLayoutView;

  private View checkPhoneView;

  private View selectOwnerLayoutView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set, or
   * the required lookups throw.
   */
  public CertificationAddDriverActivity_ViewBinding(CertificationAddDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationAddDriverActivity_ViewBinding(final CertificationAddDriverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // text names the field for that error.
    target.driverFrontImage = Utils.findRequiredViewAsType(source, R.id.driverFrontImage, "field 'driverFrontImage'", ImageView.class);
    target.driverBackImage = Utils.findRequiredViewAsType(source, R.id.driverBackImage, "field 'driverBackImage'", ImageView.class);
    target.driverPracticeImage = Utils.findRequiredViewAsType(source, R.id.driverPracticeImage, "field 'driverPracticeImage'", ImageView.class);
    // These are bound as plain View, so the activity sees them only as View.
    target.noFrontLayout = Utils.findRequiredView(source, R.id.noFrontLayout, "field 'noFrontLayout'");
    target.noBackLayout = Utils.findRequiredView(source, R.id.noBackLayout, "field 'noBackLayout'");
    target.noPracticeLayout = Utils.findRequiredView(source, R.id.noPracticeLayout, "field 'noPracticeLayout'");
    target.tip = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
    target.driverNumber = Utils.findRequiredViewAsType(source, R.id.driverNumber, "field 'driverNumber'", VehicleEditText.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", EditText.class);
    target.driverModel = Utils.findRequiredViewAsType(source, R.id.driverModel, "field 'driverModel'", TextView.class);
    target.driverTime = Utils.findRequiredViewAsType(source, R.id.driverTime, "field 'driverTime'", TextView.class);
    target.ownerLayout = Utils.findRequiredView(source, R.id.ownerLayout, "field 'ownerLayout'");
    // driverModelLayout is both a field and a click target, so the same view is stored on the
    // activity and held here for unbind.
    view = Utils.findRequiredView(source, R.id.driverModelLayout, "field 'driverModelLayout' and method 'clickDriverModelLayout'");
    target.driverModelLayout = view;
    driverModelLayoutView = view;
    // The anonymous listener captures the final target; debouncing ignores a repeat click that
    // arrives before the first one's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view; uploadFront, uploadBack, uploadPractice and
        // checkPhone take no argument.
        target.clickDriverModelLayout(p0);
      }
    });
    target.ownerEdit = Utils.findRequiredViewAsType(source, R.id.ownerEdit, "field 'ownerEdit'", EditText.class);
    target.windowView = Utils.findRequiredView(source, R.id.windowView, "field 'windowView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The submit button is only a click target: no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadFrontLayout, "method 'uploadFront'");
    uploadFrontLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBackLayout, "method 'uploadBack'");
    uploadBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPracticeLayout, "method 'uploadPractice'");
    uploadPracticeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPractice();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkPhone, "method 'checkPhone'");
    checkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPhone();
      }
    });
    // The handler name has a lowercase "select", and it must match the activity's method.
    view = Utils.findRequiredView(source, R.id.selectOwnerLayout, "method 'clickselectOwnerLayout'");
    selectOwnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselectOwnerLayout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationAddDriverActivity target = this.target;
    // The target is cleared before the fields, so an exception in a later line still makes another
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.ownerLayout = null;
    target.driverModelLayout = null;
    target.ownerEdit = null;
    target.windowView = null;
    target.scrollView = null;

    // Removing each listener ends its reference to the activity through the captured target, once
    // the views outlive the binding.
    driverModelLayoutView.setOnClickListener(null);
    driverModelLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    uploadFrontLayoutView.setOnClickListener(null);
    uploadFrontLayoutView = null;
    uploadBackLayoutView.setOnClickListener(null);
    uploadBackLayoutView = null;
    uploadPracticeLayoutView.setOnClickListener(null);
    uploadPracticeLayoutView = null;
    checkPhoneView.setOnClickListener(null);
    checkPhoneView = null;
    selectOwnerLayoutView.setOnClickListener(null);
    selectOwnerLayoutView = null;
  }
}
