/*
 * Attaches the ten views that MineCustomerManageActivity marks with BindView to its fields, and
 * releases them on unbind. The fields are package-private, so this class in the same package can
 * assign them directly. The activity then registers its own listeners and adapter on these views,
 * which means binding must finish before its initView runs.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class MineCustomerManageActivity_ViewBinding implements Unbinder {
  private MineCustomerManageActivity target;

  @UiThread
  public MineCustomerManageActivity_ViewBinding(MineCustomerManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCustomerManageActivity_ViewBinding(MineCustomerManageActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. A missing view
    // or a view of the wrong type fails at once, with the quoted field name in the message.
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.layoutSelMine = Utils.findRequiredViewAsType(source, R.id.layout_sel_mine, "field 'layoutSelMine'", RelativeLayout.class);
    target.layoutSearchMine = Utils.findRequiredViewAsType(source, R.id.layout_search_mine, "field 'layoutSearchMine'", LinearLayout.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
    target.layoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recycler_view, "field 'layoutRecyclerView'", RelativeLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCustomerManageActivity target = this.target;
    // The activity reference is cleared before the fields, so a second call to unbind throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLocation = null;
    target.imgSearch = null;
    target.imgClear = null;
    target.layoutSelMine = null;
    target.layoutSearchMine = null;
    target.irc = null;
    target.loadedTip = null;
    target.linearLayoutNoData = null;
    target.layoutRecyclerView = null;
    target.btnAdd = null;
  }
}
