/*
 * Connects PriceOrderListByReceiverActivity to its layout. The constructor looks up each required
 * view by id, stores six of them in the activity's fields and routes clicks on six views to the
 * activity's onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners. unbind may run once; after it the activity fields are null.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class PriceOrderListByReceiverActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private PriceOrderListByReceiverActivity target;

  private View actionSecondView;

  private View txtPriceView;

  private View txtAddressView;

  private View ivBackView;

  private View txtPriceOrderView;

  private View imgSearchView;

  /**
   * Binds against the window's decor view, so the activity's content must be set before this runs.
   */
  public PriceOrderListByReceiverActivity_ViewBinding(PriceOrderListByReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceOrderListByReceiverActivity_ViewBinding(final PriceOrderListByReceiverActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout;
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.action_second, "field 'actionSecond' and method 'onViewClicked'");
    target.actionSecond = Utils.castView(view, R.id.action_second, "field 'actionSecond'", Button.class);
    actionSecondView = view;
    // These ButterKnife listeners share one gate: after a click, further clicks on any of them are
    // ignored until the main thread re-enables the gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txtPrice' and method 'onViewClicked'");
    target.txtPrice = Utils.castView(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
    txtPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onViewClicked'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    txtAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are stored in fields but get no listener.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    // These three views only get a click listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_price_order, "method 'onViewClicked'");
    txtPriceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PriceOrderListByReceiverActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSecond = null;
    target.txtPrice = null;
    target.txtAddress = null;
    target.mIrc = null;
    target.mLoadedTip = null;
    target.editLocation = null;

    // Removing the listeners drops their references to the activity.
    actionSecondView.setOnClickListener(null);
    actionSecondView = null;
    txtPriceView.setOnClickListener(null);
    txtPriceView = null;
    txtAddressView.setOnClickListener(null);
    txtAddressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtPriceOrderView.setOnClickListener(null);
    txtPriceOrderView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
