/*
 * Looks up the list screen's back icon, title text and recycler view by id and stores them in the
 * activity's fields. unbind clears them again and can run only once.
 */
package cn.jalrobex.slb.ui.activity.invoice.title;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class InvoiceTitleListActivity_ViewBinding implements Unbinder {
  private InvoiceTitleListActivity target;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public InvoiceTitleListActivity_ViewBinding(InvoiceTitleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view, or one of the wrong class, makes the lookup throw, so a layout lacking any of
   * these three ids fails here rather than later.
   */
  public InvoiceTitleListActivity_ViewBinding(InvoiceTitleListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
  }

  /**
   * Nulls the target reference before clearing its fields, so a repeated unbind throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    InvoiceTitleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.irc = null;
  }
}
