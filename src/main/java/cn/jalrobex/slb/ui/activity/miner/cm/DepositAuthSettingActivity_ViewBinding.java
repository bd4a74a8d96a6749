/*
 * Binds the four @BindView fields of DepositAuthSettingActivity by looking each id up in a source
 * view, which by default is the window's decor view. unbind nulls the same fields. It clears
 * target on its first call, so a second call throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class DepositAuthSettingActivity_ViewBinding implements Unbinder {
  private DepositAuthSettingActivity target;

  public DepositAuthSettingActivity_ViewBinding(DepositAuthSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositAuthSettingActivity_ViewBinding(DepositAuthSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has the wrong
    // class, and it names the quoted field in the error.
    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositAuthSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvAuthNum = null;
    target.btnNext = null;
    target.checkBox = null;
    target.txtAgreement = null;
  }
}
