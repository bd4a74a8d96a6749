/*
 * Connects the activity's view fields to views in its layout, and later clears them. Each field is
 * looked up by id under a source view, the activity's window decor by default. A missing or
 * wrongly typed view makes the lookup throw, with the quoted field name in the message. unbind
 * sets the same nine fields to null.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.parkingwang.keyboard.view.InputView;

public class TraceAddCarActivity_ViewBinding implements Unbinder {
  private TraceAddCarActivity target;

  public TraceAddCarActivity_ViewBinding(TraceAddCarActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TraceAddCarActivity_ViewBinding(TraceAddCarActivity target, View source) {
    this.target = target;

    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", InputView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.layoutCarPlate = Utils.findRequiredViewAsType(source, R.id.layout_car_plate, "field 'layoutCarPlate'", RelativeLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    target.lockTypeButton = Utils.findRequiredViewAsType(source, R.id.lock_type_button, "field 'lockTypeButton'", Button.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    TraceAddCarActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.editPhone = null;
    target.irc = null;
    target.btnAdd = null;
    target.layoutCarPlate = null;
    target.layoutPhone = null;
    target.layoutAdd = null;
    target.lockTypeButton = null;
    target.btnSearch = null;
  }
}
