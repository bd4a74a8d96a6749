/*
 * Binds InviteMoneyListActivity's list, loading tip, two header texts and invite button by id, and
 * nulls those fields on unbind.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class InviteMoneyListActivity_ViewBinding implements Unbinder {
  private InviteMoneyListActivity target;

  /**
   * Looks the views up from the activity window's decor view, which holds the whole inflated
   * layout.
   */
  public InviteMoneyListActivity_ViewBinding(InviteMoneyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteMoneyListActivity_ViewBinding(InviteMoneyListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.txtCarNumber = Utils.findRequiredViewAsType(source, R.id.txt_invite_number, "field 'txtCarNumber'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", Button.class);
  }

  @Override
  public void unbind() {
    InviteMoneyListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.mIrc = null;
    target.mLoadedTip = null;
    target.txtCarNumber = null;
    target.txtMoney = null;
    target.btnInvite = null;
  }
}
