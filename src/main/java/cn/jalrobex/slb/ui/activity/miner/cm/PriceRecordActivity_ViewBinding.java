/*
 * Binds the activity's views to its fields by id and routes clicks on both date labels to
 * onViewClicked through a debouncing listener. Each required lookup fails with the field name in
 * its message if the layout lacks that id. unbind nulls the fields and detaches the click
 * listeners; calling it a second time throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class PriceRecordActivity_ViewBinding implements Unbinder {
  private PriceRecordActivity target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View viewUpDate;
  private View viewEndDate;

  public PriceRecordActivity_ViewBinding(PriceRecordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PriceRecordActivity_ViewBinding(final PriceRecordActivity target, View source) {
    this.target = target;

    target.tvMineralSpecies = Utils.findRequiredViewAsType(source, R.id.tv_mineral_species, "field 'tvMineralSpecies'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'tvUpDate' and method 'onViewClicked'");
    target.tvUpDate = Utils.castView(view, R.id.tv_up_date, "field 'tvUpDate'", TextView.class);
    viewUpDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    PriceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.tvMineralSpecies = null;
    target.tvUpDate = null;
    target.tvEndDate = null;
    target.irc = null;
    target.loadedTip = null;

    viewUpDate.setOnClickListener(null);
    viewUpDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
  }
}
