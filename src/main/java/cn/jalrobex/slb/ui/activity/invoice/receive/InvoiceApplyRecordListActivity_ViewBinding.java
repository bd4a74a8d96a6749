/*
 * Binds the invoice record-list screen's search box, state label and recycler view onto the
 * activity's fields, and nulls them again in unbind. The one-argument constructor looks the views
 * up under the window's decor view and passes it to the two-argument constructor. Unbind may run
 * only once per binding.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class InvoiceApplyRecordListActivity_ViewBinding implements Unbinder {
  private InvoiceApplyRecordListActivity target;

  public InvoiceApplyRecordListActivity_ViewBinding(InvoiceApplyRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceApplyRecordListActivity_ViewBinding(InvoiceApplyRecordListActivity target,
      View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.tvMoreState = Utils.findRequiredViewAsType(source, R.id.tv_more_state, "field 'tvMoreState'", TextView.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    InvoiceApplyRecordListActivity target = this.target;
    // Clearing target before nulling the fields is what makes a second unbind call find null and
    // throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.tvMoreState = null;
    target.irc = null;
  }
}
