/*
 * Finds the activity's recycler view by id, failing if it is missing or of another type, and
 * clears the field on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class UnpaidOrderReceivedListActivity_ViewBinding implements Unbinder {
  private UnpaidOrderReceivedListActivity target;

  public UnpaidOrderReceivedListActivity_ViewBinding(UnpaidOrderReceivedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnpaidOrderReceivedListActivity_ViewBinding(UnpaidOrderReceivedListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    UnpaidOrderReceivedListActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
