/*
 * Binds the census fragment's six view fields to views looked up by id in the given root; each
 * lookup throws if its id is missing or its view has the wrong type. unbind sets the fields to
 * null and drops the target, so a second call throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class CensusOrderListFragment_ViewBinding implements Unbinder {
  private CensusOrderListFragment target;

  public CensusOrderListFragment_ViewBinding(CensusOrderListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.txtTotalStoneCost = Utils.findRequiredViewAsType(source, R.id.txt_liaofeizongji, "field 'txtTotalStoneCost'", TextView.class);
    target.txtTotalTransCost = Utils.findRequiredViewAsType(source, R.id.txt_yunfefizongji, "field 'txtTotalTransCost'", TextView.class);
    target.txtLoadInfo = Utils.findRequiredViewAsType(source, R.id.txt_bangzhong, "field 'txtLoadInfo'", TextView.class);
    target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.txt_totalcost, "field 'txtTotalCost'", TextView.class);
  }

  /**
   * After unbind the fragment's irc is null, and the fragment's list callbacks and updateListView
   * check for that.
   */
  @Override
  public void unbind() {
    CensusOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.txtTotalStoneCost = null;
    target.txtTotalTransCost = null;
    target.txtLoadInfo = null;
    target.txtTotalCost = null;
  }
}
