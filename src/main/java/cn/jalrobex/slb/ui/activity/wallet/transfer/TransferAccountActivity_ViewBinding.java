/*
 * Binds TransferAccountActivity's views by id and routes clicks on the clear icon, the recipient
 * row and the transfer button to onViewClicked. The constructor assigns the four view fields and
 * keeps the three clickable views so unbind can detach their listeners. unbind can run only once:
 * a second call throws because the target is already cleared.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class TransferAccountActivity_ViewBinding implements Unbinder {
  private TransferAccountActivity target;

  private View imgClearView;

  private View llTransferUserInfoView;

  private View btnTransferAccountView;

  /**
   * Uses the window's decor view as the search root, so each bound id must exist in the activity's
   * content.
   */
  public TransferAccountActivity_ViewBinding(TransferAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferAccountActivity_ViewBinding(final TransferAccountActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is missing or the view has the wrong
    // type, naming the field or method in the message.
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transfer_user_info, "method 'onViewClicked'");
    llTransferUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trandfer_account, "method 'onViewClicked'");
    btnTransferAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a repeated call fail; the fields and listeners are then nulled so
   * the views no longer hold references back to the activity.
   */
  @Override
  public void unbind() {
    TransferAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.imgClear = null;
    target.tvNickname = null;
    target.tvPhone = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    llTransferUserInfoView.setOnClickListener(null);
    llTransferUserInfoView = null;
    btnTransferAccountView.setOnClickListener(null);
    btnTransferAccountView = null;
  }
}
