/*
 * Binds the activity's five view fields to views found by id and sets them back to null on unbind;
 * findRequiredViewAsType throws, naming the field, when a required view is not found.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class StoneListByMineActivity_ViewBinding implements Unbinder {
  private StoneListByMineActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity's content view has been
   * set.
   */
  public StoneListByMineActivity_ViewBinding(StoneListByMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoneListByMineActivity_ViewBinding(StoneListByMineActivity target, View source) {
    this.target = target;

    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.editMinename = Utils.findRequiredViewAsType(source, R.id.txt_minename, "field 'editMinename'", MarqueeTextView.class);
    target.layoutSelMine = Utils.findRequiredViewAsType(source, R.id.layout_sel_mine, "field 'layoutSelMine'", RelativeLayout.class);
    target.layoutearchMine = Utils.findRequiredViewAsType(source, R.id.layout_search_mine, "field 'layoutearchMine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoneListByMineActivity target = this.target;
    // A second unbind throws because the first one cleared target; after unbinding, updateListView
    // sees mIrc as null and returns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.mLoadedTip = null;
    target.editMinename = null;
    target.layoutSelMine = null;
    target.layoutearchMine = null;
  }
}
