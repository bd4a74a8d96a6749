/*
 * Binds the transfer search screen's phone input, search button and result block, plus the
 * nickname and phone views inside that block, then nulls the same five fields on unbind. The two
 * lists must stay in step, because a field that is bound but not cleared keeps its view after
 * unbinding. Any id absent from the layout, or of another view type, makes the constructor throw.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class TransferAccountsListActivity_ViewBinding implements Unbinder {
  private TransferAccountsListActivity target;

  public TransferAccountsListActivity_ViewBinding(TransferAccountsListActivity target) {
    // Looks views up in the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TransferAccountsListActivity_ViewBinding(final TransferAccountsListActivity target, View source) {
    this.target = target;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferAccountsListActivity target = this.target;
    // Throws on a second unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.btnSearch = null;
    target.layoutResult = null;
    target.tvNickname = null;
    target.tvPhone = null;
  }
}
