/*
 * Binds four views of MineAddStoneActivity's layout (a button, a MaterialSpinner, an edit text and
 * a text view) into the activity's fields, and clears them again on unbind. The one-argument
 * constructor searches from the window's decor view, so the activity's content view must already
 * be set when it runs. Each lookup fails immediately, naming the quoted field, if the id is
 * missing or the view has another type. unbind drops the activity reference before nulling the
 * fields, so a second call throws instead of running again.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class MineAddStoneActivity_ViewBinding implements Unbinder {
  private MineAddStoneActivity target;

  @UiThread
  public MineAddStoneActivity_ViewBinding(MineAddStoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddStoneActivity_ViewBinding(MineAddStoneActivity target, View source) {
    this.target = target;

    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.mSpinnerStone = Utils.findRequiredViewAsType(source, R.id.spinner_stone, "field 'mSpinnerStone'", MaterialSpinner.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'editPrice'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddStoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionFourth = null;
    target.mSpinnerStone = null;
    target.editPrice = null;
    target.tvFee = null;
  }
}
