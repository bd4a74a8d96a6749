/*
 * Attaches the fragment's three view fields to the views with matching ids in the given root, and
 * fails if any view is missing or of another type. unbind sets the fields back to null, which the
 * fragment's null checks rely on.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class UnpaidOrderListFragment_ViewBinding implements Unbinder {
  private UnpaidOrderListFragment target;

  public UnpaidOrderListFragment_ViewBinding(UnpaidOrderListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnpaidOrderListFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.linearLayoutNoData = null;
  }
}
