/*
 * Wires the address management screen's list, loading tip and add-address button into the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, and unbind may run only once, since it nulls its own target and a second
 * call throws.
 */
package cn.jalrobex.slb.ui.activity.address;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;

  /**
   * Searches the whole window, so the activity must already have set its content view; otherwise
   * the required lookups below find nothing and throw.
   */
  public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
    this.target = target;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the fields below be cleared, while a
    // repeat call is caught by the null check.
    AddressManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.btnAddAddress = null;
  }
}
