/*
 * Binds the views of QuotaChongZhiActivity's layout to its fields by id, with no click handlers.
 * Every lookup is required and fails, naming the field, if the layout lacks that id. unbind nulls
 * all eight fields and throws IllegalStateException if it is called again.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.CircleImageView;

public class QuotaChongZhiActivity_ViewBinding implements Unbinder {
  private QuotaChongZhiActivity target;

  public QuotaChongZhiActivity_ViewBinding(QuotaChongZhiActivity target) {
    // Uses the window's decor view as the root, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public QuotaChongZhiActivity_ViewBinding(QuotaChongZhiActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.imgUserType = Utils.findRequiredViewAsType(source, R.id.img_user_type, "field 'imgUserType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The editText field is bound to the ed_money view.
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'editText'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.btnChongzhi = Utils.findRequiredViewAsType(source, R.id.btn_chongzhi, "field 'btnChongzhi'", Button.class);
    target.tvAuthPayUser = Utils.findRequiredViewAsType(source, R.id.tv_auth_pay_user, "field 'tvAuthPayUser'", TextView.class);
  }

  @Override
  public void unbind() {
    QuotaChongZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes a repeated unbind fail at once.
    this.target = null;

    target.image = null;
    target.imgUserType = null;
    target.tvName = null;
    target.tvPhone = null;
    target.editText = null;
    target.imgClear = null;
    target.btnChongzhi = null;
    target.tvAuthPayUser = null;
  }
}
