/*
 * Binds the recycler list and loading tip of VideoCourseListActivity to their fields and clears
 * them on unbind. When given only the activity, it uses the window decor view as the search root.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class VideoCourseListActivity_ViewBinding implements Unbinder {
  private VideoCourseListActivity target;

  public VideoCourseListActivity_ViewBinding(
      VideoCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCourseListActivity_ViewBinding(
      VideoCourseListActivity target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id
        .irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id
        .loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    VideoCourseListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
