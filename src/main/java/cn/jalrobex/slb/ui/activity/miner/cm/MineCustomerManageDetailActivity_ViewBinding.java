/*
 * Binds the ten views of MineCustomerManageDetailActivity's layout to the activity's fields and
 * nulls them all again on unbind. The bound views include text views, an ImageView, a
 * SwitchCompat, a Button and a LinearLayout container. Binding has to happen before the activity
 * touches any of these fields, and none of them may be used after unbind.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class MineCustomerManageDetailActivity_ViewBinding implements Unbinder {
  private MineCustomerManageDetailActivity target;

  @UiThread
  public MineCustomerManageDetailActivity_ViewBinding(MineCustomerManageDetailActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCustomerManageDetailActivity_ViewBinding(MineCustomerManageDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent or the view is not of the expected
    // class, and the message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvVerifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_verify_info, "field 'tvVerifyInfo'", TextView.class);
    target.imgVerify = Utils.findRequiredViewAsType(source, R.id.img_verify, "field 'imgVerify'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    target.tvAuthMinNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_min_num, "field 'tvAuthMinNum'", TextView.class);
    target.switchState = Utils.findRequiredViewAsType(source, R.id.switch_state, "field 'switchState'", SwitchCompat.class);
    target.actionSecond = Utils.findRequiredViewAsType(source, R.id.action_second, "field 'actionSecond'", Button.class);
    target.layoutStones = Utils.findRequiredViewAsType(source, R.id.layout_stones, "field 'layoutStones'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCustomerManageDetailActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws IllegalStateException rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMineName = null;
    target.tvVerifyInfo = null;
    target.imgVerify = null;
    target.tvState = null;
    target.tvAuthNum = null;
    target.tvAuthMinNum = null;
    target.switchState = null;
    target.actionSecond = null;
    target.layoutStones = null;
  }
}
