/*
 * Binds the edit-user screen's header image, phone, name and auth/enterprise rows by id into the
 * activity's fields, and nulls them on unbind. The one-argument constructor takes the root from
 * the window's decor view, so the content view must already be set. After unbind the stored target
 * is null, and calling unbind again throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  public EditUserActivity_ViewBinding(EditUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required: a missing view, or a view that is not the requested class, stops binding
   * with an IllegalStateException that names the field.
   */
  public EditUserActivity_ViewBinding(EditUserActivity target, View source) {
    this.target = target;

    target.loginImageHead = Utils.findRequiredViewAsType(source, R.id.login_image_head, "field 'loginImageHead'", ImageView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
    target.wDivider = Utils.findRequiredView(source, R.id.w_divider, "field 'wDivider'");
    // The field rayoutDriverAuth is filled from layout_driverauth, and wDivider above is kept as a
    // plain View with no class check.
    target.rayoutDriverAuth = Utils.findRequiredViewAsType(source, R.id.layout_driverauth, "field 'rayoutDriverAuth'", RelativeLayout.class);
    target.layoutEnterprise = Utils.findRequiredViewAsType(source, R.id.layout_enterprise, "field 'layoutEnterprise'", RelativeLayout.class);
    target.layoutAuthInfo = Utils.findRequiredViewAsType(source, R.id.layout_auth_info, "field 'layoutAuthInfo'", RelativeLayout.class);
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
    target.tvAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'tvAuthInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target locally before clearing this.target lets the nulling below go ahead, while
    // any later unbind call fails fast.
    EditUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginImageHead = null;
    target.txtMobile = null;
    target.etName = null;
    target.linearPhone = null;
    target.wDivider = null;
    target.rayoutDriverAuth = null;
    target.layoutEnterprise = null;
    target.layoutAuthInfo = null;
    target.tvCompanyInfo = null;
    target.tvAuthInfo = null;
  }
}
