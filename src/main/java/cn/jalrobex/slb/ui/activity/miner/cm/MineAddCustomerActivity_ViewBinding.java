/*
 * Binds the activity's view fields to the views found by id in its layout, and clears them again
 * on unbind.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class MineAddCustomerActivity_ViewBinding implements Unbinder {
  private MineAddCustomerActivity target;

  public MineAddCustomerActivity_ViewBinding(MineAddCustomerActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineAddCustomerActivity_ViewBinding(MineAddCustomerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvBindUser = Utils.findRequiredViewAsType(source, R.id.tv_bind_user, "field 'tvBindUser'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.imgUserType = Utils.findRequiredViewAsType(source, R.id.img_user_type, "field 'imgUserType'", ImageView.class);
    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    target.tvAuthMinNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_min_num, "field 'tvAuthMinNum'", TextView.class);
    target.tvMiniDepositAuth = Utils.findRequiredViewAsType(source, R.id.tv_mini_deposit_auth, "field 'tvMiniDepositAuth'", TextView.class);
    target.layoutShowAuthNum = Utils.findRequiredViewAsType(source, R.id.layout_show_auth_num, "field 'layoutShowAuthNum'", LinearLayout.class);
    target.layoutAuthNum = Utils.findRequiredViewAsType(source, R.id.layout_auth_num, "field 'layoutAuthNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineAddCustomerActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.etName = null;
    target.tvMine = null;
    target.tvBindUser = null;
    target.tvUserInfo = null;
    target.imgUserType = null;
    target.tvAuthNum = null;
    target.tvAuthMinNum = null;
    target.tvMiniDepositAuth = null;
    target.layoutShowAuthNum = null;
    target.layoutAuthNum = null;
  }
}
