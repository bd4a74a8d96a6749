/*
 * Binds ChongZhiFailureActivity's two buttons by id and type from a source view. unbind nulls them
 * and throws if the bindings were already cleared.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ChongZhiFailureActivity_ViewBinding implements Unbinder {
  private ChongZhiFailureActivity target;

  @UiThread
  public ChongZhiFailureActivity_ViewBinding(ChongZhiFailureActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiFailureActivity_ViewBinding(ChongZhiFailureActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks the id or it is not a Button.
    target.btnChongzhi = Utils.findRequiredViewAsType(source, R.id.btn_chongzhi, "field 'btnChongzhi'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiFailureActivity target = this.target;
    // The target is cleared after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChongzhi = null;
    target.btnBack = null;
  }
}
