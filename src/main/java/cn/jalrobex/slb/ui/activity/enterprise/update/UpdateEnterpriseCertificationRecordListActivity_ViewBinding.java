/*
 * Finds the view with id recyclerView under a root view, stores it in the list activity's
 * recyclerView field, and clears that field again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class UpdateEnterpriseCertificationRecordListActivity_ViewBinding implements Unbinder {
  private UpdateEnterpriseCertificationRecordListActivity target;

  public UpdateEnterpriseCertificationRecordListActivity_ViewBinding(
      UpdateEnterpriseCertificationRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateEnterpriseCertificationRecordListActivity_ViewBinding(
      UpdateEnterpriseCertificationRecordListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    UpdateEnterpriseCertificationRecordListActivity target = this.target;
    // unbind may run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
