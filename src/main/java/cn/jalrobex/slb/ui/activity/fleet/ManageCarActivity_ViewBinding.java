/*
 * Binds the six views that ManageCarActivity marks with BindView to its fields, and clears them
 * again on unbind. Lookups go through the required-view helper, so a missing id or wrong view type
 * fails while binding instead of leaving a field null.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class ManageCarActivity_ViewBinding implements Unbinder {
  private ManageCarActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public ManageCarActivity_ViewBinding(ManageCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageCarActivity_ViewBinding(ManageCarActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tabFleet = Utils.findRequiredViewAsType(source, R.id.tab_fleet, "field 'tabFleet'", TextView.class);
    target.tabOwner = Utils.findRequiredViewAsType(source, R.id.tab_owner, "field 'tabOwner'", TextView.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  /**
   * Can be called once; a second call finds target null and throws IllegalStateException. Clearing
   * the fields lets late callbacks in the activity see null views.
   */
  @Override
  public void unbind() {
    ManageCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tabFleet = null;
    target.tabOwner = null;
    target.irc = null;
    target.llNoData = null;
    target.btnNext = null;
  }
}
