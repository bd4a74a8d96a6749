/*
 * Connects MessageListFragment's list and loading-tip fields to views found by id in the given
 * source view, and nulls them on unbind.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * There is no single-argument form here, so the caller must pass the fragment's inflated root
   * view as the source.
   */
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
