/*
 * Connects MyMoneyActivity's bound fields and its onViewClicked handler to views in the layout.
 * The constructor looks up each id in the source view and, where the activity has a field, casts
 * the view to that field's type. For the seven clickable ids it installs a debouncing listener
 * that passes the clicked view to onViewClicked. Those seven views are also kept here, so that
 * unbind can detach their listeners after it clears the activity's fields.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  /**
   * These clickable views are kept separately from the activity's fields so that unbind can remove
   * their listeners. Three of them, bill detail, bank card and payment limit, have no field on the
   * activity.
   */
  private View ivBackView;
  private View tvTlStatusView;
  private View tvPaStatusView;
  private View rlTransferAccountsView;
  private View rlBillDetailView;
  private View rlBankCardView;
  private View rlPaymentLimitView;

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set first
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtMoneyInfo = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoneyInfo'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_moneys, "field 'txtMoney'", TextView.class);
    target.tvTlMoney = Utils.findRequiredViewAsType(source, R.id.tv_tl_money, "field 'tvTlMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tl_status, "field 'tvTlStatus' and method 'onViewClicked'");
    target.tvTlStatus = Utils.castView(view, R.id.tv_tl_status, "field 'tvTlStatus'", TextView.class);
    tvTlStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPaMoney = Utils.findRequiredViewAsType(source, R.id.tv_pa_money, "field 'tvPaMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pa_status, "field 'tvPaStatus' and method 'onViewClicked'");
    target.tvPaStatus = Utils.castView(view, R.id.tv_pa_status, "field 'tvPaStatus'", TextView.class);
    tvPaStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider is bound as a plain View, with no cast and no listener. initView toggles its
    // visibility together with the transfer row.
    target.viewTransferAccounts = Utils.findRequiredView(source, R.id.view_transfer_accounts, "field 'viewTransferAccounts'");
    view = Utils.findRequiredView(source, R.id.rl_transfer_accounts, "field 'rlTransferAccounts' and method 'onViewClicked'");
    target.rlTransferAccounts = Utils.castView(view, R.id.rl_transfer_accounts, "field 'rlTransferAccounts'", RelativeLayout.class);
    rlTransferAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is a click-only binding: no activity field is set, only the listener and the local
    // reference.
    view = Utils.findRequiredView(source, R.id.rl_bill_detail, "method 'onViewClicked'");
    rlBillDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "method 'onViewClicked'");
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_limit, "method 'onViewClicked'");
    rlPaymentLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtMoneyInfo = null;
    target.txtMoney = null;
    target.tvTlMoney = null;
    target.tvTlStatus = null;
    target.tvPaMoney = null;
    target.tvPaStatus = null;
    target.viewTransferAccounts = null;
    target.rlTransferAccounts = null;

    // Each listener holds the final target reference, so detaching the listeners here keeps these
    // views from holding on to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTlStatusView.setOnClickListener(null);
    tvTlStatusView = null;
    tvPaStatusView.setOnClickListener(null);
    tvPaStatusView = null;
    rlTransferAccountsView.setOnClickListener(null);
    rlTransferAccountsView = null;
    rlBillDetailView.setOnClickListener(null);
    rlBillDetailView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
    rlPaymentLimitView.setOnClickListener(null);
    rlPaymentLimitView = null;
  }
}
