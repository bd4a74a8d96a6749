/*
 * Connects the fragment's view fields to views found by id in the inflated layout. The constructor
 * looks up six views and assigns them to the target, and Butter Knife's findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind sets every field to null and drops the
 * target, so a second call throws.
 */
package cn.jalrobex.slb.ui.activity.preorder.dahu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class DahuPreorderListFragment_ViewBinding implements Unbinder {
  private DahuPreorderListFragment target;

  public DahuPreorderListFragment_ViewBinding(DahuPreorderListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.linearLayoutSearch = Utils.findRequiredViewAsType(source, R.id.linear_layout_search, "field 'linearLayoutSearch'", LinearLayout.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DahuPreorderListFragment target = this.target;
    // Clearing the target first means any later unbind fails here instead of writing to the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling irc is what makes returnListData skip responses that arrive after the views are
    // gone.
    target.irc = null;
    target.loadedTip = null;
    target.linearLayoutSearch = null;
    target.editLocation = null;
    target.imgSearch = null;
    target.relativeLayout = null;
  }
}
