/*
 * Butter Knife binding for BindPhoneActivity. The constructor looks up each annotated view in a
 * source view and stores it in the activity's field. For the four clickable ids it also attaches a
 * debouncing click listener that forwards to onViewClicked. unbind reverses this by clearing those
 * fields and listeners, and it may run only once.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View viewUsernameClear;
  private View viewReqCode;
  private View viewNext;
  private View viewBack;

  /**
   * Uses the activity window's decor view as the root searched for every id.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if an id is missing or has the wrong type; the quoted
    // text names the field or method in that error.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_username_clear, "field 'btUsernameClear' and method 'onViewClicked'");
    target.btUsernameClear = Utils.castView(view, R.id.bt_username_clear, "field 'btUsernameClear'", Button.class);
    viewUsernameClear = view;
    // The debouncing listener ignores further clicks briefly after one is handled, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", FrameLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_req_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
    viewReqCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameCode = Utils.findRequiredViewAsType(source, R.id.frame_code, "field 'frameCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPaPhone = Utils.findRequiredViewAsType(source, R.id.text_pa_phone, "field 'textPaPhone'", TextView.class);
    // The back icon is bound only for clicks. It has no field on the activity, so only viewBack
    // keeps it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.btUsernameClear = null;
    target.usernameLayout = null;
    target.editCode = null;
    target.btnSendCode = null;
    target.frameCode = null;
    target.btnNext = null;
    target.textPaPhone = null;

    // Removing the listeners stops these anonymous listeners, which hold the activity, from
    // calling into it after unbind.
    viewUsernameClear.setOnClickListener(null);
    viewUsernameClear = null;
    viewReqCode.setOnClickListener(null);
    viewReqCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
