/*
 * ButterKnife binding that fills the activity's annotated view fields from a root view and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup is required, so a view id missing from the layout, or a view of the wrong type, fails at
 * bind time with the description string naming the field. The stored target also serves as a guard
 * against a second unbind.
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

public class VerifyBankCardByPaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private VerifyBankCardByPaActivity target;

  public VerifyBankCardByPaActivity_ViewBinding(VerifyBankCardByPaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyBankCardByPaActivity_ViewBinding(VerifyBankCardByPaActivity target, View source) {
    this.target = target;

    // Fields are assigned on the activity directly, so they must stay non-private.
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
    // Bound as a plain View, so no type cast or type check is made for this field.
    target.viewVerificationCode = Utils.findRequiredView(source, R.id.view_verification_code, "field 'viewVerificationCode'");
    target.txtVerificationCode = Utils.findRequiredViewAsType(source, R.id.txt_verification_code, "field 'txtVerificationCode'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TimerButton.class);
    target.relayVerificationCode = Utils.findRequiredViewAsType(source, R.id.relay_verification_code, "field 'relayVerificationCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerifyBankCardByPaActivity target = this.target;
    // A second call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches them must
    // check for null first.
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
