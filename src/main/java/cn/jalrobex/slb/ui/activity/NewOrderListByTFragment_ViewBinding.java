/*
 * Binds six views from a fragment's root view onto NewOrderListByTFragment's fields and clears
 * them again on unbind. It attaches no click listeners, so unbind only nulls fields. A second
 * unbind throws because target is already null.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class NewOrderListByTFragment_ViewBinding implements Unbinder {
  private NewOrderListByTFragment target;

  /**
   * The caller supplies the root view; each lookup fails if its id is missing from that view or
   * belongs to a view of another type.
   */
  public NewOrderListByTFragment_ViewBinding(NewOrderListByTFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.linearLayoutSearch = Utils.findRequiredViewAsType(source, R.id.linear_layout_search, "field 'linearLayoutSearch'", LinearLayout.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderListByTFragment target = this.target;
    // Releasing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.linearLayoutSearch = null;
    target.editLocation = null;
    target.imgSearch = null;
    target.linearLayoutNoData = null;
  }
}
