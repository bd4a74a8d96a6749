/*
 * Binds the six view fields of ResellerSettingActivity to views found by id in a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the source.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class ResellerSettingActivity_ViewBinding implements Unbinder {
  private ResellerSettingActivity target;

  public ResellerSettingActivity_ViewBinding(ResellerSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResellerSettingActivity_ViewBinding(ResellerSettingActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes findRequiredViewAsType throw, naming the
    // field in the message.
    target.imgAllUser = Utils.findRequiredViewAsType(source, R.id.img_all_user, "field 'imgAllUser'", ImageView.class);
    target.layoutAllUser = Utils.findRequiredViewAsType(source, R.id.layout_all_user, "field 'layoutAllUser'", RelativeLayout.class);
    target.imgAppointUser = Utils.findRequiredViewAsType(source, R.id.img_appoint_user, "field 'imgAppointUser'", ImageView.class);
    target.layoutAppointUser = Utils.findRequiredViewAsType(source, R.id.layout_appoint_user, "field 'layoutAppointUser'", RelativeLayout.class);
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    ResellerSettingActivity target = this.target;
    // A second unbind throws because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAllUser = null;
    target.layoutAllUser = null;
    target.imgAppointUser = null;
    target.layoutAppointUser = null;
    target.mIrc = null;
    target.btnAdd = null;
  }
}
