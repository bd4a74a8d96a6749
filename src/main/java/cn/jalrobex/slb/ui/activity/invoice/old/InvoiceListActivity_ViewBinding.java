/*
 * Binds InvoiceListActivity's recyclerView field to the R.id.recyclerView view and clears it again
 * in unbind, which throws on a second call because the target is cleared first.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
