/*
 * Looks up thirteen views by id in a root view and stores each in a field of the activity; unbind
 * sets them all back to null. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the content view is set. A missing id or a view of the wrong type
 * makes Utils.findRequiredViewAsType throw, and the quoted field name appears in its message.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the ID card certification screen's views into the activity's fields; every lookup is
 * required.
 */
public class CertificationIDCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks bindings that are already cleared.
   */
  private CertificationIDCardActivity target;

  public CertificationIDCardActivity_ViewBinding(CertificationIDCardActivity target) {
    // The decor view holds the whole content, so every id in the screen's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationIDCardActivity_ViewBinding(CertificationIDCardActivity target, View source) {
    this.target = target;

    // The quoted strings are used only in the error message when a lookup fails.
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realname, "field 'editRealName'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'editIdCard'", EditText.class);
    target.imageCardNumZ = Utils.findRequiredViewAsType(source, R.id.image_carnum_z, "field 'imageCardNumZ'", ImageView.class);
    target.imageCardNumB = Utils.findRequiredViewAsType(source, R.id.image_carnum_b, "field 'imageCardNumB'", ImageView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.layoutCarNumZ = Utils.findRequiredViewAsType(source, R.id.layout_carnum_z, "field 'layoutCarNumZ'", LinearLayout.class);
    target.layoutCarNumB = Utils.findRequiredViewAsType(source, R.id.layout_carnum_b, "field 'layoutCarNumB'", LinearLayout.class);
    target.textViewRealNameAuth = Utils.findRequiredViewAsType(source, R.id.textView_real_name_auth, "field 'textViewRealNameAuth'", TextView.class);
    target.textViewRealNameAuth1 = Utils.findRequiredViewAsType(source, R.id.textView_real_name_auth1, "field 'textViewRealNameAuth1'", TextView.class);
    target.textViewRealNameAuth2 = Utils.findRequiredViewAsType(source, R.id.textView_real_name_auth2, "field 'textViewRealNameAuth2'", TextView.class);
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationIDCardActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.editRealName = null;
    target.editIdCard = null;
    target.imageCardNumZ = null;
    target.imageCardNumB = null;
    target.editDate = null;
    target.checkBox = null;
    target.btnSubmit = null;
    target.layoutCarNumZ = null;
    target.layoutCarNumB = null;
    target.textViewRealNameAuth = null;
    target.textViewRealNameAuth1 = null;
    target.textViewRealNameAuth2 = null;
    target.txtAgreement = null;
  }
}
