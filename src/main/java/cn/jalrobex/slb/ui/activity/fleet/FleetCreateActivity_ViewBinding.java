/*
 * Binds the create-fleet screen's views into the matching fields of FleetCreateActivity and later
 * clears them. The constructor looks up each view by resource id under a root view, casts it to
 * the field's type and stores it on the activity. unbind() drops the activity reference first and
 * then nulls every bound field.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class FleetCreateActivity_ViewBinding implements Unbinder {
  private FleetCreateActivity target;

  /**
   * With no root given, the activity window's decor view is used, so lookups cover the whole
   * inflated screen.
   */
  public FleetCreateActivity_ViewBinding(FleetCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one: a missing id or a view of another type throws at once, so the
   * layout must contain all thirteen ids listed here.
   */
  public FleetCreateActivity_ViewBinding(FleetCreateActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.edittextFleetName = Utils.findRequiredViewAsType(source, R.id.edittext_fleet_name, "field 'edittextFleetName'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.textViewFleetInfo = Utils.findRequiredViewAsType(source, R.id.textView_fleet_info, "field 'textViewFleetInfo'", TextView.class);
    target.textViewState = Utils.findRequiredViewAsType(source, R.id.textView_state, "field 'textViewState'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvShz = Utils.findRequiredViewAsType(source, R.id.tv_shz, "field 'tvShz'", TextView.class);
    target.tvShcg = Utils.findRequiredViewAsType(source, R.id.tv_shcg, "field 'tvShcg'", TextView.class);
    target.tvShcgTime = Utils.findRequiredViewAsType(source, R.id.tv_shcg_time, "field 'tvShcgTime'", TextView.class);
    target.imgShz = Utils.findRequiredViewAsType(source, R.id.img_shz, "field 'imgShz'", ImageView.class);
    target.imgShcg = Utils.findRequiredViewAsType(source, R.id.img_shcg, "field 'imgShcg'", ImageView.class);
    // viewLine2 is bound as a plain View with no cast, so any widget type with that id is
    // accepted.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
  }

  @Override
  public void unbind() {
    FleetCreateActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind() call reaches this check and
    // throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edittextFleetName = null;
    target.btnNext = null;
    target.layoutInfo = null;
    target.textViewFleetInfo = null;
    target.textViewState = null;
    target.tvAddTime = null;
    target.tvShz = null;
    target.tvShcg = null;
    target.tvShcgTime = null;
    target.imgShz = null;
    target.imgShcg = null;
    target.viewLine2 = null;
  }
}
