/*
 * Assigns the fragment's @BindView fields from views found by id in the inflated layout, and sets
 * them to null again on unbind.
 */
package cn.jalrobex.slb.ui.activity.preorder;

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

public class PreorderListFragment_ViewBinding implements Unbinder {
  private PreorderListFragment target;

  public PreorderListFragment_ViewBinding(PreorderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.linearLayoutSearch = Utils.findRequiredViewAsType(source, R.id.linear_layout_search, "field 'linearLayoutSearch'", LinearLayout.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreorderListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, irc is null, which the fragment's network callbacks check before touching the
    // list.
    target.irc = null;
    target.loadedTip = null;
    target.linearLayoutSearch = null;
    target.editLocation = null;
    target.imgSearch = null;
    target.relativeLayout = null;
  }
}
