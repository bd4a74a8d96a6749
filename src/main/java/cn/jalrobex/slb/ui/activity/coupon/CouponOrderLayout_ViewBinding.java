/*
 * ButterKnife binder for CouponOrderLayout that fills its label and row fields from the given view
 * and clears them on unbind.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CouponOrderLayout_ViewBinding implements Unbinder {
  private CouponOrderLayout target;

  public CouponOrderLayout_ViewBinding(CouponOrderLayout target) {
    this(target, target);
  }

  public CouponOrderLayout_ViewBinding(CouponOrderLayout target, View source) {
    this.target = target;

    target.txtLiaofei = Utils.findRequiredViewAsType(source, R.id.txt_liaofei, "field 'txtLiaofei'", TextView.class);
    // Both views are required, so a layout missing either id fails here instead of leaving a null
    // field.
    target.relayLiaofei = Utils.findRequiredViewAsType(source, R.id.relay_liaofei, "field 'relayLiaofei'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponOrderLayout target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLiaofei = null;
    target.relayLiaofei = null;
  }
}
