/*
 * Binds ChongZhiSuccessActivity's amount text and back button by id and type from a source view.
 * unbind nulls both fields and rejects a second call.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ChongZhiSuccessActivity_ViewBinding implements Unbinder {
  private ChongZhiSuccessActivity target;

  @UiThread
  public ChongZhiSuccessActivity_ViewBinding(ChongZhiSuccessActivity target) {
    // The decor view is the source here, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiSuccessActivity_ViewBinding(ChongZhiSuccessActivity target, View source) {
    this.target = target;

    // The field name in quotes goes into the exception message when the view is missing or has the
    // wrong type.
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiSuccessActivity target = this.target;
    // Ensures unbind runs only once, because target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.btnBack = null;
  }
}
