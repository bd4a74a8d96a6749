/*
 * ButterKnife view binding: the constructor looks up the four views by id in the inflated layout
 * and stores them in the fragment's fields. unbind sets them to null again.
 */
package cn.jalrobex.slb.ui.activity.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class IntegralListFragment_ViewBinding implements Unbinder {
  private IntegralListFragment target;

  public IntegralListFragment_ViewBinding(IntegralListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralListFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.llNoData = null;
    target.tvNoData = null;
  }
}
