/*
 * Binds the eight view fields of CertificationIDCardUpdateActivity to views in its layout and
 * clears them again. The constructor looks up each id in source and throws an exception naming the
 * field when an id is missing or has another type. unbind sets the fields to null and may run only
 * once. No click listeners are attached in this class.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CertificationIDCardUpdateActivity_ViewBinding implements Unbinder {
  private CertificationIDCardUpdateActivity target;

  /**
   * Uses the window's decor view so that views anywhere in the activity's content are found.
   */
  public CertificationIDCardUpdateActivity_ViewBinding(
      CertificationIDCardUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationIDCardUpdateActivity_ViewBinding(
      CertificationIDCardUpdateActivity target, View source) {
    this.target = target;

    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realname, "field 'editRealName'", TextView.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'editIdCard'", TextView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", EditText.class);
    target.imageCardNumZ = Utils.findRequiredViewAsType(source, R.id.image_carnum_z, "field 'imageCardNumZ'", ImageView.class);
    target.layoutCarNumB = Utils.findRequiredViewAsType(source, R.id.layout_carnum_b, "field 'layoutCarNumB'", LinearLayout.class);
    target.imageCardNumB = Utils.findRequiredViewAsType(source, R.id.image_carnum_b, "field 'imageCardNumB'", ImageView.class);
    target.layoutCarNumZ = Utils.findRequiredViewAsType(source, R.id.layout_carnum_z, "field 'layoutCarNumZ'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CertificationIDCardUpdateActivity target = this.target;
    // A second unbind fails here. target is cleared before the fields, so the guard catches any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRealName = null;
    target.editIdCard = null;
    target.editDate = null;
    target.imageCardNumZ = null;
    target.layoutCarNumB = null;
    target.imageCardNumB = null;
    target.layoutCarNumZ = null;
    target.btnSubmit = null;
  }
}
