/*
 * Binds SafetyDetectionActivity's two phone text views and its bank-card row from a source view,
 * and sends clicks on the bank-card and phone verification rows to the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as that source. unbind clears the
 * activity fields and detaches both click listeners, and it works only once: a second call throws.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class SafetyDetectionActivity_ViewBinding implements Unbinder {
  private SafetyDetectionActivity target;

  /**
   * Kept so unbind can remove the bank-card row's listener.
   */
  private View relayVerificationBankcardView;

  /**
   * The phone row has no field on the activity, so this is the only reference that lets unbind
   * detach its listener.
   */
  private View relayVerificationPhoneView;

  public SafetyDetectionActivity_ViewBinding(SafetyDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyDetectionActivity_ViewBinding(final SafetyDetectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPhoneVerification = Utils.findRequiredViewAsType(source, R.id.tv_phone_verification, "field 'tvPhoneVerification'", TextView.class);
    // The description names both the field and the click method, so an error about a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.relay_verification_bankcard, "field 'relayVerificationBankcard' and method 'onViewClicked'");
    target.relayVerificationBankcard = Utils.castView(view, R.id.relay_verification_bankcard, "field 'relayVerificationBankcard'", RelativeLayout.class);
    relayVerificationBankcardView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap starts
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.relay_verification_phone, "method 'onViewClicked'");
    relayVerificationPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyDetectionActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at this check instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvPhoneVerification = null;
    target.relayVerificationBankcard = null;

    relayVerificationBankcardView.setOnClickListener(null);
    relayVerificationBankcardView = null;
    relayVerificationPhoneView.setOnClickListener(null);
    relayVerificationPhoneView = null;
  }
}
