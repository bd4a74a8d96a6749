/*
 * Binds the card-info text and the finish button of the withdrawal result screen when constructed,
 * and nulls both on unbind. Binding fails at once if either id is missing from the activity's
 * layout or has an incompatible type.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class TixianResultActivity_ViewBinding implements Unbinder {
  private TixianResultActivity target;

  public TixianResultActivity_ViewBinding(TixianResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TixianResultActivity_ViewBinding(final TixianResultActivity target, View source) {
    this.target = target;
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
  }

  @Override
  public void unbind() {
    TixianResultActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardInfo = null;
    target.btnFinish = null;
  }
}
