/*
 * Connects UnpaidCollectDataActivity to its layout. Each bound field is looked up in the source
 * view and cast to its type, and the action view and both date views get debounced click listeners
 * that forward to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it can run only once per instance.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class UnpaidCollectDataActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private UnpaidCollectDataActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners; this one holds the action_third
   * view.
   */
  private View view7f0a0062;

  private View view7f0a0a51;

  private View view7f0a0936;

  public UnpaidCollectDataActivity_ViewBinding(UnpaidCollectDataActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UnpaidCollectDataActivity_ViewBinding(final UnpaidCollectDataActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onViewClicked'");
    target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
    view7f0a0062 = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap does not
    // start two exports or two picker sequences.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'tvUpDate' and method 'onViewClicked'");
    target.tvUpDate = Utils.castView(view, R.id.tv_up_date, "field 'tvUpDate'", TextView.class);
    view7f0a0a51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view7f0a0936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.txtLoadInfo = Utils.findRequiredViewAsType(source, R.id.txt_bangzhong, "field 'txtLoadInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    UnpaidCollectDataActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.actionThird = null;
    target.tvUpDate = null;
    target.tvEndDate = null;
    target.irc = null;
    target.loadedTip = null;
    target.txtLoadInfo = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a0a51.setOnClickListener(null);
    view7f0a0a51 = null;
    view7f0a0936.setOnClickListener(null);
    view7f0a0936 = null;
  }
}
