/*
 * Attaches EditAccountNameActivity's editText and imgClear fields to the views with matching ids
 * in a source view, which by default is the window's decor view. unbind nulls them again. unbind
 * may run only once, because it clears target and throws if target is already null.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EditAccountNameActivity_ViewBinding implements Unbinder {
  private EditAccountNameActivity target;

  public EditAccountNameActivity_ViewBinding(EditAccountNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAccountNameActivity_ViewBinding(EditAccountNameActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not the
    // requested class.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditAccountNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.imgClear = null;
  }
}
