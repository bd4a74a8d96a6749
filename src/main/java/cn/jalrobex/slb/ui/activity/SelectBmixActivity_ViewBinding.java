/*
 * Binds the eight view fields of SelectBmixActivity by id from a root view and clears them again
 * on unbind. Through findRequiredViewAsType, binding fails when a view is missing or has another
 * type. The one-argument constructor uses the window's decor view as the root.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class SelectBmixActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value afterwards marks the bindings as already cleared.
   */
  private SelectBmixActivity target;

  public SelectBmixActivity_ViewBinding(SelectBmixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBmixActivity_ViewBinding(SelectBmixActivity target, View source) {
    this.target = target;

    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_addressinfo, "field 'txtAddressInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectBmixActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's null checks on mIrc make late network callbacks return early.
    target.linearLayoutBottom = null;
    target.mIrc = null;
    target.mLoadedTip = null;
    target.editText = null;
    target.imageSearch = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtAddressInfo = null;
  }
}
