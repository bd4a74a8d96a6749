/*
 * Binds eleven views from MinerListActivity's layout to its fields and nulls them on unbind, using
 * the same ButterKnife Unbinder pattern. The single-argument constructor uses the window's decor
 * view as the search root. The two-argument constructor looks up and type-checks each view by id.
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

public class MinerListActivity_ViewBinding implements Unbinder {
  private MinerListActivity target;

  public MinerListActivity_ViewBinding(MinerListActivity target) {
    // Requires the content view to be set already, since the lookup searches the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MinerListActivity_ViewBinding(MinerListActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    // Field names do not always match ids: txtOrderPrice is bound to txt_price and txtAddressInfo
    // to txt_address, so renaming either side needs both changed.
    target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtOrderPrice'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTop'", LinearLayout.class);
    target.txtStoneType = Utils.findRequiredViewAsType(source, R.id.txt_stonetype, "field 'txtStoneType'", TextView.class);
    target.txtAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddressInfo'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    MinerListActivity target = this.target;
    // Unbinding twice throws IllegalStateException because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so each added binding also needs a
    // matching line in this method.
    target.mIrc = null;
    target.mLoadedTip = null;
    target.imgBack = null;
    target.txtLocation = null;
    target.txtOrderPrice = null;
    target.layoutTop = null;
    target.txtStoneType = null;
    target.txtAddressInfo = null;
    target.txtCancel = null;
    target.editText = null;
    target.imageSearch = null;
  }
}
