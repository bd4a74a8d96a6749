/*
 * Connects the card list screen's ten view fields to their layout ids and clears them on unbind.
 * The one-argument constructor looks views up in the window's decor view, and each lookup checks
 * the view's type. unbind releases the activity, then nulls every bound field, and throws if
 * called a second time.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
    this.target = target;

    // If a view is missing or has another type, the lookup fails and reports the quoted field
    // description; later fields stay unset.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.layoutAddBankCard = Utils.findRequiredViewAsType(source, R.id.rayout_addbankcar, "field 'layoutAddBankCard'", LinearLayout.class);
    target.textViewDg = Utils.findRequiredViewAsType(source, R.id.textView_dg, "field 'textViewDg'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.headicon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'headicon'", ImageView.class);
    target.txtBackname = Utils.findRequiredViewAsType(source, R.id.txt_backname, "field 'txtBackname'", TextView.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtCardnum = Utils.findRequiredViewAsType(source, R.id.txt_cardnum, "field 'txtCardnum'", TextView.class);
    target.textViewDs = Utils.findRequiredViewAsType(source, R.id.textView_ds, "field 'textViewDs'", TextView.class);
    target.rayoutRoot = Utils.findRequiredViewAsType(source, R.id.rayout_root, "field 'rayoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a new binding needs a matching line.
    target.mIrc = null;
    target.layoutAddBankCard = null;
    target.textViewDg = null;
    target.imageBg = null;
    target.headicon = null;
    target.txtBackname = null;
    target.txtNickname = null;
    target.txtCardnum = null;
    target.textViewDs = null;
    target.rayoutRoot = null;
  }
}
