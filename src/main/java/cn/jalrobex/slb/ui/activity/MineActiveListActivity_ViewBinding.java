package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class MineActiveListActivity_ViewBinding implements Unbinder {
  private MineActiveListActivity target;

  /**
   * Uses the activity window's decor view as the source in which the list view is looked up.
   */
  public MineActiveListActivity_ViewBinding(MineActiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActiveListActivity_ViewBinding(MineActiveListActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineActiveListActivity target = this.target;
    // A second unbind throws, since the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
  }
}
