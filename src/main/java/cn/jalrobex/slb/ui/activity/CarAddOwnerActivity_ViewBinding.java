/*
 * Binds the seven view fields of CarAddOwnerActivity from its layout and clears them on unbind.
 * Each view is found by id and cast to its declared widget class. Once unbind has run, the target
 * reference is null and any later call throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class CarAddOwnerActivity_ViewBinding implements Unbinder {
  private CarAddOwnerActivity target;

  public CarAddOwnerActivity_ViewBinding(CarAddOwnerActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarAddOwnerActivity_ViewBinding(CarAddOwnerActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, when the binding is created.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.txtCarplate = Utils.findRequiredViewAsType(source, R.id.txt_carplate, "field 'txtCarplate'", TextView.class);
    target.spinnerRelationOwner = Utils.findRequiredViewAsType(source, R.id.spinner_relation_owner, "field 'spinnerRelationOwner'", MaterialSpinner.class);
    target.llRelationAccount = Utils.findRequiredViewAsType(source, R.id.ll_relation_account, "field 'llRelationAccount'", LinearLayout.class);
    target.etRelationAccount = Utils.findRequiredViewAsType(source, R.id.et_relation_account, "field 'etRelationAccount'", EditText.class);
    target.tvRelationAccount = Utils.findRequiredViewAsType(source, R.id.tv_relation_account, "field 'tvRelationAccount'", TextView.class);
    target.rlRelationAccount = Utils.findRequiredViewAsType(source, R.id.rl_relation_account, "field 'rlRelationAccount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CarAddOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call hits the guard
    // above.
    this.target = null;

    target.btnSubmit = null;
    target.txtCarplate = null;
    target.spinnerRelationOwner = null;
    target.llRelationAccount = null;
    target.etRelationAccount = null;
    target.tvRelationAccount = null;
    target.rlRelationAccount = null;
  }
}
