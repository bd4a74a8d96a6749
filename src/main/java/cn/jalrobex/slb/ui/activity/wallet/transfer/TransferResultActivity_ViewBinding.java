/*
 * Binds the four views of the transfer result screen in the constructor and clears them in unbind.
 * Both lists name the same fields and must change together. A missing id or a wrong view type
 * throws during construction, before any later field is set.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class TransferResultActivity_ViewBinding implements Unbinder {
  private TransferResultActivity target;

  public TransferResultActivity_ViewBinding(TransferResultActivity target) {
    // Resolves views from the decor view, so this must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TransferResultActivity_ViewBinding(final TransferResultActivity target, View source) {
    this.target = target;
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.tvReceiverInfo = Utils.findRequiredViewAsType(source, R.id.tv_receiver_info, "field 'tvReceiverInfo'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
  }

  @Override
  public void unbind() {
    TransferResultActivity target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.txtMoney = null;
    target.tvReceiverInfo = null;
    target.btnFinish = null;
  }
}
