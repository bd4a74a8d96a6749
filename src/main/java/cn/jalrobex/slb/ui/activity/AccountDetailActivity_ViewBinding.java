/*
 * Binds AccountDetailActivity's list and loading-tip fields to views found by id, by default
 * within the activity window's decor view, and clears them again. Each lookup is required, so a
 * missing or wrongly typed view fails at binding time. unbind nulls both fields, which
 * updateListView checks for, and a second unbind throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.mLoadedTip = null;
  }
}
