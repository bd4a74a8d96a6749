/*
 * Connects SettingAccountActivity to its layout. Two text fields are looked up by id, and five row
 * views get click listeners that all forward to onViewClicked, which tells the rows apart by view
 * id. The row views are kept in fields only so unbind can remove their listeners later. Unbind
 * clears every field and may run once.
 */
package cn.jalrobex.slb.ui.activity.setting.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class SettingAccountActivity_ViewBinding implements Unbinder {
  private SettingAccountActivity target;

  private View relayPhoneView;
  private View modifyPasswordView;
  private View loginDeviceView;
  private View loginRecordView;
  private View cancelAccountView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public SettingAccountActivity_ViewBinding(SettingAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAccountActivity_ViewBinding(final SettingAccountActivity target, View source) {
    this.target = target;

    View view;
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_myaccount, "field 'txtAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, so a renamed or removed row
    // fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.relay_phone, "method 'onViewClicked'");
    relayPhoneView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_modify_password, "method 'onViewClicked'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_login_device, "method 'onViewClicked'");
    loginDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_login_log, "method 'onViewClicked'");
    loginRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_cancel_account, "method 'onViewClicked'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAccountActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAccount = null;
    target.tvPhone = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the row
    // views no longer keep it reachable.
    relayPhoneView.setOnClickListener(null);
    relayPhoneView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    loginDeviceView.setOnClickListener(null);
    loginDeviceView = null;
    loginRecordView.setOnClickListener(null);
    loginRecordView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
