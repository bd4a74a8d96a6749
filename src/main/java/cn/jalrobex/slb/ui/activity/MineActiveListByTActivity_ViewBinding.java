/*
 * Connects MineActiveListByTActivity to its layout by finding the irc view and storing it in mIrc,
 * then nulls that field on unbind. The one-argument constructor searches the activity's window
 * decor view. The lookup throws if irc is absent or is not an IRecyclerView, and unbind may run
 * only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class MineActiveListByTActivity_ViewBinding implements Unbinder {
  private MineActiveListByTActivity target;

  @android.support.annotation.UiThread
  public MineActiveListByTActivity_ViewBinding(MineActiveListByTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @android.support.annotation.UiThread
  public MineActiveListByTActivity_ViewBinding(MineActiveListByTActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
  }

  @android.support.annotation.CallSuper
  @Override
  public void unbind() {
    MineActiveListByTActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
  }
}
