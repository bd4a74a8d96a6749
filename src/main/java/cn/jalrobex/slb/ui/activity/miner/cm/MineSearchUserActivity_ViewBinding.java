/*
 * Connects MineSearchUserActivity's annotated fields to its five views. It looks them up either in
 * the window's decor view or in a given root view, and unbind nulls them all.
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

public class MineSearchUserActivity_ViewBinding implements Unbinder {
  private MineSearchUserActivity target;

  public MineSearchUserActivity_ViewBinding(MineSearchUserActivity target) {
    // Uses the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MineSearchUserActivity_ViewBinding(MineSearchUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mIrc'", IRecyclerView.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineSearchUserActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.linearLayoutNoData = null;
    target.imageSearch = null;
    target.editText = null;
    target.imgClear = null;
  }
}
