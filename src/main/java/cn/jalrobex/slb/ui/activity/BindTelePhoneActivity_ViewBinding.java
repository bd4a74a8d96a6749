/*
 * Wires the views of a BindTelePhoneActivity layout into the activity's fields and later clears
 * them again. The one-argument constructor takes the window's decor view and passes it to the
 * two-argument constructor. That constructor looks up each required view by resource id and casts
 * it to its widget type. unbind nulls every field it set and drops its own reference, so the
 * binding can be released only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class BindTelePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here means the bindings were already
   * cleared.
   */
  private BindTelePhoneActivity target;

  public BindTelePhoneActivity_ViewBinding(BindTelePhoneActivity target) {
    // Using the decor view searches the whole window, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindTelePhoneActivity_ViewBinding(BindTelePhoneActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class fails at bind time;
    // the quoted field text is only used to name the field in that error.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mEditRepassword = Utils.findRequiredViewAsType(source, R.id.edit_repassword, "field 'mEditRepassword'", EditText.class);
    target.mBtPwdClear = Utils.findRequiredViewAsType(source, R.id.bt_pwd_clear, "field 'mBtPwdClear'", Button.class);
    target.mBtPwdEye = Utils.findRequiredViewAsType(source, R.id.bt_pwd_eye, "field 'mBtPwdEye'", Button.class);
    target.mBtRepwdClear = Utils.findRequiredViewAsType(source, R.id.bt_repwd_clear, "field 'mBtRepwdClear'", Button.class);
    target.mBtRepwdEye = Utils.findRequiredViewAsType(source, R.id.bt_repwd_eye, "field 'mBtRepwdEye'", Button.class);
    target.radioVisit = Utils.findRequiredViewAsType(source, R.id.radio_visit, "field 'radioVisit'", RadioButton.class);
    target.radioBig = Utils.findRequiredViewAsType(source, R.id.radio_big, "field 'radioBig'", RadioButton.class);
    target.radioOrg = Utils.findRequiredViewAsType(source, R.id.radio_org, "field 'radioOrg'", RadioButton.class);
    // The field name and the layout id differ here: btnSendCode is bound from btn_req_code, so
    // renaming either side needs care.
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_req_code, "field 'btnSendCode'", TimerButton.class);
    target.linearLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'linearLayoutTop'", LinearLayout.class);
    target.frameLayoutInvite = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'frameLayoutInvite'", FrameLayout.class);
    target.editInvite = Utils.findRequiredViewAsType(source, R.id.edit_invite, "field 'editInvite'", EditText.class);
    target.layoutOrg = Utils.findRequiredViewAsType(source, R.id.layout_org, "field 'layoutOrg'", LinearLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
  }

  @Override
  public void unbind() {
    BindTelePhoneActivity target = this.target;
    // A second unbind call, or a call after clearing, throws instead of silently nulling fields on
    // an activity it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any repeated call reaches the guard above, even if
    // nulling the fields below were interrupted.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views once the bindings are
    // cleared.
    target.mUsername = null;
    target.mEditCode = null;
    target.mPassword = null;
    target.mEditRepassword = null;
    target.mBtPwdClear = null;
    target.mBtPwdEye = null;
    target.mBtRepwdClear = null;
    target.mBtRepwdEye = null;
    target.radioVisit = null;
    target.radioBig = null;
    target.radioOrg = null;
    target.btnSendCode = null;
    target.linearLayoutTop = null;
    target.frameLayoutInvite = null;
    target.editInvite = null;
    target.layoutOrg = null;
    target.txtPhone = null;
    target.tvGoLogin = null;
    target.checkBox = null;
    target.txtAgreement = null;
    target.tvToast = null;
  }
}
