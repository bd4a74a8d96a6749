/*
 * Binds the list view and the empty-state image of DriverActiveListActivity, from the decor view
 * or from a given root. unbind nulls both fields and throws if called a second time. After unbind,
 * the activity's null checks on mIrc make late network responses do nothing.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class DriverActiveListActivity_ViewBinding implements Unbinder {
  private DriverActiveListActivity target;

  @UiThread
  public DriverActiveListActivity_ViewBinding(DriverActiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverActiveListActivity_ViewBinding(DriverActiveListActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverActiveListActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.imageView = null;
  }
}
