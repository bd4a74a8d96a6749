/*
 * Looks up PayResultActivity's eight views by id and assigns them to its fields, then sets them
 * back to null on unbind. PayResultActivity's initData reads these fields, so they have to be
 * bound before it runs.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The default root is the activity's decor view, so every id below has to exist in the
    // window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // appears in that failure message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtConfirmcode = Utils.findRequiredViewAsType(source, R.id.txt_confirmcode, "field 'txtConfirmcode'", TextView.class);
    // layoutConfirmCode is the row that initData shows or hides, depending on whether a
    // confirmation code was passed.
    target.layoutConfirmCode = Utils.findRequiredViewAsType(source, R.id.layout_confirmcode, "field 'layoutConfirmCode'", LinearLayout.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // target is cleared first, so a repeated unbind throws IllegalStateException; afterwards each
    // of the eight fields on the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtContent = null;
    target.txtLeft = null;
    target.txtRight = null;
    target.txtConfirmcode = null;
    target.layoutConfirmCode = null;
    target.imageClose = null;
    target.txtCopy = null;
  }
}
