/*
 * Connects CertificationInfoActivity's view fields to the views of its layout and later releases
 * them. The single-argument constructor uses the activity window's decor view as the search root.
 * The two-argument form looks each id up under the given root, casting where the field declares a
 * concrete type. unbind clears the stored activity first and then nulls every field, and it may
 * run only once per binding.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CertificationInfoActivity_ViewBinding implements Unbinder {
  private CertificationInfoActivity target;

  public CertificationInfoActivity_ViewBinding(CertificationInfoActivity target) {
    // The decor view holds the whole window content, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationInfoActivity_ViewBinding(CertificationInfoActivity target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is missing or the view has
    // another type, so a layout change surfaces here rather than as a later null.
    target.layoutIDCar = Utils.findRequiredViewAsType(source, R.id.linear_idcard, "field 'layoutIDCar'", LinearLayout.class);
    target.txtIDCard = Utils.findRequiredViewAsType(source, R.id.txt_idcard, "field 'txtIDCard'", TextView.class);
    target.txtRealName = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txtRealName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.tvAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'tvAuthInfo'", TextView.class);
    target.imageviewArrowAuthInfo = Utils.findRequiredViewAsType(source, R.id.imageview_arrow_auth_info, "field 'imageviewArrowAuthInfo'", ImageView.class);
    target.layoutTopState = Utils.findRequiredViewAsType(source, R.id.layout_top_state, "field 'layoutTopState'", LinearLayout.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", RelativeLayout.class);
    target.txtPaStatus = Utils.findRequiredViewAsType(source, R.id.txt_pa_status, "field 'txtPaStatus'", TextView.class);
    target.llPaStatus = Utils.findRequiredViewAsType(source, R.id.ll_pa_status, "field 'llPaStatus'", LinearLayout.class);
    // The status divider fields are declared as plain View, so the untyped lookup is used and no
    // cast is needed.
    target.viewPaStatus = Utils.findRequiredView(source, R.id.view_pa_status, "field 'viewPaStatus'");
    target.txtTlStatus = Utils.findRequiredViewAsType(source, R.id.txt_tl_status, "field 'txtTlStatus'", TextView.class);
    target.llTlStatus = Utils.findRequiredViewAsType(source, R.id.ll_tl_status, "field 'llTlStatus'", LinearLayout.class);
    target.viewTlStatus = Utils.findRequiredView(source, R.id.view_tl_status, "field 'viewTlStatus'");
  }

  @Override
  public void unbind() {
    CertificationInfoActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the binding itself no longer references the
    // activity.
    this.target = null;

    // Nulling the fields drops the activity's references to views of the layout it was bound to.
    target.layoutIDCar = null;
    target.txtIDCard = null;
    target.txtRealName = null;
    target.txtDate = null;
    target.tvAuthInfo = null;
    target.imageviewArrowAuthInfo = null;
    target.layoutTopState = null;
    target.layoutDate = null;
    target.txtPaStatus = null;
    target.llPaStatus = null;
    target.viewPaStatus = null;
    target.txtTlStatus = null;
    target.llTlStatus = null;
    target.viewTlStatus = null;
  }
}
