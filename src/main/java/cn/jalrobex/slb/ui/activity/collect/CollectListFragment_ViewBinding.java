/*
 * Assigns CollectListFragment's view fields from an inflated layout by id and later clears them
 * again. The constructor looks up each view by id and expected type and stores it on the target.
 * unbind nulls those fields and drops the target, so it can run only once. That nulled mIrc is
 * what the fragment's updateMineListView checks to ignore late responses.
 */
package cn.jalrobex.slb.ui.activity.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class CollectListFragment_ViewBinding implements Unbinder {
  private CollectListFragment target;

  public CollectListFragment_ViewBinding(CollectListFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    CollectListFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.llNoData = null;
    target.layoutBg = null;
    target.imageSearch = null;
    target.txtCancel = null;
    target.editText = null;
  }
}
