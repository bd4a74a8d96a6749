/*
 * Looks up the edit-car screen's views in a given root view and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor uses the
 * window's decor view as that root, so it must run after the activity's content view is set. The
 * two-argument form accepts any view that contains every listed id. unbind works once per binding
 * object: it drops the activity reference first, so a second call throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class EditCarManageInfoActivity_ViewBinding implements Unbinder {
  private EditCarManageInfoActivity target;

  public EditCarManageInfoActivity_ViewBinding(EditCarManageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If an id is absent from source, or its view is not of the requested
   * class, ButterKnife throws IllegalStateException naming the quoted field. A layout change that
   * drops or retypes one of these ids therefore fails here, at bind time.
   */
  public EditCarManageInfoActivity_ViewBinding(EditCarManageInfoActivity target, View source) {
    this.target = target;

    target.spinnerCartype = Utils.findRequiredViewAsType(source, R.id.spinner_cartype, "field 'spinnerCartype'", MaterialSpinner.class);
    target.imageTravellicense = Utils.findRequiredViewAsType(source, R.id.image_travellicense, "field 'imageTravellicense'", ImageView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etRelationAccount = Utils.findRequiredViewAsType(source, R.id.et_relation_account, "field 'etRelationAccount'", EditText.class);
    target.spinnerRelationOwner = Utils.findRequiredViewAsType(source, R.id.spinner_relation_owner, "field 'spinnerRelationOwner'", MaterialSpinner.class);
    target.rlRelationAccount = Utils.findRequiredViewAsType(source, R.id.rl_relation_account, "field 'rlRelationAccount'", RelativeLayout.class);
    target.tvRelationAccount = Utils.findRequiredViewAsType(source, R.id.tv_relation_account, "field 'tvRelationAccount'", TextView.class);
    target.properties = Utils.findRequiredViewAsType(source, R.id.properties, "field 'properties'", TextView.class);
    target.driverPracticeImage = Utils.findRequiredViewAsType(source, R.id.driverPracticeImage, "field 'driverPracticeImage'", ImageView.class);
    target.driverBackImage = Utils.findRequiredViewAsType(source, R.id.driverBackImage, "field 'driverBackImage'", ImageView.class);
    // The last three fields are plain View, so no class check applies to them. noFrontLayout is
    // filled from layout_travellicense, not from an id matching its own name, which matters when
    // renaming either one.
    target.noFrontLayout = Utils.findRequiredView(source, R.id.layout_travellicense, "field 'noFrontLayout'");
    target.noBackLayout = Utils.findRequiredView(source, R.id.noBackLayout, "field 'noBackLayout'");
    target.noPracticeLayout = Utils.findRequiredView(source, R.id.noPracticeLayout, "field 'noPracticeLayout'");
  }

  @Override
  public void unbind() {
    EditCarManageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.noFrontLayout = null;
    target.noBackLayout = null;
    target.noPracticeLayout = null;
  }
}
