/*
 * Wires ContactUSActivity's four view fields to views found under a source view, and routes clicks
 * on certificateLayout to clickCertificateLayout. The clicked view is also kept in view7f0a0165.
 * That lets unbind detach the listener after the target's fields have been cleared.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ContactUSActivity_ViewBinding implements Unbinder {
  private ContactUSActivity target;

  /**
   * A separate reference to the certificate view, so its listener can still be removed once
   * target.certificateLayout is nulled.
   */
  private View view7f0a0165;

  public ContactUSActivity_ViewBinding(ContactUSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactUSActivity_ViewBinding(final ContactUSActivity target, View source) {
    this.target = target;

    View view;
    target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txtVersionName'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_laucher, "field 'imageView'", ImageView.class);
    // No type cast here, because the field is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.certificateLayout, "field 'certificateLayout' and method 'clickCertificateLayout'");
    target.certificateLayout = view;
    view7f0a0165 = view;
    // DebouncingOnClickListener passes a click on to doClick but suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCertificateLayout(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersionName = null;
    target.txtVersion = null;
    target.imageView = null;
    target.certificateLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the unbound activity.
    view7f0a0165.setOnClickListener(null);
    view7f0a0165 = null;
  }
}
