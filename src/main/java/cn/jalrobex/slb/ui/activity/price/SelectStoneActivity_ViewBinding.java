/*
 * Looks up the stone-selection list and search box by id, stores them in the activity's fields,
 * and clears those fields again in unbind.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class SelectStoneActivity_ViewBinding implements Unbinder {
  private SelectStoneActivity target;

  /**
   * Lookups start from the window's decor view, so the layout must already be set.
   */
  public SelectStoneActivity_ViewBinding(SelectStoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectStoneActivity_ViewBinding(SelectStoneActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectStoneActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.edit = null;
  }
}
