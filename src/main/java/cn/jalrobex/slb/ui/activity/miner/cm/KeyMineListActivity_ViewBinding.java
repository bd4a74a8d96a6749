/*
 * Fills the five @BindView fields of KeyMineListActivity by looking each id up in a source view,
 * which by default is the window's decor view. unbind nulls the same fields. A second unbind
 * throws IllegalStateException, because the first one clears target. Only field lookups happen
 * here; this class sets no click listeners.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class KeyMineListActivity_ViewBinding implements Unbinder {
  private KeyMineListActivity target;

  public KeyMineListActivity_ViewBinding(KeyMineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeyMineListActivity_ViewBinding(KeyMineListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view is not the requested class, such as IRecyclerView here.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mIrc'", IRecyclerView.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyMineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views. Code that runs after unbind,
    // such as updateListView, sees null views here.
    target.mIrc = null;
    target.linearLayoutNoData = null;
    target.imageSearch = null;
    target.editText = null;
    target.imgClear = null;
  }
}
