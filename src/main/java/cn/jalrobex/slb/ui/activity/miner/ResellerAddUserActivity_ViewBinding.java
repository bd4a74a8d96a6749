/*
 * Fills the five view fields of ResellerAddUserActivity from its layout and nulls them again on
 * unbind.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class ResellerAddUserActivity_ViewBinding implements Unbinder {
  private ResellerAddUserActivity target;

  public ResellerAddUserActivity_ViewBinding(ResellerAddUserActivity target) {
    // When only the activity is given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ResellerAddUserActivity_ViewBinding(ResellerAddUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or its view is not the expected type; the
    // quoted text names the field in that error.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mIrc'", IRecyclerView.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResellerAddUserActivity target = this.target;
    // unbind works once: it nulls target, so a second call throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.linearLayoutNoData = null;
    target.imageSearch = null;
    target.editText = null;
    target.imgClear = null;
  }
}
