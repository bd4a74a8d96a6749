/*
 * Connects GrowthValueActivity's annotated fields and its date click to views in a layout. The
 * constructor looks up each required view by id in the source view and stores it on the activity.
 * For the date label, it also installs a debouncing click listener that forwards to onViewClicked.
 * unbind clears every field and the listener, and it may be called only once per binding.
 */
package cn.jalrobex.slb.ui.activity.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class GrowthValueActivity_ViewBinding implements Unbinder {
  private GrowthValueActivity target;

  private View tvDateView;

  public GrowthValueActivity_ViewBinding(GrowthValueActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GrowthValueActivity_ViewBinding(final GrowthValueActivity target, View source) {
    this.target = target;

    target.layoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layoutBar'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // The date view is kept in a field so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing wrapper drops rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    GrowthValueActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBar = null;
    target.ivBack = null;
    target.tvRank = null;
    target.txtTitle = null;
    target.tvDate = null;
    target.mIrc = null;

    // The listener is removed so the view no longer calls back into the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
