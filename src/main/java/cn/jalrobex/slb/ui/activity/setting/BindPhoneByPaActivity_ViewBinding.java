/*
 * Binds the views of BindPhoneByPaActivity's layout to the activity's fields, and sends clicks on
 * four views to the activity's onViewClicked. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor searches from any given root. The four
 * clickable views are also kept in fields of this class so that unbind can remove their listeners.
 * unbind nulls every bound field on the activity and may run only once; a second call throws
 * IllegalStateException.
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

public class BindPhoneByPaActivity_ViewBinding implements Unbinder {
  private BindPhoneByPaActivity target;

  private View view7f0a00c1;

  private View view7f0a0114;

  private View view7f0a0107;

  private View view7f0a0408;

  public BindPhoneByPaActivity_ViewBinding(BindPhoneByPaActivity target) {
    // The decor view covers the whole window, so every id looked up below must exist in the
    // content view that is already set; a missing required view makes the Utils lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneByPaActivity_ViewBinding(final BindPhoneByPaActivity target, View source) {
    this.target = target;

    // One local View is reused for each view that is both a field and a click source, before it is
    // stored in its matching view7f0a… field.
    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    // The clear button is found once as a plain View, cast to Button for the field, and then kept
    // as the click source. This way the same instance gets the listener and is later cleared by
    // unbind.
    view = Utils.findRequiredView(source, R.id.bt_username_clear, "field 'btUsernameClear' and method 'onViewClicked'");
    target.btUsernameClear = Utils.castView(view, R.id.bt_username_clear, "field 'btUsernameClear'", Button.class);
    view7f0a00c1 = view;
    // All four listeners call the same onViewClicked, so the activity must tell the sources apart
    // by the View it receives. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", FrameLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_req_code, "field 'btnSendCode' and method 'onViewClicked'");
    // The send-code view is cast to TimerButton, so the layout must hold that widget type under
    // btn_req_code, or castView throws.
    target.btnSendCode = Utils.castView(view, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameCode = Utils.findRequiredViewAsType(source, R.id.frame_code, "field 'frameCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0a0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPaPhone = Utils.findRequiredViewAsType(source, R.id.text_pa_phone, "field 'textPaPhone'", TextView.class);
    target.textViewTop = Utils.findRequiredViewAsType(source, R.id.textView_top, "field 'textViewTop'", TextView.class);
    // The back view has a click handler but no field, so unbind only has to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneByPaActivity target = this.target;
    // A second unbind call fails fast here, because the first call set target to null.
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
    target.textViewTop = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable after unbinding.
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
    view7f0a0408.setOnClickListener(null);
    view7f0a0408 = null;
  }
}
