/*
 * Binds ConfirmOneOrderDialogActivity's close image, time text, recycler view and two buttons by
 * id and type. unbind nulls all of them and throws if called twice.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class ConfirmOneOrderDialogActivity_ViewBinding implements Unbinder {
  private ConfirmOneOrderDialogActivity target;

  @UiThread
  public ConfirmOneOrderDialogActivity_ViewBinding(ConfirmOneOrderDialogActivity target) {
    // Falls back to the window's decor view, so the ids are looked up across the whole dialog
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOneOrderDialogActivity_ViewBinding(ConfirmOneOrderDialogActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // requested class.
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    // The recycler is cast to IRecyclerView, so the layout must use that widget for this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.btnConsider = Utils.findRequiredViewAsType(source, R.id.btn_consider, "field 'btnConsider'", Button.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOneOrderDialogActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClose = null;
    target.txtOrderTime = null;
    target.recyclerView = null;
    target.btnConsider = null;
    target.btnDetail = null;
  }
}
