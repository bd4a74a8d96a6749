/*
 * Binds the activity's views, ButterKnife-style. A constructor looks up each id in the source view
 * and assigns it to the matching field in the activity, and the required lookups fail when a view
 * is missing. unbind nulls those same fields and can run only once.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class VerifyBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind clears it; a null target marks the bindings as released.
   */
  private VerifyBankCardActivity target;

  public VerifyBankCardActivity_ViewBinding(VerifyBankCardActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyBankCardActivity_ViewBinding(VerifyBankCardActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's widget type, and the quoted field name appears in the error
    // raised for a missing or mistyped view.
    target.txtRealName = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txtRealName'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.txtIdCard = Utils.findRequiredViewAsType(source, R.id.txt_idcard, "field 'txtIdCard'", TextView.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etBankCard'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'editMobile'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.txtServices = Utils.findRequiredViewAsType(source, R.id.txt_services, "field 'txtServices'", TextView.class);
    target.txtMobileTips = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobileTips'", TextView.class);
    // This one is a plain View, so no cast is done.
    target.viewVerificationCode = Utils.findRequiredView(source, R.id.view_verification_code, "field 'viewVerificationCode'");
    target.txtVerificationCode = Utils.findRequiredViewAsType(source, R.id.txt_verification_code, "field 'txtVerificationCode'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TimerButton.class);
    target.relayVerificationCode = Utils.findRequiredViewAsType(source, R.id.relay_verification_code, "field 'relayVerificationCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerifyBankCardActivity target = this.target;
    // A second unbind call throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call hits the check
    // above.
    this.target = null;

    target.txtRealName = null;
    target.textTop = null;
    target.txtIdCard = null;
    target.etBankCard = null;
    target.editMobile = null;
    target.btnDelete = null;
    target.btnSubmit = null;
    target.checkBox = null;
    target.txtServices = null;
    target.txtMobileTips = null;
    target.viewVerificationCode = null;
    target.txtVerificationCode = null;
    target.etVerificationCode = null;
    target.btnSendCode = null;
    target.relayVerificationCode = null;
  }
}
