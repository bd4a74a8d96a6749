/*
 * Binds the feedback screen's content box, contact box and submit button by id into the activity's
 * fields, and sets them back to null on unbind. A second unbind on the same object throws, because
 * target is already cleared.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, raises IllegalStateException naming the field, so
   * the layout must keep all three ids.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editContent'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'editMobile'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.editMobile = null;
    target.btnSubmit = null;
  }
}
