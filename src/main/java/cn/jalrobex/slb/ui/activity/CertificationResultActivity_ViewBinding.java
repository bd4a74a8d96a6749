/*
 * Connects CertificationResultActivity's view fields to views in its layout and releases them
 * again. The activity-only constructor searches the window decor view, while the other searches
 * the given root. Each id is looked up as a required view and cast to the field's type. unbind may
 * run once: it clears its activity reference, then nulls each field.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CertificationResultActivity_ViewBinding implements Unbinder {
  private CertificationResultActivity target;

  public CertificationResultActivity_ViewBinding(CertificationResultActivity target) {
    // Delegates with the decor view as root, so ids anywhere in the window content are found.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationResultActivity_ViewBinding(CertificationResultActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception naming the field, so a layout edit
    // that drops one of these ids fails at bind time.
    target.imageViewState = Utils.findRequiredViewAsType(source, R.id.image_state, "field 'imageViewState'", ImageView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtErrorMsg = Utils.findRequiredViewAsType(source, R.id.txt_error_msg, "field 'txtErrorMsg'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.layoutIDCar = Utils.findRequiredViewAsType(source, R.id.linear_idcard, "field 'layoutIDCar'", LinearLayout.class);
    target.txtIDCard = Utils.findRequiredViewAsType(source, R.id.txt_idcard, "field 'txtIDCard'", TextView.class);
    target.txtRealName = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txtRealName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.tvAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'tvAuthInfo'", TextView.class);
    target.imageviewArrowAuthInfo = Utils.findRequiredViewAsType(source, R.id.imageview_arrow_auth_info, "field 'imageviewArrowAuthInfo'", ImageView.class);
    // These ids come from the same layout that CertificationInfoActivity uses, so renaming them
    // there affects both bindings.
    target.layoutTopState = Utils.findRequiredViewAsType(source, R.id.layout_top_state, "field 'layoutTopState'", LinearLayout.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CertificationResultActivity target = this.target;
    // Calling unbind twice throws rather than nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds views from the layout it was bound to.
    target.imageViewState = null;
    target.txtState = null;
    target.txtErrorMsg = null;
    target.btnBack = null;
    target.layoutIDCar = null;
    target.txtIDCard = null;
    target.txtRealName = null;
    target.txtDate = null;
    target.tvAuthInfo = null;
    target.imageviewArrowAuthInfo = null;
    target.layoutTopState = null;
    target.layoutDate = null;
  }
}
